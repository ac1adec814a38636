/*
 * Builds the feedback page URL with the app's label and market channel as query parameters;
 * appendQueryParameter encodes both values.
 */
package com.seltano.utils

import android.content.Context
import android.net.Uri

object FeedbackUtils {

    private const val FEEDBACK_BASE_URL = "https://app-admin.example/feedback.html"

    /** 构建反馈 URL，附带 app 名称和市场渠道 */
    fun buildFeedbackUrl(context: Context): String {
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        val source = MarketChannelUtils.getMarketChannel()
        return Uri.parse(FEEDBACK_BASE_URL).buildUpon()
            .appendQueryParameter("app", appName)
            .appendQueryParameter("source", source)
            .build().toString()
    }
}
