/*
 * Rebuilds the terms screen's text when a language tab is chosen. Each branch parses HTML terms
 * held on TermsFragment.termsActivity in compact mode, keeps the result in screen.termsSpanned and
 * shows it. The Swahili tab uses termsTextSw, while the English tab and any other id use
 * termsText.
 */
package app.ui;

import android.text.Html;
import android.widget.RadioGroup;

import androidx.core.text.HtmlCompat;

import app.expandlist.CarouselViewIds;
import app.expandlist.StringRes;

public final class LanguageTabListener implements RadioGroup.OnCheckedChangeListener {

    public final TermsFragment screen;

    public LanguageTabListener(TermsFragment screen) {

        this.screen = screen;

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == CarouselViewIds.tabSwahili) {

            screen.termsSpanned = HtmlCompat.fromHtml(TermsFragment.termsActivity.termsTextSw, Html.FROM_HTML_MODE_COMPACT);
            screen.termsContent.setText(screen.termsSpanned);
            // The labels come from the same string resources in both tab branches, so their
            // language follows the app's resource locale, not the selected tab.
            screen.termsTitle.setText(TermsFragment.appContext.getResources().getString(StringRes.privacynotice));
            screen.acceptText.setText(TermsFragment.appContext.getResources().getString(StringRes.accept));
            screen.declineText.setText(TermsFragment.appContext.getResources().getString(StringRes.decline));



        } else if (checkedId == CarouselViewIds.tabEnglish) {

            screen.termsSpanned = HtmlCompat.fromHtml(TermsFragment.termsActivity.termsText, Html.FROM_HTML_MODE_COMPACT);
            screen.termsContent.setText(screen.termsSpanned);
            screen.termsTitle.setText(TermsFragment.appContext.getResources().getString(StringRes.privacynotice));
            screen.acceptText.setText(TermsFragment.appContext.getResources().getString(StringRes.accept));
            screen.declineText.setText(TermsFragment.appContext.getResources().getString(StringRes.decline));

        } else {

            // For an unrecognised id only the content and the title are reset; the accept and
            // decline labels keep whatever they last showed.
            screen.termsSpanned = HtmlCompat.fromHtml(TermsFragment.termsActivity.termsText, Html.FROM_HTML_MODE_COMPACT);
            screen.termsContent.setText(screen.termsSpanned);
            screen.termsTitle.setText(TermsFragment.appContext.getResources().getString(StringRes.privacynotice));

        }

    }

}
