/*
 * Attached to an expand animation. When it ends, the group's state stops counting as animating,
 * the adapter redraws its rows, and the animated layout is tagged idle.
 */
package com.weldaren.app.view;

import android.view.View;
import android.view.animation.Animation;

import app.expandlist.AnimatedExpandableAdapter;

/** End of an expand animation: the group's children become plain rows again. */
public class AnimationEndListener implements Animation.AnimationListener {
    public final AnimatedExpandableAdapter adapter;
    public final int groupPos;
    public final View expLayout;

    public AnimationEndListener(AnimatedExpandableAdapter adapter, int groupPos, View expLayout) {
        this.adapter = adapter;
        this.groupPos = groupPos;
        this.expLayout = expLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing expanded before notifyDataSetChanged means the rows rebuilt by that call see
        // the group as no longer animating.
        adapter.getGroupState(groupPos).expanded = false;
        adapter.notifyDataSetChanged();
        expLayout.setTag(Integer.valueOf(AnimatedExpandableAdapter.STATE_IDLE));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
