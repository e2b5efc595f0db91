/*
 * Schedules the periodic sync worker when the boot-completed broadcast arrives; any other action
 * delivered to this receiver is ignored.
 */
package com.jalnorix.smartsales.ecommerce.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnorix.smartsales.ecommerce.services.SyncPeriodicWorker;

public final class BootCompletedIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant side means a broadcast with no action simply fails the test.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            SyncPeriodicWorker.companion.schedulePeriodic(context);
        }
    }
}
