/*
 * Receives the steps of an EMV process as callbacks: amount request, application selection from
 * candidate lists, EC switch, card number confirmation, PIN entry, certificate check, online
 * processing, card re-read, the after-final-selection hook, prompts, card removal, and onFinish
 * with an int code and an EmvProcessResultEntity.
 */
package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import java.util.List;

public interface OnEmvProcessListener {
    void onRequestAmount();
    void onSelApp(List<String> a0, List<CandidateAppInfoEntity> a1, boolean a2);
    void onConfirmEcSwitch();
    void onConfirmCardNo(CardInfoEntity a0);
    void onCardHolderInputPin(boolean a0, int a1);
    void onCertVerify(String a0, String a1);
    void onOnlineProc();
    void onReadCardAgain();
    void onAfterFinalSelectedApp();
    void onFinish(int a0, EmvProcessResultEntity a1);
    void onPrompt(PromptEnum a0);
    void onRemoveCard();
}
