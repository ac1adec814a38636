// Stand-in for the obfuscated tmapp web-view lifecycle ra0: pauses, resumes and destroys a WebView.
package tmapp;

import android.view.ViewGroup;
import android.webkit.WebView;

public class ra0 {
    private final WebView web;

    public ra0(WebView web) { this.web = web; }

    public void onPause() { web.onPause(); }

    public void onResume() { web.onResume(); }

    public void onDestroy() {
        if (web.getParent() instanceof ViewGroup) ((ViewGroup) web.getParent()).removeView(web);
        web.destroy();
    }
}
