package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Build

/**
 * Makes an activity draw edge to edge before its views are inflated: the bars turn transparent,
 * with icons that are dark on a light theme and light on a dark (night) one. The styling is the
 * Android 10 one (SystemBarStyleApplier); older versions keep their bars.
 */
object ThemeHelper {

    @JvmStatic
    fun applyTheme(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        val window = activity.window ?: return
        val view = window.decorView
        val statusBarStyle = ThemeValueSelector.create(Color.TRANSPARENT, Color.TRANSPARENT)
        val navigationBarStyle = ThemeValueSelector.create(
            Color.argb(0xe6, 0xff, 0xff, 0xff), Color.argb(0x80, 0x1b, 0x1b, 0x1b)
        )
        SystemBarStyleApplier().applyStyles(
            statusBarStyle, navigationBarStyle, window, view,
            statusBarStyle.detectDarkMode(view.resources),
            navigationBarStyle.detectDarkMode(view.resources),
        )
    }
}
