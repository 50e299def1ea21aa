// Stand-in for Google's User Messaging Platform (com.google.android.ump.FormError): the UMP consent
// SDK is not served here. Only the members the app uses (it logs the code and message).
package com.google.android.ump;

public final class FormError {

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
}
