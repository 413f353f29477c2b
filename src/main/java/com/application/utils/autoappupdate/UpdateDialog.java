/*
 * Shows an update prompt with the app name, version and description, and reports a tap on its
 * update button through UpdateListener. The constructor only stores the values; onCreate binds
 * them to the views the first time the dialog is shown. The tap does not dismiss the dialog, and
 * with no listener set it does nothing.
 */
package com.application.utils.autoappupdate;

import com.application.R;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public UpdateListener listener;
    public LinearLayout updateButton;
    public String version;
    public TextView nameView;
    public String name;
    public String description;
    public TextView versionView;
    public TextView descriptionView;

    public UpdateDialog(Activity activity,String name,String description,String version) {
        super(activity);
        this.activity = activity;
        this.name= name;
        this.description= description;
        this.version= version;
        init();
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public final void init() {
    }

    @Override
    public void onClick(View view) {
        // Only update_button is registered with this listener, so other ids never arrive here.
        switch (view.getId()) {
            case R.id.update_button:
                if (listener != null)
                    listener.onConfirm();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog);
        updateButton = findViewById(R.id.update_button);
        updateButton.setOnClickListener(this);

        nameView = findViewById(R.id.name);
        versionView = findViewById(R.id.version);
        // A null version leaves the layout's own text; otherwise "2.1" shows as v2.1.
        if (version!=null) {
            versionView.setText("v" + version);
        }
        // Concatenating with "" shows a null name or description as the text null rather than
        // throwing.
        nameView.setText(""+name);
        descriptionView = findViewById(R.id.description);
        descriptionView.setText(""+description);

    }

    public interface UpdateListener {
        public void onConfirm();
    }
}
