package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the course view models (QuizViewModel and the others that take one course repository)
 * around the repository it is given, through the view model's constructor for that repository type.
 */
class CourseDetailsViewModelFactory private constructor(
    private val repository: Any,
    private val repositoryType: Class<*>
) : ViewModelProvider.Factory {

    constructor(repository: CourseDetailRepository) : this(repository, CourseDetailRepository::class.java)

    constructor(repository: CourseDetailRepository2) : this(repository, CourseDetailRepository2::class.java)

    /** Throws IllegalArgumentException when modelClass has no constructor for this repository. */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = try {
            modelClass.getConstructor(repositoryType)
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("Unknown ViewModel class", e)
        }
        return constructor.newInstance(repository)
    }
}
