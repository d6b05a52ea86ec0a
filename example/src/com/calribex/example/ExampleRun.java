package com.calribex.example;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stub.backend.Backend;

/**
 * Starts the example game under Robolectric against the backend stand-in on 127.0.0.1: the SDK's
 * hosts are reached through the JVM's http proxy setting, so no code names a local address.
 */
public class ExampleRun {
    public static void main(String[] args) {
        Backend backend = new Backend(Backend.defaultData()).start();
        // Set before the session runs, so every HttpURLConnection the SDK opens goes through the
        // local backend.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        Result result = JUnitCore.runClasses(ExampleSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("example failed: " + failure.getTrace());
        }
        // The backend is stopped first; the exit code is 0 only when every test passed.
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
