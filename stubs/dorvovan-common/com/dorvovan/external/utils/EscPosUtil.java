// Small working replacement for the vendor SDK's ESC/POS command builder: collects standard ESC/POS bytes.
package com.dorvovan.external.utils;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscPosUtil {
    public enum JUSTIFICATION { LEFT, CENTER, RIGHT }
    public enum HRI_POSITION { NOT_PRINT, ABOVE, BELOW, ABOVE_AND_BELOW }
    public enum FONT { FONTA, FONTB }
    public enum ENABLE { OFF, ON }
    public enum BARCODE_TYPE { BARCODE_UPC_A, BARCODE_UPC_E, BARCODE_JAN13, BARCODE_JAN8, BARCODE_CODE39, BARCODE_ITF, BARCODE_CODABAR, BARCODE_CODE93, BARCODE_CODE128 }

    private final Vector<Byte> command = new Vector<>();

    public Vector<Byte> getCommand() { return command; }

    public void addArrayToCommand(byte[] bytes) {
        for (byte b : bytes) command.add(b);
    }

    private void add(int... bytes) {
        for (int b : bytes) command.add((byte) b);
    }

    public void addInitializePrinter() { add(0x1B, 0x40); }

    public void addPrintAndFeedLines(byte n) { add(0x1B, 0x64, n); }

    public void addSetLineSpacing(byte n) { add(0x1B, 0x33, n); }

    public void addSelectJustification(JUSTIFICATION j) { add(0x1B, 0x61, j.ordinal()); }

    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        add(0x1B, 0x21, font.ordinal() | emphasized.ordinal() << 3 | doubleHeight.ordinal() << 4 | doubleWidth.ordinal() << 5 | underline.ordinal() << 7);
    }

    public void addText(String text, String charsetName) {
        addArrayToCommand(text.getBytes(Charset.forName(charsetName)));
    }

    public void addSetBarcodeHeight(byte n) { add(0x1D, 0x68, n); }

    public void addSetBarcodeWidth(byte n) { add(0x1D, 0x77, n); }

    public void addSelectPrintingPositionForHRICharacters(HRI_POSITION p) { add(0x1D, 0x48, p.ordinal()); }

    /** Code set B content of a CODE128 barcode: the "{B" prefix, then the text. */
    public String genCodeB(String content) { return "{B" + content; }

    private void barcode(int m, String data) {
        byte[] d = data.getBytes(Charset.forName("US-ASCII"));
        add(0x1D, 0x6B, m, d.length);
        addArrayToCommand(d);
    }

    public void addUPCA(String d) { barcode(65, d); }
    public void addUPCE(String d) { barcode(66, d); }
    public void addEAN13(String d) { barcode(67, d); }
    public void addEAN8(String d) { barcode(68, d); }
    public void addCODE39(String d) { barcode(69, d); }
    public void addITF(String d) { barcode(70, d); }
    public void addCODABAR(String d) { barcode(71, d); }
    public void addCODE93(String d) { barcode(72, d); }
    public void addCODE128(String d) { barcode(73, d); }

    public void addSelectSizeOfModuleForQRCode(byte n) { add(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, n); }

    public void addSelectErrorCorrectionLevelForQRCode(byte n) { add(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, n); }

    public void addStoreQRCodeData(String content) {
        byte[] d = content.getBytes(Charset.forName("UTF-8"));
        int len = d.length + 3;
        add(0x1D, 0x28, 0x6B, len & 0xFF, len >> 8, 0x31, 0x50, 0x30);
        addArrayToCommand(d);
    }

    public void addPrintQRCode() { add(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30); }
}
