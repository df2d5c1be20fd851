/*
 * Fragment that inflates the fragment_open layout and returns it as its view, keeping it in
 * rootView. Its host must be an OpenActivity, because onCreateView casts getActivity() to that
 * type before reading the default preferences.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.expandlist.LayoutResources;
import com.weldaren.app.OpenActivity;

public class OpenFragment extends Fragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = li.inflate(LayoutResources.fragment_open, vg, false);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(((OpenActivity) getActivity()).getApplicationContext());

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
        }
    }
}
