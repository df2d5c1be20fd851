package app.expandlist;

/**
 * The fields are static and not final, so they are not compile-time constants and callers read
 * them at run time. aapt v1 keeps type 0x01 for attr, so anim ids cannot be pinned to 0x7f01....:
 * the two fields the code reads take R's values.
 */
public abstract class AnimResources {
    public static int enter= 2130771998;
    public static int exit= 2130771999;
    public static int fadein= 2130772002;
    public static int fadeout= 2130772003;
    public static int slide_in_from_left= 2130772021;
    public static int slide_in_from_right= com.weldaren.app.R.anim.slide_in_from_right;
    public static int slide_out_to_left= com.weldaren.app.R.anim.slide_out_to_left;
    public static int slide_out_to_right= 2130772026;
}
