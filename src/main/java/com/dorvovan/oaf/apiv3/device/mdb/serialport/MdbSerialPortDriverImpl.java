/*
 * Drives the MDB serial port through the native Ddi general interface, framing each open, close,
 * write and read as a command code plus big-endian int fields. The public methods check their
 * input and hand off to private helpers. These helpers build the request buffer, make the native
 * call and turn a nonzero native return into a fixed negative error code. The slot chosen by
 * mdbOpen is kept in a static field that later writes, reads and closes use, so mdbOpen must run
 * first to select master or slave; until it does, slave slot 2 is used.
 */
package com.dorvovan.oaf.apiv3.device.mdb.serialport;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

public class MdbSerialPortDriverImpl implements MdbSerialPortDriver {
    /**
     * Size of the reply buffer given to the native call by open, close and write; read uses the
     * caller's buffer instead.
     */
    private static final int MDB_MAX_BUF = 128;
    private static final int MGR_MDB_OPEN = 0x6C70;
    private static final int MGR_MDB_CLOSE = 0x6C71;
    private static final int MGR_MDB_WRITE = 0x6C72;
    private static final int MGR_MDB_READ = 0x6C73;
    private static final int MGR_MDB_CLEAR = 0x6C74;
    private static final int MGR_MDB_IOCTL = 0x6C75;

    private static final int mSlotMaster = 0;
    private static final int mSlotSlave = 2;
    /**
     * Static and shared by all instances, so opening in one mode redirects every other instance as
     * well.
     */
    private static int mMdbSlot = mSlotSlave;

    MdbSerialPortDriverImpl(Context context) {
    }

    /**
     * Big-endian split: 2 becomes {0,0,0,2} and 0x0102 becomes {0,0,1,2}.
     */
    private byte[] IntToByte(int data) {
        byte[] int_buf = new byte[4];
        int_buf[0] = (byte)((data >> 24) & 0xff);
        int_buf[1] = (byte)((data >> 16) & 0xff);
        int_buf[2] = (byte)((data >> 8) & 0xff);
        int_buf[3] = (byte)(data & 0xff);
        return int_buf;
    }

    private int spi_ddi_mgr_mdb_open(int nSlot) {
        int nCmd = MGR_MDB_OPEN;
        byte[] wbuf = IntToByte(nSlot);
        int[] rLen = new int[1];
        byte[] rbuf = new byte[MDB_MAX_BUF];
        int[] rStatus = new int[1];
        int wlen = wbuf.length;
        int ret = Ddi.ddi_general_interface(nCmd, wlen, wbuf, rLen, rbuf, rStatus);
        if (ret != 0) {
            LogUtils.debug("spi_ddi_mgr_mdb_open failed, ret:" + ret);
            // Any nonzero native return maps to -4001; on success the native 0 is returned.
            return -4001;
        }
        return ret;
    }

    private int spi_ddi_mgr_mdb_close(int nSlot) {
        int nCmd = MGR_MDB_CLOSE;
        byte[] wbuf = IntToByte(nSlot);
        int[] rLen = new int[1];
        byte[] rbuf = new byte[MDB_MAX_BUF];
        int[] rStatus = new int[1];
        int wlen = wbuf.length;
        int ret = Ddi.ddi_general_interface(nCmd, wlen, wbuf, rLen, rbuf, rStatus);
        if (ret != 0) {
            LogUtils.debug("spi_ddi_mgr_mdb_close, ret:" + ret);
            return -4005;
        }
        return 0;
    }

    /**
     * Joins the arrays in argument order into one new array; a null argument throws
     * NullPointerException.
     */
    private byte[] byteMergerAll(byte[]... args) {
        int length_byte = 0;
        for (byte[] b : args) {
            length_byte += b.length;
        }
        byte[] all_byte = new byte[length_byte];
        int countLength = 0;
        for (byte[] b : args) {
            System.arraycopy(b, 0, all_byte, countLength, b.length);// 按顺序将每个数组放入容器中
            countLength += b.length;
        }
        return all_byte;
    }

    private int spi_ddi_mgr_mdb_write(int nSlot, byte[] buf) {
        if (buf == null || buf.length == 0) {
            return -2;
        }

        int nCmd = MGR_MDB_WRITE;
        byte[] slotArray = IntToByte(nSlot);
        byte[] wlenArray = IntToByte(buf.length);
        // A write request is the slot (4 bytes), then the data length (4 bytes), then the data, so
        // 3 data bytes make an 11-byte request.
        byte[] wbuf = byteMergerAll(slotArray, wlenArray, buf);
        int[] rLen = new int[1];
        byte[] rbuf = new byte[MDB_MAX_BUF];
        int[] rStatus = new int[1];
        int wlen = wbuf.length;
        int ret = Ddi.ddi_general_interface(nCmd, wlen, wbuf, rLen, rbuf, rStatus);
        if (ret != 0) {
            LogUtils.debug("spi_ddi_mgr_mdb_write, ret:" + ret);
            return -4002;
        }
        return 0;
    }

