/*
 * Holds one tag id and name exactly as given, with no checks.
 */
package com.application.beans;

/** A grievance category or sub-category (a tag); its spinner shows the name. */
public class GrievanceCategory {

    private String tagId;
    private String tagName;

    public GrievanceCategory() {
    }

    public GrievanceCategory(String tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String toString() {
        return tagName;
    }
}
