/*
 * Builds the feedback form: five reason check boxes, a comment box, a submit button and a loading
 * overlay, all looked up from the inflated layout in onCreateView. Each check box gets a
 * ReasonCheckedListener with its own index from 0 to 4, and the submit button gets an
 * ActionClickListener3 in mode 0; these listeners receive this fragment and can reach its public
 * fields. The hosting activity and its application context are kept in static fields, which
 * FeedbackToastCallback and GifLoadCallback read to show their toasts.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.weldaren.app.FeedbackActivity;
import com.weldaren.app.GeneralCommands;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

public class FeedbackFragment extends Fragment {
    public View rootView;
    /**
     * Set on each onCreateView; FeedbackToastCallback mode 0 builds its thank-you toast from it,
     * so it stays null until a view has been created.
     */
    public static Context appContext;
    public static FeedbackActivity activity;
    public RelativeLayout submitButton;
    public EditText commentEdit;
    /**
     * Defaults to "payment" before any reason box is touched.
     */
    public String category = "payment";
    public CheckBox paymentCheck, accountDetailsCheck, otherCheck, transactionsCheck, userExperienceCheck;
    public RelativeLayout loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_feedback, container, false);
        // The cast requires the host to be a FeedbackActivity; any other host throws
        // ClassCastException here.
        activity = (FeedbackActivity) getActivity();
        appContext = activity.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(appContext);
        loadingView = rootView.findViewById(CarouselViewIds.loadingItems);
        paymentCheck = rootView.findViewById(CarouselViewIds.rdPayment);
        accountDetailsCheck = rootView.findViewById(CarouselViewIds.rdAccountDetails);
        otherCheck = rootView.findViewById(CarouselViewIds.rdOther);
        transactionsCheck = rootView.findViewById(CarouselViewIds.rdTransactions);
        userExperienceCheck = rootView.findViewById(CarouselViewIds.rdUserExperience);
        submitButton = rootView.findViewById(CarouselViewIds.btnSubmit);
        commentEdit = rootView.findViewById(CarouselViewIds.commentEditText);

        // The second argument tags each box with an index in the order payment 0, account details
        // 1, other 2, transactions 3, user experience 4; it is the only thing that tells the five
        // listeners apart.
        paymentCheck.setOnCheckedChangeListener(new ReasonCheckedListener(this, 0));
        accountDetailsCheck.setOnCheckedChangeListener(new ReasonCheckedListener(this, 1));
        otherCheck.setOnCheckedChangeListener(new ReasonCheckedListener(this, 2));
        transactionsCheck.setOnCheckedChangeListener(new ReasonCheckedListener(this, 3));
        userExperienceCheck.setOnCheckedChangeListener(new ReasonCheckedListener(this, 4));

        submitButton.setOnClickListener(new ActionClickListener3(this, 0));

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the view is added and shown, so the event fires only after
        // onCreateView has set activity.
        if (isVisible() && isVisibleToUser) {
            GeneralCommands.logEvent(activity, "view_page", "view_page");
        }
    }
}
