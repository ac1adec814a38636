/*
 * Checks how MarketChannelUtils names the channel and source type from the initiating and
 * installing packages the package manager reports, and that the answer stays cached until cleared.
 */
package com.seltano.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarketChannelUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clears this app's cached channel after setting both packages, so the read sees them.
     */
    private fun resolve(initiating: String?, installing: String?): MarketChannelUtils.MarketInstallInfo {
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, initiating, installing)
        MarketChannelUtils.clearChannelCache(app)
        return MarketChannelUtils.getMarketInstallInfo(app)
    }

    @Test
    fun marketWinsOverInstallerThenInstallerThenUnknownPackage() {
        // A known store as installer wins over a given initiator.
        resolve("com.android.packageinstaller", "com.android.vending").let {
            assertEquals("googleplay" to "installing", it.channel to it.sourceType)
        }
        resolve("com.android.shell", "com.example.Other").let {
            assertEquals("adb_install" to "initiating", it.channel to it.sourceType)
        }
        // The app's own package as initiator gives self_update even with the shell as installer.
        resolve(app.packageName, "com.android.shell").let {
            assertEquals("self_update", it.channel)
        }
        // An unrecognised installer is passed through lower-cased: Com.Example.Store becomes
        // com.example.store.
        resolve(null, "Com.Example.Store").let {
            assertEquals("com.example.store" to "unknown_installer", it.channel to it.sourceType)
        }
        assertEquals("unknown", resolve(null, null).channel)
    }

    @Test
    fun resultIsCachedUntilCleared() {
        resolve(null, "com.xiaomi.market")
        // Left uncleared, the cache keeps answering with the first store after the installer
        // changes.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, "com.huawei.appmarket")
        assertEquals("xiaomi", MarketChannelUtils.getMarketChannel(app))
        MarketChannelUtils.clearAllChannelCache()
        assertEquals("huawei", MarketChannelUtils.getMarketChannel(app))
    }
}
