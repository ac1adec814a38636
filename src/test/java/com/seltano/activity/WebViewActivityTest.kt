/*
 * Robolectric tests for the in-app web page screen, opened through launchAfterSplash so the
 * consent step is already passed. The page address and title arrive through the web_view_url and
 * web_view_title extras, and the WebView is the first child of the layoutWebview container. The
 * first test checks the loaded address, that the given title wins over the page's own title, that
 * the back key steps back through history instead of closing, and that the title bar's left view
 * finishes the screen. The second checks that a custom-scheme link is handled only once an
 * exported activity for it exists.
 */
package com.seltano.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import com.hjq.bar.TitleBar
import com.seltano.R
import com.seltano.launchAfterSplash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun loadsPageShowsGivenTitleAndBackKeyGoesBackThenCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("web_view_url", "https://example.org/a").putExtra("web_view_title", "帮助")
        val activity = launchAfterSplash(WebViewActivity::class.java, intent)
        val web = activity.findViewById<ViewGroup>(R.id.layoutWebview).getChildAt(0) as WebView
        assertEquals("https://example.org/a", shadowOf(web).lastLoadedUrl)
        // This simulates the page reporting its own title; the title passed in the extra must stay
        // on the bar.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "page")
        // Child 1 of the TitleBar is read as its title TextView.
        assertEquals("帮助", (activity.findViewById<TitleBar>(R.id.titleBar).getChildAt(1) as android.widget.TextView).text.toString())

        // Two history entries make going back possible, and going back lands on the first address.
        shadowOf(web).pushEntryToHistory("https://example.org/a")
        shadowOf(web).pushEntryToHistory("https://example.org/b")
        // Returning true means the key was handled by going back in the page, and the screen stays
        // open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals("https://example.org/a", web.url)
        assertFalse(activity.isFinishing)
        activity.findViewById<TitleBar>(R.id.titleBar).leftView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thirdPartyLinkOpensOnlyAnExportedActivity() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("web_view_url", "https://example.org/a")
        val activity = launchAfterSplash(WebViewActivity::class.java, intent)
        val web = activity.findViewById<ViewGroup>(R.id.layoutWebview).getChildAt(0) as WebView
        val client = shadowOf(web).webViewClient
        // The link names package com.other and activity com.other.Main; while no such activity is
        // known, the client returns false.
        assertFalse(client.shouldOverrideUrlLoading(web, "thirdpartyapp://com.other/com.other.Main"))
        // Registering the target as exported in the shadow package manager makes the client start
        // it and return true.
        shadowOf(activity.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = "com.other"; name = "com.other.Main"; exported = true
        })
        assertTrue(client.shouldOverrideUrlLoading(web, "thirdpartyapp://com.other/com.other.Main"))
        assertEquals("com.other.Main", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
