package com.jalnorix.smartsales.ecommerce;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.catalog.CatalogCache;
import app.model.UserSession;
import app.repository.SyncLogQueries;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * The account settings: the user's name and e-mail and the last full sync, with the entries that
 * open the e-mail and password changes, the manual sync, the notification settings and the SQL
 * console on either database.
 */
public final class SettingsAccountFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_account, rootKey);
        open("user_email", new Intent(requireContext(), RequestChangeUserEmailActivity.class));
        open("change_password", new Intent(requireContext(), RequestChangeUserPasswordActivity.class));
        open("notifications", new Intent(requireContext(), SettingsNotificationsActivity.class));
        open("sql_console_user_db", new Intent(requireContext(), SQLConsoleActivity.class).putExtra("KEY_IS_USER_DB", true));
        open("sql_console_catalog_db", new Intent(requireContext(), SQLConsoleActivity.class).putExtra("KEY_IS_USER_DB", false));
        findPreference("sync_data").setOnPreferenceClickListener(preference -> {
            SyncProgressDialogFragment.companion.create(this).show(getChildFragmentManager(), "SyncProgressDialogFragment");
            return true;
        });
        refreshPreferences();
    }

    private void open(@NonNull String key, @NonNull Intent intent) {
        findPreference(key).setOnPreferenceClickListener(preference -> {
            startActivity(intent);
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the e-mail change, the summary shows the new address.
        refreshPreferences();
    }

    /** The user's name and e-mail and the date of the last full sync, read again. */
    public void refreshPreferences() {
        final UserSession user = CatalogCache.getUser();
        if (user != null) {
            findPreference("user_name").setSummary(user.getUserName());
            findPreference("user_email").setSummary(getString(R.string.pref_summary_user_email, user.getEmail()));
        }
        final Date lastSync = SyncLogQueries.getLastFullSyncDate();
        final Preference sync = findPreference("sync_data");
        sync.setSummary(lastSync == null ? null : getString(R.string.pref_summary_last_sync,
                DateFormat.getDateTimeInstance().format(lastSync)));
    }
}
