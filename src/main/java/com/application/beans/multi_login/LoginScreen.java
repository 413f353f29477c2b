/*
 * Stores three login-screen strings: dataSetter fills them from JSON, and writeToParcel with the
 * Parcel constructor copies them through a Parcel.
 */
package com.application.beans.multi_login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.JsonObject2;

public class LoginScreen  implements Parcelable {

    private static final String TAG = "LoginScreen";
    private String Screen2;
    private String Screen1;
    private String OTPFlowEnabled;

    /**
     * Gson parses the argument's string form outside any try, so a value whose text is not a JSON
     * object raises an exception here instead of being logged.
     */
    public void dataSetter(JsonObject2 jsonObject2){
        dataSetter(JsonParser.parseString(jsonObject2.toString()).getAsJsonObject());
    }
    public LoginScreen(Parcel in) {
        // Field order here must match writeToParcel; both use Screen2, Screen1, OTPFlowEnabled.
        Screen2 = in.readString();
        Screen1 = in.readString();
        OTPFlowEnabled = in.readString();
    }

    public static final Creator<LoginScreen> CREATOR = new Creator<LoginScreen>() {
        @Override
        public LoginScreen createFromParcel(Parcel in) {
            return new LoginScreen(in);
        }

        @Override
        public LoginScreen[] newArray(int size) {
            return new LoginScreen[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Screen2);
        dest.writeString(Screen1);
        dest.writeString(OTPFlowEnabled);
    }

    public void dataSetter(JsonObject loginScreenObject){

        // Keys are read as OTPFlowEnabled, Screen1, Screen2. An absent or null key leaves its
        // field as it was. The first value getAsString rejects ends parsing, with the earlier
        // fields already assigned. A JSON number such as 1 is stored as the string "1".
        try {

            if(loginScreenObject.has("OTPFlowEnabled") && !loginScreenObject.get("OTPFlowEnabled").isJsonNull()){
                OTPFlowEnabled = loginScreenObject.get("OTPFlowEnabled").getAsString();
            }


            if(loginScreenObject.has("Screen1") && !loginScreenObject.get("Screen1").isJsonNull()){
                Screen1 = loginScreenObject.get("Screen1").getAsString();
            }


            if(loginScreenObject.has("Screen2") && !loginScreenObject.get("Screen2").isJsonNull()){
                Screen2 = loginScreenObject.get("Screen2").getAsString();
            }

        }catch (Exception e) {
            e.printStackTrace();
            return;
        }


    }
}
