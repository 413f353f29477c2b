/*
 * Gson model of the descriptor nested in each AdvancedConfiguration, giving a configuration's name
 * and type next to its numeric id.
 */
package com.application.ui.mvvm.todo.todomodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigurationID {

    @SerializedName("ConfigurationID")
    @Expose
    private Integer configurationID;
    @SerializedName("ConfigurationName")
    @Expose
    private String configurationName;
    @SerializedName("ConfigurationType")
    @Expose
    private String configurationType;

    public String getConfigurationName() {
        return configurationName;
    }

    /**
     * The type is kept as raw JSON text, and nothing here parses or checks it.
     */
    public String getConfigurationType() {
        return configurationType;
    }

}
