/*
 * Tests sign-in and first start from the manifest's launcher, with the stub server started once
 * for the class and a fresh WorkManager and signed-out user for each test. Static helpers chain
 * the screens: each screen's next intent is waited for and opened as the system would, the
 * password (or code) step is submitted, and the results are handed back down to the splash.
 * toPasswordScreen returns screens and intents in a fixed array layout that signedIn and
 * SmartSalesRun rely on. Every wait runs the main looper while polling, so callbacks that
 * background work posts to the main thread still run.
 */
package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.catalog.CatalogCache;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The program's start as a new user meets it, from the manifest's launcher against the server
 * replacement (stubs/server, started here with its seed user vendedor / clave123).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInStartTest {
    /**
     * Shared by all the class's tests: started once before them and stopped once after them.
     */
    private static HttpServer server;
    /**
     * Kept so that tearDown can reach the executor of the same configuration that built this
     * test's WorkManager.
     */
    private Configuration config;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from -Dstub.port (8080 by default), and a new temporary database file
        // gives each class run fresh server state.
        server = StubServer.start("127.0.0.1", Integer.getInteger("stub.port", 8080), Files.createTempFile("stub-server", ".db"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Each test starts signed out, with a WorkManager of its own application (the static ones
     * outlive a test's application).
     */
    @Before
    public void freshStart() {
        // The application must implement Configuration.Provider, or the cast fails; its own
        // configuration builds the WorkManager that WorkManager.getInstance then returns through
        // the delegate.
        Context context = RuntimeEnvironment.getApplication();
        config = ((Configuration.Provider) context).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // Clears the stored user so that the launcher takes the sign-in path.
        CatalogCache.setUser(null, false);
    }

    /** The app's background work (syncs, image downloads) ends with its test, not in the next one. */
    @After
    public void tearDown() throws InterruptedException {
        // Cancelling alone does not stop jobs already running, so the wait below lets both
        // executors drain before the delegate goes.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork();
        await("the app's background work", () -> ((ThreadPoolExecutor) config.getExecutor()).getActiveCount() == 0
                && ((ThreadPoolExecutor) SmartApplication.executor).getActiveCount() == 0);
        WorkManagerImpl.setDelegate(null);
    }

    /** Runs the main looper, and waits for the app's background work, until the condition holds. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 1200 rounds of 50 ms, about a minute of sleep, before the wait fails.
        for (int i = 0; i < 1200; i++) {
            // Idling first lets work that background threads posted to the main looper run before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // The message names what was awaited, so a timeout shows which step hung.
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The next activity that the given one starts, waited for. */
    static Intent started(Activity from) throws InterruptedException {
        // A one-element array lets the lambda keep the intent, since the lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is stored at the
        // same moment it is tested.
        await("a screen after " + from.getClass().getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates and shows the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded from the intent's component name; a caller that asks for
        // the wrong T gets a ClassCastException where it uses the result.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The program's start: the launcher activity of the manifest. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the manifest decides the first
        // screen.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Hands a finished screen's result back to the screen that asked for it. */
    static void returnResult(Activity child, Intent request, Activity parent) {
        // Passes the child's result code and data to the parent as the answer to the given
        // request.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * From the launcher to the password (or validation code) screen: the user name, then the
     * e-mail step as the server filled it. Returns the screens in order: splash, user name,
     * e-mail, password, and their intents at index 4 to 6.
     */
    static Object[] toPasswordScreen(String userName) throws Exception {
        // Each screen is opened from the intent its predecessor started; s[0]..s[3] are splash,
        // name, e-mail and password, and s[4]..s[6] are the intents that opened name, e-mail and
        // password.
        Activity splash = launch();
        Intent nameIntent = started(splash);
        Activity name = open(nameIntent);
        type(name, R.id.user_name, userName);
        name.findViewById(R.id.submit).performClick();
        Intent emailIntent = started(name);
        Activity email = open(emailIntent);
        // The e-mail step is only confirmed; its field keeps the value the server filled in.
        email.findViewById(R.id.continue_button).performClick();
        Intent passwordIntent = started(email);
        Activity password = open(passwordIntent);
        return new Object[]{splash, name, email, password, nameIntent, emailIntent, passwordIntent};
    }

    /** The password (or code) step submitted; waits until its screen closes or a dialog answers. */
    static void submitPassword(Activity screen, String password) throws InterruptedException {
        // A validation code screen takes the code in its own field; every other screen takes the
        // password.
        type(screen, screen instanceof AuthSignUpValidationCodeActivity ? R.id.validationCode_editText : R.id.user_password, password);
        screen.findViewById(R.id.submit).performClick();
        // Finishing means accepted; an AlertDialog means refused; the wait ends on either.
        await("the sign-up answer", () -> screen.isFinishing() || ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    /** The sign-up's RESULT_OK handed back down the chain to the splash; the splash's next screen. */
    static Intent signedIn(Object[] s) throws InterruptedException {
        // Results go from the innermost screen outward, password to e-mail, e-mail to name, name
        // to splash, each with the intent that opened the child.
        returnResult((Activity) s[3], (Intent) s[6], (Activity) s[2]);
        returnResult((Activity) s[2], (Intent) s[5], (Activity) s[1]);
        returnResult((Activity) s[1], (Intent) s[4], (Activity) s[0]);
        return started((Activity) s[0]);
    }

    /**
     * Covers the first start (welcome slides) and a second start (straight to main) in one test,
     * since the second depends on the first's sign-in.
     */
    @Test
    public void newUserSignsInSyncsSeesTheWelcomeOnceAndReachesMainActivity() throws Exception {
        Object[] s = toPasswordScreen("vendedor");
        Activity splash = (Activity) s[0], email = (Activity) s[2], password = (Activity) s[3];
        assertEquals(AuthRequestUserNameActivity.class.getName(), ((Intent) s[4]).getComponent().getClassName());
        // The e-mail field shows the seed user's address as the server returned it.
        assertEquals("vendedor@example.com", ((TextView) email.findViewById(R.id.userEmail_editText)).getText().toString());
        assertEquals(AuthSignUpUserPasswordActivity.class.getName(), ((Intent) s[6]).getComponent().getClassName());

        submitPassword(password, "clave123");
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());

        // Signed in: the first sync starts and the welcome slides show, eight pages.
        Intent welcomeIntent = signedIn(s);
        assertEquals(WelcomeScreenSlideActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        Activity welcome = open(welcomeIntent);
        ViewPager2 pages = welcome.findViewById(R.id.pager);
        assertEquals(8, pages.getAdapter().getItemCount());
        // Jumps to the last of the eight pages, where the go-to-app link is; the idle lets the
        // page change settle first.
        pages.setCurrentItem(7, false);
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.go_to_app_textView).performClick();
        assertTrue(welcome.isFinishing());

        // The sync's end opens the main screen.
        Intent mainIntent = started(splash);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity main = open(mainIntent);
        // The first back press only shows the exit toast; only a second press finishes the screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.click_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // The next start syncs again and opens the main screen, without the welcome slides.
        Activity again = launch();
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void emptyUserNameShowsTheMandatoryFieldsMessage() throws Exception {
        // The name is submitted empty: a toast answers and no next screen starts.
        Activity name = open(started(launch()));
        name.findViewById(R.id.submit).performClick();
        assertEquals(name.getString(R.string.mandatory_fields_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(name).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersWrongPasswordMessage() throws Exception {
        // A wrong password keeps the screen open, shows the server's message in a dialog and
        // leaves the result short of RESULT_OK.
        Activity password = (Activity) toPasswordScreen("vendedor")[3];
        submitPassword(password, "no-es-la-clave");
        assertFalse(password.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(password.getString(R.string.user_wrong_password),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNotEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
    }
}
