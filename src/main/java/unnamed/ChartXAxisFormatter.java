package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.JsonArray;

/** Names each whole x step with the label at that index; no label past the list. */
public class ChartXAxisFormatter extends ValueFormatter {
    public final JsonArray labels;

    public ChartXAxisFormatter(JsonArray labels) {
        this.labels = labels;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < labels.size() ? labels.get(index).getAsString() : "";
    }
}
