// Stand-in for the Pangle MediationConfig and its Builder; values accepted but unused.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public final class MediationConfig {
    private MediationConfig() {}

    public static final class Builder {
        public Builder setCustomLocalConfig(JSONObject o) { return this; }

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment u) { return this; }

        public MediationConfig build() { return new MediationConfig(); }
    }
}
