/*
 * Sets and reads six MDB GPIO lines through a single native general-interface command, packing
 * pin, level and operation into one request byte. The public methods map an enum constant to a pin
 * index from 0 to 5 and pass it to private helpers that build the byte and make the call. The read
 * path reports the level through a listener callback. Native errors, including missing libraries
 * or methods, are caught and printed, so callers get no failure signal.
 */
package com.dorvovan.oaf.apiv3.device.mdb.gpio;

import android.content.Context;
import android.util.Log;

import com.xinguodu.ddiinterface.Ddi;

public class GpioDriverImpl implements GpioDriver {

    private final String TAG = "GpioDriver";

    /**
     * Command code sent to Ddi.ddi_general_interface for every GPIO request in this class.
     */
    private static final int MGR_MDB_GPIO_CTRL = 0x6C76;

    private static final int CMD_SET = 0;
    private static final int CMD_GET = 1;

    public GpioDriverImpl(Context context) {

    }

    private void setGpioVal(int which, int val) {
        byte[] wbuf = new byte[1];
        int[] rLen = new int[1];
        byte[] rbuf = new byte[1];
        int[] rStatus = new int[1];
        // Request byte layout: bit 0 is the operation (0 for set), bit 1 is the level, and bits 2
        // and up are the pin. Setting pin 3 high gives (3<<2)|(1<<1)|0 = 0x0E. val stays within
        // bit 1 only when it is 0 or 1.
        wbuf[0] = (byte) ((which << 2) | (val << 1) | CMD_SET);
        Log.d(TAG, "setGpioVal: start set");
        Ddi.ddi_general_interface(MGR_MDB_GPIO_CTRL, wbuf.length, wbuf, rLen, rbuf, rStatus);
        Log.d(TAG, "setGpioVal: set finish");
    }

    private int getGpioVal(int which) {
        byte[] wbuf = new byte[1];
        int[] rLen = new int[1];
        byte[] rbuf = new byte[1];
        int[] rStatus = new int[1];
        // Uses the same layout, with bit 1 left clear and bit 0 set to CMD_GET; the level comes
        // back in the first reply byte.
        wbuf[0] = (byte) ((which << 2) | CMD_GET);
        Ddi.ddi_general_interface(MGR_MDB_GPIO_CTRL, wbuf.length, wbuf, rLen, rbuf, rStatus);
        return rbuf[0];
    }

    @Override
    public void setOutPutGpio(GpioInputEnum un20InputGpioEnum, int value) {
        if (un20InputGpioEnum == null) {
            return;
        }
        try {
            int which = 0;
            switch (un20InputGpioEnum) {
                case GPIO_INPUT_0_0:
                    which = 0;
                    break;
                case GPIO_INPUT_0_1:
                    which = 1;
                    break;
                case GPIO_INPUT_0_2:
                    which = 2;
                    break;
                case GPIO_INPUT_0_3:
                    which = 3;
                    break;
                case GPIO_INPUT_0_4:
                    which = 4;
                    break;
                case GPIO_INPUT_0_5:
                    which = 5;
                    break;
                default:
                    break;
            }
            Log.d(TAG, "setOutputGpio: " + which + " value: " + value);
            setGpioVal(which, value);
        } catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getInPutGpio(GpioOutputEnum un20OutGpioEnum, OnGpioOutPutListener listener) {
        if (un20OutGpioEnum == null) {
            return;
        }
        try {
            int whichGpio = 0;
            switch (un20OutGpioEnum) {
                case GPIO_OUTPUT_1_0:
                    whichGpio = 0;
                    break;
                case GPIO_OUTPUT_1_1:
                    whichGpio = 1;
                    break;
                case GPIO_OUTPUT_1_2:
                    whichGpio = 2;
                    break;
                case GPIO_OUTPUT_1_3:
                    whichGpio = 3;
                    break;
                case GPIO_OUTPUT_1_4:
                    whichGpio = 4;
                    break;
                case GPIO_OUTPUT_1_5:
                    whichGpio = 5;
                    break;
                default:
                    break;
            }
            int level = getGpioVal(whichGpio);
            Log.d(TAG, "getInPutGpio: " + level);
            // Only a reply of exactly 1 counts as high, and every other value goes to onLowLevel.
            // A null listener throws a NullPointerException, which the catch below prints.
            if (level == 1) {
                listener.onGetHighLevel();
            } else {
                listener.onLowLevel();
            }
        } catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
        }
    }
}
