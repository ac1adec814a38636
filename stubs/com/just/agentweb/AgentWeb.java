// Stand-in for com.just.agentweb.AgentWeb: puts a platform WebView in a container, sets its clients,
// loads the URL, and gives back-key handling and a tmapp.ra0 lifecycle.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import tmapp.ra0;

public final class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    private final WebView web;
    private final ra0 life;

    private AgentWeb(WebView web) {
        this.web = web;
        this.life = new ra0(web);
    }

    public static b t(Activity activity) { return new b(activity); }

    public static b u(Fragment fragment) { return new b(fragment.requireContext()); }

    public ra0 n() { return life; }

    public boolean q(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return false;
    }

    public static final class b {
        private final Context ctx;
        private WebView web;
        private WebChromeClient chrome;
        private WebViewClient client;
        private SecurityType security;
        private DefaultWebClient.OpenOtherPageWays openWays;

        b(Context ctx) { this.ctx = ctx; }

        public b M(ViewGroup container, ViewGroup.LayoutParams lp) {
            web = new WebView(ctx);
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setDomStorageEnabled(true);
            container.addView(web, lp);
            return this;
        }

        public b a() { return this; }

        public b b() { return this; }

        public b e(WebChromeClient c) { chrome = c; return this; }

        public b f(WebViewClient c) { client = c; return this; }

        public b d(SecurityType s) { security = s; return this; }

        public b c(DefaultWebClient.OpenOtherPageWays w) { openWays = w; return this; }

        /**
         * The stored security type and OpenOtherPageWays are never applied here, whereas the
         * library uses both, asking the user first under ASK before another app opens a link.
         */
        public AgentWeb a(String url) {
            if (chrome != null) web.setWebChromeClient(chrome);
            if (client != null) web.setWebViewClient(client);
            web.loadUrl(url);
            return new AgentWeb(web);
        }
    }
}
