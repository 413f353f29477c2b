package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.application.beans.Banner
import com.application.ui.fragment.BannerImageViewFragment
import com.application.ui.kotlin.fragment.homescreen.HomeLeaderBoardFragment

/**
 * Pages of the home screen's banner pager: one page a banner, then one leaderboard chart page
 * when the user has leaderboard months. The entries are the home screen's LeaderboardEntry list
 * (or null where a screen shows banners only).
 */
class BannerPagerAdapter(
    fm: FragmentManager,
    private val banners: ArrayList<Banner>?,
    private val showFullScreen: Boolean,
    leaderboard: ArrayList<*>?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var entries: ArrayList<*>? = leaderboard

    private fun leaderboardItems(): ArrayList<LeaderBoardItem> {
        val items = ArrayList<LeaderBoardItem>()
        entries?.forEach { if (it is LeaderboardEntry) items.add(LeaderBoardItem(it.month, it.totalPoints, it.moduleId)) }
        return items
    }

    /** Replaces the leaderboard months; the caller calls notifyDataSetChanged. */
    fun updateLeaderboard(leaderboard: ArrayList<Any>?) {
        entries = leaderboard
    }

    override fun getCount(): Int =
        (banners?.size ?: 0) + if (leaderboardItems().isEmpty()) 0 else 1

    override fun getItem(position: Int): Fragment {
        val bannerCount = banners?.size ?: 0
        return if (position < bannerCount) {
            BannerImageViewFragment.newInstance(position, banners!![position], showFullScreen)
        } else {
            HomeLeaderBoardFragment.newInstance(leaderboardItems())
        }
    }

    /** Pages are rebuilt on notifyDataSetChanged, so a refreshed leaderboard shows. */
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
}
