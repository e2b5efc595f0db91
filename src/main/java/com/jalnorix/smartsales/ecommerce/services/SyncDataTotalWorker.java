/*
 * Runs a synchronization of every table as one-time, unique WorkManager work. doWork requires a
 * cached user. It then cancels the partial, real-time and product-image workers by tag and runs
 * SyncData, keeping it in a field that onStopped uses to cancel it. The background flag set by the
 * companion travels to doWork through the input data.
 */
package com.jalnorix.smartsales.ecommerce.services;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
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

public final class SyncDataTotalWorker extends Worker {
    public static final class Companion {
        private Companion() {
        }

        public void cancelWork(Context context) {
            // work requests carry the worker's class name as their default tag
            WorkManager.getInstance(context).cancelAllWorkByTag(SyncDataTotalWorker.class.getName());
        }

        /**
         * Throws if a full sync is already running. This request has no network constraint, unlike
         * the other sync workers. It is unique work: while one is queued or running, another
         * request is dropped, so two full syncs never run at once.
         */
        public void enqueueWork(Context context, boolean isBackgroundSync) throws Exception {
            if (AppUtils.INSTANCE.isWorkerRunning(context, SyncDataTotalWorker.class)) {
                throw new Exception("the synchronization is active.");
            } else {
                // The flag is stored under KEY_IS_BACKGROUND_SYNC, which doWork reads with false
                // as its default.
                Data.Builder dataBuilder = new Data.Builder();
                dataBuilder.putBoolean("KEY_IS_BACKGROUND_SYNC", isBackgroundSync);

                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncDataTotalWorker.class)
                        .setInputData(dataBuilder.build())
                        .build();

                // The unique work name is the class name, which is also the tag that cancelWork
                // uses.
                WorkManager.getInstance(context).enqueueUniqueWork(SyncDataTotalWorker.class.getName(), ExistingWorkPolicy.KEEP, workRequest);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final Companion companion = new Companion();

    private SyncData syncTask;

    @Override
    public void onStopped() {
        // syncTask is null when the work stops before doWork has created it.
        if (syncTask != null) {
            syncTask.cancel();
        }
        syncTask = null;
        super.onStopped();
    }

    @Override
    public Result doWork() {
        try {
            final UserSession user = CatalogCache.getUser();
            if (!Objects.nonNull(user)) {
                throw new Exception(getApplicationContext().getString(R.string.user_is_null));
            } else {
                // The other sync workers are cancelled before the full sync starts; the partial
                // worker also checks for a running full sync on its own side.
                SyncDataPartialWorker.companion.cancelWork(getApplicationContext());
                SyncDataRealTimeWorker.companion.cancelWork(getApplicationContext());
                SyncProductsImagesWorker.companion.cancelWork(getApplicationContext());

                // A null table list is passed here, where the partial sync passes its own list. A
                // missing background flag reads as false.
                syncTask = new SyncData(getApplicationContext(), user, null, getInputData().getBoolean("KEY_IS_BACKGROUND_SYNC", false));
                syncTask.execute();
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

    public SyncDataTotalWorker(Context context, WorkerParameters params) {
        super(context, params);
    }
}
