/*
 * Bundles a result code, card details and the listener into an immutable value; all three fields
 * are final and set once in the constructor.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public class SlotResult {
    public final int result;
    public final CardInfoEntity cardInfo;
    public final OnCardInfoListener listener;

    public SlotResult(int result, CardInfoEntity cardInfo, OnCardInfoListener listener) {
        this.result = result;
        this.cardInfo = cardInfo;
        this.listener = listener;
    }
}
