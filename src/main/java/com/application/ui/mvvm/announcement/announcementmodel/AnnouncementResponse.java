package com.application.ui.mvvm.announcement.announcementmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//This class holds the announcement response returned by the server.
public class AnnouncementResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("message")
    @Expose
    private Object message;

    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    /** The posts, which Gson fills from the field type. Null when "data" is absent. */
    public List<Datum> getData() {
        return data;
    }

}
