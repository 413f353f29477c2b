/*
 * Gson-mapped bean for one stacked bar: JSON key "x" maps to the integer bar position and "y" to
 * the list of segment values, read through getX and getY. The no-argument constructor serves Gson;
 * the other fills both fields directly.
 */
package com.application.ui.charts.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @purpose To represent values of Stack
 */
public class StackedBarDataSetDataValues implements Serializable {

    @Expose
    @SerializedName("x")
    private int x;

    @Expose
    @SerializedName("y")
    private List<Float> y = new ArrayList<>();

    public StackedBarDataSetDataValues() {
    }

    /*
     * @return int x
     */
    public int getX() {
        return this.x;
    }

    /*
     * @return List<Float> y
     */
    public List getY() {
        return this.y;
    }

    public StackedBarDataSetDataValues(int x, List<Float> y) {
        super();
        this.x = x;
        this.y = y;
    }
}
