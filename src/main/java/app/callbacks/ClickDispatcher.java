/*
 * Click listener whose reaction is chosen by the kind fixed at construction, acting on one owner
 * Dialog. Most kinds just dismiss the owner; kind 12 calls its performAction instead, kind 18 logs
 * a notification-done event before dismissing, and kind 19 moves the main pager before dismissing.
 */
package app.callbacks;

import android.view.View;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

import app.ui.NotificationsFragment;

public final class ClickDispatcher implements View.OnClickListener {
   public final int kind;
   /**
    * Never reassigned, and every branch dereferences it, so a null owner throws on the first
    * click.
    */
   public final Dialog owner;

   public ClickDispatcher(int kind, Dialog owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            // Only touches the owner, so for kind 0 the dialog stays open.
            this.owner.getClass();
            break;
         case 1:
            this.owner.dismiss();
            break;
         case 2:
            this.owner.dismiss();
            break;
         case 3:
            this.owner.dismiss();
            break;
         case 4:
            this.owner.dismiss();
            break;
         case 5:
            this.owner.dismiss();
            break;
         case 6:
            this.owner.dismiss();
            break;
         case 7:
            this.owner.dismiss();
            break;
         case 8:
            this.owner.dismiss();
            break;
         case 9:
            this.owner.dismiss();
            break;
         case 10:
            this.owner.dismiss();
            break;
         case 11:
            this.owner.dismiss();
            break;
         case 12:
            // Unlike every other kind, nothing here dismisses the dialog.
            this.owner.performAction();
            break;
         case 13:
            this.owner.dismiss();
            break;
         case 14:
            this.owner.dismiss();
            break;
         case 15:
            this.owner.dismiss();
            break;
         case 16:
            this.owner.dismiss();
            break;
         case 17:
            this.owner.dismiss();
            break;
         case 18:
            GeneralCommands.logEvent(NotificationsFragment.activity, "click_notification_done", "click_notification_done");
            this.owner.dismiss();
            break;
         case 19:
            // A failure to switch to page 4 is printed and swallowed, so the dismiss below still
            // runs.
            try {
               MainActivity.viewPager.setCurrentItem(4);
            } catch (Exception e) {
               e.printStackTrace();
            }

            this.owner.dismiss();
            break;
         case 20:
            this.owner.dismiss();
            break;
         // Any kind above 20 or below 0 lands here and dismisses.
         default:
            this.owner.dismiss();
      }

   }
}
