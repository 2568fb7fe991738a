// Small working replacement for the vendor SDK's key record: a master key's index, its slot in the device, and its work-key slots.
package com.dorvovan.oaf.apiv3.device.pinpad.db.bean;

public class KeyBean {
    private final int mKeyIndex;
    private final int mKeyRealIndex;
    private int tpkRealIndex;
    private int takRealIndex;
    private int tdkRealIndex;

    public KeyBean(int mKeyIndex, int mKeyRealIndex, int workKeyIndex) {
        this.mKeyIndex = mKeyIndex;
        this.mKeyRealIndex = mKeyRealIndex;
        this.tpkRealIndex = this.takRealIndex = this.tdkRealIndex = workKeyIndex;
    }

    public int getmKeyIndex() { return mKeyIndex; }
    public int getmKeyRealIndex() { return mKeyRealIndex; }
    public void setTpkRealIndex(int i) { tpkRealIndex = i; }
    public void setTakRealIndex(int i) { takRealIndex = i; }
    public void setTdkRealIndex(int i) { tdkRealIndex = i; }
}
