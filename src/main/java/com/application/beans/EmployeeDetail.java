package com.application.beans;

import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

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
    private String selectedLanguageID = "";
    private String showLanguageSelection = "";
    private String qrCodeUrl = "";
    private String profilePictureUrl = "";
    private final ArrayList<AppLanguage> languages = new ArrayList<>();
    private String languagesJson;
    private String details = "{}";

    public EmployeeDetail() {
    }

    public EmployeeDetail(JsonObject json) {
        details = json.toString();
        employeeId = text(json, "EmployeeID");
        employeeName = text(json, "EmployeeName");
        emailAddress = text(json, "EmployeeEmailAddress");
        mobileNumber = text(json, "EmployeeMobileNumber");
        designation = text(json, "EmployeeDesignation");
        isTest = text(json, "IsTest");
        selectedLanguageID = text(json, "SelectedLanguageID");
        showLanguageSelection = text(json, "ShowLanguageSelection");
        qrCodeUrl = text(json, "EmployeeQRCodeURL");
        profilePictureUrl = text(json, "EmployeeProfilePictureURL");
        if (json.has("Languages") && json.get("Languages").isJsonArray()) {
            languagesJson = json.get("Languages").toString();
            setLanguages(languagesJson);
        }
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
        // The whole answer (IsManager, Tags, ...), which the to-do, vilt and onboarding screens read back.
        preferences.setUserDetails(details);
        // The languages the user may choose from (the profile's language picker reads them back).
        if (languagesJson != null) preferences.setAppLanguages(languagesJson);
        if (!selectedLanguageID.isEmpty()) preferences.setSelectedLanguageId(selectedLanguageID);
        if (!showLanguageSelection.isEmpty()) preferences.setShowLanguageSelection(showLanguageSelection);
        // The user's QR code image, which the profile's "View QR" shows.
        if (!qrCodeUrl.isEmpty()) preferences.setUserQrCodeImageLink(qrCodeUrl);
        // The user's profile picture, which the profile tab shows.
        if (!profilePictureUrl.isEmpty()) preferences.setUserProfileImageLink(profilePictureUrl);
    }

    /** Reads the languages the app can be shown in from their JSON array ([{LanguageID, LanguageName}, ...]). */
    public void setLanguages(String languagesJson) {
        languages.clear();
        JsonElement parsed = JsonParser.parseString(languagesJson);
        if (parsed.isJsonArray()) {
            for (JsonElement item : parsed.getAsJsonArray()) {
                languages.add(new AppLanguage(item.getAsJsonObject()));
            }
        }
    }

    public ArrayList<AppLanguage> getLanguages() {
        return languages;
    }

    public String getSelectedLanguageID() {
        return selectedLanguageID;
    }

    public void setSelectedLanguageID(String selectedLanguageID) {
        this.selectedLanguageID = selectedLanguageID;
    }

    /** "true" when the user may choose the language. */
    public String getShowLanguageSelection() {
        return showLanguageSelection;
    }

    public void setShowLanguageSelection(String showLanguageSelection) {
        this.showLanguageSelection = showLanguageSelection;
    }
}
