/*
 * Dispatches button clicks by an action code fixed at construction. Code 0 logs and closes the
 * support chat screen, and code 1 does the same and then moves the main pager to page 3. Code 2
 * logs and applies English through the language screen, and code 3 logs and opens the documents
 * screen for a statement. Each case reads its activity from a static field on the matching
 * fragment, so that fragment must have set the field before the click. Any other code does
 * nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.weldaren.app.DocumentsActivity;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;

public final class ButtonClickListener implements android.view.View.OnClickListener {
    /**
     * Set once by a constructor; values outside 0 to 3 reach the default branch, so clicks do
     * nothing.
     */
    public final int action;

    public ButtonClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "click_button_back_fragment_chat", "click_button_back_fragment_chat");
                SupportChatFragment.chatActivity.finish();
                break;
            case 1:
                GeneralCommands.logEvent(SupportChatFragment.chatActivity, "click_button_notifications_fragment_chat", "click_button_notifications_fragment_chat");
                SupportChatFragment.chatActivity.finish();
                // Any exception from moving the pager is only printed; the chat screen has already
                // been told to finish.
                try {
                    MainActivity.viewPager.setCurrentItem(3, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                GeneralCommands.logEvent(LanguageFragment.activity, "click_language_english", "click_language_english");
                LanguageFragment.applyLanguage("en");
                break;
            case 3:
                GeneralCommands.logEvent(TransactionsFragment.activity, "click_download_statement_on_transactions_page", "click_download_statement_on_transactions_page");
                Intent intent = new Intent(TransactionsFragment.activity, DocumentsActivity.class);
                // The opened screen receives start_from set to user_accounts.
                intent.putExtra("start_from", "user_accounts");
                GeneralCommands.openActivity(TransactionsFragment.activity, intent, false);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores the fragment argument and always selects code 2, the English-language case.
     */
    public ButtonClickListener(LanguageFragment fragment) {
        this.action = 2;
    }
}
