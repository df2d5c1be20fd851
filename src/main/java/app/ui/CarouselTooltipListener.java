/*
 * Serves FaqFragment2's sign-up help carousel in two ways. After a remote config fetch completes,
 * it reads the tooltip JSON and hands it to the fragment. When the carousel asks for a page, it
 * inflates a slide that shows the matching image. Slide images come from whatever previewImages
 * holds at the moment each page is built.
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
 * Builds carousel pages from previewImages. When the config fetch completes, it loads the
 * sign-up tooltip JSON into preview slides.
 */
public final class CarouselTooltipListener implements ViewListener, OnCompleteListener {

    public final FaqFragment2 owner;

    public CarouselTooltipListener(FaqFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task task) {
        // On a failed fetch nothing is read, the fragment's fields keep their earlier values, and
        // only a debug line is logged.
        if (task.isSuccessful()) {
            boolean boolResult = ((Boolean) task.getResult()).booleanValue();
            FaqFragment2 frag = owner;
            frag.previewData = frag.remoteConfig.getString("how_to_signup_tooltip_carousel_v2");
            frag.remoteConfig.getString("has_sign_up_help_carousel");
            String text = frag.previewData;
            // A null or empty value skips parsing, and a JSON syntax error is printed and dropped.
            // In both cases applyPreviewSlides is not called.
            if (text != null && !text.equals("")) {
                try {
                    JSONObject json = new JSONObject(frag.previewData);
                    StringBuilder sb = new StringBuilder();
                    sb.append("ZeCarousel");
                    sb.append(json.toString());
                    Log.d("ZeCarousel", sb.toString());
                    frag.applyPreviewSlides(json);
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
        int[] images = frag.previewImages;
        // A position past the end of previewImages, or a null array, leaves the inflated layout's
        // own image in place instead of throwing.
        if (images != null && images.length > position) {
            imageView.setImageResource(images[position]);
        }
        FirmaTextView mainMsg = (FirmaTextView) view.findViewById(CarouselViewIds.mainMsg);
        FirmaTextView subMsg = (FirmaTextView) view.findViewById(CarouselViewIds.subMsg);
        // Both text lines are hidden on every slide, so each page shows only its image.
        mainMsg.setVisibility(View.GONE);
        subMsg.setVisibility(View.GONE);
        return view;
    }
}
