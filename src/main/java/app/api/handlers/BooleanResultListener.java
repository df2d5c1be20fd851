/*
 * Callback contract reporting a single true-or-false outcome to its caller.
 */
package app.api.handlers;

public interface BooleanResultListener {
    public void onResult(boolean flag);
}
