// Stand-in for com.google.android.gms.common.ConnectionResult of Google Play services
// (play-services-basement). No Google Play services run here; GoogleApiClient reports with it why a
// connection could not be made.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int DEVELOPER_ERROR = 10;

    private final int errorCode;
    private final String errorMessage;

    public ConnectionResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + ", message=" + errorMessage + "}";
    }
}
