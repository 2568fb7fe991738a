/*
 * A second callback set for the EMV process. It shares the selection, card-number, PIN, online,
 * prompt, removal and finish callbacks with OnEmvProcessListener and adds tap-again and before-GPO
 * init callbacks.
 */
package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import java.util.List;

public interface OnEmvProcessListener2 {
    void onSelApp(List<String> a0, List<CandidateAppInfoEntity> a1, boolean a2);
    void onConfirmCardNo(CardInfoEntity a0);
    void onCardHolderInputPin(boolean a0, int a1);
    void onOnlineProc();
    void onContactlessTapCardAgain();
    void onTransInitBeforeGPO();
    void onFinish(int a0, EmvProcessResultEntity a1);
    void onPrompt(PromptEnum a0);
    void onRemoveCard();
}
