/*
 * A WorkManager Worker whose companion enqueues it as a one-time request that needs a network, and
 * cancels it by tag. doWork creates an ImageSyncManager and runs its syncImages. It keeps the
 * manager in a field so that onStopped can cancel that same sync. Any exception makes the run
 * report failure.
 */
package com.jalnorix.smartsales.ecommerce.services;

import android.content.Context;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.sync.ImageSyncManager;

/**
 * Downloads the product images that the synced catalog lists and the device does not hold yet.
 */
public final class SyncProductsImagesWorker extends Worker {
    public static final class Companion {
        private Companion() {
        }

        public void cancelWork(Context context) {
            // work requests carry the worker's class name as their default tag
            WorkManager.getInstance(context).cancelAllWorkByTag(SyncProductsImagesWorker.class.getName());
        }

        /**
         * Each call enqueues a new, unnamed request, so repeated calls can queue several runs; the
         * CONNECTED constraint holds each one until a network is available.
         */
        public void enqueueWork(Context context) {
            WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(SyncProductsImagesWorker.class)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .build());
        }
    }

    public static final Companion companion = new Companion();

    /**
     * Set in doWork so onStopped, which WorkManager calls on another thread when it stops the
     * work, can reach the sync in progress.
     */
    private ImageSyncManager imageSyncManager;

    @Override
    public void onStopped() {
        // Null when the work is stopped before doWork has created the manager.
        if (imageSyncManager != null) {
            imageSyncManager.cancel();
        }
        super.onStopped();
    }

    @Override
    public Result doWork() {
        try {
            imageSyncManager = new ImageSyncManager();
            imageSyncManager.syncImages(getApplicationContext());
            // Success is reported only when syncImages returns without throwing.
            return Result.success();
        } catch (Exception e) {
            Log.e(SyncProductsImagesWorker.class.getSimpleName(), e.getMessage(), e);
            // Failure rather than retry, so WorkManager will not rerun this request; a new
            // enqueueWork call is needed.
            return Result.failure();
        }
    }

    public SyncProductsImagesWorker(Context context, WorkerParameters params) {
        super(context, params);
    }
}
