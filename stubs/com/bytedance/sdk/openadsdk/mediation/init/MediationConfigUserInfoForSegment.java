// Stand-in for the Pangle MediationConfigUserInfoForSegment: channel values, accepted but unused.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
    public void setChannel(String c) {}

    public void setSubChannel(String c) {}
}
