package com.application.beans;

import com.google.gson.JsonObject;

/**
 * One employee of the manager dashboard's user list, built from a JSON object of the server's
 * answer. The employee ID starts as "" and dataSetter only replaces it with a non-null string.
 */
public class MgtDashUserList {
    private String EmployeeID = "";

    /** A missing or JSON-null EmployeeID keeps the current value. */
    public void dataSetter(JsonObject jsonObject) {
        try {
            if (jsonObject.has("EmployeeID") && !jsonObject.get("EmployeeID").isJsonNull()) {
                this.EmployeeID = jsonObject.get("EmployeeID").getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEmployeeID() {
        return EmployeeID;
    }
}
