/*
 * Builds the settings screen. onCreateView inflates the binding, attaches click handlers for
 * rating, feedback, about and support, then asks UserAdUtils for a banner in bannerAdContainer.
 * Feedback opens WebViewActivity with a title and a URL built by FeedbackUtils, and about moves
 * through the navigation graph. Support requests a rewarded video; if the listener reports a jump
 * without any earlier ad event, it falls back to a toast plus the market rating flow.
 */
package com.seltano.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;

import com.seltano.Constants.ConstantsCommon;
import com.seltano.R;
import com.seltano.activity.WebViewActivity;
import com.seltano.databinding.FragmentSettingBinding;
import com.seltano.dialog.DialogHelper;
import com.seltano.utils.AppReviewPrompt;
import com.seltano.utils.FeedbackUtils;
import com.seltano.utils.UserAdUtils;

import tmapp.lm;

public final class SettingFragment extends Fragment {
   public FragmentSettingBinding bind;

   public final FragmentSettingBinding getBind() {
      FragmentSettingBinding binding = this.bind;
      if (binding != null) {
         return binding;
      } else {
         lm.u("bind");
         return null;
      }
   }

   public final void setBind(FragmentSettingBinding bind) {
      this.bind = bind;
   }

   private void openFeedbackPage() {
      Intent intent = new Intent(this.getActivity(), WebViewActivity.class);
      // WebViewActivity prefers this title over the one reported by the loaded page.
      intent.putExtra(ConstantsCommon.WEB_VIEW_TITLE, this.getString(R.string.feedback));
      intent.putExtra(ConstantsCommon.WEB_VIEW_URL, FeedbackUtils.INSTANCE.buildFeedbackUrl(this.requireContext()));
      this.startActivity(intent);
   }

   private void openMarketWithSupportTip() {
      // The tip is shown before the rating flow opens.
      Toast.makeText(this.requireContext(), R.string.support_rate_tip, Toast.LENGTH_LONG).show();
      AppReviewPrompt.INSTANCE.openGradeFromUser(this.requireContext());
   }

   private void supportUs() {
      // A fresh listener is created on each click, so hasShownAd starts false for every request
      // and never carries over from an earlier one.
      UserAdUtils.getInstance().loadAdnVideoAd(this.requireActivity(), "YOUR_REWARD_VIDEO_AD_ID", new DialogHelper.OnWatchAdListener() {
         // Set by onReward, onRewardDouble or onWatchAd and never cleared; only onJump reads it,
         // so any one of those events before the jump suppresses the fallback.
         private boolean hasShownAd;

         // Falls back to the market page only when no ad was shown
         @Override
         public void onJump() {
            if (!this.hasShownAd) {
               SettingFragment.this.openMarketWithSupportTip();
            }

         }

         @Override
         public void onReward() {
            this.hasShownAd = true;
         }

         @Override
         public void onRewardDouble() {
            this.hasShownAd = true;
         }

         @Override
         public void onWatchAd() {
            this.hasShownAd = true;
         }
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.setBind(FragmentSettingBinding.inflate(inflater, container, false));
      this.getBind().rateUs.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The rate button goes straight to the rating flow, without the toast that the support
            // fallback shows.
            AppReviewPrompt.INSTANCE.openGradeFromUser(SettingFragment.this.requireContext());
         }
      });
      this.getBind().feedback.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            SettingFragment.this.openFeedbackPage();
         }
      });
      this.getBind().about.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            SettingFragment.this.aboutApp();
         }
      });
      this.getBind().supportUs.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            SettingFragment.this.supportUs();
         }
      });
      // The banner is requested only while the fragment is attached to an activity; getActivity
      // returns null otherwise.
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         UserAdUtils.getInstance().loadBannerAd(activity, this.getBind().bannerAdContainer, "YOUR_BANNER_AD_ID");
      }

      return this.getBind().getRoot();
   }

   /**
    * Navigates through the gotoAbout action defined in the navigation graph.
    */
   private void aboutApp() {
      FragmentKt.findNavController(this).navigate(R.id.gotoAbout);
   }
}
