/*
 * Robolectric tests that register a business partner through UpdateBusinessPartnerActivity as a
 * user would. Before each test a signed-in session is set. register() then opens the activity,
 * fills the first row of its list with name, commercial name and tax id, chooses Save and confirms
 * the dialog, and waits until a toast appears. The tests read USER_BUSINESS_PARTNER through the
 * internal content provider and check the toast text, the stored row and whether the activity
 * finishes with RESULT_OK.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.CatalogCache;
import app.model.UserSession;
import app.ui.binding.UpdateBpItemBinding;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering a new partner through its edit screen, as the user does it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateBusinessPartnerTest {

    @Before
    public void signIn() {
        // The saved row is expected to carry USER_ID "7", the value this session is built with.
        CatalogCache.setUser(new UserSession("seller", "7", "token", "http://app-server.example", 1, "secret", "seller@example.com"), true);
    }

    /** Lets the executor's work and what it posts back run; the condition says when it's done. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; sleeping before each idle gives
        // background work time to post its results back to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the screen for a new partner, types the partner's fields and confirms Save. */
    private UpdateBusinessPartnerActivity register(String name, String commercialName, String taxId) throws Exception {
        ActivityController<UpdateBusinessPartnerActivity> controller =
                Robolectric.buildActivity(UpdateBusinessPartnerActivity.class).setup();
        UpdateBusinessPartnerActivity activity = controller.get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_update_business_partner);
        RecyclerView list = activity.findViewById(R.id.business_partner_details_recyclerView);
        // The list gets its adapter only later; without it, layout makes no rows and getChildAt(0)
        // below would be null.
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs; layout() then creates the visible rows, so child
        // 0, the partner row, exists.
        list.layout(0, 0, 1080, 1920);
        UpdateBpItemBinding partner = UpdateBpItemBinding.bind(list.getChildAt(0));
        partner.nameEditText.setText(name);
        partner.commercialNameEditText.setText(commercialName);
        partner.taxIdEditText.setText(taxId);

        // Calls the fragment's menu handler directly with a fake Save item, which is expected to
        // open a confirmation dialog, the latest one read below.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        Button register = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        // Reset just before the click, so the wait below reacts only to a toast the save itself
        // produces.
        ShadowToast.reset();
        register.performClick();
        // Success and refusal both end with a toast, so its arrival tells register() that the save
        // attempt is over.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    /**
     * Cursor over every USER_BUSINESS_PARTNER row, with the columns in the order the tests read
     * them; callers close it.
     */
    private static Cursor userBusinessPartners() {
        return SmartApplication.globals.getContentResolver2().query(UserInternalDBContentProvider.contentUri, null,
                "SELECT NAME, COMMERCIAL_NAME, TAX_ID, USER_ID FROM USER_BUSINESS_PARTNER", null, null);
    }

    @Test
    public void aNewPartnerIsSavedAsAUserBusinessPartner() throws Exception {
        UpdateBusinessPartnerActivity activity = register("Hardware Ltd", "Hardware", "J-30");

        assertEquals("Customer registered", ShadowToast.getTextOfLatestToast());
        try (Cursor cursor = userBusinessPartners()) {
            assertTrue(cursor.moveToNext());
            assertEquals("Hardware Ltd", cursor.getString(0));
            assertEquals("Hardware", cursor.getString(1));
            assertEquals("J-30", cursor.getString(2));
            assertEquals("7", cursor.getString(3));
            // Exactly one row: a second would mean the partner was stored twice.
            assertFalse(cursor.moveToNext());
        }
        // A successful save closes the screen and reports RESULT_OK to whatever started it.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEmptyTaxIdIsRefused() throws Exception {
        UpdateBusinessPartnerActivity activity = register("Hardware Ltd", "Hardware", "");

        // An empty tax id gets the empty-tax-id error toast and no stored row, and the screen
        // stays open for the user to correct it.
        assertEquals(activity.getString(R.string.empty_tax_id_message_error), ShadowToast.getTextOfLatestToast());
        try (Cursor cursor = userBusinessPartners()) {
            assertFalse(cursor.moveToNext());
        }
        assertFalse(activity.isFinishing());
    }
}
