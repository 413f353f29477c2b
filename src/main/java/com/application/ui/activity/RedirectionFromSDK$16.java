package com.application.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Separate subclass that captures the same ArrayList<String> type as RedirectionFromSDK$15.
 */
class RedirectionFromSDK$16 extends TypeToken<ArrayList<String>> {
}
