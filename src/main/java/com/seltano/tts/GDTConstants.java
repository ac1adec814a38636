/*
 * Holds the GDT ad unit ids as constants and picks the splash id by market channel. When the
 * channel read with the application context is "huawei", the Huawei splash id is returned;
 * otherwise the default splash id is returned.
 */
package com.seltano.tts;

import com.seltano.utils.ContextUtils;
import com.seltano.utils.MarketChannelUtils;

public class GDTConstants {

    // 广点通的联盟 APP ID
    public static final String APP_ID = "YOUR_GDT_APP_ID";
    // 广点通的 开屏 广告H
    public static final String CODE_SPLASH_ID_KP = "YOUR_GDT_SPLASH_ID";
    // 广点通的 华为互联KP 广告H
    public static final String CODE_SPLASH_ID_HUAWEI_KP = "YOUR_GDT_HUAWEI_SPLASH_ID";
    // 广点通的 宫格广告 广告H
    public static final String CODE_MASK_BANNER_ID = "YOUR_GDT_MASK_BANNER_ID";
    // 广点通的 焦点广告 广告H
    public static final String CODE_FOCUS_BANNER_ID = "YOUR_GDT_FOCUS_BANNER_ID";
    // 广点通的 宣传退出APP挽留广告 广告H
    public static final String CODE_BANNER_EXIT_APP = "YOUR_GDT_EXIT_BANNER_ID";
    // 广点通的 壁纸奖励 广告H
    public static final String CODE_WALLPAPER_REWARD_ID = "YOUR_GDT_WALLPAPER_REWARD_ID";

    public static String TYPE = "gdt_Tencent";

    public static String getCodeSplashIdKp() {
        String channel = MarketChannelUtils.INSTANCE.getMarketChannel(ContextUtils.getApplicationContext());
        // The comparison is case-sensitive, so a channel of "Huawei" gets the default id.
        if (channel.equals("huawei")) {
            return CODE_SPLASH_ID_HUAWEI_KP;
        }
        return CODE_SPLASH_ID_KP;
    }
}
