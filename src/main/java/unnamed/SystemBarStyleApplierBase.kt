package unnamed

import android.view.View
import android.view.Window

/**
 * Styles a window's status and navigation bars from a light/dark style pair; each API level's
 * way of doing it is a subclass.
 */
abstract class SystemBarStyleApplierBase {
    abstract fun applyStyles(
        statusBarStyle: ThemeValueSelector,
        navigationBarStyle: ThemeValueSelector,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    )
}
