/*
 * Lists the group modes that the Sm3GroupModeEnum overload of sm3Hash takes.
 */
package com.dorvovan.oaf.apiv3.hsm;

public enum Sm3GroupModeEnum {
    SM3_TOTAL, SM3_FIRST, SM3_LAST, SM3_MID
}
