/*
 * Works out which store or other app installed this application, and caches the result per package
 * name. getMarketInstallInfo reads the install-source package names from PackageManager and the
 * manifest channel meta-data, then passes both to resolveMarketInfo. resolveMarketInfo matches the
 * package names against the knownInstallers table and grades the match high, medium or low. The
 * remaining public helpers turn channel codes into display names or classify them. Both the
 * resolution and the classifiers compare lower-cased, trimmed strings, so the table keys and
 * channel codes must stay lower case.
 */
package com.seltano.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object MarketChannelUtils {

    private const val TAG = "MarketChannelUtils"

    /**
     * Table entry for one installer app. isMarket is false for shells, system installers, file
     * managers, messengers and browsers. That flag decides whether a match ends resolution at once
     * with high confidence, and whether the channel is listed by getSupportedMarkets.
     */
    data class InstallerMeta(
        val channel: String,
        val displayName: String,
        val isMarket: Boolean = true
    )

    /**
     * Keyed by lower-case installer package name, matching what normalizePackageName produces.
     * Several packages share one channel code, for example the three vivo store packages. Because
     * mapOf keeps insertion order, lookups by channel in getChannelDisplayName and
     * getSupportedMarkets see the earliest entry for a channel first.
     */
    private val knownInstallers = mapOf(
        "com.huawei.appmarket" to InstallerMeta("huawei", "华为应用市场"),
        "com.hihonor.appmarket" to InstallerMeta("honor", "荣耀应用市场"),
        "com.xiaomi.market" to InstallerMeta("xiaomi", "小米应用商店"),
        "com.oppo.market" to InstallerMeta("oppo", "OPPO 软件商店"),
        "com.heytap.market" to InstallerMeta("oppo", "OPPO 软件商店"),
        "com.vivo.appstore" to InstallerMeta("vivo", "vivo 应用商店"),
        "com.vivo.applicationcenter" to InstallerMeta("vivo", "vivo 应用商店"),
        "com.bbk.appstore" to InstallerMeta("vivo", "vivo 应用商店"),
        "com.meizu.mstore" to InstallerMeta("meizu", "魅族应用商店"),
        "com.sec.android.app.samsungapps" to InstallerMeta("samsung", "三星应用商店"),
        "com.samsung.android.samsungapps" to InstallerMeta("samsung", "三星应用商店"),
        "com.lenovo.leos.appstore" to InstallerMeta("lenovo", "联想应用商店"),
        "com.zte.mifavor.launcher" to InstallerMeta("zte", "中兴应用商店"),
        "com.nubia.neostore" to InstallerMeta("nubia", "努比亚应用中心"),
        "com.realme.store" to InstallerMeta("realme", "realme 应用商店"),
        "com.realme.appmarket" to InstallerMeta("realme", "realme 应用商店"),
        "com.transsion.appstore" to InstallerMeta("transsion", "传音应用商店"),
        "com.byd.appstore" to InstallerMeta("byd", "比亚迪应用商店"),
        "com.tencent.android.qqdownloader" to InstallerMeta("yingyongbao", "腾讯应用宝"),
        "com.qihoo.appstore" to InstallerMeta("360market", "360 手机助手"),
        "com.qihoo360.appstore" to InstallerMeta("360market", "360 手机助手"),
        "com.baidu.appsearch" to InstallerMeta("baidu", "百度手机助手"),
        "com.wandoujia.phoenix2" to InstallerMeta("wandoujia", "豌豆荚"),
        "cn.dream.android.appstore" to InstallerMeta("wandoujia", "豌豆荚"),
        "cn.goapk.market" to InstallerMeta("yingyonghui", "应用汇"),
        "com.pp.assistant" to InstallerMeta("wandoujia", "豌豆荚/PP 助手"),
        "com.taptap" to InstallerMeta("taptap", "TapTap"),
        "com.coolapk.market" to InstallerMeta("coolapk", "酷安"),
        "com.hiapk.marketpho" to InstallerMeta("anzhi", "安智市场"),
        "com.mappn.gfan" to InstallerMeta("jifeng", "机锋市场"),
        "com.dragon.android.pandaspace" to InstallerMeta("91market", "91 助手"),
        "com.android.vending" to InstallerMeta("googleplay", "Google Play"),
        "com.huawei.gamebox" to InstallerMeta("huawei_game", "华为游戏中心"),
        "com.xiaomi.gamecenter" to InstallerMeta("xiaomi_game", "小米游戏中心"),
        "com.nearme.gamecenter" to InstallerMeta("oppo_game", "OPPO 游戏中心"),
        "com.vivo.game" to InstallerMeta("vivo_game", "vivo 游戏中心"),
        "com.meizu.flyme.gamecenter" to InstallerMeta("meizu_game", "魅族游戏中心"),
        "com.android.shell" to InstallerMeta("adb_install", "ADB 安装", false),
        "com.android.packageinstaller" to InstallerMeta("manual_install", "系统安装器", false),
        "com.google.android.packageinstaller" to InstallerMeta("manual_install", "系统安装器", false),
        "com.google.android.apps.packageinstaller" to InstallerMeta("manual_install", "系统安装器", false),
        "com.miui.packageinstaller" to InstallerMeta("manual_install", "MIUI 安装器", false),
        "com.huawei.android.packageinstaller" to InstallerMeta("manual_install", "华为系统安装器", false),
        "com.coloros.packageinstaller" to InstallerMeta("manual_install", "ColorOS 安装器", false),
        "com.oplus.packageinstaller" to InstallerMeta("manual_install", "ColorOS 安装器", false),
        "com.vivo.packageinstaller" to InstallerMeta("manual_install", "vivo 系统安装器", false),
        "com.samsung.android.packageinstaller" to InstallerMeta("manual_install", "三星系统安装器", false),
        "com.google.android.apps.nbu.files" to InstallerMeta("manual_install", "Files 文件管理器", false),
        "com.android.filemanager" to InstallerMeta("manual_install", "文件管理器", false),
        "com.huawei.hidisk" to InstallerMeta("manual_install", "华为文件管理器", false),
        "com.tencent.mm" to InstallerMeta("wechat_install", "微信安装", false),
        "com.tencent.mobileqq" to InstallerMeta("qq_install", "QQ 安装", false),
        "com.ss.android.ugc.aweme" to InstallerMeta("douyin_install", "抖音安装", false),
        "com.android.browser" to InstallerMeta("browser_install", "浏览器安装", false),
        "com.android.chrome" to InstallerMeta("browser_install", "Chrome 安装", false)
    )

    /**
     * Keyed by the app's own package name and holding the first resolved result. There is no lock
     * around compute-then-put, so two threads that miss at the same time both resolve, and the
     * later put is the one kept.
     */
    private val installInfoCache = ConcurrentHashMap<String, MarketInstallInfo>()

    /**
     * Raw installer package names as the platform reports them. Before Android R only
     * installingPackageName is filled. All three are null when the lookup failed.
     */
    data class InstallSourcePackages(
        val installingPackageName: String? = null,
        val initiatingPackageName: String? = null,
        val originatingPackageName: String? = null
    )

    /**
     * The three raw package names are copied through unnormalized for diagnostics. manifestChannel
     * is recorded alongside them, but resolveMarketInfo never uses it to choose channel or
     * confidence. confidence holds a Confidence.value string.
     */
    data class MarketInstallInfo(
        val channel: String,
        val displayName: String,
        val confidence: String,
        val sourceType: String,
        val sourcePackageName: String?,
        val sourcePackageLabel: String?,
        val installingPackageName: String?,
        val initiatingPackageName: String?,
        val originatingPackageName: String?,
        val manifestChannel: String?
    )

    /**
     * The default argument comes from ContextUtils, so callers without a Context rely on that
     * being initialised first.
     */
    fun getMarketInstallInfo(
        context: Context = ContextUtils.getApplicationContext()
    ): MarketInstallInfo {
        // The application context is used so the value passed into resolveMarketInfo is not an
        // Activity; the plain context is the fallback when applicationContext is null.
        val appContext = context.applicationContext ?: context
        val packageName = appContext.packageName
        // A cache hit skips every PackageManager query. A changed install source is only noticed
        // after clearChannelCache or clearAllChannelCache.
        val cached = installInfoCache[packageName]
        if (cached != null) {
            Log.d(TAG, "从缓存获取安装来源: $cached")
            return cached
        }
        val result = resolveMarketInfo(
            context = appContext,
            packageName = packageName,
            installSourcePackages = getInstallSourcePackages(appContext, packageName),
            manifestChannel = getManifestChannel(appContext)
        )
        installInfoCache[packageName] = result
        Log.i(TAG, "安装来源识别结果: $result")
        return result
    }

    /**
     * Shortcut that shares the cache and resolution of getMarketInstallInfo.
     */
    fun getMarketChannel(
        context: Context = ContextUtils.getApplicationContext()
    ): String = getMarketInstallInfo(context).channel

    /**
     * This uses context.packageName directly rather than the application context, which reports
     * the same package name. The next getMarketInstallInfo call therefore queries PackageManager
     * again.
     */
    fun clearChannelCache(context: Context = ContextUtils.getApplicationContext()) {
        installInfoCache.remove(context.packageName)
        Log.d(TAG, "渠道缓存已清空")
    }

    fun clearAllChannelCache() {
        installInfoCache.clear()
        Log.d(TAG, "所有渠道缓存已清空")
    }

    /**
     * Blank or null input yields the unknown label. Otherwise the table is searched first and the
     * when is only a fallback. For example, "Manual_Install" normalises to "manual_install", which
     * matches com.android.packageinstaller's entry and returns its name. The when branch for that
     * code is not reached.
     */
    fun getChannelDisplayName(channel: String): String {
        val normalized = normalizeChannel(channel) ?: return "未知来源"
        val meta = knownInstallers.values.firstOrNull { it.channel == normalized }
        if (meta != null) return meta.displayName
        // An unmatched code falls through to else, which returns the normalised code itself.
        // Self-resolved unknown installers have their package name as channel, so they display
        // that package name.
        return when (normalized) {
            "googleplay" -> "Google Play"
            "huawei" -> "华为应用市场"
            "honor" -> "荣耀应用市场"
            "xiaomi" -> "小米应用商店"
            "oppo" -> "OPPO 软件商店"
            "vivo" -> "vivo 应用商店"
            "samsung" -> "三星应用商店"
            "meizu" -> "魅族应用商店"
            "byd" -> "比亚迪应用商店"
            "yingyongbao" -> "腾讯应用宝"
            "360", "360market" -> "360 手机助手"
            "baidu" -> "百度手机助手"
            "wandoujia" -> "豌豆荚"
            "yingyonghui" -> "应用汇"
            "ppzhushou" -> "PP 助手"
            "taptap" -> "TapTap"
            "coolapk" -> "酷安"
            "anzhi" -> "安智市场"
            "jifeng" -> "机锋市场"
            "qq" -> "腾讯应用宝"
            "self_update", "update" -> "应用内更新"
            "base", "develop" -> if (normalized == "base") "基础包" else "开发包"
            "adb_install" -> "ADB 安装"
            "manual_install" -> "手动安装"
            "wechat_install" -> "微信安装"
            "qq_install" -> "QQ 安装"
            "douyin_install" -> "抖音安装"
            "browser_install" -> "浏览器安装"
            "unknown" -> "未知来源"
            else -> normalized
        }
    }

    /**
     * Distinct channel codes of market entries, in first-seen table order, since toSet keeps
     * insertion order. For example, the three vivo store packages contribute "vivo" once.
     */
    fun getSupportedMarkets(): List<String> =
        knownInstallers.values.filter { it.isMarket }.map { it.channel }.toSet().toList()

    /**
     * The input is normalised first, so " Huawei " counts. A null or blank input normalises to
     * null, which is never in the list, so the result is false.
     */
    fun isOEMMarket(channel: String): Boolean =
        normalizeChannel(channel) in listOf(
            "huawei", "honor", "xiaomi", "oppo", "vivo", "meizu",
            "samsung", "lenovo", "zte", "nubia", "realme", "transsion", "byd"
        )

    /**
     * Besides any code ending in "_ad", the four messenger, video and browser install channels
     * from the table count as ad channels.
     */
    fun isAdChannel(channel: String): Boolean {
        val normalized = normalizeChannel(channel) ?: return false
        return normalized.endsWith("_ad") || normalized in listOf("wechat_install", "qq_install", "douyin_install", "browser_install")
    }

    /**
     * Returns the normalised APP_CHANNEL meta-data string. It returns null when the meta-data
     * bundle or the key is missing, and also on any PackageManager failure, which is logged rather
     * than thrown.
     */
    private fun getManifestChannel(context: Context): String? {
        return try {
            // On API 33 and up the flags must go through ApplicationInfoFlags; older levels take
            // the int-flag overload.
            val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            }
            normalizeChannel(applicationInfo.metaData?.getString(MANIFEST_CHANNEL_KEY))
        } catch (e: Exception) {
            Log.e(TAG, "读取 Manifest 渠道失败", e)
            null
        }
    }

    /**
     * On failure this returns an all-null InstallSourcePackages, which makes resolveMarketInfo
     * fall to the "unknown" result instead of throwing.
     */
    private fun getInstallSourcePackages(
        context: Context,
        packageName: String
    ): InstallSourcePackages {
        return try {
            val pm = context.packageManager
            // getInstallSourceInfo exists from Android R. Below that, only the deprecated
            // getInstallerPackageName can be asked, so the initiating and originating names stay
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val installSourceInfo = pm.getInstallSourceInfo(packageName)
                InstallSourcePackages(
                    installingPackageName = installSourceInfo.installingPackageName,
                    initiatingPackageName = installSourceInfo.initiatingPackageName,
                    originatingPackageName = installSourceInfo.originatingPackageName
                )
            } else {
                @Suppress("DEPRECATION")
                InstallSourcePackages(
                    installingPackageName = pm.getInstallerPackageName(packageName)
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取安装来源包名失败", e)
            InstallSourcePackages()
        }
    }

    // A known market wins at once; otherwise the first known non-market installer,
    // then the first unknown installer package, else "unknown".
    private fun resolveMarketInfo(
        context: Context,
        packageName: String,
        installSourcePackages: InstallSourcePackages,
        manifestChannel: String?
    ): MarketInstallInfo {
        // Order matters because the first hit of each kind wins. For example, initiating
        // "com.android.packageinstaller" with installing "com.android.vending" first stores
        // manual_install as a candidate. The second pass then returns googleplay with high
        // confidence and sourceType "installing".
        val ordered = listOf(
            "initiating" to installSourcePackages.initiatingPackageName,
            "installing" to installSourcePackages.installingPackageName,
            "originating" to installSourcePackages.originatingPackageName
        )

        // bestInstaller holds the first known non-market installer, or the self_update marker.
        // unknownPackage holds the first package not in the table.
        var bestInstaller: ResolvedInstaller? = null
        var unknownPackage: String? = null

        for ((sourceType, rawPackageName) in ordered) {
            val normalizedPackage = normalizePackageName(rawPackageName) ?: continue
            if (normalizedPackage.isBlank()) continue

            // The app installing itself counts as self_update. It only fills an empty slot, and
            // once set it also blocks later known non-market installers. It never blocks a known
            // market, which still returns at once.
            if (normalizedPackage == packageName.lowercase(Locale.US)) {
                if (bestInstaller == null) {
                    bestInstaller = ResolvedInstaller(
                        sourceType = sourceType,
                        packageName = normalizedPackage,
                        installer = InstallerMeta("self_update", "应用内更新", false)
                    )
                }
                continue
            }

            // The lookup succeeds only because both the key and normalizedPackage are lower case.
            val installer = knownInstallers[normalizedPackage]
            when {
                installer?.isMarket == true -> {
                    return MarketInstallInfo(
                        channel = installer.channel,
                        displayName = installer.displayName,
                        confidence = Confidence.HIGH.value,
                        sourceType = sourceType,
                        sourcePackageName = normalizedPackage,
                        sourcePackageLabel = getPackageLabel(context, normalizedPackage),
                        installingPackageName = installSourcePackages.installingPackageName,
                        initiatingPackageName = installSourcePackages.initiatingPackageName,
                        originatingPackageName = installSourcePackages.originatingPackageName,
                        manifestChannel = manifestChannel
                    )
                }

                // A second known non-market installer, or one found after self_update, is ignored.
                // The same holds for every unknown package after the first.
                installer != null && bestInstaller == null -> {
                    bestInstaller = ResolvedInstaller(sourceType, normalizedPackage, installer)
                }

                installer == null && unknownPackage == null -> {
                    unknownPackage = normalizedPackage
                }
            }
        }

        // Reached only when no known market appeared in any of the three slots.
        if (bestInstaller != null) {
            return MarketInstallInfo(
                channel = bestInstaller.installer.channel,
                displayName = bestInstaller.installer.displayName,
                confidence = Confidence.MEDIUM.value,
                sourceType = bestInstaller.sourceType,
                sourcePackageName = bestInstaller.packageName,
                sourcePackageLabel = getPackageLabel(context, bestInstaller.packageName),
                installingPackageName = installSourcePackages.installingPackageName,
                initiatingPackageName = installSourcePackages.initiatingPackageName,
                originatingPackageName = installSourcePackages.originatingPackageName,
                manifestChannel = manifestChannel
            )
        }

        // Channel and source package are the raw normalised package name. The display name falls
        // back to that name when the package has no readable label. For example, installing
        // "Com.Example.Store" gives channel "com.example.store" with low confidence.
        return if (unknownPackage != null) {
            MarketInstallInfo(
                channel = unknownPackage,
                displayName = getPackageLabel(context, unknownPackage) ?: unknownPackage,
                confidence = Confidence.LOW.value,
                sourceType = "unknown_installer",
                sourcePackageName = unknownPackage,
                sourcePackageLabel = getPackageLabel(context, unknownPackage),
                installingPackageName = installSourcePackages.installingPackageName,
                initiatingPackageName = installSourcePackages.initiatingPackageName,
                originatingPackageName = installSourcePackages.originatingPackageName,
                manifestChannel = manifestChannel
            )
        } else {
            // Reached when all three names are null or blank, or every non-blank one equals the
            // app's own package name, since the self case always fills bestInstaller first.
            MarketInstallInfo(
                channel = DEFAULT_CHANNEL,
                displayName = "未知来源",
                confidence = Confidence.LOW.value,
                sourceType = "unknown",
                sourcePackageName = null,
                sourcePackageLabel = null,
                installingPackageName = installSourcePackages.installingPackageName,
                initiatingPackageName = installSourcePackages.initiatingPackageName,
                originatingPackageName = installSourcePackages.originatingPackageName,
                manifestChannel = manifestChannel
            )
        }
    }

    /**
     * Any failure returns null instead of propagating, for example a package that is not installed
     * or not visible to this app.
     */
    private fun getPackageLabel(context: Context, packageName: String?): String? {
        val normalized = normalizePackageName(packageName) ?: return null
        return try {
            // Same API 33 split as getManifestChannel, here with no extra flags.
            val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(
                    normalized,
                    PackageManager.ApplicationInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getApplicationInfo(normalized, 0)
            }
            context.packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Blank or null gives null. Otherwise the value is trimmed and lower-cased with Locale.US, so
     * the device locale, for example Turkish dotted and dotless i, cannot change the result.
     */
    private fun normalizeChannel(channel: String?): String? =
        channel?.takeIf { it.isNotBlank() }?.trim()?.lowercase(Locale.US)

    /**
     * Same rule as normalizeChannel, kept separate for package names. A non-blank input always
     * stays non-blank after trimming.
     */
    private fun normalizePackageName(packageName: String?): String? =
        packageName?.takeIf { it.isNotBlank() }?.trim()?.lowercase(Locale.US)

    /**
     * HIGH is for a known market, MEDIUM for a known non-market installer or self_update, and LOW
     * for an unknown installer or no installer at all.
     */
    enum class Confidence(val value: String) {
        HIGH("high"),
        MEDIUM("medium"),
        LOW("low")
    }

    /**
     * Candidate kept while resolveMarketInfo scans the three slots. sourceType records which slot
     * it came from.
     */
    data class ResolvedInstaller(
        val sourceType: String,
        val packageName: String,
        val installer: InstallerMeta
    )

    /**
     * Name of the application meta-data entry read by getManifestChannel.
     */
    private const val MANIFEST_CHANNEL_KEY = "APP_CHANNEL"
    private const val DEFAULT_CHANNEL = "unknown"
}
