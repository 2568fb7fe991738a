/*
 * Five gray levels; declaration order gives LEVEL_1 ordinal 0 and LEVEL_0 ordinal 1.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public enum GrayLevelEnum {
    LEVEL_1, LEVEL_0, LEVEL_2, LEVEL_3, LEVEL_4
}
