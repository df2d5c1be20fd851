/*
 * Builds the recovery-process screen. It inflates the layout, fills up to seven step text views
 * with HTML-formatted strings, and wires a back button and three navigation buttons. Click
 * handling goes to ActionClickListener3 and NavigationClickListener, each given this fragment and
 * an integer code that selects the action. The host activity is stored in a static field when the
 * view is created. It is used again for the analytics call when the page becomes visible.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.font.FirmaTextView;

public class RecoveryFragment extends Fragment {

    /**
     * Static, so it holds the activity of whichever instance most recently created its view.
     */
    public static FragmentActivity activity;
    public View rootView;
    public RelativeLayout chatButton, replacementButton, serviceButton;

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle savedInstanceState) {

        rootView = li.inflate(LayoutResources.fragment_recovery_process, vg, false);

        activity = getActivity();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);

        RelativeLayout loadingitems = (RelativeLayout) rootView.findViewById(CarouselViewIds.loadingItems);

        // Each lookup is cast to FirmaTextView. An id missing from the layout gives null and is
        // skipped below, but an id bound to another view type throws ClassCastException here.
        TextView step1Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step1Text);
        TextView step2Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step2Text);
        TextView step3Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step3Text);
        TextView step4Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step4Text);
        TextView step5Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step5Text);
        TextView step6Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step6Text);
        TextView step7Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step7Text);

        if (step1Text != null) {
            // Html.fromHtml turns any HTML markup in the step string into styled text before it is
            // shown.
            step1Text.setText(Html.fromHtml(getString(StringRes.recovery_step1)));
        }
        if (step2Text != null) {
            step2Text.setText(Html.fromHtml(getString(StringRes.recovery_step2)));
        }
        if (step3Text != null) {
            step3Text.setText(Html.fromHtml(getString(StringRes.recovery_step3)));
        }
        if (step4Text != null) {
            step4Text.setText(Html.fromHtml(getString(StringRes.recovery_step4)));
        }
        if (step5Text != null) {
            step5Text.setText(Html.fromHtml(getString(StringRes.recovery_step5)));
        }
        if (step6Text != null) {
            step6Text.setText(Html.fromHtml(getString(StringRes.recovery_step6)));
        }
        if (step7Text != null) {
            step7Text.setText(Html.fromHtml(getString(StringRes.recovery_step7)));
        }

        // Unlike the step texts, the buttons are not null-checked, so each of these ids must exist
        // in the layout or the setOnClickListener calls below throw.
        chatButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnChatWithUs);
        replacementButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnReplacementProcess);
        serviceButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnServiceCenter);
        RelativeLayout backButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnBack);

        // The codes are fixed per button: 9 for back on ActionClickListener3, and 0, 1 and 2 for
        // chat, replacement and service center on NavigationClickListener.
        backButton.setOnClickListener(new ActionClickListener3(this, 9));
        chatButton.setOnClickListener(new NavigationClickListener(this, 0));
        replacementButton.setOnClickListener(new NavigationClickListener(this, 1));
        serviceButton.setOnClickListener(new NavigationClickListener(this, 2));

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs view_page only when the fragment is visible and the hint says the user can see it.
        // It relies on activity having been set by onCreateView.
        if (isVisible() && isVisibleToUser) {
            GeneralCommands.logEvent(activity, "view_page", "view_page");
        }
    }
}
