/*
 * Extends the base broadcast with a custom leaderboard's rows, the reader's own row, three column
 * titles and a list type. dataSetter reads the base fields first and then these. toContentValues
 * adds only the two JSON texts to the base's values.
 */
package com.application.beans;

import android.content.ContentValues;

import com.google.gson.JsonObject;

/**
 * A custom leaderboard broadcast: the rows and the reader's own row (JSON text), the column titles and the list type.
 */
public class CustomLeaderBoard extends BaseBroadcast {
    /**
     * The rows stay as unparsed JSON text here; each entry is read separately as a CustomLeaders.
     */
    private String dataList;
    private String selfData;
    private String headerTitle1;
    private String headerTitle2;
    private String headerTitle3;
    private String listType;

    public CustomLeaderBoard() {
    }

    public String getDataList() {
        return dataList;
    }

    public void setDataList(String dataList) {
        this.dataList = dataList;
    }

    public String getSelfData() {
        return selfData;
    }

    public void setSelfData(String selfData) {
        this.selfData = selfData;
    }

    public String getHeaderTitle1() {
        return headerTitle1;
    }

    public void setHeaderTitle1(String headerTitle1) {
        this.headerTitle1 = headerTitle1;
    }

    public String getHeaderTitle2() {
        return headerTitle2;
    }

    public void setHeaderTitle2(String headerTitle2) {
        this.headerTitle2 = headerTitle2;
    }

    public String getHeaderTitle3() {
        return headerTitle3;
    }

    public void setHeaderTitle3(String headerTitle3) {
        this.headerTitle3 = headerTitle3;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    protected ContentValues toContentValues() {
        // Starts from the base class's values so the shared broadcast columns stay filled, then
        // adds the rows and own row under _datalist and _selfdata. The header titles and list type
        // are not put in.
        ContentValues values = super.toContentValues();
        values.put("_datalist", dataList);
        values.put("_selfdata", selfData);
        return values;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    @Override
    public void dataSetter(JsonObject json) {
        // Runs first, so the base broadcast fields are read from the same object before the
        // leaderboard keys.
        super.dataSetter(json);
        // An absent or null key keeps the current value, so reusing one instance for another
        // object can leave values from the previous one.
        if (json.has("DataList") && !json.get("DataList").isJsonNull()) {
            dataList = json.get("DataList").getAsString();
        }
        if (json.has("SelfData") && !json.get("SelfData").isJsonNull()) {
            selfData = json.get("SelfData").getAsString();
        }
        if (json.has("HeaderTitle1") && !json.get("HeaderTitle1").isJsonNull()) {
            headerTitle1 = json.get("HeaderTitle1").getAsString();
        }
        if (json.has("HeaderTitle2") && !json.get("HeaderTitle2").isJsonNull()) {
            headerTitle2 = json.get("HeaderTitle2").getAsString();
        }
        if (json.has("HeaderTitle3") && !json.get("HeaderTitle3").isJsonNull()) {
            headerTitle3 = json.get("HeaderTitle3").getAsString();
        }
        if (json.has("ListType") && !json.get("ListType").isJsonNull()) {
            listType = json.get("ListType").getAsString();
        }
    }

}
