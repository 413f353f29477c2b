/*
 * Picks one of two integer values from a boolean flag, light for false and dark for true. The
 * create factory always sets mode to 0 and supplies a detector that tests the night bits of the
 * Resources configuration.
 */
package unnamed

import android.content.res.Configuration
import android.content.res.Resources

class ThemeValueSelector(
    val lightValue: Int,
    val darkValue: Int,
    val mode: Int,
    val detectDarkMode: (Resources) -> Boolean
) {
    companion object {
        fun create(
            lightValue: Int, darkValue: Int,
            detectDarkMode: (Resources) -> Boolean = { resources -> resources.isNightMode() }
        ): ThemeValueSelector =
            ThemeValueSelector(lightValue, darkValue, 0, detectDarkMode)

        private fun Resources.isNightMode(): Boolean =
            configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun resolve(value: Boolean): Int {
        return if (value) darkValue else lightValue
    }

    fun resolveIfEnabled(value: Boolean): Int {
        return when (mode) {
            // Mode 0 returns 0 whatever the flag, so instances built by create always get 0 from
            // this method.
            0 -> 0
            else -> if (value) darkValue else lightValue
        }
    }

}
