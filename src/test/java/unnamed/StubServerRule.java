package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.StubServer;

/**
 * The stub server for one test: started on a free loopback port with stubs/server/data.json, and
 * the app's backend pointed at it. After the test (and its @After methods) the requests that its
 * screens started are waited for: until the server has answered them all and has been quiet for
 * QUIET_MS while the main looper, which runs what their answers post, is idle (a request that a
 * callback starts begins the wait again), at most WAIT_MS. Then the loader that AppUtils keeps is
 * dismissed, so that a later callback's dismissal finds none, the setting is cleared and the server
 * stopped.
 */
public final class StubServerRule extends ExternalResource {

    private static final long QUIET_MS = 250;
    private static final long WAIT_MS = 10_000;

    public final StubServer server;
    public int port;

    public StubServerRule() {
        try {
            server = new StubServer("stubs/server/data.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected void before() throws IOException {
        // A test starts as a new process does: a logout in an earlier test (clearPreferences) left the
        // server's action ids in the app's process-wide Actions,
        try {
            java.lang.reflect.Field actions = com.application.beans.Actions.class.getDeclaredField("instance");
            actions.setAccessible(true);
            actions.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // and a new install holds no files and no images in memory.
        forgetImages();
        port = server.start(0);
        System.setProperty(HttpClient2.BACKEND_PROPERTY, "http://127.0.0.1:" + port);
    }

    /**
     * Deletes the app's files and empties Picasso's memory cache. AppConstants.APP_DATA_DIR stays at
     * the first test's external storage for the whole JVM, and Picasso's singleton (with its memory
     * cache) too, so a banner that an earlier test or home loaded would be saved at once and shown
     * from disk, which Robolectric's legacy graphics can't decode. A home opened after this fetches
     * its banner again.
     */
    public static void forgetImages() {
        try {
            java.lang.reflect.Field cache = com.squareup.picasso.Picasso.class.getDeclaredField("cache");
            cache.setAccessible(true);
            ((com.squareup.picasso.Cache) cache.get(com.squareup.picasso.Picasso.get())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppUtils.deleteRecursive(new java.io.File(AppConstants.APP_DATA_DIR));
    }

    @Override
    protected void after() {
        try {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            long busy = System.nanoTime(), end = busy + WAIT_MS * 1_000_000;
            while (System.nanoTime() < end) {
                if (!main.isIdle()) {
                    main.idle();
                    busy = System.nanoTime();
                } else if (server.quietFor(QUIET_MS) && System.nanoTime() - busy >= QUIET_MS * 1_000_000) {
                    break;
                } else {
                    Thread.sleep(10);
                }
            }
            AppUtils.dismissDialog();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            System.clearProperty(HttpClient2.BACKEND_PROPERTY);
            server.stop();
        }
    }
}
