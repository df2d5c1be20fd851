package app.expandlist;

import android.view.View;
import android.widget.ExpandableListView;

import com.weldaren.app.ExpandableListViewActivity;

/**
 * Group header clicks of the expandable-list demo: the list's own expand and collapse is used.
 */
public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final ExpandableListViewActivity activity;

    public GroupClickListener(ExpandableListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
