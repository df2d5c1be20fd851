/*
 * Holds a dialog's layout settings as mutable public fields, created with a required Context and a
 * set of defaults.
 */
package app.callbacks;

import android.content.Context;

import java.util.Arrays;

public final class LayoutState {
   /**
    * The constructor sets every slot to -1.
    */
   public final int[] areas = new int[4];
   public final Context context;
   public DialogContentView contentView;
   public boolean customLayout;
   public int insetFixed;
   public int orientation;
   /**
    * Assigned in the constructor as four zeros.
    */
   public final int[] paddings;
   // Dialog2 settings under the names callers use: content holder, position (1 top, 2 bottom,
   // 3 centre), background colour resource and cancelable.
   public DialogContentView content;
   public DialogContentView contentHolder;
   public DialogContentView callback;
   public int mode;
   public int alignment;
   public int style;
   public int backgroundColor;
   public int selectedIndex;
   public int dividerColor;
   public boolean cancelable;
   public boolean enabled;
   public boolean dividerVisible;

   public LayoutState(Context context) {
      // Null is rejected before any field is set. The defaults are orientation 2, customLayout
      // true and insetFixed -1.
      if (context == null) {
         throw new NullPointerException("Context may not be null");
      } else {
         this.paddings = new int[4];
         this.orientation = 2;
         this.customLayout = true;
         this.insetFixed = -1;
         this.context = context;
         Arrays.fill(this.areas, -1);
      }
   }
}
