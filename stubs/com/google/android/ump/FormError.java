// Stand-in for Google's User Messaging Platform SDK (not served by Maven Central); written from its callers.
package com.google.android.ump;

/**
 * An error from a consent request or form.
 */
public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FormError{" + errorCode + ", " + message + "}";
    }
}
