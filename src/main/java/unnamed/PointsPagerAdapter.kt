/*
 * Pages full-screen image fragments, one for each FileInfo entry, and a null list gives zero
 * pages. getItem builds each page fresh from its index and the whole list, because
 * FragmentStatePagerAdapter may destroy and recreate pages.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.application.beans.FileInfo
import com.application.ui.kotlin.activity.custom_course.ui.fragment.CustomCourseImageViewFullScreenFragmentKT

class PointsPagerAdapter(
	fm: FragmentManager,
	private val items: List<FileInfo>?,
	private val position: Int,
	private val context: Context
) : FragmentStatePagerAdapter(fm) {
	override fun getCount(): Int = items?.size ?: 0

	override fun getItem(index: Int): Fragment {
		return CustomCourseImageViewFullScreenFragmentKT.newInstance(index, items, context)
	}
}
