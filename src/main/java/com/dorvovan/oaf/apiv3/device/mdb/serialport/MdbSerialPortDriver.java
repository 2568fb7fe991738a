package com.dorvovan.oaf.apiv3.device.mdb.serialport;

/**
 * This interface provides an interface to operate the MDB serial port.
 *
 */
public interface MdbSerialPortDriver {
    /**
     * 打开mdb 串口
     *
     * @return 0 success, or {@link SdkResult}
     */
    public int mdbOpen(MdbModeEnum mdbMode);

    /**
     * 每字节前附加模式位（末字节为1）的特殊写指令
     *
     * @param buf data to write
     * @return 0 success, or {@link SdkResult}
     */
    public int mdbMergerWrite(byte[] buf);

    /**
     * 通用写指令，数据非断数据
     *
     * @return 0 success, or {@link SdkResult}
     */
    public int mdbWrite(byte[] buf);

    /**
     * 通用读指令
     *
     * @param buf data to read
     * @return number of bytes read, or {@link SdkResult}
     */
    public int mdbRead(byte[] buf);

    /**
     * 关闭mdb 串口
     *
     * @return 0 success, or {@link SdkResult}
     */
    public int mdbClose();

}
