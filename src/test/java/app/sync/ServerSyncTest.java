/*
 * Runs sign-up, sign-in and the sync workers against a StubServer, started once per class on the
 * loopback port with a new temporary database file. Each test gets a WorkManager whose executors
 * run on the calling thread, so enqueued work completes while runWork idles the main looper and
 * polls its state by tag. rows reads any content provider with raw SQL and flattens each row to a
 * pipe-joined string. Assertions can then compare local and server-side tables as plain lists.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.auth.UserAuth;
import app.catalog.CatalogCache;
import app.device.ServerException;
import app.model.Charge;
import app.model.UserSession;
import app.repository.OrderLineDao;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.providers.UserInternalDBContentProvider;
import com.jalnorix.smartsales.ecommerce.services.SyncDataRealTimeWorker;
import com.jalnorix.smartsales.ecommerce.services.SyncDataTotalWorker;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Sign-in and sync against the server replacement (stubs/server), started here with its seed. */
@RunWith(RobolectricTestRunner.class)
public class ServerSyncTest {
    /**
     * Read from the stub.port system property, 8080 when it is unset; both StubServer.start and
     * newUser's server address use it.
     */
    private static final int PORT = Integer.getInteger("stub.port", 8080);
    private static HttpServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("java.awt.headless", "true");
        // Each run gets a new temporary database file for the server.
        server = StubServer.start("127.0.0.1", PORT, Files.createTempFile("stub-server", ".db"));
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) closes the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** A WorkManager of this test's application that runs the work on the test's thread. */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Executor direct = Runnable::run;
        // Direct executors make both the work and WorkManager's own internal tasks run
        // synchronously inside the calls that trigger them.
        Configuration config = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        // setDelegate makes WorkManager.getInstance return this instance; tearDown clears it, so
        // each test builds its own.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(direct), true));
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    /** A new user as the sign-up screen makes it: user name, server, e-mail and password. */
    private UserSession newUser(String password) {
        // The access token and server address start null. The address then gets PORT, and setRole
        // holds the password, the same field AccountSettingsTest sets before signing in.
        UserSession user = new UserSession("vendedor", null, null, null, 0, null, null, null, 254, null);
        user.setServerAddress("http://app-server.example:" + PORT);
        user.setEmail("vendedor@example.com");
        user.setRole(password);
        return user;
    }

    private void signUp() throws Exception {
        UserSession user = newUser("clave123");
        // The user becomes the session user only after the server has accepted the sign-up.
        UserAuth.signUpWithPassword(context, user);
        CatalogCache.setUser(user, true);
    }

    /** Runs the queued work of one worker class; its final state. */
    private WorkInfo.State runWork(Class<?> worker) throws Exception {
        // Up to 100 rounds of 100 ms, about 10 seconds, and each round idles the main looper
        // before reading the state.
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Work is found by the worker's class name used as its tag, and the first entry
            // decides the outcome.
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(worker.getName()).get();
            if (i == 100 || !infos.isEmpty() && infos.get(0).getState().isFinished()) {
                return infos.get(0).getState();
            }
            Thread.sleep(100);
        }
    }

    private static List<String> rows(Uri uri, String sql) {
        List<String> rows = new ArrayList<>();
        // The raw SQL travels as the selection. Each column is read with getString, so a REAL such
        // as 2.5 comes back as its text.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, sql, null, null)) {
            while (c.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.add(c.getString(i));
                }
                // Columns are joined with |, e.g. 1001|2.5|120 for product, price and
                // availability.
                rows.add(String.join("|", row));
            }
        }
        return rows;
    }

    private static List<String> local(String sql) {
        return rows(UserInternalDBContentProvider.contentUri, sql);
    }

    @Test
    public void totalSyncFillsTheLocalTablesFromTheServer() throws Exception {
        signUp();
        SyncDataTotalWorker.companion.enqueueWork(context, true);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(SyncDataTotalWorker.class));

        // After the total sync, the products, prices, partners, the FO order and its two tracking
        // states all match the server's seed.
        assertEquals(List.of("1001", "1002", "1003", "1004"), local("SELECT PRODUCT_ID FROM PRODUCT ORDER BY 1"));
        assertEquals(List.of("1001|2.5|120"), local("SELECT PRODUCT_ID, PRICE, AVAILABILITY FROM PRODUCT_PRICE_AVAILABILITY WHERE PRODUCT_ID = 1001"));
        assertEquals(List.of("1", "2", "3"), local("SELECT BUSINESS_PARTNER_ID FROM BUSINESS_PARTNER ORDER BY 1"));
        assertEquals(List.of("1|FO|21.46"), local("SELECT ECOMMERCE_ORDER_ID, DOC_TYPE, TOTAL FROM ECOMMERCE_ORDER"));
        assertEquals(List.of("1|1|Pedido recibido", "1|2|En preparación en el almacén"),
                local("SELECT ECOMMERCE_ORDER_ID, ORDER_TRACKING_STATE_ID, DETAILS FROM ORDER_TRACKING ORDER BY ORDER_TRACKING_ID"));
    }

    @Test
    public void cartLineWrittenLocallyReachesTheServerThroughTheRealTimeWorker() throws Exception {
        signUp();
        SyncDataTotalWorker.companion.enqueueWork(context, true);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(SyncDataTotalWorker.class));

        // A cart line of product 1002 for partner 1, as the cart dialog writes it.
        Charge line = new Charge();
        line.setId(1002);
        line.setCode(1);
        line.setSequence(1);
        line.setQuantity(3);
        line.setUnitPrice(1.75f);
        // The real-time worker run below must carry this line to the server; getLineId afterwards
        // gives the id it is stored under there.
        OrderLineDao.insertScOrderLine(context, line);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(SyncDataRealTimeWorker.class));

        Uri remote = Uri.parse("content://com.jalnorix.smartsales.ecommerce.febeca.providers.UserRemoteDBContentProvider");
        // The remote provider reads the server's table for user 1, so the row shows the upload,
        // with DOC_TYPE SC for a cart line.
        assertEquals(List.of("1002|3|SC"), rows(remote, "SELECT PRODUCT_ID, QTY_REQUESTED, DOC_TYPE FROM ECOMMERCE_ORDER_LINE"
                + " WHERE USER_ID = 1 AND ECOMMERCE_ORDER_LINE_ID = " + line.getLineId()));
    }

    @Test
    public void signInWithAWrongPasswordEndsInTheWrongPasswordMessage() throws Exception {
        // No sign-up runs first; signIn is asked with a password the server rejects.
        CatalogCache.setUser(newUser("no-es-la-clave"), true);
        try {
            UserAuth.signIn(context, CatalogCache.getUser());
            // AssertionError is not a ServerException, so a successful sign-in fails the test
            // instead of being caught below.
            throw new AssertionError("signed in");
        } catch (ServerException e) {
            assertEquals(context.getString(R.string.user_wrong_password), e.getMessage());
        }
    }

    @Test
    public void queryThroughTheSyncRemoteProviderReturnsTheServersRows() throws Exception {
        signUp();
        Uri remote = Uri.parse("content://com.jalnorix.smartsales.ecommerce.febeca.providers.SyncRemoteDBContentProvider");
        // Both backup server addresses come back through SyncRemoteDBContentProvider, read from
        // the server rather than from the local database.
        assertEquals(List.of("http://app-server.example:8080", "http://catalog-server.example:8080"),
                rows(remote, "SELECT SERVER_ADDRESS FROM IDS_SERVER_ADDRESS_BACKUP ORDER BY 1"));
    }
}
