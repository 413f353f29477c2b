package com.application.beans;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The nested "Type" object of a quiz or feedback question: the answer element, its range and the
 * type id (QuizQuestion.dataSetter copies these into the question).
 */
public class Type {

    private String name = "";
    private String element = "";
    private String minValue = "";
    private String maxValue = "";
    private String typeID = "";

    /** Only keys that are present and non-null overwrite a field. */
    public void dataSetter(JsonObject jsonObject) {
        name = read(jsonObject, "Name", name);
        element = read(jsonObject, "Element", element);
        minValue = read(jsonObject, "MinValue", minValue);
        maxValue = read(jsonObject, "MaxValue", maxValue);
        typeID = read(jsonObject, "TypeID", typeID);
    }

    private static String read(JsonObject jsonObject, String key, String current) {
        JsonElement value = jsonObject.get(key);
        return value == null || value.isJsonNull() ? current : value.getAsString();
    }

    public String getName() {
        return name;
    }

    public String getElement() {
        return element;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getTypeID() {
        return typeID;
    }
}
