/*
 * Describes one tag as Gson reads it from JSON, with a nested IconID object for its icon; Meta
 * collects these in its Tags list.
 */
package com.application.ui.kotlin.activity.custom_course.data.model;

import com.google.gson.annotations.SerializedName;

public class Tags {

    @SerializedName("ModuleID")
    int ModuleID;

    @SerializedName("TagID")
    int TagID;

    @SerializedName("Type")
    String Type;

    @SerializedName("ParentTagID")
    String ParentTagID;

    @SerializedName("TagName")
    String TagName;

    @SerializedName("TagDescription")
    String TagDescription;

    @SerializedName("IconID")
    IconID IconID;

    @SerializedName("Priority")
    int Priority;

    @SerializedName("BackgroundColor")
    String BackgroundColor;

    /**
     * Children is kept as a String, not as a nested list of Tags.
     */
    @SerializedName("Children")
    String Children;

    @SerializedName("ChildSectionUIType")
    String ChildSectionUIType;

}
