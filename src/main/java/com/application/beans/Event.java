/*
 * Extends the shared broadcast model with event fields. dataSetter first lets BaseBroadcast read
 * the common keys and then copies the event keys. toContentValues starts from the base row and
 * adds the event columns. Most values stay as the server's text; only the cancelled flag is a
 * boolean.
 */
package com.application.beans;

import android.content.ContentValues;

import com.google.gson.JsonObject;

/**
 * An event or training call broadcast: dates, place, trainer, seats and the reader's answer.
 */
public class Event extends BaseBroadcast {
    private String isTrainingCall;
    private String trainerName;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String venue;
    private String totalInvited;
    private String totalGoing;
    /**
     * The reader's answer, kept as the server's text; nothing here maps it to a boolean.
     */
    private String isGoing;
    private String isConference;
    /**
     * Has a getter but no setter, so only dataSetter sets it, from JSON.
     */
    private String limitedSeats;
    private String approverID;
    /**
     * A primitive boolean, false for a new event until an IsCancelled value arrives.
     */
    private boolean isCancelled;

    public Event() {
    }

    public String getIsTrainingCall() {
        return isTrainingCall;
    }

    public void setIsTrainingCall(String isTrainingCall) {
        this.isTrainingCall = isTrainingCall;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getTotalInvited() {
        return totalInvited;
    }

    public void setTotalInvited(String totalInvited) {
        this.totalInvited = totalInvited;
    }

    public String getTotalGoing() {
        return totalGoing;
    }

    public void setTotalGoing(String totalGoing) {
        this.totalGoing = totalGoing;
    }

    public String getIsGoing() {
        return isGoing;
    }

    public void setIsGoing(String isGoing) {
        this.isGoing = isGoing;
    }

    public String getIsConference() {
        return isConference;
    }

    public void setIsConference(String isConference) {
        this.isConference = isConference;
    }

    public String getLimitedSeats() {
        return limitedSeats;
    }

    public String getApproverID() {
        return approverID;
    }

    public void setApproverID(String approverID) {
        this.approverID = approverID;
    }

    public boolean getIsCancelled() {
        return isCancelled;
    }

    public void setIsCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    @Override
    public void dataSetter(JsonObject json) {
        // The base class reads its keys first; the event keys below then fill only this class's
        // own fields.
        super.dataSetter(json);
        if (json.has("IsTrainingCall") && !json.get("IsTrainingCall").isJsonNull()) {
            isTrainingCall = json.get("IsTrainingCall").getAsString();
        }
        if (json.has("TrainerName") && !json.get("TrainerName").isJsonNull()) {
            trainerName = json.get("TrainerName").getAsString();
        }
        // Dates and times stay as separate strings in the server's format. Nothing here parses or
        // joins them, so a start that falls after the end is kept as it is given.
        if (json.has("StartDate") && !json.get("StartDate").isJsonNull()) {
            startDate = json.get("StartDate").getAsString();
        }
        if (json.has("StartTime") && !json.get("StartTime").isJsonNull()) {
            startTime = json.get("StartTime").getAsString();
        }
        if (json.has("EndDate") && !json.get("EndDate").isJsonNull()) {
            endDate = json.get("EndDate").getAsString();
        }
        if (json.has("EndTime") && !json.get("EndTime").isJsonNull()) {
            endTime = json.get("EndTime").getAsString();
        }
        if (json.has("Venue") && !json.get("Venue").isJsonNull()) {
            venue = json.get("Venue").getAsString();
        }
        if (json.has("TotalInvited") && !json.get("TotalInvited").isJsonNull()) {
            totalInvited = json.get("TotalInvited").getAsString();
        }
        if (json.has("TotalGoing") && !json.get("TotalGoing").isJsonNull()) {
            totalGoing = json.get("TotalGoing").getAsString();
        }
        if (json.has("IsGoing") && !json.get("IsGoing").isJsonNull()) {
            isGoing = json.get("IsGoing").getAsString();
        }
        if (json.has("IsConference") && !json.get("IsConference").isJsonNull()) {
            isConference = json.get("IsConference").getAsString();
        }
        if (json.has("LimitedSeats") && !json.get("LimitedSeats").isJsonNull()) {
            limitedSeats = json.get("LimitedSeats").getAsString();
        }
        if (json.has("ApproverID") && !json.get("ApproverID").isJsonNull()) {
            approverID = json.get("ApproverID").getAsString();
        }
        // Read with getAsBoolean, unlike the text fields. A JSON true or false is taken as it is,
        // and a string counts as true only when it reads "true" in any case, so "1" gives false.
        if (json.has("IsCancelled") && !json.get("IsCancelled").isJsonNull()) {
            isCancelled = json.get("IsCancelled").getAsBoolean();
        }
    }

    @Override
    protected ContentValues toContentValues() {
        // Starts from the row BaseBroadcast builds, so the event columns are added to the common
        // ones instead of replacing them; twelve columns are added here.
        ContentValues values = super.toContentValues();
        // Stored as a Boolean value, while every other column added here is a string.
        values.put("_iscancelled", isCancelled);
        values.put("_totalinvited", totalInvited);
        values.put("_totalgoing", totalGoing);
        values.put("_isgoing", isGoing);
        values.put("_startdate", startDate);
        values.put("_starttime", startTime);
        values.put("_enddate", endDate);
        values.put("_endtime", endTime);
        values.put("_venue", venue);
        values.put("_trainername", trainerName);
        values.put("_isconference", isConference);
        values.put("_limitedseats", limitedSeats);
        // The training-call flag and the approver id are not written, so they exist only in
        // memory.
        return values;
    }
}
