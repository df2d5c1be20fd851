package app.util;

/** The text checks under another name: the same as util.StringUtils. */
public class StringUtils extends util.StringUtils {
}
