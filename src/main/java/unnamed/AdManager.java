package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.application.ui.view.SmoothProgressBar;

import java.io.File;

/**
 * The screens' ad and toolbar hook. Its instance calls (setup, loadAd, showBanner,
 * applyToolbarTheme, applyButtonTheme...) stand in for an ad service that is not rebuilt: they
 * accept the screen, its toolbar and views and show nothing. The static helpers are the app's
 * own styling: the theme's colour behind a banner or footer, a layout's width, a progress
 * colour, a question's text style and image, and a course row's file-type icon.
 */
public final class AdManager {

    private static AdManager instance;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static AdManager forActivity(Context context) {
        return getInstance(context);
    }

    // ------------------------------------------------------------- the ad service's calls

    /** Hooks the screen's ads to it (screen, activity, toolbar and other views); shows none. */
    public void setup(Object... screenAndViews) {
    }

    public void setupToolbar(Object... screenAndViews) { setup(screenAndViews); }
    public void init(Object... screenAndViews) { setup(screenAndViews); }
    public void initialize(Object... screenAndViews) { setup(screenAndViews); }
    public void attach(Object... screenAndViews) { setup(screenAndViews); }
    public void attachToolbar(Object... screenAndViews) { setup(screenAndViews); }
    public void attachToToolbar(Object... screenAndViews) { setup(screenAndViews); }
    public void applyTheme(Object... screenAndViews) { setup(screenAndViews); }
    public void applyToolbarTheme(Object... screenAndViews) { setup(screenAndViews); }
    public void attachToolbarMenu(Object... screenAndViews) { setup(screenAndViews); }
    public void applyButtonTheme(Object... screenAndViews) { setup(screenAndViews); }
    public void applyButtonBackground(Object... screenAndViews) { setup(screenAndViews); }
    public void loadAd(Object... screenAndViews) { setup(screenAndViews); }
    public void loadBanner(Object... screenAndViews) { setup(screenAndViews); }
    public void show(Object... screenAndViews) { setup(screenAndViews); }
    public void showAd(Object... screenAndViews) { setup(screenAndViews); }
    public void showBanner(Object... screenAndViews) { setup(screenAndViews); }
    public void bindBannerAd(Object... screenAndViews) { setup(screenAndViews); }
    public void bindButtonAd(Object... screenAndViews) { setup(screenAndViews); }

    public void applyToFrameLayout(int themeId, ViewGroup layout) { applyFrameTheme(themeId, layout); }
    public void applyToLinearLayout(int themeId, ViewGroup layout) { applyLayoutTheme(themeId, layout); }

    // ------------------------------------------------------------- the app's own styling

    /** A chosen theme (id other than 0) puts the theme's colour behind the layout. */
    public static void applyFrameTheme(int themeId, ViewGroup layout) {
        if (layout != null && themeId != 0) {
            layout.setBackgroundColor(AppUtils.getThemeColor());
        }
    }

    public static void applyLayoutTheme(int themeId, ViewGroup layout) {
        applyFrameTheme(themeId, layout);
    }

    /** A width above 0 replaces the layout's width; 0 or less keeps the layout's own. */
    public static void setLayoutWidth(int width, View layout) {
        if (layout == null || width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        layout.setLayoutParams(params);
    }

    public static void applyProgressColor(int color, View progressBar) {
        if (progressBar instanceof SmoothProgressBar) {
            ((SmoothProgressBar) progressBar).setColor(color);
        } else if (progressBar instanceof ProgressBar) {
            ((ProgressBar) progressBar).setIndeterminateTintList(android.content.res.ColorStateList.valueOf(color));
        }
    }

    /** The question's text in the app's body style. */
    public static void applyStyle(TextView view, Object styleSettings, Context context) {
        if (view != null) {
            AppUtils.applyTextStyle(view);
        }
    }

    /** The question's image, from a file on the device, shown above its text. */
    public static void loadInto(TextView view, String imagePath, Context context) {
        if (view == null || TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            return;
        }
        android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(null,
                    new BitmapDrawable(view.getResources(), bitmap), null, null);
        }
    }

    // One colour per content type (AppUtils.getContentTypeId), so that rows tell types apart.
    private static final int[] TYPE_COLORS = {
            0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA,
            0xFF00897B, 0xFF6D4C41, 0xFF3949AB, 0xFFD81B60, 0xFF7CB342,
    };

    /** A row's thumbnail: a solid shape in its content type's colour, grey for an unknown type. */
    public static void setFileTypeIcon(ImageView view, Resources resources, boolean thumbnail, int fileType, int fallback) {
        if (view == null) {
            return;
        }
        int color = fileType >= 0 ? TYPE_COLORS[fileType % TYPE_COLORS.length] : Color.GRAY;
        view.setImageDrawable(new ColorDrawable(color));
    }

    /**
     * The ad service's image for a tapped notification row (the user, the row's views, a size and
     * whether to round it): part of the ad stand-in, it shows nothing.
     */
    public static void loadImage(Context context, String userId, View row, View first, View second, int size, boolean rounded) {
    }
}
