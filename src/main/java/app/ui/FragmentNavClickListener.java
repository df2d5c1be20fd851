package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

/**
 * Variant 0 opens chat. Variant 1 shows DeviceStolenFragment. Any other variant shows
 * ReplacementProcessFragment in the main fragment container.
 */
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
            // A detached fragment has no context, so the click does nothing.
            if (fragments.FragmentAccess.contextOf(fragment) != null) {
               GeneralCommands.logEvent(fragments.FragmentAccess.contextOf(fragment), "click_whatsapp_button_returns", "click_whatsapp_button_returns");
               fragments.FragmentAccess.contextOf(fragment).getResources().getString(appres.Strings.hello);
               MainActivity.openChat("resources_returns");
            }
            break;
         case 1:
            // The activity is null once the fragment is detached, and then nothing is shown.
            FragmentActivity stolenActivity = fragments.FragmentAccess.activityOf(this.host);
            if (stolenActivity != null) {
               // Any exception during the transaction is printed, and the click then has no other
               // effect.
               try {
                  FragmentManager stolenManager = stolenActivity.getSupportFragmentManager();
                  androidx.fragment.app.a_2 stolenTransaction = new androidx.fragment.app.a_2(stolenManager);
                  DeviceStolenFragment stolenFragment = new DeviceStolenFragment();
                  stolenTransaction.i(appres.Ids.main_fragment, stolenFragment, null);
                  stolenTransaction.c();
                  stolenTransaction.e(false);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;
         default:
            FragmentActivity replacementActivity = fragments.FragmentAccess.activityOf(this.host);
            if (replacementActivity != null) {
               try {
                  FragmentManager replacementManager = replacementActivity.getSupportFragmentManager();
                  androidx.fragment.app.a_2 replacementTransaction = new androidx.fragment.app.a_2(replacementManager);
                  ReplacementProcessFragment replacementFragment = new ReplacementProcessFragment();
                  replacementTransaction.i(appres.Ids.main_fragment, replacementFragment, null);
                  replacementTransaction.c();
                  replacementTransaction.e(false);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
      }
   }
}
