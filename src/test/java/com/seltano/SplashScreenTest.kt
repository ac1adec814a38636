/*
 * Robolectric tests for the consent step at launch. The first test confirms the dialog and checks
 * four things: the agreement flag is stored in the sp_helper preferences, the main screen starts,
 * the splash finishes, and a success log line appears. A second splash built afterwards sees the
 * stored flag, shows no fragment and goes straight to the main screen. The second test triggers
 * the first of the two clickable spans in the dialog message and expects the web page activity
 * with an https address.
 */
package com.seltano

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.seltano.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import android.text.Spanned
import android.text.style.ClickableSpan

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @Test
    fun consentConfirmStoresFlagAndOpensMain() {
        val activity = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // The main looper is drained so the dialog fragment is in place before the fragment list
        // is read.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.first()
        val root = dialog.requireView()
        root.findViewById<TextView>(R.id.btn_confirm).performClick()
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("sp_helper", 0)
        assertTrue(prefs.getBoolean("load_agreement", false))
        assertEquals(MainActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(ShadowLog.getLogs().any { it.msg == "success: true" })

        // Within one test the application and its preferences persist, so the flag stored above
        // carries over to this second launch.
        val again = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        assertTrue(again.supportFragmentManager.fragments.isEmpty())
        assertEquals(MainActivity::class.java.name,
            shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementSpanOpensWebPage() {
        val activity = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val msg = activity.supportFragmentManager.fragments.first().requireView()
            .findViewById<TextView>(R.id.tv_message)
        val text = msg.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, spans.size)
        // The span's click handler is called directly, just as a tap on that text would call it.
        spans[0].onClick(msg)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("web_view_url")!!.startsWith("https://"))
    }
}
