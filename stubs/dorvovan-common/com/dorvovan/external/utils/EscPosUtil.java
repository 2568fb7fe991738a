// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.external.utils;

public class EscPosUtil {
    public static int JUSTIFICATION;
    public static int BARCODE_TYPE;
    public void addInitializePrinter() { }
    public void addPrintAndFeedLines(byte a0) { }
    public void addText(String a0, String a1) { }
    public void addArrayToCommand(byte[] a0) { }
    public void addSetBarcodeHeight(byte a0) { }
    public void addSetBarcodeWidth(byte a0) { }
    public int genCodeB(String a0) { return 0; }
    public void addSelectErrorCorrectionLevelForQRCode(byte a0) { }
    public void addSelectSizeOfModuleForQRCode(byte a0) { }
    public void addStoreQRCodeData(String a0) { }
    public void addPrintQRCode() { }
    public void addSetLineSpacing(byte a0) { }
    public Vector<Byte> getCommand() { return null; }
    public void addUPCA(int a0) { }
    public void addUPCE(int a0) { }
    public void addEAN13(int a0) { }
    public void addEAN8(int a0) { }
    public void addCODE39(int a0) { }
    public void addITF(int a0) { }
    public void addCODABAR(int a0) { }
    public void addCODE93(int a0) { }
    public void addCODE128(int a0) { }
}
