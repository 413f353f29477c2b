package unnamed

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Implementation of [SystemBarStyleApplierBase] that applies system bar
 * styles to the given [Window].
 *
 * This class configures:
 * - Status and navigation bar colors
 * - Light/dark status and navigation bar appearance
 * - Contrast enforcement for the status and navigation bars
 */
open class SystemBarStyleApplier : SystemBarStyleApplierBase() {
    /**
     * Each bar is styled independently, using only its own style and its own dark flag.
     */
    override fun applyStyles(
        statusBarStyle: ThemeValueSelector,
        navigationBarStyle: ThemeValueSelector,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Apply system bar colors.
        window.statusBarColor = statusBarStyle.resolveIfEnabled(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.resolveIfEnabled(navigationBarIsDark)

        // Status bar contrast is never enforced.
        window.isStatusBarContrastEnforced = false

        // Navigation bar contrast is enforced only when the style's mode is 0.
        window.isNavigationBarContrastEnforced = (navigationBarStyle.mode == 0)

        // Use a light appearance for bars that are not dark.
        val controller = WindowInsetsControllerCompat(window, view)
        // A light appearance draws dark icons, so it is used only on bars that are not dark. This
        // keeps the icons readable against the bar color.
        controller.isAppearanceLightStatusBars = !statusBarIsDark
        controller.isAppearanceLightNavigationBars = !navigationBarIsDark
    }
}
