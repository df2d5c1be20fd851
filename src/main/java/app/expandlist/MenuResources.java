package app.expandlist;

/**
 * main is static and not final, so it is read at run time rather than inlined.
 */
public abstract class MenuResources {
    public static int main= com.weldaren.app.R.menu.main;
}
