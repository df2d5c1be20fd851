/*
 * Shows the host activity's terms text as formatted HTML, with accept and decline buttons and a
 * language tab control. onCreateView stores the host, its application context and a new AppStorage
 * in static fields shared by all instances. It then wires the tabs to LanguageTabListener and the
 * buttons to ActionClickListener2 with kinds 17 and 18.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.expandlist.ActionClickListener2;
import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import androidx.core.text.HtmlCompat;

import com.weldaren.app.TermsActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.view.UITabs;

public class TermsFragment extends Fragment {


    public View rootView;


    public Spanned termsSpanned;
    /**
     * Language tab group; its checked-change events go to LanguageTabListener.
     */
    public UITabs  chooseTabs;

    public RelativeLayout btnAccept, btnDecline;

    public FirmaTextView  termsContent, termsTitle, declineText, acceptText;

    /**
     * Static, so whichever instance created its view last sets the value that all instances see.
     */
    public static TermsActivity termsActivity;
    public static AppStorage prefs;
    public static Context appContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_terms, container, false);
        // The cast requires the host to be a TermsActivity, and any other host throws
        // ClassCastException here. The host's termsText must be set before this view is created.
        termsActivity  = (TermsActivity) getActivity();
        appContext  = termsActivity.getApplicationContext();
        prefs = new AppStorage(appContext);

        RelativeLayout loadingItems = rootView.findViewById(CarouselViewIds.loadingItems);

        termsContent = rootView.findViewById(CarouselViewIds.termsContent);
        termsTitle = rootView.findViewById(CarouselViewIds.termsTitle);

        declineText = rootView.findViewById(CarouselViewIds.declineText);
        acceptText = rootView.findViewById(CarouselViewIds.acceptText);
        btnAccept = rootView.findViewById(CarouselViewIds.btnAccept);
        btnDecline = rootView.findViewById(CarouselViewIds.btnDecline);

        chooseTabs = rootView.findViewById(CarouselViewIds.chooseTabs);

        // Compact mode separates block-level HTML elements with single line breaks rather than
        // blank lines.
        termsSpanned = HtmlCompat.fromHtml(termsActivity.termsText, Html.FROM_HTML_MODE_COMPACT);

        termsContent.setText(termsSpanned);

        // The tab listener receives this fragment, so it can reach the views assigned above.
        chooseTabs.setOnCheckedChangeListener(new LanguageTabListener(this));
        btnAccept.setOnClickListener(new ActionClickListener2(17));

        btnDecline.setOnClickListener(new ActionClickListener2(18));


        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isVisible();
    }

}
