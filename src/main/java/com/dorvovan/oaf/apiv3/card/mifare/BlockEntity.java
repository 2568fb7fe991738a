/*
 * Block request and result for M1CardHandler. blkNo, desBlkNo and operType go in as public fields,
 * and blkData or blkValue come back through setters.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public class BlockEntity {
    public int blkNo;
    public int desBlkNo;
    public M1CardOperTypeEnum operType;
    private byte[] blkData;
    private int blkValue;
    public void setBlkData(byte[] a0) { this.blkData = a0; }
    public void setBlkValue(int a0) { this.blkValue = a0; }
    public byte[] getBlkData() { return blkData; }
    public int getBlkValue() { return blkValue; }
}
