package com.application.ui.activity;

/**
 * The base of the app's plain screens: everything that BaseFontActivity gives (fonts, security,
 * the up arrow, shared helpers and the permission callbacks).
 */
public class BaseActivity extends BaseFontActivity {
}
