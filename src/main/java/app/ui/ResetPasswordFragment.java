/*
 * Shows the reset-password form: an ID number field, a phone number field tied to a country code
 * picker, and a reset button. The picker validates the phone number and reports changes to a
 * PhoneValidityListener, and the button's clicks go to ActionClickListener3. Both listeners
 * receive this fragment, so they can reach its fields. onCreateView also fills the static
 * activity, context and AppStorage fields, which every instance shares.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.listeners.PhoneValidityListener;
import com.hbb20.CountryCodePicker;
import com.weldaren.app.ResetPasswordActivity;
import com.weldaren.app.prefs.AppStorage;

public class ResetPasswordFragment extends Fragment {

    public static ResetPasswordActivity activity;

    public static Context appContext;
    public static AppStorage prefs;
    public View rootView;

    public RelativeLayout loadingLayout;
    public CountryCodePicker countryPicker;
    public EditText idNumberInput;

    public EditText phoneNumberInput;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(LayoutResources.fragment_reset_password, viewGroup, false);
        // The cast requires the fragment to be hosted in ResetPasswordActivity; any other host
        // throws ClassCastException.
        activity = (ResetPasswordActivity) getActivity();
        appContext = activity.getApplicationContext();
        prefs = new AppStorage(appContext);
        loadingLayout = rootView.findViewById(CarouselViewIds.loadingItems);
        idNumberInput = rootView.findViewById(CarouselViewIds.idNumberEditText);
        countryPicker = rootView.findViewById(CarouselViewIds.ccp);
        phoneNumberInput = rootView.findViewById(CarouselViewIds.phoneNumberEditText);
        // Registering the field lets the picker read what is typed and validate it against the
        // selected country.
        countryPicker.registerCarrierNumberEditText(phoneNumberInput);
        countryPicker.setPhoneNumberValidityChangeListener(new PhoneValidityListener(this, 21));
        // With auto-formatting off, the field keeps the digits exactly as they are typed.
        countryPicker.setNumberAutoFormattingEnabled(false);
        RelativeLayout button = rootView.findViewById(CarouselViewIds.btnResetPassword);


        button.setOnClickListener(new ActionClickListener3(this, 11));


        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The loading overlay is hidden each time the fragment resumes, such as on returning from
        // another screen; the null check covers a resume before the view exists.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        isVisible();
    }
}
