package app.expandlist;

/**
 * remote_config_defaults is static and not final, so it is read at run time rather than inlined.
 */
public abstract class XmlResources {
    public static int remote_config_defaults= com.weldaren.app.R.xml.remote_config_defaults;
}
