/*
 * A ViewModelProvider calls create with the requested class; each CourseListViewModel built here
 * shares the one repository given to the factory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds CourseListViewModel around the given repository; any other class is refused. */
class CourseListViewModelFactory(private val repository: CourseListRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for CourseListViewModel or any of its supertypes, so the unchecked cast holds.
        if (modelClass.isAssignableFrom(CourseListViewModel::class.java)) {
            return CourseListViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
