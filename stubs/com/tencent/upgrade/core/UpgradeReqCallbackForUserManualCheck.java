// Stand-in for the Shiply UpgradeReqCallbackForUserManualCheck: tells the user there is no new version.
package com.tencent.upgrade.core;

import android.content.Context;
import android.widget.Toast;

public class UpgradeReqCallbackForUserManualCheck extends DefaultUpgradeStrategyRequestCallback {
    @Override
    public void onReceivedNoStrategy() {
        super.onReceivedNoStrategy();
        Context ctx = UpgradeManager.getInstance().getContext();
        if (ctx != null) Toast.makeText(ctx, "已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
