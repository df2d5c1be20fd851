/*
 * Maps color names to resource ids held in static, non-final ints, so readers get each value at
 * run time. Every literal has type byte 0x06: black is 2131099682, which is 0x7F060022, entry
 * 0x22.
 */
package app.expandlist;

public abstract class ColorResources {
    public static int black= 2131099682;
    public static int black_dark= 2131099683;
    public static int color_accent= 2131099705;
    public static int custom_tab_selector= 2131099717;
    public static int dark_light= 2131099718;
    /**
     * Entries jump from 0x46 at dark_light (2131099718) to 0x3FD here (2131100669), and no literal
     * in this class falls between them. A new color therefore needs its number read from R, not
     * guessed from its neighbours.
     */
    public static int theme_blue_light= 2131100669;
    public static int theme_color= 2131100670;
    public static int theme_dark= 2131100671;
    public static int theme_dark_darker_blue= 2131100672;
    public static int theme_dark_grey= 2131100673;
    public static int theme_dark_light= 2131100674;
    public static int theme_green= 2131100675;
    public static int theme_grey= 2131100676;
    public static int theme_grey_dark= 2131100677;
    public static int theme_grey_light= 2131100678;
    public static int theme_grey_main= 2131100679;
    public static int theme_hint= 2131100680;
    public static int theme_light_blue= 2131100681;
    public static int theme_orange= 2131100682;
    public static int theme_orange_light= 2131100683;
    public static int theme_pink= 2131100684;
    public static int theme_red= 2131100685;
    public static int theme_teal= 2131100686;
    public static int transparent= 2131100689;
    public static int transparent_black= 2131100690;
    public static int white= 2131100699;
    public static int white_faint= 2131100700;
    public static int white_faint_more= 2131100701;
    public static int white_faint_soft= 2131100702;
    public static int white_transparent= 2131100703;
    public static int yellow= 2131100704;
}
