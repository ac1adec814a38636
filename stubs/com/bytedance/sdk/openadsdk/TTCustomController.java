// Stand-in for the Pangle TTCustomController: privacy switches the app overrides; defaults allow nothing extra.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public abstract class TTCustomController {
    public boolean isCanUseLocation() { return false; }

    public TTLocation getTTLocation() { return null; }

    public boolean alist() { return false; }

    public boolean isCanUsePhoneState() { return false; }

    public String getDevImei() { return null; }

    public boolean isCanUseWifiState() { return false; }

    public String getMacAddress() { return null; }

    public boolean isCanUseWriteExternal() { return false; }

    public String getDevOaid() { return null; }

    public boolean isCanUseAndroidId() { return false; }

    public String getAndroidId() { return null; }

    public boolean isCanUsePermissionRecordAudio() { return false; }

    public MediationPrivacyConfig getMediationPrivacyConfig() { return null; }
}
