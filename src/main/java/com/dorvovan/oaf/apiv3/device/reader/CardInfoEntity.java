package com.dorvovan.oaf.apiv3.device.reader;

public class CardInfoEntity {
    public CardSlotTypeEnum cardExistslot;
    public boolean isICC;
    private String csn;
    private String tk2;
    private boolean iCC;
    private int serviceCode;
    private int expiredDate;
    private int cardNo;
    public void setCsn(String a0) { this.csn = a0; }
    public void setTk2(String a0) { this.tk2 = a0; }
    public void setICC(boolean a0) { this.iCC = a0; }
    public void setCardExistslot(CardSlotTypeEnum a0) { this.cardExistslot = a0; }
    public void setServiceCode(int a0) { this.serviceCode = a0; }
    public void setExpiredDate(int a0) { this.expiredDate = a0; }
    public void setCardNo(int a0) { this.cardNo = a0; }
}
