/*
 * Robolectric tests that drive the main screen through its bottom navigation, the settings page
 * and the about page. Each test gets a fresh activity from launchMain, which passes the consent
 * step first, and checks destinations through the NavHostFragment. open clicks a navigation item,
 * drains the main looper so navigation can commit, and returns the fragment now shown. Started
 * activities are checked through the shadow's next started intent, and toasts through ShadowLooper
 * and ShadowToast.
 */
package com.seltano

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.seltano.activity.WebViewActivity
import com.seltano.utils.AppReviewPrompt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit creates a new instance for each test, so every test launches the app once.
     */
    private val activity = launchMain()
    private val host = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

    private fun open(item: Int): Fragment {
        activity.findViewById<View>(item).performClick()
        // Navigation commits its fragment change through the main looper, so idling comes before
        // the child fragment manager is read.
        ShadowLooper.idleMainLooper()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun bottomNavigationReachesEachTabAndAbout() {
        // The review prompt has counted exactly the one launch made for this test instance.
        assertEquals(1, AppReviewPrompt.launchCount())
        // The first destination shown is the music tab.
        assertEquals(R.id.navigation_music, host.navController.currentDestination!!.id)
        for (tab in intArrayOf(R.id.navigation_notes, R.id.navigation_du, R.id.navigation_setting)) {
            open(tab)
            assertEquals(tab, host.navController.currentDestination!!.id)
        }
        // The about entry is on the settings page, which is the last tab the loop opened.
        host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<View>(R.id.about).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_about, host.navController.currentDestination!!.id)
    }

    @Test
    fun quoteNextShowsLineOfData() {
        // Every line of the raw data resource is read, so the quote shown can be matched exactly
        // against one of them.
        val lines = RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.data)
            .bufferedReader().readLines()
        val view = open(R.id.navigation_du).requireView()
        view.findViewById<View>(R.id.bt_next_dutext).performClick()
        assertTrue(view.findViewById<TextView>(R.id.tv_text_du).text.toString() in lines)
    }

    @Test
    fun settingsFeedbackOpensWebPageAndSupportFallsBack() {
        val view = open(R.id.navigation_setting).requireView()
        view.findViewById<View>(R.id.feedback).performClick()
        // nextStartedActivity consumes the recorded intent, so the later check sees only the
        // following start.
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("web_view_url")!!.contains("source="))
        view.findViewById<View>(R.id.support_us).performClick()
        ShadowLooper.idleMainLooper()
        // Robolectric's package manager resolves no store app here, so the support entry falls
        // back to the missing-store toast.
        assertEquals(activity.getString(R.string.market_store_missing), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutBackAndPolicyPage() {
        open(R.id.navigation_setting).requireView().findViewById<View>(R.id.about).performClick()
        ShadowLooper.idleMainLooper()
        val about = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        about.findViewById<View>(R.id.privacyPolicy).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("web_view_url")!!
            .endsWith("private_policy.html"))
        about.findViewById<View>(R.id.backButton).performClick()
        ShadowLooper.idleMainLooper()
        // The back button returns to the settings page, from which the about page was opened.
        assertEquals(R.id.navigation_setting, host.navController.currentDestination!!.id)
    }
}
