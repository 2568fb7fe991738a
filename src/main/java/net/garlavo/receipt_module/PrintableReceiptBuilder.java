/*
 * Renders a list of PrintableLine items into a single white ARGB bitmap whose width is the
 * printer's pixel width, for printing as a receipt. A constructor fixes the width, the base text
 * size of 18 and the horizontal offsets, and may load a logo and a footer image from the app's
 * assets. getReceipt or getReportReceipt then sizes the canvas from the item list before drawing.
 * Each then draws top to bottom with a running vertical cursor, so the height estimate must cover
 * everything the loop advances. The separator budget in lineCounterLimit lives on the instance and
 * keeps shrinking across calls. PRE_PRINT_HEADER moves the logo from the top to below the last
 * item.
 */
package net.garlavo.receipt_module;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PrintableReceiptBuilder {

    private static final String GLOBAL_TAG = "receipt-module->";
    private static final String CLASS_TAG = "PrintableReceiptBuilder->";
    /**
     * Held by reference, not copied, so changes the caller makes to the list before a render call
     * show up in that render.
     */
    private ArrayList<PrintableLine> printableLineArrayList;


    private final float topVerticalOffset=0;
    private float centerHorizontalOffset, leftHorizontalOffset, rightHorizontalOffset, height=0;
    private final float textFontSize;
    private float width;
    /**
     * Vertical advance per text row in pixels, reset at the start of each render: 18 in getReceipt
     * and 19 in getReportReceipt.
     */
    private int step;
    private Bitmap logoBitmap = null, footerBitmap = null;
    private Context context;
    /**
     * Budget of separator lines for this instance. Each drawn separator uses one, and once it
     * reaches zero, separator items draw nothing and no longer move the cursor. It is never reset,
     * so repeated renders on one builder can use it up.
     */
    private int lineCounterLimit=200;


    /**
     * When true, the logo is drawn after the items at the bottom of the bitmap instead of at the
     * top.
     */
    private boolean PRE_PRINT_HEADER=false;
    private String footerMessage="";
    private int multiplier=0;

    /**
     * Pixel widths used directly as the bitmap width; the long-text checks compare against 500, so
     * only THREE_INCH gets the 100-character threshold.
     */
    public enum PrinterSize {
        TWO_INCH(384),
        THREE_INCH(576);

        public int width;

        PrinterSize(int width) {
            this.width = width;
        }
    }

    /**
     * @param context     The context used to get resources
     * @param lines       The list of PrintableLine objects
     * @param printerSize The size of the receipt you want to print
     * @param fontSize    Not used; the text size is fixed at 18
     * @param logo        The flag for adding logo inside the receipt
     * @param footerImage The flag for adding footer image inside the receipt
     * @param logoUrl     The assets file name of the image that is shown in the header
     * @param footerUrl   The assets file name of the image that is shown in the footer
     * @param message     The message that shows at the end of receipt
     */
    public PrintableReceiptBuilder(Context context, ArrayList<PrintableLine> lines, PrinterSize printerSize, int fontSize, boolean logo, boolean footerImage, String logoUrl, String footerUrl, String message) {
        // Leaves PRE_PRINT_HEADER false and multiplier 0; a requested image that fails to load
        // stays null and is then treated as absent when sizing and drawing.
        width = printerSize.width;
        this.context = context;
        textFontSize = 18;
        printableLineArrayList = lines;
        // For THREE_INCH this gives a center of 288 and a left margin of 576 / 25 = 23.04, so the
        // right offset is 552.96.
        centerHorizontalOffset = width / 2;
        leftHorizontalOffset = width / 25;
        rightHorizontalOffset = width - leftHorizontalOffset;
        if (logo)
            logoBitmap = getImageFromAssetsFile(logoUrl, context);
        if (footerImage)
            footerBitmap = getImageFromAssetsFile(footerUrl, context);
        footerMessage = message;
    }

    /**
     * @param context          The context used to get resources
     * @param pre_print_header The flag to mention whether it is a pre printed receipt or not
     * @param lines            The list of PrintableLine objects
     * @param printerSize      The size of the receipt you want to print
     * @param fontSize         Not used; the text size is fixed at 18
     * @param logo             The flag for adding logo inside the receipt
     * @param footerImage      The flag for adding footer image inside the receipt
     * @param logoUrl          The assets file name of the image that is shown in the header
     * @param footerUrl        The assets file name of the image that is shown in the footer
     * @param message          The message that shows at the end of receipt
     */
    public PrintableReceiptBuilder(Context context, boolean pre_print_header, ArrayList<PrintableLine> lines, PrinterSize printerSize, int fontSize, boolean logo, boolean footerImage, String logoUrl, String footerUrl, String message) {
        // Same setup as the first constructor, plus the pre-printed-header flag.
        width = printerSize.width;
        this.context = context;
        PRE_PRINT_HEADER = pre_print_header;
        textFontSize = 18;
        printableLineArrayList = lines;
        centerHorizontalOffset = width / 2;
        leftHorizontalOffset = width / 25;
        rightHorizontalOffset = width - leftHorizontalOffset;
        if (logo)
            logoBitmap = getImageFromAssetsFile(logoUrl, context);
        if (footerImage)
            footerBitmap = getImageFromAssetsFile(footerUrl, context);
        footerMessage = message;
    }

    /**
     * @param context          The context used to get resources
     * @param pre_print_header The flag to mention whether it is a pre printed receipt or not
     * @param lines            The list of PrintableLine objects
     * @param printerSize      The size of the receipt you want to print
     * @param fontSize         Not used; the text size is fixed at 18
     * @param logo             The flag for adding logo inside the receipt
     * @param footerImage      The flag for adding footer image inside the receipt
     * @param logoUrl          The assets file name of the image that is shown in the header
     * @param footerUrl        The assets file name of the image that is shown in the footer
     * @param message          The message that shows at the end of receipt
     * @param multiplier       The multiplier stored for the logo offset
     */
    public PrintableReceiptBuilder(Context context, boolean pre_print_header, ArrayList<PrintableLine> lines, PrinterSize printerSize, int fontSize, boolean logo, boolean footerImage, String logoUrl, String footerUrl, String message, int multiplier) {
        // Stores the multiplier field, but getReceipt reads its own multiplier argument rather
        // than this field.
        width = printerSize.width;
        this.context = context;
        PRE_PRINT_HEADER = pre_print_header;
        textFontSize = 18;
        printableLineArrayList = lines;
        centerHorizontalOffset = width / 2;
        leftHorizontalOffset = width / 25;
        rightHorizontalOffset = width - leftHorizontalOffset;
        if (logo)
            logoBitmap = getImageFromAssetsFile(logoUrl, context);
        if (footerImage)
            footerBitmap = getImageFromAssetsFile(footerUrl, context);
        footerMessage = message;
        this.multiplier=multiplier;
    }

    /**
     * Opens the named asset and decodes it. On an IOException it prints the trace and returns
     * null, and decodeStream also yields null for data it cannot decode, so callers must
     * null-check.
     */
    public static Bitmap getImageFromAssetsFile(String fileName, Context context) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();

        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    public void setPRE_PRINT_HEADER(boolean PRE_PRINT_HEADER) {
        this.PRE_PRINT_HEADER = PRE_PRINT_HEADER;
    }

    /**
     * Builds the receipt in two passes: first it estimates the height from the item kinds, then it
     * draws. Example on THREE_INCH with 10 items, two of them separators with font size 0, no
     * bitmaps, no images, messageID not 22 and multiplier 0: 18 × (10 − 1.8 + 0.5) = 156.6, plus
     * 27 with no logo and 32.4 with no footer, giving a height of 216.
     */
    public Bitmap getReceipt(int messageID,int multiplier) {
        try {
            step = (int) textFontSize;
            int noLineCounter = 0;
            float bitmapHeight = 0;
            // A nonzero font size subtracts one and a separator adds one, so an enlarged separator
            // cancels out. Only the net count of default-size separators shrinks the height, by
            // 0.9 step each, since they advance just half a step. Bitmap items add their own pixel
            // height.
            for (PrintableLine item : printableLineArrayList) {
                if(item.getFontSize()!=0)
                    noLineCounter--;

                if (item.isHasLine())
                    noLineCounter++;
                else if (item.isBitmap())
                    bitmapHeight += item.getBitmap().getHeight();
            }
            // A messageID of 22 reserves four extra steps and uses up one separator from the
            // budget before drawing starts; a nonzero multiplier reserves one more step.
            if(messageID==22) {
                if (multiplier != 0)
                    height = (float) (step * (printableLineArrayList.size() + 1 + 4 - noLineCounter * 0.9 + 0.5));
                else
                    height = (float) (step * (printableLineArrayList.size() + 4 - noLineCounter * 0.9 + 0.5));
                lineCounterLimit--;
            }
            else {
                if (multiplier != 0)
                    height = (float) (step * (printableLineArrayList.size() + 1 - noLineCounter * 0.9 + 0.5));
                else
                    height = (float) (step * (printableLineArrayList.size() - noLineCounter * 0.9 + 0.5));
            }
            float index = topVerticalOffset;
            // Without a logo the cursor starts one step lower and 1.5 steps are reserved instead
            // of the logo's height.
            if (logoBitmap != null) {
                height += logoBitmap.getHeight();
            } else {
                index += step;
                height += step * 1.5;
            }
            if (footerBitmap != null) {
                height += footerBitmap.getHeight();
            } else {
                height += step * 1.8;
            }
            height+=bitmapHeight;

            // The float height is truncated to an int here, so a fractional estimate loses up to
            // one pixel.
            Bitmap receiptBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(receiptBitmap);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // Fills the canvas white first, because a new ARGB_8888 bitmap starts fully
            // transparent.
            canvas.drawRect(0, 0, (int) width, (int) height, paint);


            if (!PRE_PRINT_HEADER && logoBitmap != null) {
                canvas.drawBitmap(logoBitmap, (float) (width - logoBitmap.getWidth()) / 2, index, null);
                index += logoBitmap.getHeight();
            }

            // Moves the cursor down one step because drawText positions text by its baseline, so
            // the first row needs room above it.
            index += step;

            String currentValue, currentTitle;

            for (int i = 0; i < printableLineArrayList.size(); i++) {
                // Steps back one row, draws the image centered with a step/4 (4 px) top gap, then
                // advances by its height plus a step. The net advance is exactly the image height,
                // which matches what the sizing pass added.
                if(printableLineArrayList.get(i).isBitmap()){
                    index-=step;
                    canvas.drawBitmap(printableLineArrayList.get(i).getBitmap(), (float) (width - printableLineArrayList.get(i).getBitmap().getWidth()) / 2, index + step / 4, null);
                    index+=printableLineArrayList.get(i).getBitmap().getHeight()+step;
                }
                else {
                    currentValue = printableLineArrayList.get(i).getValue();
                    currentTitle = printableLineArrayList.get(i).getTitle();

                    paint.setTypeface(printableLineArrayList.get(i).getFont());
                    // Color, bold and size are set again for every item because an earlier inverse
                    // block or separator may have left the paint white or at another size.
                    paint.setFakeBoldText(true);
                    paint.setColor(Color.BLACK);

                    int itemFontSize = printableLineArrayList.get(i).getFontSize();
                    if (itemFontSize == 0)
                        paint.setTextSize(textFontSize);
                    else
                        paint.setTextSize(itemFontSize);
                    // A separator is three 1-px lines centered half a step above the current
                    // baseline, forming a 3-px rule across the full width. It advances only step/2
                    // (9 px).
                    if (printableLineArrayList.get(i).isHasLine()) {
                        if(lineCounterLimit>0) {
                            lineCounterLimit--;
                            canvas.drawLine(0, index - step / 2 - 1, width - 0, index - step / 2 - 1, paint);
                            canvas.drawLine(0, index - step / 2, width - 0, index - step / 2, paint);
                            canvas.drawLine(0, index - step / 2 + 1, width - 0, index - step / 2 + 1, paint);
                            index += step / 2;
                        }
                    } else {
                        // A title over 45 characters on a width under 500, or over 100 on any
                        // width, is split on newlines and each piece is centered on its own row.
                        // Only one row per item is reserved for it in the height.
                        if (((currentTitle.length() > 45 && width < 500) || currentTitle.length() > 100)) {
                            String[] currentTitles = currentTitle.split("\n");
                            paint.setTypeface(printableLineArrayList.get(i).getFont());
                            paint.setTextAlign(Paint.Align.CENTER);
                            for (int j = 0; j < currentTitles.length; j++) {
                                canvas.drawText(currentTitles[j], centerHorizontalOffset, index, paint);
                                index += step;
                            }
                        } else if (((currentValue.length() > 45 && width < 500) || currentValue.length() > 100)) {
                            //Long Value
                            String[] currentValues = currentValue.split("\n");
                            paint.setTypeface(printableLineArrayList.get(i).getFont());
                            paint.setTextAlign(Paint.Align.CENTER);
                            for (int j = 0; j < currentValues.length; j++) {
                                canvas.drawText(currentValues[j], centerHorizontalOffset, index, paint);
                                index += step;
                            }
                        } else {
                            // Paints a black band from one step above the baseline to step/2 below
                            // it and switches the text to white. The next item's color reset at
                            // the top of the loop restores black.
                            if (printableLineArrayList.get(i).isInverseBlock()) {
                                paint.setColor(Color.BLACK);
                                canvas.drawRect(0, index - step, width - 0, index + step / 2, paint);
                                paint.setColor(Color.WHITE);
                            }
                            // An item with an empty title or an empty value has its other string
                            // centered and takes one row.
                            if (currentTitle.equals("")) {
                                int offset = 0;
                                paint.setTypeface(printableLineArrayList.get(i).getFont());
                                paint.setTextAlign(Paint.Align.CENTER);
                                canvas.drawText(currentValue, centerHorizontalOffset, index, paint);
                                index += step + offset;
                            } else if (currentValue.equals("")) {
                                int offset = 0;
                                paint.setTypeface(printableLineArrayList.get(i).getFont());
                                paint.setTextAlign(Paint.Align.CENTER);
                                canvas.drawText(currentTitle, centerHorizontalOffset, index, paint);
                                index += step + offset;
                            } else {
                                // A larger font pushes the row down by the size difference both
                                // before and after drawing. For example, size 24 gives an offset
                                // of 6 px and a total advance of 30 px. The title is right-aligned
                                // to the right edge and the value left-aligned at x = 0.
                                int offset = 0;
                                if (itemFontSize != 0) {
                                    offset = itemFontSize - (int) textFontSize;
                                }
                                index += offset;
                                paint.setTextAlign(Paint.Align.RIGHT);
                                canvas.drawText(currentTitle, width - 0, index, paint);
                                paint.setTextAlign(Paint.Align.LEFT);
                                canvas.drawText(currentValue, 0, index, paint);
                                index += step;
                                index += offset;
                            }
                        }
                    }
                }
            }

            // Lifts the cursor by step/2 and draws the footer image centered, 4 px below that
            // point.
            if (footerBitmap != null) {
                index -= step / 2;
                canvas.drawBitmap(footerBitmap, (float) (width - footerBitmap.getWidth()) / 2, index + step / 4, null);
            }
            // The footer message is drawn centered on the current baseline, which overlaps the
            // footer image when one is present.
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(footerMessage, centerHorizontalOffset, index, paint);

            // Drops the cursor by the multiplier argument times the step, then draws the logo at
            // the bottom. For example, a multiplier of 2 moves it down 36 px.
            if(PRE_PRINT_HEADER && logoBitmap!=null){
                index+=step*multiplier;
                canvas.drawBitmap(logoBitmap,(float) (width - logoBitmap.getWidth()) / 2, index, null);
            }

            return receiptBitmap;
        } catch (Exception e) {
            Log.e(GLOBAL_TAG, CLASS_TAG + "getReceipt()->Exception->" + e.getMessage());
            return Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Simpler layout for reports: every item gets one reserved row, there are no bitmap items or
     * inverse blocks, and no space is reserved when the logo or footer is missing.
     */
    public Bitmap getReportReceipt() {
        try {
            step = (int) textFontSize;

            // The compound assignment casts back to int, so 18 + 1.8 becomes 19. This also makes
            // step/2 equal 9 and step/4 equal 4.
            step += step * 0.1;
            // One step per item plus one is reserved using the grown step of 19.
            height = step * (printableLineArrayList.size() + 1);

            if (logoBitmap != null) {
                height += logoBitmap.getHeight();
            }

            if (footerBitmap != null) {
                height += footerBitmap.getHeight();
            }

            Bitmap receiptBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(receiptBitmap);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, 0, (int) width, (int) height, paint);


            float index = topVerticalOffset;

            if (!PRE_PRINT_HEADER && logoBitmap != null) {
                canvas.drawBitmap(logoBitmap, (float) (width - logoBitmap.getWidth()) / 2, index, null);
                index += logoBitmap.getHeight();
            }

            index += step;

            String currentValue, currentTitle;

            for (int i = 0; i < printableLineArrayList.size(); i++) {
                currentValue = printableLineArrayList.get(i).getValue();
                currentTitle = printableLineArrayList.get(i).getTitle();

                paint.setTypeface(printableLineArrayList.get(i).getFont());
                paint.setFakeBoldText(true);
                paint.setColor(Color.BLACK);

                int itemFontSize = printableLineArrayList.get(i).getFontSize();
                if (itemFontSize == 0)
                    paint.setTextSize(textFontSize);
                else
                    paint.setTextSize(itemFontSize);
                // Separators behave as in getReceipt and draw from the same shared budget.
                if (printableLineArrayList.get(i).isHasLine()) {
                    if(lineCounterLimit>0) {
                        lineCounterLimit--;
                        canvas.drawLine(0, index - step / 2 - 1, width - 0, index - step / 2 - 1, paint);
                        canvas.drawLine(0, index - step / 2, width - 0, index - step / 2, paint);
                        canvas.drawLine(0, index - step / 2 + 1, width - 0, index - step / 2 + 1, paint);
                        index += step / 2;
                    }
                } else {
                    if (((currentTitle.length() > 45 && width < 500) || currentTitle.length() > 100)) {
                        String[] currentTitles = currentTitle.split("\n");
                        paint.setTypeface(printableLineArrayList.get(i).getFont());
                        paint.setTextAlign(Paint.Align.CENTER);
                        for (int j = 0; j < currentTitles.length; j++) {
                            canvas.drawText(currentTitles[j], centerHorizontalOffset, index, paint);
                            index += step;
                        }
                    } else if (((currentValue.length() > 45 && width < 500) || currentValue.length() > 100)) {
                        String[] currentValues = currentValue.split("\n");
                        paint.setTypeface(printableLineArrayList.get(i).getFont());
                        paint.setTextAlign(Paint.Align.CENTER);
                        for (int j = 0; j < currentValues.length; j++) {
                            canvas.drawText(currentValues[j], centerHorizontalOffset, index, paint);
                            index += step;
                        }
                    } else {
                        // For the one fixed label, the text is shifted down step/2 and placed on a
                        // black band running from the baseline minus 18 to step/2 below it. The
                        // extra step/2 offset makes the row take 19 + 9 + 9 = 37 px in all, which
                        // is more than its reserved row.
                        if (currentTitle.equals("")) {
                            int offset = 0;
                            // Invalid transactions are printed as white text on a black band
                            if (currentValue.equals("تراکنش نامعتبر است")) {
                                index += step / 2;
                                paint.setColor(Color.BLACK);
                                canvas.drawRect(0, index - textFontSize, width, index + step / 2, paint);
                                paint.setColor(Color.WHITE);
                                offset += step / 2;
                            }
                            paint.setTypeface(printableLineArrayList.get(i).getFont());
                            paint.setTextAlign(Paint.Align.CENTER);
                            canvas.drawText(currentValue, centerHorizontalOffset, index, paint);
                            index += step + offset;
                        } else if (currentValue.equals("")) {
                            int offset = 0;
                            if (currentTitle.equals("تراکنش نامعتبر است")) {
                                index += step / 2;
                                paint.setColor(Color.BLACK);
                                canvas.drawRect(0, index - textFontSize, width, index + step / 2, paint);
                                paint.setColor(Color.WHITE);
                                offset += step / 2;
                            }
                            paint.setTypeface(printableLineArrayList.get(i).getFont());
                            paint.setTextAlign(Paint.Align.CENTER);
                            canvas.drawText(currentTitle, centerHorizontalOffset, index, paint);
                            index += step + offset;
                        } else {
                            // Title and value share one row in two columns, with no font-size
                            // offset unlike getReceipt.
                            paint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(currentTitle, width - 0, index, paint);
                            paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(currentValue, 0, index, paint);
                            index += step;
                        }
                    }
                }
            }

            // Same footer placement as getReceipt, but no footer message is drawn here.
            if (footerBitmap != null) {
                index -= step / 2;
                canvas.drawBitmap(footerBitmap, (float) (width - footerBitmap.getWidth()) / 2, index + step / 4, null);
            }

            // The bottom logo goes at the cursor with no multiplier shift, so it starts where the
            // footer image sits.
            if(PRE_PRINT_HEADER && logoBitmap!=null){
                canvas.drawBitmap(logoBitmap,(float) (width - logoBitmap.getWidth()) / 2, index, null);
            }

            return receiptBitmap;
        } catch (Exception e) {
            Log.e(GLOBAL_TAG, CLASS_TAG + "getReceipt()->Exception->" + e.getMessage());
            return Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Scales both axes by newWidth over the source width to keep the aspect ratio. For example,
     * 200×100 scaled to 384 gives 384×192.
     */
    private Bitmap getResizedBitmapByConstantAspectRatio(Bitmap bm, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleWidth);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        // The source bitmap is recycled, so callers must not use it after this call.
        bm.recycle();
        return resizedBitmap;
    }


    /**
     * Returns a new filtered bitmap sized to the rotated bounds, so angles other than multiples of
     * 90 produce a larger canvas. The input is left untouched.
     */
    public Bitmap getRotatedByDegree(Bitmap input, int degree) {
        Matrix m = new Matrix();
        m.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), m, true);
        return bmp;
    }
}
