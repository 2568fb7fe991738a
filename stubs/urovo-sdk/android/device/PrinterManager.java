// Stand-in for the Urovo platform printer (android.device.PrinterManager, a system jar on the device):
// draws bitmaps onto a page and prints it, or reports the status a test sets (0 ok, -1 out of paper).
package android.device;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the device printer, this stub prints nothing: it keeps finished pages in printed, ignores
 * x, y and rotate, and reports only deviceStatus.
 */
public class PrinterManager {
    /** The status the device reports. */
    public static volatile int deviceStatus = 0;
    /** Bitmaps of every page printed so far. */
    public static final List<Bitmap> printed = new ArrayList<>();

    private final List<Bitmap> page = new ArrayList<>();

    public int open() { return 0; }

    public int close() { return 0; }

    public int getStatus() { return deviceStatus; }

    public int setupPage(int width, int height) {
        page.clear();
        return 0;
    }

    public int drawBitmap(Bitmap bmp, int x, int y) {
        page.add(bmp);
        return 0;
    }

    public int printPage(int rotate) {
        if (deviceStatus != 0) return deviceStatus;
        printed.addAll(page);
        page.clear();
        return 0;
    }

    public int paperFeed(int lines) { return deviceStatus; }
}
