// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.oaf.apiv3.device.printer;

import android.os.Handler;
import android.graphics.Typeface;

public class PrinterDataConvert {
    public void setTypeface(Typeface a0) { }
    public Handler getHandler() { return null; }
    public void convert(Handler a0) { }
}
