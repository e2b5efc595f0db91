/*
 * Reacts to date, time and time-zone change broadcasts by deciding again whether periodic sync
 * should run: when sync is allowed the periodic worker is scheduled, otherwise all of its work is
 * cancelled. The decision runs on the shared application executor, not on the thread that delivers
 * the broadcast.
 */
package com.jalnorix.smartsales.ecommerce.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnorix.smartsales.ecommerce.SmartApplication;
import com.jalnorix.smartsales.ecommerce.services.SyncPeriodicWorker;

import app.device.AppUtils;

public final class DateChangedReceiver extends BroadcastReceiver {

    private static void rescheduleSync(final Context context) {
        if (AppUtils.INSTANCE.isSyncAllowed(true)) {
            SyncPeriodicWorker.companion.schedulePeriodic(context);
        } else {
            SyncPeriodicWorker.companion.cancelWork(context);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A broadcast without an action is ignored.
        if (intent.getAction() != null) {
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction()) ||
                    Intent.ACTION_TIME_CHANGED.equals(intent.getAction()) ||
                    Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                SmartApplication.executor.execute(() -> DateChangedReceiver.rescheduleSync(context));
            }
        }
    }
}
