// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc;

import java.util.List;
import com.dorvovan.libpboc.callback.*;

public class EmvCore {
    private static final EmvCore INSTANCE = new EmvCore();
    public static EmvCore getInstance() { return INSTANCE; }
    public void init() { }
    /** No card is ever presented: the kernel ends the flow at once with a failure. */
    public int emvProcessFlow1(EmvTransData data, OnEmvCoreListener listener) { return -1; }
    public void setAppId(String a0) { }
    public void onSetSelAppResponse(int a0) { }
    public void onSetConfirmEcSwitchResponse(boolean a0) { }
    public void onSetConfirmCardNoResponse(boolean a0) { }
    public void onSetRequestAmountResponse(String amount) { }
    public void onSetPinInputResponse(boolean a0, boolean a1) { }
    public void onSetCertVerifyResponse(boolean a0) { }
    public void onSetReadCardAgainResponse(boolean a0) { }
    public void onSetAfterFinalSelectedAppResponse(boolean a0) { }
    public void onSetPromptResponse(boolean a0) { }
    public void onSetRemoveCardResponse() { }
    public void initUserSetTag() { }
    public void initEmvConfiguration() { }
    public void cancelTransaction() { }
    public void setTerminalAttribute(byte[] a0, int a1) { }
    public int setAid(byte[] a0, int a1) { return -1; }
    public int setPaywaveDrl(DynamicReaderLimit[] a0) { return -1; }
    public int setExpresspayDrl(DynamicReaderLimitForExpressPay[] a0, DynamicReaderLimitForExpressPay[] a1) { return -1; }
    public int setCapk(byte[] a0, int a1) { return -1; }
    public byte[] getIccReadTLV(byte[] a0, boolean a1) { return null; }
    public int setIccConfigTLV(byte[] a0, byte[] a1, int a2) { return -1; }
    public void clearLog() { }
    public int emvProcessFlow2(byte a0, byte[] a1, byte[] a2, byte[] a3) { return -1; }
    public void delAllAid() { }
    public void delAllCapk() { }
    public int delOneAid(byte[] a0, int a1) { return 0; }
    public int delOneCapk(byte[] a0, int a1) { return 0; }
    public void emvDebugLog(boolean a0) { }
    public int getEmvContectLessMode() { return -1; }
    public boolean getSignNeed() { return false; }
    public int getAidNum() { return -1; }
    public int getCapkNum() { return -1; }
    public List<byte[]> getAidList() { return null; }
    public List<byte[]> getCapkList() { return null; }
    public int selectAidFirst(byte a0, byte[] a1) { return -1; }
    public void setPureImplOptions(byte a0) { }
    public int setPureKernelCapab(byte[] a0) { return -1; }
    public int setPureMTOL(byte[] a0, int a1) { return -1; }
    public void setPureTransTypeValueForAAT(byte a0) { }
    public int setContactAAC() { return -1; }
    public static void setMbcardCertSupport(boolean a0) { }
    public byte[] getPayWaveResult() { return null; }
    public boolean isPagoBancomatBTS() { return false; }
    public int setDigitBANCOMATKernelId(byte[] a0, int a1, byte[] a2, int a3) { return -1; }
    public byte[] getEmvContactlessKernelId() { return null; }
    public void setJcbTIP(byte[] a0) { }
    public byte[] getJcbTIP() { return null; }
    public int contactlessAppendAidIntoKernel(int a0, byte a1, byte[] a2) { return -1; }
    public int getBancomatSwitchInterface() { return -1; }
    public int setOfflineEncipherPinPkData(byte[] a0, int a1) { return -1; }
    public int setRupayServiceParam(InnerRupayServiceCommParam a0, InnerRupayPRMACQKEY_L a1, InnerRupayPRMACQKEY_NL[] a2) { return -1; }
    public static void setRupayForceOnline(boolean a0) { }
    public int getEmvContactlessCvmResult() { return -1; }
    public void setRupayTransType(int a0) { }
    public void setRupayParameter(int a0, int a1) { }
    public void setEmvOfflineCipher(byte[] a0, byte[] a1) { }
    public interface OnEmvCoreListener {
        void onAfterFinalSelectedApp();
        void onCardHolderInputPin(InputPwdInfo inputPwdInfo);
        void onCertVerify(CerInfo cerInfo);
        void onConfirmCardNo(ConfirmCardNoInfo cardInfo);
        void onConfirmEcSwitch();
        void onPrompt(int prompt);
        void onReadCardAgain(ReadCardAgainInfo readCardAgainInfo);
        void onRemoveCard();
        void onRequestAmount();
        void onSelApp(AppInfo appInfo);
    }
}
