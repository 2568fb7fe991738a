package com.dorvovan.oaf.apiv3.emv;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.common.TlvUtils;
import com.dorvovan.libpboc.DynamicReaderLimit;
import com.dorvovan.libpboc.DynamicReaderLimitForExpressPay;
import com.dorvovan.libpboc.EmvCore;
import com.dorvovan.libpboc.EmvTransData;
import com.dorvovan.libpboc.InnerRupayPRMACQKEY_L;
import com.dorvovan.libpboc.InnerRupayPRMACQKEY_NL;
import com.dorvovan.libpboc.InnerRupayServiceCommParam;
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

class EmvHandler2Impl implements EmvHandler2 {

    /**
     * Folder under the app's files directory in which the constructor builds the kernel parameter
     * path for a plain appId.
     */
    private static final String EMV_FOLDER = "emv";

    /**
     * Single serial handler: the constructor's kernel init, every emvProcess run and every
     * second-flow run are queued here in posting order, so they run one at a time.
     */
    private final Handler mHandler;
    /**
     * Kernel singleton from EmvCore.getInstance(); every kernel call in this class goes through
     * it.
     */
    private EmvCore mEmvCore;
    /**
     * Listener for the current transaction, set when each emvProcess run starts and cleared by
     * emvProcessAbort, after which emvListenerDeal drops every event.
     */
    private OnEmvProcessListener2 mEmvProcessListener;
    /**
     * Set by emvProcessCancel and emvProcessAbort and cleared when each emvProcess run starts;
     * kernel callbacks read it to refuse, and emvListenerDeal reads it to end with -8020.
     */
    private boolean mIsCancel;

    private final String TAG = "EmvService";

    /**
     * Amount left-padded to 12 digits by innerEmvTransDataMapper and kept so
     * judgeUnionPayContactlessQpsFreePwd can compare it with the QPS limit.
     */
    private String mTransAmount;
    /**
     * Reset to false when each emvProcess run starts and set only when the configuration carries a
     * UnionPayTransDataEntity.
     */
    private boolean mIsSupportUnionPayConactlessQps = false;
    /**
     * QPS limit as a 12-digit string; with this all-zero default only a zero amount compares at or
     * below it.
     */
    private String mUnionPayConactlessQpsLimit = "000000000000";
    /**
     * P2PE settings taken from the transaction configuration and handed to P2PEUtils when track 2
     * is read in P2PE mode.
     */
    private P2PEConfiguration securityConfiguration = null;
    /**
     * Sampled from P2PEUtils.isP2PEMode() per transaction; when true, both track 2 readers return
     * P2PE card data instead of reading kernel tags, and getEmvCardDataInfo skips service code and
     * expiry parsing.
     */
    private boolean isP2PE = false;
    /**
     * Transit flag from the configuration; SetPayWaveTransitKernel acts only when this and mIsRf
     * are both true.
     */
    private boolean isContactlessTransitKernel = false;
    /**
     * Consulted only by powerOff: with reader type OUTER the contactless card is powered off
     * through mExternalReader instead of the built-in RF driver calls.
     */
    private ExternalReader mExternalReader;
    private ReaderTypeEnum mReaderTypeEnum;
    /**
     * True when the entry mode is EMV_ENTRY_MODE_CONTACTLESS; it picks the slot in powerOn,
     * powerOff and getEmvCardDataInfo and gates the QPS and transit checks.
     */
    private boolean mIsRf; //接触式还是非接式

