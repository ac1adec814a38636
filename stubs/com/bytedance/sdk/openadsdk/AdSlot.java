// Stand-in for the Pangle (bytedance openadsdk) AdSlot: an ad request description.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private AdSlot() {}

    public static final class Builder {
        public Builder setCodeId(String id) { return this; }

        public Builder setOrientation(int o) { return this; }

        public Builder setAdCount(int n) { return this; }

        public Builder setExpressViewAcceptedSize(float w, float h) { return this; }

        public Builder setAdLoadType(TTAdLoadType t) { return this; }

        /**
         * Setter values are dropped here; the SDK's slot keeps them.
         */
        public AdSlot build() { return new AdSlot(); }
    }
}
