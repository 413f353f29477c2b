package com.application.ui.activity;

import android.app.Activity;
import android.content.Context;
import unnamed.AppUtils;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.ui.view.MaterialRippleLayout;
import com.application.ui.view.ShareDialog;
import com.fastaccess.permission.base.callback.OnPermissionCallback;

import java.io.File;
import java.util.List;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The root of the app's screens: text drawn in the app's fonts (ViewPump wraps the context),
 * screenshots kept out, the toolbar's up arrow going back, and the helpers that the screens
 * share (ripples, file checks, the read and view stats' guards, the share targets). Screens that
 * ask for permissions through PermissionHelper get its callbacks here, each doing nothing until a
 * screen overrides it.
 */
public class BaseFontActivity extends AppCompatActivity implements OnPermissionCallback {

    protected static final String TAG = "BaseFontActivity";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Keeps the screen out of screenshots and the recent-apps preview. */
    public void setSecurity() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Puts the layout's toolbar (R.id.toolbar) in the action bar's place, with the up arrow. */
    public void setToolBarOption() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public boolean checkIfFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The item's file has been downloaded to the device (its path is local and present). */
    public boolean isFileStoredInternally(Context context, String path) {
        return checkIfFileExists(path);
    }

    /** Deletes the downloaded file at path, if there is one. */
    public void findAndDeleteFile(Context context, String path) {
        if (checkIfFileExists(path)) {
            AppUtils.deleteFile(new File(path));
        }
    }

    /** A downloaded file that is there but holds nothing. */
    public boolean isFileCorrupted(FileInfo fileInfo) {
        String path = fileInfo.getRemoteURLPath();
        return checkIfFileExists(path) && new File(path).length() == 0;
    }

    /** The read stat goes out only for an item not read yet. */
    public boolean validReadCall(boolean isRead) {
        return !isRead;
    }

    /** The view stat goes out only for an item not read yet. */
    public boolean validViewCall(boolean isRead) {
        return !isRead;
    }

    /** 1 for the training and course categories, 0 for the others. */
    public int isFromTraining(String category) {
        return "training".equalsIgnoreCase(category) || "course".equalsIgnoreCase(category) ? 1 : 0;
    }

    public void setMaterialRippleOnView(View view) {
        MaterialRippleLayout.on(view).rippleOverlay(true).rippleAlpha(0.2f).rippleColor(Color.WHITE).rippleHover(true).create();
    }

    public void setMaterialRippleWithGrayOnView(View view) {
        MaterialRippleLayout.on(view).rippleOverlay(true).rippleAlpha(0.2f).rippleColor(Color.GRAY).rippleHover(true).create();
    }

    public void setSwipeRefreshLayoutCustomisation(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Adds one item for each app that takes shared text, and a listener that sends the text to
     * the app picked.
     */
    public ShareDialog.ShareDialogBuilder getShareActions(ShareDialog.ShareDialogBuilder builder, String text) {
        PackageManager packageManager = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        final List<ResolveInfo> targets = packageManager.queryIntentActivities(sendIntent, 0);
        for (int i = 0; i < targets.size(); i++) {
            ResolveInfo target = targets.get(i);
            builder.sheet(i, target.loadIcon(packageManager), target.loadLabel(packageManager));
        }
        return builder.listener((dialog, which) -> {
            if (which < 0 || which >= targets.size()) {
                return;
            }
            ResolveInfo target = targets.get(which);
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                    .setClassName(target.activityInfo.packageName, target.activityInfo.name);
            startActivity(intent);
        });
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {
    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
    }

    @Override
    public void onNoPermissionNeeded() {
    }

    /** Shows the like's icon large over the screen for a moment. */
    public void showEmojiLike(Activity activity, int drawableRes) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final ImageView emoji = new ImageView(activity);
        emoji.setImageResource(drawableRes);
        int size = (int) (120 * activity.getResources().getDisplayMetrics().density);
        content.addView(emoji, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        emoji.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(800)
                .withEndAction(() -> content.removeView(emoji)).start();
    }
}
