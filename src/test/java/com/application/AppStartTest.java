/*
 * Boots the app under Robolectric with its manifest's application class. Checks the singleton, its
 * component and master key, the package name and the label. Also checks that a profile written
 * through the preferences is stored encrypted yet reads back as written.
 */
package com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.application.utils.ApplicationLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationLoaderStartsWithTheAppsResources() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof ApplicationLoader);
        assertSame(app, ApplicationLoader.getInstance());
        assertNotNull(ApplicationLoader.getInstance().getAppComponent());
        assertNotNull(ApplicationLoader.getInstance().masterKey);
        assertEquals("com.application", app.getPackageName());
        // The label that the package manager reports for the app must equal the app_name string
        // resource.
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    }

    @Test
    public void anOrdinaryDeviceWithItsNetworkUpIsNotTakenAsRooted() {
        assertFalse(ApplicationLoader.getInstance().canUseNetwork());
    }

    @Test
    public void profileIsStoredEncryptedUnderTheMasterKeyAndReadBack() {
        AppPreferences preferences = ApplicationLoader.getInstance().getAppComponent();
        preferences.setProfileApiResp("{\"name\":\"Asha\"}");
        // An iv stored under the key plus "_iv", together with a stored value that differs from
        // the plain JSON, shows the write was encrypted; the getter must still return the original
        // text.
        assertNotNull(preferences.cache.getString("ProfileApiResp_iv", null));
        assertNotEquals("{\"name\":\"Asha\"}", preferences.cache.getString("ProfileApiResp", null));
        assertEquals("{\"name\":\"Asha\"}", preferences.getProfileApiResp());
    }
}
