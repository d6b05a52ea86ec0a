// Stand-in for com.google.android.gms.common.api.Status of Google Play services (play-services-base).
// No Google Play services run here; a Status carries the outcome of a sign-in answered by whoever
// returns the sign-in result (see GoogleSignInResult).
package com.google.android.gms.common.api;

public final class Status {
    public static final int SUCCESS = 0;

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        // Only 0 succeeds here; the library also accepts negative codes.
        return statusCode == SUCCESS;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }
}
