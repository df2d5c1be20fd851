/*
 * Builds its view in code: a scroll view holding a vertical list, with one text row for each
 * stored asset that has a loan agreement. Each row keeps its loan number as its tag. A tap reads
 * the tag back and passes it to a new LoanFlowController, which is bound to the activity's loading
 * block.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.weldaren.app.Common;
import com.weldaren.app.DocumentsActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.prefs.AppStorage;

import java.util.ArrayList;

import app.api.handlers.LoanFlowController;
import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;

/**
 * The documents list of DocumentsActivity: one row per stored loan that has a loan agreement.
 * Tapping a row downloads the agreement (LoanFlowController.downloadLoanAgreement), which opens it
 * in ViewPDFActivity; the activity's loading block shows progress and errors.
 */
public class DownloadsFragment extends Fragment {
    /**
     * Static, so openAgreement can reach it from row clicks; it is replaced on every onCreateView.
     */
    public static DocumentsActivity activity;
    public LinearLayout documentList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (DocumentsActivity) getActivity();
        // Uses the shared Common.prefsHelper when it exists, and otherwise a new AppStorage on the
        // application context.
        AppStorage prefs = Common.prefsHelper != null ? Common.prefsHelper : new AppStorage(activity.getApplicationContext());
        ScrollView scrollView = new ScrollView(activity);
        documentList = new LinearLayout(activity);
        documentList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(documentList);
        // 16dp turned into pixels and rounded, used on all four sides of each row.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        ArrayList assets = prefs.getAssetObjects();
        // A null list counts as empty, so the screen shows no rows instead of failing.
        if (assets == null) {
            assets = new ArrayList();
        }
        for (Object item : assets) {
            AssetObject asset = (AssetObject) item;
            if (!asset.hasLoanAgreement()) {
                continue;
            }
            FirmaTextView row = new FirmaTextView(activity);
            row.setText(activity.getResources().getString(StringRes.viewdocument) + " - " + asset.getLoanNumber());
            row.setPadding(padding, padding, padding, padding);
            // The loan number kept in the tag is read back when the row is clicked, so the click
            // lambda does not need to capture the asset.
            row.setTag(asset.getLoanNumber());
            row.setOnClickListener(v -> openAgreement((String) v.getTag()));
            documentList.addView(row);
        }
        return scrollView;
    }

    public final void openAgreement(String loanNumber) {
        // A new controller for each tap; bindViews runs before the download so the controller has
        // the views where it reports progress and errors.
        LoanFlowController presenter = new LoanFlowController();
        presenter.bindViews(activity, activity.findViewById(CarouselViewIds.loadingItems));
        presenter.downloadLoanAgreement(loanNumber, true, false);
    }
}
