/*
 * Callback pair used by DesfireHandler's listener-based authenticate overloads; one method returns
 * bytes and the other an int.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public interface DesfireAuthenticationListener {
    byte[] authenticateRndB(byte[] a0, int a1);
    int authenticateRndAB(byte[] a0, int a1);
}
