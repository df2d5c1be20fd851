/*
 * Shows the loan-complete screen, hands its home button to ActionClickListener3, and logs a
 * page-view event when the fragment becomes visible. The host activity is kept in a static field
 * that onCreateView sets and onDestroy clears.
 */
package app.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LoanCompleteActivity;

public class LoanCompleteFragment extends Fragment {
    public View rootView;
    public RelativeLayout btnHome;
    /**
     * Static, so it outlives any one fragment instance; setUserVisibleHint reads it for the
     * analytics call.
     */
    public static LoanCompleteActivity activity;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                LayoutResources.fragment_loan_complete, container, false);
        activity = (LoanCompleteActivity) getActivity();
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        RelativeLayout loadingContent = rootView.findViewById(CarouselViewIds.loadingItems);

        btnHome = rootView.findViewById(CarouselViewIds.btnHome);
        ImageView adCard = rootView.findViewById(CarouselViewIds.adCard);
        btnHome.setOnClickListener(new ActionClickListener3(this, 1));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points at this fragment's activity, so destroying an older
        // instance does not wipe the one a newer instance stored.
        if (activity == getActivity()) {
            activity = null;
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        // isVisible() is false before the fragment is added or while it is hidden, so a hint that
        // arrives early, when activity may still be unset, logs nothing.
        if (this.isVisible()) {
            // we check that the fragment is became visible
            if (isFragmentVisible_) {
                GeneralCommands.trackEvent(activity, "view_page", "view_page");
            }
        }
    }
}
