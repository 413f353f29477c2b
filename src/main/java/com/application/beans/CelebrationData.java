/*
 * Carries one celebrations-list entry as plain text fields, set and read through matching
 * accessors. Nothing here parses, checks or converts a value, so callers compare flags such as
 * isWished or isTomDate as strings, and every field is null until its setter runs.
 */
package com.application.beans;

/**
 * One birthday or work anniversary (celebration_type 2 or 1) in the celebrations list: the person,
 * the date, whether the reader has wished or messaged them ("1"), and whether the date is
 * upcoming rather than today (isTomDate "1").
 */
public class CelebrationData {
    private String employeeID;
    private String employeeName;
    /**
     * The date is text in whatever format it was given; no parsing happens here, so sorting or
     * comparing dates needs the caller to parse them.
     */
    private String date;
    private String subtitle;
    /**
     * Only a URL string; nothing here loads or checks it.
     */
    private String employeeProfilePictureURL;
    /**
     * Kept as a String, not a boolean, so a check must compare it with "1"; null when never set.
     */
    private String isMessaged;
    private String isWished;
    private String isTomDate;
    /**
     * The underscores carry into the accessor names (getCelebration_type, setEmployee_channel,
     * getEmployee_location), so callers must use those exact names.
     */
    private String celebration_type;
    private String employee_channel;
    private String employee_location;

    public String getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getEmployeeProfilePictureURL() {
        return employeeProfilePictureURL;
    }

    public void setEmployeeProfilePictureURL(String employeeProfilePictureURL) {
        this.employeeProfilePictureURL = employeeProfilePictureURL;
    }

    public String getIsMessaged() {
        return isMessaged;
    }

    public void setIsMessaged(String isMessaged) {
        this.isMessaged = isMessaged;
    }

    public String getIsWished() {
        return isWished;
    }

    public void setIsWished(String isWished) {
        this.isWished = isWished;
    }

    public String getIsTomDate() {
        return isTomDate;
    }

    public void setIsTomDate(String isTomDate) {
        this.isTomDate = isTomDate;
    }

    public String getCelebration_type() {
        return celebration_type;
    }

    public void setCelebration_type(String celebration_type) {
        this.celebration_type = celebration_type;
    }

    public String getEmployee_channel() {
        return employee_channel;
    }

    public void setEmployee_channel(String employee_channel) {
        this.employee_channel = employee_channel;
    }

    public String getEmployee_location() {
        return employee_location;
    }

    public void setEmployee_location(String employee_location) {
        this.employee_location = employee_location;
    }
}
