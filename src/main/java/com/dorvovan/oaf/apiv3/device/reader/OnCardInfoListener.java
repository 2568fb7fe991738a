/*
 * Declares the listener type that searchCard takes; it has no methods of its own.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public interface OnCardInfoListener {
}
