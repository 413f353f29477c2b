/*
 * Fills seven text fields and two arrays from one JsonObject through dataSetter. The texts go
 * through getString; the arrays are kept as Gson JsonArray values for later code to read element
 * by element. Everything sits in one try, so a bad value stops the remaining keys and the error is
 * only printed.
 */
package com.application.beans;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * One part of the content dashboard's overview: its header and centre texts, the pie chart's
 * data set (DataSetValues) and the summary table's column titles and rows (SectionData). Strings
 * default to "", arrays to empty.
 */
public class MgtDashOverData {

    private String HeaderTitle = "";
    private String HeaderSubTitle = "";
    private String CenterTitle = "";
    private String CenterSubTitle = "";
    private String SectionTitle1 = "";
    private String SectionTitle2 = "";
    private String SectionTitle3 = "";
    /**
     * Both start as empty arrays, so the getters never return null and iterating a missing set
     * yields nothing.
     */
    private JsonArray DataSetValues = new JsonArray();
    private JsonArray SectionData = new JsonArray();

    public MgtDashOverData() {
    }

    /** Absent or null keys keep their previous values. */
    public void dataSetter(JsonObject JSON) {
        try {
            // getAsString turns a numeric title into text, e.g. 3 becomes "3".
            HeaderTitle = getString(JSON, "HeaderTitle", HeaderTitle);
            HeaderSubTitle = getString(JSON, "HeaderSubTitle", HeaderSubTitle);
            CenterTitle = getString(JSON, "CenterTitle", CenterTitle);
            CenterSubTitle = getString(JSON, "CenterSubTitle", CenterSubTitle);
            SectionTitle1 = getString(JSON, "SectionTitle1", SectionTitle1);
            SectionTitle2 = getString(JSON, "SectionTitle2", SectionTitle2);
            SectionTitle3 = getString(JSON, "SectionTitle3", SectionTitle3);
            // Replaced only when the key holds an array. A null or non-array value keeps the
            // earlier array, e.g. "DataSetValues": null leaves the empty default.
            if (JSON.has("DataSetValues") && JSON.get("DataSetValues").isJsonArray()) {
                DataSetValues = JSON.getAsJsonArray("DataSetValues");
            }
            if (JSON.has("SectionData") && JSON.get("SectionData").isJsonArray()) {
                SectionData = JSON.getAsJsonArray("SectionData");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getString(JsonObject JSON, String key, String fallback) {
        return JSON.has(key) && !JSON.get(key).isJsonNull() ? JSON.get(key).getAsString() : fallback;
    }

    public String getHeaderTitle() {
        return HeaderTitle;
    }

    public String getHeaderSubTitle() {
        return HeaderSubTitle;
    }

    public String getCenterTitle() {
        return CenterTitle;
    }

    public String getCenterSubTitle() {
        return CenterSubTitle;
    }

    public String getSectionTitle1() {
        return SectionTitle1;
    }

    public String getSectionTitle2() {
        return SectionTitle2;
    }

    public String getSectionTitle3() {
        return SectionTitle3;
    }

    public JsonArray getDataSetValues() {
        return DataSetValues;
    }

    public JsonArray getSectionData() {
        return SectionData;
    }
}
