// Stand-in for the UMeng RemoteConfigSettings and its Builder.
package com.umeng.cconfig;

/**
 * Holds only the auto-update flag that fetch reads.
 */
public final class RemoteConfigSettings {
    final boolean autoUpdate;

    private RemoteConfigSettings(boolean autoUpdate) { this.autoUpdate = autoUpdate; }

    public static final class Builder {
        private boolean auto;

        public Builder setAutoUpdateModeEnabled(boolean b) { auto = b; return this; }

        public RemoteConfigSettings build() { return new RemoteConfigSettings(auto); }
    }
}
