package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.LanguagesKeySet
import com.application.beans.Universal
import com.application.ui.kotlin.activity.todoflow.TodoApprovalActivity
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.databinding.TaskApprovalItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TodoApprovalAdapter(
    private val mContext: Context,
    private val approvalItemList: List<Universal>
) : RecyclerView.Adapter<TodoApprovalAdapter.ApprovalViewHolder>() {

    inner class ApprovalViewHolder(val binding: TaskApprovalItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: Universal) {

            binding.tvTitle.text = item.title
            // The language getter receives the string resource as its argument, and its result is
            // joined with " : " and the submitter.
            binding.tvSubtitle.text = LanguagesKeySet.getInstance().getApp_todo_approval_submitted_by(ApplicationLoader.getInstance().resources.getString(R.string.app_todo_approval_submitted_by))+" : "+item.submittedBy
            // An empty string from formatDeadline means there is no usable deadline. INVISIBLE
            // keeps the row's layout space, unlike GONE.
            if (formatDeadline(item.deadline)!="") {
                binding.tvEventTime.text = formatDeadline(item.deadline)
                binding.ivClock.visibility = View.VISIBLE
                binding.tvEventTime.visibility = View.VISIBLE
            } else {
                binding.ivClock.visibility = View.INVISIBLE
                binding.tvEventTime.visibility= View.INVISIBLE
            }

            // The listener is set again on every bind, so a recycled row opens the item it now
            // shows.
            binding.rootlayout.setOnClickListener {
                openApproval(item)
            }
            applyTextStyles(binding)


        }

        fun openApproval(item: Universal){
            Logger.log(TAG, item.attachments.toString())
            val intent = Intent(mContext, TodoApprovalActivity::class.java)
            intent.putExtra("moduleId", item.moduleID)
            intent.putExtra("BroadcastID", item.broadcastID)
            // putExtra needs Universal to be Parcelable or Serializable for this overload to
            // compile.
            intent.putExtra("universal_object", item)
            mContext.startActivity(intent)
        }
    }

    private fun applyTextStyles(binding: TaskApprovalItemBinding) {
        AppUtils.applySecondaryTypeface(mContext, binding.tvTitle)
        AppUtils.applyPrimaryTypeface(mContext, binding.tvSubtitle)
        AppUtils.applyPrimaryTypeface(mContext, binding.tvEventTime)
    }

    companion object {
        private val TAG = TodoApprovalAdapter::class.java.simpleName
    }

    fun formatDeadline(deadline: String?):String {
        // Null, blank, the literal "null" and the all-zero timestamp each return "" without
        // parsing.
        if (deadline != null && !deadline.isNullOrBlank() && !deadline.equals("null") && deadline != "0000-00-00 00:00:00" ) {
            // Both formats use the default locale, so month names and am/pm markers follow the
            // device language. For example, an input time of 14:30:00 gives 02:30 pm before
            // uppercasing.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
            return try {
                // Input that doesn't match the pattern throws, and the catch turns that into "".
                val date: Date? = inputFormat.parse(deadline)
                if (date == null) return ""

                val deadlineOutput= outputFormat.format(date)
                // The replacement is case-sensitive, so only lowercase am/pm markers change, for
                // example "02:30 pm" becomes "02:30 PM".
                deadlineOutput.replace("am", "AM", false).replace("pm", "PM", false)
            } catch (e: Exception) {
                ""
            }
        }
        return ""
    }

    override fun getItemCount(): Int {
        return approvalItemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalViewHolder {
        val binding = TaskApprovalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApprovalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ApprovalViewHolder, position: Int) {
        holder.bindItem(approvalItemList[position])
    }

}
