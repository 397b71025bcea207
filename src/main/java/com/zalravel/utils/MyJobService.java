/*
 * On API 26 or later, the job starts CoreService as a foreground service through the application
 * context from MyApplication, then finishes at once. Below API 26, or when that context is null,
 * it starts nothing.
 */
package com.zalravel.utils;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syvirix.MyApplication;

import org.linphone.core.CoreService;

public final class MyJobService extends JobService {

    private final String tag = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Intent serviceIntent = new Intent(getApplicationContext(), CoreService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            Context ctx = MyApplication.Companion.getContext();
            if (ctx != null) {
                ctx.startForegroundService(serviceIntent);
            }
        }
        // The work is done once the service is started, so the job is not left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks the job scheduler to reschedule the job if it is stopped early.
        return true;
    }

}
