/*
 * Per-line print options for the Printer.appendPrnStr overloads: bold, underline, marginLeft and X
 * and Y zoom. Each starts as false or 0 until its setter is called.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public class LineOptionEntity {
    private boolean bold;
    private boolean underline;
    private int marginLeft;
    private boolean zoomX;
    private boolean zoomY;
    public void setBold(boolean a0) { this.bold = a0; }
    public boolean isUnderline() { return underline; }
    public int getMarginLeft() { return marginLeft; }
    public boolean isBold() { return bold; }
    public boolean isZoomX() { return zoomX; }
    public boolean isZoomY() { return zoomY; }
    public void setZoomX(boolean a0) { this.zoomX = a0; }
    public void setZoomY(boolean a0) { this.zoomY = a0; }
    public void setUnderline(boolean a0) { this.underline = a0; }
    public void setMarginLeft(int a0) { this.marginLeft = a0; }
}
