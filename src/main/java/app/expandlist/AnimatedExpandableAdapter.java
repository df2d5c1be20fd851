/*
 * Supplies group and child rows to an AnimatedExpandableListView and animates a group's children
 * by temporarily replacing them with one ExpandingLayout. Per-group GroupState objects, created
 * lazily in a SparseArray keyed by group position, carry the expanded and opening flags,
 * visibleCount and a cached height. While expanded is set, getChildrenCount and getChildView
 * report only visibleCount placeholders plus that one layout, whose ExpandAnimation grows it from
 * 0 or shrinks it from the cached height. Otherwise children are ordinary rows built by
 * buildChildView.
 */
package app.expandlist;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.weldaren.app.view.AnimatedExpandableListView;
import com.weldaren.app.view.AnimationEndListener;
import com.weldaren.app.view.CollapseAnimationListener;
import com.weldaren.app.view.ExpandAnimation;
import com.weldaren.app.view.ExpandingLayout;
import com.weldaren.app.view.GroupState;

import java.util.ArrayList;

public final class AnimatedExpandableAdapter extends BaseExpandableListAdapter {
    // Tag value of a child view that has no running animation
    public static final int STATE_IDLE = 0;
    public LayoutInflater inflater;
    /**
     * Maps group position to its GroupState; entries are only added by getGroupState, so a state
     * belongs to a position rather than to a group object.
     */
    public SparseArray groupStates;
    /**
     * ExpandableGroup items in display order; each group's children list holds ChildItem objects.
     */
    public ArrayList groups;
    /**
     * Source of the animation duration for both expand and collapse.
     */
    public AnimatedExpandableListView listView;

    /**
     * Creates a state on first use with both flags false and cachedHeight -1, which marks the
     * collapse height as not yet measured.
     */
    public final GroupState getGroupState(int groupPos) {
        GroupState state = (GroupState) this.groupStates.get(groupPos);
        if (state == null) {
            state = new GroupState();
            state.expanded = false;
            state.opening = false;
            state.cachedHeight = -1;
            this.groupStates.put(groupPos, state);
        }
        return state;
    }

    /**
     * Inflates a child row when childView is null, otherwise reuses it with the holder stored in
     * its tag; only the title is bound.
     */
    public final View buildChildView(int groupPos, int childPos, View childView, ViewGroup parent) {
        ChildViewHolder holder;
        ChildItem item = (ChildItem) ((ExpandableGroup) this.groups.get(groupPos)).children.get(childPos);
        if (childView == null) {
            holder = new ChildViewHolder();
            childView = this.inflater.inflate(LayoutResources.expandable_list_view_child_item, parent, false);
            holder.titleView = (TextView) childView.findViewById(CarouselViewIds.textTitle);
            childView.setTag(holder);
        } else {
            holder = (ChildViewHolder) childView.getTag();
        }
        holder.titleView.setText(item.title);
        return childView;
    }

    @Override
    public final Object getChild(int groupPos, int childPos) {
        return (ChildItem) ((ExpandableGroup) this.groups.get(groupPos)).children.get(childPos);
    }

    @Override
    public final long getChildId(int groupPos, int childPos) {
        return (long) childPos;
    }

