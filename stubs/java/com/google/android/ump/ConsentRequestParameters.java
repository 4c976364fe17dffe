// Stand-in for the User Messaging Platform (UMP, com.google.android.ump, not served here): only the
// members the app calls. Consent may be requested: no form is needed, so ads may be requested after
// the first update.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
