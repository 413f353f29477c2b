package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One chart of the chart list: its id, its type (MultiBar, Pie, StackBar, SimpleBar) and the
 * chart's own JSON, handed to the chart screen as the "ChartData" extra.
 */
public class ChartItem implements Serializable {
    public String id = "";
    public String chartType = "";
    public String jsonData = "{}";

    public void parse(JsonObject json) {
        this.id = text(json, "id", this.id);
        this.chartType = text(json, "chartType", this.chartType);
        this.jsonData = text(json, "jsonData", this.jsonData);
    }

    /** A string member as it is; an object or array as its JSON text. */
    private static String text(JsonObject json, String key, String fallback) {
        JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) return fallback;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public String getId() {
        return id;
    }

    public String getChartType() {
        return chartType;
    }

    public String getJsonData() {
        return jsonData;
    }
}
