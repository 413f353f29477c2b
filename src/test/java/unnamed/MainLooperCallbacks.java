package unnamed;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Retrofit picks its platform once, by the VM's name: on the JVM its callbacks would run on
 * OkHttp's threads and touch the screens' views there. As on a device, they are posted to the main
 * looper, which the tests idle. Robolectric calls this in each sandbox before the application is
 * made, so no test builds a Retrofit first.
 */
public final class MainLooperCallbacks implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
