/*
 * Marks every touch event as handled by returning true, so the touch goes no further on the view
 * it is attached to.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(){super();}
    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) { return true; }
}
