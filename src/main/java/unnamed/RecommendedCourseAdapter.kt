/*
 * Binds each RecommendedCourse into a card, loading its image with Glide or clearing the image
 * when there is no URL. Each card's tap logs under the source tag and opens the course's module
 * through AppUtils. The course list is held as given, and the count follows its size.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.bumptech.glide.Glide

/**
 * The home screen's recommended-courses row: one card a course (image, title, author); a tap opens
 * the course's module. source names the row ("recommended").
 */
class RecommendedCourseAdapter(
    private val context: Context,
    private val courses: List<RecommendedCourse>,
    private val source: String
) : RecyclerView.Adapter<RecommendedCourseAdapter.CourseHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseHolder =
        CourseHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_course, parent, false))

    override fun onBindViewHolder(holder: CourseHolder, position: Int) {
        val course = courses[position]
        holder.title.text = course.title
        holder.by.text = course.createdBy
        // The else branch is needed because holders are recycled. Without clearing, a card for a
        // course with a null or empty image would keep the previous course's picture or receive
        // its pending load.
        if (!course.courseImage.isNullOrEmpty()) {
            Glide.with(context).load(course.courseImage).into(holder.image)
        } else {
            Glide.with(context).clear(holder.image)
            holder.image.setImageDrawable(null)
        }
        holder.itemView.setOnClickListener {
            // The log uses the row's source as its tag and names the course by broadcastId.
            Logger.debug(source, "open course " + course.broadcastId)
            // The module config is looked up by the module id as a string, e.g. 12 becomes "12".
            // `as?` yields null when the context is not an Activity, and that null is passed on as
            // it is.
            AppUtils.openModule(context as? Activity, AppUtils.getModuleConfig(course.moduleId.toString()))
        }
    }

    override fun getItemCount(): Int = courses.size

    class CourseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.home_course_image)
        val title: TextView = itemView.findViewById(R.id.home_course_title)
        val by: TextView = itemView.findViewById(R.id.home_course_by)
    }
}
