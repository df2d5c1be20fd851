/*
 * Shows a screen of four formatted steps and four buttons, and wires each button to a click
 * listener built from this fragment and a kind number. The hosting activity is kept in a static
 * field so listeners can reach it without a fragment reference, and onDestroyView clears that
 * field again. A view_page event is logged whenever the fragment becomes visible to the user.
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

public class BeyondRepairFragment extends Fragment {
    /**
     * Shared by all instances. It is set on each onCreateView and cleared in onDestroyView only
     * while it still holds this fragment's activity.
     */
    public static FragmentActivity activity;
    public View rootView;
    public RelativeLayout chatButton;
    public RelativeLayout replacementButton;
    public RelativeLayout serviceCenterButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutResources.fragment_beyond_repair, container, false);
        activity = getActivity();
        PreferenceManager.getDefaultSharedPreferences(activity);

        RelativeLayout loadingItems = (RelativeLayout)rootView.findViewById(CarouselViewIds.loadingItems);

        TextView step1Text = (FirmaTextView)rootView.findViewById(CarouselViewIds.step1Text);
        TextView step2Text = (FirmaTextView)rootView.findViewById(CarouselViewIds.step2Text);
        TextView step3Text = (FirmaTextView)rootView.findViewById(CarouselViewIds.step3Text);
        TextView step4Text = (FirmaTextView)rootView.findViewById(CarouselViewIds.step4Text);
        // Each step text is optional in the layout. When it is present, its string resource is
        // parsed with Html.fromHtml so that markup in the resource shows as styling rather than as
        // literal tags.
        if (step1Text != null) {
            step1Text.setText(Html.fromHtml(getString(StringRes.beyond_repair_step1)));
        }

        if (step2Text != null) {
            step2Text.setText(Html.fromHtml(getString(StringRes.beyond_repair_step2)));
        }
        
        if (step3Text != null) {
            step3Text.setText(Html.fromHtml(getString(StringRes.beyond_repair_step3)));
        }
        
        if (step4Text != null) {
            step4Text.setText(Html.fromHtml(getString(StringRes.beyond_repair_step4)));
        }

        // Unlike the step texts, these four buttons get listeners without a null check, so the
        // layout must contain all of them.
        chatButton = (RelativeLayout)rootView.findViewById(CarouselViewIds.btnChatWithUs);
        replacementButton = (RelativeLayout)rootView.findViewById(CarouselViewIds.btnReplacementProcess);
        serviceCenterButton = (RelativeLayout)rootView.findViewById(CarouselViewIds.btnServiceCenter);
        RelativeLayout backButton = (RelativeLayout)rootView.findViewById(CarouselViewIds.btnBack);
        
        // The other three buttons use BeyondRepairClickListener with kinds 0 to 2, which must match
        // that class's cases.
        backButton.setOnClickListener(new androidx.appcompat.app.b_2(this, 26));

        chatButton.setOnClickListener(new BeyondRepairClickListener(this, 0));
        
        replacementButton.setOnClickListener(new BeyondRepairClickListener(this, 1));
        
        serviceCenterButton.setOnClickListener(new BeyondRepairClickListener(this, 2));

        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        // The event fires only when the hint turns true while the fragment is already added and
        // shown. A hint set before the view exists logs nothing.
        if (isVisible() && paramBoolean) {
            GeneralCommands.logEvent(getActivity(), "view_page", "view_page");
        }
    }

    @Override
    public void onDestroyView() {
        // A newer instance may already have stored a different activity. Comparing first keeps
        // this teardown from wiping that reference.
        if (activity == getActivity()) {
            activity = null;
        }
        super.onDestroyView();
    }
}
