/*
 * Copies the text of a FirmaTextView for a SupportChatFragment when clicked: kind 0 logs an
 * analytics event and lets the fragment's copyToClipboard take the text, while any other kind
 * builds the plain-text ClipData here without logging.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import app.expandlist.StringRes;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.font.FirmaTextView;
import androidx.core.content.ContextCompat;

public final class CopyClickListener implements View.OnClickListener {
   public final FirmaTextView textView;
   public final int kind;
   public final SupportChatFragment owner;

   public CopyClickListener(SupportChatFragment owner, FirmaTextView textView, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.textView = textView;
   }

   @Override
   public final void onClick(View v) {
      switch (this.kind) {
         case 0:
            SupportChatFragment owner0 = this.owner;
            GeneralCommands.logEvent(SupportChatFragment.chatActivity,
               "support_copy_number_tapped", "support_copy_number_tapped");
            owner0.copyToClipboard(this.textView.getText().toString());
            break;
         default:
            SupportChatFragment owner1 = this.owner;
            String text2 = this.textView.getText().toString();
            // The clip label is the copied_text string from the owner's resources, and the
            // clipboard is fetched through the fragment's static appContext.
            ClipData clip = ClipData.newPlainText(owner1.getString(StringRes.copied_text), text2);
            ContextCompat.getSystemService(SupportChatFragment.appContext, ClipboardManager.class).setPrimaryClip(clip);
      }
   }
}
