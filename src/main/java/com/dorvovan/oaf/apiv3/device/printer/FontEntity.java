/*
 * Font choice for Printer.appendPrnStr: a main font and an ascFont, with X and Y zoom fixed at
 * construction. ascFont and bold can be changed later.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public class FontEntity {
    private DotMatrixFontEnum font;
    private DotMatrixFontEnum ascFont;
    private boolean zoomX;
    private boolean zoomY;
    /**
     * bold is not a constructor argument, so it stays false until setBold is called.
     */
    private boolean bold;

    public FontEntity(DotMatrixFontEnum font, DotMatrixFontEnum ascFont, boolean zoomX, boolean zoomY) {
        this.font = font;
        this.ascFont = ascFont;
        this.zoomX = zoomX;
        this.zoomY = zoomY;
    }

    public DotMatrixFontEnum getFont() { return font; }
    public DotMatrixFontEnum getAscFont() { return ascFont; }
    public void setAscFont(DotMatrixFontEnum ascFont) { this.ascFont = ascFont; }
    public boolean isZoomX() { return zoomX; }
    public boolean isZoomY() { return zoomY; }
    public boolean isBold() { return bold; }
    public void setBold(boolean bold) { this.bold = bold; }
}
