/*
 * Serves two roles for the FAQ screen. As a task listener, it runs when a remote-config fetch
 * completes: it reads the carousel JSON and the tooltip flag, saves the flag in preferences, and
 * passes non-empty parsed JSON to the fragment's applySlides. As a carousel view source, it
 * inflates one slide per position. Each slide shows the fragment's image for that position when
 * one exists, and both text lines are hidden.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.font.FirmaTextView;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import org.json.JSONException;
import org.json.JSONObject;

public final class HowToPayCarouselListener2 implements ViewListener, OnCompleteListener {
    public final FaqFragment2 fragment;

    public HowToPayCarouselListener2(FaqFragment2 faqFragment2) {
        this.fragment = faqFragment2;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            boolean updated = (Boolean) task.getResult();
            FaqFragment2 fragment = this.fragment;
            fragment.headerData = fragment.remoteConfig.getString("how_to_pay_tooltip_carousel");
            fragment.headerEnabled = fragment.remoteConfig.getBoolean("has_how_to_pay_tooltip");
            // The flag is saved even when the carousel text is empty or fails to parse.
            FaqFragment2.prefs.setPayTooltip(fragment.headerEnabled);
            String str1 = fragment.headerData;
            // Null or empty carousel text skips parsing; malformed JSON is printed and applySlides
            // is not called.
            if (str1 != null && !str1.equals("")) {
                try {
                    JSONObject promoResponse = new JSONObject(fragment.headerData);
                    Log.d("ZeCarousel", "ZeCarousel" + promoResponse.toString());
                    fragment.applySlides(promoResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A failed fetch changes neither the fragment fields nor the saved flag.
            Log.d("ZeFetchFailed", "ZeFetchFailed");
        }
    }

    @Override
    public View setViewForPosition(int position) {
        FaqFragment2 fragment = this.fragment;
        View customView = fragment.getLayoutInflater().inflate(LayoutResources.carousel_view_custom, null);
        ImageView fullImageView = customView.findViewById(CarouselViewIds.imageView);
        // A null array or a position past its end leaves the layout's default image; for example,
        // position 3 with three images.
        if (fragment.headerImages != null && fragment.headerImages.length > position) {
            fullImageView.setImageResource(fragment.headerImages[position]);
        }
        FirmaTextView txtVie_mainMsg = customView.findViewById(CarouselViewIds.mainMsg);
        FirmaTextView txtVie_subMsg = customView.findViewById(CarouselViewIds.subMsg);
        // Both text views are hidden, so a slide shows only its image.
        txtVie_mainMsg.setVisibility(View.GONE);
        txtVie_subMsg.setVisibility(View.GONE);
        return customView;
    }
}
