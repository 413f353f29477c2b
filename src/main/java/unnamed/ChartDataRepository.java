package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The parts of one chart's JSON: its title, the x axis labels, the data values (one
 * {"x", "y"} object a bar) and the stack labels and colours.
 */
public class ChartDataRepository {
    public String title = "";
    public JsonArray xLabels = new JsonArray();
    public JsonArray dataValues = new JsonArray();
    public String labelColors = "{}";

    public void load(JsonObject chartJson) {
        if (chartJson.has("Title")) this.title = chartJson.get("Title").getAsString();
        if (chartJson.has("XLabels")) this.xLabels = chartJson.getAsJsonArray("XLabels");
        if (chartJson.has("DataValues")) this.dataValues = chartJson.getAsJsonArray("DataValues");
        JsonElement colors = chartJson.get("LabelColors");
        if (colors != null) this.labelColors = colors.isJsonPrimitive() ? colors.getAsString() : colors.toString();
    }

    public String getTitle() {
        return title;
    }

    public JsonArray getXLabels() {
        return xLabels;
    }

    public JsonArray getDataValues() {
        return dataValues;
    }

    public String getLabelColors() {
        return labelColors;
    }
}
