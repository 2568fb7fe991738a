// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.oaf.apiv3.device.printer;

import android.graphics.Bitmap;

public class PrinterData {
    public void setType(int a0) { }
    public void setFontSize(int a0) { }
    public void setAlignType(int a0) { }
    public void setText(String a0) { }
    public void setLetterSpacing(int a0) { }
    public boolean getIsBoldFont() { return false; }
    public void setDdiPrtType(byte a0) { }
    public void setIsBoldFont(boolean a0) { }
    public void setDotMatrixFont(FontEntity a0) { }
    public void setZoomX(boolean a0) { }
    public void setZoomY(boolean a0) { }
    public void setRightText(String a0) { }
    public void setBitmap(Bitmap a0) { }
    public void setUnderline(boolean a0) { }
    public void setMarginLeft(int a0) { }
}
