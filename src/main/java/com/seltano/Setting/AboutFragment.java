/*
 * Shows an about screen. onCreateView inflates the binding, fills the name and version labels with
 * fixed text and wires three clicks. The back button pops the navigation stack. The privacy policy
 * and user agreement rows each start WebViewActivity with a fixed page address in the web_view_url
 * extra, which that activity reads at creation to decide what to load.
 */
package com.seltano.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import com.seltano.Constants.ConstantsCommon;
import com.seltano.activity.WebViewActivity;
import com.seltano.databinding.FragmentAboutBinding;

import tmapp.lm;

public final class AboutFragment extends Fragment {
   public FragmentAboutBinding bind;

   /**
    * Returns the binding; when onCreateView has not set it yet, it calls lm.u with the field name
    * and returns null.
    */
   public final FragmentAboutBinding getBind() {
      FragmentAboutBinding binding = this.bind;
      if (binding != null) {
         return binding;
      } else {
         lm.u("bind");
         return null;
      }
   }

   public final void setBind(FragmentAboutBinding bind) {
      this.bind = bind;
   }

   /**
    * No web_view_title extra is set, so WebViewActivity's title bar shows the loaded page's own
    * title.
    */
   private void openPrivacyPolicy() {
      Intent intent = new Intent(this.getActivity(), WebViewActivity.class);
      intent.putExtra(ConstantsCommon.WEB_VIEW_URL, "https://h5.app-host.example/h5/relax/private_policy.html");
      this.startActivity(intent);
   }

   private void openUserAgreement() {
      Intent intent = new Intent(this.getActivity(), WebViewActivity.class);
      intent.putExtra(ConstantsCommon.WEB_VIEW_URL, "https://h5.app-host.example/h5/relax/user_agreement.html");
      this.startActivity(intent);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.setBind(FragmentAboutBinding.inflate(inflater, container, false));
      // Both labels are fixed strings, not values read from the user or the package.
      this.getBind().name.setText("\u4eb2\u7231\u7684\u7528\u6237");
      this.getBind().appVersion.setText("Version 1.2.3");
      this.getBind().backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            FragmentKt.findNavController(AboutFragment.this).navigateUp();
         }
      });
      this.getBind().privacyPolicy.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AboutFragment.this.openPrivacyPolicy();
         }
      });
      this.getBind().userAgreement.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AboutFragment.this.openUserAgreement();
         }
      });
      return this.getBind().getRoot();
   }
}
