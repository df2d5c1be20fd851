package app.expandlist;

/**
 * The fields are static and not final, so they are not compile-time constants and callers read
 * them at run time.
 */
public abstract class AnimResources {
    public static int enter= 2130771998;
    public static int exit= 2130771999;
    public static int fadein= 2130772002;
    public static int fadeout= 2130772003;
    public static int slide_in_from_left= 2130772021;
    public static int slide_in_from_right= 2130772022;
    public static int slide_out_to_left= 2130772025;
    public static int slide_out_to_right= 2130772026;
}
