// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.oaf.apiv3;

public class DorvovanSdkVersion {
    public int getSdkVersion() { return 0; }
    public int getDorvovanPackageUtil() { return 0; }
}
