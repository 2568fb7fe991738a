/*
 * Names the contactless and contact entry modes that EmvTransConfigurationEntity carries.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvEntryModeEnum {
    EMV_ENTRY_MODE_CONTACTLESS, EMV_ENTRY_MODE_CONTACT
}
