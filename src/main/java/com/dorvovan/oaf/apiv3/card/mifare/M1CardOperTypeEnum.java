/*
 * Operation that BlockEntity.operType selects for operateBlock.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public enum M1CardOperTypeEnum {
    INCREMENT, DECREMENT
}
