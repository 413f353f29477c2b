package unnamed;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.StubServer;

/**
 * The stub server for one test: started on a free loopback port with stubs/server/data.json, and
 * the app's backend pointed at it; after the test (and its @After methods) the setting is cleared
 * and the server stopped.
 */
public final class StubServerRule extends ExternalResource {

    public final StubServer server;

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
        // server's action ids in the app's process-wide Actions.
        try {
            java.lang.reflect.Field actions = com.application.beans.Actions.class.getDeclaredField("instance");
            actions.setAccessible(true);
            actions.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(HttpClient2.BACKEND_PROPERTY, "http://127.0.0.1:" + server.start(0));
    }

    @Override
    protected void after() {
        System.clearProperty(HttpClient2.BACKEND_PROPERTY);
        server.stop();
    }
}
