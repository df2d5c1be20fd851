// Stand-in for com.synnapps:carouselview (not served by the Maven repository): same package, names and members the app uses.
package com.synnapps.carouselview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A paged carousel: pageCount pages, each made by the ViewListener (or an ImageView filled by the
 * ImageListener), shown in a ViewPager that moves to the next page every slideInterval ms and
 * wraps round to the first.
 */
public class CarouselView extends FrameLayout {
    public static final int DEFAULT_SLIDE_INTERVAL = 3500;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = getPageCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            schedule();
        }
    };
    private int pageCount;
    private int slideInterval = DEFAULT_SLIDE_INTERVAL;
    private ViewListener viewListener;
    private ImageListener imageListener;
    private boolean attached;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs are passed only to FrameLayout, and no carousel attributes such as pageCount
        // or slideInterval are read from them, unlike the library's CarouselView, which takes
        // these settings from XML.
        super(context, attrs, defStyleAttr);
        // Only a ViewPager is added, with no page indicator, unlike the library's CarouselView,
        // which also draws an indicator of the current page over the pages.
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagesAdapter());
    }

    public void setPageCount(int pageCount) {
        this.pageCount = Math.max(0, pageCount);
        refresh();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        refresh();
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        refresh();
    }

    /** Milliseconds between pages; 0 or less stops the automatic paging. */
    public void setSlideInterval(int slideInterval) {
        this.slideInterval = slideInterval;
        schedule();
    }

    public int getSlideInterval() {
        return slideInterval;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    public ViewPager getContainerViewPager() {
        return pager;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    private void refresh() {
        // A new adapter makes the pager rebuild every page with the current listener and count.
        pager.setAdapter(new PagesAdapter());
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (attached && slideInterval > 0 && pageCount > 1) {
            handler.postDelayed(advance, slideInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private final class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (viewListener != null || imageListener != null) ? pageCount : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = null;
            if (viewListener != null) {
                page = viewListener.setViewForPosition(position);
            }
            if (page == null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageListener != null) {
                    imageListener.setImageForPosition(position, imageView);
                }
                page = imageView;
            }
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
