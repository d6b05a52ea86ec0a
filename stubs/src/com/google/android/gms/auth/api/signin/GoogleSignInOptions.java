// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions of Google Sign-In
// (play-services-auth). No Google sign-in service runs here; the options only say what the sign-in
// request asks for, and Auth.GoogleSignInApi.getSignInIntent puts them into the sign-in intent.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    /** Asks for the account id and basic profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(true, false, true, null);

    private final boolean idRequested;
    private final boolean emailRequested;
    private final boolean profileRequested;
    private final String serverClientId;

    private GoogleSignInOptions(boolean idRequested, boolean emailRequested, boolean profileRequested,
                                String serverClientId) {
        this.idRequested = idRequested;
        this.emailRequested = emailRequested;
        this.profileRequested = profileRequested;
        this.serverClientId = serverClientId;
    }

    public boolean isIdRequested() {
        return idRequested;
    }

    public boolean isEmailRequested() {
        return emailRequested;
    }

    public boolean isProfileRequested() {
        return profileRequested;
    }

    /** The server client id an ID token is requested for, or null when no token is requested. */
    public String getServerClientId() {
        return serverClientId;
    }

    public static final class Builder {
        private boolean idRequested;
        private boolean emailRequested;
        private boolean profileRequested;
        private String serverClientId;

        public Builder(GoogleSignInOptions base) {
            idRequested = base.idRequested;
            emailRequested = base.emailRequested;
            profileRequested = base.profileRequested;
            serverClientId = base.serverClientId;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public Builder requestId() {
            idRequested = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            // The id is not checked here, unlike the library, which rejects an empty id or a
            // second, different one.
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idRequested, emailRequested, profileRequested, serverClientId);
        }
    }
}
