/*
 * Holds axis label settings on top of ChartAxisBase: row and column spans and indexes that start
 * at 1, line spacing, wrapping and a label position that defaults to TOP. The constructor sets the
 * inherited offset to 4 dp converted to pixels.
 */
package unnamed;

public class ChartAxisConfig extends ChartAxisBase {
    public int rowSpan = 1, columnSpan = 1;
    public int rowIndex = 1, columnIndex = 1;
    public float lineSpacing = 0;
    public boolean wrapped = false;
    public enum LabelPosition {TOP,BOTTOM,BOTH_SIDED,TOP_INSIDE,BOTTOM_INSIDE}

    public LabelPosition position = LabelPosition.TOP;

    public ChartAxisConfig() {
        this.offset = ChartUtils.dpToPx(4.0F);
    }

    public float getLineSpacing() {
        return this.lineSpacing;
    }

    public LabelPosition getPosition() {
        return this.position;
    }

    public boolean isWrapped() {
        return this.wrapped;
    }

    public void setPosition(LabelPosition pos) {
        this.position = pos;
    }
}
