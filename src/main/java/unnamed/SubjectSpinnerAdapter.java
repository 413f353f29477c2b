package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The grievance subjects of the create form's spinner, one name a row. */
public class SubjectSpinnerAdapter extends ArrayAdapter<String> {

    public SubjectSpinnerAdapter(Context context, List<String> subjects) {
        super(context, android.R.layout.simple_spinner_item, subjects);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
