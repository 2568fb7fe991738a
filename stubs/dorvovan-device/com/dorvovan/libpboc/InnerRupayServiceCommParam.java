// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc;

public class InnerRupayServiceCommParam {
    public byte[] serviceId;
    public byte[] serviceQualifier;
    public byte[] serviceData;
    public byte serviceDataLen;
    public byte[] PRMissKey;
}
