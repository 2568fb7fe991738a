package com.dorvovan.oaf.apiv3;

/**
 * Plain holder of one version string per EMV kernel: first the contact and contactless level 1
 * kernels, then the contact kernel and one field per contactless scheme. All fields are null until
 * set.
 */
public class EmvKernelVersionInfo {
    public String emvContactL1KernelVersion;
    public String emvContactlessL1KernelVersion;
    public String emvContactKernelVersion;
    public String emvPayPassKernelVersion;
    public String emvPayWaveKernelVersion;
    public String emvJcbKernelVersion;
    public String emvExpressPayKernelVersion;
    public String emvDiscoverKernelVersion;
    public String emvUnionPayKernelVersion;
    public String emvRupayKernelVersion;
    public String emvPureKernelVersion;
    public String emvMirKernelVersion;
}
