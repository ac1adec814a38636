/*
 * Gives callers one static entry point to the TTAdManager from TTAdSdk.
 */
package com.seltano.tts;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 全局可调用的
 * 穿山甲SDK TTAdManager 获取辅助类
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
