/*
 * Opens the QR code screen with a visiting_qr_code extra and checks that the activity keeps that
 * value in qrCodeData, shows its fixed title and description, and finishes when the back image is
 * tapped.
 */
package com.application.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    @Test
    public void showsTheUsersQrCodeScreenAndBackCloses() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QRCodeActivity.class)
                .putExtra("visiting_qr_code", "https://portal.example/qr/1001.png");
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        assertEquals("https://portal.example/qr/1001.png", activity.qrCodeData);
        assertEquals("Profile", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Scan this QR code to share your contact details",
                ((TextView) activity.findViewById(R.id.text_qr_description)).getText().toString());
        activity.findViewById(R.id.back_image).performClick();
        // isFinishing turns true as soon as finish is called, so the back tap alone must call it,
        // with no further lifecycle step driven.
        assertTrue(activity.isFinishing());
    }
}
