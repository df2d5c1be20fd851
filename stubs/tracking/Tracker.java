// Stand-in for the unidentified tracking/analytics SDK that Common.onCreate initialises
// (`Tracker.getInstance().init(new TrackerConfigBuilder(this).build())`); no served artifact
// matches it. Only the members the app calls; it records that it was initialised and does nothing else.
package tracking;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public TrackerConfigBuilder config;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public final void init(TrackerConfigBuilder config) {
        this.config = config;
    }
}
