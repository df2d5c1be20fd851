package app.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Splash screen fragment: ActionClickListener2 codes 14 to 16 open login or sign-up from the
 * activity it was shown in.
 */
public class SplashFragment extends Fragment {
    public static Activity activity;

    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        activity = getActivity();
    }
}
