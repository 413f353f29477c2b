package com.application.beans;

import java.util.ArrayList;

/**
 * Callback for a list load: the items read, two counts whose meaning the caller gives (total and
 * offset, status and value, ...), and a flag such as whether the data was refreshed.
 */
public interface CompletionListener {
    void onCompleteAction(ArrayList list, int first, int second, boolean flag);
}
