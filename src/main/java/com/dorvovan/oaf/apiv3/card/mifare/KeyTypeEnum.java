/*
 * Key type used by ApplicationEntity and by the DesfireHandler key-change calls.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public enum KeyTypeEnum {
    AES, TDES_192, DES_TDES_128
}
