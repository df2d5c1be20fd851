package app.expandlist;

/**
 * A child row of an ExpandableGroup: only its title is shown.
 */
public final class ChildItem {
    public String title;
}
