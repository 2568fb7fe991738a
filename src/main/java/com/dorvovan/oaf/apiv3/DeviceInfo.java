package com.dorvovan.oaf.apiv3;

/**
 * Plain holder for device identity and version strings, a GM-support flag and an
 * EmvKernelVersionInfo.
 */
public class DeviceInfo {
    public String sn;
    public String ksn;
    public String osVer;
    public String model;
    public String firmWareVer;
    public String kernelVer;
    public String sdkVer;
    public String vendor;
    public boolean isSupportGM;
    public EmvKernelVersionInfo emvKernelVersionInfo;
    public String firmWareFullVersion;
}
