/*
 * Dot-matrix fonts named by family, optional BOLD and a width-by-height size in dots.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public enum DotMatrixFontEnum {
    ASC_SONG_8X16, ASC_SONG_BOLD_8X16, ASC_SONG_12X24, ASC_SONG_BOLD_12X24, ASC_SONG_16X24, ASC_SONG_BOLD_16X24, ASC_SONG_16X32, ASC_SONG_BOLD_16X32, ASC_SONG_16X48, ASC_SONG_BOLD_16X48, ASC_MYuen_12X24, ASC_MYuen_BOLD_12X24, ASC_MYuen_16X24, ASC_MYuen_BOLD_16X24, ASC_MYuen_16X32, ASC_MYuen_BOLD_16X32, ASC_MYuen_16X48, ASC_MYuen_BOLD_16X48, ASC_SONG_24X48, ASC_SONG_BOLD_24X48, ASC_MYuen_BOLD_20X32, ASC_SONG_BOLD_28X48, ASC_SONG_BOLD_16X16;

    /** Glyph width in dots, as the name gives it (WxH). */
    public int getWidth() {
        // The greedy .* reaches the last underscore, so ASC_MYuen_BOLD_20X32 gives 20 and
        // ASC_SONG_12X24 gives 12. A name not ending in digits, X and digits would reach parseInt
        // whole and throw NumberFormatException.
        return Integer.parseInt(name().replaceAll(".*_(\\d+)X\\d+$", "$1"));
    }
}
