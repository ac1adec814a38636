/*
 * Finds the launcher activity through the package manager and starts it with the launch intent. It
 * then prints the non-blank text of each visible TextView in its fragments, in view-tree order.
 * The test passes when one printed line contains the common_u_clickable_title string.
 */
package com.seltano

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import androidx.appcompat.app.AppCompatActivity

/** Starts the app as the launcher does and prints what the first screen shows (README). */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun launcherShowsConsentDialog() {
        val app = RuntimeEnvironment.getApplication()
        // If the manifest declared no launcher activity, the !! here would fail the test.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = launch.component!!.className
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<AppCompatActivity>
        val activity = Robolectric.buildActivity(cls, Intent(launch)).setup().get()
        ShadowLooper.idleMainLooper()
        val lines = ArrayList<String>()
        activity.supportFragmentManager.fragments.forEach { f -> f.view?.let { collect(it, lines) } }
        println("== $name ==")
        lines.forEach { println(it) }
        assertTrue(lines.any { it.contains(app.getString(R.string.common_u_clickable_title)) })
    }

    private fun collect(view: View, out: MutableList<String>) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
