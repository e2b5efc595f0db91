/*
 * Sends orders to the server through OrderSyncSender as one-time WorkManager work. The companion
 * has two ways to queue it. enqueueWork queues a plain request, and only when this worker is not
 * already running. enqueueWithQuery queues a request carrying a table name, a SQL selection and
 * its arguments, which doWork passes on unchanged. Any failure in the send ends the work as
 * failed.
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

import app.sync.OrderSyncSender;

import app.device.AppUtils;
import app.device.ServerException;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SyncDataRealTimeWorker extends Worker {
    public static final class Companion {
        private Companion() {
        }

        public void cancelWork(Context context) {
            // work requests carry the worker's class name as their default tag
            WorkManager.getInstance(context).cancelAllWorkByTag(SyncDataRealTimeWorker.class.getName());
        }

        /**
         * Nothing is queued while a request of this worker is running. The request carries no
         * input data, so doWork passes null for all three values.
         */
        public void enqueueWork(Context context) {
            if (!AppUtils.INSTANCE.isWorkerRunning(context, SyncDataRealTimeWorker.class)) {
                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncDataRealTimeWorker.class)
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                                .build())
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                        .build();

                WorkManager.getInstance(context).enqueue(workRequest);
            }
        }

        /**
         * Unlike enqueueWork, this queues on every call, even while another request of this worker
         * is running.
         */
        public void enqueueWithQuery(Context context, String tableName, String selectionSql, String[] selectionSqlArgs) {
            WorkManager workManager = WorkManager.getInstance(context);
            // requireNonNull throws a NullPointerException for a null argument array while the
            // request is being built, so nothing is queued. The three keys must match the ones
            // doWork reads.
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncDataRealTimeWorker.class)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                            .build())
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                    .setInputData(new Data.Builder()
                            .putString("SyncDataRealTimeService.KEY_TABLE_NAME", tableName)
                            .putString("SyncDataRealTimeService.KEY_SQL_SELECTION", selectionSql)
                            .putStringArray("SyncDataRealTimeService.KEY_SQL_SELECTION_ARGS", Objects.requireNonNull(selectionSqlArgs))
                            .build())
                    .build();
            workManager.enqueue(workRequest);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final Companion companion = new Companion();

    @Override
    public Result doWork() {
        try {
            final Data inputData = getInputData();
            // A new sender is created on each run and receives the application context and the
            // three input values.
            new OrderSyncSender().sendOrderToServer(getApplicationContext(),
                    inputData.getString("SyncDataRealTimeService.KEY_TABLE_NAME"),
                    inputData.getString("SyncDataRealTimeService.KEY_SQL_SELECTION"),
                    inputData.getStringArray("SyncDataRealTimeService.KEY_SQL_SELECTION_ARGS"));
            return Result.success();
        } catch (Exception | ServerException e) {
            Log.e(SyncDataRealTimeWorker.class.getSimpleName(), e.getMessage(), e);
            return Result.failure();
        }
    }

    public SyncDataRealTimeWorker(Context context, WorkerParameters params) {
        super(context, params);
    }
}
