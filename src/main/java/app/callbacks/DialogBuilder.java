package app.callbacks;

import android.content.Context;

/**
 * Settings for a Dialog2: content, position (1 top, 2 bottom, 3 centre), background colour
 * resource and cancelable. Callers name the fields differently; Dialog2 reads whichever is set.
 */
public class DialogBuilder {
   public final Context context;
   public DialogContentView contentView;
   public DialogContentView contentHolder;
   public DialogContentView callback;
   public int orientation;
   public int gravity;
   public int mode;
   public int backgroundColor;
   public int backgroundColorResId;
   public boolean cancelable;

   public DialogBuilder(Context context) {
      this.context = context;
   }
}
