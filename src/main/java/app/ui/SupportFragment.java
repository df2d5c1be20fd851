package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldaren.app.GeneralCommands;

import app.expandlist.StringRes;

/**
 * The Support tab of MainActivity (also reached from the drawer's Resources item): the support
 * hub. Each button is a SupportHubClickListener kind: 0 chat, 2 phone unlock, 3 device stolen,
 * 4 replacement, 5 returns, 6 recovery, 7 service centre, 8 prepayment, 9 FAQs; the pages open
 * over the tabs in MainActivity's main_fragment. The buttons carry the tags
 * "support_hub_<kind>". No layout of the first commit holds these buttons (fragment_resources is
 * pinned but was never written), so the list is built here.
 */
public class SupportFragment extends Fragment {
    static final String[] LABELS = {"Chat with us", null, "Phone unlock", "Device stolen",
            "Replacement process", "Returns", "Recovery process", "Service centres",
            "Prepayment process", "FAQs"};

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(0xFFFFFFFF);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(32, 32, 32, 32);
        TextView title = new TextView(context);
        title.setText(getString(StringRes.support));
        title.setTextSize(20);
        list.addView(title);
        for (int kind = 0; kind < LABELS.length; kind++) {
            if (LABELS[kind] == null) {
                continue;
            }
            Button button = new Button(context);
            button.setText(LABELS[kind]);
            button.setTag("support_hub_" + kind);
            button.setOnClickListener(new SupportHubClickListener(this, kind));
            list.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scroll.addView(list);
        rootView = scroll;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
            GeneralCommands.logEvent(getActivity(), "view_page", "view_page");
        }
    }
}
