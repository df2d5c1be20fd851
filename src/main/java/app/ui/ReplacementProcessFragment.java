/*
 * Shows the replacement-process guide: seven step texts filled from HTML string resources, a back
 * button, and buttons for chat, device stolen and phone unlock. The three buttons go to
 * SupportNavigationListener with codes 0, 1 and 2, and the back button to ActionClickListener3
 * with code 10, each given this fragment. The host activity is kept in a static field that
 * setUserVisibleHint reads for event logging.
 */
package app.ui;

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

public class ReplacementProcessFragment extends Fragment {
    public static FragmentActivity activity;
    public View rootView;
    
    // Button declarations
    public RelativeLayout chatButton;
    public RelativeLayout deviceStolenButton;
    public RelativeLayout phoneUnlockButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(LayoutResources.fragment_replacement_process, container, false);
        activity = getActivity();

        PreferenceManager.getDefaultSharedPreferences(activity);

        // Find views by ID
        final RelativeLayout loadingContainer = (RelativeLayout) rootView.findViewById(CarouselViewIds.loadingItems);
        // A step view missing from the layout is skipped rather than throwing, so the layout may
        // hold fewer than seven step texts.
        TextView step1Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step1Text);
        TextView step2Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step2Text);
        TextView step3Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step3Text);
        TextView step4Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step4Text);
        TextView step5Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step5Text);
        TextView step6Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step6Text);
        TextView step7Text = (FirmaTextView) rootView.findViewById(CarouselViewIds.step7Text);
        
        // Check for null before setting HTML text
        if (step1Text != null) {
            // Markup inside each step resource is rendered as styled text instead of shown as raw
            // tags.
            step1Text.setText(Html.fromHtml(getString(StringRes.replacement_step1)));
        }
        if (step2Text != null) {
            step2Text.setText(Html.fromHtml(getString(StringRes.replacement_step2)));
        }
        if (step3Text != null) {
            step3Text.setText(Html.fromHtml(getString(StringRes.replacement_step3)));
        }
        if (step4Text != null) {
            step4Text.setText(Html.fromHtml(getString(StringRes.replacement_step4)));
        }
        if (step5Text != null) {
            step5Text.setText(Html.fromHtml(getString(StringRes.replacement_step5)));
        }
        if (step6Text != null) {
            step6Text.setText(Html.fromHtml(getString(StringRes.replacement_step6)));
        }
        if (step7Text != null) {
            step7Text.setText(Html.fromHtml(getString(StringRes.replacement_step7)));
        }

        // Initialize button references
        chatButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnChatWithUs);
        deviceStolenButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnDeviceStolen);
        phoneUnlockButton = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnPhoneUnlock);

        // Setup back button
        final RelativeLayout btnBack = (RelativeLayout) rootView.findViewById(CarouselViewIds.btnBack);
        // The back button gets this fragment and code 10, so that listener can act on it.
        btnBack.setOnClickListener(new ActionClickListener3(this, 10));
        // Setup button click listeners
        chatButton.setOnClickListener(new SupportNavigationListener(this, 0));
        deviceStolenButton.setOnClickListener(new SupportNavigationListener(this, 1));
        phoneUnlockButton.setOnClickListener(new SupportNavigationListener(this, 2));

        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible keeps the event from being logged when the hint arrives before the fragment is
        // shown.
        if (isVisible() && isVisibleToUser)
            GeneralCommands.logEvent(activity, "view_page", "view_page");

    }

}
