package com.application.beans;

import unnamed.BroadcastStatsReporter;

/**
 * Records that the user opened a tag (or a tag list) of a module, as an offline statistic that the
 * offline sync worker sends with the others (API type "1").
 */
public class TagReporting {

    private static final TagReporting INSTANCE = new TagReporting();

    public static TagReporting getInstance() {
        return INSTANCE;
    }

    /** Saves one "Tag" action of the module, its value the tag id or the kind of list opened. */
    public void saveDataForReporting(String moduleId, String tagOrType) {
        BroadcastStatsReporter.saveOfflineStat("0", String.valueOf(1), moduleId, "", "Tag", tagOrType);
    }
}
