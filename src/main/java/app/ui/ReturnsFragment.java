/*
 * Shows the returns instructions. onCreateView inflates the layout and stores the host activity in
 * a static field. It fills seven step text views from string resources parsed as HTML, then wires
 * a back button and three navigation buttons. The back button uses ActionClickListener3 with kind
 * 12. The chat, device-stolen and replacement buttons use FragmentNavClickListener with kinds 0, 1
 * and 2. setUserVisibleHint logs a page-view event when the page is shown to the user.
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

public class ReturnsFragment extends Fragment {

    public View rootView;
    public RelativeLayout chatButton, deviceStolenButton, replacementButton;

    /**
     * Static, so every instance shares it. It is set in onCreateView and read by
     * setUserVisibleHint for analytics.
     */
    public static FragmentActivity activity;

    public ReturnsFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_returns, container, false);

        activity = getActivity();
        PreferenceManager.getDefaultSharedPreferences(activity);

        RelativeLayout loadingItemsLayout = rootView.findViewById(CarouselViewIds.loadingItems);

        TextView textView1 = rootView.findViewById(CarouselViewIds.step1Text);
        TextView textView2 = rootView.findViewById(CarouselViewIds.step2Text);
        TextView textView3 = rootView.findViewById(CarouselViewIds.step3Text);
        TextView textView4 = rootView.findViewById(CarouselViewIds.step4Text);
        TextView textView5 = rootView.findViewById(CarouselViewIds.step5Text);
        TextView textView6 = rootView.findViewById(CarouselViewIds.step6Text);
        TextView textView7 = rootView.findViewById(CarouselViewIds.step7Text);

        // getString resolves each step through the fragment's resources, so the current locale
        // decides the language of the text.
        String text1 = getString(StringRes.returns_step1);
        String text2 = getString(StringRes.returns_step2);
        String text3 = getString(StringRes.returns_step3);
        String text4 = getString(StringRes.returns_step4);
        String text5 = getString(StringRes.returns_step5);
        String text6 = getString(StringRes.returns_step6);
        String text7 = getString(StringRes.returns_step7);

        // Each step view is null-checked because findViewById returns null when the layout has no
        // view with that ID, so a step missing from the layout is skipped rather than crashing.
        // Html.fromHtml turns markup in the step strings into styled text.
        if (textView1 != null) {
            textView1.setText(Html.fromHtml(text1));
        }

        if (textView2 != null) {
            textView2.setText(Html.fromHtml(text2));
        }

        if (textView3 != null) {
            textView3.setText(Html.fromHtml(text3));
        }

        if (textView4 != null) {
            textView4.setText(Html.fromHtml(text4));
        }

        if (textView5 != null) {
            textView5.setText(Html.fromHtml(text5));
        }

        if (textView6 != null) {
            textView6.setText(Html.fromHtml(text6));
        }

        if (textView7 != null) {
            textView7.setText(Html.fromHtml(text7));
        }

        chatButton = rootView.findViewById(CarouselViewIds.btnChatWithUs);
        deviceStolenButton = rootView.findViewById(CarouselViewIds.btnDeviceStolen);
        replacementButton = rootView.findViewById(CarouselViewIds.btnReplacementProcess);

        // Unlike the step views, these four buttons are used without a null check, so the layout
        // must contain all of them.
        RelativeLayout backButton = rootView.findViewById(CarouselViewIds.btnBack);
        ActionClickListener3 clickListener3 = new ActionClickListener3(this, 12);
        backButton.setOnClickListener(clickListener3);

        FragmentNavClickListener listener1 = new FragmentNavClickListener(this, 0);
        chatButton.setOnClickListener(listener1);

        FragmentNavClickListener listener2 = new FragmentNavClickListener(this, 1);
        deviceStolenButton.setOnClickListener(listener2);

        FragmentNavClickListener listener3 = new FragmentNavClickListener(this, 2);
        replacementButton.setOnClickListener(listener3);

        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs only when the fragment is already visible and is also being marked visible to the
        // user.
        if (isVisible() && isVisibleToUser) {
            GeneralCommands.logEvent(activity,"view_page", "view_page");
        }
    }
}
