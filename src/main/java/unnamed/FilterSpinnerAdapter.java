package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter over the filter option labels, each shown in the given item layout (a TextView
 * at its root).
 */
public class FilterSpinnerAdapter extends ArrayAdapter<String> {

    public FilterSpinnerAdapter(Context context, int resource, String[] options) {
        super(context, resource, options);
    }
}
