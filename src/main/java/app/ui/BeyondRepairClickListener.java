/*
 * Handles taps on the beyond-repair screen. The action code set at construction picks one of three
 * branches, and the owning fragment supplies the context or activity that branch needs. Action 0
 * logs an analytics event and opens chat through MainActivity. Action 1, and any other value,
 * replace the content of main_fragment with a new fragment and add the change to the back stack,
 * so Back returns to this screen.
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



/**
 * The action picks the click behaviour. 0 logs the event and opens chat, 1 shows
 * ReplacementProcessFragment, and any other value returns to ServiceCenterFragment.
 */
public final class BeyondRepairClickListener implements View.OnClickListener {
   /**
    * Fixed at construction, so each click on a given view always takes the same branch.
    */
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

            // If the fragment has no context, nothing is logged and chat is not opened.
            if(fragment.getContext() != null) {
               GeneralCommands.logEvent(fragment.getContext(), "click_whatsapp_button_recovery", "click_whatsapp_button_recovery");
               fragment.getContext().getResources().getString(StringRes.hello);
               MainActivity.openChat("resources_beyond_repair");
            }
            break;

         case 1:
            FragmentActivity activity = this.owner.getActivity();

            // A detached fragment has no activity, so the tap does nothing.
            if(activity != null) {
               try {
                  FragmentManager fm = activity.getSupportFragmentManager();
                  FragmentTransaction transaction = fm.beginTransaction();
                  transaction.replace(CarouselViewIds.main_fragment, new ReplacementProcessFragment(), null);
                  // Pushing the transaction lets the Back key undo the replace and show the
                  // beyond-repair screen again.
                  transaction.addToBackStack(null);
                  transaction.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;

         // Reached for every action except 0 and 1, for example 2 or -1.
         default:
            FragmentActivity activity_ = this.owner.getActivity();

            if(activity_ != null) {
               try {
                  FragmentManager fm = activity_.getSupportFragmentManager();
                  FragmentTransaction transaction = fm.beginTransaction();
                  transaction.replace(CarouselViewIds.main_fragment, new ServiceCenterFragment(), null);
                  transaction.addToBackStack(null);
                  transaction.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
      }
   }
}
