package app.expandlist;

/**
 * How MainActivity draws its bottom tabs; only custom icon tabs are used.
 */
public enum TabStyle {
    CUSTOM_TAB_ICONS
}
