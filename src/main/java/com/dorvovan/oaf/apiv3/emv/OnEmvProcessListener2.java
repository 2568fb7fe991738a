package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import java.util.List;

public class OnEmvProcessListener2 {
    public void onFinish(int a0, Object a1) { }
    public void onSelApp(List<String> a0, List<CandidateAppInfoEntity> a1, boolean a2) { }
    public void onConfirmCardNo(CardInfoEntity a0) { }
    public void onCardHolderInputPin(boolean a0, int a1) { }
    public void onOnlineProc() { }
    public void onContactlessTapCardAgain() { }
    public void onTransInitBeforeGPO() { }
    public void onFinish(int a0, EmvProcessResultEntity a1) { }
    public void onPrompt(PromptEnum a0) { }
    public void onRemoveCard() { }
}
