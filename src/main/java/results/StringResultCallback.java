package results;

/**
 * A string result or a failure message, reported once.
 */
public interface StringResultCallback {
    void onSuccess(String result);

    void onFailure(String errorMessage);
}
