/*
 * Handles buttons on the returns screen, where a fixed variant number picks the action. Variant 0
 * logs an event and opens a chat tagged with the returns resource. Variant 1 and every other value
 * swap the main fragment container to a new device-stolen or replacement-process screen. Each
 * branch first checks that the host fragment is still attached, either through its context or its
 * activity, and does nothing otherwise.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

public final class FragmentNavClickListener implements View.OnClickListener {
   public final int variant;
   public final ReturnsFragment host;

   public FragmentNavClickListener(ReturnsFragment host, int variant) {
      this.variant = variant;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      switch (this.variant) {
         case 0:
            ReturnsFragment fragment = this.host;
            // getContext returns null once the fragment is detached, so a late click is ignored
            // instead of crashing.
            if (fragment.getContext() != null) {
               GeneralCommands.logEvent(fragment.getContext(), "click_whatsapp_button_returns", "click_whatsapp_button_returns");
               fragment.getContext().getResources().getString(StringRes.hello);
               MainActivity.openChat("resources_returns");
            }
            break;
         case 1:
            // getActivity is null when the fragment has no host, which skips the transaction
            // entirely.
            FragmentActivity stolenActivity = this.host.getActivity();
            if (stolenActivity != null) {
               try {
                  FragmentManager stolenManager = stolenActivity.getSupportFragmentManager();
                  FragmentTransaction stolenTransaction = stolenManager.beginTransaction();
                  DeviceStolenFragment stolenFragment = new DeviceStolenFragment();
                  // replace removes whatever fragment is currently in main_fragment. Adding the
                  // change to the back stack lets the back button return to the returns screen.
                  stolenTransaction.replace(CarouselViewIds.main_fragment, stolenFragment, null);
                  stolenTransaction.addToBackStack(null);
                  stolenTransaction.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;
         // Covers every variant other than 0 and 1.
         default:
            FragmentActivity replacementActivity = this.host.getActivity();
            if (replacementActivity != null) {
               try {
                  FragmentManager replacementManager = replacementActivity.getSupportFragmentManager();
                  FragmentTransaction replacementTransaction = replacementManager.beginTransaction();
                  ReplacementProcessFragment replacementFragment = new ReplacementProcessFragment();
                  replacementTransaction.replace(CarouselViewIds.main_fragment, replacementFragment, null);
                  replacementTransaction.addToBackStack(null);
                  replacementTransaction.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
      }
   }
}
