package app.tasks;

import app.expandlist.ConfigUpdateListener;
import app.work.progress.TaggedHandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The terms screen's remote-config fetch finished (kind 15): the terms texts are read and the
 * terms page is shown, as after a config update.
 */
public final class CompletionCallback implements OnCompleteListener {
    public final Object owner;
    public final int kind;

    public CompletionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        new TaggedHandler(new ConfigUpdateListener(owner, 1), 15).onComplete(task);
    }
}
