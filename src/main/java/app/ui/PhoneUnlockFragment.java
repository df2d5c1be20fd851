/*
 * Builds the phone-unlock help screen: onCreateView inflates the layout, fills four step texts
 * from HTML string resources, and wires a back button plus three action buttons. The back button
 * gets an ActionClickListener3 in mode 7, and the chat, replacement and service-centre buttons get
 * PhoneUnlockClickListener actions 0, 1 and 2, which open chat or swap in the next screen. The
 * hosting activity is kept in a static field that the view-logging hook reads.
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

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.font.FirmaTextView;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

public class PhoneUnlockFragment extends Fragment {

    /**
     * Set on each onCreateView and shared by all instances; setUserVisibleHint logs against it.
     */
    public static FragmentActivity activity;
    public View rootView;

    public RelativeLayout chatWithUsButton, replacementButton, serviceCenterButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_phone_unlock, container, false);
        activity = getActivity();
        PreferenceManager.getDefaultSharedPreferences(activity);
        RelativeLayout loadingView = rootView.findViewById(CarouselViewIds.loadingItems);

        // Each lookup is cast to FirmaTextView, so a step view of any other type throws
        // ClassCastException; a missing one returns null and is skipped below.
        TextView step1Txt = (FirmaTextView) rootView.findViewById(CarouselViewIds.step1Txt);
        TextView step2Txt = (FirmaTextView) rootView.findViewById(CarouselViewIds.step2Txt);
        TextView step3Txt = (FirmaTextView) rootView.findViewById(CarouselViewIds.step3Txt);
        TextView step4Txt = (FirmaTextView) rootView.findViewById(CarouselViewIds.step4Txt);

        // Html.fromHtml turns the markup in the step sentence into styled text, so the string
        // resources may contain tags such as bold.
        if (step1Txt != null) step1Txt.setText(Html.fromHtml(getString(StringRes.step1_sentence)));
        if (step2Txt != null) step2Txt.setText(Html.fromHtml(getString(StringRes.step2_sentence)));
        if (step3Txt != null) step3Txt.setText(Html.fromHtml(getString(StringRes.step3_sentence)));
        if (step4Txt != null) step4Txt.setText(Html.fromHtml(getString(StringRes.step4_sentence)));

        RelativeLayout btnBack = rootView.findViewById(CarouselViewIds.btnBack);
        // Mode 7 selects the back behaviour in the shared ActionClickListener3.
        btnBack.setOnClickListener(new ActionClickListener3(this, 7));

        chatWithUsButton = rootView.findViewById(CarouselViewIds.btnChatWithUs);
        replacementButton = rootView.findViewById(CarouselViewIds.btnReplacementProcess);
        serviceCenterButton = rootView.findViewById(CarouselViewIds.btnServiceCenter);

        // The action numbers must match PhoneUnlockClickListener's switch: 0 chat, 1 replacement
        // process, 2 service centre.
        chatWithUsButton.setOnClickListener(new PhoneUnlockClickListener(this, 0));
        replacementButton.setOnClickListener(new PhoneUnlockClickListener(this, 1));
        serviceCenterButton.setOnClickListener(new PhoneUnlockClickListener(this, 2));
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the view is added and shown, so the log never runs before
        // activity is set.
        if (isVisible() && isVisibleToUser) {
            GeneralCommands.logEvent(activity, "view_page", "view_page");
        }
    }
}
