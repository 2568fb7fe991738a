package com.dorvovan.oaf.apiv3.emv;

public class DynamicReaderLimitEntity {
    private byte[] appProgID;
    private int statusCheck;
    private int authOfZeroCheck;
    private int authOfZeroCheckOption;
    private int readerContactlessTransLimitCheck;
    private int readerCVMReqLimitCheck;
    private int readerContactlessFloorLimitCheck;
    private byte[] readerContactlessTransLimit;
    private byte[] readerCVMReqLimit;
    private byte[] readerContactlessFloorLimit;
    private boolean drlSupport;
    public byte[] getAppProgID() { return appProgID; }
    public int isStatusCheck() { return statusCheck; }
    public int isAuthOfZeroCheck() { return authOfZeroCheck; }
    public int getAuthOfZeroCheckOption() { return authOfZeroCheckOption; }
    public int isReaderContactlessTransLimitCheck() { return readerContactlessTransLimitCheck; }
    public int isReaderCVMReqLimitCheck() { return readerCVMReqLimitCheck; }
    public int isReaderContactlessFloorLimitCheck() { return readerContactlessFloorLimitCheck; }
    public byte[] getReaderContactlessTransLimit() { return readerContactlessTransLimit; }
    public byte[] getReaderCVMReqLimit() { return readerCVMReqLimit; }
    public byte[] getReaderContactlessFloorLimit() { return readerContactlessFloorLimit; }
    public boolean isDrlSupport() { return drlSupport; }
}
