/*
 * Reads a language's id and name once from a JSON object at construction; both fields are final,
 * so a changed language needs a new object.
 */
package com.application.beans;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One language the app can be shown in (LanguageID, LanguageName); a list shows its name. */
public class AppLanguage {
    private final String languageID;
    private final String languageName;

    public AppLanguage(JsonObject json) {
        languageID = text(json, "LanguageID");
        languageName = text(json, "LanguageName");
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        // An absent or JSON-null key gives "", so neither field is ever null.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public String getLanguageID() {
        return languageID;
    }

    public String getLanguageName() {
        return languageName;
    }

    @Override
    public String toString() {
        return languageName;
    }
}
