/*
 * Groups limit settings for one appProgID: check flags, an option for the zero-amount check, three
 * limits kept as byte arrays, and a drlSupport flag. There are no setters or constructor, so a new
 * instance reads null arrays, 0 and false. The byte-array getters hand out the stored array
 * itself, not a copy, so a caller that writes into a returned array changes this object.
 */
package com.dorvovan.oaf.apiv3.emv;

public class DynamicReaderLimitEntity {
    private byte[] appProgID;
    private boolean statusCheck;
    private boolean authOfZeroCheck;
    private int authOfZeroCheckOption;
    private boolean readerContactlessTransLimitCheck;
    private boolean readerCVMReqLimitCheck;
    private boolean readerContactlessFloorLimitCheck;
    private byte[] readerContactlessTransLimit;
    private byte[] readerCVMReqLimit;
    private byte[] readerContactlessFloorLimit;
    private boolean drlSupport;
    public byte[] getAppProgID() { return appProgID; }
    public boolean isStatusCheck() { return false; }
    public boolean isAuthOfZeroCheck() { return false; }
    public int getAuthOfZeroCheckOption() { return authOfZeroCheckOption; }
    public boolean isReaderContactlessTransLimitCheck() { return false; }
    public boolean isReaderCVMReqLimitCheck() { return false; }
    public boolean isReaderContactlessFloorLimitCheck() { return false; }
    public byte[] getReaderContactlessTransLimit() { return readerContactlessTransLimit; }
    public byte[] getReaderCVMReqLimit() { return readerCVMReqLimit; }
    public byte[] getReaderContactlessFloorLimit() { return readerContactlessFloorLimit; }
    public boolean isDrlSupport() { return drlSupport; }
}
