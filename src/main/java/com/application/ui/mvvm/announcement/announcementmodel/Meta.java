package com.application.ui.mvvm.announcement.announcementmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * This is pojo class announcement data.java and used for getting response from server site.
 * */


public class Meta {

    /**
     * Tag entries are untyped, so Gson yields maps, strings or Double numbers.
     */
    @SerializedName("Tags")
    @Expose
    private List<Object> tags = null;

}
