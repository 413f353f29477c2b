/*
 * Holds an Application in a ViewModel and returns it, unchecked-cast, as whatever Application
 * subtype the caller asks for.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel

open class ApplicationViewModel(private val application: Application) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    open fun <T : Application> getApplication(): T {
        return application as T
    }
}
