/*
 * Supplies the carousel widget with one inflated page per position, taking images from
 * HomeFragment according to kind. Kind 1 reads mobileCarouselImages and any other value reads
 * secondaryCarouselImages. Each page is inflated from carousel_view_custom through the host's
 * layoutInflater, gets its image only when the array exists and is long enough, and has both
 * message views hidden so it shows the image alone. hideMessages works on the host's own
 * mainMessage and subMessage, not on a page.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.font.FirmaTextView;

/**
 * Builds carousel pages for HomeFragment. Kind 1 draws images from mobileCarouselImages, and any
 * other kind draws from secondaryCarouselImages.
 */
public final class CarouselViewListener implements ViewListener {
    /**
     * Picks the image array; final, so one listener always serves the same carousel.
     */
    public final int kind;
    public final HomeFragment host;

    public CarouselViewListener(HomeFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public void hideMessages() {
        this.host.mainMessage.setVisibility(View.GONE);
        this.host.subMessage.setVisibility(View.GONE);
    }

    @Override
    public View setViewForPosition(int i) {
        switch (kind) {
            case 1: {
                HomeFragment total = host;
                View view = total.layoutInflater.inflate(LayoutResources.carousel_view_custom, null);
                ImageView image = (ImageView) view.findViewById(CarouselViewIds.imageView);
                // A position past the end leaves the layout's default image in place instead of
                // throwing; e.g. with 3 images, position 3 skips setImageResource.
                if (total.mobileCarouselImages != null && total.mobileCarouselImages.length > i) image.setImageResource(total.mobileCarouselImages[i]);

                View title = (FirmaTextView) view.findViewById(CarouselViewIds.mainMsg);
                View subtitle = (FirmaTextView) view.findViewById(CarouselViewIds.subMsg);
                title.setVisibility(View.GONE);
                subtitle.setVisibility(View.GONE);
                return view;
            }
            // Same page build as case 1 but from secondaryCarouselImages; kind 0, 2 or any value
            // other than 1 lands here.
            default: {
                HomeFragment total = host;
                View view = total.layoutInflater.inflate(LayoutResources.carousel_view_custom, null);
                ImageView image = (ImageView) view.findViewById(CarouselViewIds.imageView);
                if (total.secondaryCarouselImages != null && total.secondaryCarouselImages.length > i) image.setImageResource(total.secondaryCarouselImages[i]);

                View title = (FirmaTextView) view.findViewById(CarouselViewIds.mainMsg);
                View subtitle = (FirmaTextView) view.findViewById(CarouselViewIds.subMsg);
                title.setVisibility(View.GONE);
                subtitle.setVisibility(View.GONE);
                return view;
            }
        }
    }
}
