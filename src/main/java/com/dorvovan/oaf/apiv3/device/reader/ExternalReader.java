/*
 * Drives an external contactless reader over serial port 0 through the Ddi com functions, using
 * ExternalComm to frame and exchange messages. The anonymous CommInterface adapts the
 * Ddi.ddi_com_* calls for ExternalComm, using the port and line settings set by initConCfg. Each
 * operation sends a payload that begins with a command byte (0x40 power on, 0x41 active, 0x43
 * power off, 0x42 APDU exchange) and passes the same two leading bytes to ExternalComm. powerOn
 * and exchangeApdu send, wait 100 ms for an ack, read and check the reply, then close the port.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.ExternalComm;
import com.dorvovan.external.comm.CommInterface;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrComAttr;

import java.util.Arrays;

public class ExternalReader {
    private CommInterface mCommInterface;
    private ExternalComm mReaderFrame;

    private static final int F900_COM = 0;
    private int mCom;
    private StrComAttr mComCfg = new StrComAttr();

    public ExternalReader() {
        // Must run before the interface is used, because commOpen reads mCom and mComCfg.
        initConCfg();

        mCommInterface = new CommInterface() {
            @Override
            public int commOpen() {
                return Ddi.ddi_com_open(mCom, mComCfg);
            }

            @Override
            public int commWrite(byte[] WriteData, int irscount) {
                return Ddi.ddi_com_write(mCom, WriteData, irscount);
            }

            @Override
            public int commRead(byte[] ReadData, int iRSLen) {
                // The driver's -1 becomes 0 (no data), other non-positive values become -1, and
                // positive counts pass through; e.g. a driver result of 0 returns -1.
                int ret = Ddi.ddi_com_read(mCom, ReadData, iRSLen);
                if (ret == -1) {
                    return 0;
                } else if (ret <= 0) {
                    return -1;
                }
                return ret;
            }

            @Override
            public void commClearBuffer() {
                Ddi.ddi_com_clear(mCom);
            }

            @Override
            public void commClose() {
                Ddi.ddi_com_close(mCom);
            }
        };

        mReaderFrame = new ExternalComm(mCommInterface);
    }

    /**
     * 波特率 38400 奇偶校验 无奇偶 数据位 8位 停止位 1位
     */
    private void initConCfg() {
        mComCfg.setBaud(38400);
        mComCfg.setParity(0);
        mComCfg.setDatabits(8);
        mComCfg.setStopbits(1);

        mCom = F900_COM;
    }

    public int powerOn(int timeoutMs, byte[] info) {
        byte[] Apdu = new byte[8];
        byte[] forStroutData = new byte[16];
        byte[] data = new byte[4];

        int offset = 0;
        Apdu[offset++] = 0x40;
        Apdu[offset++] = 0x03;

        // Only the two filled bytes are sent, 0x40 followed by 0x03, because of copyOf with
        // offset.
        int ret = mReaderFrame.sendFrameData((byte) 0x12, (byte)0xDB, Arrays.copyOf(Apdu, offset));
        if (ret != 0) {
            LogUtils.debug("sendFrameData err {}", ret);
            return -1;
        }

        if (mReaderFrame.receiveAckFrame(100) != 0) {
            LogUtils.debug("Ack err ");
            return -1;
        }

        // A nonzero result from the text frame is returned unchanged.
        ret = mReaderFrame.receiveTextFrame(timeoutMs, 12);
        LogUtils.debug("powerOn {}", ret);
        if (ret != 0) {
            return ret;
        }

        // ret is the byte count. The reply must start with 0x46; bytes 1 to 3 are logged as
        // cmdres, cid and bCardCNT, bytes 4 to 7 as data, and the last byte as sak.
        ret = mReaderFrame.receiveFrameData(forStroutData, timeoutMs);
        if (ret < 0) {
            LogUtils.debug("search ret = {}", ret);
        } else if (forStroutData[0] != 0x46) {
            ret = -1;
        } else{
            byte cmdres = forStroutData[1];
            byte cid = forStroutData[2];
            byte bCardCNT = forStroutData[3];
            System.arraycopy(forStroutData, 4, data, 0, 4);
            byte sak = forStroutData[ret - 1];

            LogUtils.debug("search status = {}, cid = {}, cardType = {}, sak = {}, data = {}",
                    cmdres, cid, bCardCNT, sak, ByteUtils.byteArray2HexString(data));

            // Example: ret 10 gives info[0] = 8, with info[1..8] holding reply bytes 2 to 9.
            info[0] = (byte) (ret - 2);
            // info must hold ret - 1 bytes: the length, then the response from its third byte. The
            // response buffer is 16 bytes, so at most 14 bytes are copied.
            System.arraycopy(forStroutData, 2, info, 1, ret - 2);
            ret = 0;
        }

        mCommInterface.commClose();
        return ret;
    }

    public int active() {
        byte[] Apdu = new byte[8];
        byte[] forStroutData = new byte[64];

        int offset = 0;
        Apdu[offset++] = 0x41;

        // Sends 0x41 and collects any reply into a 64-byte buffer with a 1 second timeout; the
        // reply is discarded and only the result code is returned.
        int ret = mReaderFrame.sectionFrameData((byte) 0x12, (byte)0xDB, Arrays.copyOf(Apdu, offset), forStroutData, 1000);
        LogUtils.debug("active {}", ret);

        return ret;
    }

    public int powerOff() {
        byte[] Apdu = {
            0x43,
        };

        // No response buffer is given, so only the result code of the 0x43 command is returned,
        // with a 500 ms timeout.
        int ret = mReaderFrame.sectionFrameData((byte) 0x12, (byte)0xDB, Apdu, null, 500);
        LogUtils.debug("powerOff {}", ret);

        return ret;
    }

    public int exchangeApdu(byte[] sAPDU, byte[] rAPDU, int[] rLen, int timeoutMs) {
        byte[] Apdu = new byte[384];
        byte[] forStroutData = new byte[256];

        int offset = 0;
        Apdu[offset++] = 0x42;
        Apdu[offset++] = 0x00;

        // The 384-byte buffer leaves room for a 382-byte APDU after the two header bytes; a longer
        // one throws ArrayIndexOutOfBoundsException.
        System.arraycopy(sAPDU, 0, Apdu, offset, sAPDU.length);
        offset += sAPDU.length;

        int ret = mReaderFrame.sendFrameData((byte) 0x12, (byte)0xDB, Arrays.copyOf(Apdu, offset));
        if (ret != 0) {
            LogUtils.debug("exchangeApdu err {}", ret);
            return -1;
        }

        if (mReaderFrame.receiveAckFrame(100) != 0) {
            LogUtils.debug("Ack err ");
            return -1;
        }

        ret = mReaderFrame.receiveFrameData(forStroutData, timeoutMs);
        if (ret < 0) {
            LogUtils.debug("search ret = {}", ret);
        } else if (forStroutData[0] != 0x42 || forStroutData[1] != 0x00) {
            ret = -1;
        } else {
            rLen[0] = ret - 3;
            System.arraycopy(forStroutData, 3, rAPDU, 0, ret - 3);
            LogUtils.debug("RAPDU = {}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(forStroutData, 3, ret)));
            ret = 0;
        }

        // The receive buffer is cleared before the port is closed, on both the success and the
        // reply-error paths.
        mCommInterface.commClearBuffer();
        mCommInterface.commClose();
        return ret;
    }


}
