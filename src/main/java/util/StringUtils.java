package util;

/** Text checks used by the screens. */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True for null, "" or the text "null" (what a null value becomes when concatenated). */
    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s) || s.trim().isEmpty() || "null".equals(s.trim());
    }

    /** True when s holds something other than white space. */
    public static boolean hasText(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /** Kotlin's Result.failure(exception), as the value given to Continuation.resumeWith. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
