/*
 * Sets up the UMeng SDK and reads its remote configuration. initSdk and preInit both run
 * initSdkConfig first, then call the matching UMConfigure entry point with the market channel from
 * MarketChannelUtils. initSdkConfig turns on automatic updates, loads defaults from
 * R.xml.umeng_cloud_params, and activates fetched values as soon as a fetch completes, so later
 * reads see them without a separate step. The read helpers turn config values into a nullable
 * string or a boolean and return null or false when the SDK throws.
 */
package com.seltano.utils

import android.util.Log
import com.seltano.R
import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.cconfig.listener.OnConfigStatusChangedListener
import com.umeng.commonsdk.UMConfigure

object UMengConfigUtil {
    const val KEY_SHOW_AD = "showAd"

    private fun initSdkConfig() {
        UMConfigure.setLogEnabled(false)
        UMRemoteConfig.getInstance().setConfigSettings(
            RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build()
        )
        UMRemoteConfig.getInstance().setDefaults(R.xml.umeng_cloud_params)
        // Activating inside onFetchComplete makes each newly fetched config live right away.
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(object : OnConfigStatusChangedListener {
            override fun onFetchComplete() {
                UMRemoteConfig.getInstance().activeFetchConfig()
            }
            override fun onActiveComplete() {}
        })
        UMConfigure.setLogEnabled(true)
        UMConfigure.setEncryptEnabled(true)
    }

    fun initSdk(appkey: String) {
        initSdkConfig()
        UMConfigure.init(ContextUtils.getApplicationContext(), appkey, MarketChannelUtils.getMarketChannel(), UMConfigure.DEVICE_TYPE_PHONE, MarketChannelUtils.getMarketChannel())
    }

    fun preInit(appkey: String) {
        initSdkConfig()
        UMConfigure.preInit(ContextUtils.getApplicationContext(), appkey, MarketChannelUtils.getMarketChannel())
    }

    /**
     * Any Throwable, including errors thrown before the SDK is set up, becomes null.
     */
    fun getUMRemoteConfig(key: String): String? {
        return try {
            UMRemoteConfig.getInstance().getConfigValue(key)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Requires an exact, case-sensitive "true"; a missing value or an exception gives false.
     */
    fun getRemoteConfig(key: String) = runCatching {
        UMRemoteConfig.getInstance().getConfigValue(key) == "true"
    }.getOrDefault(false)

    fun isUmShowAd(): Boolean {
        val value = getUMRemoteConfig(KEY_SHOW_AD)
        // Calling equals on a nullable String returns false for null; the comparison ignores case,
        // so "TRUE" also enables ads here.
        val enabled = value.equals("true", ignoreCase = true)
        Log.d("UMengConfigUtil", "showAd=$value enabled=$enabled")
        return enabled
    }

    /** 远程配置 showAdCanClose 是否为 "true" */
    fun isUmShowAdCanClose(): Boolean {
        // This comparison is case-sensitive, unlike isUmShowAd, so "TRUE" gives false.
        return getUMRemoteConfig("showAdCanClose").let { it != null && it == "true" }
    }
}
