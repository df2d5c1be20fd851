/*
 * Hosts an FAQ screen with three image carousels and four buttons, whose taps go to
 * FaqClickListener with kinds 0 to 3. onCreateView inflates the layout and fills the static
 * activity and prefs fields, which the apply methods read, so a view must be created before slides
 * are applied. Each apply method takes a JSON object, picks a slide array by the stored language
 * and hands it to its carousel with a listener that renders the pages. A page-view event is logged
 * when the fragment becomes visible to the user.
 */
package app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.expandlist.CarouselViewIds;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.work.progress.ApiRequest;
import app.work.progress.PreviewSlideListener;
import app.work.progress.SlideListener;

import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.prefs.AppStorage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqFragment2 extends Fragment {



    /**
     * Static, so it is shared by every instance and replaced each time a view is created. The
     * apply methods read the language from it.
     */
    public static AppStorage prefs;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Only previewCarousel is looked up in onCreateView. The header and banner apply methods skip
     * their work while their carousel is null.
     */
    public CarouselView headerCarousel, bannerCarousel, previewCarousel;
    public RelativeLayout btnMakePayment, btnTemporaryUnlock, btnSignup;

    /**
     * Seconds per slide. The apply methods multiply it by 1000, so the default of 8 gives an 8000
     * ms interval.
     */
    public int slideSeconds  =  8;

    public final int[] previewImages = {DrawableResources.hpl_1, DrawableResources.hpl_2, DrawableResources.hpl_3,
            DrawableResources.hpl_4, DrawableResources.hpl_5};
    public String previewData = "";
    public final int[] headerImages = {DrawableResources.p1, DrawableResources.p2, DrawableResources.p3,
            DrawableResources.p4, DrawableResources.p5, DrawableResources.p6};
    public String headerData = "";
    public boolean headerEnabled = true;
    public final int[] bannerImages = {DrawableResources.t1, DrawableResources.t2, DrawableResources.t3,
            DrawableResources.t4, DrawableResources.t5};
    public String bannerData = "";
    public boolean bannerEnabled = true;

    public ViewListener headerListener;
    public ViewListener bannerListener, previewListener;

    public View rootView;
    /**
     * Static copy of the host activity, used as the context for analytics logging in
     * setUserVisibleHint.
     */
    public static FragmentActivity activity;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_faqs, container, false);
        activity  = getActivity();
        prefs  = new AppStorage(activity);

        RelativeLayout loadingItems = rootView.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout back = rootView.findViewById(CarouselViewIds.btnBack);

        btnSignup = rootView.findViewById(CarouselViewIds.btnSignup);
        btnTemporaryUnlock = rootView.findViewById(CarouselViewIds.btnTemporaryUnlock);
        btnMakePayment = rootView.findViewById(CarouselViewIds.btnMakePayment);

        // Kinds 0 to 3 tell FaqClickListener which button was tapped: back, sign-up, temporary
        // unlock or make-payment.
        back.setOnClickListener(new FaqClickListener(this, 0));

        previewCarousel = rootView.findViewById(CarouselViewIds.previewImagesView);

        btnSignup.setOnClickListener(new FaqClickListener  (this, 1));

        btnTemporaryUnlock.setOnClickListener(new FaqClickListener  (this, 2));

        btnMakePayment.setOnClickListener(new FaqClickListener  (this, 3));

        return rootView;
    }

    /**
     * Fills the header carousel with the slides for the current language and sets its slide interval.
     */
    public final void applySlides(JSONObject carouselArray) throws JSONException {
        JSONArray slides = new JSONArray();
        JSONArray winner = new JSONArray();

        // Swahili slides when that is the chosen language, English otherwise
        if (carouselArray.has("kenya")) {
            // Reached only when a "kenya" key exists; otherwise slides stays empty and the
            // carousel is left untouched. The "sw" array is used only when it exists and the
            // stored language equals "sw" exactly. Otherwise "en" is read, and getJSONArray throws
            // JSONException if that key is missing, which passes to the caller.
            JSONObject obj = carouselArray.getJSONObject("kenya");
            if (obj.has("sw") && prefs.getLanguage().equals("sw")) {
                slides = obj.getJSONArray("sw");
            } else {
                slides = obj.getJSONArray("en");
            }
        }

        // The page count equals the array length, so three slides give three pages, each rendered
        // by the listener from the same array it receives.
        if (slides != null && slides.length() > 0 && headerCarousel != null) {
            headerCarousel.setSlideInterval(slideSeconds * 1000);
            headerCarousel.setPageCount(slides.length());
            headerListener = new SlideListener(this, slides, Gravity.CENTER, false);
            headerCarousel.setPageCount(slides.length());
            headerCarousel.setViewListener(headerListener);
        }
    }





    /**
     * Fills the preview carousel with the slides for the current language and sets its slide interval.
     */
    public final void applyPreviewSlides(JSONObject carouselArray) throws JSONException {
        JSONArray slides = new JSONArray();
        JSONArray winner = new JSONArray();

        // Swahili slides when that is the chosen language, English otherwise
        if (carouselArray.has("kenya")) {
            JSONObject obj = carouselArray.getJSONObject("kenya");
            if (obj.has("sw") && prefs.getLanguage().equals("sw")) {
                slides = obj.getJSONArray("sw");
            } else {
                slides = obj.getJSONArray("en");
            }
        }

        // No null check on the carousel here, so this method relies on onCreateView having
        // assigned previewCarousel first.
        if (slides != null && slides.length() > 0) {
            previewCarousel.setSlideInterval(slideSeconds * 1000);
            previewCarousel.setPageCount(slides.length());
            // ApiRequest takes the gravity first and the fragment second, the reverse order of the
            // other two listener types.
            previewListener = new ApiRequest(Gravity.CENTER,this, slides);
            previewCarousel.setPageCount(slides.length());
            previewCarousel.setViewListener(previewListener);
        }
    }


    /**
     * Fills the banner carousel with the slides for the current language and sets its slide interval.
     */
    public final void applyBannerSlides(JSONObject carouselArray) throws JSONException {
        JSONArray slides = new JSONArray();
        JSONArray winner = new JSONArray();

        // Swahili slides when that is the chosen language, English otherwise
        if (carouselArray.has("kenya")) {
            JSONObject obj = carouselArray.getJSONObject("kenya");
            if (obj.has("sw") && prefs.getLanguage().equals("sw")) {
                slides = obj.getJSONArray("sw");
            } else {
                slides = obj.getJSONArray("en");
            }
        }

        // Banner pages are rendered by PreviewSlideListener, while the preview carousel uses
        // ApiRequest.
        if (slides != null && slides.length() > 0 && bannerCarousel != null) {
            bannerCarousel.setSlideInterval(slideSeconds * 1000);
            bannerCarousel.setPageCount(slides.length());
            bannerListener = new PreviewSlideListener(this, slides, Gravity.CENTER, false);
            bannerCarousel.setPageCount(slides.length());
            bannerCarousel.setViewListener(bannerListener);
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible() requires the fragment to be added, not hidden, and its view attached and
        // visible. So the event is logged only when the hint turns true for a fragment already on
        // screen, and a hint given before the view exists logs nothing.
        if (isVisible() && isVisibleToUser) {
            // Log a page view when the fragment is visible to the user
            GeneralCommands.logEvent(activity, "view_page", "view_page");
        }
    }

}
