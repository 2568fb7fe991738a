/*
 * Card info holder returned by Rf15693CardHandler.getCardInfo. The implementation fills in
 * infoFlag, cardUid, dsfid, afi, totalBlockNum, singleBlockSize and icReference through the
 * setters.
 */
package com.dorvovan.oaf.apiv3.card.rf15693;

public class Rf15693CardEntity {
    private byte infoFlag;
    private byte[] cardUid;
    private byte dsfid;
    private byte afi;
    private int totalBlockNum;
    private int singleBlockSize;
    private byte icReference;
    public void setInfoFlag(byte a0) { this.infoFlag = a0; }
    public void setCardUid(byte[] a0) { this.cardUid = a0; }
    public void setDsfid(byte a0) { this.dsfid = a0; }
    public void setAfi(byte a0) { this.afi = a0; }
    public void setTotalBlockNum(int a0) { this.totalBlockNum = a0; }
    public void setSingleBlockSize(int a0) { this.singleBlockSize = a0; }
    public void setIcReference(byte a0) { this.icReference = a0; }
}
