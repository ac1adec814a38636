// Stand-in for the UMeng analytics UMConfigure: no analytics service; init only starts the remote-config fetch.
package com.umeng.commonsdk;

import android.content.Context;
import com.umeng.cconfig.UMRemoteConfig;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {}

    public static void setEncryptEnabled(boolean enabled) {}

    public static void preInit(Context context, String appKey, String channel) {}

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMRemoteConfig.getInstance().fetch();
    }
}
