// Stand-in for com.just.agentweb.WebViewClient: the platform WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
