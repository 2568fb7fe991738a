// Stand-in for the Kozen POI SDK's bitmap line of a print job.
package com.pos.sdk.printer.models;

import android.graphics.Bitmap;

public class BitmapPrintLine {
    public final Bitmap bitmap;
    public final int position;

    public BitmapPrintLine(Bitmap bitmap, int position) {
        this.bitmap = bitmap;
        this.position = position;
    }
}
