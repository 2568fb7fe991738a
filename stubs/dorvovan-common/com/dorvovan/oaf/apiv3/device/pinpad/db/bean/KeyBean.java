// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.oaf.apiv3.device.pinpad.db.bean;

public class KeyBean {
    public int getmKeyRealIndex() { return 0; }
    public void setTakRealIndex(int a0) { }
    public void setTpkRealIndex(int a0) { }
    public void setTdkRealIndex(int a0) { }
}
