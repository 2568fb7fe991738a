package com.dorvovan.oaf.apiv3.device.printer;

public class FontEntity {
    private boolean bold;
    private DotMatrixFontEnum ascFont;
    private boolean zoomX;
    private boolean zoomY;
    private int font;
    public boolean isBold() { return bold; }
    public DotMatrixFontEnum getAscFont() { return ascFont; }
    public void setAscFont(DotMatrixFontEnum a0) { this.ascFont = a0; }
    public boolean isZoomX() { return zoomX; }
    public boolean isZoomY() { return zoomY; }
    public int getFont() { return font; }
    public void setBold(boolean a0) { this.bold = a0; }
}
