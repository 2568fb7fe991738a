/*
 * Lists the quick-pass schemes that EmvTransDataEntity.qpassSupport can name.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum QpassEnum {
    QPBOC, PAYWAVE, PAYPASS, AMEX, DISCOVER, JCB
}
