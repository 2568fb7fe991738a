/*
 * Holds one line of a printable receipt, which is a styled title/value text pair, a line flagged
 * by hasLine, or a bitmap. Each constructor sets only its own arguments and leaves the other
 * fields at their defaults: empty strings, false flags, a null font and font size 0.
 * setInverseBlock returns this, so it can be chained right after a constructor.
 */
package net.garlavo.receipt_module;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class PrintableLine {

    private String title = "";
    private String value = "";
    private Typeface font;
    private boolean border = false;
    private boolean bold = false;
    private boolean box = false;
    private boolean hasLine = false;
    private boolean isBitmap = false;
    private Bitmap bitmap = null;
    /**
     * 0 means no size was given. Only the six-argument text constructor sets it, and no setter
     * exists.
     */
    private int fontSize = 0;

    private boolean inverseBlock = false;

    /**
     * Image line: title and value stay empty strings and every style flag stays false.
     */
    public PrintableLine(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.isBitmap = true;
    }

    public PrintableLine(String title, String value, Typeface font, boolean border, boolean bold, int fontSize) {
        this.title = title;
        this.value = value;
        this.font = font;
        this.border = border;
        this.bold = bold;
        this.fontSize = fontSize;
    }

    /**
     * Same as the six-argument form, except fontSize keeps its default of 0.
     */
    public PrintableLine(String title, String value, Typeface font, boolean border, boolean bold) {
        this.title = title;
        this.value = value;
        this.font = font;
        this.border = border;
        this.bold = bold;
    }

    /**
     * Line with no text or font, carrying only the hasLine flag.
     */
    public PrintableLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public PrintableLine(String title, String value, boolean border) {
        this.title = title;
        this.value = value;
        this.border = border;
    }

    /**
     * The only constructor that sets box; font stays null here.
     */
    public PrintableLine(String title, String value, boolean border, boolean box, boolean hasLine) {
        this.title = title;
        this.value = value;
        this.border = border;
        this.box = box;
        this.hasLine = hasLine;
    }

    public PrintableLine(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Typeface getFont() {
        return font;
    }

    public void setFont(Typeface font) {
        this.font = font;
    }

    public boolean isBorder() {
        return border;
    }

    public void setBorder(boolean border) {
        this.border = border;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isBox() {
        return box;
    }

    public void setBox(boolean box) {
        this.box = box;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public boolean isBitmap() {
        return isBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Changes only the isBitmap flag and leaves the stored bitmap as it is. The Bitmap overload
     * below likewise leaves the flag unchanged, so the two must be kept in step by the caller.
     */
    public void setBitmap(boolean bitmap) {
        isBitmap = bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isInverseBlock() {
        return inverseBlock;
    }

    public PrintableLine setInverseBlock(boolean inverseBlock) {
        this.inverseBlock = inverseBlock;
        return this;
    }
}
