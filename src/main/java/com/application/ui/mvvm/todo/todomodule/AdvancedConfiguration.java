/*
 * Gson model of one entry in a to-do item's advanced configurations. It pairs a nested
 * ConfigurationID descriptor with the entry's value, which is kept as a string.
 */
package com.application.ui.mvvm.todo.todomodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvancedConfiguration {

    @SerializedName("ConfigurationID")
    @Expose
    private ConfigurationID configurationID;
    @SerializedName("ConfigurationValue")
    @Expose
    private String configurationValue;
    @SerializedName("EntryID")
    @Expose
    private Integer entryID;
    @SerializedName("BroadcastID")
    @Expose
    private Integer broadcastID;
    @SerializedName("IsForwarded")
    @Expose
    private Integer isForwarded;
    @SerializedName("ModuleID")
    @Expose
    private Integer moduleID;

    public ConfigurationID getConfigurationID() {
        return configurationID;
    }

    public String getConfigurationValue() {
        return configurationValue;
    }

}
