// Stand-in for the Pangle TTAdLoadType.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD }
