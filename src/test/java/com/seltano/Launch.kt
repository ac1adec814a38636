package com.seltano

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Starts the app as its users do: SplashScreen, consent confirmed, then the activity it opens. */
fun launchMain(): MainActivity = launchMainController().get()

/** As launchMain, keeping the controller so a test can take the screen through its lifecycle. */
fun launchMainController(): ActivityController<MainActivity> {
    val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
    ShadowLooper.idleMainLooper()
    splash.supportFragmentManager.fragments.first().requireView()
        .findViewById<TextView>(R.id.btn_confirm).performClick()
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        .setup()
}

/** Opens an activity of the app after the splash screen has started it. */
fun <T : AppCompatActivity> launchAfterSplash(cls: Class<T>, intent: android.content.Intent? = null): T {
    launchMain()
    return Robolectric.buildActivity(cls, intent).setup().get()
}
