/*
 * Queues text lines, two-column lines, images, barcodes and QR codes as PrinterData entries in the
 * shared printerDatas list, then sends them to the thermal printer through the Ddi native calls on
 * a dedicated HandlerThread. startPrint opens the device and sets its gray level, then hands the
 * list to PrinterDataConvert, which posts rendered byte buffers to mHandler as MSG_START messages.
 * Each buffer goes to the device in handleInsertPrintData. A MSG_OVER message ends the job: it
 * feeds paper, waits for the device, closes it, clears the list, quits the looper and reports
 * through the listener. A non-null mHandler marks a job in progress, and device status codes are
 * mapped by convertStatus to the negative error codes most methods return.
 */
package com.dorvovan.oaf.apiv3.device.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.dorvovan.common.LogUtils;
import com.dorvovan.libgencode.GenCode;
import com.xinguodu.ddiinterface.Ddi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PrinterImpl implements Printer {
    private final String TAG = "PrinterService";
    /**
     * Copied into each PrinterData when it is appended, so a change only affects entries added
     * afterwards; initPrinter resets it to 2.
     */
    private int letterSpacing = 2;
    /**
     * Sent to the device in preparePrint; LEVEL_0 also forces every buffer to the FONT_SMALL print
     * type in handleInsertPrintData.
     */
    private GrayLevelEnum level;
    /**
     * Doubles as the busy flag: set in startPrint and cleared in handlePrintOver, and initPrinter
     * and startPrint refuse with -1004 while it is non-null.
     */
    private Handler mHandler;
    /**
     * Entries print in insertion order; the list is filled on the caller's thread, handed to the
     * converter and cleared on the print thread, which the copy-on-write list tolerates.
     */
    private List<PrinterData> printerDatas = new CopyOnWriteArrayList<PrinterData>();
    private Context mContext;
    public static final int MSG_START = 0;
    public static final int MSG_OVER = 1;
    private Typeface typeface;
    /**
     * Starts true and is set to false the first time the parameter call or the adjust-spacing
     * print call throws; initPrinter never sets it back, so the plain buffer call is used for the
     * rest of this object's life.
     */
    private boolean isSupportNewInterface = true;


    /**
     * Maps regular ASCII dot-matrix fonts to their bold variants for changeAscFontEntity; built
     * once and never rebuilt.
     */
    private HashMap<DotMatrixFontEnum, DotMatrixFontEnum> ascFontEntityMap;


    /**
     * Only the ordinal of each constant is used, as the print-type byte stored in PrinterData and
     * passed to ddi_thmprn_param_set, so reordering the constants changes the values sent to the
     * device.
     */
    private enum PrintTypeEnum {
        EXTEND, FONT_SMALL, FONT_BOLD, BARCODE_BIG, BARCODE_SMALL, QRCODE_BIG, QRCODE_SMALL, IMAGE_SMALL,IMAGE_BOLD
    }


    /**
     * mHandler is still null here, so the initPrinter call always resets state and returns 0.
     */
    PrinterImpl(Context context) {
        mContext = context;
        initPrinter();
    }

    /**
     * 打印机初始化
     *
     * @return 错误码：0为成功，-1004为打印机忙
     */
    @Override
    public int initPrinter() {

        if (mHandler != null) {
            // 如果打印机处于打印状态则返回打印机忙
            return -1004;
        }

        // 清除打印缓存数据
        printerDatas.clear();

        // 初始化间距为2
        letterSpacing = 2;

        // 初始化灰度为1
        level = GrayLevelEnum.LEVEL_1;

        // With typeface null, startPrint passes no typeface to the converter.
        typeface = null;

        //初始化ASCII常规字体到粗体字体的映射
        initAscFontEntityMap();

        return 0;
    }

    /**
     * Builds the map only when it is null, so repeated initPrinter calls reuse the existing map.
     */
    private void initAscFontEntityMap(){
        if(ascFontEntityMap == null){
            ascFontEntityMap = new HashMap<>();
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_8X16,DotMatrixFontEnum.ASC_SONG_BOLD_8X16);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_12X24,DotMatrixFontEnum.ASC_SONG_BOLD_12X24);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_16X24,DotMatrixFontEnum.ASC_SONG_BOLD_16X24);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_16X32,DotMatrixFontEnum.ASC_SONG_BOLD_16X32);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_16X48,DotMatrixFontEnum.ASC_SONG_BOLD_16X48);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_MYuen_12X24,DotMatrixFontEnum.ASC_MYuen_BOLD_12X24);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_MYuen_16X24,DotMatrixFontEnum.ASC_MYuen_BOLD_16X24);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_MYuen_16X32,DotMatrixFontEnum.ASC_MYuen_BOLD_16X32);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_MYuen_16X48,DotMatrixFontEnum.ASC_MYuen_BOLD_16X48);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_24X48,DotMatrixFontEnum.ASC_SONG_BOLD_24X48);

            // These three bold fonts map to themselves, so changeAscFontEntity finds them and
            // leaves them unchanged.
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_MYuen_BOLD_20X32,DotMatrixFontEnum.ASC_MYuen_BOLD_20X32);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_BOLD_28X48,DotMatrixFontEnum.ASC_SONG_BOLD_28X48);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_BOLD_16X16,DotMatrixFontEnum.ASC_SONG_BOLD_16X16);

        }
    }

    /**
     * 设置间距
     *
     * @param value 间距，负数忽略
     */
    @Override
    public void setLetterSpacing(int value) {
        // Zero is accepted and means no extra spacing; only negatives are dropped.
        if (value < 0) {
            return;
        } else {
            letterSpacing = value;
        }
    }

    /**
     * 设置灰度等级
     *
     * @param level 灰度等级，为null时忽略
     */
    @Override
    public void setGray(GrayLevelEnum level) {
        if (level == null) {
            return;
        }

        this.level = level;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        if (typeface == null) {
            return;
        }
        this.typeface = typeface;
    }

    /**
     * 开始打印
     *
     * @return 错误码：0为成功，负数失败
     */
    @Override
    public int startPrint(final boolean rollPaperEnd, final OnPrintListener listener) {
        // A null listener is the only failure returned as -2 without a callback; later failures,
        // apart from empty data, go through the listener while the method returns 0.
        if (listener == null) {
            return -2;
        }

        // Busy is reported synchronously through the callback and the queued data is left
        // untouched.
        if (mHandler != null) {
            LogUtils.error("printer busy");
            listener.onPrintResult(-1004);//返回打印机忙状态
            return 0;
        }

        // Empty data is returned directly as -1001 and the listener is not called.
        if (printerDatas.size() == 0) {
            LogUtils.debug("Printer", "打印数据为空");
            // 数据为空
            return -1001;
        }
        LogUtils.debug("开始打印");
        /*
        1.准备工作，包括打开打印机、设置灰度
        2.打印工作，开启线程处理打印数据转换和打印工作
        3.转换打印工作，将打印任务丢入打印线程处理
        4.打印结束工作，在打印线程处理打印结束工作
         */

        //准备工作
        int ret = preparePrint();
        // preparePrint fails only when opening the device fails, so there is no open device to
        // close on this path.
        if (ret != 0) {
            listener.onPrintResult(ret);
            return 0;
        }
        // The converter receives the shared list itself, so appending during a job would reach the
        // same list.
        final PrinterDataConvert dataConvert = new PrinterDataConvert(printerDatas);
        if (typeface != null) {
            dataConvert.setTypeface(typeface);
        }

        //开启线程执行打印工作
        HandlerThread thread = new HandlerThread("Printer");
        thread.start();
        // mHandler is assigned before convert is called, so the converter posts its buffers to
        // this handler.
        mHandler = new Handler(thread.getLooper()) {
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case MSG_START:
                        // Skips buffers that arrive after handlePrintOver has cleared mHandler.
                        if (mHandler == null) {
                            break;
                        }
                        // arg1 carries the print type, and obj is the rendered buffer whose last
                        // byte is the type handleInsertPrintData reads.
                        int result = handleInsertPrintData((byte[]) msg.obj, msg.arg1);
                        if (result != 0) {
                            // 打印出错,停止转换
                            Handler handler = dataConvert.getHandler();
                            // The message goes to the front of the converter's queue so it is
                            // handled before any conversion work still pending there.
                            if (handler != null) {
                                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(3));
                            }
                            // Queued at the front with the error code in arg1 so it is handled
                            // before any MSG_START already waiting.
                            sendMessageAtFrontOfQueue(obtainMessage(MSG_OVER, result, 0));
                        }

                        break;
                    case MSG_OVER:
                        // Drops buffers still queued so nothing prints after the job has ended.
                        removeMessages(MSG_START);
                        handlePrintOver(msg.arg1, rollPaperEnd, listener);
                        break;
                }
                super.handleMessage(msg);
            }

        };

        //转换打印数据
        dataConvert.convert(mHandler);
        return 0;
    }

    /**
     * Opens the device, then maps LEVEL_0..LEVEL_4 to gray values 0..4; the return values of the
     * gray calls are ignored.
     */
    private int preparePrint() {
        //打印前操作包括开启打印机、设置打印机灰度
        int ret = Ddi.ddi_thmprn_open();
        if (ret != 0) {
            return convertStatus(ret);
        }
        if (level != null) {
            LogUtils.debug("current gray level:{}", level);
            switch (level) {
                case LEVEL_0:
                    Ddi.ddi_thmprn_ioctl_setGray(0);
                    break;
                case LEVEL_1:
                    Ddi.ddi_thmprn_ioctl_setGray(1);
                    break;
                case LEVEL_2:
                    Ddi.ddi_thmprn_ioctl_setGray(2);
                    break;
                case LEVEL_3:
                    Ddi.ddi_thmprn_ioctl_setGray(3);
                    break;
                case LEVEL_4:
                    Ddi.ddi_thmprn_ioctl_setGray(4);
                    break;
                // Any other enum value is stored back as LEVEL_1 and sent as gray 1.
                default:
                    level = GrayLevelEnum.LEVEL_1;
                    Ddi.ddi_thmprn_ioctl_setGray(1);
                    break;
            }
        }

        return 0;
    }

    /**
     * 插入要打印的数据，并打印
     *
     * @param data 要打印的数据，最后一个字节为打印类型
     * @param type 打印数据类型
     */


    private int handleInsertPrintData(byte[] data, int type) {
        // Returns 0 when the device took the buffer, the waitForFinish result when it reports
        // busy, or -1001 for any other state; the type argument is only logged.
        LogUtils.debug("handleInsertPrintData type:{}", type);
        int state;
        try {
            if(isSupportNewInterface){
                // This writes into the converter's buffer, replacing its trailing type byte before
                // it is passed to the device.
                if(null != level && level == GrayLevelEnum.LEVEL_0){//极淡打印需要使用常规字体
                    data[data.length - 1] = (byte) PrintTypeEnum.FONT_SMALL.ordinal();
                }
                // The last byte of the buffer is the print type; the other arguments are fixed at
                // 0.
                Ddi.ddi_thmprn_param_set(data[data.length-1], 0, 0,0,0);
            }

        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){
            LogUtils.error("不支持新打印接口");
            // The failure is remembered, so later buffers skip straight to the plain call.
            isSupportNewInterface = false;
        }

        if(isSupportNewInterface){
            try {
                // The length excludes the trailing type byte, so only the image data is printed.
                state = Ddi.ddi_thmprn_print_oneBitBMPImageByBuffer_adjustSpacing(data, data.length - 1);
            }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){
                LogUtils.error("不支持新打印接口");
                isSupportNewInterface = false;
                // Falling back within the same call means the current buffer is still printed
                // after the adjust-spacing call fails.
                state = Ddi.ddi_thmprn_print_oneBitBMPImageByBuffer(data, data.length - 1);
            }

        }else{
            state = Ddi.ddi_thmprn_print_oneBitBMPImageByBuffer(data, data.length - 1);
        }


        LogUtils.debug("ddi打印返回值{}", state);
        int result;
        //0不用等
        //1等
        //其他出错
        if (state == 0) {
            result = 0;
        } else if (state == 1) {
            // State 1 means the device is still busy, so this polls until convertStatus stops
            // returning -1009.
            result = waitForFinish();
        } else {
            result = -1001;
        }

        return result;
    }

    /**
     * 打印完成或失败后的处理
     *
     * @param result 打印结果。0：成功；其他：失败
     */
    private void handlePrintOver(int result, boolean rollPaperEnd, OnPrintListener listener) {
        // 打印结束后,需要关闭设备
        //先判断打印结果
        if (result == 0) {
            // A successful job optionally feeds paper, 90 units on one model and 140 on others,
            // before waiting for the device to finish.
            if (rollPaperEnd) {
                if (Ddi.ddi_thmprn_feed_paper(Build.MODEL.equals("G870") ? 90 : 140) == 0) {
                    result = 0;
                } else {
                    result = -1001;
                }
            }
            if (result == 0) {
                result = waitForFinish();
            } else {
                // The feed failed, so the device status decides the error; a status that maps to 0
                // is still reported as -1001, so a failed job is never reported as success.
                int state = Ddi.ddi_thmprn_get_status();
                result = convertStatus(state);
                if (result == 0) {
                    result = -1001;
                }
            }
        } else {//打印不为成功说明非正常打印状态
            int state = Ddi.ddi_thmprn_get_status();
            result = convertStatus(state);
            if (result == 0) {
                result = -1001;
            }
        }

        // Cleanup runs before the callback, so a listener can call initPrinter or startPrint from
        // inside onPrintResult because mHandler is already null.
        printerDatas.clear();
        Ddi.ddi_thmprn_close();

        // 清空handler
        mHandler.getLooper().quit();
        mHandler = null;

        // 通过回调返回打印结果
        listener.onPrintResult(result);
    }

    /**
     * 获取打印机当前状态
     */
    @Override
    public int getStatus() {
        try {
            // A failed open returns the mapped code without calling close, and any exception or
            // native linkage error yields -1.
            int state = Ddi.ddi_thmprn_open();
            if (state != 0) {
                return convertStatus(state);
            }
            state = Ddi.ddi_thmprn_get_status();
            LogUtils.debug("获取打印机的状态为：" + state);
            int status = convertStatus(state);
            Ddi.ddi_thmprn_close();
            return status;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int appendPrnStr(String text, int fontsize, AlignEnum align, boolean isBoldFont) {
        // Wraps the bold flag in a LineOptionEntity with all other options left at their defaults.
        LineOptionEntity option = new LineOptionEntity();
        option.setBold(isBoldFont);
        return appendPrnStr(text, fontsize, align, option);
    }

    @Override
    public int appendPrnStr(String text, int fontsize, AlignEnum align, LineOptionEntity ops) {
        try {
            // Font size 0 passes this check; only negative sizes, null alignment and null or empty
            // text are rejected with -1006.
            if (TextUtils.isEmpty(text) || fontsize < 0 || null == align) {
                return -1006;
            }

            PrinterData pd = new PrinterData();
            pd.setType(0);
            pd.setFontSize(fontsize);
            // The alignment codes are LEFT 0, RIGHT 1 and CENTER 2, so center is not the middle
            // value.
            switch (align) {
                case LEFT:
                    pd.setAlignType(0);
                    break;
                case CENTER:
                    pd.setAlignType(2);
                    break;
                case RIGHT:
                    pd.setAlignType(1);
                    break;
            }
            pd.setText(text);
            pd.setLetterSpacing(letterSpacing);

            if (null != ops) {
                pd.setUnderline(ops.isUnderline());
                pd.setMarginLeft(ops.getMarginLeft());
                pd.setIsBoldFont(ops.isBold());
                pd.setZoomX(ops.isZoomX());
                pd.setZoomY(ops.isZoomY());
            }

            // FONT_BOLD is chosen only when bold is requested and the text has a character above
            // 0x7F; pure ASCII bold text stays FONT_SMALL with the bold flag set on the entry.
            if (pd.getIsBoldFont() && isHasChinese(text)) {
                pd.setDdiPrtType((byte) PrintTypeEnum.FONT_BOLD.ordinal());
            } else {
                pd.setDdiPrtType((byte) PrintTypeEnum.FONT_SMALL.ordinal());
            }

            // Text containing a newline is split into several entries that share this entry's
            // settings, and pd itself is not added.
            if (text.contains("\n")) {
                dealLineBreak(text, pd);
            } else {
                printerDatas.add(pd);
            }

            return 0;

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1002;
        }

    }

    @Override
    public int appendPrnStr(String text, FontEntity font, AlignEnum align) {
        return appendPrnStr(text, font, align, null);
    }

    /**
     * A character counts when it is above 0x7F: casting to byte and back sign-extends, so 'A' (65)
     * round-trips, while 'é' (233) becomes 0xFFE9 and U+4E2D becomes 0x2D, and both differ.
     */
    private boolean isHasChinese(String text) {
        boolean empty = TextUtils.isEmpty(text);
        if (empty) {
            return false;
        }
        boolean flag = false;

        char[] chars = text.toCharArray();
        for (char c : chars) {
            if ((char) (byte) c != c) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Bold when either the font or the line options ask for it; a null font gives false even when
     * the options ask for bold.
     */
    private boolean fontEntityIsBold(FontEntity font,LineOptionEntity ops){
        if(null == font){
            return false;
        }
        boolean needBold = false;
        if(font.isBold() || (null != ops && ops.isBold())){
           needBold = true;
        }
        return needBold;
    }

    /**
     * True when any character is 0x7F or below; this is not the opposite of isHasChinese, since
     * "A中" makes both true.
     */
    private boolean isHasAsc(String text){
        boolean empty = TextUtils.isEmpty(text);
        if(empty){
            return false;
        }
        boolean flagAsc = false;
        char[] chars = text.toCharArray();
        for (char c : chars) {
            if ((char) (byte) c == c) {
                flagAsc = true;
                break;
            }
        }
        return flagAsc;
    }

    /**
     * Swaps the font's ASCII font for its bold variant in place; fonts narrower than 8 dots and
     * fonts missing from the map are left as they are.
     */
    private void changeAscFontEntity(FontEntity font,boolean needBold){
        if(null == font || !needBold){
            return;
        }
        DotMatrixFontEnum ascFont = font.getAscFont();
        LogUtils.debug("ascFont0 "+ascFont);
        if(null == ascFont || ascFont.getWidth() < 8){
            return;
        }
        if(null == ascFontEntityMap){
            initAscFontEntityMap();
        }
        for (Map.Entry<DotMatrixFontEnum,DotMatrixFontEnum> entry : ascFontEntityMap.entrySet()){
            DotMatrixFontEnum keyFondEnum = entry.getKey();
            DotMatrixFontEnum valueFontEnum = entry.getValue();
            if(ascFont.equals(keyFondEnum)){
                font.setAscFont(valueFontEnum);
                break;
            }

        }
    }

    @Override
    public int appendPrnStr(String text, FontEntity font, AlignEnum align, LineOptionEntity ops) {
        // Validation happens before the try block, so these failures return -1006 and are never
        // turned into -1002.
        if (TextUtils.isEmpty(text) || font == null || align == null) {
            return -1006;
        }

        boolean needBold = false;

        try {
            needBold = fontEntityIsBold(font, ops);
            // Bold text with no ASCII character consists only of characters above 0x7F, so the
            // size-based overload it is routed to will choose FONT_BOLD; the font's width becomes
            // the font size.
            if (needBold && !isHasAsc(text)) {
                LineOptionEntity localOption = new LineOptionEntity();
                localOption.setBold(needBold);
                if (font.isZoomX()) {
                    localOption.setZoomX(true);
                }
                if (font.isZoomY()) {
                    localOption.setZoomY(true);
                }
                if (null != ops) {
                    localOption.setUnderline(ops.isUnderline());
                    localOption.setMarginLeft(ops.getMarginLeft());
                    // The options are applied after the font's zoom flags and overwrite them, so a
                    // font with zoomX true and options with zoomX false end up with zoomX false.
                    localOption.setZoomX(ops.isZoomX());
                    localOption.setZoomY(ops.isZoomY());
                }
                return appendPrnStr(text, font.getFont().getWidth(), align, localOption);
            }

            //拷贝一份font做修改，不影响调用方传入的font
            FontEntity localFont = new FontEntity(font.getFont(), font.getAscFont(), font.isZoomX(), font.isZoomY());
            localFont.setBold(font.isBold());
            PrinterData pd = new PrinterData();
            pd.setType(0);
            switch (align) {
                case LEFT:
                    pd.setAlignType(0);
                    break;
                case CENTER:
                    pd.setAlignType(2);
                    break;
                case RIGHT:
                    pd.setAlignType(1);
                    break;
            }
            pd.setText(text);

            //现在需要判断是否需要将常规的改成粗体的
            changeAscFontEntity(localFont,needBold);

            pd.setDdiPrtType((byte)PrintTypeEnum.FONT_SMALL.ordinal());
            pd.setIsBoldFont(false);
            pd.setDotMatrixFont(localFont);
            pd.setLetterSpacing(letterSpacing);
            if(localFont.isZoomX()){
                pd.setZoomX(true);
            }
            if(localFont.isZoomY()){
                pd.setZoomY(true);
            }

            if (null != ops) {
                pd.setUnderline(ops.isUnderline());
                pd.setMarginLeft(ops.getMarginLeft());
                // As in the fallback branch, the options override the font's zoom flags whenever
                // they are given.
                pd.setZoomX(ops.isZoomX());
                pd.setZoomY(ops.isZoomY());
            }

            // Splits the text on newlines the same way the size-based overload does.
            if (text.contains("\n")) {
                dealLineBreak(text, pd);
            } else {
                printerDatas.add(pd);
            }

            return 0;

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1002;
        }
    }

    @Override
    public int appendPrnStr(String leftText, String rightText, int fontsize, boolean isBoldFont) {
        // Wraps the bold flag in a LineOptionEntity and delegates to the options overload.
        LineOptionEntity option = new LineOptionEntity();
        option.setBold(isBoldFont);
        return appendPrnStr(leftText, rightText, fontsize, option);
    }

    @Override
    public int appendPrnStr(String leftText, String rightText, int fontsize, LineOptionEntity ops) {
        try {
            // One side may be empty but not both, and neither may be null.
            if (null == leftText || null == rightText || (TextUtils.isEmpty(leftText)
                    && TextUtils.isEmpty(rightText)) || fontsize < 0) {
                return -1006;
            }

            PrinterData pd = new PrinterData();
            pd.setType(0);
            pd.setFontSize(fontsize);
            // The layout always starts from left alignment, with rightText carried separately in
            // the same entry.
            pd.setAlignType(0);
            pd.setText(leftText);
            pd.setRightText(rightText);
            pd.setLetterSpacing(letterSpacing);

            if (null != ops) {
                pd.setUnderline(ops.isUnderline());
                pd.setMarginLeft(ops.getMarginLeft());
                pd.setIsBoldFont(ops.isBold());
                pd.setZoomX(ops.isZoomX());
                pd.setZoomY(ops.isZoomY());
            }

            // The check runs on both columns together, so a non-ASCII character in either column
            // selects FONT_BOLD for the whole line.
            if (pd.getIsBoldFont() && isHasChinese(leftText + rightText)) {
                pd.setDdiPrtType((byte) PrintTypeEnum.FONT_BOLD.ordinal());
            } else {
                pd.setDdiPrtType((byte) PrintTypeEnum.FONT_SMALL.ordinal());
            }

            // Two-column text is added as a single entry with no newline splitting.
            printerDatas.add(pd);

            return 0;

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1002;
        }
    }

    @Override
    public int appendPrnStr(String leftText, String rightText, FontEntity font) {
        return appendPrnStr(leftText, rightText, font, null);
    }

    @Override
    public int appendPrnStr(String leftText, String rightText, FontEntity font, LineOptionEntity ops) {

        // No font size is checked here; the size comes from the font entity.
        if (null == leftText || null == rightText
                || (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText))
                || null == font) {
            return -1006;
        }

        boolean needBold = false;

        try {

            needBold = fontEntityIsBold(font, ops);
            // The ASCII test covers both columns, so the fallback is taken only when neither
            // column has an ASCII character.
            if (needBold && !isHasAsc(leftText + rightText)) {
                LineOptionEntity localOption = new LineOptionEntity();
                localOption.setBold(needBold);
                if (font.isZoomX()) {
                    localOption.setZoomX(true);
                }
                if (font.isZoomY()) {
                    localOption.setZoomY(true);
                }
                if (null != ops) {
                    localOption.setUnderline(ops.isUnderline());
                    localOption.setMarginLeft(ops.getMarginLeft());
                    localOption.setZoomX(ops.isZoomX());
                    localOption.setZoomY(ops.isZoomY());
                }
                // The fallback uses the font's width as the size, like the single-column overload.
                return appendPrnStr(leftText, rightText, font.getFont().getWidth(), localOption);
            }


            FontEntity localFont = new FontEntity(font.getFont(), font.getAscFont(), font.isZoomX(), font.isZoomY());
            localFont.setBold(font.isBold());
            PrinterData pd = new PrinterData();
            pd.setType(0);
            pd.setAlignType(0);

            //现在需要判断是否需要将常规的改成粗体的
            changeAscFontEntity(localFont,needBold);

            // As in the single-column overload, bold reaches the device only through the ASCII
            // font swap above.
            pd.setDdiPrtType((byte)PrintTypeEnum.FONT_SMALL.ordinal());
            pd.setIsBoldFont(false);

            pd.setDotMatrixFont(localFont);

            pd.setText(leftText);
            pd.setRightText(rightText);
            pd.setLetterSpacing(letterSpacing);
            if(localFont.isZoomX()){
                pd.setZoomX(true);
            }
            if(localFont.isZoomY()){
                pd.setZoomY(true);
            }


            if (null != ops) {
                pd.setUnderline(ops.isUnderline());
                pd.setMarginLeft(ops.getMarginLeft());
                pd.setZoomX(ops.isZoomX());
                pd.setZoomY(ops.isZoomY());
            }

            printerDatas.add(pd);

            return 0;

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1002;
        }
    }

    /**
     * 打印图片
     *
     * @param bitmap 要打印的图片的bitmap
     * @param align  对齐方式
     * @return 错误码：0为成功，负数失败
     */
    @Override
    public int appendImage(Bitmap bitmap, AlignEnum align) {
        // Plain images always use the IMAGE_SMALL print type.
        return publicAppendImage(bitmap, align, PrintTypeEnum.IMAGE_SMALL);
    }


    /**
     * Shared by images, barcodes and QR codes; returns -1006 for null arguments and -1003 if
     * scaling or setup throws.
     */
    private int publicAppendImage(Bitmap bitmap, AlignEnum align,PrintTypeEnum printType) {
        if (bitmap == null || align == null || null == printType) {
            return -1006;
        }

        try {
            LogUtils.debug("bitmap width {},height {}", bitmap.getWidth(), bitmap.getHeight());
            // 如果宽度大于384,缩小为384
            if (bitmap.getWidth() > 384) {
                Matrix matrix = new Matrix();
                matrix.postScale(384.0F / bitmap.getWidth(), 384.0F / bitmap.getWidth());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            bitmap.getHeight();
            PrinterData pd = new PrinterData();
            // Type 1 marks an image entry; text entries use type 0.
            pd.setType(1);
            pd.setLetterSpacing(letterSpacing);
            pd.setBitmap(bitmap);
            switch (align) {
                case LEFT:
                    pd.setAlignType(0);
                    break;
                case CENTER:
                    pd.setAlignType(2);
                    break;
                case RIGHT:
                    pd.setAlignType(1);
                    break;
            }
            pd.setDdiPrtType((byte) printType.ordinal());
            printerDatas.add(pd);

            return 0;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1003;
        }
    }

    /**
     * 打印条形码
     *
     * @param content       要打印的内容
     * @param height        打印数据的高度，单位为像素
     * @param margin        条形码边距
     * @param scale         条形码缩放倍数，为0时按1处理
     * @param barcodeFormat 条形码类型
     * @param align         对齐方式
     * @return 错误码：0为成功，负数失败
     */
    @Override
    public int appendBarcode(String content, int height, int margin, int scale, BarcodeFormatEnum barcodeFormat, AlignEnum align) {
        return appendBarcode(content, height, margin, scale, barcodeFormat, align, true);
    }

    /**
     * 打印条形码
     *
     * @param content       要打印的内容
     * @param height        打印数据的高度，单位为像素
     * @param margin        条形码边距
     * @param scale         条形码缩放倍数，为0时按1处理
     * @param barcodeFormat 条形码类型
     * @param align         对齐方式
     * @param showHrt       是否打印说明文字
     * @return 错误码：0为成功，负数失败
     */
    @Override
    public int appendBarcode(String content, int height, int margin, int scale, BarcodeFormatEnum barcodeFormat, AlignEnum align, boolean showHrt) {
        String code;
        try {
            // Invalid barcode arguments return -1003, not the -1006 the text methods use.
            if (TextUtils.isEmpty(content) || height <= 0 || scale < 0 || margin < 0 || null == barcodeFormat || null == align) {
                return -1003;
            }

            if (scale == 0) {
                scale = 1;
            }

            // GenCode writes a PNG to this fixed path in the app's files directory; it is decoded
            // and then deleted.
            String tmpFile = mContext.getFilesDir().getAbsolutePath() + File.separator + "tmpBarcode.png";
            code = GenCode.genBarcode(content, height, margin, scale, barcodeFormat.getValue(), tmpFile);
            // A non-null result is the string later printed under the barcode when showHrt is
            // true.
            if(code == null){
                // 生成条形码失败，返回错误
                return -1003;
            }
            Bitmap bit = BitmapFactory.decodeFile(tmpFile);
            File file = new File(tmpFile);
            file.delete();

            Matrix matrix = new Matrix();
            float maxScale, minScale;
            // Wide barcodes are narrowed to 384 and stretched to the requested height: 500x80 with
            // height 100 scales by 0.768 and 1.25 to 384x100; narrower ones only get the height
            // change.
            if (bit.getWidth() > 384) {
                maxScale = 384.0F / bit.getWidth();
                minScale = ((float) height) / bit.getHeight();
                matrix.postScale(maxScale, minScale);
            } else {
                matrix.postScale(1.0F, ((float) height) / bit.getHeight());
            }

            bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
            int ret;
            PrintTypeEnum printTypeEnum = PrintTypeEnum.BARCODE_BIG;
            // The image entry is added with letter spacing 0, the previous spacing is restored,
            // and the barcode text is then added at size 20 with the same alignment; only the
            // image's result is returned.
            if (showHrt) {
                int tmpLetterSpacing = letterSpacing;
                setLetterSpacing(0);
                ret = publicAppendImage(bit, align, printTypeEnum);
                setLetterSpacing(tmpLetterSpacing);
                appendPrnStr(code, 20, align, false);
            } else {
                ret = publicAppendImage(bit, align, printTypeEnum);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1003;
        }

    }

    /**
     * 打印二维码
     *
     * @param content 要打印的内容
     * @param height  二维码边长，单位为像素
     * @param align   对齐方式
     * @return 错误码：0为成功，负数失败
     */
    @Override
    public int appendQRcode(String content, int height, AlignEnum align) {
        try {
            if (TextUtils.isEmpty(content) || height <= 0 || null == align) {
                return -1003;
            }

            String tmpFile = mContext.getFilesDir().getAbsolutePath() + File.separator + "tmpQrcode.png";
            // The generator arguments here are fixed, while the other overload takes version and
            // level from the caller.
            int code = GenCode.genQrcode(content, 1, 1, 2, tmpFile);
            if (code != 0) {
                // 生成二维码失败，返回错误
                return -1003;
            }
            Bitmap bit = BitmapFactory.decodeFile(tmpFile);
            File file = new File(tmpFile);
            file.delete();

            Matrix matrix = new Matrix();
            // Both axes are scaled by the width ratio, so a 50-pixel-wide code with height 200
            // becomes 200x200.
            matrix.postScale(((float) height) / bit.getWidth(), ((float) height) / bit.getWidth());

            bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);

            int ret;

            PrintTypeEnum printTypeEnum ;
            // Codes 180 pixels or larger use QRCODE_BIG, smaller ones QRCODE_SMALL.
            if(height >= 180){
                printTypeEnum = PrintTypeEnum.QRCODE_BIG;
            }else{
                printTypeEnum = PrintTypeEnum.QRCODE_SMALL;
            }
            ret = publicAppendImage(bit, align, printTypeEnum);
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1003;
        }
    }

    /**
     * 打印二维码
     *
     * @param content 要打印的内容
     * @param height  二维码边长，单位为像素
     * @param version 版本（QR码的型号），0按1处理，最大40
     * @param level   纠错等级，0-3
     * @param align   对齐方式
     * @return 错误码：0为成功，负数失败
     */
    @Override
    public int appendQRcode(String content, int height, int version, int level, AlignEnum align) {
        try {
            // Version must be 0..40 and level 0..3; anything outside those ranges returns -1003
            // without generating.
            if (TextUtils.isEmpty(content) || height <= 0 || version < 0 || version > 40 || level < 0 || level > 3 || null == align) {
                return -1003;
            }

            if (version == 0) {
                version = 1;
            }

            String tmpFile = mContext.getFilesDir().getAbsolutePath() + File.separator + "tmpQrcode.png";
            int code = GenCode.genQrcode(content, version, level, 2, tmpFile);
            if (code != 0) {
                // 生成二维码失败，返回错误
                return -1003;
            }
            Bitmap bit = BitmapFactory.decodeFile(tmpFile);
            File file = new File(tmpFile);
            file.delete();

            Matrix matrix = new Matrix();
            matrix.postScale(((float) height) / bit.getWidth(), ((float) height) / bit.getWidth());

            bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);

            int ret;
            PrintTypeEnum printTypeEnum ;
            if(height >= 180){
                printTypeEnum = PrintTypeEnum.QRCODE_BIG;
            }else{
                printTypeEnum = PrintTypeEnum.QRCODE_SMALL;
            }
            ret = publicAppendImage(bit, align, printTypeEnum);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return -1003;
        }
    }

    @Override
    public void feedPaper(int value) {
        if (value < 0) {
            return;
        }
        if (value >= 0) {
            try {
                // Runs synchronously on the caller's thread and ignores both the busy flag and the
                // result of open; the wait happens only if the feed was accepted.
                Ddi.ddi_thmprn_open();
                int ret = Ddi.ddi_thmprn_feed_paper(value);
                if (ret == 0) {
                    waitForFinish();
                }
                Ddi.ddi_thmprn_close();
            } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 走纸到切纸位置
     *
     */
    @Override
    public void cutPaper() {
        try {
            Ddi.ddi_thmprn_open();
            // Uses the same model-dependent feed length as the end-of-job feed in handlePrintOver.
            int retCode = Ddi.ddi_thmprn_feed_paper(Build.MODEL.equals("G870") ? 90 : 140);
            int state;
            if (retCode == 0) {
                state = 0;
            } else {
                state = -1001;
            }
            if (state == 0) {
                waitForFinish();
                Ddi.ddi_thmprn_close();
            } else {
                // On a failed feed the device is closed and reopened to read its status.
                Ddi.ddi_thmprn_close();
                Ddi.ddi_thmprn_open();
                int status = Ddi.ddi_thmprn_get_status();
                Ddi.ddi_thmprn_close();
                //auto convert status
                convertStatus(status);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls every 100 ms with no timeout until the status is no longer busy (-1009); an interrupt
     * is logged and polling continues.
     */
    private int waitForFinish() {
        int result;
        do {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = Ddi.ddi_thmprn_get_status();
            result = convertStatus(result);

        } while (result == -1009);//如果等待打印当中一直为打印中状态，继续等

        return result;
    }

    /**
     * Maps device status values: 1 to 0, 2 to -1009, 3 to -1005, 4 to -1008, -4 to -1010, and
     * anything else to -1001, including 0, so it is meant for status readings rather than for the
     * 0-on-success results of calls like open.
     */
    private int convertStatus(int ddiState) {
        int result;
        switch (ddiState) {
            case 1:
                result = 0;
                break;
            case 2:
                result = -1009;
                break;
            case 3:
                result = -1005;
                break;
            case 4:
                result = -1008;
                break;
            case -4:
                result = -1010;
                break;
            default:
                result = -1001;
                break;
        }
        LogUtils.debug("convertStatus in {},out {}", ddiState, result);
        return result;
    }

    /**
     * 处理文字中有换行的情况，按换行拆分为多条打印数据
     *
     * @param text 要插入打印数据的文字
     * @param pd   插入打印数据的结构
     */
    private void dealLineBreak(String text, PrinterData pd) {
        // "A\n\nB\n" yields three entries: "A", "" and "B"; each newline ends one entry, while
        // text after the last newline is added only when it is not empty.
        Pattern pattern = Pattern.compile("\n");
        Matcher m = pattern.matcher(text);
        String str;
        PrinterData tmpPD;
        int lastIdx = 0;
        while (m.find()) {
            str = text.substring(lastIdx, m.start());
            // Both branches add a clone, so an empty segment between two newlines still prints as
            // a blank line.
            if (!TextUtils.isEmpty(str)) {
                tmpPD = (PrinterData) pd.clone();
                tmpPD.setText(str);
                printerDatas.add(tmpPD);
            } else {
                tmpPD = (PrinterData) pd.clone();
                tmpPD.setText("");
                printerDatas.add(tmpPD);
            }

            // The next segment starts just after the one-character newline match.
            lastIdx = m.start() + 1;
        }

        // A trailing newline leaves an empty tail, which is skipped so no extra blank line is
        // added.
        str = text.substring(lastIdx);
        if (!TextUtils.isEmpty(str)) {
            tmpPD = (PrinterData) pd.clone();
            tmpPD.setText(str);
            printerDatas.add(tmpPD);
        }
    }
}
