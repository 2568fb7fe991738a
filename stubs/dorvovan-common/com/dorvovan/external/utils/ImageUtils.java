// Small working replacement for the vendor SDK's image helpers for ESC/POS raster printing.
package com.dorvovan.external.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Color;
import android.graphics.Paint;

public class ImageUtils {
    public static Bitmap toGrayscale(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(out).drawBitmap(src, 0, 0, p);
        return out;
    }

    public static Bitmap resizeImage(Bitmap src, int w, int h) {
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    /** One byte a pixel, row by row: 1 for a dark pixel, 0 for a light one. */
    public static byte[] bitmapToBWPix(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        byte[] out = new byte[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                out[y * w + x] = (byte) (Color.red(b.getPixel(x, y)) < 128 ? 1 : 0);
        return out;
    }

    /** Packs the pixel bytes 8 to a byte, leftmost pixel in the high bit (GS v 0 raster data). */
    public static byte[] pixToEscRastBitImageCmd(byte[] pix) {
        byte[] out = new byte[pix.length / 8];
        for (int i = 0; i < out.length * 8; i++)
            if (pix[i] != 0) out[i / 8] |= (byte) (0x80 >> (i % 8));
        return out;
    }
}
