package com.application.beans;

/**
 * One message of a grievance's chat, as a row of ChatContract (tbl_chat) holds it: the text or the
 * file URL (chat_content), where the file is kept on the device (file_path) and its size
 * (file_size). The chat lists hand it to their item listeners.
 */
public class GrievanceChat {

    private String content;
    private String filePath;
    private String fileSize;

    public GrievanceChat(String content, String filePath, String fileSize) {
        this.content = content;
        this.filePath = filePath;
        this.fileSize = fileSize;
    }

    public String getContent() {
        return content;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }
}
