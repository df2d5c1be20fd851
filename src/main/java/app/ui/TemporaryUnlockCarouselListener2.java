/*
 * Serves FaqFragment2's temporary-unlock help carousel. After a remote config fetch, it reads the
 * carousel JSON and an on/off flag, saves the flag in prefs and passes the parsed JSON to the
 * fragment. When the carousel asks for a page, it inflates a slide showing the matching entry of
 * bannerImages.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.font.FirmaTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same pattern for the temporary-unlock tooltip, using bannerData and bannerImages.
 */
public final class TemporaryUnlockCarouselListener2 implements ViewListener, OnCompleteListener {

    public final FaqFragment2 owner;

    public TemporaryUnlockCarouselListener2(FaqFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task task) {
        // On a failed fetch nothing is read or saved, and only a debug line is logged.
        if (task.isSuccessful()) {
            boolean boolResult = ((Boolean) task.getResult()).booleanValue();
            FaqFragment2 frag = owner;
            frag.bannerData = frag.remoteConfig.getString("how_to_temporary_unlock_tooltip_carousel");
            frag.bannerEnabled = frag.remoteConfig.getBoolean("has_how_to_temporary_unlock_tooltip");
            // The flag is saved before the JSON is checked, so it is stored even when the carousel
            // text is empty or fails to parse.
            FaqFragment2.prefs.setTemporaryUnlockTooltip(frag.bannerEnabled);
            String text = frag.bannerData;
            // Null or empty text skips parsing, and a JSON syntax error is printed and dropped, so
            // applyBannerSlides runs only with a parsed object.
            if (text != null && !text.equals("")) {
                try {
                    JSONObject json = new JSONObject(frag.bannerData);
                    StringBuilder sb = new StringBuilder();
                    sb.append("ZeCarousel");
                    sb.append(json.toString());
                    Log.d("ZeCarousel", sb.toString());
                    frag.applyBannerSlides(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d("ZeFetchFailed", "ZeFetchFailed");
        }
    }

    @Override
    public View setViewForPosition(int position) {
        FaqFragment2 frag = owner;
        View view = frag.getLayoutInflater().inflate(LayoutResources.carousel_view_custom, null);
        ImageView imageView = (ImageView) view.findViewById(CarouselViewIds.imageView);
        int[] images = frag.bannerImages;
        // An out-of-range position or a null array keeps the layout's own image, and both text
        // lines are hidden on every slide.
        if (images != null && images.length > position) {
            imageView.setImageResource(images[position]);
        }
        FirmaTextView mainMsg = (FirmaTextView) view.findViewById(CarouselViewIds.mainMsg);
        FirmaTextView subMsg = (FirmaTextView) view.findViewById(CarouselViewIds.subMsg);
        mainMsg.setVisibility(View.GONE);
        subMsg.setVisibility(View.GONE);
        return view;
    }
}
