package com.application.beans;

/** One line of the profile details: a field's name and its value as the server sent them. */
public class ProfileDialogInfoModel {

    private String key;
    private String value;

    public ProfileDialogInfoModel() {
    }

    public ProfileDialogInfoModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
