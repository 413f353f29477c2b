package unnamed

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.ui.kotlin.activity.assessment.data.model.AssessmentAllAttemptData
import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData

/**
 * The attempts of a quiz on its score screen, one row each: the attempt number, the points scored
 * and the time taken. The course score screen hands in AllAttemptData, the assessment score screen
 * AssessmentAllAttemptData; any other item shows its position as the attempt number.
 */
class AttemptsAdapter(private val context: Context) : RecyclerView.Adapter<AttemptsAdapter.AttemptViewHolder>() {

    private val items = ArrayList<Any?>()

    class AttemptViewHolder(val rowView: TextView) : RecyclerView.ViewHolder(rowView)

    fun setItems(list: List<*>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setAttempts(list: List<*>) = setItems(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttemptViewHolder {
        val view = TextView(context)
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        view.setTextColor(Color.parseColor("#212121"))
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AttemptViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttemptViewHolder, position: Int) {
        val item = items[position]
        var number: Any? = position + 1
        var points: String? = null
        var time: String? = null
        when (item) {
            is AllAttemptData -> { number = item.attemptNumber ?: number; points = item.scoredPoints; time = item.timeTaken }
            is AssessmentAllAttemptData -> { number = item.attemptNumber ?: number; points = item.scoredPoints; time = item.timeTaken }
        }
        holder.rowView.text = listOfNotNull("Attempt $number", points?.let { "Score: $it" }, time?.let { "Time: $it" }).joinToString("   ")
    }

    override fun getItemCount(): Int = items.size
}
