package app.work.progress;

import workdata.WorkData;

/**
 * Progress data reported for a work spec.
 */
public final class WorkProgress {

    public final String workSpecId;

    /**
     * Both references are final and set once in the constructor.
     */
    public final WorkData progress;

    public WorkProgress(String workSpecId, WorkData progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
