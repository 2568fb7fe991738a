// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.libpboc.callback;

import java.util.List;

public class AppInfo {
    public List<CandidateAppInfo> getAppInfoList() { return null; }
    public List<String> getAppNameList() { return null; }
    public boolean isFirstSelect() { return false; }
}
