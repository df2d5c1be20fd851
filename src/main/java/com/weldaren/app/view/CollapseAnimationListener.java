/*
 * Attached to a collapse animation. When it ends, the group's state is cleared, the list really
 * collapses the group, the adapter redraws, and the layout is tagged idle.
 */
package com.weldaren.app.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ExpandableListView;

import app.expandlist.AnimatedExpandableAdapter;

/** End of a collapse animation: the list collapses the group and the recorded height is dropped. */
public class CollapseAnimationListener implements Animation.AnimationListener {
    public final AnimatedExpandableAdapter adapter;
    public final int groupPos;
    public final ExpandableListView listView;
    public final GroupState state;
    public final View expLayout;

    public CollapseAnimationListener(AnimatedExpandableAdapter adapter, int groupPos, ExpandableListView listView,
                                     GroupState state, View expLayout) {
        this.adapter = adapter;
        this.groupPos = groupPos;
        this.listView = listView;
        this.state = state;
        this.expLayout = expLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        state.expanded = false;
        // collapseGroup is called only once the animation has finished, so the child rows stay in
        // the list while their height is animated.
        listView.collapseGroup(groupPos);
        adapter.notifyDataSetChanged();
        // -1 is the GroupState value meaning no recorded height; it is reset only after the list
        // has collapsed and redrawn.
        state.cachedHeight = -1;
        expLayout.setTag(Integer.valueOf(AnimatedExpandableAdapter.STATE_IDLE));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
