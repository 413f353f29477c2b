package unnamed

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.PostData
import com.application.utils.ApplicationLoader
import kotlinx.coroutines.launch

/**
 * The content leaderboard's state, shared by the screen's fragments: the saved leaderboard is
 * shown from the local table, and a fresh one is fetched from the server and saved there. Holds
 * the visibilities that the screen's views follow.
 */
class ContentLeaderboardViewModel(
    application: Application,
    private val factory: LeaderboardViewModelFactory
) : AndroidViewModel(application) {

    val loadingVisibility = MutableLiveData(View.GONE)
    val emptyVisibility = MutableLiveData(View.GONE)
    val pagingState = MutableLiveData<PagingState>(PagingState.Idle)

    private val state = MutableLiveData<LeaderboardState>()
    val leaderboardState: LiveData<LeaderboardState> = state

    private val selfCard = ObservableInt(View.GONE)
    private val employeeList = ObservableInt(View.GONE)
    private val message = RefreshViewModel { fetchLeaderboard() }

    private val userId: String = ApplicationLoader.getInstance().appComponent.userId ?: ""

    /** The opened screen's module (its "moduleId" extra): the repository's context is that screen. */
    private val moduleId: String = ((factory.repository as? LeaderboardRepositoryImpl)?.context as? Activity)?.intent?.getStringExtra("moduleId") ?: ""

    /** The local row of this user's boards of this module. */
    private val key = "$userId/$moduleId"

    init {
        viewModelScope.launch {
            factory.repository.observeLocalLeaderboard(key).collect { onResource(it) }
        }
        fetchLeaderboard()
    }

    /**
     * The leaderboard is saved under the region, the key that the local table is read by; the
     * opened content leaderboard module, whose boards are asked, goes as the event.
     */
    fun fetchLeaderboard() {
        viewModelScope.launch {
            factory.repository.fetchRemoteLeaderboard(key, userId, moduleId).collect { onResource(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onResource(resource: Any) {
        when (resource) {
            is Resource.Loading -> {
                loadingVisibility.value = View.VISIBLE
                if (state.value !is LeaderboardState.Success) state.value = LeaderboardState.Loading
            }
            is Resource.Success -> {
                val posts = resource.data as List<PostData>?
                loadingVisibility.value = View.GONE
                emptyVisibility.value = if (posts.isNullOrEmpty()) View.VISIBLE else View.GONE
                state.value = LeaderboardState.Success(posts)
            }
            is Resource.Error -> {
                loadingVisibility.value = View.GONE
                // The saved leaderboard stays on screen when a refresh fails.
                if (state.value !is LeaderboardState.Success) {
                    emptyVisibility.value = View.VISIBLE
                    state.value = LeaderboardState.Error(resource.message)
                }
            }
        }
    }

    fun selfCardVisibility(): ObservableInt = selfCard

    fun employeeListVisibility(): ObservableInt = employeeList

    fun messageHandler(): RefreshViewModel = message

    fun onPagingEvent(event: PagingState) {
        pagingState.value = event
    }
}
