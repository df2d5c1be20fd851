// Stand-in for com.synnapps:carouselview (not served by the Maven repository): same package, names and members the app uses.
package com.synnapps.carouselview;

import android.view.View;

/** Supplies the view of each carousel page. */
public interface ViewListener {
    View setViewForPosition(int position);
}
