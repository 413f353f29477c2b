package com.application.beans;

import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import unnamed.AppPreferences;

/**
 * The signed-in employee as the login and profile answers give it (data[0]); stores itself in the
 * app's preferences.
 */
public class EmployeeDetail {

    private String employeeId = "";
    private String employeeName = "";
    private String emailAddress = "";
    private String mobileNumber = "";
    private String designation = "";
    private String isTest = "";
    private String languages = "";
    private String selectedLanguageID = "";
    private String showLanguageSelection = "";

    public EmployeeDetail() {
    }

    public EmployeeDetail(JsonObject json) {
        employeeId = text(json, "EmployeeID");
        employeeName = text(json, "EmployeeName");
        emailAddress = text(json, "EmployeeEmailAddress");
        mobileNumber = text(json, "EmployeeMobileNumber");
        designation = text(json, "EmployeeDesignation");
        isTest = text(json, "IsTest");
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public String getIsTest() {
        return isTest;
    }

    /** Stores the employee as the signed-in user. */
    public void setUserDetailsAppPreferences() {
        AppPreferences preferences = ApplicationLoader.getInstance().getAppComponent();
        preferences.setUserId(employeeId);
        preferences.setUserEmployeeId(employeeId);
        preferences.setUserName(employeeName);
        preferences.setUserDisplayName(employeeName);
        preferences.setEmailAddress(emailAddress);
        preferences.setUserMobileNumber(mobileNumber);
        preferences.setUserDesignation(designation);
    }

    /** The languages the user may pick, as the languages answer gives them (JSON). */
    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getSelectedLanguageID() {
        return selectedLanguageID;
    }

    public void setSelectedLanguageID(String selectedLanguageID) {
        this.selectedLanguageID = selectedLanguageID;
    }

    /** Whether the language picker shows ("1"/"true"), as the profile answer sets it. */
    public String getShowLanguageSelection() {
        return showLanguageSelection;
    }

    public void setShowLanguageSelection(String showLanguageSelection) {
        this.showLanguageSelection = showLanguageSelection;
    }
}
