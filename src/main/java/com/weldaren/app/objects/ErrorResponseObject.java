/*
 * Wraps the single error found in an error body.
 */
package com.weldaren.app.objects;

/** An error body: {"error":{"code":..,"message":".."}}. */
public class ErrorResponseObject {
    /**
     * Null if the body has no error key.
     */
    public ErrorObject error;

    public ErrorResponseObject() {
    }

    public ErrorObject getError() {
        return error;
    }

    public void setError(ErrorObject error) {
        this.error = error;
    }
}
