/*
 * Caches a group row's title view in the row's tag for reuse.
 */
package app.expandlist;

import android.widget.TextView;

public final class GroupViewHolder {
    public TextView titleView;
}