    @Override
    public final View getChildView(int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        View result = convertView;
        GroupState state = getGroupState(groupPos);
        if (state.expanded) {
            // A recycled view is reused only if it is already an ExpandingLayout; otherwise a new
            // one starts at full width and zero height.
            if (!(convertView instanceof ExpandingLayout)) {
                result = new ExpandingLayout(parent.getContext());
                ((ExpandingLayout) result).views = new ArrayList<>();
                result.setLayoutParams(new AbsListView.LayoutParams(-1, 0));
            }
            // Positions below visibleCount are zero-height placeholders; only the position at
            // visibleCount, the last one getChildrenCount reports, carries the animated views.
            if (childPos < state.visibleCount) {
                result.getLayoutParams().height = 0;
                return result;
            }
            ExpandableListView expList = (ExpandableListView) parent;
            ExpandingLayout expLayout = (ExpandingLayout) result;
            ArrayList<View> views = expLayout.views;
            views.clear();
            // The list's divider, sized to the parent's measured width and the list's divider
            // height, is handed to the layout.
            Drawable divider = expList.getDivider();
            int dividerW = parent.getMeasuredWidth();
            int dividerH = expList.getDividerHeight();
            if (divider != null) {
                expLayout.divider = divider;
                expLayout.dividerWidth = dividerW;
                expLayout.dividerHeight = dividerH;
                divider.setBounds(0, 0, dividerW, dividerH);
            }
            // Children are measured at the parent's exact width; a positive layout height is kept
            // exactly, anything else is measured unspecified so the row takes its natural height.
            int wSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int hSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int parentHeight = parent.getHeight();
            int size = ((ExpandableGroup) this.groups.get(groupPos)).children.size();
            View measureChild = convertView;
            int viewHeight = 0;
            int i = state.visibleCount;
            // Only children from visibleCount onward are built, each freshly inflated because null
            // is passed, and measuring stops once their total reaches the parent's height.
            while (i < size) {
                View childView = buildChildView(groupPos, i, null, parent);
                AbsListView.LayoutParams lp = (AbsListView.LayoutParams) childView.getLayoutParams();
                if (lp == null) {
                    lp = new AbsListView.LayoutParams(-1, -2, 0);
                    childView.setLayoutParams(lp);
                }
                int idealHeight = lp.height;
                childView.measure(wSpec, idealHeight > 0 ? View.MeasureSpec.makeMeasureSpec(idealHeight, View.MeasureSpec.EXACTLY) : hSpec);
                viewHeight += childView.getMeasuredHeight();
                // Example: visibleCount 0, ten children of 50 px and a parent 200 px high: the
                // loop stops at i 3 with 200 px, then adds 6 times 200/4, giving 500 px in all.
                if (viewHeight >= parentHeight) {
                    measureChild = childView;
                    childView.layout(0, 0, expLayout.getWidth(), measureChild.getMeasuredHeight());
                    views.add(measureChild);
                    // Estimate the height of the remaining children from the average height so far
                    viewHeight += ((size - i) - 1) * (viewHeight / ((i - state.visibleCount) + 1));
                    break;
                }
                measureChild = childView;
                measureChild.layout(0, 0, expLayout.getWidth(), measureChild.getMeasuredHeight());
                views.add(measureChild);
                i++;
            }
            // Tag holds the running animation: 0 none, 1 expanding, 2 collapsing
            Object tag = expLayout.getTag();
            int animState = tag == null ? 0 : ((Integer) tag).intValue();
            // An expand animates from 0 to the measured or estimated height; checking the tag
            // keeps repeated getChildView calls during layout from restarting an animation already
            // running.
            if (state.opening && animState != 1) {
                Animation anim = new ExpandAnimation(expLayout, 0, viewHeight, state);
                anim.setDuration(AnimatedExpandableListView.getAnimationDuration(listView));
                anim.setAnimationListener(new AnimationEndListener(this, groupPos, expLayout));
                expLayout.startAnimation(anim);
                expLayout.setTag(Integer.valueOf(1));
                return result;
            }
            if (!state.opening && animState != 2) {
                // The collapse height is captured only while it is still -1, so later passes reuse
                // the first measurement.
                if (state.cachedHeight == -1) {
                    state.cachedHeight = viewHeight;
                }
                Animation anim2 = new ExpandAnimation(expLayout, state.cachedHeight, 0, state);
                anim2.setDuration(AnimatedExpandableListView.getAnimationDuration(listView));
                anim2.setAnimationListener(new CollapseAnimationListener(this, groupPos, expList, state, expLayout));
                expLayout.startAnimation(anim2);
                expLayout.setTag(Integer.valueOf(2));
            }
            return result;
        }
        // With the expanded flag off, the child is an ordinary row from buildChildView.
        return buildChildView(groupPos, childPos, convertView, parent);
    }

    @Override
    public final int getChildrenCount(int groupPos) {
        GroupState state = getGroupState(groupPos);
        if (state.expanded) {
            // While the flag is set, the list sees visibleCount rows plus the one ExpandingLayout,
            // whatever the real child count.
            return state.visibleCount + 1;
        }
        return ((ExpandableGroup) this.groups.get(groupPos)).children.size();
    }

    @Override
    public final long getGroupId(int groupPos) {
        return (long) groupPos;
    }

    @Override
    public final int getChildType(int groupPosition, int childPosition) {
        // Two view types keep recycled ExpandingLayouts and plain child rows in separate pools,
        // matching the count of 2 from getChildTypeCount.
        if (getGroupState(groupPosition).expanded) {
            return 0;
        }
        return 1;
    }

    @Override
    public final Object getGroup(int groupPos) {
        return (ExpandableGroup) this.groups.get(groupPos);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final View getGroupView(int groupPos, boolean isExpanded, View convertView, ViewGroup parent) {
        View result;
        GroupViewHolder holder;
        LayoutInflater inflater = this.inflater;
        ExpandableGroup item = (ExpandableGroup) this.groups.get(groupPos);
        // A new group row stores its holder in the tag so recycled rows skip the view lookup.
        if (convertView == null) {
            GroupViewHolder holder2 = new GroupViewHolder();
            if (item.title.equals("Choose Email")) {
                result = inflater.inflate(LayoutResources.expandable_list_view_group_item, parent, false);
            } else {
                result = inflater.inflate(LayoutResources.expandable_list_view_group_item, parent, false);
            }
            holder2.titleView = (TextView) result.findViewById(CarouselViewIds.textTitle);
            result.setTag(holder2);
            holder = holder2;
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            result = convertView;
        }
        holder.titleView.setText(item.title);
        return result;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPos, int childPos) {
        return true;
    }

    @Override
    public final int getChildTypeCount() {
        return 2;
    }
}
