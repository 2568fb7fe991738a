// Small working replacement for the vendor SDK's key-index store: an in-memory table of key records by master-key index.
package com.dorvovan.oaf.apiv3.device.pinpad.db;

import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DBUtils {
    private static final Map<Integer, KeyBean> KEYS = new ConcurrentHashMap<>();

    public KeyBean queryBymKeyIndex(int mKeyIndex) { return KEYS.get(mKeyIndex); }

    public void addKey(KeyBean key) { KEYS.put(key.getmKeyIndex(), key); }

    public void close() { }
}
