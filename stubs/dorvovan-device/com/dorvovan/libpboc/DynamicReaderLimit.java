// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc;

public class DynamicReaderLimit {
    public byte appProgIDlen;
    public byte[] appProgID;
    public byte[] paywaveRCP;
    public byte[] paywaveTransLimit;
    public byte[] paywaveCVMLimit;
    public byte[] paywaveFloorLimit;
}
