package app.callbacks;

import android.content.Context;
import android.view.Gravity;

import com.orhanobut.dialogplus.DialogPlus;

/**
 * App dialog on top of DialogPlus: content view, position, background colour and cancelable.
 */
public class Dialog {
   public final DialogPlus dialog;
   public boolean cancelable;
   public boolean showing;

   /**
    * position 1 = top, 2 = bottom, 3 = centre (the builders' mode/orientation values);
    * backgroundColor is a colour resource id, 0 keeps DialogPlus's default.
    */
   public Dialog(Context context, DialogContentView content, int position, int backgroundColor, boolean cancelable) {
      this.cancelable = cancelable;
      int gravity = position == 1 ? Gravity.TOP : position == 3 ? Gravity.CENTER : Gravity.BOTTOM;
      com.orhanobut.dialogplus.DialogPlusBuilder builder = DialogPlus.newDialog(context)
            .setContentHolder(content)
            .setGravity(gravity)
            .setCancelable(cancelable);
      if (backgroundColor != 0) {
         builder.setContentBackgroundResource(backgroundColor);
      }
      this.dialog = builder.create();
   }

   public final void show() {
      this.showing = true;
      this.dialog.show();
   }

   public final void dismiss() {
      this.showing = false;
      this.dialog.dismiss();
   }

   /** The dialog's action button; it closes the dialog. */
   public final void performAction() {
      dismiss();
   }

   public final void close() {
      dismiss();
   }

   public final void onDone() {
      dismiss();
   }
}
