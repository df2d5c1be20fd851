/*
 * An Animation that resizes one view each frame by setting its layout height and requesting
 * layout, and writes each height into the shared GroupState.
 */
package com.weldaren.app.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Animates a view's height from startHeight to endHeight, recording it in the group's state. */
public class ExpandAnimation extends Animation {
    public final View view;
    public final int baseHeight;
    public final int delta;
    public final GroupState state;

    public ExpandAnimation(View view, int startHeight, int endHeight, GroupState state) {
        this.view = view;
        this.baseHeight = startHeight;
        this.delta = endHeight - startHeight;
        this.state = state;
        // Sets the start height before the first frame, so the view does not flash at its old
        // size.
        view.getLayoutParams().height = startHeight;
        view.requestLayout();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Example: start 0, end 300, interpolatedTime 0.5 gives 150. At 1 the exact end height is
        // used, so the int cast cannot leave it short.
        int height = interpolatedTime < 1.0f ? baseHeight + (int) (delta * interpolatedTime) : baseHeight + delta;
        view.getLayoutParams().height = height;
        // Recording every frame's height lets the adapter read the current animated height from
        // the group's state.
        state.cachedHeight = height;
        view.requestLayout();
    }
}
