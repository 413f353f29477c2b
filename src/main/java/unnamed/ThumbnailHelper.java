package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * How a feed row shows whether its post was read: an unread post shows its read indicator and a
 * bold title, a read one its read icon and a plain title; a chosen theme (id other than 0) puts
 * the theme's colour behind the row's media.
 */
public final class ThumbnailHelper {

    private ThumbnailHelper() {
    }

    /** A read post's media is dimmed, an unread one's shown in full. */
    public static void applyReadState(Activity activity, View mediaContainer, boolean isRead) {
        if (mediaContainer != null) {
            mediaContainer.setAlpha(isRead ? 0.7f : 1f);
        }
    }

    public static void applyFullStyle(Activity activity, int themeId, View indicator, View divider,
            View mediaContainer, TextView titleText, TextView byText, ImageView readIcon, int contentType,
            boolean isRead) {
        if (indicator != null) {
            indicator.setVisibility(isRead ? View.INVISIBLE : View.VISIBLE);
        }
        if (titleText != null) {
            titleText.setTypeface(titleText.getTypeface(), isRead ? Typeface.NORMAL : Typeface.BOLD);
        }
        if (readIcon != null) {
            readIcon.setVisibility(isRead ? View.VISIBLE : View.GONE);
        }
        if (mediaContainer instanceof ViewGroup) {
            AdManager.applyFrameTheme(themeId, (ViewGroup) mediaContainer);
        }
    }

    public static void applyCourseStyle(Activity activity, int themeId, View indicator, View divider,
            View thumbContainer, TextView titleText, TextView byText, ImageView readIcon, int contentType,
            boolean isRead) {
        applyFullStyle(activity, themeId, indicator, divider, thumbContainer, titleText, byText, readIcon, contentType, isRead);
    }

    public static void applyCardStyle(Activity activity, int themeId, View indicator, View divider,
            View mediaContainer, TextView titleText, TextView byText, ImageView readIcon, int contentType,
            boolean isRead) {
        applyFullStyle(activity, themeId, indicator, divider, mediaContainer, titleText, byText, readIcon, contentType, isRead);
    }

    public static void applyEventStyle(Activity activity, int themeId, View indicator, View divider,
            View mediaContainer, TextView titleText, TextView byText, ImageView readIcon, boolean isRead) {
        applyFullStyle(activity, themeId, indicator, divider, mediaContainer, titleText, byText, readIcon, 0, isRead);
    }

    /** An award row: unread shows its indicator; a congratulated award shows its status icons. */
    public static void applyStatusStyle(Activity activity, int themeId, View indicator, View thumbContainer,
            TextView byText, ImageView statusIconLeft, ImageView statusIconRight, boolean isRead,
            boolean isCongratulated) {
        applyFullStyle(activity, themeId, indicator, null, thumbContainer, null, byText, null, 0, isRead);
        int shown = isCongratulated ? View.VISIBLE : View.GONE;
        if (statusIconLeft != null) {
            statusIconLeft.setVisibility(shown);
        }
        if (statusIconRight != null) {
            statusIconRight.setVisibility(shown);
        }
    }
}
