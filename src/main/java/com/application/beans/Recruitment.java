/*
 * Extends the base broadcast with recruitment details. dataSetter lets the base read its keys
 * first and then fills the four extra fields; toContentValues adds to the row the base builds.
 */
package com.application.beans;

import android.content.ContentValues;

import com.google.gson.JsonObject;

/**
 * A recruitment broadcast: the contact, the public link and whether the reader applied.
 */
public class Recruitment extends BaseBroadcast {
    private String contactName;
    private String contactEmailAddress;
    private String publicURL;
    private boolean isSelfApplied;

    public Recruitment() {
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactEmailAddress() {
        return contactEmailAddress;
    }

    public void setContactEmailAddress(String contactEmailAddress) {
        this.contactEmailAddress = contactEmailAddress;
    }

    public String getPublicURL() {
        return publicURL;
    }

    public void setPublicURL(String publicURL) {
        this.publicURL = publicURL;
    }

    public boolean getIsSelfApplied() {
        return isSelfApplied;
    }

    public void setIsSelfApplied(boolean isSelfApplied) {
        this.isSelfApplied = isSelfApplied;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    @Override
    public void dataSetter(JsonObject json) {
        // Runs first, so the base fields are filled even when none of the keys below are present.
        super.dataSetter(json);
        if (json.has("ContactName") && !json.get("ContactName").isJsonNull()) {
            contactName = json.get("ContactName").getAsString();
        }
        if (json.has("ContactEmailAddress") && !json.get("ContactEmailAddress").isJsonNull()) {
            contactEmailAddress = json.get("ContactEmailAddress").getAsString();
        }
        if (json.has("PublicURL") && !json.get("PublicURL").isJsonNull()) {
            publicURL = json.get("PublicURL").getAsString();
        }
        // getAsBoolean takes a JSON true or false directly and otherwise parses the text. So
        // "true" in any case gives true, while a number such as 1 gives false.
        if (json.has("IsSelfApplied") && !json.get("IsSelfApplied").isJsonNull()) {
            isSelfApplied = json.get("IsSelfApplied").getAsBoolean();
        }
    }

    @Override
    protected ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        // Of the four extra fields, only the applied flag goes into the row, as a boolean under
        // _isselfapplied; the contact and link stay on the object.
        values.put("_isselfapplied", isSelfApplied);
        return values;
    }
}
