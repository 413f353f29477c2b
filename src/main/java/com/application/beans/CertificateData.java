package com.application.beans;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import unnamed.AppUtils;

/**
 * One certificate of the certificate list: its broadcast, title, date of issue and the PDF file
 * (FileURL, FileSize), kept once downloaded at the PDF download path named after the URL.
 */
public class CertificateData {
    private String broadcastID;
    private String certificateTitle;
    private String certificateGeneratedOn;
    private String fileURL;
    private String fileSize;
    private String filePath;

    public void dataSetter(JsonObject json) {
        broadcastID = text(json, "BroadcastID");
        certificateTitle = text(json, "CertificateTitle");
        certificateGeneratedOn = text(json, "CertificateGeneratedOn");
        fileURL = text(json, "FileURL");
        fileSize = text(json, "FileSize");
        filePath = AppUtils.buildDownloadPath(AppUtils.getContentTypeId("pdf"), false, AppUtils.getLastPathSegment(fileURL));
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public String getCertificateTitle() {
        return certificateTitle;
    }

    public String getCertificateGeneratedOn() {
        return certificateGeneratedOn;
    }

    public String getFileURL() {
        return fileURL;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }
}
