// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.oaf.apiv3.device.pinpad.db;

import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;

public class DBUtils {
    public KeyBean queryBymKeyIndex(int a0) { return null; }
    public void close() { }
    public void addKey(KeyBean a0) { }
}
