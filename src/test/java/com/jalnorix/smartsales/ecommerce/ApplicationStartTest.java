/*
 * Starts the app under Robolectric and checks that the internal content provider can read the
 * app's database schema. The table names come from sqlite_master, so the check reads the live
 * database, not a hard-coded list.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;


import com.jalnorix.smartsales.ecommerce.providers.SyncInternalDBContentProvider;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void applicationStartsAndInternalProviderSeesTheSchema() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmartApplication);
        Set<String> tables = new HashSet<>();
        // The whole SELECT goes in as the selection argument with a null projection, so the test
        // relies on the provider running that text as its query. Try-with-resources closes the
        // cursor even when an assertion fails.
        try (Cursor cursor = SmartApplication.globals.getContentResolver().query(SyncInternalDBContentProvider.contentUri,
                null, "SELECT name FROM sqlite_master WHERE type = 'table'", null, null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        // The message lists every table found, so a failure shows what the schema did contain.
        assertTrue(tables.toString(), tables.contains("IDS_USER"));
        assertTrue(tables.toString(), tables.contains("IDS_SYNC_DATA_WITH_SERVER"));
    }
}
