/*
 * Holds drawable resource ids copied from the app's generated R class into static ints when the
 * class is first initialised. The class is abstract and declares no instance members, so only its
 * static fields are ever read.
 */
package app.expandlist;

/**
 * Drawable resources the code reads that have no fixed number, taken from R. The fields are
 * static and not final, so they are read at run time.
 */
public abstract class DrawableRes {
    /**
     * Each value is a resource id, not a Drawable; it has to go through a resource lookup such as
     * getDrawable to give an image.
     */
    public static int ics_knox_active= com.weldaren.app.R.drawable.ics_knox_active;
    public static int ics_knox_active_sms= com.weldaren.app.R.drawable.ics_knox_active_sms;
    public static int ics_unlock= com.weldaren.app.R.drawable.ics_unlock;
    /**
     * Because these fields are not final, an assignment to one anywhere in the program changes
     * what every later read of it returns, while the R constant it was copied from stays as it is.
     */
    public static int rounded_circle_green_small= com.weldaren.app.R.drawable.rounded_circle_green_small;
    public static int rounded_circle_transparent_black_small= com.weldaren.app.R.drawable.rounded_circle_transparent_black_small;
    public static int rounded_circle_transparent_black_small_green_stroke= com.weldaren.app.R.drawable.rounded_circle_transparent_black_small_green_stroke;
    /**
     * Every field name matches its R.drawable name, so a drawable removed or renamed in the
     * resources must be changed here too, or this class no longer compiles.
     */
    public static int rounded_list_black_light= com.weldaren.app.R.drawable.rounded_list_black_light;
    public static int rounded_list_button= com.weldaren.app.R.drawable.rounded_list_button;
    public static int rounded_list_button_green= com.weldaren.app.R.drawable.rounded_list_button_green;
    public static int rounded_list_button_grey= com.weldaren.app.R.drawable.rounded_list_button_grey;
    public static int rounded_list_button_orange= com.weldaren.app.R.drawable.rounded_list_button_orange;
    public static int rounded_list_button_orange_light= com.weldaren.app.R.drawable.rounded_list_button_orange_light;
    public static int rounded_list_button_stroke= com.weldaren.app.R.drawable.rounded_list_button_stroke;
    public static int rounded_list_theme_orange= com.weldaren.app.R.drawable.rounded_list_theme_orange;
    public static int rounded_list_transparent_green_stroke= com.weldaren.app.R.drawable.rounded_list_transparent_green_stroke;
    public static int rounded_list_transparent_orange_light_stroke= com.weldaren.app.R.drawable.rounded_list_transparent_orange_light_stroke;
    public static int rounded_list_transparent_orange_stroke= com.weldaren.app.R.drawable.rounded_list_transparent_orange_stroke;
    public static int rounded_list_transparent_theme_stroke= com.weldaren.app.R.drawable.rounded_list_transparent_theme_stroke;
    public static int rounded_list_transparent_white_stroke= com.weldaren.app.R.drawable.rounded_list_transparent_white_stroke;
}
