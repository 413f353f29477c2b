/*
 * Holds one overview entry read from a Gson object: dataSetter pulls each of the six keys through
 * getString, and the getters hand the strings back unchanged. Only the three table labels have
 * setters, so Label, Value and Color change only through dataSetter.
 */
package com.application.beans;

import com.google.gson.JsonObject;

/**
 * One entry of the content dashboard's overview: a pie slice (Label, Value, Color) or a summary
 * table row (Label1..Label3). Strings default to "".
 */
public class MgtDashOverviewData {

    private String Label = "";
    private String Value = "";
    private String Color = "";
    private String Label1 = "";
    private String Label2 = "";
    private String Label3 = "";

    public MgtDashOverviewData() {
    }

    /** Absent or null keys keep their previous values. */
    public void dataSetter(JsonObject JSON) {
        // Keys are read in the order shown; if one throws, for instance when getAsString meets a
        // nested object, the keys before it keep their new values and the rest keep their old
        // ones.
        try {
            Label = getString(JSON, "Label", Label);
            Value = getString(JSON, "Value", Value);
            Color = getString(JSON, "Color", Color);
            Label1 = getString(JSON, "Label1", Label1);
            Label2 = getString(JSON, "Label2", Label2);
            Label3 = getString(JSON, "Label3", Label3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getString(JsonObject JSON, String key, String fallback) {
        // A JSON number such as 42 comes back as the text "42", so numeric values need no special
        // case.
        return JSON.has(key) && !JSON.get(key).isJsonNull() ? JSON.get(key).getAsString() : fallback;
    }

    public String getLabel() {
        return Label;
    }

    public String getValue() {
        return Value;
    }

    public String getColor() {
        return Color;
    }

    public String getLabel1() {
        return Label1;
    }

    public void setLabel1(String label1) {
        Label1 = label1;
    }

    public String getLabel2() {
        return Label2;
    }

    public void setLabel2(String label2) {
        Label2 = label2;
    }

    public String getLabel3() {
        return Label3;
    }

    public void setLabel3(String label3) {
        Label3 = label3;
    }
}
