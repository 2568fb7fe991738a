// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc;

public class DynamicReaderLimitForExpressPay {
    public int enable;
    public int supportRCTLCheck;
    public int supportCVMLimitCheck;
    public int supportFloorLimitCheck;
    public byte[] appProgID;
    public byte transLimitlen;
    public byte[] transLimit;
    public byte CVMLimitlen;
    public byte[] CVMLimit;
    public byte FloorLimitlen;
    public byte[] FloorLimit;
}
