package com.application.beans;

import com.google.gson.JsonObject;

/** One section of the content dashboard's summary: a module's assigned and completed counts. */
public class MgtDashSections {

    private String Title = "";
    private String AssignedCount = "";
    private String CompletedCount = "";

    public MgtDashSections() {
    }

    /** Absent or null keys keep their previous values. */
    public void dataSetter(JsonObject JSON) {
        Title = MgtDashData.getString(JSON, "Title", Title);
        AssignedCount = MgtDashData.getString(JSON, "AssignedCount", AssignedCount);
        CompletedCount = MgtDashData.getString(JSON, "CompletedCount", CompletedCount);
    }

    public String getTitle() {
        return Title;
    }

    public String getAssignedCount() {
        return AssignedCount;
    }

    public String getCompletedCount() {
        return CompletedCount;
    }
}
