package unnamed

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.R
import java.lang.ref.WeakReference

object NavControllerLookup {
    /**
     * Finds the `NavController` set on this view or on one of its ancestors.
     */
    @JvmStatic
    fun findNavController(view: View): NavController =
        findNavControllerInHierarchy(view)
            ?: throw IllegalStateException("View $view does not have a NavController set")

    /**
     * Passing null clears the controller stored on this view.
     */
    @JvmStatic
    fun setViewNavController(view: View, controller: NavController?) {
        view.setTag(R.id.nav_controller_view_tag, controller)
    }

    /**
     * Walks up the View tree to find a NavController.
     *
     * @return nearest ancestor NavController, or null if not found
     */
    fun findNavControllerInHierarchy(view: View): NavController? {
        // Climbs the parents until one is not a View. A weak reference that has been cleared
        // counts as absent, and the search goes on upward.
        return generateSequence(view) { it.parent as? View }
            .mapNotNull { getViewNavController(it) }
            .firstOrNull()
    }

    /**
     * Returns the [NavController] stored in this view's tag, directly or through a [WeakReference].
     */
    fun getViewNavController(view: View): NavController? =
        when (val tag = view.getTag(R.id.nav_controller_view_tag)) {
            is WeakReference<*> -> tag.get() as NavController?
            is NavController -> tag
            else -> null
        }
}
