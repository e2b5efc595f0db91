package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.auth.UserAuth;
import app.catalog.CatalogCache;
import app.model.ReferenceCode;
import app.model.UserSession;

import com.jalnorix.smartsales.ecommerce.febeca.R;
import com.jalnorix.smartsales.ecommerce.services.SyncDataTotalWorker;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The search screen over a catalog synced from the server replacement (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static final int PORT = Integer.getInteger("stub.port", 8080);
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start("127.0.0.1", PORT, Files.createTempFile("stub-server", ".db"));
        context = RuntimeEnvironment.getApplication();
        Executor direct = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(direct), true));
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
        server.stop(0);
    }

    /** Signs up the seed salesman and runs the full sync to its end. */
    private void syncCatalog() throws Exception {
        UserSession user = new UserSession("vendedor", null, null, null, 0, null, null, null, 254, null);
        user.setServerAddress("http://app-server.example:" + PORT);
        user.setEmail("vendedor@example.com");
        user.setRole("clave123");
        UserAuth.signUpWithPassword(context, user);
        CatalogCache.setUser(user, true);
        SyncDataTotalWorker.companion.enqueueWork(context, true);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(SyncDataTotalWorker.class.getName()).get();
            if (!infos.isEmpty() && infos.get(0).getState().isFinished()) {
                assertEquals(WorkInfo.State.SUCCEEDED, infos.get(0).getState());
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("sync did not finish");
    }

    private static List<String> suggestedNames(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ReferenceCode) {
                names.add(((ReferenceCode) adapter.getItem(i)).getName());
            }
        }
        return names;
    }

    @Test
    public void typingAProductsNameListsTheProduct() throws Exception {
        syncCatalog();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText searchField = activity.findViewById(R.id.search_product_editText);
        searchField.setText("Cuaderno");
        // The suggestions load 800 ms after the last keystroke, on the executor.
        ListView results = activity.findViewById(R.id.search_result_list);
        for (int i = 0; i < 50 && !suggestedNames(results).contains("Cuaderno espiral 100 hojas"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(suggestedNames(results).toString(), suggestedNames(results).contains("Cuaderno espiral 100 hojas"));
    }
}
