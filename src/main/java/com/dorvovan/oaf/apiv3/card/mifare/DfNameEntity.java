package com.dorvovan.oaf.apiv3.card.mifare;

public class DfNameEntity {
    public int aid;
    public int isoFid;
    public int dfName;
}
