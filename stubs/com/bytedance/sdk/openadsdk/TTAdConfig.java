// Stand-in for the Pangle TTAdConfig: the SDK set-up values, accepted but not used by the stand-in.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public final class TTAdConfig {
    private TTAdConfig() {}

    public static final class Builder {
        public Builder appId(String id) { return this; }

        public Builder appName(String name) { return this; }

        public Builder debug(boolean d) { return this; }

        public Builder useMediation(boolean m) { return this; }

        public Builder directDownloadNetworkType(int... types) { return this; }

        public Builder setMediationConfig(MediationConfig m) { return this; }

        public Builder customController(TTCustomController cc) { return this; }

        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
