/*
 * Carries one error's code and message.
 */
package com.weldaren.app.objects;

/** The error of an ErrorResponseObject. */
public class ErrorObject {
    /**
     * Typed as Object so that a numeric or a text code both fit; Gson reads JSON numbers here as
     * Double.
     */
    public Object code;
    public String message;

    public ErrorObject() {
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
