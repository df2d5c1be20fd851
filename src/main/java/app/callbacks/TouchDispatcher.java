/*
 * Touch listener with three uses, chosen by kind. Kind 0 dismisses a Dialog on ACTION_DOWN, kind 1
 * schedules or cancels a delayed ListPopupWindow step, and every other kind drags a FastScroller
 * handle. Kinds 0 and 1 always return false, so the touch still reaches the view's own handling.
 * The scroller branch returns true for down, move and up.
 */
package app.callbacks;

import android.animation.AnimatorSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public final class TouchDispatcher implements View.OnTouchListener {
   public final int kind;
   public final Object target;

   public TouchDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch (this.kind) {
         case 0:
            Dialog dialog = (Dialog)this.target;
            if (event.getAction() == 0) {
               dialog.dismiss();
               return false;
            }

            return false;
         case 1:
            ListPopupWindow popup = (ListPopupWindow)this.target;
            int action = event.getAction();
            int x = (int)event.getX();
            int y = (int)event.getY();
            if (action == 0) {
               PopupWindow window = popup.K;
               // A down inside K's width and height posts popup.C on popup.G after 250 ms. The up
               // below removes it, so releasing earlier keeps it from running.
               if (window != null && window.isShowing() && x >= 0 && x < popup.K.getWidth() && y >= 0 && y < popup.K.getHeight()) {
                  popup.G.postDelayed(popup.C, 250L);
                  return false;
               }
            }

            if (action == 1) {
               popup.G.removeCallbacks(popup.C);
               return false;
            }

            return false;
         default:
            FastScroller scroller = (FastScroller)this.target;
            boolean handled = true;
            // Sent for every event, so the parent cannot intercept the gesture once the scroller
            // sees it.
            scroller.requestDisallowInterceptTouchEvent(true);
            // Codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Any other action, such
            // as cancel, is reported as unhandled.
            if (event.getAction() != 0 && event.getAction() != 2) {
               if (event.getAction() == 1) {
                  scroller.w = false;
                  if (scroller.y != null) {
                     s4.b_2 provider = scroller.x;
                     if (provider.a() != null) {
                        s.e_2 bubbleAnimator = (s.e_2)provider.a().b;
                        bubbleAnimator.w();
                        ((AnimatorSet)bubbleAnimator.c).start();
                     }
                  }
               } else {
                  handled = false;
               }
            } else {
               if (scroller.y != null && event.getAction() == 0) {
                  s4.b_2 provider = scroller.x;
                  if (provider.a() != null) {
                     s.e_2 bubbleAnimator = (s.e_2)provider.a().b;
                     ((AnimatorSet)bubbleAnimator.c).cancel();
                     View bubble = (View)bubbleAnimator.b;
                     // Visibility 4 is INVISIBLE and 0 is VISIBLE. Set c is always cancelled
                     // first; a hidden bubble is then shown and set d started.
                     if (bubble.getVisibility() == 4) {
                        bubble.setVisibility(0);
                        bubbleAnimator.w();
                        ((AnimatorSet)bubbleAnimator.d).start();
                     }
                  }
               }

               scroller.w = true;
               float offset;
               int size;
               int handleSize;
               if (scroller.c()) {
                  float rawY = event.getRawY();
                  // getLocationInWindow overwrites both entries, so their starting values do not
                  // matter. The offset is the raw Y minus the parent's top.
                  int[] location = new int[]{0, (int)scroller.d.getY()};
                  View parent = (View)scroller.d.getParent();
                  parent.getLocationInWindow(location);
                  offset = rawY - location[1];
                  size = scroller.getHeight();
                  handleSize = scroller.d.getHeight();
               } else {
                  float rawX = event.getRawX();
                  int[] location = new int[]{(int)scroller.d.getX(), 0};
                  View parent = (View)scroller.d.getParent();
                  parent.getLocationInWindow(location);
                  offset = rawX - location[0];
                  size = scroller.getWidth();
                  handleSize = scroller.d.getWidth();
               }

               // Example: offset 500, height 1000 and handle 100 give 500 / 900 ≈ 0.56. If size
               // equals handle size, this divides by zero and gives an infinite or NaN position.
               float position = offset / (float)(size - handleSize);
               scroller.setScrollerPosition(position);
               FastScroller.a(scroller, position);
            }

            return handled;
      }
   }
}
