/*
 * Language-selection screen. onCreateView stores the host activity, application context and
 * AppStorage in static fields, then attaches listeners to the English and Swahili buttons. The
 * static applyLanguage relies on those fields. It sets the locale, saves the language code, and
 * shows a non-cancelable confirmation dialog whose title and button text come from the chosen
 * language rather than the current one. getLocalizedString does that lookup without changing the
 * app's own configuration.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.expandlist.ActionClickListener2;
import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;
import utils.AppUtils;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LanguageActivity;
import com.weldaren.app.prefs.AppStorage;

import java.util.Locale;

public class LanguageFragment extends Fragment {

    public View rootView;
    public static LanguageActivity activity;
    public static Context appContext;
    public static AppStorage prefs;

    public RelativeLayout englishButton, swahiliButton;

    public LanguageFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the context's current configuration, swaps in the given locale, and reads the string
     * through a context built from that copy. For example, language "sw" returns the Swahili
     * resource while the app itself still shows English, and the passed context's resources stay
     * unchanged.
     */
    public static String getLocalizedString(Context context, String language, int id){
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context configurationContext =context.createConfigurationContext(configuration);
        return configurationContext.getResources().getString(id);
    }

    /**
     * Must run after onCreateView has set activity, appContext and prefs. The code is written
     * under "Language" through prefs.prefs and then read back with getLanguage; if the two differ,
     * the locale is applied a second time.
     */
    public static void applyLanguage(final String appLanguage){

        AppUtils.setLocale(activity,appLanguage);
        //store current language
        prefs.prefs.putString("Language",appLanguage);
        //apply the locale again if the stored language differs
        if(!prefs.getLanguage().equals(appLanguage))
        {
            AppUtils.setLocale(activity, appLanguage);
        }

        final String languageChangedMessage = getLocalizedString(appContext,appLanguage, StringRes.languagechanged);
        final String doneString = getLocalizedString(appContext,appLanguage,StringRes.done);
        // The language name in the dialog body comes from the current resources: kiswahili for
        // "sw", english for any other code.
        String languageName = appContext.getResources().getString(StringRes.english);
        if (appLanguage.equals("sw")) {
            languageName = appContext.getResources().getString(StringRes.kiswahili);
        }
        final String finalLanguageName = languageName;
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        //set message

        androidx.appcompat.app.AlertDialog.Builder dialogParams = dialogBuilder;
        dialogParams.setTitle(languageChangedMessage);
        dialogParams.setMessage(finalLanguageName);

        RestartAppClickListener onClickListener = new RestartAppClickListener(languageChangedMessage, finalLanguageName);

        CharSequence positiveText = doneString;
        dialogParams.setPositiveButton(positiveText, onClickListener);
        // Non-cancelable, so the dialog closes only through the done button, which runs the
        // RestartAppClickListener.
        dialogParams.setCancelable(false);

        dialogBuilder.create().show();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_language, container, false);

        //Get activity info
        activity = (LanguageActivity) getActivity();
        //Get access to shared preferences
        appContext = activity.getApplicationContext();
        prefs = new AppStorage(appContext);

        RelativeLayout loadingItemsLayout = rootView.findViewById(CarouselViewIds.loadingItems);

        englishButton = rootView.findViewById(CarouselViewIds.btnEnglish);
        swahiliButton = rootView.findViewById(CarouselViewIds.btnSwahili);

        // English uses a ButtonClickListener, while Swahili uses an ActionClickListener2 with kind
        // 6.
        ButtonClickListener englishListener = new ButtonClickListener(this);
        englishButton.setOnClickListener(englishListener);

        ActionClickListener2 swahiliListener = new ActionClickListener2(this, 6);
        swahiliButton.setOnClickListener(swahiliListener);

        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
            GeneralCommands.logEvent(activity,"view_page", "view_page");
        }
    }
}
