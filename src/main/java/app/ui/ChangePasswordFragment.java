/*
 * Builds the screen for entering a new four-digit code twice: once in the code row and once in the
 * confirm row. onCreateView inflates the layout and stores the host activity, the application
 * context and a fresh AppStorage in static fields. It then collects both rows of four fields and
 * wires each row through setupCodeFields. Each field gets a digit watcher that knows the next
 * field and a key listener that knows the previous one. The register button's listener receives
 * this fragment, and joinText joins a row into one string.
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

import com.weldaren.app.ChangePasswordActivity;
import com.weldaren.app.prefs.AppStorage;

/**
 * Fragment for entering a new four-digit code and its confirmation.
 */
public class ChangePasswordFragment extends Fragment {
    /**
     * Static and overwritten by every onCreateView, so it holds the host of the most recently
     * created view.
     */
    public static ChangePasswordActivity activity;
    public static Context appContext;
    public static AppStorage prefs;

    public View convertView;
    public EditText[] codeFields;
    public EditText[] confirmCodeFields;
    public String pinCode;
    public RelativeLayout registerButton;

    public RelativeLayout loadingView;
    public RelativeLayout wrongView;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        convertView = inflater.inflate(LayoutResources.fragment_change_password, container, false);
        // The cast requires a ChangePasswordActivity host; any other host throws
        // ClassCastException here.
        activity = (ChangePasswordActivity) getActivity();
        appContext = activity.getApplicationContext();

        prefs = new AppStorage(appContext);

        //populate the code fields and their confirmation fields
        codeFields = new EditText[]{
                convertView.findViewById(CarouselViewIds.codeEditText1),
                convertView.findViewById(CarouselViewIds.codeEditText2),
                convertView.findViewById(CarouselViewIds.codeEditText3), convertView.findViewById(CarouselViewIds.codeEditText4)};

        confirmCodeFields = new EditText[]{
                convertView.findViewById(CarouselViewIds.codeConfirmEditText1),
                convertView.findViewById(CarouselViewIds.codeConfirmEditText2),
                convertView.findViewById(CarouselViewIds.codeConfirmEditText3), convertView.findViewById(CarouselViewIds.codeConfirmEditText4)};

        // The confirm row is wired with confirmMode true, so its watchers can tell it apart from
        // the first row.
        setupCodeFields(codeFields, false);
        setupCodeFields(confirmCodeFields, true);

        this.registerButton = convertView.findViewById(CarouselViewIds.btnRegister);
        this.wrongView = convertView.findViewById(CarouselViewIds.wrongView);

        // Looked up on the activity rather than this fragment's view, so the loading overlay
        // belongs to the host layout.
        loadingView = activity.findViewById(CarouselViewIds.loadingItems);

        registerButton.setOnClickListener(new androidx.appcompat.app.b_2(this, 27));
        return convertView;
    }

    /**
     * For a row of N fields, field i gets a watcher holding field i+1 (null for the last) and a
     * key listener holding field i-1 (null for the first). With four fields only index 0 starts
     * enabled, and indices 1 to 3 stay disabled until something enables them.
     */
    public final void setupCodeFields(EditText[] editTexts, boolean confirmMode) {
        for (int i = 0; i < editTexts.length; i++) {
            EditText current = editTexts[i];
            EditText next = i < editTexts.length - 1 ? editTexts[i + 1] : null;
            EditText prev = i > 0 ? editTexts[i - 1] : null;

            current.setEnabled(i == 0);
            // The whole row array is passed, so the watcher can see every field of its row.
            current.addTextChangedListener(new PinDigitWatcher(this, next, confirmMode, editTexts));
            current.setOnKeyListener(new BackspaceKeyListener2(current, prev));
        }
    }

    /**
     * Reads the fields in order and skips nothing, but empty fields add no characters: digits in
     * fields 1, 2 and 4 give a three-character string. The capacity of 4 is only a starting size.
     */
    public static String joinText(EditText[] editTexts) {
        StringBuilder sb = new StringBuilder(4);
        for (EditText e : editTexts) sb.append(e.getText().toString());
        return sb.toString();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hides the shared loading overlay each time the screen resumes.
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isVisible();
    }
}
