package com.dorvovan.oaf.apiv3;

public class DeviceInfo {
    public String sn;
    public int ksn;
    public String osVer;
    public String model;
    public String firmWareVer;
    public int kernelVer;
    public String sdkVer;
    public String vendor;
    public int isSupportGM;
    public int emvKernelVersionInfo;
    public int firmWareFullVersion;
}
