/*
 * Names the two channels, FROM_PICC and FROM_ICC, that EmvTransDataEntity keeps as its channel.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvChannelTypeEnum {
    FROM_PICC, FROM_ICC
}
