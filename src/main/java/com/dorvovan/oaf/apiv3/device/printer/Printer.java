/*
 * Printer contract made of setup calls for spacing, gray and typeface, append calls that add text,
 * images, barcodes and QR codes, and startPrint, which takes an OnPrintListener. feedPaper and
 * cutPaper drive the paper directly.
 */
package com.dorvovan.oaf.apiv3.device.printer;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public interface Printer {
    int initPrinter();
    void setLetterSpacing(int value);
    void setGray(GrayLevelEnum level);
    void setTypeface(Typeface typeface);
    int startPrint(boolean rollPaperEnd, OnPrintListener listener);
    int getStatus();
    /**
     * The single-text overloads take an int fontsize or a FontEntity, and either an isBoldFont
     * flag or a LineOptionEntity, with an AlignEnum.
     */
    int appendPrnStr(String text, int fontsize, AlignEnum align, boolean isBoldFont);
    int appendPrnStr(String text, int fontsize, AlignEnum align, LineOptionEntity ops);
    int appendPrnStr(String text, FontEntity font, AlignEnum align);
    int appendPrnStr(String text, FontEntity font, AlignEnum align, LineOptionEntity ops);
    /**
     * The two-text overloads take a leftText and a rightText with the same font and option
     * choices, but no AlignEnum.
     */
    int appendPrnStr(String leftText, String rightText, int fontsize, boolean isBoldFont);
    int appendPrnStr(String leftText, String rightText, int fontsize, LineOptionEntity ops);
    int appendPrnStr(String leftText, String rightText, FontEntity font);
    int appendPrnStr(String leftText, String rightText, FontEntity font, LineOptionEntity ops);
    int appendImage(Bitmap bitmap, AlignEnum align);
    int appendBarcode(String content, int height, int margin, int scale, BarcodeFormatEnum barcodeFormat, AlignEnum align);
    /**
     * This overload adds the showHrt flag to the barcode arguments.
     */
    int appendBarcode(String content, int height, int margin, int scale, BarcodeFormatEnum barcodeFormat, AlignEnum align, boolean showHrt);
    int appendQRcode(String content, int height, AlignEnum align);
    /**
     * The longer QR overload adds version and level ints to the content, height and align.
     */
    int appendQRcode(String content, int height, int version, int level, AlignEnum align);
    void feedPaper(int value);
    void cutPaper();
}
