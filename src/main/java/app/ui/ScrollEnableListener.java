/*
 * Ties a HomeFragment's pull-to-refresh to scroll position. On every scroll change, refresh is
 * enabled only while the shared static scroll view has scrollY 0.
 */
package app.ui;

import android.view.ViewTreeObserver;

public final class ScrollEnableListener implements ViewTreeObserver.OnScrollChangedListener {
    public final HomeFragment fragment;

    public ScrollEnableListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged() {
        // Pull-to-refresh only while scrolled to the top
        this.fragment.swipeRefreshLayout.setEnabled(HomeFragment.scrollView.getScrollY() == 0);
    }
}
