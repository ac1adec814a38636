// Stand-in for the Shiply UpgradeManager: an upgrade server stand-in that always answers "no new version".
package com.tencent.upgrade.core;

import android.content.Context;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.callback.UpgradeStrategyRequestCallback;
import com.tencent.upgrade.thread.ThreadManager;
import java.util.Map;

/**
 * Singleton set by init; checkUpgrade throws before init, and after it never queries a server,
 * only logging and reporting no new version.
 */
public final class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();
    private volatile Context context;
    private volatile UpgradeConfig config;

    public static UpgradeManager getInstance() { return INSTANCE; }

    public void init(Context ctx, UpgradeConfig cfg) {
        context = ctx.getApplicationContext();
        config = cfg;
        if (cfg.logger != null) cfg.logger.i("UpgradeManager", "init appId=" + cfg.appId);
    }

    Context getContext() { return context; }

    public void checkUpgrade(boolean manual, Map<String, String> extra, UpgradeStrategyRequestCallback cb) {
        if (config == null) throw new IllegalStateException("UpgradeManager not initialized");
        ThreadManager tm = ThreadManager.getInstance();
        tm.executeNetworkTask(() -> {
            if (config.logger != null) config.logger.i("UpgradeManager", "no new version (manual=" + manual + ")");
            if (cb != null) tm.runOnMainThread(cb::onReceivedNoStrategy);
        });
    }
}
