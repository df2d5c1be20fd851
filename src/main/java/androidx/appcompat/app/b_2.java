package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.handlers.LoanFlowController;
import app.expandlist.StringRes;
import app.ui.ChangePasswordFragment;

/**
 * The app's toolbar and screen buttons (an app class that R8 placed under this name), chosen by
 * kind: 6-10 and 22-25 are the back buttons of the activities that host a screen under the back
 * toolbar (they close the activity, as its back key does); 26 and 28 are the back buttons of the
 * support pages shown inside the main screen (they go back to the page before); 27 is the submit
 * button of the PIN screen.
 */
public final class b_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public b_2(Object owner, int kind) {
        this.b = owner;
        this.a = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 22:
            case 23:
            case 24:
            case 25:
                ((Activity) this.b).finish();
                return;
            case 26:
            case 28: {
                Fragment fragment = (Fragment) this.b;
                FragmentManager fm = fragment.getParentFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
                return;
            }
            case 27:
                submitPin((ChangePasswordFragment) this.b);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 27: the PIN and its confirmation must both be four digits and equal. The PIN is kept as
     * the stored password (login compares against it) and sent with the profile update
     * (LoanFlowController.updatePassword).
     */
    private static void submitPin(ChangePasswordFragment fragment) {
        String pin = ChangePasswordFragment.joinText(fragment.codeFields);
        String confirm = ChangePasswordFragment.joinText(fragment.confirmCodeFields);
        if (pin.length() != 4 || !pin.equals(confirm)) {
            fragment.wrongView.setVisibility(View.VISIBLE);
            return;
        }
        fragment.wrongView.setVisibility(View.GONE);
        fragment.pinCode = pin;
        ChangePasswordFragment.prefs.prefs.putString("UserPassword", pin);

        LoanFlowController flowController = new LoanFlowController();
        flowController.bindViews(ChangePasswordFragment.activity, fragment.loadingView);
        flowController.showProgress(ChangePasswordFragment.appContext.getResources().getString(StringRes.pleasewait));
        flowController.updatePassword(pin);
    }
}
