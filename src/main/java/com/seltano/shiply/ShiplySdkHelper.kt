/*
 * Configures the upgrade SDK's UpgradeManager once per process and then requests upgrade checks
 * through it. init builds an UpgradeConfig with the app id and key, the device API level and a
 * channel custom parameter, and routes SDK logging through ShiplyUpgradeLogger. checkUpgrade
 * returns early until init has succeeded. Both methods catch exceptions, so an SDK failure is
 * logged and never reaches the caller.
 */
package com.seltano.shiply

import android.app.Application
import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.d
import com.seltano.utils.MarketChannelUtils
import com.tencent.upgrade.bean.UpgradeConfig
import com.tencent.upgrade.callback.Logger
import com.tencent.upgrade.callback.UpgradeStrategyRequestCallback
import com.tencent.upgrade.core.DefaultUpgradeStrategyRequestCallback
import com.tencent.upgrade.core.UpgradeManager
import com.tencent.upgrade.core.UpgradeReqCallbackForUserManualCheck

/**
 * Shiply 升级 SDK 初始化辅助工具类。
 */
object ShiplySdkHelper {

    private const val TAG = "ShiplySdkHelper"

    private const val APP_ID = "YOUR_SHIPLY_APP_ID"
    private const val APP_KEY = "YOUR_SHIPLY_APP_KEY"

    /**
     * Volatile so the unlocked reads in init and checkUpgrade see a value written by another
     * thread inside the synchronized block.
     */
    @Volatile private var initialized = false

    /**
     * 初始化升级 SDK。可重复调用，首次生效。
     */
    fun init(application: Application) {
        // Double-checked locking: the fast path skips the lock, and the second check inside
        // synchronized covers a thread that finished init while this one waited.
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            try {
                val channel = MarketChannelUtils.getMarketChannel()
                val config = UpgradeConfig.Builder()
                    .appId(APP_ID)
                    .appKey(APP_KEY)
                    .systemVersion(Build.VERSION.SDK_INT.toString())
                    .customParams(mapOf("channel" to channel))
                    .customLogger(ShiplyUpgradeLogger())
                    .build()
                UpgradeManager.getInstance().init(application, config)
                // Set only after UpgradeManager init returns. If the builder or init throws, the
                // flag stays false and a later init call tries again.
                initialized = true
                d.i(TAG, "Shiply upgrade SDK initialized, channel=$channel")
            } catch (e: Exception) {
                // SDK 初始化失败不应阻断 App 使用
                d.k(TAG, "Shiply upgrade SDK init failed: ${e.message}")
            }
        }
    }

    /**
     * 检查版本更新。
     *
     * @param isManual `true` = 用户手动检查
     *                 `false` = 自动检查
     */
    fun checkUpgrade(isManual: Boolean = false) {
        try {
            if (!initialized) {
                d.I(TAG, "checkUpgrade skipped: not initialized")
                return
            }
            // A manual check uses the manual-check callback and an automatic check uses the
            // default one; the same flag is also passed to checkUpgrade.
            val callback: UpgradeStrategyRequestCallback = if (isManual) {
                UpgradeReqCallbackForUserManualCheck()
            } else {
                DefaultUpgradeStrategyRequestCallback()
            }
            UpgradeManager.getInstance().checkUpgrade(isManual, null, callback)
        } catch (e: Exception) {
            d.k(TAG, "checkUpgrade failed: ${e.message}")
        }
    }

    /** 将 Shiply SDK 的 Logger 转到系统 Log，便于过滤调试。 */
    class ShiplyUpgradeLogger : Logger {
        /**
         * Every tag gets the "Shiply_" prefix so SDK output can be filtered. A null tag becomes
         * "Shiply_null" through the string template, and orEmpty turns a null message into "".
         */
        override fun v(tag: String?, msg: String?) { Log.v("Shiply_$tag", msg.orEmpty()) }
        override fun d(tag: String?, msg: String?) { Log.d("Shiply_$tag", msg.orEmpty()) }
        override fun i(tag: String?, msg: String?) { Log.i("Shiply_$tag", msg.orEmpty()) }
        override fun w(tag: String?, msg: String?) { Log.w("Shiply_$tag", msg.orEmpty()) }
        override fun e(tag: String?, msg: String?) { Log.e("Shiply_$tag", msg.orEmpty()) }

        /**
         * These overloads forward the throwable to the matching Log method so the stack trace is
         * logged as well.
         */
        override fun v(tag: String?, msg: String?, tr: Throwable?) { Log.v("Shiply_$tag", msg.orEmpty(), tr) }
        override fun d(tag: String?, msg: String?, tr: Throwable?) { Log.d("Shiply_$tag", msg.orEmpty(), tr) }
        override fun i(tag: String?, msg: String?, tr: Throwable?) { Log.i("Shiply_$tag", msg.orEmpty(), tr) }
        override fun w(tag: String?, msg: String?, tr: Throwable?) { Log.w("Shiply_$tag", msg.orEmpty(), tr) }
        override fun e(tag: String?, msg: String?, tr: Throwable?) { Log.e("Shiply_$tag", msg.orEmpty(), tr) }
    }
}
