/*
 * Callback with the int result of Printer.startPrint.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public interface OnPrintListener {
    void onPrintResult(int a0);
}
