/*
 * Collects what a card search reports about one card: the slot it sits in, whether it is an ICC,
 * and csn, tk2, card number, expiry date and service code. Values go in only through the setters.
 * cardExistslot and isICC are public fields; the five strings are private and have no getters.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public class CardInfoEntity {
    public CardSlotTypeEnum cardExistslot;
    public boolean isICC;
    private String csn;
    private String tk2;
    private String cardNo;
    private String expiredDate;
    private String serviceCode;

    public void setCardExistslot(CardSlotTypeEnum slot) { this.cardExistslot = slot; }
    public void setICC(boolean icc) { this.isICC = icc; }
    public void setCsn(String csn) { this.csn = csn; }
    public void setTk2(String tk2) { this.tk2 = tk2; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public void setExpiredDate(String expiredDate) { this.expiredDate = expiredDate; }
    public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
}
