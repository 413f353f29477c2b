package com.application.beans;

import com.google.gson.JsonObject;

/**
 * A photo, video or audio clip that the user captured or picked for a post: its local file, size
 * and thumbnail, the remote URL once uploaded, and whether it is playing in the list.
 */
public class Capture {
    private String type;
    private String mFilePath;
    private String mFileSize;
    private String mFileThumbnailPath;
    private String remoteURL;
    private boolean playing;
    private int currentPosition;

    public Capture() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getmFileSize() {
        return mFileSize;
    }

    public void setmFileSize(String mFileSize) {
        this.mFileSize = mFileSize;
    }

    public String getmFileThumbnailPath() {
        return mFileThumbnailPath;
    }

    public void setmFileThumbnailPath(String mFileThumbnailPath) {
        this.mFileThumbnailPath = mFileThumbnailPath;
    }

    public String getRemoteURL() {
        return remoteURL;
    }

    public void setRemoteURL(String remoteURL) {
        this.remoteURL = remoteURL;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    public void dataSetter(JsonObject json) {
        if (json.has("Type") && !json.get("Type").isJsonNull()) {
            type = json.get("Type").getAsString();
        }
        if (json.has("FilePath") && !json.get("FilePath").isJsonNull()) {
            mFilePath = json.get("FilePath").getAsString();
        }
        if (json.has("FileSize") && !json.get("FileSize").isJsonNull()) {
            mFileSize = json.get("FileSize").getAsString();
        }
        if (json.has("FileThumbnailPath") && !json.get("FileThumbnailPath").isJsonNull()) {
            mFileThumbnailPath = json.get("FileThumbnailPath").getAsString();
        }
        if (json.has("RemoteURL") && !json.get("RemoteURL").isJsonNull()) {
            remoteURL = json.get("RemoteURL").getAsString();
        }
        if (json.has("Playing") && !json.get("Playing").isJsonNull()) {
            playing = json.get("Playing").getAsBoolean();
        }
        if (json.has("CurrentPosition") && !json.get("CurrentPosition").isJsonNull()) {
            currentPosition = json.get("CurrentPosition").getAsInt();
        }
    }

}
