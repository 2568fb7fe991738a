/*
 * Finds a USB serial device by vendor and product id on Android, opens it with the requested line
 * settings, and reads from it in the background on a single-thread executor. open probes with the
 * default driver table and falls back to a CDC ACM probe for the requested ids. It then picks a
 * port, opens a connection, sets parameters and starts a SerialInputOutputManager. That manager's
 * listener either hands each chunk to the caller's OnUsbSerialReadListener or appends it to a
 * shared 4096-byte buffer, which read drains under the instance lock. write sends synchronously
 * with a 1000 ms timeout, and close stops the reader before closing the port.
 */
package com.dorvovan.oaf.apiv3.device.usbserial;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xgd.android.usbserial.driver.CdcAcmSerialDriver;
import com.xgd.android.usbserial.driver.ProbeTable;
import com.xgd.android.usbserial.driver.UsbSerialDriver;
import com.xgd.android.usbserial.driver.UsbSerialPort;
import com.xgd.android.usbserial.driver.UsbSerialProber;
import com.xgd.android.usbserial.util.HexDump;
import com.xgd.android.usbserial.util.SerialInputOutputManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UsbSerialImpl implements UsbSerial {
    private static final String TAG = "usbcdc";

    /**
     * The one port in use; null means nothing is open. write checks it, and every failure path in
     * open resets it to null.
     */
    private UsbSerialPort mUsbPort = null;
    private SerialInputOutputManager mSerialIoManager;
    private UsbManager mUsbManager;
    /**
     * With a single thread, a newly submitted SerialInputOutputManager starts only after the
     * previous one's run has returned.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Written by the listener on the executor thread and drained by read on the caller's thread.
     * rcvLen counts the valid bytes at the front of rcvData.
     */
    private volatile byte rcvData[] = new byte[4096];
    private volatile int rcvLen = 0;
    private Context mContext;


    /**
     * When non-null, incoming data goes only to this listener and is never buffered, so read finds
     * nothing.
     */
    private OnUsbSerialReadListener readListener;

    public UsbSerialImpl(Context context) {
        this.mContext = context;
    }



    /**
     * Returns 0 on success, -2 for a null config, and -1 when no driver is found, no port matches,
     * the connection cannot be opened, or open/setParameters throws.
     */
    @Override
    public int open(UsbSerialCfgEntity usbSerialCfgEntity, OnUsbSerialReadListener listener) {
        int vid, pid;
        List<UsbSerialDriver> usbSerialDrivers;
        List<UsbSerialPort> usbSerialPorts;
        UsbDeviceConnection connection;

        if (usbSerialCfgEntity == null) {
            return -2;
        }
        readListener = listener;

        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

        vid = usbSerialCfgEntity.getVid();
        pid = usbSerialCfgEntity.getPid();

        Log.e(TAG, "open input :vid = " + usbSerialCfgEntity.getVid() + "  pid = " + usbSerialCfgEntity.getPid());

        usbSerialDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(mUsbManager);
        LogUtils.debug("usbSerialDrivers.size:{}", usbSerialDrivers.size());

        // Stays true unless the default prober finds a device with exactly the requested vid and
        // pid. For example, if only a different device is attached, the CDC ACM re-probe runs.
        boolean isNeedAddDevice = true;
        if (!usbSerialDrivers.isEmpty()) {
            LogUtils.debug("遍历找到的USB设备，对比是否有需要的VID和PID");
            for (UsbSerialDriver usbSerialDriver : usbSerialDrivers) {
                if (usbSerialDriver.getDevice().getVendorId() == usbSerialCfgEntity.getVid() && usbSerialDriver.getDevice().getProductId() == usbSerialCfgEntity.getPid()) {
                    LogUtils.debug("找到匹配USB设备, 不需要增加USB设备");
                    isNeedAddDevice = false;
                    break;
                }
            }
        } else {
            LogUtils.debug("未找到任何USB设备，需要增加USB设备");
        }

        if (isNeedAddDevice) {
            LogUtils.debug("没有匹配的USB设备，添加USB设备");
            // Probe again with a CDC ACM driver bound to the requested VID/PID
            ProbeTable probeTable = new ProbeTable();
            probeTable.addProduct(vid, pid, CdcAcmSerialDriver.class);
            UsbSerialProber usbSerialProber = new UsbSerialProber(probeTable);
            // The re-probe result replaces the earlier list, so drivers found by the default
            // prober are no longer considered.
            usbSerialDrivers = usbSerialProber.findAllDrivers(mUsbManager);
            LogUtils.error("add usb cdc device ");
        }
        LogUtils.debug("再次 usbSerialDrivers.size:{}", usbSerialDrivers.size());


        if (usbSerialDrivers.isEmpty()) {
            Log.e(TAG, "find device failed");
            return -1;
        }

        // Ports from every driver are flattened in driver order, so a multi-port device
        // contributes each of its ports in turn.
        usbSerialPorts = new ArrayList<>();

        for (UsbSerialDriver driver : usbSerialDrivers) {
            LogUtils.debug("driver vid:{} pid:{}", driver.getDevice().getVendorId(), driver.getDevice().getProductId());

            List<UsbSerialPort> ports = driver.getPorts();
            Log.d(TAG, String.format("**** %s: %s port%s", driver, ports.size(), ports.size() == 1 ? "" : "s"));
            usbSerialPorts.addAll(ports);
        }

        // When vid and pid are both 0, the first port in the list is taken. Otherwise the first
        // port whose device matches both ids is taken, so later ports of the same device are never
        // chosen.
        for (UsbSerialPort port : usbSerialPorts) {
            UsbSerialDriver driver = port.getDriver();
            UsbDevice device = driver.getDevice();
            Log.e(TAG, "usb debice:vid = " + device.getVendorId() + "  pid = " + device.getProductId());

            if (vid == 0 && pid == 0) {
                // The short cast keeps the low 16 bits for hex display; it is used only for
                // logging.
                String tvid = HexDump.toHexString((short) device.getVendorId());
                String tpid = HexDump.toHexString((short) device.getProductId());
                Log.e(TAG, "vid = " + tvid + "  pid = " + tpid);
                mUsbPort = port;
                break;
            } else if ((device.getVendorId() == vid) && (device.getProductId() == pid)) {
                mUsbPort = port;
                break;
            }
        }

        if (mUsbPort != null) {
            Log.e(TAG, "mUsbPort :" + mUsbPort.getDriver().getDevice());

            // openDevice returns null on failure, and the port is then dropped so later writes
            // return -1.
            connection = mUsbManager.openDevice(mUsbPort.getDriver().getDevice());
            if (connection == null) {
                mUsbPort = null;
                Log.e(TAG, "connect device failed");
                return -1;
            }

            try {
                mUsbPort.open(connection);
                // The library takes stop bits before parity, the reverse of the entity's
                // constructor order.
                mUsbPort.setParameters(usbSerialCfgEntity.getBaudRate(), usbSerialCfgEntity.getDataBits(), usbSerialCfgEntity.getStopBits(), usbSerialCfgEntity.getParity());
            } catch (IOException e) {
                Log.e(TAG, "Error setting up device: " + e.getMessage(), e);
                try {
                    // Closes the half-opened port and ignores its own failure, so the original
                    // setup error is what gets logged.
                    mUsbPort.close();
                } catch (IOException e2) {
                }

                mUsbPort = null;
                Log.e(TAG, "Opening device failed");
                return -1;
            }

            // Replaces any running reader with one for this port. It runs only after the port is
            // opened and configured, so the reader never starts on an unopened port.
            onDeviceStateChange();

        } else {
            Log.e(TAG, "no device: ");
            return -1;
        }

        return 0;
    }

    @Override
    public int close() {
        // The reader is stopped first so it no longer reads from the port being closed. close
        // returns 0 even when nothing was open or closing failed.
        stopIoManager();
        Log.d(TAG, "usb close");
        if (mUsbPort != null) {
            try {
                mUsbPort.close();
            } catch (IOException e) {

            }
            mUsbPort = null;
        }
        return 0;
    }

    @Override
    public int write(byte[] data, int dataLen) {
        // Returns -1 when no port is open or data is null. Only the first dataLen bytes are sent.
        int ret = -1;
        if (mUsbPort != null && data != null) {
            ret = 0;
            try {
                // Arrays.copyOf pads with zeros when dataLen exceeds data.length and throws
                // NegativeArraySizeException for a negative dataLen. A return of 0 means only that
                // no IOException occurred.
                mUsbPort.write(Arrays.copyOf(data, dataLen), 1000);
            } catch (IOException e) {
                Log.e(TAG, "send error " + e.getMessage(), e);
                ret = -1;
            }
        }
        return ret;
    }

    @Override
    public int read(byte[] buffer, int readLen) {

        // Returns -1 when the buffer is empty, unlike read(byte[]), which returns 0. Otherwise it
        // copies up to readLen bytes and shifts the rest to the front. Example: rcvLen 10 and
        // readLen 4 copy 4 bytes, move bytes 4..9 to 0..5, and leave rcvLen at 6.
        int len = -1;
        synchronized (this) {
            if (rcvLen != 0) {
                len = Math.min(rcvLen, readLen);
                System.arraycopy(rcvData, 0, buffer, 0, len);
                System.arraycopy(rcvData, len, rcvData, 0, rcvLen - len);
                rcvLen -= len;
            }
        }
        return len;
    }

    @Override
    public void clrBuffer() {
        // Drops pending bytes by zeroing the count and allocating a fresh array of the same
        // 4096-byte size.
        rcvLen = 0;
        rcvData = new byte[4096];
    }


    /**
     * Follows the same steps as the config-based open with three differences. The CDC ACM re-probe
     * runs only when the default prober finds no driver at all. readListener is left as it was.
     * stopBits comes before parity.
     */
    public int open(int vid, int pid, int baudRate, int dataBits, int stopBits, int parity) {
        List<UsbSerialDriver> usbSerialDrivers;
        List<UsbSerialPort> usbSerialPorts;
        UsbDeviceConnection connection;

        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

        Log.e(TAG, "open input :vid = " + vid + "  pid = " + pid);

        usbSerialDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(mUsbManager);
        if (usbSerialDrivers.isEmpty()) {
            ProbeTable probeTable = new ProbeTable();
            probeTable.addProduct(vid, pid, CdcAcmSerialDriver.class);
            UsbSerialProber usbSerialProber = new UsbSerialProber(probeTable);
            usbSerialDrivers = usbSerialProber.findAllDrivers(mUsbManager);
            Log.e(TAG, "add usb cdc device");
        }

        if (usbSerialDrivers.isEmpty()) {
            Log.e(TAG, "find device failed");
            return -1;
        }

        usbSerialPorts = new ArrayList<>();

        for (UsbSerialDriver driver : usbSerialDrivers) {
            List<UsbSerialPort> ports = driver.getPorts();
            Log.d(TAG, String.format("**** %s: %s port%s", driver, ports.size(), ports.size() == 1 ? "" : "s"));
            usbSerialPorts.addAll(ports);
        }

        for (UsbSerialPort port : usbSerialPorts) {
            UsbSerialDriver driver = port.getDriver();
            UsbDevice device = driver.getDevice();
            Log.e(TAG, "usb debice:vid = " + device.getVendorId() + "  pid = " + device.getProductId());

            if (vid == 0 && pid == 0) {
                String tvid = HexDump.toHexString((short) device.getVendorId());
                String tpid = HexDump.toHexString((short) device.getProductId());
                Log.e(TAG, "vid = " + tvid + "  pid = " + tpid);
                mUsbPort = port;
                break;
            } else if ((device.getVendorId() == vid) && (device.getProductId() == pid)) {
                mUsbPort = port;
                break;
            }
        }

        if (mUsbPort != null) {

            Log.e(TAG, "mUsbPort :" + mUsbPort.getDriver().getDevice());

            connection = mUsbManager.openDevice(mUsbPort.getDriver().getDevice());
            if (connection == null) {
                mUsbPort = null;
                Log.e(TAG, "connect device failed");
                return -1;
            }

            try {
                mUsbPort.open(connection);
                mUsbPort.setParameters(baudRate, dataBits, stopBits, parity);
            } catch (IOException e) {
                Log.e(TAG, "Error setting up device: " + e.getMessage(), e);
                try {
                    mUsbPort.close();
                } catch (IOException e2) {
                }

                mUsbPort = null;
                Log.e(TAG, "Opening device failed");
                return -1;
            }

            onDeviceStateChange();

        } else {
            Log.e(TAG, "no device: ");
            return -1;
        }

        return 0;
    }

    public int write(byte[] src) {
        int ret = -1;
        if (mUsbPort != null && src != null) {
            ret = 0;
            try {
                // Sends the whole array. A return of 0 means only that no IOException occurred.
                mUsbPort.write(src, 1000);
            } catch (IOException e) {
                Log.e(TAG, "send error " + e.getMessage(), e);
                ret = -1;
            }
        }
        return ret;
    }


    public int read(byte[] data) {
        // Returns 0 when the buffer is empty. At most data.length bytes are taken, and the
        // remainder is compacted to the front as in read(byte[], int).
        int len = 0;
        synchronized (this) {
            if (rcvLen != 0) {
                len = Math.min(rcvLen, data.length);
                System.arraycopy(rcvData, 0, data, 0, len);
                System.arraycopy(rcvData, len, rcvData, 0, rcvLen - len);
                rcvLen -= len;
            }
        }
        return len;
    }

    private void onDeviceStateChange() {
        // Stopping before starting keeps at most one manager referenced, and the single-thread
        // executor runs them one at a time.
        stopIoManager();
        startIoManager();
    }

    private void startIoManager() {
        if (mUsbPort != null) {
            Log.i(TAG, "Starting io manager ..");
            // mListener decides where each received chunk goes.
            mSerialIoManager = new SerialInputOutputManager(mUsbPort, mListener);
            mExecutor.submit(mSerialIoManager);
        }
    }

    private void stopIoManager() {
        if (mSerialIoManager != null) {
            Log.i(TAG, "Stopping io manager ..");
            // stop signals the manager, and clearing the field makes a repeated stopIoManager call
            // do nothing.
            mSerialIoManager.stop();
            mSerialIoManager = null;
        }
    }

    private final SerialInputOutputManager.Listener mListener = new SerialInputOutputManager.Listener() {

        @Override
        public void onRunError(Exception e) {
            // Only logs. mUsbPort stays set, so write still uses the port and already buffered
            // bytes can still be read.
            Log.d(TAG, "Runner stopped.");
        }

        @Override
        public void onNewData(final byte[] data) {
            Log.d(TAG, "new data = " + ByteUtils.byteArray2HexString(data));
            // Returning here keeps each chunk in one place only, either the listener or the
            // buffer.
            if (readListener != null) {
                readListener.onReadResult(data);
                return;
            }
            synchronized (UsbSerialImpl.this) {
                // The array and count are read under the same lock that read uses, so a chunk is
                // never appended while read is shifting the buffer.
                byte[] buf = rcvData;
                int offset = rcvLen;
                // Only the free space is filled. Example: with rcvLen 4000 and a 200-byte chunk,
                // count is 96, the other 104 bytes are dropped without a log line, and rcvLen
                // becomes 4096. The next chunk then gets count 0 and is dropped whole with the log
                // below.
                int count = Math.min(data.length, buf.length - offset);
                if (count <= 0) {
                    Log.e(TAG, "receive buffer full, dropping " + data.length + " bytes");
                    return;
                }
                System.arraycopy(data, 0, buf, offset, count);
                rcvLen = offset + count;
            }
        }
    };

}
