package unnamed;

import android.content.Context;

import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * What a process keeps in static fields, and a reused Robolectric process would carry from one
 * test's application into the next, made fresh for the running test.
 */
public final class ProcessState {

    private ProcessState() {
    }

    /**
     * WorkManager for this test's application, with its own database: on a device the manifest's
     * start-up provider starts it; Robolectric makes the provider before there is an application
     * context, so the provider defers.
     */
    public static void startWork(Context context) {
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context.getApplicationContext(), new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())));
    }

    /** FileProvider keeps each authority's roots, which name the files directory of the test that asked first. */
    public static void clearFileRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
