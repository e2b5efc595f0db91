/*
 * Builds the notification preference list from an XML resource and writes its default values into
 * the shared preferences. It then hides the order tracking category, and both wish list
 * availability categories, when the app settings report those features as off.
 */
package com.jalnorix.smartsales.ecommerce;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.catalog.AppSettings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

import java.util.Objects;

public final class SettingsNotificationsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_notification, rootKey);
        // set default values
        PreferenceManager.setDefaultValues(requireContext(), R.xml.settings_notification, true);

        // findPreference returns null for a key missing from the XML, so requireNonNull turns a
        // renamed key into an immediate exception instead of a silent skip.
        if (!AppSettings.isOrderTrackingEnabled()) {
            Objects.<Preference>requireNonNull(findPreference("category_notify_new_order_tracking")).setVisible(false);
        }
        if (!AppSettings.isWishListAvailabilityEnabled()) {
            Objects.<Preference>requireNonNull(findPreference("category_notify_increment_availabilities_wish_list")).setVisible(false);
            Objects.<Preference>requireNonNull(findPreference("category_notify_decrement_availabilities_wish_list")).setVisible(false);
        }
    }
}
