/*
 * Holds one scheme's contact QPS flag and contact no-CVM limit for EmvTransConfigurationEntity.
 */
package com.dorvovan.oaf.apiv3.emv;

public class VisaTransDataEntity {
    private boolean supportContactQPS;
    private String contactNoCvmLimit;
    public boolean isSupportContactQPS() { return supportContactQPS; }
    public String getContactNoCvmLimit() { return null; }
}
