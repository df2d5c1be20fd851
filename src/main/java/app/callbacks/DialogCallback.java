package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.expandlist.ConfigUpdateListener;
import app.ui.ConfigUpdateListener3;
import app.ui.TooltipFetchListener;
import app.work.progress.TaggedHandler;

/**
 * Remote-config fetch/activate completion. Kinds 21 and 23: AboutUsFragment's and
 * SupportChatFragment's first fetch, read as on a config update (TaggedHandler 22 and 24).
 * Kinds 28/29: HomeFragment config update (ConfigUpdateListener3), temporary-unlock tooltip (28)
 * or pay tooltip (29).
 */
public final class DialogCallback implements OnCompleteListener {
   public final Object owner;
   public final int kind;

   public DialogCallback(Object owner, int kind) {
      this.owner = owner;
      this.kind = kind;
   }

   @Override
   public final void onComplete(Task task) {
      switch (this.kind) {
         case 21:
            new TaggedHandler(new ConfigUpdateListener(this.owner, 2), 22).onComplete(task);
            return;
         case 23:
            new TaggedHandler(new ConfigUpdateListener(this.owner, 4), 24).onComplete(task);
            return;
         case 28:
            TooltipFetchListener.onComplete_0(((ConfigUpdateListener3) this.owner).host, task);
            return;
         default:
            TooltipFetchListener.onComplete_1(((ConfigUpdateListener3) this.owner).host, task);
      }
   }
}