    private int spi_ddi_mgr_mdb_read(int nSlot, byte[] rbuf) {
        int nCmd = MGR_MDB_READ;
        byte[] slotArray = IntToByte(nSlot);
        // The caller's buffer length is sent as the most to read, and the native call fills that
        // same buffer directly.
        byte[] wlenArray = IntToByte(rbuf.length);
        byte[] wbuf = byteMergerAll(slotArray, wlenArray);
        int[] rLen = new int[1];
        int[] rStatus = new int[1];
        int wlen = wbuf.length;
        int ret = Ddi.ddi_general_interface(nCmd, wlen, wbuf, rLen, rbuf, rStatus);
        if (ret != 0) {
            LogUtils.debug("spi_ddi_mgr_mdb_read, ret:" + ret);
            // A failed read returns -4002, the same code as a failed write.
            return -4002;
        }
        // On success the byte count comes from rLen, not from the buffer size.
        return rLen[0];
    }

    /*********************************************************************
     *函 数 名: mdbOpen
     *功能描述: mdb 通信打开 slot : 0 master, slot : 2 slave
     *输入参数: mdb 模式
     *输出参数:
     *返 回 值: 0 成功，其他 失败
     **********************************************************************/
    @Override
    public int mdbOpen(MdbModeEnum mdbMode) {
        if (mdbMode == null) {
            return -2;
        }
        // Any mode other than MDB_MODE_MASTER selects the slave slot.
        if (mdbMode == MdbModeEnum.MDB_MODE_MASTER) {
            mMdbSlot = mSlotMaster;
        } else {
            mMdbSlot = mSlotSlave;
        }
        LogUtils.debug("mdbOpen, mdbMode:" + mdbMode);
        LogUtils.debug("mdbOpen, mMdbSlot:" + mMdbSlot);
        return spi_ddi_mgr_mdb_open(mMdbSlot);
    }

    /*********************************************************************
     *函 数 名: mdbMergerWrite
     *功能描述: mdb 写命令
     *输入参数: buf data to write
     *输出参数:
     *返 回 值: 0 success, or {@link SdkResult}
     **********************************************************************/
    @Override
    public int mdbMergerWrite(byte[] buf) {
        if (buf == null || buf.length == 0) {
            return -2;
        }

        int index = 0;
        int len = buf.length;
        // Each data byte is preceded by a mode byte, which doubles the length: 1 before the last
        // byte and 0 before the others, so {0x10,0x20} becomes {0,0x10,1,0x20}.
        byte[] wbuf = new byte[len * 2];
        LogUtils.debug("mdbMergerWrite:" + ByteUtils.byteArray2HexString(buf));
        for (int i = 0; i < len; i++) {
            if (i == (len - 1)) {
                wbuf[index++] = 1;
            } else {
                wbuf[index++] = 0;
            }
            wbuf[index++] = buf[i];
        }
        return spi_ddi_mgr_mdb_write(mMdbSlot, wbuf);
    }

    /*********************************************************************
     *函 数 名: mdbWrite
     *功能描述: mdb 写命令
     *输入参数: buf data to write
     *输出参数:
     *返 回 值: 0 success, or {@link SdkResult}
     **********************************************************************/
    @Override
    public int mdbWrite(byte[] buf) {
        if (buf == null || buf.length == 0) {
            return -2;
        }
        LogUtils.debug("mdbWrite buf:{} ", ByteUtils.byteArray2HexString(buf));
        // The data is sent as is, with no mode bytes added.
        return spi_ddi_mgr_mdb_write(mMdbSlot, buf);
    }

    /*********************************************************************
     *函 数 名: mdbRead
     *功能描述: mdb 读命令
     *输入参数:
     *输出参数: 读取的数据
     *返 回 值: 读取的字节数, or {@link SdkResult}
     **********************************************************************/
    @Override
    public int mdbRead(byte[] buf) {
        if (buf == null || buf.length == 0) {
            return -2;
        }
        LogUtils.debug("mdbRead ");
        return spi_ddi_mgr_mdb_read(mMdbSlot, buf);
    }

    /*********************************************************************
     *函 数 名: mdbClose
     *功能描述: mdb 通信关闭
     *输入参数:
     *输出参数:
     *返 回 值: 0 success, or {@link SdkResult}
     **********************************************************************/
    @Override
    public int mdbClose() {
        LogUtils.debug("mdbClose");
        // Closes whichever slot mdbOpen last selected, or slot 2 if it was never called.
        return spi_ddi_mgr_mdb_close(mMdbSlot);
    }

}
