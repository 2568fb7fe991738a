/*
 * Declares the PinPad type, which has no members.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public class PinPad {
}
