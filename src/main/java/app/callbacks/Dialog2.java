/*
 * Builds the app's dialog from a LayoutState or a DialogBuilder, whose fields name one setting
 * several ways; both public constructors reduce them to one content view, position, colour and
 * cancelable flag before the private constructor.
 */
package app.callbacks;

import android.content.Context;

/**
 * The app's dialog, built from a LayoutState or a DialogBuilder. The content holder is exposed
 * under the names callers use (holder, content, contentHolder, contentView).
 */
public final class Dialog2 extends Dialog {
   public final DialogContentView holder;
   public final DialogContentView content;
   public final DialogContentView contentHolder;
   public final DialogContentView contentView;
   public boolean declined;
   public boolean rejected;
   public boolean resultHandled;

   public Dialog2(LayoutState state) {
      // Position takes mode, then alignment, style, orientation: mode 0 with alignment 3 gives 3
      // (centre).
      this(state.context, first(state.contentView, state.content, state.contentHolder, state.callback),
            pick(pick(state.mode, state.alignment), pick(state.style, state.orientation)),
            pick(state.backgroundColor, pick(state.selectedIndex, state.dividerColor)),
            state.cancelable || state.enabled || state.dividerVisible);
   }

   public Dialog2(DialogBuilder builder) {
      // Content falls back to null when none of the three is set.
      this(builder.context, first(builder.contentView, builder.contentHolder, builder.callback, null),
            pick(builder.mode, pick(builder.gravity, builder.orientation)),
            pick(builder.backgroundColor, builder.backgroundColorResId), builder.cancelable);
   }

   private Dialog2(Context context, DialogContentView view, int position, int backgroundColor, boolean cancelable) {
      super(context, view, position, backgroundColor, cancelable);
      this.holder = view;
      this.content = view;
      this.contentHolder = view;
      this.contentView = view;
   }

   /**
    * First non-null argument, else d, which may be null.
    */
   private static DialogContentView first(DialogContentView a, DialogContentView b, DialogContentView c, DialogContentView d) {
      return a != null ? a : b != null ? b : c != null ? c : d;
   }

   /**
    * Zero means unset: pick(0, 5) is 5, pick(2, 5) is 2.
    */
   private static int pick(int a, int b) {
      return a != 0 ? a : b;
   }

   /** Dialog2.Builder(context): the same settings as DialogBuilder. */
   public static final class Builder extends DialogBuilder {
      public Builder(Context context) {
         super(context);
      }
   }
}
