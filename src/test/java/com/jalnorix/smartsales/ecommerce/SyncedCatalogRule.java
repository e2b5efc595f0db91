package com.jalnorix.smartsales.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.auth.UserAuth;
import app.catalog.CatalogCache;
import app.model.UserSession;

import com.jalnorix.smartsales.ecommerce.services.SyncDataTotalWorker;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * For each test, the server replacement (stubs/server) with its seed and a WorkManager that runs
 * the app's workers at once; signInAndSync() signs the seed salesman in and runs the full sync.
 */
public class SyncedCatalogRule extends ExternalResource {
    public static final int PORT = Integer.getInteger("stub.port", 8080);
    public Context context;
    private HttpServer server;
    private Path serverDatabase;

    @Override
    protected void before() throws Throwable {
        serverDatabase = Files.createTempFile("stub-server", ".db");
        server = StubServer.start("127.0.0.1", PORT, serverDatabase);
        context = RuntimeEnvironment.getApplication();
        Executor direct = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(direct), true));
    }

    @Override
    protected void after() {
        WorkManagerImpl.setDelegate(null);
        server.stop(0);
    }

    /** Signs up the seed salesman and runs the full sync to its end. */
    public void signInAndSync() throws Exception {
        signInAndSync("vendedor", "vendedor@example.com", "clave123");
    }

    /** Signs up a seed user with its e-mail and password (or validation code) and runs the full sync to its end. */
    public void signInAndSync(String userName, String email, String secret) throws Exception {
        UserSession user = new UserSession(userName, null, null, null, 0, null, null, null, 254, null);
        user.setServerAddress("http://app-server.example:" + PORT);
        user.setEmail(email);
        user.setRole(secret);
        UserAuth.signUpWithPassword(context, user);
        CatalogCache.setUser(user, true);
        sync();
    }

    /** Runs a full sync, as the sync worker runs it, to its end. */
    public void sync() throws Exception {
        SyncDataTotalWorker.companion.enqueueWork(context, true);
        await(() -> {
            try {
                List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(SyncDataTotalWorker.class.getName()).get();
                return !infos.isEmpty() && infos.stream().allMatch(info -> info.getState().isFinished());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(SyncDataTotalWorker.class.getName()).get()) {
            assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, condition.getAsBoolean());
    }

    /** Takes the screen's fragments away at once, as leaving the screen does while they load, then lets the app's executor and the posts it makes run out. */
    public static void leave(FragmentActivity screen) throws InterruptedException {
        FragmentTransaction remove = screen.getSupportFragmentManager().beginTransaction();
        screen.getSupportFragmentManager().getFragments().forEach(remove::remove);
        remove.commitNow();
        await(() -> ((ThreadPoolExecutor) SmartApplication.executor).getActiveCount() == 0);
    }

    /** Lays a list row out 1080 px wide, as its list does, and checks that none of its shown texts and images covers another. */
    public static void assertApart(View row) {
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        List<Rect> drawn = new ArrayList<>();
        Deque<View> views = new ArrayDeque<>(List.of(row));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.push(((ViewGroup) view).getChildAt(i));
                }
            } else if (!(view instanceof TextView) || ((TextView) view).length() > 0) {
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                ((ViewGroup) row).offsetDescendantRectToMyCoords(view, rect);
                for (Rect other : drawn) {
                    assertFalse(view + " covers " + other, Rect.intersects(rect, other));
                }
                drawn.add(rect);
            }
        }
    }

    /** The first column of the first row that the query finds in the server replacement's database, or null. */
    public Object queryServer(String sql, Object... args) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + serverDatabase);
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next() ? rows.getObject(1) : null;
            }
        }
    }

    /** Writes into the server replacement's database (a change that the next sync brings). */
    public void updateServer(String sql, Object... args) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + serverDatabase);
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            statement.executeUpdate();
        }
    }
}