    /**
     * 私有构造
     */
    private EmvHandler2Impl() {
        // Both public construction paths share this set-up; the thread is started with Android
        // thread priority -10, above the default of 0.
        mEmvCore = EmvCore.getInstance();

        HandlerThread thread = new HandlerThread("EmvThread2", -10);
        thread.start();
        mHandler = new Handler(thread.getLooper());

        // Kernel init is posted rather than called so it runs on the EMV thread, and since the
        // queue is first in first out it finishes before any emvProcess work posted later.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("====EmvHandler2Impl start====");

                mEmvCore.init();

                LogUtils.debug("====EmvHandler2Impl end ====");
            }
        });
    }

    /**
     * Chooses the kernel parameter path from appId: a value containing a path separator is used as
     * given, otherwise <filesDir>/emv/<appId>/EmvCore/ is built under the app's files directory.
     */
    EmvHandler2Impl(Context context, String appId) {
        this();
        // A null or empty appId is rejected before any path is set, so every instance built here
        // passes a path to setAppId in one of the branches below.
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId can not be empty");
        }

        if(TextUtils.isEmpty(appId)){
            String path = context.getFilesDir().getAbsolutePath() + File.separator + EMV_FOLDER + File.separator + "common" + File.separator;
            mEmvCore.setAppId(path);
            LogUtils.debug("emv param path {}",path);
        }else {
            // A separator means the caller already supplied a directory, which is passed through
            // unchanged.
            if(appId.contains(File.separator)) {
                mEmvCore.setAppId(appId);
                LogUtils.debug("emv param path {}",appId);
            }else {
                // For appId "bank1" this yields <filesDir>/emv/bank1/EmvCore/ with a trailing
                // separator.
                String path = context.getFilesDir().getAbsolutePath() + File.separator + EMV_FOLDER + File.separator + appId + File.separator;
                path += "EmvCore" + File.separator;
                LogUtils.debug("emv param path start {}", path);
                mEmvCore.setAppId(path);
                LogUtils.debug("emv param path end {}", path);
            }
        }
    }

    /**
     * Carrier for one kernel event: event selects the branch in emvListenerDeal, only the fields
     * that branch reads are filled, and the rest keep Java defaults.
     */
    private static class Bean {
        LocalEvent event;

        List<String> appNameList;
        List<CandidateAppInfoEntity> appInfoList;
        boolean isFirstSelect;
        CardInfoEntity cardInfo;
        boolean isOnlinePin;
        int leftTimes;
        String certName;
        String certInfo;
        byte readCardAgainMode;
        int prompt;
        int retCode;
        EmvProcessResultEntity entity;
    }

    /**
     * emv事件，回调java本地使用
     */
    enum LocalEvent {
        /**
         * 请求金额
         */
        REQUEST_AMOUNT,
        /**
         * 选择应用
         */
        SELECT_APP,
        /**
         * 电子现金开关确认
         */
        CONFIRM_EC_SWITCH,
        /**
         * 卡号确认
         */
        CONFIRM_CARD_NO,
        /**
         * 持卡人验证
         */
        REQUEST_INPUT_PIN,
        /**
         * 证书确认
         */
        CONFIRM_CERT,
        /**
         * 请求联机
         */
        REQUEST_ONLINE,
        /**
         * 再次读卡
         */
        READ_CARD_AGAIN,
        /**
         * gpo前
         */
        AFTER_FINAL_SELECTED_APP,
        /**
         * 完成
         */
        PROCESS_FINISH,
        /**
         * prompt
         */
        PROMPT,
        /**
         * 移卡事件，回调java本地使用
         */
        REMOVE_CARD

    }

    /**
     * Callback sink passed to emvProcessFlow1: while a cancel is pending each callback answers the
     * kernel itself with a refusal; otherwise it wraps its data in a Bean for emvListenerDeal,
     * where either the listener or a fixed reply answers the kernel.
     */
    private EmvCore.OnEmvCoreListener mEmvCoreListener = new EmvCore.OnEmvCoreListener() {

        @Override
        public void onRequestAmount() {
            LogUtils.info("call onRequestAmount");

            // Replying null lets the kernel leave the amount step; when emvProcessFlow1 returns,
            // its PROCESS_FINISH bean meets the cancel flag in emvListenerDeal and becomes a -8020
            // finish.
            if( mIsCancel ) {
                mEmvCore.onSetRequestAmountResponse(null);
            }  else {
                Bean bean = new Bean();

                bean.event = LocalEvent.REQUEST_AMOUNT;
                emvListenerDeal( bean,mEmvProcessListener);
            }
        }

        @Override
        public void onSelApp(AppInfo appInfo) {
            LogUtils.info("call onSelApp");

            if( mIsCancel ){
                // -1 is the refusal passed for application selection while cancelled.
                mEmvCore.onSetSelAppResponse(-1);
            }  else {
                // Each kernel CandidateAppInfo is copied field by field into a
                // CandidateAppInfoEntity in the kernel's list order, so the listener sees this
                // layer's type.
                List<CandidateAppInfoEntity> appInfoList = new ArrayList<>();
                for(CandidateAppInfo app : appInfo.getAppInfoList()) {
                    CandidateAppInfoEntity candidateAppInfoEntity = new CandidateAppInfoEntity();
                    candidateAppInfoEntity.aid = app.getAid();
                    candidateAppInfoEntity.icti = app.getIcti();
                    candidateAppInfoEntity.langPrefer = app.getLangPrefer();
                    candidateAppInfoEntity.priority = app.getPriority();
                    candidateAppInfoEntity.preferName = app.getPreferName();
                    candidateAppInfoEntity.appLabel = app.getAppLabel();
                    candidateAppInfoEntity.rfu = app.getRfu();
                    LogUtils.debug("candidateAppInfoEntity rfu{}", ByteUtils.byteArray2HexString(candidateAppInfoEntity.rfu));
                    appInfoList.add(candidateAppInfoEntity);
                }
                Bean bean = new Bean();

                bean.event = LocalEvent.SELECT_APP;
                bean.appNameList = appInfo.getAppNameList();
                bean.appInfoList = appInfoList;
                bean.isFirstSelect = appInfo.isFirstSelect();
                emvListenerDeal( bean,mEmvProcessListener);
            }
        }

        @Override
        public void onConfirmEcSwitch() {
            LogUtils.info("call onConfirmEcSwitch");

            if( mIsCancel ) {
                mEmvCore.onSetConfirmEcSwitchResponse(false);
            } else {
                Bean bean = new Bean();

                bean.event = LocalEvent.CONFIRM_EC_SWITCH;
                emvListenerDeal( bean,mEmvProcessListener);
            }
        }

        @Override
        public void onConfirmCardNo(ConfirmCardNoInfo cardInfo) {
            LogUtils.info("call onConfirmCardNo");

            if( mIsCancel ) {
                mEmvCore.onSetConfirmCardNoResponse(false);
            } else {
                // CardInfoEntity's fields are filled by reflection using their declared names, and
                // each is made inaccessible again after the write; if a name is missing or access
                // fails, the exception is printed and the listener is not called.
                try {
                    CardInfoEntity cardInfoEntity = new CardInfoEntity();
                    Class<?> clazz = cardInfoEntity.getClass();

                    final Field cardNo = clazz.getDeclaredField("cardNo");
                    cardNo.setAccessible(true);
                    cardNo.set(cardInfoEntity,cardInfo.getCardNo());
                    cardNo.setAccessible(false);

                    // Track 2 comes from getTk2, which returns P2PE data in P2PE mode and
                    // otherwise prefers tag 57 and falls back to 9F6B; service code and expiry
                    // below are parsed from this same string.
                    final String tk2 = getTk2();
                    final Field tk2Filed = clazz.getDeclaredField("tk2");
                    tk2Filed.setAccessible(true);
                    tk2Filed.set(cardInfoEntity, tk2);
                    tk2Filed.setAccessible(false);

                    final Field csn = clazz.getDeclaredField("csn");
                    csn.setAccessible(true);
                    csn.set( cardInfoEntity, getCardSn() );
                    csn.setAccessible(false);

                    final Field serviceCode = clazz.getDeclaredField("serviceCode");
                    serviceCode.setAccessible(true);
                    serviceCode.set(cardInfoEntity,TrackUtils.getServiceCode(tk2));
                    serviceCode.setAccessible(false);

                    final Field expiredDate = clazz.getDeclaredField("expiredDate");
                    expiredDate.setAccessible(true);
                    expiredDate.set(cardInfoEntity,TrackUtils.getExpiredDate(tk2));
                    expiredDate.setAccessible(false);

                    final Field isICC = clazz.getDeclaredField("isICC");
                    isICC.setAccessible(true);
                    // isICC is set to true for every card reported through this kernel callback.
                    isICC.set(cardInfoEntity,true);
                    isICC.setAccessible(false);

                    Bean bean = new Bean();

                    bean.event = LocalEvent.CONFIRM_CARD_NO;
                    bean.cardInfo = cardInfoEntity;
                    emvListenerDeal( bean,mEmvProcessListener);

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onCardHolderInputPin(InputPwdInfo inputPwdInfo) {
            LogUtils.info("call onCardHolderInputPin");

            if(mIsCancel){
                mEmvCore.onSetPinInputResponse(false,false);
            }  else {

                // When the QPS rule approves no CVM, the kernel is answered at once with confirm
                // and bypass both true, so the listener never sees a PIN request for that card.
                if (judgeUnionPayContactlessQpsFreePwd()) {
                    mEmvCore.onSetPinInputResponse(true, true);
                    return;
                }

                Bean bean = new Bean();

                bean.event = LocalEvent.REQUEST_INPUT_PIN;
                // getIccEncryptWay() of 0 is reported as online PIN; any other value is reported
                // as offline.
                bean.isOnlinePin = (inputPwdInfo.getIccEncryptWay() == 0 );
                // Remaining PIN tries are passed on as the kernel reports them.
                bean.leftTimes = inputPwdInfo.getPinTryCount();
                emvListenerDeal( bean,mEmvProcessListener);
            }
        }

        @Override
        public void onCertVerify(CerInfo cerInfo) {
            LogUtils.info("call onCertVerify");

            if( mIsCancel ) {
                mEmvCore.onSetCertVerifyResponse(false);
            } else {
                Bean bean = new Bean();

                // Name and number are packed, though emvListenerDeal answers CONFIRM_CERT with
                // true without consulting the listener.
                bean.event = LocalEvent.CONFIRM_CERT;
                bean.certName = cerInfo.getCerName();
                bean.certInfo = cerInfo.getCerNo();
                emvListenerDeal( bean,mEmvProcessListener);
            }
        }

        @Override
        public void onReadCardAgain(ReadCardAgainInfo readCardAgainInfo) {
            LogUtils.info("call onReadCardAgain");

            if( mIsCancel ) {
                mEmvCore.onSetReadCardAgainResponse(false);
            }  else {
                Bean bean = new Bean();

                bean.event = LocalEvent.READ_CARD_AGAIN;
                // The mode is stored, but emvListenerDeal only powers the slot off and asks the
                // listener for a new tap without passing it on.
                bean.readCardAgainMode = readCardAgainInfo.getMode();
                emvListenerDeal( bean,mEmvProcessListener);
            }
        }

        @Override
        public void onAfterFinalSelectedApp() {
            LogUtils.info("call onAfterFinalSelectedApp");

            if( mIsCancel ) {
                mEmvCore.onSetAfterFinalSelectedAppResponse(false);
            } else {
                Bean bean = new Bean();

                bean.event = LocalEvent.AFTER_FINAL_SELECTED_APP;
                emvListenerDeal( bean,mEmvProcessListener);
            }
        }

        @Override
        public void onPrompt(int prompt) {
            LogUtils.info("call onPrompt");

            if( mIsCancel ) {
                mEmvCore.onSetPromptResponse(false);
            } else {
                Bean bean = new Bean();

                bean.event = LocalEvent.PROMPT;
                // Raw kernel prompt number; emvListenerDeal maps 0 to 3 onto PromptEnum values.
                bean.prompt = prompt;
                emvListenerDeal( bean,mEmvProcessListener);
            }
        }

        @Override
        public void onRemoveCard() {

            LogUtils.info("call onRemoveCard");

            // Cancellation here still sends the ordinary remove-card reply, since that reply
            // carries no yes or no.
            if( mIsCancel ) {
                mEmvCore.onSetRemoveCardResponse();
            } else {
                Bean bean = new Bean();

                bean.event = LocalEvent.REMOVE_CARD;
                emvListenerDeal( bean,mEmvProcessListener);
            }
        }
    };

    /**
     * Routes a Bean to the listener or answers the kernel directly; with no listener it returns at
     * once, so after emvProcessAbort nothing is reported and this method does not power off.
     */
    private void emvListenerDeal(Bean bean,OnEmvProcessListener2 listener) {
        if( listener == null )
            return;

        // A pending cancel overrides whatever event arrived: user-set tags are reset, the listener
        // gets -8020 with no result and the slot is powered off, the same steps as the
        // PROCESS_FINISH branch.
        if( mIsCancel ) {
            mEmvCore.initUserSetTag();
            listener.onFinish(-8020,null);
            powerOff();

            return;
        }

        switch (bean.event) {
            case SELECT_APP: {
                // The listener's choice reaches the kernel through onSetSelAppResponse.
                listener.onSelApp(bean.appNameList,bean.appInfoList,bean.isFirstSelect);
            } break;
            case CONFIRM_EC_SWITCH: {
                LogUtils.info("call onSetConfirmEcSwitchResponse");
                // The kernel's switch confirmation is answered with true automatically; the
                // listener is not asked.
                mEmvCore.onSetConfirmEcSwitchResponse(true);
            } break;
            case CONFIRM_CARD_NO: {
                // Answered later through onSetConfirmCardNoResponse.
                listener.onConfirmCardNo(bean.cardInfo);
            } break;
            case REQUEST_INPUT_PIN: {
                // Answered later through onSetPinInputResponse.
                listener.onCardHolderInputPin(bean.isOnlinePin,bean.leftTimes);
            } break;
            case CONFIRM_CERT: {
                LogUtils.info("call onSetCertVerifyResponse");
                // Certificate checks are accepted with true automatically, whatever name and
                // number the Bean holds.
                mEmvCore.onSetCertVerifyResponse(true);
            } break;
            case REQUEST_ONLINE: {
                // Sent only from emvProcess when the mapped first-flow result is -8019; the
                // listener goes online and then calls onSetOnlineProcResponse, which starts the
                // second flow.
                listener.onOnlineProc();
            } break;
            case READ_CARD_AGAIN: {
                // The slot is powered off before asking for a new tap, so the powerOn in
                // onSetContactlessTapCardResponse finds the status cleared and activates the card
                // afresh.
                powerOff();
                listener.onContactlessTapCardAgain();
            } break;
            case AFTER_FINAL_SELECTED_APP: {
                // The listener's reply goes to onSetTransInitBeforeGPOResponse, which applies the
                // transit TTQ change before answering the kernel.
                listener.onTransInitBeforeGPO();
            } break;
            case PROCESS_FINISH: {
                // Order: reset user-set tags, report to the listener, then power off; the card
                // stays powered while the listener's onFinish runs.
                mEmvCore.initUserSetTag();
                listener.onFinish(bean.retCode,bean.entity);
                powerOff();
            } break;
            case PROMPT: {
                PromptEnum promptEnum = null;
                // Example: prompt 3 becomes OFFLINE_PIN_INCORRECT_TRY_AGAIN; any value outside 0
                // to 3 leaves promptEnum null and the listener receives null.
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
                    default:break;
                }
                listener.onPrompt(promptEnum);
            } break;
            case REMOVE_CARD: {
                // The listener acknowledges through onSetRemoveCardResponse.
                listener.onRemoveCard();
            } break;
            default:break;
        }
    }

    /**
     * Returns track 2 as upper-case hex: P2PE card data in P2PE mode, else tag 57, else tag 9F6B,
     * else null; unlike getTk2Ex it ignores the contactless mode and the AID.
     */
    private String getTk2() {

        if(isP2PE){
            return P2PEUtils.processP2PEGetCardData(securityConfiguration);
        }
        byte[] value = getTlv(new byte[]{(byte) 0x57}, EmvDataSourceEnum.FROM_KERNEL);
        String tk2 = null;
        if (value != null) {
            // Only a trailing F nibble is dropped: bytes 12 3F give "123F", which becomes "123".
            tk2 = ByteUtils.byteArray2HexString(value).toUpperCase();
            //部分卡2磁道数据尾部会多一个0F，需要过滤
            if (tk2.endsWith("F")) {
                tk2 = tk2.substring(0, tk2.length() - 1);
            }
        }
        else {
            // 没有57时，2磁道数据从TAG 9F6B获取
            value = getTlv(ByteUtils.hexString2ByteArray("9f6b"), EmvDataSourceEnum.FROM_KERNEL);
            if( value != null ) {
                LogUtils.info("call getTk2Ex PAYPASS MSD");
                tk2 = ByteUtils.byteArray2HexString(value).toUpperCase();
                //部分卡2磁道数据尾部会多一个0F，需要过滤
                if (tk2.endsWith("F")) {
                    tk2 = tk2.substring(0, tk2.length() - 1);
                }
            }
        }

        return tk2;
    }

    /**
     * Track 2 reader used by getEmvCardDataInfo: in contactless MSD mode it chooses the source tag
     * by the AID in tag 4F, and otherwise, or when that tag is absent, falls back to tag 57 only.
     */
    private String getTk2Ex() {
        LogUtils.info("call getTk2Ex");

        if(isP2PE){
            return P2PEUtils.processP2PEGetCardData(securityConfiguration);
        }

        byte[] value;

        if( mIsRf && (getEmvContactlessMode()== EmvModeEnum.MSD) ){
            value = getTlv(new byte[]{(byte) 0x4F}, EmvDataSourceEnum.FROM_KERNEL);
            if( value != null ) {
                // An AID containing A000000004 reads tag 9F6B as packed hex; one containing
                // A000000025 reads DF812B as text below.
                if(ByteUtils.byteArray2HexString(value).toUpperCase().contains("A000000004")) {
                    //PAYPASS
                    value = getTlv(ByteUtils.hexString2ByteArray("9f6b"), EmvDataSourceEnum.FROM_KERNEL);
                    if( value != null ) {
                        LogUtils.info("call getTk2Ex PAYPASS MSD");
                        String tk2 = ByteUtils.byteArray2HexString(value).toUpperCase();
                        //部分卡2磁道数据尾部会多一个0F，需要过滤
                        if (tk2.endsWith("F")) {
                            tk2 = tk2.substring(0, tk2.length() - 1);
                        }

                        return tk2;
                    }
                } else if(ByteUtils.byteArray2HexString(value).toUpperCase().contains("A000000025")) {
                    value = getTlv(ByteUtils.hexString2ByteArray("df812b"), EmvDataSourceEnum.FROM_KERNEL);
                    if( value != null ) {
                        LogUtils.info("call getTk2Ex EXPRESSPAY MSD");
                        // DF812B is read as characters, not hex: ';' and '?' are removed and '='
                        // becomes 'D', so ";1234=5678?" turns into "1234D5678", the same separator
                        // form the hex of tag 57 uses.
                        String tk2 = new String(value).toUpperCase().replace(";","").replace("?","").replace("=","D");
                        //部分卡2磁道数据尾部会多一个0F，需要过滤
                        if (tk2.endsWith("F")) {
                            tk2 = tk2.substring(0, tk2.length() - 1);
                        }

                        return tk2;
                    }
                }

            }
        }

        // Reached for contact cards, non-MSD contactless modes, other AIDs or a missing MSD tag;
        // there is no 9F6B fallback here, so a card without tag 57 yields null.
        value = getTlv(new byte[]{(byte) 0x57}, EmvDataSourceEnum.FROM_KERNEL);
        String tk2 = null;
        if (value != null) {
            tk2 = ByteUtils.byteArray2HexString(value).toUpperCase();
            //部分卡2磁道数据尾部会多一个0F，需要过滤
            if (tk2.endsWith("F")) {
                tk2 = tk2.substring(0, tk2.length() - 1);
            }
        }

        return tk2;
    }

    /**
     * Card sequence number from tag 5F34 as upper-case hex, e.g. byte 01 gives "01"; null when the
     * kernel has no such tag.
     */
    private String getCardSn() {
        byte[] value = getTlv(new byte[]{(byte) 0x5F, (byte) 0x34}, EmvDataSourceEnum.FROM_KERNEL);
        if (value == null) {
            return null;
        } else {
            return ByteUtils.byteArray2HexString(value).toUpperCase();
        }
    }

    /**
     * Activates the RF card or powers contact slot 0 only when PowerOnStatusKeeper says the slot
     * is off, records success there, and returns true when the driver returned 0 or the slot was
     * already on.
     */
    private boolean powerOn() {
        LogUtils.debug("准备激活卡片");
        int result;
        final String SUCCESS="成功", FAIL="失败";

        if (mIsRf) {
            if (! PowerOnStatusKeeper.getInstance().isPowerOn(CardSlotTypeEnum.RF)) {
                LogUtils.debug("RF卡片未激活，自动激活");
                result = Ddi.ddi_rf_activate();
                LogUtils.debug("激活{}", result != 0 ? FAIL : SUCCESS);

                if (0 == result) {
                    PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, true);
                }
            } else {
                LogUtils.debug("RF卡片已激活");
                result = 0;
            }
        } else {
            if (! PowerOnStatusKeeper.getInstance().isPowerOn(CardSlotTypeEnum.ICC1)) {
                LogUtils.debug("ICC卡片未上电，自动上电");
                // 64-byte buffer that receives the card's answer to reset; it is only logged here.
                byte[] atr = new byte[64];
                result = Ddi.ddi_iccpsam_poweron(0x00,atr);
                LogUtils.debug("上电{}", result != 0 ? FAIL : SUCCESS);

                LogUtils.debug("ddi_iccpsam_poweron{}",result);
                LogUtils.debug("ddi_iccpsam_poweron atr{}",ByteUtils.byteArray2HexString(atr));

                if (0 == result) {
                    PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.ICC1, true);
                }
            } else {
                LogUtils.debug("ICC卡片已上电");
                result = 0;
            }
        }

        return ((0 == result) ? true : false);
    }

    /**
     * Issues the driver calls for the current slot and then marks that slot off in
     * PowerOnStatusKeeper, so the next powerOn activates it again.
     */
    private void powerOff() {
        LogUtils.debug("准备下电");
        if (mIsRf) {
            LogUtils.debug("非接卡槽关闭");
            if (mReaderTypeEnum == ReaderTypeEnum.OUTER) {
                mExternalReader.powerOff();
            } else {
                // Built-in RF is handled in the order remove, power off, close.
                Ddi.ddi_rf_remove();
                Ddi.ddi_rf_poweroff();
                Ddi.ddi_rf_close();
            }

            PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, false);
        } else {
            LogUtils.debug("接触卡槽关闭");
            // Contact slot 0 is powered off and closed, the same slot powerOn uses.
            Ddi.ddi_iccpsam_poweroff(0x00);
            Ddi.ddi_iccpsam_close(0x00);
            PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.ICC1, false);
        }
    }


    /**
     * Returns -2 without posting when the listener or configuration is null; otherwise it returns
     * 0 at once and runs the transaction on the EMV thread, with every result arriving only
     * through the listener.
     */
    @Override
    public int emvProcess(final EmvTransConfigurationEntity transData,final OnEmvProcessListener2 listener) {
        LogUtils.info("call emvProcess");
        int initRet = -2;

        if( (listener == null) || (transData == null) )
            return initRet;

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                LogUtils.info("emvProcess thread ：{}", Thread.currentThread());

                // State left by the previous transaction is reset on the EMV thread before the
                // kernel is touched: listener, cancel flag, QPS support and QPS limit.
                mEmvProcessListener = listener;
                mIsCancel = false;

                mIsSupportUnionPayConactlessQps = false;
                mUnionPayConactlessQpsLimit = "000000000000";

                isContactlessTransitKernel = transData.isContactlessTransitFlag();
                securityConfiguration = transData.getSecurityConfiguration();
                // P2PE mode is sampled once per transaction, so both track 2 readers see the same
                // setting throughout it.
                isP2PE = P2PEUtils.isP2PEMode();

                LogUtils.info("before initEmvConfiguration");
                if(mEmvCore != null){
                    mEmvCore.initEmvConfiguration();
                }
                LogUtils.info("after initEmvConfiguration");
                // mIsRf must be set before powerOn, which uses it to choose the slot; isQ keeps
                // the same value for result mapping.
                mIsRf = transData.getEmvEntryModeEnum()==EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACTLESS; // Q标志判断

                boolean isQ = mIsRf;
                LogUtils.info("before powerOn");
                boolean isSuccess = powerOn();
                // Power-on failure ends the transaction with -8014 without starting the kernel
                // flow; the PROCESS_FINISH branch still calls powerOff.
                if(!isSuccess){
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = -8014;
                    bean.entity = null;
                    emvListenerDeal( bean,mEmvProcessListener);

                    return;
                }
                LogUtils.info("after powerOn");

                if (EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT.equals(transData.getEmvEntryModeEnum())) {
                    // The contact slot gets system timeout 120000 only while the first flow runs
                    // and 30000 afterwards; the contactless path leaves the timeout unchanged.
                    Ddi.ddi_sys_set_timeout(120000);
                }

                LogUtils.info("emvProcessFlow1 start");
                // Runs synchronously on this thread and returns the kernel's raw result;
                // innerEmvTransDataMapper first converts the configuration and, as a side effect,
                // sets mTransAmount and the QPS fields.
                int flow1Result = mEmvCore.emvProcessFlow1(innerEmvTransDataMapper(transData), mEmvCoreListener);
                if (EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT.equals(transData.getEmvEntryModeEnum())) {
                    Ddi.ddi_sys_set_timeout(30000);
                }
                // Example mappings with isQ from the entry mode: 203 gives -8019 (go online), 202
                // gives 0, and 201 gives -8002 for contactless or -8007 for contact.
                int ret = emvResultMapper(flow1Result, false,isQ);

                // Only -8019 asks the listener to go online; every other result, including success
                // 0, finishes the transaction here with no result entity.
                if( ret == -8019 ) {
                    Bean bean = new Bean();

                    bean.event = LocalEvent.REQUEST_ONLINE;
                    emvListenerDeal(bean, mEmvProcessListener);
                }  else {
                    Bean bean = new Bean();
                    bean.event = LocalEvent.PROCESS_FINISH;
                    bean.retCode = ret;
                    bean.entity = null;
                    emvListenerDeal(bean, mEmvProcessListener);
                }
            }
        });

        return 0;
    }

    /**
     * Cancels while still reporting: the flag makes current and later callbacks refuse, and the
     * next event to reach emvListenerDeal becomes onFinish(-8020).
     */
    @Override
    public void emvProcessCancel() {
        LogUtils.info("call emvProcessCancel");

        mIsCancel = true;

        mEmvCore.cancelTransaction();
    }

    /**
     * Like emvProcessCancel but also drops the listener, so emvListenerDeal returns early: no
     * -8020 finish is reported and that method does not power off.
     */
    @Override
    public void emvProcessAbort() {
        LogUtils.info("call emvProcessAbort");

        mIsCancel = true;
        mEmvProcessListener = null;

        mEmvCore.cancelTransaction();
    }

    /**
     * Passes the terminal TLV block to the kernel with its length; -2 for null, otherwise 0
     * whatever the kernel does with it.
     */
    @Override
    public int initTermConfig(final byte[] cfgTlv) {
        LogUtils.info("call initTermConfig");
        int initRet = -2;
        if( cfgTlv == null )
            return initRet;

        mEmvCore.setTerminalAttribute(cfgTlv, cfgTlv.length);
        initRet = 0;

        return initRet;
    }

    /**
     * Loads AIDs one at a time; each element may be a raw TLV byte array, an AidEntity or a hex
     * string. Returns -2 for a null or empty list or an unsupported element, -1 at the first AID
     * whose setAid does not return 1, else 0; the loop stops there without undoing earlier setAid
     * calls.
     */
    @Override
    public synchronized <T> int setAidParaList(final List<T> aidParaTlvList) {
        LogUtils.info("call setAidParaList");
        int initRet = -2;
        if( ( aidParaTlvList == null ) || (aidParaTlvList.size() == 0) )
            return initRet;

        for (T aid : aidParaTlvList){
            byte[] tlv;
            if( aid instanceof byte[] )
                tlv = (byte[]) aid;
            else if( aid instanceof AidEntity )
                tlv = ByteUtils.hexString2ByteArray( aidEntityToTlv((AidEntity)aid) );
            else if( aid instanceof String )
                tlv = ByteUtils.hexString2ByteArray((String) aid);
            else
                return initRet;

            int ret = mEmvCore.setAid(tlv, tlv.length);
            if( ret != 1 ) {
                initRet = -1;
                return initRet;
            }
        }
        initRet = 0;
        return initRet;
    }

    /**
     * Serialises an AidEntity into concatenated TLVs as upper-case hex in a fixed tag order;
     * tlvToAidEntity reads the same tags back.
     */
    private String aidEntityToTlv(AidEntity aid) {

        StringBuilder tlvSb = new StringBuilder();
        byte [] tlv;
        tlv = TlvUtils.getTLVData("9f06",ByteUtils.hexString2ByteArray(aid.getAid()));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        // ASI, max target percent, target percent and online PIN capability are each cast to one
        // byte, keeping only the low 8 bits.
        tlv = TlvUtils.getTLVData("df01",new byte[]{(byte) aid.getAsi()});
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("9f09",ByteUtils.hexString2ByteArray(aid.getAppVerNum()));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df11",ByteUtils.hexString2ByteArray(aid.getTacDefault()));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df12",ByteUtils.hexString2ByteArray(aid.getTacOnline()));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df13",ByteUtils.hexString2ByteArray(aid.getTacDenial()));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        // Floor limit and threshold are written as 4-byte binary: a floor limit of 5000 becomes
        // hex "1388", padded to "00001388".
        tlv = TlvUtils.getTLVData("9f1b",ByteUtils.hexString2ByteArray(leftPad(Integer.toHexString((int) aid.getFloorLimit()),8,'0')));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df15",ByteUtils.hexString2ByteArray(leftPad(Integer.toHexString((int) aid.getThreshold()),8,'0')));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df16",new byte[]{(byte) aid.getMaxTargetPercent()});
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df17",new byte[]{(byte) aid.getTargetPercent()});
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df14",ByteUtils.hexString2ByteArray(aid.getDDOL()));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df18",new byte[]{(byte) aid.getOnlinePinCap()});
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        // The four amount limits are written as 12 decimal digits packed two per byte, so 10000
        // becomes "000000010000", 6 bytes; tlvToAidEntity reads them back as decimal.
        tlv = TlvUtils.getTLVData("9f7b",ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH,"%012d",aid.getTransLimit()) ));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df21",ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH,"%012d",aid.getContactlessCvmLimit()) ));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df20",ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH,"%012d",aid.getContactlessTransLimit()) ));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df19",ByteUtils.hexString2ByteArray(String.format(Locale.ENGLISH,"%012d",aid.getContactlessFloorLimit()) ));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        // Transaction type and entry mode are optional; the entry mode is stored as its enum
        // ordinal in one byte.
        if( aid.getTransType() != null ) {
            tlv = TlvUtils.getTLVData("df22",ByteUtils.hexString2ByteArray(aid.getTransType() ));
            tlvSb.append( ByteUtils.byteArray2HexString(tlv) );
        }

        if( aid.getAidEntryModeEnum() != null ) {
            tlv = TlvUtils.getTLVData("df23",new byte[] { (byte)aid.getAidEntryModeEnum().ordinal() } );
            tlvSb.append( ByteUtils.byteArray2HexString(tlv) );
        }

        return tlvSb.toString().toUpperCase();
    }
    /**
     * Pads on the left up to size: ("123", 8, '0') gives "00000123"; a longer string is returned
     * uncut and null becomes size pad characters.
     */
    private String leftPad(String str, int size, char padChar){
        if (str != null && str.length() >= size) {
            return str;
        }
        final StringBuilder padded = new StringBuilder(str == null ? "" : str);
        while (padded.length() < size) {
            padded.insert(0, padChar);
        }
        return padded.toString();
    }

    /**
     * Builds one kernel DynamicReaderLimit per entity, copying each byte field only up to the
     * destination array's length; -2 for a null or empty list, -1 unless setPaywaveDrl returns 1,
     * else 0.
     */
    @Override
    public int setDynamicReaderLimitListForPaywave(List<DynamicReaderLimitEntity> drlEntityList) {
        int ret = -2;
        if( (drlEntityList == null) || drlEntityList.size() == 0 )
            return ret;

        DynamicReaderLimit [] arrayItems = new DynamicReaderLimit[drlEntityList.size()];

        for(int i=0;i<arrayItems.length;++i) {
            DynamicReaderLimitEntity drl = drlEntityList.get(i);
            arrayItems[i] = new DynamicReaderLimit();
            arrayItems[i].appProgIDlen = (byte) drl.getAppProgID().length;
            System.arraycopy(drl.getAppProgID(),0,arrayItems[i].appProgID,0, Math.min(drl.getAppProgID().length, arrayItems[i].appProgID.length) );

            // The flag byte is built as follows: 0x80 status check, 0x40 zero-amount check, 0x20
            // when the zero-amount option is above 0, 0x10 transaction limit check, 0x08 CVM limit
            // check, 0x04 floor limit check. The low two bits are always set by the final OR.
            arrayItems[i].paywaveRCP[0] |= (drl.isStatusCheck()     ? (byte)0x80 : 0x00);
            arrayItems[i].paywaveRCP[0] |= (drl.isAuthOfZeroCheck() ? (byte)0x40 : 0x00);
            arrayItems[i].paywaveRCP[0] |= (drl.getAuthOfZeroCheckOption() > 0  ? (byte)0x20 : 0x00);
            arrayItems[i].paywaveRCP[0] |= (drl.isReaderContactlessTransLimitCheck() ? (byte)0x10 : 0x00);
            arrayItems[i].paywaveRCP[0] |= (drl.isReaderCVMReqLimitCheck()           ? (byte)0x08 : 0x00);
            arrayItems[i].paywaveRCP[0] |= (drl.isReaderContactlessFloorLimitCheck() ? (byte)0x04 : 0x00);
            // With only status check and floor limit check set, the byte is 0x80 | 0x04 | 0x03 =
            // 0x87 when the array starts zeroed.
            arrayItems[i].paywaveRCP[0] |= (byte)0x03;
            // Transaction, CVM and floor limits are copied raw with no length recorded, so each
            // destination array's size fixes the field width.
            System.arraycopy(drl.getReaderContactlessTransLimit(),0,arrayItems[i].paywaveTransLimit,0,Math.min(drl.getReaderContactlessTransLimit().length, arrayItems[i].paywaveTransLimit.length) );
            System.arraycopy(drl.getReaderCVMReqLimit(),          0,arrayItems[i].paywaveCVMLimit,  0,Math.min(drl.getReaderCVMReqLimit().length, arrayItems[i].paywaveCVMLimit.length) );
            System.arraycopy(drl.getReaderContactlessFloorLimit(),0,arrayItems[i].paywaveFloorLimit,0,Math.min(drl.getReaderContactlessFloorLimit().length, arrayItems[i].paywaveFloorLimit.length) );
        }

        ret = mEmvCore.setPaywaveDrl(arrayItems) != 1 ? -1 : 0 ;

        return ret;
    }

    /**
     * Same as the two-argument form below but with no default entry: null is passed as the
     * kernel's default. Booleans become 1 or 0 bytes and each limit's copied length is stored next
     * to it.
     */
    @Override
    public int setDynamicReaderLimitListForExpressPay(List<DynamicReaderLimitEntity> drlEntityList) {
        int ret = -2;
        if( (drlEntityList == null) ||  drlEntityList.size() == 0  )
            return ret;

        DynamicReaderLimitForExpressPay [] arrayItems = new DynamicReaderLimitForExpressPay[drlEntityList.size()];

        for(int i=0;i<arrayItems.length;++i) {
            DynamicReaderLimitEntity drl = drlEntityList.get(i);
            arrayItems[i] = new DynamicReaderLimitForExpressPay();
            if(drl.isDrlSupport())
                arrayItems[i].enable = 1;
            else
                arrayItems[i].enable = 0;

            if(drl.isReaderContactlessTransLimitCheck())
                arrayItems[i].supportRCTLCheck = 1;
            else
                arrayItems[i].supportRCTLCheck = 0;

            if(drl.isReaderCVMReqLimitCheck())
                arrayItems[i].supportCVMLimitCheck = 1;
            else
                arrayItems[i].supportCVMLimitCheck = 0;

            if(drl.isReaderContactlessFloorLimitCheck())
                arrayItems[i].supportFloorLimitCheck = 1;
            else
                arrayItems[i].supportFloorLimitCheck = 0;

            System.arraycopy(drl.getAppProgID(),0,arrayItems[i].appProgID,0, Math.min(drl.getAppProgID().length, arrayItems[i].appProgID.length) );

            // The length byte is the copied count: a 6-byte limit into a larger field records 6,
            // while a longer source is cut to the field size and records that size.
            arrayItems[i].transLimitlen = (byte)Math.min(drl.getReaderContactlessTransLimit().length,arrayItems[i].transLimit.length);
            System.arraycopy(drl.getReaderContactlessTransLimit(),0,arrayItems[i].transLimit,0,arrayItems[i].transLimitlen );

            arrayItems[i].CVMLimitlen = (byte)Math.min(drl.getReaderCVMReqLimit().length,arrayItems[i].CVMLimit.length);
            System.arraycopy(drl.getReaderCVMReqLimit(),0,arrayItems[i].CVMLimit,0,arrayItems[i].CVMLimitlen);

            arrayItems[i].FloorLimitlen = (byte)Math.min(drl.getReaderContactlessFloorLimit().length,arrayItems[i].FloorLimit.length);
            System.arraycopy(drl.getReaderContactlessFloorLimit(),0,arrayItems[i].FloorLimit,0,arrayItems[i].FloorLimitlen);
        }

        // -1 unless the kernel returns 1, else 0.
        ret = mEmvCore.setExpresspayDrl(arrayItems,null) != 1 ? -1 : 0;

        return ret;
    }


    /**
     * Builds the per-program list as the one-argument form does plus a one-element default array
     * from defaultDrlEntity; -2 if the list is null or empty or the default is null.
     */
    @Override
    public int setDynamicReaderLimitListForExpressPay(DynamicReaderLimitEntity defaultDrlEntity, List<DynamicReaderLimitEntity> drlEntityList) {
        int ret = -2;
        if( (drlEntityList == null) ||  drlEntityList.size() == 0 || defaultDrlEntity == null )
            return ret;

        DynamicReaderLimitForExpressPay [] arrayItems = new DynamicReaderLimitForExpressPay[drlEntityList.size()];

        for(int i=0;i<arrayItems.length;++i) {
            DynamicReaderLimitEntity drl = drlEntityList.get(i);
            arrayItems[i] = new DynamicReaderLimitForExpressPay();
            if(drl.isDrlSupport())
                arrayItems[i].enable = 1;
            else
                arrayItems[i].enable = 0;

            if(drl.isReaderContactlessTransLimitCheck())
                arrayItems[i].supportRCTLCheck = 1;
            else
                arrayItems[i].supportRCTLCheck = 0;

            if(drl.isReaderCVMReqLimitCheck())
                arrayItems[i].supportCVMLimitCheck = 1;
            else
                arrayItems[i].supportCVMLimitCheck = 0;

            if(drl.isReaderContactlessFloorLimitCheck())
                arrayItems[i].supportFloorLimitCheck = 1;
            else
                arrayItems[i].supportFloorLimitCheck = 0;

            System.arraycopy(drl.getAppProgID(),0,arrayItems[i].appProgID,0, Math.min(drl.getAppProgID().length, arrayItems[i].appProgID.length) );

            arrayItems[i].transLimitlen = (byte)Math.min(drl.getReaderContactlessTransLimit().length,arrayItems[i].transLimit.length);
            System.arraycopy(drl.getReaderContactlessTransLimit(),0,arrayItems[i].transLimit,0,arrayItems[i].transLimitlen );

            arrayItems[i].CVMLimitlen = (byte)Math.min(drl.getReaderCVMReqLimit().length,arrayItems[i].CVMLimit.length);
            System.arraycopy(drl.getReaderCVMReqLimit(),0,arrayItems[i].CVMLimit,0,arrayItems[i].CVMLimitlen);

            arrayItems[i].FloorLimitlen = (byte)Math.min(drl.getReaderContactlessFloorLimit().length,arrayItems[i].FloorLimit.length);
            System.arraycopy(drl.getReaderContactlessFloorLimit(),0,arrayItems[i].FloorLimit,0,arrayItems[i].FloorLimitlen);
        }

        // The default entry follows the same field rules as the list entries and is passed as the
        // kernel's second argument.
        DynamicReaderLimitForExpressPay [] arrayItemsDefault = new DynamicReaderLimitForExpressPay[1];

        arrayItemsDefault[0] = new DynamicReaderLimitForExpressPay();
        if(defaultDrlEntity.isDrlSupport())
            arrayItemsDefault[0].enable = 1;
        else
            arrayItemsDefault[0].enable = 0;

        if(defaultDrlEntity.isReaderContactlessTransLimitCheck())
            arrayItemsDefault[0].supportRCTLCheck = 1;
        else
            arrayItemsDefault[0].supportRCTLCheck = 0;

        if(defaultDrlEntity.isReaderCVMReqLimitCheck())
            arrayItemsDefault[0].supportCVMLimitCheck = 1;
        else
            arrayItemsDefault[0].supportCVMLimitCheck = 0;

        if(defaultDrlEntity.isReaderContactlessFloorLimitCheck())
            arrayItemsDefault[0].supportFloorLimitCheck = 1;
        else
            arrayItemsDefault[0].supportFloorLimitCheck = 0;

        System.arraycopy(defaultDrlEntity.getAppProgID(),0,arrayItemsDefault[0].appProgID,0, Math.min(defaultDrlEntity.getAppProgID().length, arrayItemsDefault[0].appProgID.length) );

        arrayItemsDefault[0].transLimitlen = (byte)Math.min(defaultDrlEntity.getReaderContactlessTransLimit().length,arrayItemsDefault[0].transLimit.length);
        System.arraycopy(defaultDrlEntity.getReaderContactlessTransLimit(),0,arrayItemsDefault[0].transLimit,0,arrayItemsDefault[0].transLimitlen );

        arrayItemsDefault[0].CVMLimitlen = (byte)Math.min(defaultDrlEntity.getReaderCVMReqLimit().length,arrayItemsDefault[0].CVMLimit.length);
        System.arraycopy(defaultDrlEntity.getReaderCVMReqLimit(),0,arrayItemsDefault[0].CVMLimit,0,arrayItemsDefault[0].CVMLimitlen);

        arrayItemsDefault[0].FloorLimitlen = (byte)Math.min(defaultDrlEntity.getReaderContactlessFloorLimit().length,arrayItemsDefault[0].FloorLimit.length);
        System.arraycopy(defaultDrlEntity.getReaderContactlessFloorLimit(),0,arrayItemsDefault[0].FloorLimit,0,arrayItemsDefault[0].FloorLimitlen);

        ret = mEmvCore.setExpresspayDrl(arrayItems,arrayItemsDefault) != 1 ? -1 : 0;

        return ret;
    }

    /**
     * CAPK counterpart of setAidParaList with the same element types and return codes: -2 for bad
     * input, -1 at the first kernel rejection, 0 when every key loads.
     */
    @Override
    public synchronized <T> int setCAPKList(final List<T> capkTlvList) {
        LogUtils.info("call setCAPKList");
        int initRet = -2;

        if( ( capkTlvList == null ) || (capkTlvList.size() == 0) )
            return initRet;

        for (T capk : capkTlvList){
            byte[] tlv;
            if( capk instanceof byte[] )
                tlv = (byte[]) capk;
            else if( capk instanceof CapkEntity )
                tlv = ByteUtils.hexString2ByteArray( capkEntityToTlv((CapkEntity)capk) );
            else if( capk instanceof String )
                tlv = ByteUtils.hexString2ByteArray((String) capk);
            else
                return initRet;

            int ret = mEmvCore.setCapk(tlv,tlv.length);
            if( ret != 1 ) {
                initRet = -1;
                return initRet;
            }
        }
        initRet = 0;
        return initRet;
    }

    /**
     * Serialises a CapkEntity to hex TLVs; the RID goes under 9F06 and the index, hash and
     * algorithm indicators are cast to one byte each.
     */
    private String capkEntityToTlv(CapkEntity capk) {

        byte [] tlv;
        StringBuilder tlvSb = new StringBuilder();

        tlv = TlvUtils.getTLVData("9f06",ByteUtils.hexString2ByteArray(capk.getRid()));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("9f22",new byte[]{(byte) capk.getCapkIdx()});
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df05",ByteUtils.hexString2ByteArray(capk.getExpireDate()));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df06",new byte[]{(byte) capk.getHashInd()});
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df07",new byte[]{(byte) capk.getArithInd()});
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df02",ByteUtils.hexString2ByteArray(capk.getModulus()));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df04",ByteUtils.hexString2ByteArray(capk.getExponent() ));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        tlv = TlvUtils.getTLVData("df03",ByteUtils.hexString2ByteArray(capk.getCheckSum() ));
        tlvSb.append( ByteUtils.byteArray2HexString(tlv) );

        return tlvSb.toString().toUpperCase();
    }

    /**
     * Reads a tag's value from the card record when pathId is FROM_CARD and from the kernel store
     * otherwise, including null; returns null for a null or empty tag or when the kernel has no
     * value.
     */
    @Override
    public byte[] getTlv(byte[] tag, EmvDataSourceEnum pathId) {
        LogUtils.info("call getTlv");
        if ((tag == null) || (tag.length == 0)) {
            return null;
        }

        LogUtils.debug("tag {} form {}", ByteUtils.byteArray2HexString(tag) , ( (pathId == EmvDataSourceEnum.FROM_CARD) ? "card" : "kernel"));
        byte[] tagData = mEmvCore.getIccReadTLV(tag, ( (pathId == EmvDataSourceEnum.FROM_CARD) ? true : false) );
        if (tagData != null) {
            LogUtils.debug("tag {},data {}", ByteUtils.byteArray2HexString(tag), ByteUtils.byteArray2HexString(tagData));
            return tagData;
        } else {
            LogUtils.debug("data null");
            return null;
        }
    }

    /**
     * Writes a tag into the kernel configuration; -2 for a null or empty tag or a null value, 0
     * when the kernel returns 1, otherwise -1. An empty value array is allowed and passed with
     * length 0.
     */
    @Override
    public int setTlv(byte[] tag, byte[] value) {
        LogUtils.info("call setTlv");
        if ((tag == null) || (tag.length == 0) || (value == null)) {
            return -2;
        }

        int ret = mEmvCore.setIccConfigTLV(tag, value, value.length);
        if( ret == 1 )
            return 0;
        else
            return -1;
    }

    /**
     * Reports 0 in every case; the kernel's own outcome is not returned.
     */
    @Override
    public int clearLog() {
        mEmvCore.clearLog();
        return 0;
    }

    /**
     * The listener's answer to onSelApp, forwarded unchanged to the kernel.
     */
    @Override
    public void onSetSelAppResponse(int selResult) {
        LogUtils.info("call onSetSelAppResponse");
        mEmvCore.onSetSelAppResponse(selResult);
    }

    /**
     * Sets the transit bit of the TTQ in tag 9F66, but only for a contactless transit transaction
     * whose AID in tag 4F contains one of the four listed prefixes; a missing tag makes it return
     * with no change.
     */
    private void SetPayWaveTransitKernel() {

        Log.d("EmvTransit", "isContactlessTransitKernel:"+isContactlessTransitKernel);
        if( !mIsRf || !isContactlessTransitKernel )
            return;

        byte[] aid = getTlv(new byte[]{(byte) 0x4F}, EmvDataSourceEnum.FROM_KERNEL);
        if( aid == null )
            return;

        if(ByteUtils.byteArray2HexString(aid).toUpperCase().contains("A000000003") //VISA
        || ByteUtils.byteArray2HexString(aid).toUpperCase().contains("A000000099")
        || ByteUtils.byteArray2HexString(aid).toUpperCase().contains("A000000098")
        || ByteUtils.byteArray2HexString(aid).toUpperCase().contains("A0000001211010") ) {

            byte[] kernelTTQ = getTlv(ByteUtils.hexString2ByteArray("9F66"), EmvDataSourceEnum.FROM_KERNEL);
            if ( kernelTTQ != null ) {
                Log.d("EmvTransit", "SetPayWaveTransitKernel, TTQ" + ByteUtils.byteArray2HexString(kernelTTQ));
                //set the lowest bit of TTQ byte 1 for transit
                kernelTTQ[0] |= 0x01;
                Log.d("EmvTransit", "SetPayWaveTransitKernel, TTQ" + ByteUtils.byteArray2HexString(kernelTTQ));
                // The changed array is written back under 9F66, e.g. byte 1 of 0x36 becomes 0x37,
                // while an odd byte stays the same.
                setTlv(ByteUtils.hexString2ByteArray("9F66"), kernelTTQ);
            }

        }
    }

    /**
     * The listener's reply to onTransInitBeforeGPO: the transit TTQ change is applied first, so it
     * is in place before the kernel resumes.
     */
    @Override
    public void onSetTransInitBeforeGPOResponse(boolean isSuccess) {
        LogUtils.info("call onSetTransInitBeforeGPOResponse");

        SetPayWaveTransitKernel();

        mEmvCore.onSetAfterFinalSelectedAppResponse(isSuccess);
    }

    /**
     * The listener's reply to onConfirmCardNo, forwarded to the kernel.
     */
    @Override
    public void onSetConfirmCardNoResponse(boolean isConfirm) {
        LogUtils.info("call onSetConfirmCardNoResponse");

        mEmvCore.onSetConfirmCardNoResponse(isConfirm);
    }

    /**
     * The listener's reply to onRemoveCard, forwarded to the kernel.
     */
    @Override
    public void onSetRemoveCardResponse() {
        LogUtils.info("call onSetRemoveCardResponse");

        mEmvCore.onSetRemoveCardResponse();
    }

    /**
     * The listener's online result. The work is posted to the EMV thread, so the second flow
     * starts only after the first-flow runnable that asked to go online has returned; retCode 0 is
     * passed as 1 and any other value as 0.
     */
    @Override
    public void onSetOnlineProcResponse(final int retCode, final EmvOnlineResultEntity result) {
        LogUtils.info("call onSetOnlineProcResponse");
        LogUtils.debug("mHandler:{}",mHandler);
        boolean returnValue = mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("call onSetOnlineProcResponse handler");
                int sdkRet;
                int ret;

                byte[] respCode = null;
                byte[] authCode = null;
                byte[] filed55 = null;

                if( result != null ) {
                    LogUtils.debug("rejCode {}", result.getRejCode());
                    LogUtils.debug("authCode {}", result.getAuthCode());
                    LogUtils.debug("recvF55 {}", ByteUtils.byteArray2HexString(result.getRecvField55()));

                    // Reject and auth codes are sent as the strings' bytes only when non-empty,
                    // otherwise null; field 55 is passed as received, possibly null.
                    if (!TextUtils.isEmpty(result.getRejCode()))
                        respCode = result.getRejCode().getBytes();
                    if (!TextUtils.isEmpty(result.getAuthCode()))
                        authCode = result.getAuthCode().getBytes();
                    filed55 = result.getRecvField55();
                }

                sdkRet = mEmvCore.emvProcessFlow2((byte) (retCode == 0 ? 1 : 0),
                        respCode,
                        authCode,
                        filed55
                );
                LogUtils.debug("二次授权结果 {}", sdkRet);
                // The second-flow result is mapped with isEc and isQ false, so codes 201, 211 and
                // 301 give -8007 here.
                ret = emvResultMapper(sdkRet, false, false);

                // Tag DF31 holds the script result; it is put into the result entity only when
                // non-empty, and the entity reaches the listener only on the approved paths below.
                byte[] scriptResult = mEmvCore.getIccReadTLV(new byte[]{(byte) 0xdf, 0x31}, false);
                LogUtils.debug("scriptResult {}", ByteUtils.byteArray2HexString(scriptResult));

                EmvProcessResultEntity emvProcessResult = new EmvProcessResultEntity();
                if( (scriptResult != null) && (scriptResult.length > 0) ) {
                    emvProcessResult.scriptResult = scriptResult;
                }

                // Four outcomes: approved with issuer authentication failed gives -8026 with the
                // entity, approved otherwise gives 0 with it, declined with issuer authentication
                // failed gives -8022, and declined otherwise gives the mapped code, both of the
                // last two without an entity.
                if( (ret == 0) )    {   //交易成功
                    if( judgeIssuerAuthErr() ) {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -8026;
                        bean.entity = emvProcessResult;
                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                    else {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = 0;
                        bean.entity = emvProcessResult;
                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                }
                else {    //交易失败
                    if (judgeIssuerAuthErr()) {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = -8022;
                        bean.entity = null;
                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                    else {
                        Bean bean = new Bean();
                        bean.event = LocalEvent.PROCESS_FINISH;
                        bean.retCode = ret;
                        bean.entity = null;
                        emvListenerDeal(bean, mEmvProcessListener);
                    }
                }
            }
        });

        // Handler.post returns false when the looper is exiting, in which case nothing runs and
        // the listener hears nothing.
        LogUtils.debug("onSetOnlineProcResponse mHandler return:{}",returnValue);
    }

    /**
     * The listener's PIN answer, forwarded to the kernel as given.
     */
    @Override
    public void onSetPinInputResponse(boolean isConfirm,boolean isBypass) {
        LogUtils.info("call onSetPinInputResponse");

        mEmvCore.onSetPinInputResponse(isConfirm,isBypass);
    }

    /**
     * Powers the slot on again after the new tap, since the READ_CARD_AGAIN branch powered it off,
     * then tells the kernel whether the tap succeeded.
     */
    @Override
    public void onSetContactlessTapCardResponse(boolean isSuccess) {
        LogUtils.info("call onSetContactlessTapCardResponse");

        powerOn();
        mEmvCore.onSetReadCardAgainResponse(isSuccess);
    }

    /**
     * The listener's answer to onPrompt, forwarded to the kernel.
     */
    @Override
    public void onSetPromptResponse(boolean isConfirm) {
        LogUtils.info("call onSetPromptResponse");

        mEmvCore.onSetPromptResponse(isConfirm);
    }

    /**
     * Synchronized like the other AID and CAPK list methods, so list edits and reads from
     * different threads are serialised on this object.
     */
    @Override
    public synchronized void delAllAid() {
        LogUtils.info("call delAllAid");

        mEmvCore.delAllAid();
    }

    @Override
    public synchronized void delAllCapk() {
        LogUtils.info("call delAllCapk");

        mEmvCore.delAllCapk();
    }

    /**
     * False for a null AID or when the kernel does not return 1.
     */
    @Override
    public synchronized boolean delOneAid(byte[] aid) {
        LogUtils.info("call delOneAid");

        boolean ret = false;

        if( aid == null )
            return ret;

        ret = mEmvCore.delOneAid(aid,aid.length) == 1 ? true : false;

        return ret;
    }

    /**
     * Deletes the CAPK identified by RID and index; false for a null RID or a kernel result other
     * than 1.
     */
    @Override
    public synchronized boolean delOneCapk(byte[] rid, int capkIdx) {
        LogUtils.info("call delOneCapk");
        boolean ret = false;

        if( rid == null )
            return ret;

        ret = mEmvCore.delOneCapk(rid,capkIdx) == 1 ? true : false;

        return ret;
    }

    /**
     * Concatenates, as hex, the TLVs of every tag for which the kernel holds a non-empty value, in
     * the order given; absent tags are skipped. The combined TLVs must fit in 512 bytes or
     * ByteBuffer.put throws BufferOverflowException.
     */
    @Override
    public String getTlvByTags(String[] tags) {
        ByteBuffer bb = ByteBuffer.allocate(512);
        for(String tag:tags) {
            byte[] value = getTlv(ByteUtils.hexString2ByteArray(tag),EmvDataSourceEnum.FROM_KERNEL);
            if( (value != null) && (value.length > 0) ) {
                bb.put(TlvUtils.getTLVData(tag,value));
            }
        }

        // Only the filled part of the buffer, up to position(), is returned, e.g. two present tags
        // give their two TLVs back to back.
        return ByteUtils.byteArray2HexString(Arrays.copyOfRange(bb.array(),0,bb.position()));
    }

    @Override
    public void emvDebugLog(boolean isEnable) {
        mEmvCore.emvDebugLog(isEnable);
    }

    /**
     * 获取卡模式
     **/
    @Override
    public EmvModeEnum getEmvContactlessMode() {
        // Kernel mode code 0 is UNDEF, 1 EMV, 2 MSD, 3 LEGACY; any other code is treated as EMV.
        int mode =  mEmvCore.getEmvContectLessMode();

        EmvModeEnum emvModeEnum = EmvModeEnum.EMV;
        switch (mode) {
            case 0: emvModeEnum = EmvModeEnum.UNDEF; break;
            case 1: emvModeEnum = EmvModeEnum.EMV; break;
            case 2: emvModeEnum = EmvModeEnum.MSD; break;
            case 3: emvModeEnum = EmvModeEnum.LEGACY; break;
            default: emvModeEnum = EmvModeEnum.EMV; break;
        }

        return emvModeEnum;
    }

    /**
     * 获取cvm验证结果
     */
    @Override
    public EmvCvmResultEnum getEmvCvmResult() {

        // Online PIN or signature is reported as EMV_CVMR_NA when the QPS no-CVM rule applies,
        // matching the bypass given in onCardHolderInputPin; other results pass through.
        EmvCvmResultEnum cvmResultEnum = getSdkEmvCvmResultEnum();
        if( (cvmResultEnum == EmvCvmResultEnum.EMV_CVMR_ONLINEPIN || cvmResultEnum == EmvCvmResultEnum.EMV_CVMR_SIGNATURE)
                && judgeUnionPayContactlessQpsFreePwd()) {

            return EmvCvmResultEnum.EMV_CVMR_NA;
        }

        return getSdkEmvCvmResultEnum();
    }

    /**
     * The kernel's signature need is suppressed under the same QPS rule getEmvCvmResult uses.
     */
    @Override
    public boolean getSignNeed() {
        boolean isSign = mEmvCore.getSignNeed();

        if( isSign && judgeUnionPayContactlessQpsFreePwd() )
            return false;

        return isSign;
    }

    @Override
    public synchronized int getAidListNum() {
        return mEmvCore.getAidNum();
    }

    @Override
    public synchronized int getCapkListNum() {
        return mEmvCore.getCapkNum();
    }

    /**
     * Returns null only when the kernel list is null; an empty kernel list gives an empty result,
     * unlike getCapkList.
     */
    @Override
    public synchronized List<AidEntity> getAidList() {
        List<AidEntity> aidEntityList = new ArrayList<>();
        List<byte[]> aidList = mEmvCore.getAidList();
        if( aidList == null )
            return null;

        for(byte[] aid:aidList) {
            aidEntityList.add(tlvToAidEntity(ByteUtils.byteArray2HexString(aid)));
        }

        return aidEntityList;
    }

    /**
     * Parses one stored AID's hex TLV back into an AidEntity, leaving a field at its default when
     * its tag is missing. Binary fields are parsed as hex ("00001388" gives 5000) and the four
     * 12-digit limits as decimal ("000000010000" gives 10000).
     */
    private AidEntity tlvToAidEntity(String aid) {
        AidEntity aidEntity = new AidEntity();
        List<String> tlv;

        tlv = TlvUtils.decodingTLV(aid,"9f06");
        if(!tlv.isEmpty()) aidEntity.setAid(tlv.get(0));

        tlv = TlvUtils.decodingTLV(aid,"df01");
        // ASI is parsed as a decimal string, so "01" gives 1.
        if(!tlv.isEmpty()) aidEntity.setAsi(Integer.valueOf(tlv.get(0)));

        tlv = TlvUtils.decodingTLV(aid,"9f09");
        if(!tlv.isEmpty()) aidEntity.setAppVerNum(tlv.get(0));

        tlv = TlvUtils.decodingTLV(aid,"df11");
        if(!tlv.isEmpty()) aidEntity.setTacDefault(tlv.get(0));

        tlv = TlvUtils.decodingTLV(aid,"df12");
        if(!tlv.isEmpty()) aidEntity.setTacOnline(tlv.get(0));

        tlv = TlvUtils.decodingTLV(aid,"df13");
        if(!tlv.isEmpty()) aidEntity.setTacDenial(tlv.get(0));

        tlv = TlvUtils.decodingTLV(aid,"9f1b");
        if(!tlv.isEmpty()) aidEntity.setFloorLimit(Integer.parseInt(tlv.get(0),16));

        tlv = TlvUtils.decodingTLV(aid,"df15");
        if(!tlv.isEmpty()) aidEntity.setThreshold(Integer.parseInt(tlv.get(0),16));

        tlv = TlvUtils.decodingTLV(aid,"df16");
        if(!tlv.isEmpty()) aidEntity.setMaxTargetPercent(Integer.parseInt(tlv.get(0),16));

        tlv = TlvUtils.decodingTLV(aid,"df17");
        if(!tlv.isEmpty()) aidEntity.setTargetPercent(Integer.parseInt(tlv.get(0),16));

        tlv = TlvUtils.decodingTLV(aid,"df14");
        if(!tlv.isEmpty()) aidEntity.setDDOL(tlv.get(0));

        tlv = TlvUtils.decodingTLV(aid,"df18");
        if(!tlv.isEmpty()) aidEntity.setOnlinePinCap(Integer.parseInt(tlv.get(0),16));

        tlv = TlvUtils.decodingTLV(aid,"9f7b");
        if(!tlv.isEmpty()) aidEntity.setTransLimit(Long.valueOf(tlv.get(0)));

        tlv = TlvUtils.decodingTLV(aid,"df21");
        if(!tlv.isEmpty()) aidEntity.setContactlessCvmLimit(Long.valueOf(tlv.get(0)));

        tlv = TlvUtils.decodingTLV(aid,"df20");
        if(!tlv.isEmpty()) aidEntity.setContactlessTransLimit(Long.valueOf(tlv.get(0)));

        tlv = TlvUtils.decodingTLV(aid,"df19");
        if(!tlv.isEmpty()) aidEntity.setContactlessFloorLimit(Long.valueOf(tlv.get(0)));

        tlv = TlvUtils.decodingTLV(aid,"df22");
        if(!tlv.isEmpty()) aidEntity.setTransType(tlv.get(0));

        // Entry mode byte 1 becomes AID_ENTRY_CONTACT, 2 becomes AID_ENTRY_CONTACTLESS, and any
        // other value AID_ENTRY_CONTACT_CONTACTLESS.
        tlv = TlvUtils.decodingTLV(aid,"df23");
        if(!tlv.isEmpty()) {
            AidEntryModeEnum aidEntryModeEnum;
            int entrymode = Integer.parseInt(tlv.get(0),16);
            if( entrymode == 1 )
                aidEntryModeEnum = AidEntryModeEnum.AID_ENTRY_CONTACT;
            else if( entrymode == 2 )
                aidEntryModeEnum = AidEntryModeEnum.AID_ENTRY_CONTACTLESS;
            else
                aidEntryModeEnum = AidEntryModeEnum.AID_ENTRY_CONTACT_CONTACTLESS;

            aidEntity.setAidEntryModeEnum(aidEntryModeEnum);
        }

        return aidEntity;
    }

    /**
     * Returns null when the kernel list is null or empty.
     */
    @Override
    public synchronized List<CapkEntity> getCapkList() {
        List<CapkEntity> capkEntityList = new ArrayList<>();
        List<byte[]> capkList = mEmvCore.getCapkList();
        if( (capkList == null) || (capkList != null && capkList.size() == 0) )
            return null;

        for(byte[] capk:capkList) {
            capkEntityList.add(tlvToCapkEntity(ByteUtils.byteArray2HexString(capk)));
        }

        return capkEntityList;
    }

    /**
     * Reverse of capkEntityToTlv: index, hash and algorithm indicators are parsed as hex, e.g.
     * "0A" gives 10, while the other fields keep their hex strings.
     */
    private CapkEntity tlvToCapkEntity(String capk) {
        CapkEntity capkEntity = new CapkEntity();
        List<String> tlv;

        tlv = TlvUtils.decodingTLV(capk,"9f06");
        if(!tlv.isEmpty()) capkEntity.setRid(tlv.get(0));

        tlv = TlvUtils.decodingTLV(capk,"9f22");
        if(!tlv.isEmpty()) capkEntity.setCapkIdx(Integer.parseInt(tlv.get(0),16));

        tlv = TlvUtils.decodingTLV(capk,"df05");
        if(!tlv.isEmpty()) capkEntity.setExpireDate(tlv.get(0));

        tlv = TlvUtils.decodingTLV(capk,"df06");
        if(!tlv.isEmpty()) capkEntity.setHashInd( Integer.parseInt(tlv.get(0),16));

        tlv = TlvUtils.decodingTLV(capk,"df07");
        if(!tlv.isEmpty()) capkEntity.setArithInd( Integer.parseInt(tlv.get(0),16));

        tlv = TlvUtils.decodingTLV(capk,"df02");
        if(!tlv.isEmpty()) capkEntity.setModulus(tlv.get(0));

        tlv = TlvUtils.decodingTLV(capk,"df04");
        if(!tlv.isEmpty()) capkEntity.setExponent(tlv.get(0));

        tlv = TlvUtils.decodingTLV(capk,"df03");
        if(!tlv.isEmpty()) capkEntity.setCheckSum(tlv.get(0));

        return capkEntity;
    }

    //SDK返回值过滤
    private int emvResultMapper(int retCode,boolean isEc,boolean isQ){
        int result;

        switch(retCode) {
            case -401:
                result = -8031;
                break;

            case -331:
                result = -8030;
                break;

            case -330:
                result = -8032;
                break;

            case -329:
                result = -8033;
                break;

            case -326:
            case 1:
            case 208:
            case 209:
            case 212:
            case 213:
            case 304:
                result = 0;
                break;

            case -325:
            case -242:
            case -109:
                result = -8027;
                break;

            case -321:
            case -301:
            case -229:
            case -220:
            case -202:
                result = -8025;
                break;

            case -319:
            case -223:
                result = -8001;
                break;

            case -316:
            case -215:
                result = -8024;
                break;

            case -315:
            case -214:
                result = -8013;
                break;

            case -314:
            case -213:
                result = -8014;
                break;

            case -313:
            case -212:
                result = -8029;
                break;

            case -312:
            case -211:
                result = -8010;
                break;

            case -311:
            case -210:
                result = -8020;
                break;

            case -310:
            case -304:
            case -302:
            case -222:
            case -219:
            case -209:
            case -203:
                result = -8021;
                break;

            case -308:
            case -207:
                result = -8012;
                break;

            case -307:
            case -306:
            case -305:
            case -206:
            case -205:
            case -204:
                result = -8009;
                break;

            case -303:
            case -221:
                result = -8028;
                break;

            case -231:
                result = -8015;
                break;

            case -225:
                result = -8017;
                break;

            case -224:
                result = -8016;
                break;

            // These three codes depend on the flags, and isQ is checked last so it wins: contact
            // gives -8007, isEc gives -8006, contactless gives -8002 even when isEc is set.
            case 201:
            case 211:
            case 301:
                result = -8007;
                if ( isEc )
                    result = -8006;
                if ( isQ )
                    result = -8002;
                break;

            case 202:
            case 210:
            case 214:
            case 302:
                result = 0;
                break;

            case 203:
            case 303:
                result = -8019;
                break;

            default:
                result = -1;
        }

        LogUtils.debug("resultFliter in {} out {}",retCode,result);

        return result;
    }

    //判断是否发卡行认证失败
    private boolean judgeIssuerAuthErr() {
        boolean flag = false;
        byte[] value = mEmvCore.getIccReadTLV(new byte[]{(byte) 0x95},false);
        if ((value != null) && (0x40 == (value[4] & 0x40))) {  //TVR: issuer authentication failed
            flag = true;
        }

        if( flag ) {
            flag = false;
            value = mEmvCore.getIccReadTLV(new byte[]{(byte) 0x9b},false);
            if ((value != null) && (0x10 == (value[0] & 0x10)) ) {  //TSI: issuer authentication performed
                flag = true;
            }
        }

        return flag;
    }


    /**
     * Converts the caller's configuration into the kernel's EmvTransData, and as side effects sets
     * mTransAmount and, when a UnionPayTransDataEntity is present, the QPS support flag and limit
     * read later by judgeUnionPayContactlessQpsFreePwd.
     */
    private EmvTransData innerEmvTransDataMapper(EmvTransConfigurationEntity emvTransDataEntity){

        EmvTransData emvTransData = new EmvTransData();

        // With a null flow enum procType keeps EmvTransData's default; any value other than the
        // two listed maps to 0x00.
        if( emvTransDataEntity.getEmvProcessFlowEnum() != null ) {
            switch (emvTransDataEntity.getEmvProcessFlowEnum()) {
                case EMV_PROCESS_FLOW_STANDARD: {
                    emvTransData.procType = 0x00;
                }
                break;
                case EMV_PROCESS_FLOW_READ_APPDATA: {
                    emvTransData.procType = 0x01;
                }
                break;
                default: emvTransData.procType = 0x00; break;
            }
        }

        if(!TextUtils.isEmpty(emvTransDataEntity.getTraceNo())) {
            // The trace number is padded to 8 hex digits and packed: "123" becomes "00000123",
            // bytes 00 00 01 23.
            emvTransData.traceNo = ByteUtils.hexString2ByteArray(leftPad(emvTransDataEntity.getTraceNo(),8,'0') );
        }

        if(!TextUtils.isEmpty(emvTransDataEntity.getTransAmount())) {
            // The amount goes in as 12 ASCII digits, not packed: "100" becomes "000000000100", 12
            // bytes.
            emvTransData.transAmt = leftPad(emvTransDataEntity.getTransAmount(),12,'0').getBytes();
            mTransAmount = leftPad(emvTransDataEntity.getTransAmount(),12,'0');
        }

        if(!TextUtils.isEmpty(emvTransDataEntity.getCashbackAmount())) {
            emvTransData.cashbackAmt = leftPad(emvTransDataEntity.getCashbackAmount(),12,'0').getBytes();
        }

        if(!TextUtils.isEmpty(emvTransDataEntity.getTransDate())) {
            // Date and time are padded to 6 digits and packed into 3 bytes each, e.g. time "93005"
            // becomes 09 30 05.
            emvTransData.transDate = ByteUtils.hexString2ByteArray(leftPad(emvTransDataEntity.getTransDate(),6,'0'));
        }

        if(!TextUtils.isEmpty(emvTransDataEntity.getTransTime())) {
            emvTransData.transTime = ByteUtils.hexString2ByteArray(leftPad(emvTransDataEntity.getTransTime(),6,'0'));
        }

        if(emvTransDataEntity.getMerName()!= null)  {
            // The merchant name is cut to at most 40 bytes.
            int maxLen = Math.min(emvTransDataEntity.getMerName().length,40);
            emvTransData.merName = Arrays.copyOfRange(emvTransDataEntity.getMerName(),0,maxLen );
        }

        if(!TextUtils.isEmpty(emvTransDataEntity.getMerId())) {
            // Merchant and terminal IDs are padded to 15 and 8 characters and sent as their
            // character bytes.
            emvTransData.merId = leftPad(emvTransDataEntity.getMerId(),15,'0' ).getBytes();
        }

        if(!TextUtils.isEmpty(emvTransDataEntity.getTermId())) {
            emvTransData.termId = leftPad(emvTransDataEntity.getTermId(),8,'0').getBytes();
        }

        emvTransData.b9C = emvTransDataEntity.getEmvTransType();

        emvTransData.isSupportEC = (byte) 0x00;
        // channelType is the entry mode enum's ordinal, so the enum's order decides what the
        // kernel receives.
        emvTransData.channelType = (byte)emvTransDataEntity.getEmvEntryModeEnum().ordinal();

        emvTransData.isForceOnline = (byte) (emvTransDataEntity.isContactForceOnline()?0x01:0x00);

        emvTransData.isDefaultEC = 0x00;

        emvTransData.supportQpassTypes = 0x00;

        // Country and currency codes are padded to 3 characters and sent as character bytes, e.g.
        // "36" becomes "036".
        if(!TextUtils.isEmpty(emvTransDataEntity.getCountryCode())) {
            emvTransData.countryCode = leftPad(emvTransDataEntity.getCountryCode(),3,'0').getBytes();

            LogUtils.debug("emvTransData.countryCode {}", ByteUtils.byteArray2HexString(emvTransData.countryCode));
        }

        if(!TextUtils.isEmpty(emvTransDataEntity.getCurrencyCode())) {
            emvTransData.currencyCode = leftPad(emvTransDataEntity.getCurrencyCode(),3,'0').getBytes();

            LogUtils.debug("emvTransData.currencyCode {}", ByteUtils.byteArray2HexString(emvTransData.currencyCode));
        }

        UnionPayTransDataEntity unionPayTransDataEntity = emvTransDataEntity.getUnionPayTransDataEntity();
        // Without this block supportQpassTypes stays 0x00 and the QPS fields keep the values reset
        // in emvProcess; with it supportQpassTypes becomes 0xFF and a non-empty QPS limit is
        // padded to 12 digits.
        if( unionPayTransDataEntity != null ) {
            emvTransData.isQpbocForceOnline = (byte) (unionPayTransDataEntity.isForceOnline() ? 0x01 : 0x00);
            emvTransData.isSupportCDCVM = (byte) (unionPayTransDataEntity.isSupportCDCVM() ? 0x01 : 0x00);

            emvTransData.isSupportQpassFreePwd = 0x00;
            emvTransData.supportQpassTypes = (byte) 0xFF;
            emvTransData.isQpbocForGlobal = (byte) (unionPayTransDataEntity.isQpbocForGlobal() ? 0x01 : 0x00);

            mIsSupportUnionPayConactlessQps = unionPayTransDataEntity.isSupportContactlessQps();

            if(!TextUtils.isEmpty(unionPayTransDataEntity.getContactlessQpsLimit())) {
                mUnionPayConactlessQpsLimit = leftPad(unionPayTransDataEntity.getContactlessQpsLimit(),12,'0');
            }
        }

        // The MasterCardTransDataEntity, VisaTransDataEntity and AmexTransDataEntity blocks are
        // optional; each no-CVM limit is sent as 12 ASCII digits when given.
        MasterCardTransDataEntity masterCardTransDataEntity = emvTransDataEntity.getMasterCardTransDataEntity();
        if( masterCardTransDataEntity != null) {
            emvTransData.isSupportMasterContactQPS = (byte)(masterCardTransDataEntity.isSupportContactQPS() ? 0x01 : 0x00);

            if(!TextUtils.isEmpty(masterCardTransDataEntity.getContactNoCvmLimit())) {
                emvTransData.masterContactNoCvmLimit = leftPad(masterCardTransDataEntity.getContactNoCvmLimit(),12,'0').getBytes();
            }
        }

        VisaTransDataEntity visaTransDataEntity = emvTransDataEntity.getVisaTransDataEntity();
        if( visaTransDataEntity  != null) {
            emvTransData.isSupportVisaContactQPS = (byte)(visaTransDataEntity.isSupportContactQPS() ? 0x01 : 0x00);

            if(!TextUtils.isEmpty(visaTransDataEntity.getContactNoCvmLimit())) {
                emvTransData.visaContactNoCvmLimit = leftPad(visaTransDataEntity.getContactNoCvmLimit(),12,'0').getBytes();
            }
        }

        AmexTransDataEntity amexTransDataEntity = emvTransDataEntity.getAmexTransDataEntity();
        if( amexTransDataEntity != null ) {
            emvTransData.isExpressPaySeePhoneTapCardAgain = (byte)(amexTransDataEntity.isExpressPaySeePhoneTapCardAgain() ? 0x01 : 0x00);
        }

        // Contactless app selection and transit flags are sent as 0 or 1 bytes in every case.
        emvTransData.isContactlessSupportSelectApp = (byte)(emvTransDataEntity.isContactlessSupportSelectApp() ? 0x01 : 0x00);

        emvTransData.isTransitFlag = (byte)(emvTransDataEntity.isContactlessTransitFlag() ? 0x01 : 0x00);

        return emvTransData;
    }

    /**
     * Passes the AID to the kernel's selectAidFirst; -2 when aidLen or the array is shorter than 5
     * bytes, otherwise the kernel's own result.
     */
    @Override
    public int contactlessSetAidFirstSelect(byte aidLen, byte[] aid) {
        int ret  = -2;

        if((aidLen < 5) || (aid == null) || (aid.length < 5) )
            return ret;

        ret = mEmvCore.selectAidFirst(aidLen, aid);

        return ret;
    }

    @Override
    public void setPureImplOptions(byte options) {
        mEmvCore.setPureImplOptions(options);
    }

    /**
     * The capability array must hold at least 5 bytes; null or shorter gives -2, otherwise the
     * kernel's result is returned as is.
     */
    @Override
    public int setPureKernelCapab(byte[] capab) {
        if((capab == null) || (capab.length < 5) )
            return -2;

        int ret = mEmvCore.setPureKernelCapab(capab);

        LogUtils.info("EmvService setPureKernelCapab {}",ret);
        return ret;
    }

    /**
     * MTOL must be non-null and at most 128 bytes; its length is passed with it.
     */
    @Override
    public int setPureMTOL(byte[] MTOL) {
        if((MTOL == null) || (MTOL.length > 128) )
            return -2;

        return mEmvCore.setPureMTOL(MTOL,MTOL.length);
    }

    /**
     * Returns 0 in every case after passing the byte on.
     */
    @Override
    public int setPureTransTypeValueForAAT(byte transTypeValue) {

        mEmvCore.setPureTransTypeValueForAAT(transTypeValue);
        return 0;
    }

    /**
     * The kernel result goes through emvResultMapper with no flags, so e.g. 1 maps to 0.
     */
    @Override
    public int setContactAAC() {
        int ret = mEmvCore.setContactAAC();
        LogUtils.info("EmvService setContactAAC {}",ret);
        return emvResultMapper(ret,false,false);
    }

    @Override
    public void initReader(ReaderTypeEnum readerTypeEnum) {

    }

    /**
     * Sets a static kernel flag, so it applies to every instance; setContactlessSupportSPI calls
     * the same setter.
     */
    @Override
    public void setMbContactlessCheckPpseResponse(boolean isSupport) {
        EmvCore.setMbcardCertSupport(isSupport);
    }

    /**
     * The kernel result must be exactly 7 bytes: the first 5 are copied as TVR and the last 2 as
     * TSI; any other length or null gives null.
     */
    @Override
    public PayWaveResultEntity getPayWaveResult() {
        byte[] result = mEmvCore.getPayWaveResult();

        byte[] tvr = new byte[5];
        byte[] tsi = new byte[2];

        if ( (result == null) || (result.length != 7) ) {
            return null;
        }

        LogUtils.debug("getPayWaveResult result {}", ByteUtils.byteArray2HexString(result));

        PayWaveResultEntity payWaveResultEntity = new PayWaveResultEntity();
        System.arraycopy(result, 0, tvr, 0, 5);
        System.arraycopy(result, 5, tsi, 0, 2);
        payWaveResultEntity.tvr = tvr;
        payWaveResultEntity.tsi = tsi;

        LogUtils.debug("getPayWaveResult tvr {}", ByteUtils.byteArray2HexString(payWaveResultEntity.tvr));
        LogUtils.debug("getPayWaveResult tsi {}", ByteUtils.byteArray2HexString(payWaveResultEntity.tsi));

        return payWaveResultEntity;
    }

    @Override
    public boolean isPagoBancomatBTS() {
        return mEmvCore.isPagoBancomatBTS();
    }

    /**
     * The AID needs at least 5 bytes and kernelId at least one; otherwise -2, else the kernel's
     * result.
     */
    @Override
    public int setDigitBANCOMATKernelId(byte[] aid, byte[] kernelId) {
        if ((aid == null) || (aid.length < 5)) {
            return -2;
        }

        if ((kernelId == null) || (kernelId.length <= 0)) {
            return -2;
        }

        int ret = mEmvCore.setDigitBANCOMATKernelId(aid, aid.length, kernelId,kernelId.length);
        return ret;
    }

    @Override
    public byte[] getEmvContactlessKernelId() {
        return mEmvCore.getEmvContactlessKernelId();
    }

    /**
     * Decides whether a contactless card may skip CVM: only for contactless, only for an AID in
     * tag 4F containing A000000333, and then either when tag 9F27 starts with 0x40, or for AID
     * A000000333010102 or A000000333010103 with QPS enabled and the amount at or below the limit.
     */
    private boolean judgeUnionPayContactlessQpsFreePwd() {

        if( !mIsRf )
            return false;

        byte[] value;

        value = mEmvCore.getIccReadTLV(new byte[]{(byte) 0x4F},false);
        if( value == null )
            return false;

        LogUtils.debug("4f {}",ByteUtils.byteArray2HexString(value));
        LogUtils.debug("mTransAmount {}",mTransAmount);
        LogUtils.debug("mUnionPayConactlessQpsLimit {}",mUnionPayConactlessQpsLimit);
        LogUtils.debug("mIsSupportUnionPayConactlessQps {}",mIsSupportUnionPayConactlessQps);

        if(!ByteUtils.byteArray2HexString(value).toUpperCase().contains("A000000333")) {   //unionpay
          return false;
        }

        byte[] tag9f27 = mEmvCore.getIccReadTLV(new byte[]{(byte) 0x9f,(byte) 0x27},false);
        if ((tag9f27 != null) && (tag9f27[0] == (byte)0x40))
        {
            // UnionPay offline approve, do not need cvm
            LogUtils.debug("offline approve, do not need cvm ");
            return true;
        }

        if(     (ByteUtils.byteArray2HexString(value).toUpperCase().contains("A000000333010102")
                || ByteUtils.byteArray2HexString(value).toUpperCase().contains("A000000333010103")) ) {

            // String comparison works as numeric because both sides are zero-padded to 12 digits:
            // "000000000500" against limit "000000001000" compares below, so no CVM is needed.
            if(mIsSupportUnionPayConactlessQps
                     && (mTransAmount.compareToIgnoreCase(mUnionPayConactlessQpsLimit) <= 0 ) ) {

                LogUtils.debug("UPI Qps free pwd");
                return true;
            }
        }

        return false;
    }

    /**
     * Builds card data from the kernel's tags: slot from mIsRf, sequence number from 5F34 and
     * track 2 from getTk2Ex; service code and expiry are parsed only outside P2PE mode, while the
     * card number is parsed from track 2 in both modes.
     */
    @Override
    public CardInfoEntity getEmvCardDataInfo() {
        CardInfoEntity cardInfoEntity = new CardInfoEntity();

        if (mIsRf) {
            cardInfoEntity.setCardExistslot(CardSlotTypeEnum.RF);
        }
        else {
            cardInfoEntity.setCardExistslot(CardSlotTypeEnum.ICC1);
        }

        cardInfoEntity.setCsn( getCardSn() );
        final String tk2 = getTk2Ex();
        cardInfoEntity.setTk2(tk2);
        if(!isP2PE){
            cardInfoEntity.setServiceCode(TrackUtils.getServiceCode(tk2));
            cardInfoEntity.setExpiredDate(TrackUtils.getExpiredDate(tk2));
        }

        cardInfoEntity.setICC(true);
        cardInfoEntity.setCardNo(TrackUtils.getCardNo(tk2) );

        return cardInfoEntity;
    }

    @Override
    public void setJcbContactlessTIP(byte[] terminalInterchangeProfile) {
        mEmvCore.setJcbTIP(terminalInterchangeProfile);
    }

    @Override
    public byte[] getJcbContactlessTIP() {
        return mEmvCore.getJcbTIP();
    }

    /**
     * Passes the enum's getTranType() value to the kernel.
     */
    @Override
    public void setRupayTransType(RupayTransType transType) {
        mEmvCore.setRupayTransType(transType.getTranType());
    }

    /**
     * The brand is passed as its enum ordinal; -2 when the brand is null or aidLen or the array is
     * under 5 bytes.
     */
    @Override
    public int contactlessAppendAidIntoKernel(EmvCardBrandEnum emvCardBrandEnum, byte aidLen, byte[] aid) {
        int ret  = -2;

        if( (aidLen < 5) || (aid == null) || (aid.length < 5) || (emvCardBrandEnum == null))
            return ret;

        ret = mEmvCore.contactlessAppendAidIntoKernel(emvCardBrandEnum.ordinal(),aidLen, aid);

        return ret;

    }

    /**
     * Kernel code 1 maps to ENUM_GPO, 2 to ENUM_TERMINAL and anything else to ENUM_UNKNOW.
     */
    @Override
    public BancomatSwitchInterfaceEnum getBancomatSwitchInterface() {
        BancomatSwitchInterfaceEnum bancomatSwitchInterfaceEnum;

        int type = mEmvCore.getBancomatSwitchInterface();

        LogUtils.debug("getBancomatSwitchInterface type{}",type);
        switch (type) {
            case 1: bancomatSwitchInterfaceEnum = BancomatSwitchInterfaceEnum.ENUM_GPO; break;
            case 2: bancomatSwitchInterfaceEnum = BancomatSwitchInterfaceEnum.ENUM_TERMINAL; break;
            default:bancomatSwitchInterfaceEnum = BancomatSwitchInterfaceEnum.ENUM_UNKNOW; break;
        }

        LogUtils.debug("getBancomatSwitchInterface bancomatSwitchInterfaceEnum{}",bancomatSwitchInterfaceEnum);
        return bancomatSwitchInterfaceEnum;
    }

    /**
     * -2 for null data or a non-positive length; dataLen is passed as given rather than taken from
     * the array.
     */
    @Override
    public int setOfflineEncipherPinPkData(byte[] data, int dataLen) {
        int ret  = -2;

        if( (data == null) || (dataLen <= 0) )
            return ret;

        ret = mEmvCore.setOfflineEncipherPinPkData(data,dataLen);

        return ret;
    }

    @Override
    public int setContactlessSupportSPI(boolean isSupport) {
        EmvCore.setMbcardCertSupport(isSupport);

        return 0;
    }

    /**
     * Copies the service configuration into fixed-size kernel structures, cutting each byte array
     * to the destination size; -2 for null input, 0 when setRupayServiceParam returns 1, -1
     * otherwise.
     */
    @Override
    public int setRupayServiceConfiguration(RupayServiceConfigurationEntity serviceConfigurationEntity) {
        if( serviceConfigurationEntity == null )
            return -2;

        InnerRupayServiceCommParam commParam = new InnerRupayServiceCommParam();
        InnerRupayPRMACQKEY_L prmacqkey_l = null;
        InnerRupayPRMACQKEY_NL[] prmacqkey_nls = null;

        System.arraycopy(serviceConfigurationEntity.getServiceId(), 0, commParam.serviceId, 0,
                         Math.min(serviceConfigurationEntity.getServiceId().length, commParam.serviceId.length) );
        System.arraycopy(serviceConfigurationEntity.getServiceQualifier(), 0, commParam.serviceQualifier, 0,
                         Math.min(serviceConfigurationEntity.getServiceQualifier().length, commParam.serviceQualifier.length) );
        System.arraycopy(serviceConfigurationEntity.getServiceData(), 0, commParam.serviceData, 0,
                         Math.min(serviceConfigurationEntity.getServiceData().length, commParam.serviceData.length) );
        // serviceDataLen records the copied byte count, e.g. 20 bytes of service data into a
        // larger field gives 20.
        commParam.serviceDataLen = (byte)Math.min(serviceConfigurationEntity.getServiceData().length, commParam.serviceData.length);

        System.arraycopy(serviceConfigurationEntity.getPRMissKey(), 0, commParam.PRMissKey, 0,
                         Math.min(serviceConfigurationEntity.getPRMissKey().length, commParam.PRMissKey.length) );

        // The legacy acquirer key is optional; when absent, null is passed to the kernel.
        if( serviceConfigurationEntity.getPrmAcqKeyLegacyEntity() != null ) {
            prmacqkey_l = new InnerRupayPRMACQKEY_L();
            prmacqkey_l.PRMacqKey = serviceConfigurationEntity.getPrmAcqKeyLegacyEntity().getPRMacqKey().clone();
            prmacqkey_l.PRMacqKCVPermanent = serviceConfigurationEntity.getPrmAcqKeyLegacyEntity().getPRMacqKCVPermanent().clone();
            prmacqkey_l.PRMacqKCVTemporary = serviceConfigurationEntity.getPrmAcqKeyLegacyEntity().getPRMacqKCVTemporary().clone();

            System.arraycopy(serviceConfigurationEntity.getPrmAcqKeyLegacyEntity().getPRMacqKey(), 0, prmacqkey_l.PRMacqKey, 0,
                    Math.min(serviceConfigurationEntity.getPrmAcqKeyLegacyEntity().getPRMacqKey().length, prmacqkey_l.PRMacqKey.length) );
            System.arraycopy(serviceConfigurationEntity.getPrmAcqKeyLegacyEntity().getPRMacqKCVPermanent(), 0, prmacqkey_l.PRMacqKCVPermanent, 0,
                    Math.min(serviceConfigurationEntity.getPrmAcqKeyLegacyEntity().getPRMacqKCVPermanent().length, prmacqkey_l.PRMacqKCVPermanent.length) );
            System.arraycopy(serviceConfigurationEntity.getPrmAcqKeyLegacyEntity().getPRMacqKCVTemporary(), 0, prmacqkey_l.PRMacqKCVTemporary, 0,
                    Math.min(serviceConfigurationEntity.getPrmAcqKeyLegacyEntity().getPRMacqKCVTemporary().length, prmacqkey_l.PRMacqKCVTemporary.length) );
        }

        int nl_size = 0;
        if( (serviceConfigurationEntity.getPrmAcqKeyNonLegacyEntities() != null) && (serviceConfigurationEntity.getPrmAcqKeyNonLegacyEntities().size() > 0) ) {
            nl_size = serviceConfigurationEntity.getPrmAcqKeyNonLegacyEntities().size();

            LogUtils.debug("nl_size: {}",nl_size);
        }

        // At most 10 non-legacy keys are passed and later entries are ignored; with none the
        // kernel gets null.
        if( nl_size > 0 ) {
            if( nl_size > 10 )
                nl_size = 10;

            prmacqkey_nls = new InnerRupayPRMACQKEY_NL[nl_size];

            for (int i=0;i<nl_size;++i) {
                // Each list element is cast to RupayPRMAcqKeyNonLegacyEntity, so an element of
                // another type throws ClassCastException.
                RupayPRMAcqKeyNonLegacyEntity rupayPRMAcqKeyNonLegacyEntity = (RupayPRMAcqKeyNonLegacyEntity) serviceConfigurationEntity.getPrmAcqKeyNonLegacyEntities().get(i);
                prmacqkey_nls[i] = new InnerRupayPRMACQKEY_NL();
                prmacqkey_nls[i].keyIndex = rupayPRMAcqKeyNonLegacyEntity.getKeyIndex();
                System.arraycopy(rupayPRMAcqKeyNonLegacyEntity.getPRMacqKey(), 0, prmacqkey_nls[i].PRMacqKey, 0,
                        Math.min(rupayPRMAcqKeyNonLegacyEntity.getPRMacqKey().length, prmacqkey_nls[i].PRMacqKey.length) );
                System.arraycopy(rupayPRMAcqKeyNonLegacyEntity.getPRMacqKCV(), 0, prmacqkey_nls[i].PRMacqKCV, 0,
                        Math.min(rupayPRMAcqKeyNonLegacyEntity.getPRMacqKCV().length, prmacqkey_nls[i].PRMacqKCV.length) );

                LogUtils.debug("prmacqkey_nls keyIndex: {}",prmacqkey_nls[i].keyIndex);
                LogUtils.debug("prmacqkey_nls PRMacqKey: {}",ByteUtils.byteArray2HexString(prmacqkey_nls[i].PRMacqKey));
                LogUtils.debug("prmacqkey_nls PRMacqKCV: {}",ByteUtils.byteArray2HexString(prmacqkey_nls[i].PRMacqKCV));
            }
        }

        LogUtils.debug("commParam serviceId: {}",ByteUtils.byteArray2HexString(commParam.serviceId));
        LogUtils.debug("commParam serviceQualifier: {}",ByteUtils.byteArray2HexString(commParam.serviceQualifier));
        LogUtils.debug("commParam serviceDataLen: {}",commParam.serviceDataLen);
        LogUtils.debug("commParam serviceData: {}",ByteUtils.byteArray2HexString(commParam.serviceData));
        LogUtils.debug("commParam PRMissKey: {}",ByteUtils.byteArray2HexString(commParam.PRMissKey));

        if(prmacqkey_l != null) {
            LogUtils.debug("prmacqkey_l PRMacqKey: {}", ByteUtils.byteArray2HexString(prmacqkey_l.PRMacqKey));
            LogUtils.debug("prmacqkey_l PRMacqKCVPermanent: {}", ByteUtils.byteArray2HexString(prmacqkey_l.PRMacqKCVPermanent));
            LogUtils.debug("prmacqkey_l PRMacqKCVTemporary: {}", ByteUtils.byteArray2HexString(prmacqkey_l.PRMacqKCVTemporary));
        }

        return mEmvCore.setRupayServiceParam(commParam,prmacqkey_l,prmacqkey_nls) != 1 ? -1 : 0 ;
    }

    /**
     * Null is ignored; otherwise the unlock flag and certification flag go to the kernel.
     */
    @Override
    public void setRupayParameter(RupayParameterEntity rupayParameter) {
        if( rupayParameter != null ) {
            mEmvCore.setRupayParameter(rupayParameter.getCardUnlockFlag(),rupayParameter.getForCertification() );
        }
    }

    /**
     * Static kernel setting, so it affects every instance.
     */
    @Override
    public void setRupayForceOnline(boolean isForceOnline) {
        EmvCore.setRupayForceOnline(isForceOnline);
    }

    /**
     * Kernel CVM codes 0 to 10 map to the listed enum values in order; any other code is treated
     * as EMV_CVMR_NA.
     */
    private EmvCvmResultEnum getSdkEmvCvmResultEnum() {

        int sdkCvmResult = mEmvCore.getEmvContactlessCvmResult();
        EmvCvmResultEnum emvCvmResultEnum;

        switch (sdkCvmResult) {
            case 0: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_NA;break;
            case 1: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_NOCVM; break;
            case 2: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_SIGNATURE; break;
            case 3: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_ONLINEPIN; break;
            case 4: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_CONFVERIFIED; break;
            case 5: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_CDCVM; break;
            case 6: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_PLAINTEXT; break;
            case 7: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_ENCIPHER; break;
            case 8: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_PLAINTEXT_SIGNATURE; break;
            case 9: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_OFFLINEPIN_ENCIPHER_SIGNATURE; break;
            case 10: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_SKIP_CVM; break;
            default: emvCvmResultEnum = EmvCvmResultEnum.EMV_CVMR_NA; break;
        }

        LogUtils.debug("getEmvContactlessCvmResultEnum {}",emvCvmResultEnum);

        return emvCvmResultEnum;
    }


}
