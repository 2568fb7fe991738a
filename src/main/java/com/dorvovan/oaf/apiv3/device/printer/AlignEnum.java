/*
 * Left, center or right alignment, used by Printer and NumberKeyborad.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public enum AlignEnum {
    LEFT, CENTER, RIGHT
}
