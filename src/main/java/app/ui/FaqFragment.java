/*
 * Builds the FAQ screen. onCreateView inflates the layout, stores the host FAQsActivity and a new
 * AppStorage in static fields, and wires the back button and three dialog buttons. Each
 * load*Slides method takes a JSON object keyed by country, picks the Kenya slide list in Swahili
 * or English from the stored language, and hands it to a carousel through a view listener using
 * the shared slide interval. Those methods read the static prefs, so onCreateView must run first.
 * Header and title loads also do nothing while their carousel fields are null.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.FAQsActivity;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.prefs.AppStorage;

import app.expandlist.ActionClickListener2;
import app.expandlist.CarouselViewIds;
import app.expandlist.DrawableResources;
import app.expandlist.LayoutResources;
import app.work.progress.ApiRequest;
import app.work.progress.PageViewListener;
import app.work.progress.SlideViewListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqFragment extends Fragment {
  /**
   * Given in seconds and multiplied by 1000 for the carousels, so the default 8 gives an 8000 ms
   * interval.
   */
  public int slideSeconds = 8;
  public FirebaseRemoteConfig remoteConfig;
  public CarouselView headerCarousel;
  public final int[] headerImages = {DrawableResources.hp_1, DrawableResources.hp_2, DrawableResources.hp_3, DrawableResources.hp_4, DrawableResources.hp_5};
  public String headerLanguage = "";
  public ViewListener headerListener;
  public CarouselView titleCarousel;
  public final int[] pageImages = {DrawableResources.p1, DrawableResources.p2, DrawableResources.p3, DrawableResources.p4, DrawableResources.p5, DrawableResources.p6};
  public String pageLanguage = "";
  public boolean pageAutoplay = true;
  public CarouselView previewCarousel;
  public ViewListener previewListener;
  public final int[] titleImages = {DrawableResources.t1, DrawableResources.t2, DrawableResources.t3, DrawableResources.t4, DrawableResources.t5};
  public String titleLanguage = "";
  public boolean titleAutoplay = true;
  public RelativeLayout signupButton;
  public RelativeLayout temporaryUnlockButton;
  public RelativeLayout makePaymentButton;
  public ViewListener titleListener;
  /**
   * Static, so all instances share it, and each onCreateView replaces it with storage on the
   * application context.
   */
  public static AppStorage prefs;
  public View rootView;
  public static FAQsActivity activity;

  @Override
  public final View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutResources.fragment_faqs, container, false);
    // The cast requires the host to be a FAQsActivity. Any other host throws ClassCastException
    // here.
    activity = ((FAQsActivity) getActivity());
    Context context = activity.getApplicationContext();
    prefs = new AppStorage(context);
    RelativeLayout loadingLayout = rootView.findViewById(CarouselViewIds.loadingItems);

    signupButton = rootView.findViewById(CarouselViewIds.btnSignup);
    temporaryUnlockButton = rootView.findViewById(CarouselViewIds.btnTemporaryUnlock);
    makePaymentButton = rootView.findViewById(CarouselViewIds.btnMakePayment);
    previewCarousel = rootView.findViewById(CarouselViewIds.previewImagesView);

    RelativeLayout goLiveButton = rootView.findViewById(CarouselViewIds.btnBack);

    goLiveButton.setOnClickListener(new ActionClickListener2(2));
    // The three buttons share one listener class and are told apart by the index 0, 1 or 2. Each
    // listener also gets this fragment.
    signupButton.setOnClickListener(new CarouselDialogClickListener(this, 0));
    temporaryUnlockButton.setOnClickListener(new CarouselDialogClickListener(this, 1));
    makePaymentButton.setOnClickListener(new CarouselDialogClickListener(this, 2));

    return rootView;
  }

  public final void loadHeaderSlides(JSONObject headerObject) throws JSONException {
    JSONArray languages = new JSONArray();
    JSONArray slideLinks = new JSONArray();

    // Without a "kenya" key, slideLinks stays empty and the carousel below is left unchanged.
    if(headerObject.has("kenya")) {
      JSONObject kenya = headerObject.getJSONObject("kenya");
      // Swahili is chosen only when both the key exists and the stored language is "sw". With
      // language "sw" but no "sw" array, the English list is used. A missing "en" array throws
      // JSONException to the caller.
      if(kenya.has("sw") && prefs.getLanguage().equals("sw")) {
        slideLinks = kenya.getJSONArray("sw");
      }

      else {
        slideLinks = kenya.getJSONArray("en");
      }
    }
    // Both an empty list and a null carousel skip setup, so the page count is never set to zero.
    if(slideLinks.length() > 0 && headerCarousel != null) {
      headerCarousel.setSlideInterval(slideSeconds * 1000);
      headerCarousel.setPageCount(slideLinks.length());
      headerListener = new PageViewListener(this, slideLinks, 16, false);
      headerCarousel.setPageCount(slideLinks.length());
      headerCarousel.setViewListener(headerListener);
    }
  }

  public final void loadTitleSlides(JSONObject titleObject) throws JSONException {
    JSONArray languages = new JSONArray();
    JSONArray slideLinks = new JSONArray();

    if(titleObject.has("kenya")) {
      JSONObject kenya = titleObject.getJSONObject("kenya");
      if(kenya.has("sw") && prefs.getLanguage().equals("sw")) {
        slideLinks = kenya.getJSONArray("sw");
      }

      else {
        slideLinks = kenya.getJSONArray("en");
      }
    }

    // The same rule applies as for the header: the carousel needs at least one slide and a
    // non-null field.
    if(slideLinks.length() > 0 && titleCarousel != null) {
      titleCarousel.setSlideInterval(slideSeconds * 1000);
      titleCarousel.setPageCount(slideLinks.length());
      titleListener = new SlideViewListener(this, slideLinks, 16, false);
      titleCarousel.setPageCount(slideLinks.length());
      titleCarousel.setViewListener(titleListener);
    }
  }

  public final void loadPreviewSlides(JSONObject previewObject) throws JSONException {
    JSONArray languages = new JSONArray();
    JSONArray slideLinks = new JSONArray();

    if(previewObject.has("kenya")) {
      JSONObject kenya = previewObject.getJSONObject("kenya");
      if(kenya.has("sw") && prefs.getLanguage().equals("sw")) {
        slideLinks = kenya.getJSONArray("sw");
      }

      else {
        slideLinks = kenya.getJSONArray("en");
      }
    }

    // Unlike the other two loads, there is no null check on previewCarousel. It is set only in
    // onCreateView, so this must run after the view is created.
    if(slideLinks.length() > 0) {
      previewCarousel.setSlideInterval(slideSeconds * 1000);
      previewCarousel.setPageCount(slideLinks.length());
      previewListener = new ApiRequest(16, this, slideLinks);
      previewCarousel.setPageCount(slideLinks.length());
      previewCarousel.setViewListener(previewListener);
    }
  }

  @Override
  public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // isVisible() requires the fragment to be added and shown, so a visibility hint on a hidden or
    // detached fragment logs nothing.
    if (isVisible() && isVisibleToUser) {
      GeneralCommands.logEvent(activity, "view_page", "view_page");
    }
  }

}
