// Stand-in for the in-app billing helper's IabResult (com.android.vending.util, Google Play
// billing sample code). No billing service runs here; IabHelper reports each outcome with it.
package com.android.vending.util;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // Message is kept as given; the sample helper appends a response description.
        this.message = message;
    }

    public int getResponse() { return response; }

    public String getMessage() { return message; }

    public boolean isSuccess() { return response == 0; }

    public boolean isFailure() { return !isSuccess(); }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
