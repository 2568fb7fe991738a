// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc;

import java.util.List;
import com.dorvovan.libpboc.callback.*;

/**
 * Every method here ignores its arguments: void ones do nothing, int-returning ones give -1, list-
 * and array-returning ones give null and getSignNeed gives false. No AID or CAPK is ever stored
 * and the counts never show what was set, whereas the device kernel keeps the parameters it is
 * loaded with.
 */
public class EmvL2 {
    public void setAppId(String a0) { }
    private static final EmvL2 INSTANCE = new EmvL2();
    public static EmvL2 getInstance() { return INSTANCE; }
    public void init() { }
    public static void setEmvExternalDevice(EmvSmartPosExternal device) { }
    /** No card is ever presented: the kernel ends the flow at once with a failure. */
    public int emvProcessFlow1(EmvTransData data, OnEmvL2Listener listener) { return -1; }
    public void onSetSelAppResponse(int a0) { }
    public void onSetConfirmEcSwitchResponse(boolean a0) { }
    public void onSetConfirmCardNoResponse(boolean a0) { }
    public void onSetPinInputResponse(boolean a0, boolean a1) { }
    public void onSetCertVerifyResponse(boolean a0) { }
    public void onSetReadCardAgainResponse(boolean a0) { }
    public void onSetAfterFinalSelectedAppResponse(boolean a0) { }
    public void onSetPromptResponse(boolean a0) { }
    public void onSetRemoveCardResponse() { }
    public void initUserSetTag() { }
    public void cancelTransaction() { }
    public void setTerminalAttribute(byte[] a0, int a1) { }
    public int setAid(byte[] a0, int a1) { return -1; }
    public int setDrl(DynamicReaderLimit[] a0, int a1) { return -1; }
    public int setCapk(byte[] a0, int a1) { return -1; }
    public int setIccConfigTLV(byte[] a0, byte[] a1, int a2) { return -1; }
    public List<byte[]> readEcLog(boolean a0, byte[] a1) { return null; }
    public List<byte[]> readEcLoadLog(boolean a0, byte[] a1) { return null; }
    public void clearLog() { }
    public byte[] getIccReadTLV(byte[] a0, boolean a1) { return null; }
    public void onSetRequestAmountResponse(String a0) { }
    public int emvProcessFlow2(byte a0, byte[] a1, byte[] a2, byte[] a3) { return -1; }
    public void delAllAid() { }
    public void delAllCapk() { }
    public int delOneAid(byte[] a0, int a1) { return -1; }
    public int delOneCapk(byte[] a0, int a1) { return -1; }
    public int getQPBOCErrCode() { return -1; }
    public void emvDebugLog(boolean a0) { }
    public int getEmvContectLessMode() { return -1; }
    public boolean getSignNeed() { return false; }
    public int getAidNum() { return -1; }
    public int getCapkNum() { return -1; }
    public List<byte[]> getAidList() { return null; }
    public List<byte[]> getCapkList() { return null; }
    public int newSetAid(byte[] a0, int a1) { return -1; }
    public int newSetCapk(byte[] a0, int a1) { return -1; }
    public void newDelAllAid() { }
    public void newDelAllCapk() { }
    public int newDelOneAid(byte[] a0, int a1) { return -1; }
    public int newDelOneCapk(byte[] a0, int a1) { return -1; }
    public int newGetAidNum() { return -1; }
    public int newGetCapkNum() { return -1; }
    public List<byte[]> newGetAidList() { return null; }
    public List<byte[]> newGetCapkList() { return null; }
    public int selectAidFirst(boolean a0, byte a1, byte[] a2) { return -1; }
    public void setPureImplOptions(byte a0) { }
    public int setPureKernelCapab(byte[] a0) { return -1; }
    public int setContactAAC() { return -1; }
    public int contactlessAppendPureAidIntoKernel(byte a0, byte[] a1) { return -1; }
    public static void setMbcardCertSupport(boolean a0) { }
    public byte[] getPayWaveResult() { return null; }
    public void setRupayParameter(int a0, int a1) { }
    public void setRupayTransType(int a0) { }
    public void setEmvOfflineCipher(byte[] a0, byte[] a1) { }
    public interface OnEmvL2Listener {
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
    public interface EmvSmartPosExternal {
        int offlinePin(byte[] pinBlock, int pinTryTimes);
        int smartPosApdu(byte[] sendData, int sendLength, byte[] recvData, int[] recvLength);
    }
}
