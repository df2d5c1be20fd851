/*
 * Restarts the app from a dialog button: it picks a start screen from the stored registration
 * flag, launches it, shows a toast joining the title and message, and then ends the process.
 * Everything it needs comes from the static prefs and appContext fields of LanguageFragment.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.weldaren.app.LoginActivity;
import com.weldaren.app.PreviewActivity;

public final class RestartAppClickListener implements DialogInterface.OnClickListener {
   public final String title;
   public final String message;

   public RestartAppClickListener(String title, String message) {
      this.title = title;
      this.message = message;
   }

   @Override
   public final void onClick(DialogInterface di, int i) {
      Intent intent;
      // Users who are not yet registered go to PreviewActivity, and registered users go to
      // LoginActivity.
      if (!LanguageFragment.prefs.store.getBoolean("IsRegistered")) {
         intent = new Intent(LanguageFragment.appContext, PreviewActivity.class);
      } else {
         intent = new Intent(LanguageFragment.appContext, LoginActivity.class);
      }

      intent.setFlags(268468224);
      LanguageFragment.appContext.startActivity(intent);
      Toast.makeText(LanguageFragment.appContext, this.title + " " + this.message, Toast.LENGTH_SHORT).show();
      // The process is killed right after the start request, so the launched activity comes up in
      // a new process with no in-memory state carried over.
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(0);
   }
}
