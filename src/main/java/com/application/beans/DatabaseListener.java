package com.application.beans;

/**
 * Callback for a local database job: the job hands its result (a saved object, a list, or null)
 * to onCompleteAction when it has finished.
 */
public interface DatabaseListener {
    void onCompleteAction(Object object);
}
