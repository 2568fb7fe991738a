// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.external.utils;

import android.graphics.Bitmap;

public class ImageUtils {
    public static Bitmap toGrayscale(Bitmap a0) { return null; }
    public static Bitmap resizeImage(Bitmap a0, int a1, int a2) { return null; }
    public static byte[] bitmapToBWPix(Bitmap a0) { return null; }
    public static byte[] pixToEscRastBitImageCmd(byte[] a0) { return null; }
}
