// Stand-in for the Shiply DefaultUpgradeStrategyRequestCallback (automatic check): logs "no new version".
package com.tencent.upgrade.core;

import android.util.Log;
import com.tencent.upgrade.callback.UpgradeStrategyRequestCallback;

public class DefaultUpgradeStrategyRequestCallback implements UpgradeStrategyRequestCallback {
    @Override
    public void onReceivedNoStrategy() { Log.i("UpgradeManager", "no new version"); }
}
