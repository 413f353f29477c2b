/*
 * Holds login-type settings as strings with non-null defaults, filled from JSON and carried as a
 * Parcelable. dataSetter overwrites only the keys present in the JSON and stores the nested Flow
 * object as its serialized text. The getters return the fields as stored.
 */
package com.application.beans.multi_login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.JsonObject2;

public class LoginTypes implements Parcelable {

    private static final String TAG = "LoginTypes";
    /**
     * These defaults apply to objects made with the no-argument constructor; the Parcel
     * constructor replaces all four with the parcel's values.
     */
    private String SingleDeviceLock = "";
    private String LoginFlowTitle = "";
    private String Flow = "{}";
    private String isPrejoining = "false";

    /**
     * Default constructor
     */
    public LoginTypes() {
    }

    public void dataSetter(JsonObject2 jsonObject2){
        dataSetter(JsonParser.parseString(jsonObject2.toString()).getAsJsonObject());
    }

    /**
     * Reads SingleDeviceLock, LoginFlowTitle, Flow and isPrejoining, the order writeToParcel
     * writes them.
     */
    public LoginTypes(Parcel in) {
        SingleDeviceLock = in.readString();
        LoginFlowTitle = in.readString();
        Flow = in.readString();
        isPrejoining = in.readString();
    }

    public static final Creator<LoginTypes> CREATOR = new Creator<LoginTypes>() {
        @Override
        public LoginTypes createFromParcel(Parcel in) {
            return new LoginTypes(in);
        }

        @Override
        public LoginTypes[] newArray(int size) {
            return new LoginTypes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SingleDeviceLock);
        dest.writeString(LoginFlowTitle);
        dest.writeString(Flow);
        dest.writeString(isPrejoining);
    }

    public void dataSetter(JsonObject loginTypesObject){

        try {

            if(loginTypesObject.has("SingleDeviceLock") && !loginTypesObject.get("SingleDeviceLock").isJsonNull()){
                SingleDeviceLock = loginTypesObject.get("SingleDeviceLock").getAsString();
            }

            if(loginTypesObject.has("LoginFlowTitle") && !loginTypesObject.get("LoginFlowTitle").isJsonNull()){
                LoginFlowTitle = loginTypesObject.get("LoginFlowTitle").getAsString();
            }

            // Flow must be a JSON object. A string or array makes getAsJsonObject throw, the catch
            // then skips isPrejoining, and Flow keeps its prior text, "{}" by default.
            if(loginTypesObject.has("Flow") && !loginTypesObject.get("Flow").isJsonNull()){
                Flow = loginTypesObject.get("Flow").getAsJsonObject().toString();
            }

            // A JSON boolean true is stored as the string "true".
            if(loginTypesObject.has("isPrejoining") && !loginTypesObject.get("isPrejoining").isJsonNull()){
                isPrejoining = loginTypesObject.get("isPrejoining").getAsString();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Returns the object's serialized JSON text, e.g. {"a":1}, not a parsed object.
     */
    public String getFlow() {
        return Flow;
    }

    public String getIsPrejoining() {
        return isPrejoining;
    }

    public String getLoginFlowTitle() {
        return LoginFlowTitle;
    }

    public String getSingleDeviceLock() {
        return SingleDeviceLock;
    }
}
