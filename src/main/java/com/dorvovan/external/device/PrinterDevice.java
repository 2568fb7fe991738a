/*
 * Drives a receipt printer by collecting ESC/POS-style command bytes in an EscPosUtil buffer and
 * writing them to a communication channel in one write. A caller opens a channel, either a USB CDC
 * one found through DeviceHelper or any CommInterface, then calls printerInit to start a buffer.
 * It then appends text, images, barcodes, QR codes and layout settings, and calls startPrint to
 * send the job, blocking or on a worker thread. The single shared instance holds the channel and
 * the current buffer, so every caller adds to the same job. getStatus and the threaded startPrint
 * both write, then poll for a reply byte and map three reply values to -1005.
 */
package com.dorvovan.external.device;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;
import com.dorvovan.external.utils.EscPosUtil;
import com.dorvovan.external.utils.ImageUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public class PrinterDevice implements Device {

    /**
     * Eagerly built singleton; the channel and buffer below are shared by every caller of
     * getInstance.
     */
    private static PrinterDevice instance = new PrinterDevice();
    private Context mContext;
    private CommInterface mCommInterface;
    /**
     * Holds the USB CDC channel opened through a Context; open(Context) uses it to tell whether a
     * channel is already open.
     */
    private CommInterface mUsbCdc = null;
    /**
     * Buffer for the job being built; stays null until printerInit, and the append methods without
     * a null check need it set.
     */
    private EscPosUtil escPosUtil;
    /**
     * USB ids used by open(Context); setUsbConfig replaces them and takes effect on the next open
     * that finds mUsbCdc null.
     */
    private int mPid = 0xC401;
    private int mVid = 0x294A;

    private PrinterDevice() {
    }

    public static PrinterDevice getInstance() {
        return instance;
    }

    public void setUsbConfig(int vid, int pid) {
        mPid = pid;
        mVid = vid;
    }

    public int open(Context context) {
        mContext = context;
        // An already open channel is kept as is and reported as success, so a second call does not
        // reopen it.
        if (mUsbCdc == null) {
            mUsbCdc = DeviceHelper.getUsbCdc(mContext, mVid, mPid);
            if (mUsbCdc == null) {
                return -1;
            } else {
                int ret = this.open(mUsbCdc);
                if (ret != 0) {
                    // Dropping the channel on failure lets the next call look the device up again.
                    mUsbCdc = null;
                }
                return ret;
            }
        } else {
            return 0;
        }
    }

    public int open(Context context, int baudRate, int dataBits, int stopBits, int parity) {
        mContext =context;
        // Any existing channel is closed first, so the new serial parameters apply to a fresh
        // channel.
        if (mUsbCdc != null) {
            close();
        }
        DeviceHelper.setParameters(baudRate, dataBits, stopBits, parity);
        mUsbCdc = DeviceHelper.getUsbCdc(mContext, 0x294A, 0xC401);
        if (mUsbCdc == null) {
            return -1;
        } else {
            int ret = this.open(mUsbCdc);
            if (ret != 0) {
                mUsbCdc = null;
            }
            return ret;
        }
    }

    @Override
    public int open(CommInterface commInterface) {
        // -2 marks a missing channel, apart from -1 for a device that was not found.
        if (commInterface == null) {
            LogUtils.debug("commInterface null");
            return -2;
        }
        mCommInterface = commInterface;
        // Closing before opening puts the channel in a known state when it was left open earlier.
        mCommInterface.commClose();
        int ret = mCommInterface.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen err = {}", ret);
            return ret;
        }
        return ret;
    }
    @Override
    public void close() {
        if (mCommInterface != null) {
            mCommInterface.commClose();
        }
        // Clearing both fields makes isDeviceClosed report true and lets open(Context) find the
        // device again.
        mCommInterface = null;
        mUsbCdc = null;
    }

    @Override
    public boolean isDeviceClosed() {
        if (mCommInterface == null) {
            LogUtils.debug("Device is closed!");
            return true;
        }
        return false;
    }

    public void printerInit() {
        LogUtils.debug("Enter printerInit");
        // Defaults to three feed lines after the initialize command.
        printerInit((byte) 3);
    }

    public void printerInit(byte feedLines) {
        LogUtils.debug("Enter printerInit");
        // A new buffer discards any commands appended but not yet printed.
        escPosUtil = new EscPosUtil();
        escPosUtil.addInitializePrinter();
        escPosUtil.addPrintAndFeedLines(feedLines);
        escPosUtil.addSelectJustification(EscPosUtil.JUSTIFICATION.CENTER);
    }

    public int appendPrnStr(String str, String charsetName) {
        LogUtils.debug("Enter appendPrnStr");
        if (escPosUtil == null) {
            return -1;
        }
        // Each call prints one line, since a newline is appended to the text.
        escPosUtil.addText(str + "\n", charsetName);
        return 0;
    }

    public int appendPrnStr(String str) {
        LogUtils.debug("Enter appendPrnStr");
        if (escPosUtil == null) {
            return -1;
        }
        // Encodes with GBK when no charset is given.
        escPosUtil.addText(str + "\n", "GBK");
        return 0;
    }

    public void appendBitmap(Bitmap bitmap, int nWidth, int nMode) {
        LogUtils.debug("Enter appendBitmap");
        if (null != bitmap) {
            // Rounds the width up to a whole number of bytes, as the raster header counts width in
            // bytes; 380 becomes 384, and a 200x100 bitmap then gets height 384*100/200 = 192.
            nWidth = (nWidth + 7) / 8 * 8; /* Width up align to 8 */
            int newHeight = nWidth * bitmap.getHeight() / bitmap.getWidth();
            Bitmap grayBmp = ImageUtils.toGrayscale(bitmap);
            Bitmap resizedImage = ImageUtils.resizeImage(grayBmp, nWidth, newHeight);
            byte[] bytePix = ImageUtils.bitmapToBWPix(resizedImage);
            byte[] RastCmd = new byte[8];
            // Takes the row count from the pixel array, treating it as nWidth entries per row, so
            // the header matches the data actually produced.
            int realHeight = bytePix.length / nWidth;
            RastCmd[0] = 0x1d;
            RastCmd[1] = 0x76;
            RastCmd[2] = 0x30;
            // Raster image header: mode keeps only its lowest bit, then width in bytes and height
            // in rows follow as low byte, high byte; a height of 300 gives 44 and 1.
            RastCmd[3] = (byte) (nMode & 0x01);
            RastCmd[4] = (byte) ((nWidth / 8) % 256);
            RastCmd[5] = (byte) ((nWidth / 8) / 256);
            RastCmd[6] = (byte) (realHeight % 256);
            RastCmd[7] = (byte) (realHeight / 256);
            // Needs printerInit first, as escPosUtil is used here without a null check.
            escPosUtil.addArrayToCommand(RastCmd);
            escPosUtil.addArrayToCommand(ImageUtils.pixToEscRastBitImageCmd(bytePix));
        } else {
            LogUtils.debug("bmp.  null ");
        }
    }

    public void appendBarcode(String context, int width, int height, EscPosUtil.HRI_POSITION position, EscPosUtil.BARCODE_TYPE type) {
        LogUtils.debug("Enter appendCodeBar");
        // Height and width are cast to byte, so only their low eight bits are sent; 200 goes out
        // as the bit pattern 0xC8.
        escPosUtil.addSetBarcodeHeight((byte) height);
        escPosUtil.addSetBarcodeWidth((byte) width);
        escPosUtil.addSelectPrintingPositionForHRICharacters(position);
        if (type == EscPosUtil.BARCODE_TYPE.BARCODE_UPC_A) {
            escPosUtil.addUPCA(escPosUtil.genCodeB(context));
        } else if (type == EscPosUtil.BARCODE_TYPE.BARCODE_UPC_E) {
            escPosUtil.addUPCE(escPosUtil.genCodeB(context));
        } else if (type == EscPosUtil.BARCODE_TYPE.BARCODE_JAN13) {
            escPosUtil.addEAN13(escPosUtil.genCodeB(context));
        } else if (type == EscPosUtil.BARCODE_TYPE.BARCODE_JAN8) {
            escPosUtil.addEAN8(escPosUtil.genCodeB(context));
        } else if (type == EscPosUtil.BARCODE_TYPE.BARCODE_CODE39) {
            escPosUtil.addCODE39(escPosUtil.genCodeB(context));
        } else if (type == EscPosUtil.BARCODE_TYPE.BARCODE_ITF) {
            escPosUtil.addITF(escPosUtil.genCodeB(context));
        } else if (type == EscPosUtil.BARCODE_TYPE.BARCODE_CODABAR) {
            escPosUtil.addCODABAR(escPosUtil.genCodeB(context));
        } else if (type == EscPosUtil.BARCODE_TYPE.BARCODE_CODE93) {
            escPosUtil.addCODE93(escPosUtil.genCodeB(context));
        } else {
            escPosUtil.addCODE128(escPosUtil.genCodeB(context));
        }
    }

    public void appendQRCode(String context, int size) {
        LogUtils.debug("Enter appendQRCode");
        // Error correction level and module size must come before storing the data, and the print
        // command comes last, as the printer renders the stored symbol; this method also needs
        // printerInit first.
        escPosUtil.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
        escPosUtil.addSelectSizeOfModuleForQRCode((byte) size);
        escPosUtil.addStoreQRCodeData(context);
        escPosUtil.addPrintQRCode();
    }

    public void setAlign(EscPosUtil.JUSTIFICATION align) {
        if (escPosUtil == null) {
            return;
        }
        LogUtils.debug("Enter setAlign {}", align.toString());
        escPosUtil.addSelectJustification(align);
    }

    public void setPrintModes(EscPosUtil.FONT font, EscPosUtil.ENABLE emphasized, EscPosUtil.ENABLE doubleHeight,
                              EscPosUtil.ENABLE doubleWidth, EscPosUtil.ENABLE underline) {
        if (escPosUtil == null) {
            return;
        }
        LogUtils.debug("Enter setPrintModes {}", font.toString());
        escPosUtil.addSelectPrintModes(font, emphasized, doubleHeight, doubleWidth, underline);
    }

    public void addSetLineSpacing(byte num) {
        if (escPosUtil == null) {
            return;
        }
        escPosUtil.addSetLineSpacing(num);
    }

    public void addPrintAndFeedLines(byte num) {
        if (escPosUtil == null) {
            return;
        }
        escPosUtil.addPrintAndFeedLines(num);
    }

    public int startPrint() {
        LogUtils.debug("Enter startPrint");
        if (escPosUtil == null || mCommInterface == null) {
            return -1;
        }
        // Copies the boxed command vector into a plain array for a single write.
        Vector<Byte> byteVector = escPosUtil.getCommand();
        byte[] bytes = new byte[byteVector.size()];
        Iterator<Byte> iterator = byteVector.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            bytes[index++] = iterator.next();
        }
        // The buffer is replaced before the write, so a failed write still discards the job.
        escPosUtil = new EscPosUtil();
        LogUtils.error(ByteUtils.byteArray2HexString(bytes));
        int ret = mCommInterface.commWrite(bytes, bytes.length);
        // A short write counts as failure, even if some bytes reached the printer.
        if (ret != bytes.length) {
            LogUtils.error("startPrint | commWrite = {}", ret);
            return -1;
        }
        return 0;
    }

    public int startPrint(final OnFrameListener onFrameListener) {
        LogUtils.debug("Enter startPrint");
        if (escPosUtil == null || mCommInterface == null || onFrameListener == null) {
            return -1;
        }
        // The listener runs on the worker thread, so callers must switch threads themselves to
        // touch UI.
        final EscPosUtil job = escPosUtil;
        escPosUtil = new EscPosUtil();
        final CommInterface comm = mCommInterface;

        new Thread() {
            @Override
            public void run() {
                byte[] status = new byte[3];
                // The buffer is taken before the thread starts, so only commands appended before
                // this call join this job.
                Vector<Byte> byteVector = job.getCommand();
                byte[] bytes = new byte[byteVector.size()];
                Iterator<Byte> iterator = byteVector.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    bytes[index++] = iterator.next();
                }

                comm.commClearBuffer();
                int ret = comm.commWrite(bytes, bytes.length);
                LogUtils.error("data.length {}", bytes.length);
                // Logs the data in chunks of at most 1000 bytes; 2500 bytes gives ranges 0-1000,
                // 1000-2000 and 2000-2500, while an exact multiple ends with one empty range.
                for (int i = 0; i < (bytes.length / 1000 + 1); i++) {
                    int start = i * 1000;
                    int end = (i + 1) * 1000;
                    end = (end > bytes.length) ? bytes.length : end;
                    LogUtils.error("start {}; end {}", start, end);
                    LogUtils.error("print data {}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(bytes, start, end)));
                }

                if (ret != bytes.length) {
                    onFrameListener.onCommResult(-1, null);
                    return;
                }
                long time = System.currentTimeMillis();
                // Polls for up to ten seconds; when nothing arrives, status[0] stays 0 and the job
                // is reported as successful.
                while (System.currentTimeMillis() - time < 10000) {
                    ret = comm.commRead(status, status.length);
                    if (ret > 0) {
                        LogUtils.debug("commRead ret {}", ret);
                        break;
                    }
                }
                // Only the first reply byte is checked; these three values give -1005, and any
                // other value gives 0.
                if ((status[0] == 0x16) || (status[0] == 0x72) || (status[0] == 0x32)) {
                    ret = -1005;
                } else {
                    ret = 0;
                }
                onFrameListener.onCommResult(ret, null);
            }
        }.start();
        return 0;
    }

    public int getStatus() {
        byte[] StatusCMD = new byte[]{0x10, 0x04, 0x04};
        int readLen = 0;
        // Only the first byte of up to four read is checked.
        byte[] res = new byte[4];
        byte status = 0;
        LogUtils.debug("Enter getStatus");
        if (isDeviceClosed()) {
            return -1;
        }
        // Clearing first stops stale bytes from an earlier reply being read as this status.
        mCommInterface.commClearBuffer();
        int ret = mCommInterface.commWrite(StatusCMD, StatusCMD.length);
        if (ret != StatusCMD.length) {
            LogUtils.error("getStatus | commWrite = {}", ret);
            return -1;
        }
        long time = System.currentTimeMillis();
        // Polls for up to one second; with no reply, status stays 0 and the method returns 0.
        while (System.currentTimeMillis() - time < 1000) {
            readLen = mCommInterface.commRead(res, res.length);
            if (readLen > 0) {
                status = res[0];
                break;
            }
        }

        LogUtils.debug("getStatus status {}",String.format("0x%02X", status));

        if ((status == 0x16) || (status == 0x72) || (status == 0x32)) {
            ret = -1005;
        } else {
            ret = 0;
        }
        return ret;
    }

}
