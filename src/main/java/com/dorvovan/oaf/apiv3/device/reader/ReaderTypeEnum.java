/*
 * Names the two reader choices setSearchReader accepts: INNER and OUTER.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public enum ReaderTypeEnum {
    INNER, OUTER
}
