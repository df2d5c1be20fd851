/*
 * Shows the service-center instructions. Five step text views are filled from HTML string
 * resources, and the back, chat and beyond-repair buttons get click listeners that hold this
 * fragment. A page view is logged when the fragment becomes visible to the user. That logging uses
 * the activity stored in a static field by onCreateView, so onCreateView must have run first.
 */
package app.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.font.FirmaTextView;

public class ServiceCenterFragment extends Fragment {
  /**
   * Static and shared by all instances. The latest onCreateView overwrites it, and
   * setUserVisibleHint logs through it.
   */
  public static FragmentActivity activity;
  public View rootView;
  public RelativeLayout chatWithUsButton;
  public RelativeLayout beyondRepairButton;


  @Override
  public final View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutResources.fragment_service_center,
        container, false);
    activity = getActivity();
    PreferenceManager.getDefaultSharedPreferences(activity);

    RelativeLayout loadingLayout = rootView.findViewById(CarouselViewIds.loadingItems);

    FirmaTextView step1Text = rootView.findViewById(CarouselViewIds.step1Text);
    FirmaTextView step2Text = rootView.findViewById(CarouselViewIds.step2Text);
    FirmaTextView step3Text = rootView.findViewById(CarouselViewIds.step3Text);

    // Each step view is optional: an id absent from the layout is skipped. Html.fromHtml turns the
    // markup in the resource into styled text.
    if (step1Text != null) {
      step1Text.setText(Html.fromHtml(getString(StringRes.service_center_step1)));
    }
    if (step2Text != null) {
      step2Text.setText(Html.fromHtml(getString(StringRes.service_center_step2)));
    }
    if (step3Text != null) {
      step3Text.setText(Html.fromHtml(getString(StringRes.service_center_step3)));
    }

    FirmaTextView step4Text = rootView.findViewById(CarouselViewIds.step4Text);
    FirmaTextView step5Text = rootView.findViewById(CarouselViewIds.step5Text);

    if (step4Text != null) {
      step4Text.setText(Html.fromHtml(getString(StringRes.service_center_step4)));
    }
    if (step5Text != null) {
      step5Text.setText(Html.fromHtml(getString(StringRes.service_center_step5)));
    }

    chatWithUsButton = rootView.findViewById(CarouselViewIds.btnChatWithUs);
    beyondRepairButton = rootView.findViewById(CarouselViewIds.btnBeyondrepair);

    // Unlike the step texts, these three views must exist, since a missing id makes
    // setOnClickListener throw NullPointerException.
    RelativeLayout backLayout = rootView.findViewById(CarouselViewIds.btnBack);
    backLayout.setOnClickListener(new ActionClickListener3(this,14));
    // Both buttons use SupportClickListener and are told apart by the index 0 or 1.
    chatWithUsButton.setOnClickListener(new SupportClickListener(this, 0));
    beyondRepairButton.setOnClickListener(new SupportClickListener(this, 1));

    return rootView;
  }

  @Override
  public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Logging needs the fragment to be both shown and marked visible to the user, so a hint that
    // arrives before the fragment is added logs nothing.
    if (isVisible() && isVisibleToUser) {
       GeneralCommands.logEvent(activity, "view_page", "view_page");
    }
  }
}
