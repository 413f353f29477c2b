package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view model variable of the points system layout binding.
 */
class PointsSystemViewModel : ViewModel()
