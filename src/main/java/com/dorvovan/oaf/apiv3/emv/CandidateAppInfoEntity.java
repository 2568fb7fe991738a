/*
 * Mutable holder of six public int fields plus byte array rfu, null until set.
 */
package com.dorvovan.oaf.apiv3.emv;

public class CandidateAppInfoEntity {
    public int aid;
    public int icti;
    public int langPrefer;
    public int priority;
    public int preferName;
    public int appLabel;
    public byte[] rfu;
}
