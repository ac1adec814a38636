/*
 * Inflates a static rules layout through view binding and keeps the binding in a public field with
 * a getter and setter. onCreateView must store the binding before getBind is called.
 */
package com.seltano.Confession;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.seltano.databinding.FragmentSecretsRulesBinding;

import tmapp.lm;

public final class SecretsRulesFragment extends Fragment {
   public FragmentSecretsRulesBinding bind;

   /**
    * Returns the stored binding; if it was never set, it calls lm.u with the field name and
    * returns null.
    */
   public final FragmentSecretsRulesBinding getBind() {
      FragmentSecretsRulesBinding binding = this.bind;
      if (binding != null) {
         return binding;
      } else {
         lm.u("bind");
         return null;
      }
   }

   public final void setBind(FragmentSecretsRulesBinding bind) {
      this.bind = bind;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.setBind(FragmentSecretsRulesBinding.inflate(inflater, container, false));
      return this.getBind().getRoot();
   }
}
