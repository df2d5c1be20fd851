package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

import app.tracking.CallAttemptTracker;

/**
 * The action picks the click behaviour. 0 logs the event and opens WhatsApp, 1 shows
 * ReplacementProcessFragment, and any other value returns to ServiceCenterFragment.
 */
public final class BeyondRepairClickListener implements View.OnClickListener {
   public final int action;
   public final BeyondRepairFragment owner;

   public BeyondRepairClickListener(BeyondRepairFragment fragment, int action) {
      this.action = action;
      this.owner = fragment;
   }

   @Override
   public final void onClick(View l) {
      switch(action) {
         case 0:
            BeyondRepairFragment fragment = this.owner;

            // If the fragment has no context, nothing is logged and WhatsApp is not opened.
            if(CallAttemptTracker.contextOf(fragment) != null) {
               GeneralCommands.logEvent(CallAttemptTracker.contextOf(fragment), "click_whatsapp_button_recovery", "click_whatsapp_button_recovery");
               CallAttemptTracker.contextOf(fragment).getResources().getString(StringRes.hello);
               MainActivity.openWhatsApp("resources_beyond_repair");
            }
            break;

         case 1:
            FragmentActivity activity = CallAttemptTracker.activityOf(this.owner);

            // With no attached activity the click does nothing.
            if(activity != null) {
               try {
                  FragmentManager fm = activity.getSupportFragmentManager();
                  a_2 transaction = new a_2(fm);
                  transaction.i(CarouselViewIds.main_fragment, new ReplacementProcessFragment(), null);
                  transaction.c();
                  transaction.e(false);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;

         // Every action other than 0 or 1 lands here.
         default:
            FragmentActivity activity_ = CallAttemptTracker.activityOf(this.owner);

            if(activity_ != null) {
               try {
                  FragmentManager fm = activity_.getSupportFragmentManager();
                  a_2 transaction = new a_2(fm);
                  transaction.i(CarouselViewIds.main_fragment, new ServiceCenterFragment(), null);
                  transaction.c();
                  transaction.e(false);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
      }
   }
}
