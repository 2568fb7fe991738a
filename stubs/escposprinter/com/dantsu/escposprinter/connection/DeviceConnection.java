// Stand-in for the DantSu ESC/POS library's connection base (JitPack only): bytes are buffered
// by write() and go to the printer's stream on send().
package com.dantsu.escposprinter.connection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class DeviceConnection {
    protected OutputStream outputStream;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public abstract DeviceConnection connect() throws IOException;

    public abstract DeviceConnection disconnect();

    public boolean isConnected() {
        return outputStream != null;
    }

    public void write(byte[] bytes) {
        buffer.write(bytes, 0, bytes.length);
    }

    public void send() throws IOException {
        if (!isConnected()) throw new IOException("not connected");
        buffer.writeTo(outputStream);
        outputStream.flush();
        buffer.reset();
    }
}
