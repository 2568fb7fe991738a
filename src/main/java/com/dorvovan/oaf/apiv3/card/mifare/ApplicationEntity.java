/*
 * Read-only settings for DesfireHandler.createApplication: key type, an int aid, the master key
 * setting and the number of keys. It also holds a dfName and an isoFid, each beside its own
 * boolean, supFid and supIsoFid.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public class ApplicationEntity {
    private KeyTypeEnum keyType;
    private byte[] dfName;
    private boolean supFid;
    private boolean supIsoFid;
    private int aid;
    private int masterKeySetting;
    private int numberOfKey;
    private int isoFid;
    public KeyTypeEnum getKeyType() { return null; }
    public byte[] getDfName() { return dfName; }
    public boolean isSupFid() { return supFid; }
    public boolean isSupIsoFid() { return supIsoFid; }
    public int getAid() { return aid; }
    public int getMasterKeySetting() { return masterKeySetting; }
    public int getNumberOfKey() { return numberOfKey; }
    public int getIsoFid() { return isoFid; }
}
