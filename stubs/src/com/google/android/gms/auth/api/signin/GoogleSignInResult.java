// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult of Google Sign-In
// (play-services-auth). No Google sign-in service runs here: the sign-in intent from
// Auth.GoogleSignInApi.getSignInIntent is answered by whoever returns a result to the activity's
// onActivityResult, and Auth.GoogleSignInApi.getSignInResultFromIntent reads the account from that
// result intent.
//
// Result intent extras (all Strings):
//   "id"          account id (EXTRA_ID); the result is successful only when it is present and
//                 non-empty
//   "displayName" display name (EXTRA_DISPLAY_NAME)
//   "email"       e-mail address (EXTRA_EMAIL)
//   "photoUrl"    profile photo URL (EXTRA_PHOTO_URL); missing or empty means no photo
//                 (getPhotoUrl() returns null)
//   "idToken"     ID token (EXTRA_ID_TOKEN)
// A null intent or one without an account gives a failed result; getStatus() says why.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHOTO_URL = "photoUrl";
    public static final String EXTRA_ID_TOKEN = "idToken";

    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public boolean isSuccess() {
        // Also needs an account here, unlike the library, which checks the status alone.
        return status.isSuccess() && account != null;
    }

    /** The signed-in account, or null when the sign-in failed. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
