package app.work.progress;

/**
 * A tag with an optional value.
 */
public final class TagAndValue {

    public final String tag;
    public final String value;

    /**
     * Neither field is checked for null, and both are set once.
     */
    public TagAndValue(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }
}
