// Stand-in for com.google.android.gms.auth.api.Auth of Google Sign-In (play-services-auth).
// No Google sign-in service runs here. getSignInIntent builds an intent with the action
// SIGN_IN_ACTION carrying the requested options (extras "requestId", "requestEmail",
// "requestProfile" booleans, "serverClientId" String or absent, "callingPackage"); whoever answers
// it returns the account in the result intent, and getSignInResultFromIntent reads it back (keys in
// GoogleSignInResult).
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /** Status codes of a failed sign-in. */
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API =
            new Api<GoogleSignInOptions>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            GoogleSignInOptions options = client.getApiOptions(GOOGLE_SIGN_IN_API);
            if (options == null) {
                throw new IllegalStateException("Auth.GOOGLE_SIGN_IN_API was not added to the GoogleApiClient");
            }
            // In this stub the sign-in intent only names SIGN_IN_ACTION and carries the options as
            // extras. Google Sign-In's intent instead opens Play services' own account chooser, so
            // here whichever activity answers the action picks the account.
            Intent intent = new Intent(SIGN_IN_ACTION);
            intent.putExtra("requestId", options.isIdRequested());
            intent.putExtra("requestEmail", options.isEmailRequested());
            intent.putExtra("requestProfile", options.isProfileRequested());
            if (options.getServerClientId() != null) {
                intent.putExtra("serverClientId", options.getServerClientId());
            }
            if (client.getContext() != null) {
                intent.putExtra("callingPackage", client.getContext().getPackageName());
            }
            return intent;
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return new GoogleSignInResult(null,
                        new Status(SIGN_IN_CANCELLED, "Sign-in gave no result (canceled)."));
            }
            String id = data.getStringExtra(GoogleSignInResult.EXTRA_ID);
            if (TextUtils.isEmpty(id)) {
                return new GoogleSignInResult(null,
                        new Status(SIGN_IN_FAILED, "Sign-in result carries no account."));
            }
            String photo = data.getStringExtra(GoogleSignInResult.EXTRA_PHOTO_URL);
            // Unlike Play services, which returns its own account object, this stub builds the
            // account from plain string extras of the result intent, taken as they come.
            GoogleSignInAccount account = new GoogleSignInAccount(id,
                    data.getStringExtra(GoogleSignInResult.EXTRA_DISPLAY_NAME),
                    data.getStringExtra(GoogleSignInResult.EXTRA_EMAIL),
                    TextUtils.isEmpty(photo) ? null : Uri.parse(photo),
                    data.getStringExtra(GoogleSignInResult.EXTRA_ID_TOKEN));
            return new GoogleSignInResult(account, new Status(Status.SUCCESS, "Signed in."));
        }
    };

    private Auth() {
    }
}
