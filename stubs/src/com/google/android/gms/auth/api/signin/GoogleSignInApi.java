// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi of Google Sign-In
// (play-services-auth). No Google sign-in service runs here; Auth.GoogleSignInApi implements it by
// building the sign-in intent and reading the answer from the result intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {
    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
