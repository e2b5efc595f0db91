/*
 * Runs a full manual data sync and shows its progress in a dialog until the sync ends or the user
 * stops it. On first creation onViewCreated cancels all WorkManager work and enqueues
 * SyncDataTotalWorker, and onStart registers syncReceiver on the activity for four sync actions.
 * The receiver updates the elapsed time and percentage text, and on the finished or exception
 * action it shows any message and dismisses. onDismiss unregisters the receiver and asks the
 * settings fragment passed to the factory to refresh its preferences.
 */
package com.jalnorix.smartsales.ecommerce;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.device.AppUtils;
import app.device.DeviceInfo;
import app.ui.binding.SyncDataManualDialogBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.services.SyncDataTotalWorker;

import androidx.work.WorkManager;

public final class SyncProgressDialogFragment extends DialogFragment {

    public static final class Factory {
        private Factory() {
        }

        /**
         * The settings fragment is held only in a field, so after the framework recreates the
         * dialog it is null and no refresh happens on dismiss.
         */
        public final @NonNull SyncProgressDialogFragment create(SettingsAccountFragment settingsFragment) {
            final SyncProgressDialogFragment dialog = new SyncProgressDialogFragment();
            dialog.settingsFragment = settingsFragment;
            return dialog;
        }

    }

    public static final @NonNull Factory companion = new Factory();

    /**
     * Registered without a handler, so broadcasts arrive on the main thread. Any exception while
     * handling one is printed and swallowed instead of propagating.
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            try {
                if ("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_PROGRESS".equals(intent.getAction())
                        || "com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_STARTED".equals(intent.getAction())) {

                    // actualizar el tiempo transcurrido de sincronizacion
                    if (intent.getExtras() != null && intent.getExtras().containsKey("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNC_INIT_TIME"))
                        binding.syncDuration.setText(DeviceInfo.formatElapsedTime(System.currentTimeMillis() - intent.getExtras().getLong("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNC_INIT_TIME"), "%02d:%02d:%02d"));

                    // The elapsed time has already been updated above, so a progress broadcast
                    // without MESSAGE still refreshes the clock before returning. The message is
                    // shown through the progress_percentage string resource.
                    if ("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_PROGRESS".equals(intent.getAction())) {
                        if (intent.getExtras() == null || !intent.getExtras().containsKey("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE")) {
                            return;
                        }
                        binding.progressPercentage.setText(SyncProgressDialogFragment.this.getString(R.string.progress_percentage, intent.getExtras().getString("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE")));
                    } else if ("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_STARTED".equals(intent.getAction())) {
                        // A start broadcast resets the percentage to the formatted value of 0.
                        binding.progressPercentage.setText(SyncProgressDialogFragment.this.getString(R.string.progress_percentage, AppUtils.formatPercent(0.0f)));
                    }
                } else if ("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_FINISHED".equals(intent.getAction())
                        || "com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_EXCEPTION".equals(intent.getAction())) {
                    // The message is optional, and the dialog is dismissed whether or not one is
                    // present.
                    if (intent.getExtras() != null && intent.getExtras().containsKey("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE")) {
                        Toast.makeText(SyncProgressDialogFragment.this.getActivity(), intent.getExtras().getString("com.jalnorix.smartsales.ecommerce.febeca.SyncData.MESSAGE"), Toast.LENGTH_SHORT).show();
                    }
                    // dismiss dialog
                    SyncProgressDialogFragment.this.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private SettingsAccountFragment settingsFragment;
    private SyncDataManualDialogBinding binding;

    public SyncProgressDialogFragment() {
    }

    @Override
    public @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SyncDataManualDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    private void onSyncButtonClick(@NonNull View v) {
        // Cancels only the sync worker through its companion, not all work. The dismissal that
        // follows unregisters the receiver and refreshes the settings through onDismiss.
        SyncDataTotalWorker.companion.cancelWork(requireActivity().getApplicationContext());
        // dismiss dialog
        SyncProgressDialogFragment.this.dismiss();
    }

    @Override
    public void onStart() {
        try {
            final IntentFilter filter = new IntentFilter("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_STARTED");
            filter.addAction("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_PROGRESS");
            filter.addAction("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_FINISHED");
            filter.addAction("com.jalnorix.smartsales.ecommerce.febeca.SyncData.SYNCHRONIZATION_EXCEPTION");
            // From API 33 a receiver flag is passed, and RECEIVER_NOT_EXPORTED means broadcasts
            // from other apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(syncReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                requireActivity().registerReceiver(syncReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.stopSyncDataManualButton.setOnClickListener(this::onSyncButtonClick);
        // Starts the label at the formatted 0 before any broadcast arrives.
        binding.progressPercentage.setText(getString(R.string.progress_percentage, AppUtils.formatPercent(0.0f)));
        try {
            // Only on first creation, so a recreated dialog keeps listening to the sync already
            // running instead of cancelling and restarting it.
            if (savedInstanceState == null) {
                // cancelAllWork also stops any sync worker already queued or running before the
                // new one is enqueued.
                WorkManager.getInstance(requireActivity().getApplicationContext()).cancelAllWork();
                SyncDataTotalWorker.companion.enqueueWork(requireActivity().getApplicationContext(), false);
            }
        } catch (Exception e) {
            // If scheduling throws, the user sees its message and the dialog closes, which also
            // unregisters the receiver.
            e.printStackTrace();
            Toast.makeText(SyncProgressDialogFragment.this.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog result = (super.onCreateDialog(savedInstanceState));
        // Window features must be requested before the dialog's content is set, so the title bar
        // is removed here while the dialog is still bare.
        if (result.getWindow() != null)
            result.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return result;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example if registration in onStart failed, so the call is guarded.
            requireActivity().unregisterReceiver(syncReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every dismissal path: the stop button, a finish or exception broadcast, or a
        // failed start.
        if (settingsFragment != null)
            settingsFragment.refreshPreferences();
        super.onDismiss(dialog);
    }
}
