// Stand-in for the User Messaging Platform (UMP, com.google.android.ump, not served here): only the
// members the app calls. Consent may be requested: no form is needed, so ads may be requested after
// the first update.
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
