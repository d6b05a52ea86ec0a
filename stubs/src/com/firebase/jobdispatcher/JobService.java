// Stand-in for com.firebase.jobdispatcher.JobService of Firebase JobDispatcher
// (firebase-jobdispatcher). No job scheduling service runs here: starting the service
// (startService, with an optional "tag" extra) runs the job. onStartJob gets the JobParameters;
// when it returns false the job is finished and the service stops itself; jobs still running when
// the service is destroyed get onStopJob.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class JobService extends Service {
    public static final String EXTRA_TAG = "tag";

    private final List<JobParameters> runningJobs = new ArrayList<JobParameters>();

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String tag = intent != null ? intent.getStringExtra(EXTRA_TAG) : null;
        JobParameters job = new JobParameters(tag != null ? tag : getClass().getName());
        if (onStartJob(job)) {
            // Stays listed until onDestroy, since this stub has no jobFinished, unlike the
            // library.
            runningJobs.add(job);
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        for (JobParameters job : new ArrayList<JobParameters>(runningJobs)) {
            onStopJob(job);
        }
        runningJobs.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
