/*
 * Wraps the list of tags that Gson reads from the "Tags" JSON key.
 */
package com.application.ui.kotlin.activity.custom_course.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Meta {

    @SerializedName("Tags")
    List<Tags> Tags;

}
