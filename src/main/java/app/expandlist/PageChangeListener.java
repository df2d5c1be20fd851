/*
 * Passes each ViewPager page selection to MainActivity.updateTabIcons; the scroll callbacks are
 * empty.
 */
package app.expandlist;

import android.content.Context;

import com.weldaren.app.MainActivity;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Context context = MainActivity.appContext;
        activity.updateTabIcons(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
