/*
 * Holds the names the app uses for seventeen user actions, one String field each, preset to the
 * same text as its JSON key (timeOut starts as "TimeOut"). dataSetter overwrites the names that a
 * JSON object supplies under those keys and leaves the rest, so the names in use are the defaults
 * merged with the configuration last applied. getInstance hands out one lazily created object that
 * callers can share, so a dataSetter call on it changes what every later getter call on that
 * object returns.
 */
package com.application.beans;

import com.google.gson.JsonObject;

/**
 * The names of the user actions that the app reports to the server (Read, View, Like, Share, ...).
 * One shared instance; each name is its key unless the stored action configuration (a JSON object
 * with the same keys) gives another, through dataSetter.
 */
public class Actions {
    /**
     * Each default equals the key dataSetter looks for, so an action the configuration never names
     * is still reported under its key text; keep the two in step when adding an action.
     */
    private String accept = "Accept";
    private String actionButtonClicked = "ActionButtonClicked";
    private String attempt = "Attempt";
    private String attended = "Attended";
    private String canceled = "Canceled";
    private String congratulate = "Congratulate";
    private String decline = "Decline";
    private String delivered = "Delivered";
    private String like = "Like";
    private String link = "Link";
    private String message = "Message";
    private String read = "Read";
    private String share = "Share";
    private String timeOut = "TimeOut";
    private String todoApprovalStatus = "TodoApprovalStatus";
    private String view = "View";
    private String wish = "Wish";

    /**
     * Keeps the defaults; the constructor is public, so objects other than the shared one can
     * exist and be configured apart from it.
     */
    public Actions() {
    }

    /**
     * Returns the current name, the default until a setter or dataSetter changes it; setters
     * accept null, and the getter then returns null.
     */
    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public String getActionButtonClicked() {
        return actionButtonClicked;
    }

    public void setActionButtonClicked(String actionButtonClicked) {
        this.actionButtonClicked = actionButtonClicked;
    }

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    public String getAttended() {
        return attended;
    }

    public void setAttended(String attended) {
        this.attended = attended;
    }

    public String getCanceled() {
        return canceled;
    }

    public void setCanceled(String canceled) {
        this.canceled = canceled;
    }

    public String getCongratulate() {
        return congratulate;
    }

    public void setCongratulate(String congratulate) {
        this.congratulate = congratulate;
    }

    public String getDecline() {
        return decline;
    }

    public void setDecline(String decline) {
        this.decline = decline;
    }

    public String getDelivered() {
        return delivered;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public String getTodoApprovalStatus() {
        return todoApprovalStatus;
    }

    public void setTodoApprovalStatus(String todoApprovalStatus) {
        this.todoApprovalStatus = todoApprovalStatus;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getWish() {
        return wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    public void dataSetter(JsonObject json) {
        // Keys are matched case-sensitively; a key that is missing or JSON null keeps the current
        // value, so a second call with fewer keys keeps names from the first call instead of
        // restoring defaults.
        if (json.has("Accept") && !json.get("Accept").isJsonNull()) {
            // getAsString turns a JSON number or boolean into its text (5 becomes "5", true
            // becomes "true"); an object value makes it throw, and the fields already copied
            // before it stay changed.
            accept = json.get("Accept").getAsString();
        }
        if (json.has("ActionButtonClicked") && !json.get("ActionButtonClicked").isJsonNull()) {
            actionButtonClicked = json.get("ActionButtonClicked").getAsString();
        }
        if (json.has("Attempt") && !json.get("Attempt").isJsonNull()) {
            attempt = json.get("Attempt").getAsString();
        }
        if (json.has("Attended") && !json.get("Attended").isJsonNull()) {
            attended = json.get("Attended").getAsString();
        }
        if (json.has("Canceled") && !json.get("Canceled").isJsonNull()) {
            canceled = json.get("Canceled").getAsString();
        }
        if (json.has("Congratulate") && !json.get("Congratulate").isJsonNull()) {
            congratulate = json.get("Congratulate").getAsString();
        }
        if (json.has("Decline") && !json.get("Decline").isJsonNull()) {
            decline = json.get("Decline").getAsString();
        }
        if (json.has("Delivered") && !json.get("Delivered").isJsonNull()) {
            delivered = json.get("Delivered").getAsString();
        }
        if (json.has("Like") && !json.get("Like").isJsonNull()) {
            like = json.get("Like").getAsString();
        }
        if (json.has("Link") && !json.get("Link").isJsonNull()) {
            link = json.get("Link").getAsString();
        }
        if (json.has("Message") && !json.get("Message").isJsonNull()) {
            message = json.get("Message").getAsString();
        }
        if (json.has("Read") && !json.get("Read").isJsonNull()) {
            read = json.get("Read").getAsString();
        }
        if (json.has("Share") && !json.get("Share").isJsonNull()) {
            share = json.get("Share").getAsString();
        }
        if (json.has("TimeOut") && !json.get("TimeOut").isJsonNull()) {
            timeOut = json.get("TimeOut").getAsString();
        }
        if (json.has("TodoApprovalStatus") && !json.get("TodoApprovalStatus").isJsonNull()) {
            todoApprovalStatus = json.get("TodoApprovalStatus").getAsString();
        }
        if (json.has("View") && !json.get("View").isJsonNull()) {
            view = json.get("View").getAsString();
        }
        // Last of the seventeen checks; the method returns nothing and does not report which keys
        // were applied.
        if (json.has("Wish") && !json.get("Wish").isJsonNull()) {
            wish = json.get("Wish").getAsString();
        }
    }

    /**
     * Created by the first getInstance call and then kept; nothing here clears or replaces it.
     */
    private static Actions instance;

    /**
     * synchronized makes concurrent first calls agree on one object: the null check and the
     * assignment run under the class lock, so two threads cannot each build an Actions and have
     * one thread's dataSetter changes land on an object the other never sees.
     */
    public static synchronized Actions getInstance() {
        if (instance == null) {
            instance = new Actions();
        }
        return instance;
    }

}
