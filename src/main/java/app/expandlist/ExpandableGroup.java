/*
 * Holds one group's title and its children list for AnimatedExpandableAdapter.
 */
package app.expandlist;

import java.util.ArrayList;

public final class ExpandableGroup {
    public ArrayList children;
    public String title;
}
