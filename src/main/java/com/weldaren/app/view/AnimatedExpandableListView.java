/*
 * An ExpandableListView that hands itself to an AnimatedExpandableAdapter when one is set, so the
 * adapter can reach the list whose rows it animates; other adapters are set without change.
 */
package com.weldaren.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.expandlist.AnimatedExpandableAdapter;

/** An ExpandableListView whose AnimatedExpandableAdapter animates child rows in and out. */
public class AnimatedExpandableListView extends ExpandableListView {
    /** Length of the expand and collapse animations, in ms. */
    public static final int ANIMATION_DURATION = 300;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Runs after super.setAdapter, and the back-reference is written only for animated
        // adapters.
        if (adapter instanceof AnimatedExpandableAdapter) {
            ((AnimatedExpandableAdapter) adapter).listView = this;
        }
    }

    /**
     * Returns the fixed ANIMATION_DURATION for any list passed in.
     */
    public static int getAnimationDuration(AnimatedExpandableListView listView) {
        return ANIMATION_DURATION;
    }
}
