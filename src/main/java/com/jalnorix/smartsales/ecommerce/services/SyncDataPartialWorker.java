/*
 * Runs a synchronization of only the named tables as one-time WorkManager work. The companion
 * queues a request carrying the table list and refuses when this worker is already running. doWork
 * reads the list back and checks for a cached user and for a running full sync. It then runs
 * SyncData and keeps it in a field so onStopped can cancel it. A missing host asks WorkManager to
 * retry; other errors end the work.
 */
package com.jalnorix.smartsales.ecommerce.services;

import android.content.Context;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.device.ServerException;
import app.model.UserSession;
import app.sync.SyncData;

import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SyncDataPartialWorker extends Worker {
    public static final class Companion {
        private Companion() {
        }

        public void cancelWork(Context context) {
            // work requests carry the worker's class name as their default tag
            WorkManager.getInstance(context).cancelAllWorkByTag(SyncDataPartialWorker.class.getName());
        }

        /**
         * Throws instead of queuing when this worker is running, so callers must handle the
         * exception. The list is stored under KEY_TABLES_TO_SYNC, the key doWork reads.
         */
        public void enqueueWork(Context context, String tables) throws Exception {
            if (AppUtils.INSTANCE.isWorkerRunning(context, SyncDataPartialWorker.class)) {
                throw new Exception("the synchronization is active.");
            } else {
                Data.Builder dataBuilder = new Data.Builder();
                dataBuilder.putString("KEY_TABLES_TO_SYNC", tables);

                // The request waits for a non-roaming connection. On retry WorkManager doubles the
                // delay starting from one minute: about 1, 2, then 4 minutes for the first three
                // retries.
                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncDataPartialWorker.class)
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                                .build())
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                        .setInputData(dataBuilder.build())
                        .build();

                WorkManager.getInstance(context).enqueue(workRequest);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final Companion companion = new Companion();

    private SyncData syncTask;

    @Override
    public void onStopped() {
        // syncTask is null if the work stops before doWork created it, or when doWork skipped the
        // sync because a full sync was running.
        if (this.syncTask != null) {
            this.syncTask.cancel();
        }
        this.syncTask = null;
        super.onStopped();
    }

    @Override
    public Result doWork() {
        try {
            final UserSession user = CatalogCache.getUser();
            if (!Objects.nonNull(user)) {
                throw new Exception(getApplicationContext().getString(R.string.user_is_null));
            } else {
                // When a full sync is running, the partial sync is skipped but still reported as
                // success, so WorkManager neither retries it nor marks it failed.
                if (AppUtils.INSTANCE.isWorkerRunning(getApplicationContext(), SyncDataTotalWorker.class)) {
                    Log.w(SyncDataPartialWorker.class.getSimpleName(), "the synchronization is active.");
                } else {
                    // A missing tables key yields null here. The last argument is always true,
                    // where the full sync passes its background flag instead.
                    syncTask = new SyncData(getApplicationContext(), user, getInputData().getString("KEY_TABLES_TO_SYNC"), true);
                    syncTask.execute();
                }
                return Result.success();
            }
        } catch (UnknownHostException e) {
            Log.e(SyncDataTotalWorker.class.getSimpleName(), e.getMessage(), e);
            return Result.retry();
        } catch (Exception | ServerException e) {
            Log.e(SyncDataTotalWorker.class.getSimpleName(), e.getMessage(), e);
            return Result.failure();
        }
    }

    public SyncDataPartialWorker(Context context, WorkerParameters params) {
        super(context, params);
    }
}
