/*
 * Holds one employee's performance summary as strings, plus a list of MDModuleListItem entries.
 * dataSetter reads the summary fields and then the module list from a Gson JsonObject, building
 * each entry through MDModuleListItem.dataSetter. The object is parcelled as six strings followed
 * by the typed list, and the Parcel constructor reads them back in the same order.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class MDMyPerformance implements Parcelable {

    private static final String TAG = MDMyPerformance.class.getSimpleName();
    private String EmployeeID = "";
    private String ModuleAssigned = "";
    private String ModuleCompleted = "";
    private String PerformancePercentage = "";
    private String KeyResultAreaPercentage = "";
    private String IsSharing = "";
    /**
     * Starts empty rather than null, and dataSetter appends to it, so each call adds its items
     * after whatever is already in the list.
     */
    private ArrayList<MDModuleListItem> ModuleList = new ArrayList<MDModuleListItem>();

    public MDMyPerformance() {

    }
    /**
     * Every scalar key is copied only when present and not JSON null, otherwise its "" default
     * stays. Any exception stops the method at that point, and the fields and items set before it
     * are kept.
     */
    public void dataSetter(JsonObject jsonObject) {

        try {
            if (jsonObject.has("EmployeeID") && !jsonObject.get("EmployeeID").isJsonNull()) {
                this.EmployeeID = jsonObject.get("EmployeeID").getAsString();
            }
            if (jsonObject.has("ModuleAssigned") && !jsonObject.get("ModuleAssigned").isJsonNull()) {
                this.ModuleAssigned = jsonObject.get("ModuleAssigned").getAsString();
            }
            if (jsonObject.has("ModuleCompleted") && !jsonObject.get("ModuleCompleted").isJsonNull()) {
                this.ModuleCompleted = jsonObject.get("ModuleCompleted").getAsString();
            }
            if (jsonObject.has("PerformancePercentage") && !jsonObject.get("PerformancePercentage").isJsonNull()) {
                this.PerformancePercentage = jsonObject.get("PerformancePercentage").getAsString();
            }
            if (jsonObject.has("KeyResultAreaPercentage") && !jsonObject.get("KeyResultAreaPercentage").isJsonNull()) {
                this.KeyResultAreaPercentage = jsonObject.get("KeyResultAreaPercentage").getAsString();
            }
            if (jsonObject.has("IsSharing") && !jsonObject.get("IsSharing").isJsonNull()) {
                this.IsSharing = jsonObject.get("IsSharing").getAsString();
            }
            // Unlike the scalar keys there is no has() check: when ModuleList is absent, get
            // returns null, this call throws, and the catch ends the method with the scalar fields
            // already filled.
            if (jsonObject.get("ModuleList").isJsonArray()) {
                JsonArray jsonArray = jsonObject.get("ModuleList").getAsJsonArray();
                for (int i = 0; i < jsonArray.size(); i++) {
                    MDModuleListItem dObj = new MDModuleListItem();
                    // getAsJsonObject throws if an element is not a JSON object; the loop then
                    // stops, and the items added before it stay in the list.
                    dObj.dataSetter(jsonArray.get(i).getAsJsonObject());
                    ModuleList.add(dObj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Getter Methods*/

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getIsSharing() {
        return IsSharing;
    }

    public String getKeyResultAreaPercentage() {
        return KeyResultAreaPercentage;
    }

    public String getModuleAssigned() {
        return ModuleAssigned;
    }

    public String getModuleCompleted() {
        return ModuleCompleted;
    }

    public ArrayList<MDModuleListItem> getModuleList() {
        return ModuleList;
    }

    public String getPerformancePercentage() {
        return PerformancePercentage;
    }







    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EmployeeID);
        dest.writeString(ModuleAssigned);
        dest.writeString(ModuleCompleted);
        dest.writeString(PerformancePercentage);
        dest.writeString(KeyResultAreaPercentage);
        dest.writeString(IsSharing);
        // Writes the element count and then each item through its own writeToParcel; the
        // constructor reads this with MDModuleListItem.CREATOR.
        dest.writeTypedList(ModuleList);
    }

    public MDMyPerformance(Parcel in) {
        EmployeeID = in.readString();
        ModuleAssigned = in.readString();
        ModuleCompleted = in.readString();
        PerformancePercentage = in.readString();
        KeyResultAreaPercentage = in.readString();
        IsSharing = in.readString();
        // createTypedArrayList returns a new list; it returns null if a null list marker was
        // written.
        ModuleList = in.createTypedArrayList(MDModuleListItem.CREATOR);
    }

    public static final Parcelable.Creator<MDMyPerformance> CREATOR = new Parcelable.Creator<MDMyPerformance>() {
        public MDMyPerformance createFromParcel(Parcel parcel)
        {
            return new MDMyPerformance(parcel);
        }

        public MDMyPerformance[] newArray(int size)
        {
            return new MDMyPerformance[size];
        }
    };



}
