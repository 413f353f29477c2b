/*
 * Builds only ContentLeaderboardViewModel, from the application and this factory itself; any other
 * class throws.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the content leaderboard's view model over the given repository. */
class LeaderboardViewModelFactory(
    val application: Application,
    val repository: LeaderboardRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype, so asking for ViewModel itself gets a
        // ContentLeaderboardViewModel.
        if (modelClass.isAssignableFrom(ContentLeaderboardViewModel::class.java)) {
            return ContentLeaderboardViewModel(application, this) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
