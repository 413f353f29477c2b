/*
 * Holds three login-flow settings as strings, filled from JSON and passed between Android
 * components as a Parcelable. The dataSetter overloads copy the JSON keys that are present into
 * the fields, and the Parcel constructor and writeToParcel move the same fields in one fixed
 * order.
 */
package com.application.beans.multi_login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.JsonObject2;

public class LoginFlow implements Parcelable {

    private static final String TAG = "LoginFlow";

    private String Screen2;
    private String Screen1;
    private String OTPFlowEnabled;

    /**
     * Reparses the argument's string form with Gson; this runs outside the try below, so text that
     * is not a JSON object throws to the caller.
     */
    public void dataSetter(JsonObject2 loginFlowObject2) {
        dataSetter(JsonParser.parseString(loginFlowObject2.toString()).getAsJsonObject());
    }

    // Parcelable implementation
    public LoginFlow(Parcel in) {
        // Must read in the order writeToParcel writes: Screen2, Screen1, OTPFlowEnabled.
        Screen2 = in.readString();
        Screen1 = in.readString();
        OTPFlowEnabled = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Screen2);
        dest.writeString(Screen1);
        dest.writeString(OTPFlowEnabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginFlow> CREATOR = new Creator<LoginFlow>() {
        @Override
        public LoginFlow createFromParcel(Parcel in) {
            return new LoginFlow(in);
        }

        @Override
        public LoginFlow[] newArray(int size) {
            return new LoginFlow[size];
        }
    };

    // Data setter for manual JSON parsing
    public void dataSetter(JsonObject loginFlowObject) {
        // Missing or JSON-null keys leave a field unchanged. If getAsString throws, e.g. for an
        // object value in Screen1, the catch skips the later keys: OTPFlowEnabled is set and
        // Screen2 is not.
        try {
            if (loginFlowObject.has("OTPFlowEnabled")
                    && !loginFlowObject.get("OTPFlowEnabled").isJsonNull()) {
                OTPFlowEnabled = loginFlowObject.get("OTPFlowEnabled").getAsString();
            }

            if (loginFlowObject.has("Screen1")
                    && !loginFlowObject.get("Screen1").isJsonNull()) {
                Screen1 = loginFlowObject.get("Screen1").getAsString();
            }

            if (loginFlowObject.has("Screen2")
                    && !loginFlowObject.get("Screen2").isJsonNull()) {
                Screen2 = loginFlowObject.get("Screen2").getAsString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
