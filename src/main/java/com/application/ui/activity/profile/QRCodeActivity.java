package com.application.ui.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseFontActivity;
import com.application.utils.ApplicationLoader;
import com.bumptech.glide.Glide;

import unnamed.ActivityUtils;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeHelper;
import unnamed.Logger;

/**
 * Shows a QR image for the value passed in the "visiting_qr_code" extra, under a localized title
 * and description.
 */
public class QRCodeActivity extends BaseFontActivity {
    public static final String TAG = QRCodeActivity.class.getSimpleName();
    public Toolbar toolbar;
    public AppCompatImageView qrCodeImage;
    public String qrCodeData;
    public ConstraintLayout rootLayout;
    public ImageView backButton;
    public AppCompatTextView titleText, descriptionText;

    /**
     * Initializes and sets up the toolbar with title and navigation
     */
    private void setupToolbar() {
        // Find and configure toolbar
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.title);
        titleText.setText(LanguagesKeySet.getInstance().
                getApp_profile(ApplicationLoader.getAppContext().getString(R.string.app_profile)));
        backButton = findViewById(R.id.back_image);

        // Set up toolbar as action bar
        setSupportActionBar(toolbar);

        // Back button click listener
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen finishes before the back transition is applied, so the transition
                // animates this activity's exit.
                finish();
                ActivityUtils.applyBackTransition(QRCodeActivity.this);
            }
        });
    }

    private void getIntentData() {
        // This stays null when the extra is absent. Glide is still asked to load it below.
        qrCodeData = getIntent().getStringExtra("visiting_qr_code");
    }

    /**
     * Called when the activity is first created.
     * Initializes the activity, sets up the toolbar, and applies necessary security settings.
     *
     * @param savedInstanceState If the activity is being re-created from a previous state,
     *                           this Bundle contains the data it read in onSaveInstanceState(Bundle).
     *                           Otherwise, it is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        // Any failure while building the screen is only logged. The activity stays open with
        // whatever views were set up before the exception.
        try {
            // 1) Apply global security policies
            setSecurity();

            setupToolbar();

            // This must run before the Glide load below, which reads qrCodeData.
            getIntentData();

            rootLayout = findViewById(R.id.layout_root);
            descriptionText = findViewById(R.id.text_qr_description);
            descriptionText.setText(LanguagesKeySet.getInstance().
                    getApp_scan_this_qr_code_to_share_your_contact_details(ApplicationLoader.getAppContext().getString(R.string.app_scan_this_qr_code_to_share_your_contact_details)));
            qrCodeImage = findViewById(R.id.qr_code_image);
            Glide.with(QRCodeActivity.this).load(qrCodeData).placeholder(ContextCompat.getDrawable(QRCodeActivity.this, R.drawable.ic_place_holder)).into(qrCodeImage);
            // Edge-to-edge insets are applied last. They are skipped entirely if any earlier step
            // in this block throws.
            EdgeToEdgeHelper.INSTANCE.apply(getWindow(), rootLayout);

        } catch (Exception e) {
            Logger.logMessage(TAG, e.toString());
        }
    }
}
