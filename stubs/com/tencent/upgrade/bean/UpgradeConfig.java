// Stand-in for the Shiply UpgradeConfig and its Builder.
package com.tencent.upgrade.bean;

import com.tencent.upgrade.callback.Logger;
import java.util.Map;

/**
 * Keeps only the app id and logger; appKey, systemVersion and customParams are dropped.
 */
public final class UpgradeConfig {
    public final String appId;
    public final Logger logger;

    private UpgradeConfig(String appId, Logger logger) {
        this.appId = appId;
        this.logger = logger;
    }

    public static final class Builder {
        private String appId;
        private Logger logger;

        public Builder appId(String id) { appId = id; return this; }

        public Builder appKey(String key) { return this; }

        public Builder systemVersion(String v) { return this; }

        public Builder customParams(Map<String, String> params) { return this; }

        public Builder customLogger(Logger l) { logger = l; return this; }

        public UpgradeConfig build() { return new UpgradeConfig(appId, logger); }
    }
}
