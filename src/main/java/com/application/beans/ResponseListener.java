package com.application.beans;

/**
 * Callback for a server call: the response body on success, or the error text on failure.
 */
public interface ResponseListener {
    void onSuccessResponse(String response);

    void onFailureResponse(String response);
}
