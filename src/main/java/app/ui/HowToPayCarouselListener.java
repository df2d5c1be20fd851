/*
 * Serves a FaqFragment in two roles. As the remote config fetch callback, it copies the
 * "how_to_pay_tooltip_carousel" string and the "has_how_to_pay_tooltip" flag into the fragment,
 * stores the flag in preferences and passes the parsed JSON to loadHeaderSlides. As the carousel
 * view listener, it builds each page from the fragment's titleImages.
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

/**
 * HowToPayCarouselListener — OnCompleteListener + ViewListener for How-To-Pay page.
 */
public final class HowToPayCarouselListener implements ViewListener, OnCompleteListener<Boolean> {
    public final FaqFragment fragment;

    public HowToPayCarouselListener(FaqFragment f) {
        fragment = f;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed fetch is only logged, and the fragment's fields keep their previous values.
        if (task.isSuccessful()) {
            Boolean result = task.getResult();
            result.booleanValue();
            FaqFragment f = fragment;
            f.pageLanguage  = f.remoteConfig.getString("how_to_pay_tooltip_carousel");
            f.pageAutoplay  = f.remoteConfig.getBoolean("has_how_to_pay_tooltip");
            // The flag is stored even when the carousel string is empty.
            FaqFragment.prefs.setPayTooltip(f.pageAutoplay);
            // An empty or null string skips parsing. Malformed JSON is printed and leaves the
            // current slides untouched.
            if (f.pageLanguage != null && !f.pageLanguage.equals("")) {
                try {
                    JSONObject jo = new JSONObject(f.pageLanguage);
                    Log.d("ZeCarousel", "ZeCarousel" + jo.toString());
                    f.loadHeaderSlides(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d("ZeFetchFailed", "ZeFetchFailed");
        }
    }

    @Override
    public View setViewForPosition(final int position) {
        FaqFragment f = fragment;
        // Inflating with a null parent means layout parameters on the XML root are not applied.
        View customView = f.getLayoutInflater().inflate(LayoutResources.carousel_view_custom, null);
        ImageView imageView         = customView.findViewById(CarouselViewIds.imageView);
        FirmaTextView mainMsgTv    = customView.findViewById(CarouselViewIds.mainMsg);
        FirmaTextView subMsgTv     = customView.findViewById(CarouselViewIds.subMsg);
        // A position beyond titleImages leaves the image unset. Both text views are hidden, so
        // every page shows the image only.
        if (f.titleImages != null && f.titleImages.length > position)
            imageView.setImageResource(f.titleImages[position]);
        mainMsgTv.setVisibility(View.GONE);
        subMsgTv.setVisibility(View.GONE);
        return customView;
    }
}
