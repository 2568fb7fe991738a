// Stand-in for the USB-serial library's reader loop: reads the port until stopped and hands data to the listener.
package com.xgd.android.usbserial.util;

import com.xgd.android.usbserial.driver.UsbSerialPort;

public class SerialInputOutputManager implements Runnable {
    public interface Listener {
        void onNewData(byte[] data);
        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile boolean running = true;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public void run() {
        byte[] buf = new byte[4096];
        try {
            while (running) {
                int n = port.read(buf, 200);
                if (n < 0) break;
                if (n > 0) listener.onNewData(java.util.Arrays.copyOf(buf, n));
            }
        } catch (Exception e) {
            listener.onRunError(e);
        }
    }

    public void stop() { running = false; }
}
