// Stand-in for the Kozen POI printer service (device): queues the lines it is given and prints them at once,
// or reports an error when the state a test sets (4) says the printer is faulty.
package com.pos.sdk.printer;

import android.content.Context;

import com.pos.sdk.printer.models.BitmapPrintLine;

import java.util.ArrayList;
import java.util.List;

public class POIPrinterManager {
    public interface IPrinterListener {
        void onStart();
        void onFinish();
        void onError(int code, String msg);
    }

    /** The device state getPrinterState() reports; 4 is a fault. */
    public static volatile int deviceState = 0;
    /** Every line printed so far. */
    public static final List<BitmapPrintLine> printed = new ArrayList<>();

    private final List<BitmapPrintLine> lines = new ArrayList<>();
    private boolean open;

    public POIPrinterManager(Context context) { }

    public void open() { open = true; }

    public void close() { open = false; }

    public void setPrintGray(int gray) { }

    public void setLineSpace(int space) { }

    public void addPrintLine(BitmapPrintLine line) { lines.add(line); }

    public int getPrinterState() { return deviceState; }

    public void beginPrint(IPrinterListener listener) {
        listener.onStart();
        if (!open || deviceState == 4 || lines.isEmpty()) {
            listener.onError(-1, open ? "printer error" : "printer not open");
            return;
        }
        printed.addAll(lines);
        lines.clear();
        listener.onFinish();
    }
}
