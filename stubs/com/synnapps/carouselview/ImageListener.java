// Stand-in for com.synnapps:carouselview (not served by the Maven repository): same package, names and members the app uses.
package com.synnapps.carouselview;

import android.widget.ImageView;

/** Fills the image of each carousel page. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
