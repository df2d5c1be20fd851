// Stand-in for the configuration builder of the unidentified tracking SDK that Common.onCreate
// initialises (see Tracker). Only the members the app calls.
package tracking;

import android.content.Context;

public final class TrackerConfigBuilder {
    public final Context context;

    public TrackerConfigBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public final TrackerConfigBuilder build() {
        return this;
    }
}
