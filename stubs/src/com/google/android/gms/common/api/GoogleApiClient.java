// Stand-in for com.google.android.gms.common.api.GoogleApiClient of Google Play services
// (play-services-base). No Google Play services run here, so there is no remote service to bind:
// connecting is local bookkeeping. A client with at least one API connects and tells its
// ConnectionCallbacks; a client with no API has nothing to connect to and reports a
// ConnectionResult to its OnConnectionFailedListeners. enableAutoManage ties connect/disconnect to
// the activity's start/stop.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final Map<Api<?>, Object> apis;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connected;

    private GoogleApiClient(Builder b) {
        context = b.context;
        apis = new LinkedHashMap<Api<?>, Object>(b.apis);
        callbacks = new ArrayList<ConnectionCallbacks>(b.callbacks);
        failedListeners = new ArrayList<OnConnectionFailedListener>(b.failedListeners);
    }

    public Context getContext() {
        return context;
    }

    /** The options the client was built with for this API, or null when the API was not added. */
    @SuppressWarnings("unchecked")
    public <O> O getApiOptions(Api<O> api) {
        return (O) apis.get(api);
    }

    /**
     * Unlike Play services, where connect() returns at once and onConnected arrives later, this
     * stub calls every ConnectionCallbacks before connect() returns, always with a null hint.
     */
    public void connect() {
        if (connected) {
            return;
        }
        // Play services already rejects a client with no API in build(). This stub builds it, and
        // each connect() then reports DEVELOPER_ERROR to the failure listeners instead, since
        // connected stays false.
        if (apis.isEmpty()) {
            ConnectionResult result = new ConnectionResult(ConnectionResult.DEVELOPER_ERROR,
                    "No API was added to this client.");
            for (OnConnectionFailedListener l : new ArrayList<OnConnectionFailedListener>(failedListeners)) {
                l.onConnectionFailed(result);
            }
            return;
        }
        connected = true;
        for (ConnectionCallbacks c : new ArrayList<ConnectionCallbacks>(callbacks)) {
            c.onConnected(null);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public static final class Builder {
        private final Context context;
        private final Map<Api<?>, Object> apis = new LinkedHashMap<Api<?>, Object>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
        private FragmentActivity managingActivity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks c) {
            callbacks.add(c);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) {
            failedListeners.add(l);
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener unresolvedListener) {
            managingActivity = activity;
            if (unresolvedListener != null && !failedListeners.contains(unresolvedListener)) {
                failedListeners.add(unresolvedListener);
            }
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            final GoogleApiClient client = new GoogleApiClient(this);
            final FragmentActivity activity = managingActivity;
            if (activity != null) {
                final Application app = activity.getApplication();
                app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    public void onActivityStarted(Activity a) {
                        if (a == activity) client.connect();
                    }

                    public void onActivityStopped(Activity a) {
                        if (a == activity) client.disconnect();
                    }

                    public void onActivityDestroyed(Activity a) {
                        if (a == activity) app.unregisterActivityLifecycleCallbacks(this);
                    }

                    public void onActivityCreated(Activity a, Bundle b) {
                    }

                    public void onActivityResumed(Activity a) {
                    }

                    public void onActivityPaused(Activity a) {
                    }

                    public void onActivitySaveInstanceState(Activity a, Bundle b) {
                    }
                });
            }
            return client;
        }
    }
}
