package com.application.ui.charts.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @purpose To represent Labels of Stacks and Value Colors within each Stack
 */
public class DataSetLabelColors implements Serializable {
    /**
     * Gson uses the no-arg constructor, so a missing "Colors" or "StackLabels" key leaves an empty
     * list rather than null.
     */
    @Expose
    @SerializedName("Colors")
    private List<String> colors = new ArrayList<>();
    @Expose
    @SerializedName("StackLabels")
    private List<String> stackLabels = new ArrayList<>();

    public DataSetLabelColors() {
    }

    /*
     * @return List of Colors
     */

    public List getColors() {
        return this.colors;
    }

    /*
     * @return List of Stack Labels
     */

    public List getStackLabels() {
        return this.stackLabels;
    }

    public DataSetLabelColors(List<String> colors, List<String> stackLabels) {
        super();
        this.colors = colors;
        this.stackLabels = stackLabels;
    }

}
