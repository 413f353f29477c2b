package com.application.beans;

import com.google.gson.JsonObject;

/**
 * The content dashboard's overview answer: the pie chart part and the broadcast summary part,
 * each read further with MgtDashOverData. Absent parts are empty objects.
 */
public class MgtDashOverview {

    private JsonObject ChartData = new JsonObject();
    private JsonObject BroadcastSummary = new JsonObject();

    public MgtDashOverview() {
    }

    public void dataSetter(JsonObject JSON) {
        try {
            if (JSON.has("ChartData") && JSON.get("ChartData").isJsonObject()) {
                ChartData = JSON.getAsJsonObject("ChartData");
            }
            if (JSON.has("BroadcastSummary") && JSON.get("BroadcastSummary").isJsonObject()) {
                BroadcastSummary = JSON.getAsJsonObject("BroadcastSummary");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JsonObject getChartData() {
        return ChartData;
    }

    public JsonObject getBroadcastSummary() {
        return BroadcastSummary;
    }
}
