// Stand-in for the DantSu ESC/POS library's image tag helper (JitPack only): a bitmap becomes the
// hex of one "GS v 0" raster command, 1 bit per dot (dark = 1), narrowed to the printer's width.
package com.dantsu.escposprinter.textparser;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.dantsu.escposprinter.EscPosPrinter;

public class PrinterTextParserImg {
    public static String bitmapToHexadecimalString(EscPosPrinter printer, Bitmap bitmap) {
        int maxWidth = printer.getPrinterWidthPx();
        if (bitmap.getWidth() > maxWidth) {
            int height = Math.max(1, Math.round((float) bitmap.getHeight() * maxWidth / bitmap.getWidth()));
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight(), bytesPerRow = (w + 7) / 8;
        StringBuilder hex = new StringBuilder();
        int[] header = {0x1D, 0x76, 0x30, 0x00, bytesPerRow & 0xFF, bytesPerRow >> 8, h & 0xFF, h >> 8};
        for (int b : header) hex.append(String.format("%02X", b));
        for (int y = 0; y < h; y++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int bits = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x >= w) break;
                    int p = bitmap.getPixel(x, y);
                    int luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                    if (Color.alpha(p) >= 128 && luminance < 128) bits |= 0x80 >> bit;
                }
                hex.append(String.format("%02X", bits));
            }
        }
        return hex.toString();
    }
}
