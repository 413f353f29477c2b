package com.application.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing captures ArrayList<String>, so Gson keeps the element type past erasure.
 */
class RedirectionFromSDK$15 extends TypeToken<ArrayList<String>> {
}
