// Stand-in for com.google.android.gms.common.api.Api of Google Play services (play-services-base).
// No Google Play services run here; an Api only names a service a GoogleApiClient is built with,
// together with the options type that service takes.
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
