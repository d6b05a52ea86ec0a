// Stand-in for com.firebase.jobdispatcher.JobParameters of Firebase JobDispatcher
// (firebase-jobdispatcher). No job scheduling service runs here; JobService makes one from the
// intent that started it.
package com.firebase.jobdispatcher;

public final class JobParameters {
    private final String tag;

    public JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "JobParameters{tag=" + tag + "}";
    }
}
