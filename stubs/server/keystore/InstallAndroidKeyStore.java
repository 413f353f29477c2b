package keystore;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Surefire's run listener (pom.xml): installs the key store stand-in before any test starts the app. */
public class InstallAndroidKeyStore extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        AndroidKeyStoreProvider.install();
    }
}
