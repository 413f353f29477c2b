/*
 * Shows a version number using the guest_page layout and forwards a tap on its update button to
 * ConfirmListener. As with UpdateDialog, the views exist only after onCreate runs on first show,
 * and a tap with no listener set does nothing.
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

public class VersionDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public LinearLayout updateButton;
    public String version;
    public ConfirmListener listener;
    public TextView versionView;

    public VersionDialog(Activity activity,String version) {
        super(activity);
        this.activity = activity;
        this.version= version;
        init();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public final void init() {
    }

    @Override
    public void onClick(View view) {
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
        setContentView(R.layout.guest_page);
        updateButton = findViewById(R.id.update_button);
        versionView = findViewById(R.id.version);
        // A null version keeps the layout's default text; otherwise it gets a v prefix, so 3.0
        // becomes v3.0.
        if (version!=null) {
            versionView.setText("v" + version);
        }
        updateButton.setOnClickListener(this);
    }

    public interface ConfirmListener {
        public void onConfirm();
    }
}
