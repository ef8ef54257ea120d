package com.renbevex.olamobiapp;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.renbevex.olamobi.R;
import com.renbevex.olamobiapp.db.utils.DBController;
import com.renbevex.olamobiapp.db.utils.DatabaseHelper;
import com.renbevex.olamobiapp.requests.callbacks.RequestItemsHolderCallback;
import com.renbevex.olamobiapp.ui.common.MainActivity;
import com.renbevex.olamobiapp.ui.common.fragments.BaseFragment;
import com.renbevex.olamobiapp.ui.initcomponents.StartActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user starts it, against the backend stand-in (one per test JVM, on a free
 * port, which the app's "olamobi.server" and "olamobi.scheme" settings point at). Each test class runs in its own JVM.
 */
public final class TestApp {

    private static BackendServer backend;
    private static DatabaseHelper database;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private TestApp() {
    }

    public static BackendServer backend() throws IOException {
        keepDatabase();
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("olamobi.server", "127.0.0.1:" + backend.getPort());
            System.setProperty("olamobi.scheme", "http"); // the stand-in speaks plain HTTP
        }
        return backend;
    }

    /** A server that answers every request with a web page in place of JSON; its host and port. */
    public static String webPageServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html><body>Sign in to this network</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** What a test does while the app's server setting points elsewhere. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app's "olamobi.server" setting at the given host and port, then puts it back. */
    public static void withServer(String hostAndPort, Steps steps) throws Exception {
        String server = System.getProperty("olamobi.server");
        System.setProperty("olamobi.server", hostAndPort);
        try {
            steps.run();
        } finally {
            System.setProperty("olamobi.server", server);
        }
    }

    /** StartActivity through to the MainActivity it opens; an earlier run is left first. */
    public static MainActivity startApp() throws IOException {
        finish();
        backend();
        StartActivity start = launch(StartActivity.class, null);
        Intent next = waitFor("StartActivity opens MainActivity", () -> shadowOf(start).getNextStartedActivity());
        return launch(MainActivity.class, next);
    }

    /** Creates, starts and resumes an activity, as the system does for an intent. */
    public static <T extends android.app.Activity> T launch(Class<T> type, Intent intent) {
        // The system destroys an activity soon after it finishes: it leaves the bus then.
        for (Iterator<ActivityController<?>> it = started.iterator(); it.hasNext(); ) {
            ActivityController<?> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Destroys every activity this run started, as leaving the app does. */
    public static void finish() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /**
     * Robolectric ends the Application after each test, and its onTerminate lets the database
     * helper go, which a device never does while the app's singletons live: each test holds one
     * more reference, so that the release leaves the helper open, and the next test of the class
     * gets the same helper back.
     */
    private static void keepDatabase() {
        try {
            Field helper = DBController.class.getDeclaredField("databaseHelper");
            helper.setAccessible(true);
            if (database == null) {
                database = DBController.getInstance().getDbHelper();
            }
            OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
            helper.set(DBController.getInstance(), database);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run until the value is non-null and not false, or fails after 10 s. */
    public static <T> T waitFor(String what, Callable<T> value) {
        try {
            for (int i = 0; i < 1000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                T result = value.call();
                if (result != null && !Boolean.FALSE.equals(result)) {
                    return result;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out: " + what);
        return null;
    }

    /** Lets the main looper and the requests in flight run for a while. */
    public static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The home screen's Fresh list, once the three tabs' first pages show. */
    public static GridView freshGrid(MainActivity main) {
        List<Fragment> tabs = main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments();
        for (Fragment tab : tabs.subList(0, 3)) {
            waitFor("the tab's list", () -> !((RequestItemsHolderCallback) ((BaseFragment) tab).getStates()).getItemsList().isEmpty());
        }
        return tabs.get(0).getView().findViewById(R.id.pull_refresh_grid).findViewById(android.R.id.list);
    }

    /** Back, once the loading overlay (which back would only close) is gone. */
    public static void back(MainActivity main) {
        waitFor("the loading overlay to go", () -> main.findViewById(R.id.loadingView).getVisibility() != View.VISIBLE);
        main.onBackPressed();
    }

    /** Opens the drawer and taps the row that shows the given text, as a user does. */
    public static void tapDrawerRow(MainActivity main, String text) {
        main.findViewById(R.id.drawerMenuIconLayout).performClick();
        ListView rows = main.findViewById(R.id.drawer);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            TextView name = row.findViewById(R.id.txtMenuName);
            if (text.equals(name.getText().toString())) {
                rows.performItemClick(row, i, rows.getAdapter().getItemId(i));
                return;
            }
        }
        fail("no drawer row " + text);
    }

    /** Pauses and resumes a started activity, as stepping out of the app for a moment does. */
    public static void pauseAndResume(android.app.Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }
}
