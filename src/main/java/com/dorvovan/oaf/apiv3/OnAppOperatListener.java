/*
 * Listener interface whose single method receives one int result per call.
 */
package com.dorvovan.oaf.apiv3;

public interface OnAppOperatListener {
    void onOperatResult(int a0);
}
