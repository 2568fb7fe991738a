// Small working replacement for the vendor SDK's print-queue entry: one line of text, a text pair or an image, with its layout.
package com.dorvovan.oaf.apiv3.device.printer;

import android.graphics.Bitmap;

public class PrinterData implements Cloneable {
    int type;
    int fontSize;
    int alignType;
    String text;
    String rightText;
    int letterSpacing;
    boolean isBoldFont;
    byte ddiPrtType;
    FontEntity dotMatrixFont;
    boolean zoomX;
    boolean zoomY;
    Bitmap bitmap;
    boolean underline;
    int marginLeft;

    public void setType(int type) { this.type = type; }
    public void setFontSize(int fontSize) { this.fontSize = fontSize; }
    public void setAlignType(int alignType) { this.alignType = alignType; }
    public void setText(String text) { this.text = text; }
    public void setRightText(String rightText) { this.rightText = rightText; }
    public void setLetterSpacing(int letterSpacing) { this.letterSpacing = letterSpacing; }
    public boolean getIsBoldFont() { return isBoldFont; }
    public void setIsBoldFont(boolean bold) { this.isBoldFont = bold; }
    public void setDdiPrtType(byte ddiPrtType) { this.ddiPrtType = ddiPrtType; }
    public void setDotMatrixFont(FontEntity font) { this.dotMatrixFont = font; }
    public void setZoomX(boolean zoomX) { this.zoomX = zoomX; }
    public void setZoomY(boolean zoomY) { this.zoomY = zoomY; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public void setUnderline(boolean underline) { this.underline = underline; }
    public void setMarginLeft(int marginLeft) { this.marginLeft = marginLeft; }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
