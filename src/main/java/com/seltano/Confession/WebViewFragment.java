/*
 * Hosts an AgentWeb web view inside a fragment. onCreateView inflates and stores the binding, then
 * builds the AgentWeb instance into the layoutWebview container and loads a fixed start page. The
 * two client objects are fields created with the fragment, so a recreated view is given the same
 * instances.
 */
package com.seltano.Confession;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.seltano.databinding.FragmentWebviewBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import tmapp.lm;

public final class WebViewFragment extends Fragment {
   private FragmentWebviewBinding bind;
   private AgentWeb mAgentWeb;
   private final WebChromeClient mWebChromeClient = new WebChromeClient() {
   };
   /**
    * Logs each page start and leaves URL routing to the library's default handling.
    */
   private final WebViewClient mWebViewClient = new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
         Log.i("WebViewFragment", "BaseWebActivity onPageStarted");
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         return super.shouldOverrideUrlLoading(view, url);
      }
   };

   /**
    * Reads this.bind, so it must run after the binding is stored. The web view fills its container,
    * uses strict security checking and asks before opening other pages; the url goes to the last
    * call of the chain.
    */
   private void initWebView(String url) {
      AgentWeb.b builder = AgentWeb.u(this);
      FragmentWebviewBinding binding = this.bind;
      if (binding == null) {
         lm.u("bind");
      }

      this.mAgentWeb = builder.M(binding.layoutWebview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).a().e(this.mWebChromeClient).f(this.mWebViewClient).d(AgentWeb.SecurityType.STRICT_CHECK).c(DefaultWebClient.OpenOtherPageWays.ASK).b().a().b().a(url);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentWebviewBinding binding = FragmentWebviewBinding.inflate(inflater, container, false);
      this.bind = binding;
      this.initWebView("https://www.app-host.example");
      FragmentWebviewBinding rootBinding = this.bind;
      if (rootBinding == null) {
         lm.u("bind");
      }

      return rootBinding.getRoot();
   }
}
