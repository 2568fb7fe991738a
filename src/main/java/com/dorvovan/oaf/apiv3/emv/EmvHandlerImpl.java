package com.dorvovan.oaf.apiv3.emv;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.FileUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.common.TlvUtils;
import com.dorvovan.libpboc.DynamicReaderLimit;
import com.dorvovan.libpboc.EmvL2;
import com.dorvovan.libpboc.EmvTransData;
import com.dorvovan.libpboc.callback.AppInfo;
import com.dorvovan.libpboc.callback.CandidateAppInfo;
import com.dorvovan.libpboc.callback.CerInfo;
import com.dorvovan.libpboc.callback.ConfirmCardNoInfo;
import com.dorvovan.libpboc.callback.InputPwdInfo;
import com.dorvovan.libpboc.callback.ReadCardAgainInfo;
import com.dorvovan.oaf.apiv3.card.cpu.PowerOnStatusKeeper;
import com.dorvovan.oaf.apiv3.device.pinpad.P2PEUtils;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.ExternalReader;
import com.dorvovan.oaf.apiv3.device.reader.ReaderTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.TrackUtils;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;
import com.xinguodu.ddiinterface.Ddi;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class EmvHandlerImpl implements EmvHandler {

    private final String TAG = "EmvService";
    private static final String EMV_FOLDER = "";

    /**
     * Handler bound to the single EmvThread looper; every Runnable posted here runs one at a time
     * in posting order, which is what keeps kernel init ahead of path setup and the second online
     * flow behind the first.
     */
    private final Handler mHandler;

    /**
     * Amount as a zero-padded 12-character string, e.g. "100" becomes "000000000100"; written by
     * innerEmvTransDataMapper and onSetRequestAmountResponse and compared against the QPS limit in
     * judgeUnionPayContactlessQpsFreePwd.
     */
    private String mTransAmount;


    /**
     * Used only to pick the decline code in emvResultMapper for the first flow of emvProcess.
     */
    private boolean mIsEc;
    /**
     * Raised by the cancel methods on the caller's thread and reset to false at the start of each
     * posted process; while set, each kernel callback answers the kernel with a refusal, and
     * emvListenerDeal turns any event into onFinish(-8020).
     */
    private boolean mIsCancel;
    /**
     * Chooses the RF or ICC1 slot in powerOn and powerOff, gates the free-PIN check, and sets the
     * slot reported by getEmvCardDataInfo.
     */
    private boolean mIsRf;
    /**
     * This flag and the limit below are reset by emvProcess to false and twelve zeros, then
     * overwritten from the transaction data in innerEmvTransDataMapper.
     */
    private boolean mIsSupportUnionPayConactlessQps = false;
    private String mUnionPayConactlessQpsLimit = "000000000000";
    /**
     * Listener for the current operation; replaced at the start of each process and set to null by
     * emvProcessForceCancel, after which emvListenerDeal drops every event.
     */
    private OnEmvProcessListener mEmvProcessListener;
    private EmvL2 mEmvL2;
    private Context mContext;
    /**
     * Set together with mExternalReader by initReader; powerOff uses the external reader only when
     * this is OUTER.
     */
    private ReaderTypeEnum mReaderTypeEnum;
    private ExternalReader mExternalReader;
    /**
     * Captured from the transaction data in emvProcess; when isP2PE is true, track 2 comes from
     * P2PEUtils with this configuration instead of from kernel tag 57.
     */
    private P2PEConfiguration securityConfiguration = null;
    private boolean isP2PE = false;

    /**
     * Chains to the private constructor first, so kernel init is queued before the path setup
     * below; both run later on EmvThread, not in the caller's thread. An empty appId is rejected
     * at once with IllegalArgumentException.
     */
    EmvHandlerImpl(Context context, String appId) {
        this();

        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId can not be empty");
        }
        mContext = context;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    String emvParamPath = context.getFilesDir().getAbsolutePath() + File.separator + EMV_FOLDER + File.separator + "common" + File.separator;
                    mEmvL2.setAppId(emvParamPath);
                    LogUtils.debug("emv param path {}", emvParamPath);
                } else {
                    // An appId containing a path separator is taken as a complete parameter
                    // directory and passed to the kernel unchanged.
                    if (appId.contains(File.separator)) {
                        mEmvL2.setAppId(appId);
                        LogUtils.debug("emv param path {}", appId);
                    } else {
                        // Otherwise the directory is built under the app's internal files dir; if
                        // the same relative directory exists under external storage, it is moved
                        // into the internal location first, so existing parameter files are
                        // carried over before the kernel is pointed at the new path.
                        String emvParamPath = context.getFilesDir().getAbsolutePath() + File.separator + EMV_FOLDER + File.separator + appId + File.separator;
                        String deprecatedEmvPath = Environment.getExternalStorageDirectory().getPath() + File.separator + EMV_FOLDER + File.separator + appId + File.separator;
                        if (FileUtils.isFileExists(deprecatedEmvPath)) {
                            FileUtils.moveDir(deprecatedEmvPath, emvParamPath);
                        }
                        mEmvL2.setAppId(emvParamPath);
                        LogUtils.debug("emv param path {}", emvParamPath);

                    }
                }
            }
        });
    }

    /**
     * Takes the kernel singleton and starts EmvThread; because init() is the first Runnable this
     * instance posts, it runs before any other work queued on mHandler.
     */
    private EmvHandlerImpl() {
        mEmvL2 = EmvL2.getInstance();

        // The -10 argument is the thread priority passed to HandlerThread.
        HandlerThread emvThread = new HandlerThread("EmvThread", -10);
        emvThread.start();
        mHandler = new Handler(emvThread.getLooper());
        //init emv l2
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mEmvL2.init();
            }
        });

    }


    /**
     * 事件对象，用于内部逻辑回调接口数据传递
     */
    private class Bean {
        /**
         * Only the fields belonging to event are filled, and emvListenerDeal reads just those for
         * each case; a PROMPT Bean, for instance, carries only prompt.
         */
        LocalEvent event;
        List<String> appNameList;
        List<CandidateAppInfoEntity> appInfoList;
        boolean isFirstSelect;
        CardInfoEntity cardInfo;
        boolean isOnlinePin;
        int leftTimes;
        String certName;
        String certInfo;
        int prompt;
        EmvProcessResultEntity entity;
        int retCode;
        byte readCardAgainMode;
    }

    /**
     * 用于内部流程处理事件
     */
    enum LocalEvent {
        /**
         * REQUEST_ONLINE and PROCESS_FINISH are raised by this class after a kernel flow returns;
         * the other events mirror the kernel callbacks one to one.
         */
        REQUEST_AMOUNT, SELECT_APP, CONFIRM_EC_SWITCH, CONFIRM_CARD_NO, REQUEST_INPUT_PIN, CONFIRM_CERT, REQUEST_ONLINE, READ_CARD_AGAIN, AFTER_FINAL_SELECTED_APP, PROCESS_FINISH, PROMPT, REMOVE_CARD
    }


    /**
     * sdk 回调 listener
     */
    private EmvL2.OnEmvL2Listener mEmvL2ProcessListener = new EmvL2.OnEmvL2Listener() {
        // Every callback follows one pattern: with a cancel pending it answers the kernel
        // immediately with a refusing or empty response, otherwise it packs the data into a Bean
        // for emvListenerDeal and leaves the real answer to the caller's onSet...Response.
        @Override
        public void onRequestAmount() {
            LogUtils.info("call onRequestAmount");
            if (mIsCancel) {
                // A null amount is the answer given to the kernel when a cancel is pending.
                mEmvL2.onSetRequestAmountResponse(null);
            } else {
                Bean bean = new Bean();
                bean.event = LocalEvent.REQUEST_AMOUNT;
                emvListenerDeal(bean, mEmvProcessListener);
            }
        }

        @Override
        public void onSelApp(AppInfo appInfo) {
            LogUtils.info("");
            if (mIsCancel) {
                // -1 is sent as the selection result when a cancel is pending.
                mEmvL2.onSetSelAppResponse(-1);
            } else {
                // Copies each kernel CandidateAppInfo into the API's CandidateAppInfoEntity so
                // callers never see kernel types; the list keeps the kernel's order.
                List<CandidateAppInfoEntity> candidateAppInfoEntities = new ArrayList<>();
                for (CandidateAppInfo candidateAppInfo : appInfo.getAppInfoList()) {
                    CandidateAppInfoEntity candidateAppInfoEntity = new CandidateAppInfoEntity();
                    candidateAppInfoEntity.aid = candidateAppInfo.getAid();
                    candidateAppInfoEntity.icti = candidateAppInfo.getIcti();
                    candidateAppInfoEntity.langPrefer = candidateAppInfo.getLangPrefer();
                    candidateAppInfoEntity.priority = candidateAppInfo.getPriority();
                    candidateAppInfoEntity.preferName = candidateAppInfo.getPreferName();
                    candidateAppInfoEntities.add(candidateAppInfoEntity);
                }
                Bean bean = new Bean();
                bean.event = LocalEvent.SELECT_APP;
                bean.appNameList = appInfo.getAppNameList();
                bean.appInfoList = candidateAppInfoEntities;
                bean.isFirstSelect = appInfo.isFirstSelect();
                emvListenerDeal(bean, mEmvProcessListener);
            }
        }

        @Override
        public void onConfirmEcSwitch() {
            LogUtils.info("call onConfirmEcSwitch");
            if (mIsCancel) {
                mEmvL2.onSetConfirmEcSwitchResponse(false);
            } else {
                Bean bean = new Bean();
                bean.event = LocalEvent.CONFIRM_EC_SWITCH;
                emvListenerDeal(bean, mEmvProcessListener);
            }
        }

        @Override
        public void onConfirmCardNo(ConfirmCardNoInfo cardInfo) {
            LogUtils.info("call onConfirmCardNo");
            if (mIsCancel) {
                mEmvL2.onSetConfirmCardNoResponse(false);
            } else {
                try {
                    // Fills private fields of CardInfoEntity by reflection, making each field
                    // accessible only for its own assignment. If any field name is not found, the
                    // exception is printed and no CONFIRM_CARD_NO event is dispatched.
                    CardInfoEntity cardInfoEntity = new CardInfoEntity();

                    Class<?> clazz = CardInfoEntity.class;
                    Field field;

                    field = clazz.getDeclaredField("cardNo");
                    field.setAccessible(true);
                    field.set(cardInfoEntity, cardInfo.getCardNo());
                    field.setAccessible(false);

                    // Track 2 is read once and reused below for both the service code and the
                    // expiry date.
                    String trackData = getTk2();

                    field = clazz.getDeclaredField("");
                    field.setAccessible(true);
                    field.set(cardInfoEntity, trackData);
                    field.setAccessible(false);

                    field = clazz.getDeclaredField("");
                    field.setAccessible(true);
                    field.set(cardInfoEntity, getCardSn());
                    field.setAccessible(false);

                    field = clazz.getDeclaredField("serviceCode");
                    field.setAccessible(true);
                    field.set(cardInfoEntity, TrackUtils.getServiceCode(trackData));
                    field.setAccessible(false);

                    field = clazz.getDeclaredField("expiredDate");
                    field.setAccessible(true);
                    field.set(cardInfoEntity, TrackUtils.getExpiredDate(trackData));
                    field.setAccessible(false);

                    field = clazz.getDeclaredField("");
                    field.setAccessible(true);
                    field.set(cardInfoEntity, true);
                    field.setAccessible(false);

                    Bean bean = new Bean();
                    bean.event = LocalEvent.CONFIRM_CARD_NO;
                    bean.cardInfo = cardInfoEntity;
                    emvListenerDeal(bean, mEmvProcessListener);

                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCardHolderInputPin(InputPwdInfo inputPwdInfo) {
            LogUtils.info("call onCardHolderInputPin");
            if (mIsCancel) {
                mEmvL2.onSetPinInputResponse(false, false);
            } else {
                // Contactless cases accepted by judgeUnionPayContactlessQpsFreePwd are answered
                // here with confirm and bypass both true, without asking the caller for a PIN.
                if (judgeUnionPayContactlessQpsFreePwd()) {
                    mEmvL2.onSetPinInputResponse(true, true);
                    return;
                }
                Bean bean = new Bean();
                bean.event = LocalEvent.REQUEST_INPUT_PIN;
                // An ICC encryption way of 0 is reported to the caller as an online PIN; any other
                // value as offline.
                bean.isOnlinePin = inputPwdInfo.getIccEncryptWay() == 0;
                bean.leftTimes = inputPwdInfo.getPinTryCount();
                emvListenerDeal(bean, mEmvProcessListener);
            }
        }

        @Override
        public void onCertVerify(CerInfo cerInfo) {
            LogUtils.info("call onCertVerify");
            if (mIsCancel) {
                mEmvL2.onSetCertVerifyResponse(false);
            } else {
                Bean bean = new Bean();
                bean.event = LocalEvent.CONFIRM_CERT;
                bean.certName = cerInfo.getCerName();
                bean.certInfo = cerInfo.getCerNo();
                emvListenerDeal(bean, mEmvProcessListener);
            }
        }


        @Override
        public void onReadCardAgain(ReadCardAgainInfo readCardAgainInfo) {
            LogUtils.info("call onReadCardAgain");
            if (mIsCancel) {
                mEmvL2.onSetReadCardAgainResponse(false);
            } else {
                Bean bean = new Bean();
                bean.event = LocalEvent.READ_CARD_AGAIN;
                // The mode is kept in the Bean, but the listener's onReadCardAgain takes no
                // arguments.
                bean.readCardAgainMode = readCardAgainInfo.getMode();
                emvListenerDeal(bean, mEmvProcessListener);
            }
        }

        @Override
        public void onAfterFinalSelectedApp() {
            LogUtils.info("call onAfterFinalSelectedApp");
            if (mIsCancel) {
                mEmvL2.onSetAfterFinalSelectedAppResponse(false);
            } else {
                Bean bean = new Bean();
                bean.event = LocalEvent.AFTER_FINAL_SELECTED_APP;
                emvListenerDeal(bean, mEmvProcessListener);
            }
        }

        @Override
        public void onPrompt(int prompt) {
            LogUtils.info("call onPrompt");
            if (mIsCancel) {
                mEmvL2.onSetPromptResponse(false);
            } else {
                Bean bean = new Bean();
                bean.event = LocalEvent.PROMPT;
                bean.prompt = prompt;
                emvListenerDeal(bean, mEmvProcessListener);
            }
        }

        @Override
        public void onRemoveCard() {
            LogUtils.info("call onRemoveCard");
            if (mIsCancel) {
                mEmvL2.onSetRemoveCardResponse();
            } else {
                Bean bean = new Bean();
                bean.event = LocalEvent.REMOVE_CARD;
                emvListenerDeal(bean, mEmvProcessListener);
            }
        }
    };

    /**
     * 内部逻辑回调接口处理
     */
    private void emvListenerDeal(Bean bean, OnEmvProcessListener listener) {
        // With no listener, as after emvProcessForceCancel, the event is dropped entirely: no
        // callback, no initUserSetTag and no power-off.
        if (listener == null) {
            return;
        }
        // A pending cancel overrides whatever event arrived: user-set tags are cleared, the caller
        // gets onFinish(-8020, null), and the card is powered off.
        if (mIsCancel) {
            mEmvL2.initUserSetTag();
            listener.onFinish(-8020, null);
            powerOff();
            return;
        }
        switch (bean.event) {
            case REQUEST_AMOUNT:
                listener.onRequestAmount();
                break;
            case SELECT_APP:
                listener.onSelApp(bean.appNameList, bean.appInfoList, bean.isFirstSelect);
                break;
            case CONFIRM_EC_SWITCH:
                listener.onConfirmEcSwitch();
                break;
            case CONFIRM_CARD_NO:
                listener.onConfirmCardNo(bean.cardInfo);
                break;
            case REQUEST_INPUT_PIN:
                listener.onCardHolderInputPin(bean.isOnlinePin, bean.leftTimes);
                break;
            case CONFIRM_CERT:
                listener.onCertVerify(bean.certName, bean.certInfo);
                break;
            case REQUEST_ONLINE:
                listener.onOnlineProc();
                break;
            case READ_CARD_AGAIN:
                // The card is powered off before the caller is asked to present it again;
                // onSetReadCardAgainResponse powers it back on.
                powerOff();
                listener.onReadCardAgain();
                break;
            case AFTER_FINAL_SELECTED_APP:
                listener.onAfterFinalSelectedApp();
                break;
            case PROCESS_FINISH:
                // Order matters here: kernel user-set tags are cleared before the caller is told,
                // and the card is powered off only after onFinish returns.
                mEmvL2.initUserSetTag();
                listener.onFinish(bean.retCode, bean.entity);
                powerOff();
                break;
            case PROMPT:
                // Kernel prompt codes 0 to 3 map to PromptEnum values; any other code reaches the
                // caller as null.
                PromptEnum promptEnum = null;
                switch (bean.prompt) {
                    case 0:
                        promptEnum = PromptEnum.APP_SELECTION_IS_NOT_ACCEPTED;
                        break;
                    case 1:
                        promptEnum = PromptEnum.OFFLINE_PIN_INCORRECT;
                        break;
                    case 2:
                        promptEnum = PromptEnum.OFFLINE_PIN_CORRECT;
                        break;
                    case 3:
                        promptEnum = PromptEnum.OFFLINE_PIN_INCORRECT_TRY_AGAIN;
                        break;
                }
                listener.onPrompt(promptEnum);
                break;
            case REMOVE_CARD:
                listener.onRemoveCard();
                break;
        }
    }


    /**
     * get tk2 data from kernel
     */
    private String getTk2() {
        // In P2PE mode the data comes from P2PEUtils with the captured configuration; otherwise it
        // is the uppercase hex text of kernel tag 57, or null when the kernel has no value for
        // that tag.
        if (isP2PE) {
            return P2PEUtils.processP2PEGetCardData(securityConfiguration);
        } else {
            byte[] value = getTlv(new byte[]{(byte) 0x57}, EmvDataSourceEnum.FROM_KERNEL);
            if (value != null) {
                String result = ByteUtils.byteArray2HexString(value).toUpperCase();
                if (result.endsWith("")) {
                    result = result.substring(0, result.length() - 1);
                }
                return result;
            }
        }
        return null;
    }


    /**
     * get card sn from kernel
     */
    private String getCardSn() {
        // Uppercase hex text of the value getTlv returns from kernel data, or null when there is
        // none.
        byte[] value = getTlv(new byte[]{}, EmvDataSourceEnum.FROM_KERNEL);
        if (value == null) {
            return null;
        }
        return ByteUtils.byteArray2HexString(value).toUpperCase();
    }

    /**
     * power on current card(ic or rf)
     */
    private boolean powerOn() {
        // PowerOnStatusKeeper records whether each slot is powered, so an already active card is
        // not activated twice. The result is false only when an activation call was made and
        // returned non-zero; if the slot was already on, ddiRet stays 0 and the method returns
        // true.
        boolean result = true;
        int ddiRet = 0;
        if (mIsRf) {
            if (!PowerOnStatusKeeper.getInstance().isPowerOn(CardSlotTypeEnum.RF)) {
                LogUtils.debug("卡片未激活，自动激活");
                ddiRet = Ddi.ddi_rf_activate();
                LogUtils.debug("", ddiRet != 0 ? "" : "");
                LogUtils.debug("ddi_rf_activate{}", ddiRet);
                if (ddiRet == 0) {
                    PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, true);
                }
            } else {
                LogUtils.debug("");
            }
        } else {
            if (!PowerOnStatusKeeper.getInstance().isPowerOn(CardSlotTypeEnum.ICC1)) {
                LogUtils.debug("卡片未上电，自动上电");
                // The 64-byte ATR buffer is filled by the power-on call and only logged.
                byte[] atr = new byte[64];
                ddiRet = Ddi.ddi_iccpsam_poweron(0, atr);
                LogUtils.debug("", ddiRet != 0 ? "" : "");
                LogUtils.debug("", ddiRet);
                LogUtils.debug("", ByteUtils.byteArray2HexString(atr));
                if (ddiRet == 0) {
                    // Status is recorded only on success, so a failed attempt is tried again on
                    // the next powerOn.
                    PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.ICC1, true);
                }
            }
        }

        if (ddiRet != 0) {
            result = false;
        }
        return result;
    }

    /**
     * power off current card(ic or rf)
     */
    private void powerOff() {
        // The slot's PowerOnStatusKeeper flag is cleared in every branch, whatever the driver
        // calls return, so the next powerOn activates the card again.
        if (mIsRf) {
            LogUtils.debug("");
            // mReaderTypeEnum is OUTER only after initReader(OUTER), which also creates
            // mExternalReader.
            if (mReaderTypeEnum == ReaderTypeEnum.OUTER) {
                mExternalReader.powerOff();
            } else {
                Ddi.ddi_rf_remove();
                Ddi.ddi_rf_poweroff();
                Ddi.ddi_rf_close();
            }
            PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, false);
        } else {
            Ddi.ddi_iccpsam_poweroff(0);
            Ddi.ddi_iccpsam_close(0);
            PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.ICC1, false);
        }
    }

    /**
     * Returns -2 at once for a missing listener or data, otherwise 0 as soon as the work is
     * queued; every real outcome reaches the listener. The posted Runnable runs the whole first
     * kernel flow on EmvThread and holds that thread until emvProcessFlow1 returns, so later posts
     * such as onSetOnlineProcResponse wait behind it.
     */
    @Override
    public int emvProcess(final EmvTransDataEntity transData, final OnEmvProcessListener listener) {
        LogUtils.info("call emvProcess");
        if (listener == null || transData == null) {
            return -2;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mEmvProcessListener = listener;
                // Per-transaction state is reset here, before innerEmvTransDataMapper can
                // overwrite the QPS fields from the new data.
                mIsCancel = false;
                mIsSupportUnionPayConactlessQps = false;
                mUnionPayConactlessQpsLimit = "000000000000";

                mIsRf = transData.getChannelType() == EmvChannelTypeEnum.FROM_PICC;
                mIsEc = transData.isSupportEC();
                boolean isQPass = transData.getProcType() == EmvTransFlowEnum.QPASS;

                securityConfiguration = transData.getSecurityConfiguration();
                isP2PE = P2PEUtils.isP2PEMode();

                // If the card cannot be powered, the process finishes with -8014 without calling
                // the kernel.
                if (!powerOn()) {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = -8014;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                    return;
                }

                // Contact transactions run with a 120000 ms driver timeout, which is set back to
                // 30000 ms after the flow returns.
                if (EmvChannelTypeEnum.FROM_ICC.equals(transData.getChannelType())) {
                    Ddi.ddi_sys_set_timeout(120 * 1000);
                }
                int result = mEmvL2.emvProcessFlow1(innerEmvTransDataMapper(transData), mEmvL2ProcessListener);
                if (EmvChannelTypeEnum.FROM_ICC.equals(transData.getChannelType())) {
                    Ddi.ddi_sys_set_timeout(30 * 1000);
                }

                // isQPass and mIsEc pick among the decline codes in emvResultMapper. -8019 sends
                // the caller onOnlineProc, and the caller must answer through
                // onSetOnlineProcResponse; any other code finishes the process.
                result = emvResultMapper(result, mIsEc, isQPass);
                if (result == -8019) {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.REQUEST_ONLINE;
                    emvListenerDeal(bean, mEmvProcessListener);
                } else {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = result;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                }
            }
        });

        return 0;
    }

    /**
     * Callable from any thread; it only raises the flag and asks the kernel to cancel. The kernel
     * callbacks and emvListenerDeal read the flag, then deliver onFinish(-8020) and power the card
     * off.
     */
    @Override
    public void emvProcessCancel() {
        LogUtils.info("call emvProcessCancel");
        mIsCancel = true;
        mEmvL2.cancelTransaction();
    }

    /**
     * Same as emvProcessCancel, but it also drops the listener, so the caller gets no further
     * callbacks, not even onFinish. With the listener gone, emvListenerDeal also skips the
     * power-off it would otherwise do.
     */
    @Override
    public void emvProcessForceCancel() {

        LogUtils.info("call emvProcessCancel");
        this.mIsCancel = true;
        this.mEmvProcessListener = null;
        mEmvL2.cancelTransaction();
    }


    /**
     * Passes the whole TLV buffer and its length to the kernel; null gives -2, anything else 0,
     * whatever the kernel returns.
     */
    @Override
    public int initTermConfig(byte[] cfgTlv) {
        LogUtils.info("call initTermConfig");
        if (cfgTlv == null) {
            return -2;
        }
        mEmvL2.setTerminalAttribute(cfgTlv, cfgTlv.length);

        return 0;
    }

    /**
     * Each element may be raw TLV bytes, an AidEntity or a hex string; all three become one TLV
     * byte array per AID. Processing stops at the first element of another type (-2) or at the
     * first kernel answer other than 1 (-1), so AIDs before that point stay loaded. Synchronized
     * with the other AID and CAPK methods on this instance.
     */
    @Override
    public synchronized <T> int setAidParaList(List<T> aidParaTlvList) {
        LogUtils.info("call setAidParaList");

        if (aidParaTlvList == null || aidParaTlvList.size() == 0) {
            return -2;
        }
        for (T object : aidParaTlvList) {
            byte[] aidTlv = null;
            if (object instanceof byte[]) {
                aidTlv = (byte[]) object;
            } else if (object instanceof AidEntity) {
                aidTlv = ByteUtils.hexString2ByteArray(aidEntityToTlv((AidEntity) object));
            } else if (object instanceof String) {
                aidTlv = ByteUtils.hexString2ByteArray((String) object);
            } else {
                return -2;
            }
            if (mEmvL2.setAid(aidTlv, aidTlv.length) != 1) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * convert aid entity to tlv
     */
    private String aidEntityToTlv(AidEntity aidEntity) {
        // Builds one TLV per AidEntity field and joins their hex text in a fixed order that
        // tlvToAidEntity reads back. ASI, the two target percentages and online PIN capability are
        // cut to a single byte by the casts.
        byte[] aid = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aidEntity.getAid()));
        byte[] asi = TlvUtils.getTLVData("", new byte[]{(byte) aidEntity.getAsi()});
        byte[] appVerNum = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aidEntity.getAppVerNum()));
        byte[] tacDefault = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aidEntity.getTacDefault()));
        byte[] tacOnline = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aidEntity.getTacOnline()));
        byte[] tacDenial = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aidEntity.getTacDenial()));
        // Floor limit and threshold are cast to int, written as hex and left-padded to 8 digits,
        // i.e. 4 bytes: a floor limit of 5000 becomes "1388", then "00001388".
        byte[] floorLimit = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(leftPad(Integer.toHexString((int) aidEntity.getFloorLimit()), 8, '0')));
        byte[] threshold = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(leftPad(Integer.toHexString((int) aidEntity.getThreshold()), 8, '0')));
        byte[] maxTargetPercent = TlvUtils.getTLVData("", new byte[]{(byte) aidEntity.getMaxTargetPercent()});
        byte[] targetPercent = TlvUtils.getTLVData("", new byte[]{(byte) aidEntity.getTargetPercent()});
        byte[] DDOL = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(aidEntity.getDDOL()));
        byte[] onlinePinCap = TlvUtils.getTLVData("", new byte[]{(byte) aidEntity.getOnlinePinCap()});
        byte[] transLimit = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "", aidEntity.getTransLimit())));
        byte[] contactlessCvmLimit = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "", aidEntity.getContactlessCvmLimit())));
        byte[] contactlessTransLimit = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "", aidEntity.getContactlessTransLimit())));
        byte[] contactlessFloorLimit = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH, "", aidEntity.getContactlessFloorLimit())));
        String result = ByteUtils.byteArray2HexString(aid) +
                ByteUtils.byteArray2HexString(asi) +
                ByteUtils.byteArray2HexString(appVerNum) +
                ByteUtils.byteArray2HexString(tacDefault) +
                ByteUtils.byteArray2HexString(tacOnline) +
                ByteUtils.byteArray2HexString(tacDenial) +
                ByteUtils.byteArray2HexString(floorLimit) +
                ByteUtils.byteArray2HexString(threshold) +
                ByteUtils.byteArray2HexString(maxTargetPercent) +
                ByteUtils.byteArray2HexString(targetPercent) +
                ByteUtils.byteArray2HexString(DDOL) +
                ByteUtils.byteArray2HexString(onlinePinCap) +
                ByteUtils.byteArray2HexString(transLimit) +
                ByteUtils.byteArray2HexString(contactlessCvmLimit) +
                ByteUtils.byteArray2HexString(contactlessTransLimit) +
                ByteUtils.byteArray2HexString(contactlessFloorLimit);
        return result.toUpperCase();
    }


    /**
     * string left fill with padChar
     */
    private String leftPad(String originStr, int finalLength, char padChar) {

        // Prepends padChar until the string reaches finalLength; strings that are already that
        // long or longer are returned unchanged, never cut. leftPad("123", 8, '0') gives
        // "00000123", and a null input gives finalLength pad characters, e.g. twelve zeros.
        if (originStr == null || originStr.length() < finalLength) {
            StringBuilder strb = new StringBuilder(originStr == null ? "" : originStr);
            while (strb.length() < finalLength) {
                strb.insert(0, padChar);
            }
            return strb.toString();
        }
        return originStr;
    }


    /**
     * Turns each entity into a kernel DynamicReaderLimit and sends the whole array in one setDrl
     * call with mode 1. Byte arrays are copied up to the shorter of source and destination, so
     * longer inputs are truncated, while appProgIDlen records the full input length cast to a
     * byte.
     */
    @Override
    public int setDynamicReaderLimitList(List<DynamicReaderLimitEntity> drlEntityList) {
        if (drlEntityList == null || drlEntityList.size() == 0) {
            return -2;
        }
        DynamicReaderLimit[] arrayItems = new DynamicReaderLimit[drlEntityList.size()];
        for (int i = 0; i < arrayItems.length; i++) {
            DynamicReaderLimitEntity drl = drlEntityList.get(i);
            arrayItems[i] = new DynamicReaderLimit();
            arrayItems[i].appProgIDlen = (byte) drl.getAppProgID().length;
            System.arraycopy(drl.getAppProgID(), 0, arrayItems[i].appProgID, 0, Math.min(drl.getAppProgID().length, arrayItems[i].appProgID.length));
            // The first reader-check byte is a bit set: 0x80 isStatusCheck, 0x40
            // isAuthOfZeroCheck, 0x20 when getAuthOfZeroCheckOption is positive, 0x10, 0x08 and
            // 0x04 for the three limit checks, and 0x03 always. With only the status and
            // floor-limit checks on, it becomes 0x80|0x04|0x03 = 0x87.
            arrayItems[i].paywaveRCP[0] |= drl.isStatusCheck() ? 0x80 : 0x00;
            arrayItems[i].paywaveRCP[0] |= drl.isAuthOfZeroCheck() ? 0x40 : 0x00;
            arrayItems[i].paywaveRCP[0] |= drl.getAuthOfZeroCheckOption() > 0 ? 0x20 : 0x00;
            arrayItems[i].paywaveRCP[0] |= drl.isReaderContactlessTransLimitCheck() ? 0x10 : 0x00;
            arrayItems[i].paywaveRCP[0] |= drl.isReaderCVMReqLimitCheck() ? 0x08 : 0x00;
            arrayItems[i].paywaveRCP[0] |= drl.isReaderContactlessFloorLimitCheck() ? 0x04 : 0x00;
            arrayItems[i].paywaveRCP[0] |= 0x03;
            System.arraycopy(drl.getReaderContactlessTransLimit(), 0, arrayItems[i].paywaveTransLimit, 0, Math.min(drl.getReaderContactlessTransLimit().length, arrayItems[i].paywaveTransLimit.length));
            System.arraycopy(drl.getReaderCVMReqLimit(), 0, arrayItems[i].paywaveCVMLimit, 0, Math.min(drl.getReaderCVMReqLimit().length, arrayItems[i].paywaveCVMLimit.length));
            System.arraycopy(drl.getReaderContactlessFloorLimit(), 0, arrayItems[i].paywaveFloorLimit, 0, Math.min(drl.getReaderContactlessFloorLimit().length, arrayItems[i].paywaveFloorLimit.length));
        }
        // Any kernel answer other than 1 is reported as -1.
        if (mEmvL2.setDrl(arrayItems, 1) != 1) {
            return -1;
        }

        return 0;
    }

    /**
     * Builds the same array as setDynamicReaderLimitList and differs only in passing mode 2 to
     * setDrl.
     */
    @Override
    public int setDynamicReaderLimitListForExpressPay(List<DynamicReaderLimitEntity> drlEntityList) {
        if (drlEntityList == null || drlEntityList.size() == 0) {
            return -2;
        }
        DynamicReaderLimit[] arrayItems = new DynamicReaderLimit[drlEntityList.size()];
        for (int i = 0; i < arrayItems.length; i++) {
            DynamicReaderLimitEntity drl = drlEntityList.get(i);
            arrayItems[i] = new DynamicReaderLimit();
            arrayItems[i].appProgIDlen = (byte) drl.getAppProgID().length;
            System.arraycopy(drl.getAppProgID(), 0, arrayItems[i].appProgID, 0, Math.min(drl.getAppProgID().length, arrayItems[i].appProgID.length));
            arrayItems[i].paywaveRCP[0] |= drl.isStatusCheck() ? 0x80 : 0x00;
            arrayItems[i].paywaveRCP[0] |= drl.isAuthOfZeroCheck() ? 0x40 : 0x00;
            arrayItems[i].paywaveRCP[0] |= drl.getAuthOfZeroCheckOption() > 0 ? 0x20 : 0x00;
            arrayItems[i].paywaveRCP[0] |= drl.isReaderContactlessTransLimitCheck() ? 0x10 : 0x00;
            arrayItems[i].paywaveRCP[0] |= drl.isReaderCVMReqLimitCheck() ? 0x08 : 0x00;
            arrayItems[i].paywaveRCP[0] |= drl.isReaderContactlessFloorLimitCheck() ? 0x04 : 0x00;
            arrayItems[i].paywaveRCP[0] |= 0x03;
            System.arraycopy(drl.getReaderContactlessTransLimit(), 0, arrayItems[i].paywaveTransLimit, 0, Math.min(drl.getReaderContactlessTransLimit().length, arrayItems[i].paywaveTransLimit.length));
            System.arraycopy(drl.getReaderCVMReqLimit(), 0, arrayItems[i].paywaveCVMLimit, 0, Math.min(drl.getReaderCVMReqLimit().length, arrayItems[i].paywaveCVMLimit.length));
            System.arraycopy(drl.getReaderContactlessFloorLimit(), 0, arrayItems[i].paywaveFloorLimit, 0, Math.min(drl.getReaderContactlessFloorLimit().length, arrayItems[i].paywaveFloorLimit.length));
        }
        if (mEmvL2.setDrl(arrayItems, 2) != 1) {
            return -1;
        }
        return 0;
    }

    /**
     * Same element handling and stop rules as setAidParaList: byte arrays, CapkEntity or hex
     * strings, -2 for another type, -1 at the first kernel answer other than 1, and earlier keys
     * stay loaded.
     */
    @Override
    public synchronized <T> int setCAPKList(List<T> capkTlvList) {
        LogUtils.info("call setCAPKList");
        if (capkTlvList == null || capkTlvList.size() == 0) {
            return -2;
        }
        for (T object : capkTlvList) {
            byte[] capkTlv = null;
            if (object instanceof byte[]) {
                capkTlv = (byte[]) object;
            } else if (object instanceof CapkEntity) {
                capkTlv = ByteUtils.hexString2ByteArray(capkEntityToTlv((CapkEntity) object));
            } else if (object instanceof String) {
                capkTlv = ByteUtils.hexString2ByteArray((String) object);
            } else {
                return -2;
            }
            if (mEmvL2.setCapk(capkTlv, capkTlv.length) != 1) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * convert capk entity to tlv string
     */
    private String capkEntityToTlv(CapkEntity capkEntity) {
        // Reverse of tlvToCapkEntity: index, hash indicator and algorithm indicator become single
        // bytes, the other fields are hex strings turned into bytes, and the TLVs are joined as
        // uppercase hex.
        byte[] rid = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(capkEntity.getRid()));
        byte[] capkIndex = TlvUtils.getTLVData("", new byte[]{(byte) capkEntity.getCapkIdx()});
        byte[] expireDate = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(capkEntity.getExpireDate()));
        byte[] hashInd = TlvUtils.getTLVData("", new byte[]{(byte) capkEntity.getHashInd()});
        byte[] arithInd = TlvUtils.getTLVData("", new byte[]{(byte) capkEntity.getArithInd()});
        byte[] modulus = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(capkEntity.getModulus()));
        byte[] exponent = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(capkEntity.getExponent()));
        byte[] checkSum = TlvUtils.getTLVData("", ByteUtils.hexString2ByteArray(capkEntity.getCheckSum()));
        String result = ByteUtils.byteArray2HexString(rid) +
                ByteUtils.byteArray2HexString(capkIndex) +
                ByteUtils.byteArray2HexString(expireDate) +
                ByteUtils.byteArray2HexString(hashInd) +
                ByteUtils.byteArray2HexString(arithInd) +
                ByteUtils.byteArray2HexString(modulus) +
                ByteUtils.byteArray2HexString(exponent) +
                ByteUtils.byteArray2HexString(checkSum);
        return result.toUpperCase();
    }

    /**
     * Returns null for a null or empty tag without calling the kernel. FROM_CARD asks the kernel
     * for card-read data, any other source, null included, for kernel data; the kernel's answer,
     * possibly null, is returned as is.
     */
    @Override
    public byte[] getTlv(byte[] tag, EmvDataSourceEnum pathId) {
        LogUtils.info("call getTlv");
        if (tag == null || tag.length == 0) {
            return null;
        }
        LogUtils.debug("tag {} form {}", ByteUtils.byteArray2HexString(tag), pathId == EmvDataSourceEnum.FROM_CARD ? "card" : "kernel");
        byte[] tlvData = mEmvL2.getIccReadTLV(tag, pathId == EmvDataSourceEnum.FROM_CARD);
        if (tlvData != null) {
            LogUtils.debug("tag {},data {}", ByteUtils.byteArray2HexString(tag), ByteUtils.byteArray2HexString(tlvData));
        } else {
            LogUtils.debug("data null");
        }
        return tlvData;
    }

    /**
     * -2 for a missing tag or value, -1 when the kernel does not return 1, else 0. An empty value
     * array is allowed and is passed with length 0.
     */
    @Override
    public int setTlv(byte[] tag, byte[] value) {
        LogUtils.info("call setTlv");
        if (tag == null || tag.length == 0 || value == null) {
            return -2;
        }
        if (mEmvL2.setIccConfigTLV(tag, value, value.length) != 1) {
            return -1;
        }

        return 0;
    }

    /**
     * Runs a procType 4 kernel flow on EmvThread, then reads the log records and their format and
     * converts each record with getEcLogByFormat. Results arrive as PROCESS_FINISH: -8014 if
     * power-on fails, the mapped kernel code if the flow fails, -1 if no log list comes back, or 0
     * with emvLog filled.
     */
    @Override
    public int getEmvCardLog(final EmvChannelTypeEnum channelType, final OnEmvProcessListener listener) {
        LogUtils.info("call getEmvCardLog");
        if (listener == null || channelType == null) {
            return -2;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIsCancel = false;
                mIsRf = channelType == EmvChannelTypeEnum.FROM_PICC;
                mEmvProcessListener = listener;

                if (!powerOn()) {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = -8014;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                    return;
                }

                EmvTransData emvTransData = new EmvTransData();
                emvTransData.procType = 4;
                // The channel byte is 0 for FROM_ICC and 1 for everything else.
                emvTransData.channelType = (byte) (EmvChannelTypeEnum.FROM_ICC.equals(channelType) ? 0 : 1);
                int result = mEmvL2.emvProcessFlow1(emvTransData, mEmvL2ProcessListener);
                result = emvResultMapper(result, false, false);
                if (result == 0) {
                    // The kernel fills this 100-byte buffer with the tag and length pairs that lay
                    // out each log record.
                    byte[] format = new byte[100];

                    List<byte[]> logList = mEmvL2.readEcLog(mIsRf, format);
                    if (logList != null) {

                        LogUtils.debug("logFormat {}", ByteUtils.byteArray2HexString(format));

                        ArrayList<EmvCardLogEntity> cardLogList = new ArrayList<>();
                        for (byte[] log : logList) {
                            LogUtils.debug("log {}", ByteUtils.byteArray2HexString(log));
                            EmvCardLogEntity emvCardLogEntity = getEcLogByFormat(format, log);
                            cardLogList.add(emvCardLogEntity);
                        }
                        EmvProcessResultEntity processResultEntity = new EmvProcessResultEntity();
                        processResultEntity.emvLog = cardLogList;

                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = 0;
                        bean.entity = processResultEntity;
                        emvListenerDeal(bean, mEmvProcessListener);
                    } else {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -1;
                        bean.entity = null;
                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                } else {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = result;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                }
            }
        });

        return 0;
    }

    /**
     * Same sequence as getEmvCardLog, but it uses readEcLoadLog and getEcLoadLogByFormat and
     * returns the records in emvLoadLog.
     */
    @Override
    public int getEmvCardLoadLog(final EmvChannelTypeEnum channelType, final OnEmvProcessListener listener) {
        LogUtils.info("call getEmvCardLoadLog");
        if (listener == null || channelType == null) {
            return -2;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIsCancel = false;
                mIsRf = channelType == EmvChannelTypeEnum.FROM_PICC;
                mEmvProcessListener = listener;

                if (!powerOn()) {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = -8014;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                    return;
                }

                EmvTransData emvTransData = new EmvTransData();
                emvTransData.procType = 4;
                emvTransData.channelType = (byte) (EmvChannelTypeEnum.FROM_ICC.equals(channelType) ? 0 : 1);
                int result = mEmvL2.emvProcessFlow1(emvTransData, mEmvL2ProcessListener);
                result = emvResultMapper(result, false, false);
                if (result == 0) {
                    byte[] format = new byte[100];

                    List<byte[]> logList = mEmvL2.readEcLoadLog(mIsRf, format);
                    if (logList != null) {

                        LogUtils.debug("logFormat {}", ByteUtils.byteArray2HexString(format));

                        ArrayList<EmvCardLoadLogEntity> cardLoadLogList = new ArrayList<>();
                        for (byte[] log : logList) {
                            LogUtils.debug("log {}", ByteUtils.byteArray2HexString(log));
                            EmvCardLoadLogEntity emvCardLoadLogEntity = getEcLoadLogByFormat(format, log);
                            cardLoadLogList.add(emvCardLoadLogEntity);

                            LogUtils.debug("TransDate {}", emvCardLoadLogEntity.getTransDate());
                            LogUtils.debug("TransTime {}", emvCardLoadLogEntity.getTransTime());
                            LogUtils.debug("CntCode {}", emvCardLoadLogEntity.getCntCode());
                            LogUtils.debug("", new Object[]{emvCardLoadLogEntity.getMerName()});
                            LogUtils.debug("", emvCardLoadLogEntity.getP1());
                            LogUtils.debug("", emvCardLoadLogEntity.getP2());
                            LogUtils.debug("before {}", emvCardLoadLogEntity.getBefore());
                            LogUtils.debug("after {}", emvCardLoadLogEntity.getAfter());

                        }
                        EmvProcessResultEntity processResultEntity = new EmvProcessResultEntity();
                        processResultEntity.emvLoadLog = cardLoadLogList;

                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = 0;
                        bean.entity = processResultEntity;
                        emvListenerDeal(bean, mEmvProcessListener);
                    } else {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -1;
                        bean.entity = null;
                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                } else {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = result;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                }
            }
        });

        return 0;
    }

    /**
     * Walks the format as tag/length pairs and cuts the log into consecutive values of those
     * lengths. A first tag byte whose low five bits are all set (0x1F) starts a two-byte tag, as
     * in BER-TLV, so format 9F 02 06 reads tag 9F02 and takes the next six log bytes as amt.
     * Parsing stops at a 0x00 format byte, at the end of either array, or when a tag has no length
     * byte left. Tags not matched below still consume their log bytes.
     */
    private EmvCardLogEntity getEcLogByFormat(byte[] format, byte[] log) {
        if (format == null || log == null) {
            return null;
        }
        EmvCardLogEntity entity = new EmvCardLogEntity();
        int posLog;
        int posFormat;
        byte[] tag;
        int len;
        byte[] value;
        for (posLog = 0, posFormat = 0; (posLog < log.length) && (posFormat < format.length) && (format[posFormat] != 0x00); ) {
            if ((format[posFormat] & 0x1F) == 0x1F) {
                tag = Arrays.copyOfRange(format, posFormat, posFormat + 2);
                posFormat += 2;
            } else {
                tag = Arrays.copyOfRange(format, posFormat, posFormat + 1);
                posFormat += 1;
            }
            if (posFormat >= format.length) {
                break;
            }
            len = format[posFormat] & 0xFF;
            posFormat += 1;
            // When len runs past the end of the log, Arrays.copyOfRange pads the value with zero
            // bytes.
            value = Arrays.copyOfRange(log, posLog, posLog + len);
            posLog += len;
            //9A
            if (Arrays.equals(tag, new byte[]{(byte) 0x9A})) {
                // The date's hex text gets a "20" prefix.
                entity.transDate = "20" + ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x21})) {//9F21
                entity.transTime = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x02})) {//9F02
                entity.amt = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x03})) {//9F03
                entity.otherAmt = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x1A})) {//9F1A
                entity.cntCode = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{})) {
                entity.curCode = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x4E})) {//9F4E
                // The merchant name is kept as raw bytes and not converted to hex.
                entity.merName = value;
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9C})) {//9C
                entity.serveType = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x36})) {//9F36
                entity.atc = ByteUtils.byteArray2HexString(value);
            }
        }
        return entity;
    }

    /**
     * Load-log records start with a fixed 14-byte header, followed by values laid out by format as
     * in getEcLogByFormat: byte 0 goes to p1, byte 1 to p2, bytes 2 to 7 to before and bytes 8 to
     * 13 to after.
     */
    private EmvCardLoadLogEntity getEcLoadLogByFormat(byte[] format, byte[] log) {
        if (format == null || log == null) {
            return null;
        }
        EmvCardLoadLogEntity entity = new EmvCardLoadLogEntity();
        int posLog;
        int posFormat;
        byte[] tag;
        int len;
        byte[] value;

        value = Arrays.copyOfRange(log, 0, 14);
        // Integer.toHexString drops leading zeros, so a byte 0x05 becomes "5".
        entity.p1 = Integer.toHexString(value[0] & 0xFF);
        entity.p2 = Integer.toHexString(value[1] & 0xFF);
        entity.before = ByteUtils.byteArray2HexString(Arrays.copyOfRange(value, 2, 8));
        entity.after = ByteUtils.byteArray2HexString(Arrays.copyOfRange(value, 8, 14));
        // The format walk starts at log offset 14, just past the header.
        for (posLog = 14, posFormat = 0; (posLog < log.length) && (posFormat < format.length) && (format[posFormat] != 0x00); ) {
            if ((format[posFormat] & 0x1F) == 0x1F) {
                tag = Arrays.copyOfRange(format, posFormat, posFormat + 2);
                posFormat += 2;
            } else {
                tag = Arrays.copyOfRange(format, posFormat, posFormat + 1);
                posFormat += 1;
            }
            if (posFormat >= format.length) {
                break;
            }
            len = format[posFormat] & 0xFF;
            posFormat += 1;
            value = Arrays.copyOfRange(log, posLog, posLog + len);
            posLog += len;
            //9A
            if (Arrays.equals(tag, new byte[]{(byte) 0x9A})) {
                entity.transDate = "20" + ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x21})) {//9F21
                entity.transTime = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x1A})) {//9F1A
                entity.cntCode = ByteUtils.byteArray2HexString(value);
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x4E})) {//9F4E
                entity.merName = value;
            } else if (Arrays.equals(tag, new byte[]{(byte) 0x9F, 0x36})) {//9F36
                entity.atc = ByteUtils.byteArray2HexString(value);
            }
        }
        return entity;
    }

    /**
     * Always reports 0; the kernel call's outcome is not checked.
     */
    @Override
    public int clearLog() {
        mEmvL2.clearLog();
        return 0;
    }

    /**
     * Runs a procType 3 flow and, if it maps to 0, reads two currency and balance pairs from
     * kernel data (tags 9F51/9F79, then DF71/DF79); tags the kernel lacks leave their fields
     * unset. Only a null listener is rejected up front.
     */
    @Override
    public int emvGetEcBalance(final EmvChannelTypeEnum channelType, final OnEmvProcessListener listener) {
        LogUtils.info("call emvGetEcBalance");

        if (listener == null) {
            return -2;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIsCancel = false;
                mIsRf = channelType == EmvChannelTypeEnum.FROM_PICC;
                mEmvProcessListener = listener;

                if (!powerOn()) {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = -8014;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                    return;
                }

                EmvTransData emvTransData = new EmvTransData();
                emvTransData.procType = 3;
                emvTransData.channelType = (byte) (EmvChannelTypeEnum.FROM_ICC.equals(channelType) ? 0 : 1);
                int result = mEmvL2.emvProcessFlow1(emvTransData, mEmvL2ProcessListener);
                result = emvResultMapper(result, false, false);
                if (result == 0) {
                    EmvProcessResultEntity processResultEntity = new EmvProcessResultEntity();
                    byte[] value;
                    //primary balance and currency code
                    value = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x9F, 0x51}, false);
                    byte[] balance = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x9F, 0x79}, false);
                    LogUtils.debug("balance {}", ByteUtils.byteArray2HexString(balance));

                    if (value != null) {
                        processResultEntity.currencyCode = value;
                    }
                    if (balance != null) {
                        processResultEntity.ecBalance = balance;
                    }

                    //second balance and currency code
                    value = mEmvL2.getIccReadTLV(new byte[]{(byte) 0xDF, 0x71}, false);
                    balance = mEmvL2.getIccReadTLV(new byte[]{(byte) 0xDF, 0x79}, false);
                    if (value != null) {
                        processResultEntity.secondCurrencyCode = value;
                    }
                    if (balance != null) {
                        processResultEntity.secondEcBalance = balance;
                    }

                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = 0;
                    bean.entity = processResultEntity;
                    emvListenerDeal(bean, mEmvProcessListener);
                } else {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = result;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                }
            }
        });

        return 0;
    }

    /**
     * Stores the amount zero-padded to 12 characters for the QPS check, but hands the kernel the
     * string exactly as given.
     */
    @Override
    public void onSetRequestAmountResponse(String amount) {
        LogUtils.info("call onSetRequestAmountResponse");

        mTransAmount = leftPad(amount, 12, '0');
        mEmvL2.onSetRequestAmountResponse(amount);
    }

    @Override
    public void onSetSelAppResponse(int selResult) {
        LogUtils.info("call onSetSelAppResponse");

        mEmvL2.onSetSelAppResponse(selResult);
    }

    @Override
    public void onSetConfirmEcSwitchResponse(boolean isConfirm) {
        LogUtils.info("call onSetConfirmEcSwitchResponse");

        mEmvL2.onSetConfirmEcSwitchResponse(isConfirm);

    }

    @Override
    public void onSetConfirmCardNoResponse(boolean isConfirm) {
        LogUtils.info("call onSetConfirmCardNoResponse");

        mEmvL2.onSetConfirmCardNoResponse(isConfirm);
    }

    @Override
    public void onSetCertVerifyResponse(boolean isVerify) {
        LogUtils.info("call onSetCertVerifyResponse");

        mEmvL2.onSetCertVerifyResponse(isVerify);
    }

    @Override
    public void onSetRemoveCardResponse() {
        LogUtils.info("call onSetRemoveCardResponse");
        mEmvL2.onSetRemoveCardResponse();
    }


    /**
     * Posted to EmvThread, so it runs only after the first flow's Runnable has returned. retCode 0
     * is passed to emvProcessFlow2 as 1, any other value as 0. Empty reject or auth code strings
     * are sent as null, non-empty ones as getBytes() in the platform charset.
     */
    @Override
    public void onSetOnlineProcResponse(final int retCode, final EmvOnlineResultEntity result) {
        LogUtils.info("call onSetOnlineProcResponse");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                byte[] rejCode = null;
                byte[] authCode = null;
                byte[] recvF55 = null;
                if (result != null) {
                    LogUtils.debug("", result.getRejCode());
                    LogUtils.debug("authCode {}", result.getAuthCode());
                    LogUtils.debug("recvF55 {}", ByteUtils.byteArray2HexString(result.getRecvField55()));
                    rejCode = TextUtils.isEmpty(result.getRejCode()) ? null : result.getRejCode().getBytes();
                    authCode = TextUtils.isEmpty(result.getAuthCode()) ? null : result.getAuthCode().getBytes();
                    recvF55 = result.getRecvField55();
                }

                int procResult = mEmvL2.emvProcessFlow2((byte) (retCode == 0 ? 1 : 0), rejCode, authCode, recvF55);
                LogUtils.debug("", procResult);
                procResult = emvResultMapper(procResult, false, false);


                /**
                 * 交易在线结束后相关通知
                 */
                byte[] scriptRet = mEmvL2.getIccReadTLV(new byte[]{(byte) 0xDF, 0x31}, false);
                LogUtils.debug("scriptResult {}", ByteUtils.byteArray2HexString(scriptRet));

                EmvProcessResultEntity processResultEntity = new EmvProcessResultEntity();
                if (scriptRet != null && scriptRet.length > 0) {
                    processResultEntity.scriptResult = scriptRet;
                }

                // Four outcomes: mapped 0 with judgeIssuerAuthErr true gives -8026 and keeps the
                // script results; mapped 0 otherwise gives 0; a non-zero result with the error
                // gives -8022; any other keeps the mapped code. Both failure cases drop the result
                // entity.
                if (procResult == 0) {
                    if (judgeIssuerAuthErr()) {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -8026;
                        bean.entity = processResultEntity;
                        emvListenerDeal(bean, mEmvProcessListener);
                    } else {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = 0;
                        bean.entity = processResultEntity;
                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                } else {
                    if (judgeIssuerAuthErr()) {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -8022;
                        bean.entity = null;
                        emvListenerDeal(bean, mEmvProcessListener);
                    } else {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = procResult;
                        bean.entity = null;
                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                }
            }
        });
    }

    @Override
    public void onSetPinInputResponse(boolean isConfirm, boolean isBypass) {
        LogUtils.info("call onSetPinInputResponse");
        mEmvL2.onSetPinInputResponse(isConfirm, isBypass);
    }

    /**
     * Powers the card back on before the kernel resumes, undoing the power-off done when
     * READ_CARD_AGAIN was dispatched; only isSuccess is passed on, not the power-on result.
     */
    @Override
    public void onSetReadCardAgainResponse(boolean isSuccess) {
        LogUtils.info("call onSetReadCardAgainResponse");

        powerOn();
        mEmvL2.onSetReadCardAgainResponse(isSuccess);
    }

    @Override
    public void onSetAfterFinalSelectedAppResponse(boolean isSuccess) {
        LogUtils.info("call onSetAfterFinalSelectedAppResponse");
        mEmvL2.onSetAfterFinalSelectedAppResponse(isSuccess);
    }

    @Override
    public void onSetPromptResponse(boolean isConfirm) {
        LogUtils.info("call onSetPromptResponse");
        mEmvL2.onSetPromptResponse(isConfirm);
    }

    /**
     * The delete and count methods pass straight to the kernel under this instance's lock; the
     * single-delete variants return false for a null key or when the kernel does not return 1.
     */
    @Override
    public synchronized void delAllAid() {
        LogUtils.info("call delAllAid");
        mEmvL2.delAllAid();
    }

    @Override
    public synchronized void delAllCapk() {
        LogUtils.info("call delAllCapk");
        mEmvL2.delAllCapk();
    }

    @Override
    public synchronized boolean delOneAid(byte[] aid) {
        LogUtils.info("call delOneAid");
        if (aid == null) {
            return false;
        }
        if (mEmvL2.delOneAid(aid, aid.length) != 1) {
            return false;
        }
        return true;
    }

    @Override
    public synchronized boolean delOneCapk(byte[] rid, int index) {
        LogUtils.info("call delOneCapk");
        if (rid == null) {
            return false;
        }
        if (mEmvL2.delOneCapk(rid, index) != 1) {
            return false;
        }
        return true;
    }

    /**
     * Fetches each hex tag from kernel data and wraps any non-empty value as TLV again with that
     * tag, joining them in the order given; tags with no value are skipped. The total must fit the
     * 512-byte buffer, because ByteBuffer.put throws BufferOverflowException beyond it, and only
     * the bytes written, up to position(), are returned as hex.
     */
    @Override
    public String getTlvByTags(String[] tags) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(512);
        for (String tag : tags) {
            byte[] data = getTlv(ByteUtils.hexString2ByteArray(tag), EmvDataSourceEnum.FROM_KERNEL);
            if (data != null && data.length > 0) {
                byte[] firstTemp = TlvUtils.getTLVData(tag, data);
                byteBuffer.put(firstTemp);
            }
        }

        byte[] secondTemp = byteBuffer.array();
        return ByteUtils.byteArray2HexString(Arrays.copyOfRange(secondTemp, 0, byteBuffer.position()));
    }

    /**
     * The kernel's code is used directly as an ordinal index into QpbocErrCodeEnum.
     */
    @Override
    public QpbocErrCodeEnum getQPBOCErrCode() {
        int ret = mEmvL2.getQPBOCErrCode();
        return QpbocErrCodeEnum.values()[ret];
    }

    @Override
    public void emvDebugLog(boolean isOpen) {
        mEmvL2.emvDebugLog(isOpen);
    }

    /**
     * 0 maps to EMV; every other kernel value, negative ones included, maps to MSD.
     */
    @Override
    public EmvModeEnum getEmvContactlessMode() {
        int ret = mEmvL2.getEmvContectLessMode();
        if (ret == 0) {
            return EmvModeEnum.EMV;
        } else {
            return EmvModeEnum.MSD;
        }
    }

    @Override
    public boolean getSignNeed() {
        return mEmvL2.getSignNeed();
    }

    @Override
    public synchronized int getAidListNum() {
        return mEmvL2.getAidNum();
    }

    @Override
    public synchronized int getCapkListNum() {
        return mEmvL2.getCapkNum();
    }

    /**
     * Returns null only when the kernel list is null; an empty kernel list gives an empty list,
     * whereas getCapkList returns null in both cases.
     */
    @Override
    public synchronized List<AidEntity> getAidList() {
        List<AidEntity> aidEntityList = new ArrayList<>();
        List<byte[]> aidList = mEmvL2.getAidList();
        if (aidList == null) {
            return null;
        }
        for (byte[] aid : aidList) {
            aidEntityList.add(tlvToAidEntity(ByteUtils.byteArray2HexString(aid)));
        }
        return aidEntityList;
    }

    /**
     * aid tlv to entity
     *
     * @param aidTlv aid tlv string
     * @return AidEntity
     */
    private AidEntity tlvToAidEntity(String aidTlv) {
        // Looks up each field's tag in the hex TLV and takes the first match; a field whose tag is
        // absent keeps the entity's default. The parsing base differs per field: ASI and the four
        // limits are read as decimal; floor limit, threshold, target percentages and online PIN
        // capability are read as hex, so "00001388" becomes 5000.
        AidEntity entity = new AidEntity();
        List<String> resList;
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setAid(resList.get(0));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setAsi(Integer.valueOf(resList.get(0)));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setAppVerNum(resList.get(0));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setTacDefault(resList.get(0));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setTacOnline(resList.get(0));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setTacDenial(resList.get(0));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setFloorLimit(Integer.parseInt(resList.get(0), 16));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setThreshold(Integer.parseInt(resList.get(0), 16));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setMaxTargetPercent(Integer.parseInt(resList.get(0), 16));
        }

        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setTargetPercent(Integer.parseInt(resList.get(0), 16));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setDDOL(resList.get(0));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setOnlinePinCap(Integer.parseInt(resList.get(0), 16));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setTransLimit(Long.valueOf(resList.get(0)));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setContactlessCvmLimit(Long.valueOf(resList.get(0)));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setContactlessTransLimit(Long.valueOf(resList.get(0)));
        }
        resList = TlvUtils.decodingTLV(aidTlv, "");
        if (!resList.isEmpty()) {
            entity.setContactlessFloorLimit(Long.valueOf(resList.get(0)));
        }
        return entity;
    }

    /**
     * Returns null when the kernel list is null or empty, otherwise one entity per CAPK in kernel
     * order.
     */
    @Override
    public synchronized List<CapkEntity> getCapkList() {
        List<CapkEntity> capkEntityList = new ArrayList<>();
        List<byte[]> capkList = mEmvL2.getCapkList();
        if (capkList == null || capkList.size() == 0) {
            return null;
        }
        for (byte[] capk : capkList) {
            capkEntityList.add(tlvToCapkEntity(ByteUtils.byteArray2HexString(capk)));
        }
        return capkEntityList;
    }

    /**
     * CAPK tlv to entity
     *
     * @param capkTlv capk tlv string
     * @return CapkEntity
     */
    private CapkEntity tlvToCapkEntity(String capkTlv) {
        // Index, hash and algorithm indicators are parsed as hex numbers; the other fields stay
        // hex strings, and absent tags leave defaults.
        CapkEntity entity = new CapkEntity();
        List<String> resList;
        resList = TlvUtils.decodingTLV(capkTlv, "");
        if (!resList.isEmpty()) {
            entity.setRid(resList.get(0));
        }
        resList = TlvUtils.decodingTLV(capkTlv, "");
        if (!resList.isEmpty()) {
            entity.setCapkIdx(Integer.parseInt(resList.get(0), 16));
        }
        resList = TlvUtils.decodingTLV(capkTlv, "");
        if (!resList.isEmpty()) {
            entity.setExpireDate(resList.get(0));
        }
        resList = TlvUtils.decodingTLV(capkTlv, "");
        if (!resList.isEmpty()) {
            entity.setHashInd(Integer.parseInt(resList.get(0), 16));
        }
        resList = TlvUtils.decodingTLV(capkTlv, "");
        if (!resList.isEmpty()) {
            entity.setArithInd(Integer.parseInt(resList.get(0), 16));
        }
        resList = TlvUtils.decodingTLV(capkTlv, "");
        if (!resList.isEmpty()) {
            entity.setModulus(resList.get(0));
        }
        resList = TlvUtils.decodingTLV(capkTlv, "");
        if (!resList.isEmpty()) {
            entity.setExponent(resList.get(0));
        }
        resList = TlvUtils.decodingTLV(capkTlv, "");
        if (!resList.isEmpty()) {
            entity.setCheckSum(resList.get(0));
        }
        return entity;
    }


    /**
     * Same element handling and stop rules as setAidParaList, but it stores through the kernel's
     * newSetAid; the new... delete, count and list methods below call the matching new... kernel
     * functions.
     */
    @Override
    public synchronized <T> int newSetAidParaList(List<T> aidParaTlvList) {
        LogUtils.info("call newSetAidParaList");

        if (aidParaTlvList == null || aidParaTlvList.size() == 0) {
            return -2;
        }
        for (T object : aidParaTlvList) {
            byte[] aidTlv = null;
            if (object instanceof byte[]) {
                aidTlv = (byte[]) object;
            } else if (object instanceof AidEntity) {
                aidTlv = ByteUtils.hexString2ByteArray(aidEntityToTlv((AidEntity) object));
            } else if (object instanceof String) {
                aidTlv = ByteUtils.hexString2ByteArray((String) object);
            } else {
                return -2;
            }
            if (mEmvL2.newSetAid(aidTlv, aidTlv.length) != 1) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * Same element handling and stop rules as setCAPKList, but it stores through the kernel's
     * newSetCapk.
     */
    @Override
    public synchronized <T> int newSetCAPKList(List<T> capkTlvList) {
        LogUtils.info("call newSetCAPKList");
        if (capkTlvList == null || capkTlvList.size() == 0) {
            return -2;
        }
        for (T object : capkTlvList) {
            byte[] capkTlv = null;
            if (object instanceof byte[]) {
                capkTlv = (byte[]) object;
            } else if (object instanceof CapkEntity) {
                capkTlv = ByteUtils.hexString2ByteArray(capkEntityToTlv((CapkEntity) object));
            } else if (object instanceof String) {
                capkTlv = ByteUtils.hexString2ByteArray((String) object);
            } else {
                return -2;
            }
            if (mEmvL2.newSetCapk(capkTlv, capkTlv.length) != 1) {
                return -1;
            }
        }

        return 0;
    }

    @Override
    public synchronized void newDelAllAid() {
        LogUtils.info("call newDelAllAid");
        mEmvL2.newDelAllAid();
    }

    @Override
    public synchronized void newDelAllCapk() {
        LogUtils.info("call newDelAllCapk");
        mEmvL2.newDelAllCapk();
    }

    @Override
    public synchronized boolean newDelOneAid(byte[] aid) {
        LogUtils.info("call newDelOneAid");
        if (aid == null) {
            return false;
        }
        if (mEmvL2.newDelOneAid(aid, aid.length) != 1) {
            return false;
        }
        return true;
    }

    @Override
    public synchronized boolean newDelOneCapk(byte[] rid, int index) {
        LogUtils.info("call newDelOneCapk");
        if (rid == null) {
            return false;
        }
        if (mEmvL2.newDelOneCapk(rid, index) != 1) {
            return false;
        }
        return true;
    }


    @Override
    public synchronized int newGetAidListNum() {
        return mEmvL2.newGetAidNum();
    }

    @Override
    public synchronized int newGetCapkListNum() {
        return mEmvL2.newGetCapkNum();
    }

    /**
     * Same null and empty rules as getAidList, reading from newGetAidList.
     */
    @Override
    public synchronized List<AidEntity> newGetAidList() {
        List<AidEntity> aidEntityList = new ArrayList<>();
        List<byte[]> aidList = mEmvL2.newGetAidList();
        if (aidList == null) {
            return null;
        }
        for (byte[] aid : aidList) {
            aidEntityList.add(tlvToAidEntity(ByteUtils.byteArray2HexString(aid)));
        }
        return aidEntityList;
    }

    /**
     * Same null and empty rules as getCapkList, reading from newGetCapkList.
     */
    @Override
    public synchronized List<CapkEntity> newGetCapkList() {
        List<CapkEntity> capkEntityList = new ArrayList<>();
        List<byte[]> capkList = mEmvL2.newGetCapkList();
        if (capkList == null || capkList.size() == 0) {
            return null;
        }
        for (byte[] capk : capkList) {
            capkEntityList.add(tlvToCapkEntity(ByteUtils.byteArray2HexString(capk)));
        }
        return capkEntityList;
    }

    /**
     * 判断当前AID是否为银联AID
     */
    private boolean isUnionPayAid() {
        // Reads kernel tag 84 and falls back to 9F06 when 84 is absent, then tests the hex text of
        // whichever value was found.
        byte[] aidValue = getTlv(new byte[]{(byte) 0x84}, EmvDataSourceEnum.FROM_KERNEL);
        if (aidValue == null) {
            aidValue = getTlv(new byte[]{(byte) 0x9F, 0x06}, EmvDataSourceEnum.FROM_KERNEL);
        }
        return ByteUtils.byteArray2HexString(aidValue).toUpperCase().contains("");
    }

    /**
     * EmvService接口返回值转换
     */
    private int emvResultMapper(int result, boolean isEc, boolean isQ) {
        // Turns kernel codes into this API's codes: success-like codes become 0, 203 and 303
        // become -8019 (online request), others become specific negative codes, and any code not
        // listed becomes -1. For example 201 with isEc and isQ both true goes -8007, then -8006,
        // then -8002, because the isQ check comes last.
        int emvRet;
        switch (result) {
            case 1:
            case 208:
            case 209:
            case 212:
            case 213:
            case 305:
                emvRet = 0;
                break;
            case 201:
            case 211:
            case 301:
                emvRet = -8007;
                if (isEc) {
                    emvRet = -8006;
                }
                if (isQ) {
                    emvRet = -8002;
                }
                break;
            case 202:
            case 210:
            case 214:
            case 302:
                emvRet = 0;
                break;
            case 203:
            case 303:
                // For a QPASS flow, -8019 becomes -8003 when isUnionPayAid() returns true, and
                // otherwise stays -8019.
                emvRet = -8019;
                if (isQ) {
                    if (isUnionPayAid()) {
                        emvRet = -8003;
                    } else {
                        emvRet = -8019;
                    }
                }
                break;
            case -203:
            case -209:
            case -219:
            case -222:
            case -302:
            case -304:
            case -310:
                emvRet = -8021;
                break;
            case -202:
            case -220:
            case -229:
            case -301:
            case -321:
                emvRet = -8025;
                break;
            case -204:
            case -205:
            case -206:
            case -305:
            case -306:
            case -307:
                emvRet = -8009;
                break;
            case -207:
            case -308:
                emvRet = -8012;
                break;
            case -210:
            case -311:
                emvRet = -8020;
                break;
            case -211:
            case -312:
                emvRet = -8010;
                break;
            case -212:
            case -313:
                emvRet = -8029;
                break;
            case -213:
            case -314:
                emvRet = -8014;
                break;
            case -214:
            case -315:
                emvRet = -8013;
                break;
            case -215:
            case -316:
                emvRet = -8024;
                break;
            case -223:
            case -319:
                emvRet = -8001;
                break;
            case -109:
            case -242:
            case 306:
                emvRet = -8027;
                break;
            case -303:
            case -221:
                emvRet = -8028;
                break;
            case -224:
                emvRet = -8016;
                break;
            case -225:
                emvRet = -8017;
                break;
            case -231:
                emvRet = -8015;
                break;
            default:
                emvRet = -1;
        }
        LogUtils.debug("resultFliter in {} out {}", result, emvRet);
        return emvRet;
    }


    /**
     * if issuer auth error
     */
    private boolean judgeIssuerAuthErr() {
        // True only when kernel tag 95 has bit 0x40 set in byte index 4 and tag 9B then has bit
        // 0x10 set in byte 0; tag 9B is read only if the first test passes.
        byte value[];
        boolean ret = false;
        value = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x95}, false);
        if (value != null) {
            if (0x40 == (value[4] & 0x40)) {
                ret = true;
            }
        }
        if (ret) {
            ret = false;
            value = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x9B}, false);
            if (value != null) {
                if (0x10 == (value[0] & 0x10)) {
                    ret = true;
                }
            }

        }
        return ret;
    }

    /**
     * judge script result success
     */
    private boolean judgeScriptResultOK(byte[] ret) {
        // Three tests, each run only if the one before passed: tag 95 byte 4 must have bit 0x10
        // clear, tag 9B byte 0 must have bit 0x04 set, and every whole 5-byte record in ret must
        // have 0x2 in the high nibble of its first byte. For a 10-byte ret, bytes 0 and 5 are
        // checked: 0x20 passes and 0x10 fails. A ret shorter than 5 bytes leaves the result false.
        LogUtils.debug("scriptResult {}", ByteUtils.byteArray2HexString(ret));
        boolean flag = false;
        byte value[] = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x95}, false);
        LogUtils.debug("95 {}", ByteUtils.byteArray2HexString(value));
        if (value != null) {
            if (0x10 != (value[4] & 0x10)) {
                flag = true;
            }
        }
        if (flag) {
            flag = false;
            value = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x9B}, false);
            LogUtils.debug("", ByteUtils.byteArray2HexString(value));
            if (value != null) {
                if (0x04 == (value[0] & 0x04)) {
                    flag = true;
                }
            }

        }
        if (flag) {
            flag = false;
            int len = ret.length;
            for (int i = 0; i < (len / 5); i++) {
                if ((ret[i * 5] & 0xF0) == 0x20) {
                    flag = true;
                } else {
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * convert emv trans data entity to sdk struct
     */
    private EmvTransData innerEmvTransDataMapper(EmvTransDataEntity emvTransDataEntity) {
        // Builds the kernel EmvTransData from the API entity; null or empty optional fields leave
        // the kernel struct's defaults. Besides the return value, it sets mTransAmount and the QPS
        // flag and limit that the PIN callback reads later.
        EmvTransData sdkTransData = new EmvTransData();
        if (emvTransDataEntity.getAlgType() != null) {
            sdkTransData.algType = (byte) ((EmvAlgorithmTypeEnum.RSA.equals(emvTransDataEntity.getAlgType()) ? 0 : 1));
        }

        if (emvTransDataEntity.getProcType() != null) {

            switch (emvTransDataEntity.getProcType()) {
                case FULL:
                    sdkTransData.procType = 0;
                    break;
                case SIMPLE:
                    sdkTransData.procType = 1;
                    break;
                case QPASS:
                    sdkTransData.procType = 2;
                    break;
                default:
                    // Any other flow type is sent as the full flow, 0.
                    sdkTransData.procType = 0;
                    break;
            }
        }

        if (!TextUtils.isEmpty(emvTransDataEntity.getTraceNo())) {
            // The trace number is padded to 8 hex digits, i.e. 4 bytes: "123" becomes "00000123",
            // then 00 00 01 23.
            sdkTransData.traceNo = ByteUtils.hexString2ByteArray(leftPad(emvTransDataEntity.getTraceNo(), 8, '0'));
        }

        if (!TextUtils.isEmpty(emvTransDataEntity.getTransAmt())) {
            // Amounts go to the kernel as 12 ASCII digits, e.g. "100" becomes "000000000100".
            sdkTransData.transAmt = leftPad(emvTransDataEntity.getTransAmt(), 12, '0').getBytes();
            mTransAmount = leftPad(emvTransDataEntity.getTransAmt(), 12, '0');
        }

        if (!TextUtils.isEmpty(emvTransDataEntity.getCashbackAmt())) {
            sdkTransData.cashbackAmt = leftPad(emvTransDataEntity.getCashbackAmt(), 12, '0').getBytes();
        }

        if (!TextUtils.isEmpty(emvTransDataEntity.getTransDate())) {
            // Date and time are each padded to 6 hex digits and sent as 3 bytes.
            sdkTransData.transDate = ByteUtils.hexString2ByteArray(leftPad(emvTransDataEntity.getTransDate(), 6, '0'));
        }

        if (!TextUtils.isEmpty(emvTransDataEntity.getTransTime())) {
            sdkTransData.transTime = ByteUtils.hexString2ByteArray(leftPad(emvTransDataEntity.getTransTime(), 6, '0'));
        }

        if (emvTransDataEntity.getMerName() != null) {
            byte[] temp = emvTransDataEntity.getMerName();
            // The merchant name is cut to at most 40 bytes.
            int len = Math.min(temp.length, 40);
            sdkTransData.merName = Arrays.copyOfRange(temp, 0, len);
        }

        if (!TextUtils.isEmpty(emvTransDataEntity.getMerId())) {
            // The merchant id goes as 15 ASCII characters and the terminal id as 8, both
            // zero-padded on the left.
            sdkTransData.merId = leftPad(emvTransDataEntity.getMerId(), 15, '0').getBytes();
        }

        if (!TextUtils.isEmpty(emvTransDataEntity.getTermId())) {
            sdkTransData.termId = leftPad(emvTransDataEntity.getTermId(), 8, '0').getBytes();
        }

        sdkTransData.b9C = emvTransDataEntity.getB9C();

        sdkTransData.isSupportEC = (byte) (emvTransDataEntity.isSupportEC() ? 1 : 0);

        // The channel is sent as the enum ordinal, so reordering EmvChannelTypeEnum changes the
        // value the kernel receives.
        sdkTransData.channelType = (byte) emvTransDataEntity.getChannelType().ordinal();

        sdkTransData.isForceOnline = (byte) (emvTransDataEntity.isForceOnline() ? 1 : 0);
        sdkTransData.isDefaultEC = (byte) (emvTransDataEntity.isDefaultEC() ? 1 : 0);

        sdkTransData.isSupportCDCVM = (byte) (emvTransDataEntity.isSupportCDCVM() ? 1 : 0);
        sdkTransData.isSupportQpassFreePwd = (byte) (emvTransDataEntity.isSupportQpassFreePwd() ? 1 : 0);

        // -1 is sent when no QPASS type list is given; a list, even an empty one, starts from 0
        // and ORs in one bit per type, so entries mapping to 0x01 and 0x04 give 0x05.
        sdkTransData.supportQpassTypes = -1;
        sdkTransData.isQpbocForGlobal = (byte) (emvTransDataEntity.isQpbocForGlobal ? 1 : 0);

        QpassEnum[] qpassTypes = emvTransDataEntity.getQpassSupport();
        if (qpassTypes != null) {
            sdkTransData.supportQpassTypes = 0;
            for (QpassEnum qpassType : qpassTypes) {
                switch (qpassType) {
                    case QPBOC:
                        sdkTransData.supportQpassTypes |= 0x01;
                        break;
                    case PAYWAVE:
                        sdkTransData.supportQpassTypes |= 0x02;
                        break;
                    case PAYPASS:
                        sdkTransData.supportQpassTypes |= 0x04;
                        break;
                    case AMEX:
                        sdkTransData.supportQpassTypes |= 0x08;
                        break;
                    case DISCOVER:
                        sdkTransData.supportQpassTypes |= 0x10;
                        break;
                    case JCB:
                        sdkTransData.supportQpassTypes |= 0x20;
                        break;
                    default:
                        break;
                }
            }
        }

        sdkTransData.isSupportMasterContactQPS = (byte) (emvTransDataEntity.isSupportMasterContactQPS ? 1 : 0);
        sdkTransData.isSupportVisaContactQPS = (byte) (emvTransDataEntity.isSupportVisaContactQPS ? 1 : 0);

        if (!TextUtils.isEmpty(emvTransDataEntity.getMasterContactNoCvmLimit())) {
            sdkTransData.masterContactNoCvmLimit = leftPad(emvTransDataEntity.getMasterContactNoCvmLimit(), 12, '0').getBytes();
        }

        if (!TextUtils.isEmpty(emvTransDataEntity.getVisaContactNoCvmLimit())) {
            sdkTransData.visaContactNoCvmLimit = leftPad(emvTransDataEntity.getVisaContactNoCvmLimit(), 12, '0').getBytes();
        }

        // The limit is replaced only when one is supplied; otherwise the twelve-zero value set by
        // emvProcess stays.
        mIsSupportUnionPayConactlessQps = emvTransDataEntity.isSupportUnionPayConactlessQps();
        if (!TextUtils.isEmpty(emvTransDataEntity.getUnionPayConactlessQpsLimit())) {
            mUnionPayConactlessQpsLimit = leftPad(emvTransDataEntity.getUnionPayConactlessQpsLimit(), 12, '0');
        }

        return sdkTransData;
    }


    /**
     * Rejects an AID shorter than 5 bytes, whether by the length argument or by the array;
     * otherwise the kernel's return is passed back without mapping.
     */
    @Override
    public int selectAidFirst(boolean needSelect, byte aidLen, byte[] aid) {
        if (aidLen < 5 || aid == null || aid.length < 5) {
            return -2;
        }
        return mEmvL2.selectAidFirst(needSelect, aidLen, aid);
    }

    @Override
    public void setPureImplOptions(byte switchByte) {
        mEmvL2.setPureImplOptions(switchByte);
    }

    /**
     * Capability arrays shorter than 5 bytes give -2; otherwise the kernel's return is passed back
     * and logged.
     */
    @Override
    public int setPureKernelCapab(byte[] termCapability) {
        if (termCapability == null || termCapability.length < 5) {
            return -2;
        }
        int ret = mEmvL2.setPureKernelCapab(termCapability);
        LogUtils.info("EmvService setPureKernelCapab {}", ret);
        return ret;
    }

    /**
     * The kernel result is mapped through emvResultMapper with neither the EC nor the QPASS flag.
     */
    @Override
    public int setContactAAC() {
        int ret = mEmvL2.setContactAAC();
        LogUtils.info("EmvService setContactAAC {}", ret);
        return emvResultMapper(ret, false, false);
    }

    /**
     * A new ExternalReader is created on every call, whatever the type. For OUTER, the kernel gets
     * a bridge that sends the first sendLength bytes of each APDU through the external reader with
     * a 10000 ms timeout; its offline PIN hook returns 0 and does nothing else.
     */
    @Override
    public void initReader(ReaderTypeEnum readerTypeEnum) {
        mReaderTypeEnum = readerTypeEnum;
        mExternalReader = new ExternalReader();
        if (readerTypeEnum == ReaderTypeEnum.OUTER) {
            EmvL2.EmvSmartPosExternal emvSmartPosExternal = new EmvL2.EmvSmartPosExternal() {
                @Override
                public int smartPosApdu(byte[] sendData, int sendLength, byte[] recvData, int[] recvLength) {
                    return mExternalReader.exchangeApdu(Arrays.copyOf(sendData, sendLength), recvData, recvLength, 10 * 1000);
                }

                @Override
                public int offlinePin(byte[] pinBlock, int pinTryTimes) {
                    return 0;
                }
            };
            EmvL2.setEmvExternalDevice(emvSmartPosExternal);
        }
    }

    /**
     * -2 when the AID is shorter than 5 bytes or selMode is below 5; selMode is a signed byte, so
     * negative values fail too.
     */
    @Override
    public int contactlessAppendPureAidIntoKernel(byte selMode, byte[] aid) {
        if (aid == null || aid.length < 5 || selMode < 5) {
            return -2;
        }
        return mEmvL2.contactlessAppendPureAidIntoKernel(selMode, aid);
    }

    @Override
    public void setMbContactlessCheckPpseResponse(boolean bCertSupport) {
        EmvL2.setMbcardCertSupport(bCertSupport);
    }

    /**
     * Expects exactly 7 bytes from the kernel: the first 5 become tvr and the last 2 tsi; any
     * other length, or null, gives null.
     */
    @Override
    public PayWaveResultEntity getPayWaveResult() {
        byte[] result = mEmvL2.getPayWaveResult();

        byte[] maxTvr = new byte[5];
        byte[] mTsi = new byte[2];
        if (result == null || result.length != 7) {
            return null;
        }

        LogUtils.debug("getPayWaveResult result {}", ByteUtils.byteArray2HexString(result));

        PayWaveResultEntity payWaveResultEntity = new PayWaveResultEntity();
        System.arraycopy(result, 0, maxTvr, 0, 5);
        System.arraycopy(result, 5, mTsi, 0, 2);
        payWaveResultEntity.tvr = maxTvr;
        payWaveResultEntity.tsi = mTsi;
        LogUtils.debug("getPayWaveResult tvr {}", ByteUtils.byteArray2HexString(payWaveResultEntity.tvr));
        LogUtils.debug("getPayWaveResult tsi {}", ByteUtils.byteArray2HexString(payWaveResultEntity.tsi));
        return payWaveResultEntity;
    }

    @Override
    public void setRupayParameter(RupayParameterEntity rupayParameter) {
        // A null parameter is ignored and nothing is sent to the kernel.
        if (rupayParameter != null) {
            mEmvL2.setRupayParameter(rupayParameter.getCardUnlockFlag(), rupayParameter.getForCertification());
        }
    }

    @Override
    public void setRupayTransType(RupayTransType transType) {
        mEmvL2.setRupayTransType(transType.getTranType());
    }

    /**
     * 判断银联闪付是否可免密
     */
    private boolean judgeUnionPayContactlessQpsFreePwd() {

        // Decides whether the PIN callback may answer for the caller. Contact cards and a missing
        // tag 4F give false. After the tag 4F test, a first byte of 0x40 in tag 9F27 returns true;
        // otherwise the QPS flag must be on and mTransAmount must not be above the limit.
        if(!mIsRf){
            return false;
        }

        byte[] value = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x4F}, false);
        if (value == null) {
            return false;
        }
        LogUtils.debug("", ByteUtils.byteArray2HexString(value));
        LogUtils.debug("mTransAmount {}", mTransAmount);
        LogUtils.debug("mUnionPayConactlessQpsLimit {}", mUnionPayConactlessQpsLimit);
        LogUtils.debug("mIsSupportUnionPayConactlessQps {}", mIsSupportUnionPayConactlessQps);

        if (!ByteUtils.byteArray2HexString(value).toUpperCase().contains("")) {
            return false;
        }

        byte[] tag9f27  = mEmvL2.getIccReadTLV(new byte[]{(byte) 0x9F, 0x27}, false);
        if(tag9f27 != null && tag9f27[0] == 0x40){
            LogUtils.debug("offline approve, do not need cvm ");
            return true;
        }

        // Both strings are normally 12 zero-padded digits, so compareToIgnoreCase orders them
        // numerically: "000000010000" against a limit of "000000030000" compares below and passes.
        // With the reset limit of twelve zeros, only a zero amount passes.
        if ((ByteUtils.byteArray2HexString(value).toUpperCase().contains("") || ByteUtils.byteArray2HexString(value).toUpperCase().contains(""))
                && mIsSupportUnionPayConactlessQps && mTransAmount.compareToIgnoreCase(mUnionPayConactlessQpsLimit) <= 0) {
            LogUtils.debug("");
            return true;
        }

        return false;
    }

    /**
     * get tk2 data from kernel
     */
    private String getTk2Ex() {

        // Like getTk2, but for contactless cards in MSD mode it first tries track data chosen by
        // the tag 4F value; when neither branch yields data, it falls back to the hex text of tag
        // 57.
        LogUtils.info("");
        if (isP2PE) {
            return P2PEUtils.processP2PEGetCardData(securityConfiguration);
        } else {

            if (mIsRf && getEmvContactlessMode() == EmvModeEnum.MSD) {
                byte[] result = getTlv(new byte[]{(byte) 0x4F}, EmvDataSourceEnum.FROM_KERNEL);
                if (result != null) {
                    if (ByteUtils.byteArray2HexString(result).toUpperCase().contains("")) {

                        byte[] value = getTlv(ByteUtils.hexString2ByteArray(""), EmvDataSourceEnum.FROM_KERNEL);
                        if (value != null) {
                            LogUtils.info("");
                            String trackData = ByteUtils.byteArray2HexString(value).toUpperCase();
                            if (trackData.endsWith("")) {
                                trackData = trackData.substring(0, trackData.length() - 1);
                            }
                            return trackData;

                        }
                    } else if (ByteUtils.byteArray2HexString(result).toUpperCase().contains("")) {

                        byte[] value = getTlv(ByteUtils.hexString2ByteArray(""), EmvDataSourceEnum.FROM_KERNEL);
                        if (value != null) {
                            LogUtils.info("");
                            // This branch reads the value as characters instead of hex and strips
                            // ';', '?' and '=' from it.
                            String trackData = new String(value).toUpperCase().replace(";", "").replace("?", "").replace("=", "");
                            if (trackData.endsWith("")) {
                                trackData = trackData.substring(0, trackData.length() - 1);
                            }
                            return trackData;
                        }
                    }
                }
            }

            byte[] value = getTlv(new byte[]{(byte) 0x57}, EmvDataSourceEnum.FROM_KERNEL);
            if (value != null) {
                String result = ByteUtils.byteArray2HexString(value).toUpperCase();
                if (result.endsWith("")) {
                    result = result.substring(0, result.length() - 1);
                }
                return result;
            }
        }
        return null;
    }

    @Override
    public CardInfoEntity getEmvCardDataInfo() {
        // Assembles card details from the kernel data already held, without starting a flow, so it
        // reflects the last transaction's card and mIsRf. Service code and expiry are parsed from
        // track 2 only outside P2PE mode; the card number is parsed from tk2 in both modes.
        CardInfoEntity cardInfoEntity = new CardInfoEntity();

        if (mIsRf) {
            cardInfoEntity.setCardExistslot(CardSlotTypeEnum.RF);
        } else {
            cardInfoEntity.setCardExistslot(CardSlotTypeEnum.ICC1);
        }
        cardInfoEntity.setCsn(getCardSn());

        String tk2 = getTk2Ex();
        cardInfoEntity.setTk2(tk2);
        if (!isP2PE) {
            cardInfoEntity.setServiceCode(TrackUtils.getServiceCode(tk2));
            cardInfoEntity.setExpiredDate(TrackUtils.getExpiredDate(tk2));
        }
        cardInfoEntity.setICC(true);
        cardInfoEntity.setCardNo(TrackUtils.getCardNo(tk2));
        return cardInfoEntity;
    }
}
