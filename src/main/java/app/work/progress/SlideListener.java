package app.work.progress;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.synnapps.carouselview.ViewListener;

import org.json.JSONArray;
import org.json.JSONObject;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

/**
 * Carousel pages for slides read from remote config ({"kenya":{"en":[...],"sw":[...]}}): each
 * slide is an image URL, or an object whose "image" (or "url") is one. As on the app's other
 * carousels, the per-page message views stay hidden. kind names the calling screen.
 */
public class SlideListener implements ViewListener {
    public final Fragment owner;
    public final JSONArray slides;
    public final int kind;
    public final boolean showMessages;

    public SlideListener(Fragment owner, JSONArray slides, int kind, boolean showMessages) {
        this.owner = owner;
        this.slides = slides;
        this.kind = kind;
        this.showMessages = showMessages;
    }

    @Override
    public View setViewForPosition(int position) {
        View view = owner.getLayoutInflater().inflate(LayoutResources.carousel_view_custom, null);
        ImageView imageView = view.findViewById(CarouselViewIds.imageView);
        Object slide = slides.opt(position);
        String url = slide instanceof JSONObject
                ? ((JSONObject) slide).optString("image", ((JSONObject) slide).optString("url"))
                : slide == null ? "" : slide.toString();
        if (!url.isEmpty()) {
            Glide.with(imageView).load(url).into(imageView);
        }
        view.findViewById(CarouselViewIds.mainMsg).setVisibility(View.GONE);
        view.findViewById(CarouselViewIds.subMsg).setVisibility(View.GONE);
        return view;
    }
}
