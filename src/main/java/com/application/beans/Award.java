/*
 * Extends the shared broadcast with an award's receiver, date and wish count and the reader's
 * congratulated and messaged flags. dataSetter fills the base part from the JSON first and then
 * these fields, and toContentValues adds them to the base columns for storage.
 */
package com.application.beans;

import android.content.ContentValues;

import com.google.gson.JsonObject;

/**
 * An award broadcast: who received it and when, and the reader's wishes (congratulated, messaged).
 */
public class Award extends BaseBroadcast {
    private String awardReceiverName;
    private String awardReceiverEmployeeID;
    private String awardDate;
    private String wishCount;
    /**
     * Both flags start false and stay false until the JSON supplies them or a setter changes them.
     */
    private boolean isCongratulated;
    private boolean isMessaged;

    public Award() {
    }

    public String getAwardReceiverName() {
        return awardReceiverName;
    }

    public void setAwardReceiverName(String awardReceiverName) {
        this.awardReceiverName = awardReceiverName;
    }

    public String getAwardReceiverEmployeeID() {
        return awardReceiverEmployeeID;
    }

    public void setAwardReceiverEmployeeID(String awardReceiverEmployeeID) {
        this.awardReceiverEmployeeID = awardReceiverEmployeeID;
    }

    public String getAwardDate() {
        return awardDate;
    }

    public void setAwardDate(String awardDate) {
        this.awardDate = awardDate;
    }

    public String getWishCount() {
        return wishCount;
    }

    public void setWishCount(String wishCount) {
        this.wishCount = wishCount;
    }

    public boolean getIsCongratulated() {
        return isCongratulated;
    }

    public void setIsCongratulated(boolean isCongratulated) {
        this.isCongratulated = isCongratulated;
    }

    public boolean getIsMessaged() {
        return isMessaged;
    }

    public void setIsMessaged(boolean isMessaged) {
        this.isMessaged = isMessaged;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    @Override
    public void dataSetter(JsonObject json) {
        // The base part is read first, so the broadcast ids and synced columns are set before this
        // class adds its own fields.
        super.dataSetter(json);
        if (json.has("AwardReceiverName") && !json.get("AwardReceiverName").isJsonNull()) {
            awardReceiverName = json.get("AwardReceiverName").getAsString();
        }
        if (json.has("AwardReceiverEmployeeID") && !json.get("AwardReceiverEmployeeID").isJsonNull()) {
            awardReceiverEmployeeID = json.get("AwardReceiverEmployeeID").getAsString();
        }
        if (json.has("AwardDate") && !json.get("AwardDate").isJsonNull()) {
            awardDate = json.get("AwardDate").getAsString();
        }
        if (json.has("WishCount") && !json.get("WishCount").isJsonNull()) {
            wishCount = json.get("WishCount").getAsString();
        }
        if (json.has("IsCongratulated") && !json.get("IsCongratulated").isJsonNull()) {
            // Gson's getAsBoolean takes a JSON true or false as is and parses any other primitive
            // with Boolean.parseBoolean, so "true" gives true but 1 or "1" gives false.
            isCongratulated = json.get("IsCongratulated").getAsBoolean();
        }
        if (json.has("IsMessaged") && !json.get("IsMessaged").isJsonNull()) {
            isMessaged = json.get("IsMessaged").getAsBoolean();
        }
    }

    @Override
    protected ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        // toContentValues puts no value for awardReceiverEmployeeID; the stored row holds only the
        // fields put here and in the base.
        values.put("_awardreceivername", awardReceiverName);
        values.put("_awarddate", awardDate);
        values.put("_wishcount", wishCount);
        // The two flags always hold true or false, so they never go in as null, unlike the string
        // fields when never set.
        values.put("_iscongratulated", isCongratulated);
        values.put("_ismessaged", isMessaged);
        return values;
    }
}
