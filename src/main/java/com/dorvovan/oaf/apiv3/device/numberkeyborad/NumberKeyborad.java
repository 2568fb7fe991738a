/*
 * Keypad-with-display contract opened over a CommInterface. It reads a single key with a timeout,
 * or a whole number through OnNumberInputListener that cancelInput can stop. It also drives
 * display lines, icons, backlight and tone, and returns a version, before close.
 */
package com.dorvovan.oaf.apiv3.device.numberkeyborad;

import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.OnNumberInputListener;
import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;
import com.dorvovan.oaf.apiv3.device.numberkeyboard.*;

public interface NumberKeyborad {
    int open(CommInterface commInterface);
    byte getInputKey(int timeout);
    int inputNumber(int timeout, OnNumberInputListener listener);
    void cancelInput();
    void clearScreen(int lineNo);
    /**
     * Content is placed on lineNo from starColumn, aligned by the printer package's AlignEnum.
     */
    int setLineDisplay(int lineNo, int starColumn, AlignEnum alignEnum, String content);
    int setBackLightAndKeypadTone(byte light, boolean isOpenSound);
    int setIconDisplay(boolean hasWifi, boolean hasGprs, int signalBar);
    byte[] getVersion();
    void close();
}
