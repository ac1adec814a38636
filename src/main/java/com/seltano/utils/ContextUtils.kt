/*
 * Holds the application context that SplashScreen hands over at start, for helpers that have no
 * Context of their own.
 */
package com.seltano.utils

import android.content.Context

object ContextUtils {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getApplicationContext(): Context = context
}
