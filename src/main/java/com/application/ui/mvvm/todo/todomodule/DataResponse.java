package com.application.ui.mvvm.todo.todomodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse {

    /**
     * Declared as Object, so Gson accepts whatever JSON type arrives under ResponseID.
     */
    @SerializedName("ResponseID")
    @Expose
    private Object responseID;

}
