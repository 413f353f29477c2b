package com.application.beans.tar_noti;

import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * A targeted notification's content, which Gson reads from the broadcast's description: a page
 * title, a header and a footer around tables (each kept as the JSON it came in).
 */
public class TargetNotificationModel {
    private String page_title;
    private String header;
    private String footer;
    private ArrayList<JsonElement> tables = new ArrayList<>();

    public String getPage_title() {
        return page_title;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public ArrayList<JsonElement> getTables() {
        return tables;
    }
}
