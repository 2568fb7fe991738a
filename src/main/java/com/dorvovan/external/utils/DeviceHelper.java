/*
 * Builds a CommInterface over a USB serial driver found through Android's UsbManager. The returned
 * object keeps its open connection and port in its own fields. commOpen must succeed before
 * commWrite, commRead and commClearBuffer do anything, and commClose releases both so the object
 * can be opened again. The serial settings are static fields shared by every instance and are read
 * only when commOpen runs. setParameters therefore affects later opens, not ports already open.
 */
package com.dorvovan.external.utils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.xgd.android.usbserial.driver.UsbSerialDriver;
import com.xgd.android.usbserial.driver.UsbSerialPort;
import com.xgd.android.usbserial.driver.UsbSerialProber;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeviceHelper {
    private static int mBaudRate = 115200;
    private static int mDataBits = 8;
    private static int mStopBits = 1;
    private static int mParity = 0;

    public static CommInterface getUsbCdc(final Context context, final int VID, final int PID) {
        // Without a Context there is no UsbManager to reach, so no interface is returned.
        if (context == null) {
            return null;
        }

        CommInterface usbCdc = new CommInterface() {
            // Both fields stay null until commOpen succeeds. Reads and writes made before then
            // throw NullPointerException inside their try blocks and return -1.
            UsbDeviceConnection connection = null;
            UsbSerialPort port;

            @Override
            public int commOpen() {
                UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                if (null != usbManager) {
                    usbManager.getDeviceList();
                }
                List<UsbSerialDriver> availableDrivers =
                        UsbSerialProber.getDefaultProber().findAllDrivers(usbManager);
                LogUtils.error("availableDrivers size = {}", availableDrivers.size());
                if (availableDrivers.isEmpty()) {
                    return -1;
                }

                // A single driver is used as is, without checking VID or PID. With several, the
                // first whose product and vendor ids match is chosen. If none matches, the first
                // driver stays the choice.
                UsbSerialDriver driver = availableDrivers.get(0);
                UsbDevice productID = driver.getDevice();
                if (availableDrivers.size() > 1) {
                    for (int index = 0; index < availableDrivers.size(); index++) {
                        int pID = availableDrivers.get(index).getDevice().getProductId();
                        int vID = availableDrivers.get(index).getDevice().getVendorId();
                        LogUtils.error(String.format(Locale.US, "PID = %04X， VID = %04X", pID, vID));
                        if (pID == PID && vID == VID) {
                            driver = availableDrivers.get(index);
                            productID = driver.getDevice();
                            break;
                        }
                    }
                }
                // openDevice returns null when the device cannot be opened, for instance without
                // USB permission.
                connection = usbManager.openDevice(productID);
                if (connection == null) {
                    LogUtils.error("connection null");
                    return -1;
                }
                LogUtils.error("port size = {}", driver.getPorts().size());
                // Only the driver's first port is used.
                port = driver.getPorts().get(0);
                try {
                    // The port must be opened before its parameters are set. A failure in either
                    // step returns -1.
                    port.open(connection);
                    port.setParameters(mBaudRate, mDataBits, mStopBits, mParity);
                } catch (IOException | NullPointerException e) {
                    LogUtils.error("a null object reference");
                    return -1;
                }

                return 0;
            }

            @Override
            public int commWrite(byte[] data, int dataLength) {
                int ret = 0;
                try {
                    port.write(data, dataLength);
                } catch (IOException | NullPointerException e) {
                    LogUtils.error("commWrite(byte[], int)' on a null object reference");
                    return -1;
                }
                // ret is never changed, so any write that does not throw reports the full
                // dataLength.
                return (ret == 0) ? dataLength : ret;
            }

            @Override
            public int commRead(byte[] data, int dataLength) {
                try {
                    // The port's result is passed through unchanged. A positive count also logs
                    // the bytes read as hex.
                    int ret = port.read(data, dataLength);
                    if (ret > 0) {
                        LogUtils.error("usb read ret = {} data = {}", ret,
                                ByteUtils.byteArray2HexString(Arrays.copyOf(data, ret)));
                    }
                    return ret;
                } catch (IOException | NullPointerException e) {
                    LogUtils.error("commRead(byte[], int)' on a null object reference");
                    return -1;
                }
            }

            @Override
            public void commClearBuffer() {
                if (port == null) {
                    return;
                }
                try {
                    // Purges both the read and write hardware buffers. Drivers that don't support
                    // this throw UnsupportedOperationException, which is logged and ignored.
                    port.purgeHwBuffers(true, true);
                } catch (IOException | NullPointerException | UnsupportedOperationException e) {
                    LogUtils.error("commClearBuffer()' on a null object reference");
                }
            }

            @Override
            public void commClose() {
                // Closing is skipped unless both connection and port are set, which also makes a
                // second commClose a no-op.
                if (connection == null) {
                    return;
                }
                if (port == null) {
                    return;
                }

                try {
                    // The port is closed before its underlying connection.
                    port.close();
                    connection.close();
                } catch (IOException | NullPointerException e) {
                    LogUtils.error("commClose()' on a null object reference");
                }
                // Clearing the fields lets commOpen run again and makes later reads and writes
                // return -1.
                port = null;
                connection = null;
            }
        };
        return usbCdc;
    }

    /**
     * Changes the settings for every interface from getUsbCdc; they take effect at its next
     * commOpen.
     */
    public static void setParameters(int baudRate, int dataBits, int stopBits, int parity) {
        mBaudRate = baudRate;
        mDataBits = dataBits;
        mStopBits = stopBits;
        mParity = parity;
    }
}
