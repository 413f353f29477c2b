/*
 * Gson model of a server reply holding a message, a status code and a DataResponse data object;
 * only the message and the status code have getters.
 */
package com.application.ui.mvvm.todo.todomodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodoSubmitApprovePostParamsResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private DataResponse data;

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

}
