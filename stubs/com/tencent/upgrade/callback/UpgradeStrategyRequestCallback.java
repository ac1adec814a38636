// Stand-in for the Shiply UpgradeStrategyRequestCallback: the stand-in server only ever answers "no new version".
package com.tencent.upgrade.callback;

public interface UpgradeStrategyRequestCallback {
    void onReceivedNoStrategy();
}
