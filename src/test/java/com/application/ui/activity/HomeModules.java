package com.application.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;

import unnamed.AppUtils;

/** A module tile of the home screen: stores the module as the sync does and taps it. */
public final class HomeModules {

    public static Intent open(String moduleId, String identifier, String name) {
        ContentValues module = new ContentValues();
        module.put("_module_id", moduleId);
        module.put("_module_name", name);
        module.put("_module_identifier_name", identifier);
        ApplicationProvider.getApplicationContext().getContentResolver()
                .insert(Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_module"), module);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openModule(home, AppUtils.getModuleConfig(moduleId));
        return shadowOf(home).getNextStartedActivity();
    }
}
