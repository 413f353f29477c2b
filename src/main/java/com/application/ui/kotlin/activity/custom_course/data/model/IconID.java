/*
 * Holds an icon's numeric ID, name and remote URL as Gson reads them from a tag's IconID object.
 */
package com.application.ui.kotlin.activity.custom_course.data.model;

import com.google.gson.annotations.SerializedName;

public class IconID {

    @SerializedName("IconID")
    int IconID;

    @SerializedName("IconName")
    String IconName;

    @SerializedName("IconRemoteURL")
    String IconRemoteURL;

}
