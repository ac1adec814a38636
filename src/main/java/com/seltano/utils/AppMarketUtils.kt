/*
 * Opens an app-store page for rating or viewing a package by trying an ordered list of candidate
 * Intents and starting the first one that works. appGrade takes its list from buildGradeIntents,
 * which orders candidates by the market channel from MarketChannelUtils. openAppDetail builds its
 * own detail-page list and also starts candidates that have no target package, without checking
 * whether they resolve. For the "honor" channel, the installed store's version code decides
 * between a comment URI and a details URI. Every Intent carries FLAG_ACTIVITY_NEW_TASK because all
 * of them are started from the application context.
 */
package com.seltano.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.seltano.BuildConfig
import com.seltano.R

/** 跳转应用商店评分 / 打分 */
object AppMarketUtils {

    /**
     * Store package names, used with setPackage to pin an Intent to one store app; HONOR_STORE is
     * also looked up for its version code.
     */
    private const val GOOGLE_PLAY = "com.android.vending"
    private const val HUAWEI_STORE = "com.huawei.appmarket"
    private const val HONOR_STORE = "com.hihonor.appmarket"
    private const val VIVO_STORE = "com.bbk.appstore"

    /** 荣耀商店「去评论」协议最低版本号（160036301） */
    private const val HONOR_COMMENT_MIN_VERSION = 160036301L

    /**
     * Returns true as soon as one candidate starts, so the order of buildGradeIntents is the
     * priority order; packageName defaults to the calling app's own package.
     */
    fun appGrade(context: Context, packageName: String = context.packageName): Boolean {
        val appCtx = context.applicationContext
        for (intent in buildGradeIntents(appCtx, packageName)) {
            try {
                // A null result means no installed app handles this Intent, for example when the
                // pinned store is absent, so the loop skips to the next candidate instead of
                // letting startActivity throw.
                if (intent.resolveActivity(appCtx.packageManager) != null) {
                    // Any exception thrown here is swallowed and the loop goes on to the next
                    // candidate.
                    appCtx.startActivity(intent)
                    return true
                }
            } catch (_: Exception) {
            }
        }
        // Reached only when every candidate failed to resolve or threw.
        Toast.makeText(appCtx, R.string.market_store_missing, Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * 打开应用在商店的详情页。
     * 未指定包名的 Intent 即使无法解析也会尝试启动。
     */
    fun openAppDetail(context: Context, packageName: String = context.packageName): Boolean {
        val appCtx = context.applicationContext
        val intents = ArrayList<Intent>()
        // On a Google channel the Play-pinned market URI and the Play web page are tried first.
        if (isGooglePlayChannel(appCtx)) {
            intents.add(marketViewIntent("market://details?id=$packageName", GOOGLE_PLAY))
            intents.add(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // These two unpinned candidates are added for every channel, so on a Google channel they
        // repeat the URIs above without a package.
        intents.add(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        intents.add(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        for (intent in intents) {
            try {
                // An unpinned Intent is started even when it does not resolve; if nothing handles
                // it, startActivity throws ActivityNotFoundException, the catch skips it, and the
                // loop continues.
                if (intent.resolveActivity(appCtx.packageManager) != null || intent.`package` == null) {
                    appCtx.startActivity(intent)
                    return true
                }
            } catch (_: Exception) {
            }
        }
        // Unlike appGrade, failure here shows no toast.
        return false
    }

    /**
     * Compares the channel case-insensitively, so "GooglePlay" and "google" both count.
     */
    private fun isGooglePlayChannel(context: Context): Boolean {
        if (BuildConfig.FLAVOR.equals("google", ignoreCase = true)) return true
        val channel = MarketChannelUtils.getMarketChannel(context)
        return channel.equals("googleplay", ignoreCase = true) || channel.equals("google", ignoreCase = true)
    }

    /**
     * On a Google channel the list is fixed, and the per-store branches below are skipped.
     */
    private fun buildGradeIntents(context: Context, pkg: String): List<Intent> {
        if (isGooglePlayChannel(context)) {
            return listOf(
                marketViewIntent("market://details?id=$pkg", GOOGLE_PLAY),
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        // The when below matches case-sensitively, unlike isGooglePlayChannel; any other channel
        // gets only the generic fallback added at the end.
        val channel = MarketChannelUtils.getMarketChannel(context)
        val list = mutableListOf<Intent>()

        when (channel) {
            "huawei" -> {
                // Review-writing deep links are tried first, then the store's detail action with
                // the package as an extra, then the plain detail URI, and finally the web page.
                list.add(marketViewIntent("appmarket://details?id=$pkg&action=write-review", HUAWEI_STORE))
                list.add(marketViewIntent("appmarket://details?id=$pkg&callType=openComment", HUAWEI_STORE))
                list.add(Intent("com.huawei.appmarket.intent.action.AppDetail").apply {
                    setPackage(HUAWEI_STORE)
                    putExtra("APP_PACKAGENAME", pkg)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
                list.add(marketViewIntent("appmarket://details?id=$pkg", HUAWEI_STORE))
                list.add(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/app/detail?id=$pkg&action=write-review"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            "honor" -> {
                // The version is 0 when the store is not installed, which makes useComment false.
                val version = getHonorMarketVersionCode(context)
                // 荣耀：版本号 ≥ 160036301 才支持去评论；否则走应用商店详情页
                val useComment = version >= HONOR_COMMENT_MIN_VERSION
                // For example, version 160036300 opens the details URI, and 160036301 or higher
                // opens the comment URI.
                val url = if (useComment) "market://comment?id=$pkg" else "market://details?id=$pkg"
                list.add(marketViewIntent(url, HONOR_STORE))
            }
            "vivo" -> {
                list.add(marketViewIntent("market://details?id=$pkg&th_name=need_comment", VIVO_STORE))
            }
        }

        // The unpinned generic details URI always comes last as the final fallback.
        list.add(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return list
    }

    private fun marketViewIntent(uri: String, packageName: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            setPackage(packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /** 获取荣耀商店（com.hihonor.appmarket）当前 versionCode */
    private fun getHonorMarketVersionCode(context: Context): Long {
        return try {
            // Throws NameNotFoundException when HONOR_STORE is not installed; the catch turns that
            // into 0L.
            val pi = context.packageManager.getPackageInfo(HONOR_STORE, 0)
            // longVersionCode exists from API 28 onward; older releases only have the int
            // versionCode, which is widened here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pi.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                pi.versionCode.toLong()
            }
        } catch (_: Exception) {
            0L
        }
    }
}
