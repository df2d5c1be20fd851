package app.expandlist;

import android.widget.TextView;

/**
 * Title view kept in a child row's tag for reuse.
 */
public final class ChildViewHolder {
    public TextView titleView;
}
