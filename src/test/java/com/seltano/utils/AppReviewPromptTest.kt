/*
 * Checks with Robolectric when the app's review prompt appears and what rating opens. Launches are
 * followed by stayOnHome, which runs the main looper 41 seconds and collects new dialogs: one
 * AlertDialog is expected only on the second launch, and none on a third after its negative button
 * is clicked. Rating from the settings screen must open the installing store's review URI and end
 * auto prompting.
 */
package com.seltano.utils

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.seltano.MainActivity
import com.seltano.R
import com.seltano.launchMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppReviewPromptTest {

    /**
     * getShownDialogs holds every dialog shown in the test, so the count taken first is dropped:
     * with one earlier dialog and one new, the list holds just the new one.
     */
    private fun stayOnHome(): List<android.app.Dialog> {
        val before = ShadowDialog.getShownDialogs().size
        ShadowLooper.idleMainLooper(41, TimeUnit.SECONDS)
        return ShadowDialog.getShownDialogs().drop(before)
    }

    @Test
    fun promptComesOnceFromTheSecondLaunchAfterFortySeconds() {
        launchMain()
        assertTrue(stayOnHome().isEmpty())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(2, AppReviewPrompt.launchCount())
        val prompt = stayOnHome().single() as AlertDialog
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rate_prompt_later),
            prompt.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(stayOnHome().isEmpty())
    }

    @Test
    fun rateOpensTheStoreOfTheInstallChannelAndStopsPrompts() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, "com.huawei.appmarket")
        // The channel is cached until cleared, so this makes the new installer take effect.
        MarketChannelUtils.clearAllChannelCache()
        val review = Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=${app.packageName}&action=write-review"))
            .setPackage("com.huawei.appmarket")
        // Robolectric resolves no activity for an intent unless one is added, so the store's
        // review activity is registered for exactly this intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(review, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.huawei.appmarket"; name = "Store" }
        })
        val activity = launchMain()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        activity.findViewById<View>(R.id.navigation_setting).performClick()
        // Runs the queued navigation so the fragment it opens has a view to search.
        ShadowLooper.idleMainLooper()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.rateUs).performClick()
        assertEquals(review.data, shadowOf(app).nextStartedActivity.data)
        assertFalse(AppReviewPrompt.shouldAutoPrompt())
    }
}
