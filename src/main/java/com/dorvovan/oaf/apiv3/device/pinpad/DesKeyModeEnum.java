/*
 * Two-way choice between KEY_FIRST and KEY_LAST.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum DesKeyModeEnum {
    KEY_FIRST, KEY_LAST
}
