package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.ui.kotlin.activity.assessment.data.model.AssessmentAllAttemptData
import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData
import `in`.dortevex.core.databinding.ItemAllQuizAttemptsCourseRevampLayoutBinding

/**
 * The course score screens' list of earlier quiz attempts: attempt number, points and percentage,
 * correct answers, average time and a pass or fail card, in the order the screen hands them over.
 */
class AttemptsAdapter(private val context: Context) :
    RecyclerView.Adapter<AttemptsAdapter.AttemptViewHolder>() {
    private val attempts = ArrayList<AllAttemptData>()

    fun setAttempts(list: ArrayList<AllAttemptData>) {
        attempts.clear()
        attempts.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The assessment score screens' attempts: each AssessmentAllAttemptData is shown as the course
     * attempt with the same number, points, correct answers and time, and its percentage and result
     * (Passed at or above its pass mark, as the course details' attempts); other items are left out.
     */
    fun setItems(list: List<*>) {
        val converted = ArrayList<AllAttemptData>()
        for (item in list) {
            if (item is AllAttemptData) converted.add(item)
            if (item is AssessmentAllAttemptData) {
                val attempt = AllAttemptData()
                attempt.attemptNumber = item.attemptNumber
                attempt.scoredPoints = item.scoredPoints
                attempt.totalPoints = item.totalPoints?.toIntOrNull()
                attempt.correctQuestions = item.correctQuestions?.toIntOrNull()
                attempt.totalQuestions = item.totalQuestions?.toIntOrNull()
                attempt.timeTaken = item.timeTaken
                val scored = item.scoredPoints?.toDoubleOrNull() ?: 0.0
                val total = attempt.totalPoints ?: 0
                attempt.pointsScoredInPercent = String.format("%.0f", if (total > 0) scored * 100 / total else 0.0)
                attempt.quizResult = if (scored.toInt() >= (item.passingPoints ?: 0)) "Passed" else "Fail"
                converted.add(attempt)
            }
        }
        setAttempts(converted)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttemptViewHolder =
        AttemptViewHolder(
            ItemAllQuizAttemptsCourseRevampLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        )

    override fun onBindViewHolder(holder: AttemptViewHolder, position: Int) {
        val attempt = attempts[position]
        val binding = holder.binding
        val number = attempt.attemptNumber ?: (position + 1)
        binding.tvQuizAttemptCountsCustomCourse.text = if (number < 10) "0$number" else number.toString()
        binding.tvScorePointsCustomCourse.text = "${attempt.scoredPoints ?: "0"}/${attempt.totalPoints ?: 0}"
        binding.tvScorePointsInPercentCustomCourse.text = "${attempt.pointsScoredInPercent ?: "0"}%"
        binding.tvCorrectAnswersCustomCourse.text = "${attempt.correctQuestions ?: 0}/${attempt.totalQuestions ?: 0}"
        binding.tvAvgTimeCustomCourse.text = attempt.avgTime ?: attempt.timeTaken ?: ""
        val result = attempt.quizResult ?: attempt.result ?: ""
        val passed = result.equals("Passed", true) || result.equals("Pass", true)
        binding.cardResultPassCourseRevamp.visibility = if (passed) View.VISIBLE else View.GONE
        binding.cardResultFailCourseRevamp.visibility = if (passed) View.GONE else View.VISIBLE
        binding.tvResultPass.text = result
        binding.tvResultFail.text = result
    }

    override fun getItemCount(): Int = attempts.size

    class AttemptViewHolder(val binding: ItemAllQuizAttemptsCourseRevampLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
