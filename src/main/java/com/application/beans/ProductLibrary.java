package com.application.beans;

import com.google.gson.JsonObject;

/**
 * A product library broadcast: its text, who may open it and its approval status.
 */
public class ProductLibrary extends BaseBroadcast {
    private String contentText;
    private String contentAccess;
    private String approvalStatus;

    public ProductLibrary() {
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getContentAccess() {
        return contentAccess;
    }

    public void setContentAccess(String contentAccess) {
        this.contentAccess = contentAccess;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    @Override
    public void dataSetter(JsonObject json) {
        super.dataSetter(json);
        if (json.has("ContentText") && !json.get("ContentText").isJsonNull()) {
            contentText = json.get("ContentText").getAsString();
        }
        if (json.has("ContentAccess") && !json.get("ContentAccess").isJsonNull()) {
            contentAccess = json.get("ContentAccess").getAsString();
        }
        if (json.has("ApprovalStatus") && !json.get("ApprovalStatus").isJsonNull()) {
            approvalStatus = json.get("ApprovalStatus").getAsString();
        }
    }

}
