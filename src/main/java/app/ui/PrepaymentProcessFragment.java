/*
 * Builds a static information screen about prepayment. It inflates the layout and fills up to nine
 * step text views with HTML-formatted string resources. It then wires a back button and three
 * action buttons to click listeners. The hosting activity is stored in a static field, which
 * setUserVisibleHint later uses to log a page view.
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

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.font.FirmaTextView;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;

public class PrepaymentProcessFragment extends Fragment {
    /**
     * Static, so all instances share it. It is overwritten on each onCreateView and stays null
     * until the first one runs.
     */
    public static FragmentActivity activity;
    public RelativeLayout btnChatWithUs;
    public RelativeLayout btnReplacementProcess;
    public RelativeLayout btnServiceCenter;
    /**
     * Held so later lookups in onCreateView search only this fragment's inflated tree.
     */
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the fragment framework, not this call, adds the view to the
        // container.
        View inflate = layoutInflater.inflate(LayoutResources.fragment_prepayment_process, viewGroup, false);
        this.rootView = inflate;
        activity = getActivity();
        PreferenceManager.getDefaultSharedPreferences(activity);
        RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(CarouselViewIds.loadingItems);
        FirmaTextView firmaTextView = (FirmaTextView) this.rootView.findViewById(CarouselViewIds.step1Text);
        FirmaTextView firmaTextView2 = (FirmaTextView) this.rootView.findViewById(CarouselViewIds.step2Text);
        FirmaTextView firmaTextView3 = (FirmaTextView) this.rootView.findViewById(CarouselViewIds.step3Text);
        FirmaTextView firmaTextView4 = (FirmaTextView) this.rootView.findViewById(CarouselViewIds.step4Text);
        FirmaTextView firmaTextView5 = (FirmaTextView) this.rootView.findViewById(CarouselViewIds.step5Text);
        FirmaTextView firmaTextView6 = (FirmaTextView) this.rootView.findViewById(CarouselViewIds.step6Text);
        FirmaTextView firmaTextView7 = (FirmaTextView) this.rootView.findViewById(CarouselViewIds.step7Text);
        FirmaTextView firmaTextView8 = (FirmaTextView) this.rootView.findViewById(CarouselViewIds.step8Text);
        FirmaTextView firmaTextView9 = (FirmaTextView) this.rootView.findViewById(CarouselViewIds.step9Text);
        // Each step view is null-checked, so a layout that lacks one of them just skips that text.
        if (firmaTextView != null) {
            // Html.fromHtml turns markup in the resource string into styled text, so the strings
            // may contain tags.
            firmaTextView.setText(Html.fromHtml(getString(StringRes.loan_prepayment_description)));
        }
        if (firmaTextView2 != null) {
            firmaTextView2.setText(Html.fromHtml(getString(StringRes.prepayment_amount_note)));
        }
        if (firmaTextView3 != null) {
            firmaTextView3.setText(Html.fromHtml(getString(StringRes.remaining_loan_balance)));
        }
        if (firmaTextView4 != null) {
            firmaTextView4.setText(Html.fromHtml(getString(StringRes.any_unpaid_interest)));
        }
        if (firmaTextView5 != null) {
            firmaTextView5.setText(Html.fromHtml(getString(StringRes.any_overdue_charges_if_applicable)));
        }
        if (firmaTextView6 != null) {
            firmaTextView6.setText(Html.fromHtml(getString(StringRes.account_status_notice)));
        }
        if (firmaTextView7 != null) {
            firmaTextView7.setText(Html.fromHtml(getString(StringRes.exact_amount_info)));
        }
        if (firmaTextView8 != null) {
            firmaTextView8.setText(Html.fromHtml(getString(StringRes.watu_contact_info)));
        }
        if (firmaTextView9 != null) {
            firmaTextView9.setText(Html.fromHtml(getString(StringRes.visit_watu_branch)));
        }
        // Unlike the step views, the buttons below are used without null checks. A layout missing
        // any of them fails with a NullPointerException when its listener is set.
        this.btnChatWithUs = (RelativeLayout) this.rootView.findViewById(CarouselViewIds.btnChatWithUs);
        this.btnReplacementProcess = (RelativeLayout) this.rootView.findViewById(CarouselViewIds.btnReplacementProcess);
        this.btnServiceCenter = (RelativeLayout) this.rootView.findViewById(CarouselViewIds.btnServiceCenter);
        ((RelativeLayout) this.rootView.findViewById(CarouselViewIds.btnBack)).setOnClickListener(new ActionClickListener3(this, 8));
        // RecoveryClickListener gets codes 0, 1 and 2 to tell the chat, replacement-process and
        // service-centre buttons apart.
        this.btnChatWithUs.setOnClickListener(new RecoveryClickListener(this, 0));
        this.btnReplacementProcess.setOnClickListener(new RecoveryClickListener(this, 1));
        this.btnServiceCenter.setOnClickListener(new RecoveryClickListener(this, 2));
        return this.rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // isVisible() needs the fragment to be added, attached and not hidden. Combined with the
        // hint, the page view is logged only when the fragment is both on screen and marked
        // visible to the user.
        if (isVisible() && z) {
            // Uses the static activity, so this depends on an earlier onCreateView having set it.
            GeneralCommands.logEvent(activity, "view_page", "view_page");
        }
    }
}
