/*
 * Chart entry that passes 0 as its first coordinate and the given value as its second, and carries
 * a text label.
 */
package unnamed;

public class LabeledFloatItem extends ChartEntry {

    public String label;

    public LabeledFloatItem(final float value, String title) {
        super(0.0f, value);
        this.label = title;
    }

    @Override
    public float getValue() {
        return super.getValue();
    }

    public String getLabel() {
        return label;
    }


}
