/*
 * Drives the account-related screens with Robolectric after the rule has signed the seed salesman
 * in and synced. It then checks each effect twice: once in the views, and once in the server's
 * tables, read through queryServer. Screens are reached the way a user reaches them, through a
 * drawer item on MainActivity or a preference click in the account settings fragment. Robolectric
 * records the intent each click starts instead of launching it, and the helpers start that intent
 * by hand. Server answers come back off the main thread, so every step that expects a dialog, list
 * or drawable polls with SyncedCatalogRule.await before it asserts.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.UserAuth;
import app.catalog.CatalogCache;
import app.device.AppUtils;
import app.device.ServerException;
import app.model.ColumnList;
import app.model.UserSession;
import app.repository.UserRepository;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.utils.image.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account settings, reached from the drawer, and the account, company and contact screens, for
 * the seed salesman signed in and synced against the server replacement (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule; the tests
     * build on its signInAndSync, queryServer and context.
     */
    @Rule
    public SyncedCatalogRule app = new SyncedCatalogRule();

    /**
     * setup() runs create, start and resume. Idling the main looper afterwards lets posted work,
     * such as fragment transactions and handler messages, finish before the caller looks at any
     * view.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Account settings opened through the drawer's item of the home screen. */
    private SettingsAccountActivity openAccountSettings() {
        // MainActivity is started fresh, so its drawer handler runs against a fully created
        // activity.
        MainActivity main = start(MainActivity.class, null);
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_account_settings));
        // The drawer handler only starts the screen. Robolectric keeps the started intent, which
        // is read back, checked for its target class and then launched.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsAccountActivity.class.getName(), intent.getComponent().getClassName());
        return start(SettingsAccountActivity.class, intent);
    }

    /** Clicks the account settings entry and starts the screen it opens. */
    private static <T extends Activity> T openEntry(SettingsAccountActivity settings, String key, Class<T> screen) {
        // findPreference returns null for a key the fragment lacks, so a mistyped key fails here
        // with a NullPointerException rather than an assertion message.
        settingsFragment(settings).findPreference(key).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    private static PreferenceFragmentCompat settingsFragment(FragmentActivity settings) {
        // The cast holds only while the R.id.fragment_settings_account container hosts a
        // PreferenceFragmentCompat.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_settings_account);
    }

    /** Waits for the server's answer dialog (one that is not the one already seen) and returns its message. */
    private static AlertDialog answer(Dialog seen) throws InterruptedException {
        // getLatestDialog keeps reporting the last dialog shown, so passing the previous answer as
        // seen makes the wait skip it until a new one appears. Passing null accepts the first
        // showing AlertDialog. The instanceof check skips progress dialogs that are not
        // AlertDialogs.
        SyncedCatalogRule.await(() -> ShadowDialog.getLatestDialog() != seen
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the framework's message TextView inside an AlertDialog; it
        // exists only once the dialog is shown.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(AlertDialog dialog) {
        // Idling after the click makes the listener's effects complete before the next assertion,
        // such as a step becoming visible, the result being set or the screen finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordChangeStoresTheNewPasswordForLaterSignIns() throws Throwable {
        app.signInAndSync();
        SettingsAccountActivity settings = openAccountSettings();
        Activity screen = openEntry(settings, "change_password", RequestChangeUserPasswordActivity.class);

        // Step one asks the server to send a validation code, and the answer dialog has to be
        // dismissed before step two shows.
        screen.findViewById(R.id.submit_step1).performClick();
        AlertDialog sent = answer(null);
        press(sent);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.step_2).getVisibility());
        ((EditText) screen.findViewById(R.id.validation_code_step2_editText)).setText(
                (String) app.queryServer("SELECT CODE FROM ACCOUNT_REQUEST WHERE KIND = 'PASSWORD'"));
        // The code typed in step two is read straight from the server's PASSWORD row of
        // ACCOUNT_REQUEST, so no mail has to be read.
        screen.findViewById(R.id.submit_step2).performClick();
        AlertDialog done = answer(sent);
        // The server generates the new password. It has to differ from the seed's "clave123", and
        // the final dialog has to show it through the your_new_password_is format.
        String newPassword = (String) app.queryServer("SELECT PASSWORD FROM SERVER_USER WHERE USER_NAME = 'vendedor'");
        assertNotEquals("clave123", newPassword);
        assertEquals(screen.getString(R.string.your_new_password_is, newPassword), message(done));
        press(done);
        // The result is RESULT_OK only after the final answer is dismissed, which is why press
        // runs first.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A later sign-in reads the stored user: the new password gets a token, the old one is refused.
        UserSession stored = UserRepository.loadActiveUser();
        // loadActiveUser reads the user stored on the device, so a token coming back proves the
        // new password was saved locally and not only on the server.
        UserAuth.loginWithPassword(app.context, stored);
        assertNotNull(stored.getAccessToken());
        // setRole is given the old value "clave123", and the next sign-in has to throw a
        // ServerException whose message is the user_wrong_password text.
        stored.setRole("clave123");
        try {
            UserAuth.loginWithPassword(app.context, stored);
            // Reached only if the sign-in with the old value succeeded.
            fail("the old password signed in");
        } catch (ServerException e) {
            assertEquals(app.context.getString(R.string.user_wrong_password), e.getMessage());
        }
    }

    @Test
    public void emailChangeChecksTheServersValidationCodes() throws Exception {
        app.signInAndSync();
        // The screen is opened through the account settings entry with key user_email.
        Activity screen = openEntry(openAccountSettings(), "user_email", RequestChangeUserEmailActivity.class);
        // The link that asks for the change by e-mail has its text.
        assertEquals(screen.getString(R.string.request_password_change),
                ((TextView) screen.findViewById(R.id.request_email_change_textView)).getText().toString());

        // Step one requests the first code, of kind EMAIL on the server.
        screen.findViewById(R.id.submit_step1).performClick();
        AlertDialog dialog = answer(null);
        press(dialog);
        EditText code = screen.findViewById(R.id.validation_code_step2_editText);
        // "000000" is a wrong code. The server's answer says so, and step two stays visible so the
        // user can try again.
        code.setText("000000");
        screen.findViewById(R.id.submit_step2).performClick();
        AlertDialog wrong = answer(dialog);
        assertEquals("El código de validación no es correcto.", message(wrong));
        press(wrong);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.step_2).getVisibility());

        // With the right EMAIL code, step two passes; the answer is awaited past the wrong-code
        // dialog, which getLatestDialog would otherwise still report.
        code.setText((String) app.queryServer("SELECT CODE FROM ACCOUNT_REQUEST WHERE KIND = 'EMAIL'"));
        screen.findViewById(R.id.submit_step2).performClick();
        dialog = answer(wrong);
        press(dialog);
        ((EditText) screen.findViewById(R.id.user_email_step3_editText)).setText("nuevo@example.com");
        // Step three sends the new address; the server then issues a NEW_EMAIL code, which step
        // four checks.
        screen.findViewById(R.id.submit_step3).performClick();
        AlertDialog sent = answer(dialog);
        press(sent);
        ((EditText) screen.findViewById(R.id.validation_code_step4_editText)).setText(
                (String) app.queryServer("SELECT CODE FROM ACCOUNT_REQUEST WHERE KIND = 'NEW_EMAIL'"));
        screen.findViewById(R.id.submit_step4).performClick();
        // This answer is awaited past the dialog from step three, and pressing it ends the flow.
        press(answer(sent));

        // After the last answer, the screen finishes and the new address is stored both on the
        // server and in the locally stored user.
        assertTrue(screen.isFinishing());
        assertEquals("nuevo@example.com", app.queryServer("SELECT EMAIL FROM SERVER_USER WHERE USER_NAME = 'vendedor'"));
        assertEquals("nuevo@example.com", UserRepository.loadActiveUser().getEmail());

        // left while its first request runs, the screen shows no answer and the app goes on
        RequestChangeUserEmailActivity left = openEntry(openAccountSettings(), "user_email", RequestChangeUserEmailActivity.class);
        // The second screen's first request is still in flight when SyncedCatalogRule.leave is
        // handed the screen, so its answer arrives after the screen is gone.
        left.findViewById(R.id.submit_step1).performClick();
        SyncedCatalogRule.leave(left);
    }

    @Test
    public void manualSyncRunsToItsEndShowingItsProgress() throws Exception {
        app.signInAndSync();
        SettingsAccountActivity settings = openAccountSettings();
        // Clicking sync_data starts a sync that shows a progress dialog while it runs.
        settingsFragment(settings).findPreference("sync_data").performClick();
        // The wait ends once the latest dialog exists but is no longer showing, meaning the
        // progress dialog was dismissed when the sync ended.
        SyncedCatalogRule.await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.progress_percentage);
        // The 0% text is built with AppUtils.formatPercent, as the dialog builds its own, so the
        // comparison does not depend on locale formatting. A reading still at 0% means progress
        // was never reported.
        assertNotEquals(settings.getString(R.string.progress_percentage, AppUtils.formatPercent(0f)), progress.getText().toString());
        // The sync_finished toast and a summary on the sync_data preference are both set when the
        // sync ends.
        assertEquals(settings.getString(R.string.sync_finished), ShadowToast.getTextOfLatestToast());
        assertNotNull(settingsFragment(settings).findPreference("sync_data").getSummary());
    }

    @Test
    public void sqlConsoleCountsTheProductsAndRefusesAnEmptySentence() throws Exception {
        app.signInAndSync();
        SQLConsoleActivity console = openEntry(openAccountSettings(), "sql_console_user_db", SQLConsoleActivity.class);

        EditText sentence = console.findViewById(R.id.sqlSentenceEditText);
        // Leading and trailing spaces around the statement do not stop it from running.
        sentence.setText(" SELECT COUNT(*) FROM PRODUCT ");
        console.findViewById(R.id.executeQueryButton).performClick();
        ListView rows = console.findViewById(R.id.queryResultListView);
        // COUNT(*) yields exactly one row, and the adapter is set only after the query returns, so
        // the wait checks both.
        SyncedCatalogRule.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        Object seedProducts = app.queryServer("SELECT COUNT(*) FROM PRODUCT");
        // The console's column is text while the server returns a number, so the server count goes
        // through String.valueOf. Equal values show that the local PRODUCT table holds as many
        // rows as the server.
        assertEquals(String.valueOf(seedProducts), ((ColumnList) rows.getAdapter().getItem(0)).getColumn(0));
        assertEquals(console.getString(R.string.query_results_count, 1),
                ((TextView) console.findViewById(R.id.results_count_textView)).getText().toString());

        // A whitespace-only statement counts as empty; it is refused with a dialog and nothing is
        // run.
        sentence.setText("   ");
        console.findViewById(R.id.executeQueryButton).performClick();
        assertEquals(console.getString(R.string.sql_sentence_empty), message(answer(null)));
    }

    @Test
    public void companySavedWithANameShowsOnReopening() throws Exception {
        app.signInAndSync();
        MainActivity main = start(MainActivity.class, null);
        // The nav_company drawer item starts CompanyActivity; its intent is kept so the form can
        // be opened a second time.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_company));
        Intent intent = shadowOf(main).getNextStartedActivity();
        CompanyActivity company = start(CompanyActivity.class, intent);
        ((EditText) company.findViewById(R.id.company_code_editText)).setText("Papelería Mi Empresa");
        // The first save on the form reports company_updated_successfully.
        company.findViewById(R.id.save_button).performClick();
        assertEquals(company.getString(R.string.company_updated_successfully), ShadowToast.getTextOfLatestToast());
        // an edit after the Register, then Update, is kept
        ((EditText) company.findViewById(R.id.company_code_editText)).setText("Papelería Nueva");
        company.findViewById(R.id.save_button).performClick();

        // A new activity from the same intent loads the company from storage again, so the second
        // name shows only if the second save changed the stored record.
        CompanyActivity again = start(CompanyActivity.class, intent);
        assertEquals("Papelería Nueva",
                ((EditText) again.findViewById(R.id.company_code_editText)).getText().toString());
    }

    @Test
    public void notificationSettingsShowTheEnabledNotifications() throws Exception {
        app.signInAndSync();
        FragmentActivity screen = openEntry(openAccountSettings(), "notifications", SettingsNotificationsActivity.class);
        // get(0) assumes the preference fragment is the first fragment the screen's manager holds.
        PreferenceFragmentCompat notifications = (PreferenceFragmentCompat) screen.getSupportFragmentManager().getFragments().get(0);
        // The synced app parameters enable order tracking and the wish list's availability.
        assertTrue(notifications.findPreference("category_notify_new_order_tracking").isVisible());
        assertTrue(notifications.findPreference("category_notify_decrement_availabilities_wish_list").isVisible());
    }

    @Test
    public void companyLogoIsPickedAndCropped() throws Exception {
        app.signInAndSync();
        // A null intent leaves CompanyActivity with Robolectric's default one; the logo part does
        // not read it.
        CompanyActivity company = start(CompanyActivity.class, null);
        company.findViewById(R.id.pick_image_button).performClick();
        // The pick button starts the crop screen for a result; its intent is kept so the result
        // can be delivered back to the company form.
        Intent cropIntent = shadowOf(company).getNextStartedActivityForResult().intent;
        CropCompanyImageActivity crop = start(CropCompanyImageActivity.class, cropIntent);

        crop.findViewById(R.id.choose_company_logo_image_button).performClick();
        Intent chooser = shadowOf(crop).getNextStartedActivityForResult().intent;
        // A 460×460 PNG is written to a temp file, and its file URI is returned as the chooser's
        // result.
        File image = File.createTempFile("logo", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(460, 460, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        CropImageView logo = crop.findViewById(R.id.company_logo_imageView);
        // The picked image loads asynchronously, so accept is pressed only once the crop view
        // holds a drawable.
        SyncedCatalogRule.await(() -> logo.getDrawable() != null);
        crop.findViewById(R.id.accept_button).performClick();
        // Accepting the crop sets RESULT_OK on the crop screen.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // Back on the company form, the logo cropped at 230:80 shows.
        shadowOf(company).receiveResult(cropIntent, Activity.RESULT_OK, null);
        // The company form shows its image container once the crop result arrives.
        ImageView shown = company.findViewById(R.id.company_imageView);
        assertEquals(View.VISIBLE, company.findViewById(R.id.company_image_container).getVisibility());
        Bitmap cropped = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // Kept at the full width of 460, a 230:80 crop is 460 * 80 / 230 = 36800 / 230 = 160
        // pixels high.
        assertEquals(460 * 80 / 230, cropped.getHeight());
    }

    @Test
    public void contactUsAndBranchOfficesListTheSeedsRows() throws Exception {
        app.signInAndSync();
        MainActivity main = start(MainActivity.class, null);
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_contact_us));
        // The nav_contact_us item's intent is started directly from the recorded intent.
        ContactUsActivity contact = start(ContactUsActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView contacts = contact.findViewById(R.id.contact_us_recyclerView);
        SyncedCatalogRule.await(() -> contacts.getAdapter() != null);
        // The company, the bank accounts' title, then each bank account of the seed.
        Object bankAccounts = app.queryServer("SELECT COUNT(*) FROM BANK_ACCOUNT");
        // The list has one company row, one title row and one row per bank account; with one
        // account on the server that makes 3 items.
        assertEquals(2 + ((Number) bankAccounts).intValue(), contacts.getAdapter().getItemCount());
        // The rows are laid out: the company first, the seed's bank account after the title.
        SyncedCatalogRule.await(() -> contacts.getChildCount() == contacts.getAdapter().getItemCount());
        assertEquals(app.queryServer("SELECT COMMERCIAL_NAME FROM COMPANY"),
                ((TextView) contacts.getChildAt(0).findViewById(R.id.company_name)).getText().toString());
        // Child 2 is the first bank account, after the company (0) and the title (1); queryServer
        // returns the single ACCOUNT_NUMBER value.
        assertEquals(app.queryServer("SELECT ACCOUNT_NUMBER FROM BANK_ACCOUNT"),
                ((TextView) contacts.getChildAt(2).findViewById(R.id.account_number_textView)).getText().toString());

        // The same MainActivity handles a second drawer item; each call records a new started
        // intent.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_branch_offices));
        BranchOfficesListActivity offices = start(BranchOfficesListActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = offices.findViewById(R.id.branch_offices_list);
        // The list should show one row for each partner linked to sales rep 1 on the server.
        Object seedOffices = app.queryServer("SELECT COUNT(*) FROM SALES_REP_BUSINESS_PARTNER WHERE SALES_REP_ID = 1");
        SyncedCatalogRule.await(() -> list.getAdapter().getCount() == ((Number) seedOffices).intValue());
        // Starting a session with the second office makes it the session's partner.
        list.getAdapter().getView(1, null, list).findViewById(R.id.init_session).performClick();
        assertEquals(list.getAdapter().getItemId(1), CatalogCache.getCurrentBusinessPartner().getId());
    }
}
