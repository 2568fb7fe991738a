/*
 * Names where a data item comes from: the kernel or the card.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvDataSourceEnum {
    FROM_KERNEL, FROM_CARD
}
