package com.jalnorix.smartsales.ecommerce.services;

import android.content.Context;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.device.AppUtils;

import java.util.concurrent.TimeUnit;

public final class SyncPeriodicWorker extends Worker {
    public static final class Companion {
        private Companion() {
        }

        public void cancelWork(Context context) {
            // work requests carry the worker's class name as their default tag
            WorkManager.getInstance(context).cancelAllWorkByTag(SyncPeriodicWorker.class.getName());
        }

        /**
         * Unique work: a request that is already scheduled is kept, so calling this on each boot
         * or date change adds no second one. 15 minutes is WorkManager's minimum period.
         */
        public void schedulePeriodic(Context context) {
            Log.d(SyncPeriodicWorker.class.getSimpleName(), "initWorker(context)");
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(SyncPeriodicWorker.class.getName(), ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(SyncPeriodicWorker.class, 15, TimeUnit.MINUTES)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                            .build())
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                    .build());
        }
    }

    public static final Companion companion = new Companion();

    public SyncPeriodicWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Log.d(SyncPeriodicWorker.class.getSimpleName(), "doWork()");
        try {
            // A full sync that is already running means this cycle does nothing. Otherwise, as when
            // a network appears: the first load runs in the foreground, a due full sync in the
            // background, and the real-time order send is the fallback.
            if (!AppUtils.INSTANCE.isWorkerRunning(getApplicationContext(), SyncDataTotalWorker.class)) {
                if (AppUtils.isInitialLoadRequired()) {
                    SyncDataTotalWorker.companion.enqueueWork(getApplicationContext(), false);
                } else if (AppUtils.isTotalSyncRequired()) {
                    SyncDataTotalWorker.companion.enqueueWork(getApplicationContext(), true);
                } else {
                    SyncDataRealTimeWorker.companion.enqueueWork(getApplicationContext());
                }
            }
            return Result.success();
        } catch (Exception e) {
            Log.e(SyncPeriodicWorker.class.getSimpleName(), e.getMessage(), e);
            return Result.failure();
        }
    }
}
