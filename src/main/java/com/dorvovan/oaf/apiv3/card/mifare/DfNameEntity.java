/*
 * One entry returned by DesfireHandler.getDfNames: aid, isoFid and dfName bytes.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public class DfNameEntity {
    public byte[] aid;
    public byte[] isoFid;
    public byte[] dfName;
}
