package app.callbacks;

import android.view.View;

import com.orhanobut.dialogplus.ViewHolder;

/**
 * DialogPlus content holder for a view that is already inflated; the dialog places this view.
 */
public class DialogContentView extends ViewHolder {
   public final View view;

   public DialogContentView(View view) {
      super(view);
      this.view = view;
   }

   public final View getView() {
      return this.view;
   }

   public final View getContentView() {
      return this.view;
   }

   public final View createView() {
      return this.view;
   }
}
