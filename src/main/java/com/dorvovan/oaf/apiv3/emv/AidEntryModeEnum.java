/*
 * Three entry modes: contact, contactless, or both, with ordinals 0 to 2.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum AidEntryModeEnum {
    AID_ENTRY_CONTACT, AID_ENTRY_CONTACTLESS, AID_ENTRY_CONTACT_CONTACTLESS
}
