/*
 * Parses the summary reply, all inside one try whose failures are only printed. The four string
 * fields go through getString. Each element of the Sections array becomes a MgtDashSections
 * appended to SectionsList.
 */
package com.application.beans;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * The content dashboard's summary answer: the assigned and completed totals with their titles,
 * and one section a module (Sections). Strings default to "".
 */
public class MgtDashData {

    private String AssignedTitle = "";
    private String CompletedTitle = "";
    private String AssignedCount = "";
    private String CompletedCount = "";
    /**
     * Final and never cleared, so each dataSetter call appends its sections after any from an
     * earlier call. getSectionsList returns this same list.
     */
    private final ArrayList<MgtDashSections> SectionsList = new ArrayList<>();

    public MgtDashData() {
    }

    /** Absent or null keys keep their previous values. */
    public void dataSetter(JsonObject JSON) {
        try {
            AssignedTitle = getString(JSON, "AssignedTitle", AssignedTitle);
            CompletedTitle = getString(JSON, "CompletedTitle", CompletedTitle);
            AssignedCount = getString(JSON, "AssignedCount", AssignedCount);
            CompletedCount = getString(JSON, "CompletedCount", CompletedCount);
            // A missing or non-array Sections leaves the list as it was. An element that is not an
            // object throws, but the sections added before it stay.
            if (JSON.has("Sections") && JSON.get("Sections").isJsonArray()) {
                JsonArray sections = JSON.getAsJsonArray("Sections");
                for (int i = 0; i < sections.size(); i++) {
                    MgtDashSections section = new MgtDashSections();
                    section.dataSetter(sections.get(i).getAsJsonObject());
                    SectionsList.add(section);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private, unlike the private copies in the other dashboard classes, so other classes
     * in this package can call it.
     */
    static String getString(JsonObject JSON, String key, String fallback) {
        return JSON.has(key) && !JSON.get(key).isJsonNull() ? JSON.get(key).getAsString() : fallback;
    }

    public String getAssignedTitle() {
        return AssignedTitle;
    }

    public String getCompletedTitle() {
        return CompletedTitle;
    }

    public String getAssignedCount() {
        return AssignedCount;
    }

    public String getCompletedCount() {
        return CompletedCount;
    }

    public ArrayList<MgtDashSections> getSectionsList() {
        return SectionsList;
    }
}
