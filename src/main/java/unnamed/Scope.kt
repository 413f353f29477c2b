package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a screen: cancelled when the screen is destroyed. */
fun LifecycleOwner.getScope(): CoroutineScope = lifecycleScope
