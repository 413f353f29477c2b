/*
 * Holds the data of one push message as ten strings plus fifteen content-kind flags. dataSetter
 * copies all ten strings from a JsonObject by their capitalised key names. The flags are never
 * read from JSON; they stay false until other code calls their setters. State is plain
 * per-instance fields, so an instance is filled first and then read.
 */
package com.application.beans;

import com.google.gson.JsonObject;

/**
 * The fields of one push message (its data keys ModuleID, BroadcastID, ModuleName, Type, ...), with
 * flags that the notification service sets once it knows which kind of content the message opens.
 */
public class FcmTuple {
    /**
     * The ten string fields below map one to one to the keys dataSetter reads, and all but
     * badgeText start as null.
     */
    private String moduleID;
    private String broadcastID;
    private String moduleName;
    private String type;
    private String title;
    private String message;
    private String previewImage;
    /**
     * Starts as "" rather than null, so a message without a BadgeText key, or with a JSON null
     * there, still yields an empty string from getBadgeText.
     */
    private String badgeText = "";
    private String commands;
    private String extraPayload;
    /**
     * Flags start false and dataSetter never touches them. Only their setters change them, and
     * nothing clears one flag when another is set, so several can be true at once.
     */
    private boolean assessment;
    private boolean award;
    private boolean conference;
    private boolean customLeaderboard;
    private boolean customTodo;
    private boolean customTodoApproval;
    private boolean dortevex;
    private boolean event;
    private boolean eventConference;
    private boolean feedback;
    private boolean recruitment;
    private boolean remoteWipeContent;
    private boolean target;
    private boolean todo;
    private boolean training;

    /**
     * Leaves every string but badgeText null and every flag false until dataSetter or the setters
     * fill it.
     */
    public FcmTuple() {
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public String getCommands() {
        return commands;
    }

    public void setCommands(String commands) {
        this.commands = commands;
    }

    public String getExtraPayload() {
        return extraPayload;
    }

    public void setExtraPayload(String extraPayload) {
        this.extraPayload = extraPayload;
    }

    /**
     * The is/set pairs below only read and write their own flag; no flag depends on another or on
     * type.
     */
    public boolean isAssessment() {
        return assessment;
    }

    public void setAssessment(boolean assessment) {
        this.assessment = assessment;
    }

    public boolean isAward() {
        return award;
    }

    public void setAward(boolean award) {
        this.award = award;
    }

    public boolean isConference() {
        return conference;
    }

    public void setConference(boolean conference) {
        this.conference = conference;
    }

    public boolean isCustomLeaderboard() {
        return customLeaderboard;
    }

    public void setCustomLeaderboard(boolean customLeaderboard) {
        this.customLeaderboard = customLeaderboard;
    }

    public boolean isCustomTodo() {
        return customTodo;
    }

    public void setCustomTodo(boolean customTodo) {
        this.customTodo = customTodo;
    }

    public boolean isCustomTodoApproval() {
        return customTodoApproval;
    }

    public void setCustomTodoApproval(boolean customTodoApproval) {
        this.customTodoApproval = customTodoApproval;
    }

    public boolean isDortevex() {
        return dortevex;
    }

    public void setDortevex(boolean dortevex) {
        this.dortevex = dortevex;
    }

    public boolean isEvent() {
        return event;
    }

    public void setEvent(boolean event) {
        this.event = event;
    }

    public boolean isEventConference() {
        return eventConference;
    }

    public void setEventConference(boolean eventConference) {
        this.eventConference = eventConference;
    }

    public boolean isFeedback() {
        return feedback;
    }

    public void setFeedback(boolean feedback) {
        this.feedback = feedback;
    }

    public boolean isRecruitment() {
        return recruitment;
    }

    public void setRecruitment(boolean recruitment) {
        this.recruitment = recruitment;
    }

    public boolean isRemoteWipeContent() {
        return remoteWipeContent;
    }

    public void setRemoteWipeContent(boolean remoteWipeContent) {
        this.remoteWipeContent = remoteWipeContent;
    }

    public boolean isTarget() {
        return target;
    }

    public void setTarget(boolean target) {
        this.target = target;
    }

    public boolean isTodo() {
        return todo;
    }

    public void setTodo(boolean todo) {
        this.todo = todo;
    }

    public boolean isTraining() {
        return training;
    }

    public void setTraining(boolean training) {
        this.training = training;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    public void dataSetter(JsonObject json) {
        // Each key is copied only when present and not JSON null, so a partial object overwrites
        // just the keys it carries; e.g. {"Title":"Hi"} changes title and leaves message as
        // before.
        if (json.has("ModuleID") && !json.get("ModuleID").isJsonNull()) {
            // getAsString turns a JSON number or boolean into its text, e.g. 42 becomes "42". A
            // nested object value throws out of the method, and the fields already copied above
            // keep their new values.
            moduleID = json.get("ModuleID").getAsString();
        }
        if (json.has("BroadcastID") && !json.get("BroadcastID").isJsonNull()) {
            broadcastID = json.get("BroadcastID").getAsString();
        }
        if (json.has("ModuleName") && !json.get("ModuleName").isJsonNull()) {
            moduleName = json.get("ModuleName").getAsString();
        }
        if (json.has("Type") && !json.get("Type").isJsonNull()) {
            type = json.get("Type").getAsString();
        }
        if (json.has("Title") && !json.get("Title").isJsonNull()) {
            title = json.get("Title").getAsString();
        }
        if (json.has("Message") && !json.get("Message").isJsonNull()) {
            message = json.get("Message").getAsString();
        }
        if (json.has("PreviewImage") && !json.get("PreviewImage").isJsonNull()) {
            previewImage = json.get("PreviewImage").getAsString();
        }
        if (json.has("BadgeText") && !json.get("BadgeText").isJsonNull()) {
            // An explicit BadgeText of "" still overwrites, so only an absent or null key keeps
            // the earlier badge.
            badgeText = json.get("BadgeText").getAsString();
        }
        if (json.has("Commands") && !json.get("Commands").isJsonNull()) {
            commands = json.get("Commands").getAsString();
        }
        if (json.has("ExtraPayload") && !json.get("ExtraPayload").isJsonNull()) {
            extraPayload = json.get("ExtraPayload").getAsString();
        }
    }

}
