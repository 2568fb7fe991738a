// Small working replacement for the vendor SDK's print-data converter: renders each queued entry to a 384-dot
// 1-bit raster (8 dots a byte, MSB left) and posts it with its print type as the last byte, then MSG_OVER.
package com.dorvovan.oaf.apiv3.device.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class PrinterDataConvert {
    static final int WIDTH = 384;
    private final List<PrinterData> datas;
    private Typeface typeface;
    private volatile boolean stopped;
    private final Handler handler = null;

    public PrinterDataConvert(List<PrinterData> datas) {
        this.datas = new ArrayList<>(datas);
    }

    public void setTypeface(Typeface typeface) { this.typeface = typeface; }

    /** The conversion runs on the caller's thread, so there is no converter handler to stop. */
    public Handler getHandler() { return handler; }

    public void convert(Handler target) {
        for (PrinterData pd : datas) {
            if (stopped) return;
            Bitmap bmp = pd.type == 1 ? pd.bitmap : renderText(pd);
            byte[] raster = toRaster(bmp, pd.alignType);
            byte[] msg = new byte[raster.length + 1];
            System.arraycopy(raster, 0, msg, 0, raster.length);
            msg[raster.length] = pd.ddiPrtType;
            target.sendMessage(target.obtainMessage(0, pd.ddiPrtType, 0, msg));
        }
        target.sendMessage(target.obtainMessage(1, 0, 0));
    }

    private Bitmap renderText(PrinterData pd) {
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        p.setTextSize(pd.fontSize > 0 ? pd.fontSize : 24);
        p.setUnderlineText(pd.underline);
        p.setFakeBoldText(pd.isBoldFont);
        if (typeface != null) p.setTypeface(typeface);
        int h = (int) Math.ceil(p.getFontSpacing());
        Bitmap b = Bitmap.createBitmap(WIDTH, Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        String left = pd.text == null ? "" : pd.text;
        c.drawText(left, pd.marginLeft, -p.ascent(), p);
        if (pd.rightText != null) c.drawText(pd.rightText, WIDTH - p.measureText(pd.rightText), -p.ascent(), p);
        return b;
    }

    /** Align codes: 0 left, 1 right, 2 center. A dot is black where the pixel is darker than mid-grey. */
    static byte[] toRaster(Bitmap bmp, int align) {
        int w = Math.min(bmp.getWidth(), WIDTH), h = bmp.getHeight();
        int x0 = align == 2 ? (WIDTH - w) / 2 : align == 1 ? WIDTH - w : 0;
        byte[] out = new byte[WIDTH / 8 * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int px = bmp.getPixel(x, y);
                int lum = (Color.red(px) * 299 + Color.green(px) * 587 + Color.blue(px) * 114) / 1000;
                if (Color.alpha(px) > 127 && lum < 128) {
                    int dx = x0 + x;
                    out[y * WIDTH / 8 + dx / 8] |= (byte) (0x80 >> (dx % 8));
                }
            }
        }
        return out;
    }
}
