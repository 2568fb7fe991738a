// Small working replacement for the vendor SDK's version record: the SDK version, and a registry of the apps that use it.
package com.dorvovan.oaf.apiv3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DorvovanSdkVersion {
    public static class SmartSDKInfo {
        private String pName;
        private String sVersion;

        public void setpName(String pName) { this.pName = pName; }
        public void setsVersion(String sVersion) { this.sVersion = sVersion; }
    }

    /** Keeps the SDK version each package reported, by package name. */
    public static class PackageUtil {
        static final Map<String, String> SDK_INFO = new ConcurrentHashMap<>();

        public void writeSdkInfo(SmartSDKInfo info) { SDK_INFO.put(info.pName, info.sVersion); }
    }

    private static final PackageUtil PACKAGE_UTIL = new PackageUtil();

    public String getSdkVersion() { return "3.07.001"; }

    public PackageUtil getDorvovanPackageUtil() { return PACKAGE_UTIL; }
}
