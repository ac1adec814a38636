package com.seltano.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.d;
import com.seltano.Constants.ConstantsCommon;
import com.seltano.databinding.ActivityWebviewBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import kotlin.text.StringsKt;
import tmapp.lm;
import tmapp.ra0;

public final class WebViewActivity extends AppCompatActivity {
   private AgentWeb mAgentWeb;
   private ActivityWebviewBinding mBinding;
   private final WebChromeClient mWebChromeClient = new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
         super.onReceivedTitle(view, title);
         // Each title report first passes the activity's own title to titleBar.s, then replaces it
         // whenever an intent exists, so the activity title remains only if getIntent returns
         // null.
         ActivityWebviewBinding binding = WebViewActivity.this.mBinding;
         if (binding == null) {
            lm.u("mBinding");
         }

         binding.titleBar.s(WebViewActivity.this.getTitle());
         Intent intent = WebViewActivity.this.getIntent();
         if (intent != null) {
            // A title passed in the intent takes precedence over the page title
            String extraTitle = intent.getStringExtra(ConstantsCommon.WEB_VIEW_TITLE);
            if (extraTitle != null && extraTitle.length() > 0) {
               ActivityWebviewBinding titleBinding = WebViewActivity.this.mBinding;
               if (titleBinding == null) {
                  lm.u("mBinding");
               }

               titleBinding.titleBar.s(extraTitle);
            } else {
               ActivityWebviewBinding titleBinding = WebViewActivity.this.mBinding;
               if (titleBinding == null) {
                  lm.u("mBinding");
               }

               titleBinding.titleBar.s(title);
            }
         }

      }
   };
   private final WebViewClient mWebViewClient = new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         // Null or empty URLs return false, leaving the WebView to continue with its own handling.
         if (url == null || url.length() == 0) {
            return false;
         } else if (!StringsKt.startsWith(url, "thirdpartyapp://", false)) {
            return super.shouldOverrideUrlLoading(view, url);
         } else {
            // thirdpartyapp://<package>/<activity class> opens that activity directly
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host == null) {
               return false;
            } else {
               String path = uri.getPath();
               String className = null;
               if (path != null) {
                  className = StringsKt.removePrefix(path, "/");
               }

               if (className == null) {
                  return false;
               } else {
                  // The target is launched only if the package manager resolves the class and it
                  // is exported. Otherwise false hands the URL back to the WebView, as it does
                  // when the host or class name is missing.
                  Intent intent = new Intent(Intent.ACTION_MAIN);
                  intent.setClassName(host, className);
                  ActivityInfo activityInfo = intent.resolveActivityInfo(WebViewActivity.this.getPackageManager(), 0);
                  if (activityInfo != null && activityInfo.exported) {
                     WebViewActivity.this.startActivity(intent);
                     return true;
                  } else {
                     return false;
                  }
               }
            }
         }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
         d.s("BaseWebActivity onPageStarted");
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
         // Every SSL error cancels the load, so pages with certificate problems never display; a
         // null handler is ignored.
         if (handler != null) {
            handler.cancel();
         }

      }
   };

   /**
    * With no extra or an empty one, no AgentWeb is built and mAgentWeb stays null, which the
    * lifecycle and key methods check for.
    */
   private void initData() {
      Intent intent = this.getIntent();
      if (intent != null) {
         String url = intent.getStringExtra(ConstantsCommon.WEB_VIEW_URL);
         if (url != null && url.length() > 0) {
            this.initWebView(url);
         }

      }
   }

   private void initView() {
      ActivityWebviewBinding binding = this.mBinding;
      if (binding == null) {
         lm.u("mBinding");
      }

      binding.titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            WebViewActivity.this.finish();
         }
      });
   }

   private void initWebView(String url) {
      // Configured the same way as WebViewFragment's web view, except that the builder comes from
      // AgentWeb.t with the activity.
      AgentWeb.b builder = AgentWeb.t(this);
      ActivityWebviewBinding binding = this.mBinding;
      if (binding == null) {
         lm.u("mBinding");
      }

      this.mAgentWeb = builder.M(binding.layoutWebview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).a().e(this.mWebChromeClient).f(this.mWebViewClient).d(AgentWeb.SecurityType.STRICT_CHECK).c(DefaultWebClient.OpenOtherPageWays.ASK).b().a().b().a(url);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only logs the request and result codes before normal result dispatch.
      Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(this.getLayoutInflater());
      // mBinding must be set before initView and initData, since both read it and initWebView
      // needs layoutWebview inside the installed content view.
      this.mBinding = binding;
      if (binding == null) {
         lm.u("mBinding");
      }

      this.setContentView(binding.getRoot());
      this.initView();
      this.initData();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The web view lifecycle's onDestroy runs after the superclass call and is skipped if no
      // AgentWeb was built.
      AgentWeb agentWeb = this.mAgentWeb;
      if (agentWeb != null) {
         ra0 lifeCycle = agentWeb.n();
         if (lifeCycle != null) {
            lifeCycle.onDestroy();
         }
      }

   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      AgentWeb agentWeb = this.mAgentWeb;
      // AgentWeb's q gets the key first; the default handling runs only when it returns false.
      return agentWeb == null ? super.onKeyDown(keyCode, event) : (agentWeb.q(keyCode, event) ? true : super.onKeyDown(keyCode, event));
   }

   @Override
   public void onPause() {
      // The lifecycle object's onPause runs before the superclass pause; in onResume, its onResume
      // likewise runs before the superclass resume.
      AgentWeb agentWeb = this.mAgentWeb;
      if (agentWeb != null) {
         ra0 lifeCycle = agentWeb.n();
         if (lifeCycle != null) {
            lifeCycle.onPause();
         }
      }

      super.onPause();
   }

   @Override
   public void onResume() {
      AgentWeb agentWeb = this.mAgentWeb;
      if (agentWeb != null) {
         ra0 lifeCycle = agentWeb.n();
         if (lifeCycle != null) {
            lifeCycle.onResume();
         }
      }

      super.onResume();
   }
}
