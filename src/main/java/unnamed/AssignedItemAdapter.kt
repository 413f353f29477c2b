package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import unnamed.AppUtils.applyPrimaryTypeface
import unnamed.AppUtils.applySecondaryTypeface
import com.application.beans.LanguagesKeySet
import com.application.beans.Universal
import com.application.ui.kotlin.activity.todoflow.TodoAssignedActivity
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.databinding.TaskAssignedItemBinding
import java.util.Locale

class AssignedItemAdapter(
    private val context: Context, private val assignedItems: List<Universal>
) : RecyclerView.Adapter<AssignedItemAdapter.ItemViewHolder>() {

    companion object {
        private val TAG = AssignedItemAdapter::class.java.simpleName
    }


    /**
     * Strips literal "null" tokens and dash separators, then collapses whitespace. For example,
     * "John - null" loses "- null" and becomes "John" after trimming. "A - B" matches the dash
     * regex and becomes "A B". A null input gives "".
     */
    private fun cleanText(input: String?): String {
        return input?.let {
            it.replace("- null", "")
                .replace("null", "")
                .replace(Regex("\\s+-\\s*"), " ")
                .replace(Regex("\\s+"), " ")
                .trim()
        } ?: ""
    }



    /**
     * The literal "null" and the all-zero date count as empty. "2024-03-05" becomes "05 March, 24"
     * in an English locale, because the month name follows the default locale. A parse failure
     * returns "" without logging.
     */
    fun formatDate(rawDate: String?): String {
        if (rawDate.isNullOrBlank() || rawDate == "null" || rawDate == "0000-00-00") return ""

        return try {
            val inputFormat = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = java.text.SimpleDateFormat("dd MMMM, yy", Locale.getDefault())
            val date = inputFormat.parse(rawDate)
            if (date != null) outputFormat.format(date) else ""
        } catch (e: Exception) {
            ""
        }
    }


    /**
     * "2024-03-05 14:30:00" formats to "05 Mar, 02:30 pm", and the replace calls turn that into
     * "05 Mar, 02:30 PM". Unlike formatDate, a parse failure is logged before returning "".
     */
    fun formatDateTime(rawDateTime: String?): String {
        if (rawDateTime.isNullOrBlank() || rawDateTime == "null" || rawDateTime == "0000-00-00 00:00:00") return ""

        return try {
            val inputFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val outputFormat = java.text.SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
            val date = inputFormat.parse(rawDateTime)
            if (date != null) outputFormat.format(date).replace("am", "AM").replace("pm", "PM") else ""
        } catch (e: Exception) {
            Logger.logError(TAG, e)
            ""
        }
    }





    override fun getItemCount() = assignedItems.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(assignedItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = TaskAssignedItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(private val binding: TaskAssignedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once when the holder is created, before any bind has set a drawable. This lets
         * recycled rows with an unknown status restore the layout's original background.
         */
        private val defaultStatusBackground = binding.tvStatus.background
        fun bind(item: Universal) {
            binding.tvTitle.text = item.title
            binding.tvSubtitle.text =  cleanText(item.by)
            // A null sentDate becomes the string "null" through toString, which formatDate maps to
            // "".
            binding.tvDate.text = formatDate(item.sentDate.toString())

            Logger.logDebug(TAG, "bind: item.deadline = ${item.deadline}")

            val deadline = item.deadline?.let { formatDateTime(it) } ?: ""

            if (deadline.isNotEmpty()) {
                binding.tvEventTime.visibility = View.VISIBLE
                binding.ivClock.visibility = View.VISIBLE
                binding.tvEventTime.text = deadline
            } else {
                // INVISIBLE rather than GONE keeps the row's layout space. Clearing the text stops
                // a recycled row from showing the previous item's deadline.
                binding.tvEventTime.visibility = View.INVISIBLE
                binding.ivClock.visibility = View.INVISIBLE
                binding.tvEventTime.text = ""
            }



            // The raw code is shown first. The codes "0" to "3" then overwrite it with a localized
            // label, and any other value keeps its raw text with the default background.
            binding.tvStatus.text = item.isApproved

            // Approval status label and background.
            when (item.isApproved) {
                "0" -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.todo_assigned)
                    // The string resource is passed as the argument to the LanguagesKeySet getter.
                    // The same pattern repeats for each status.
                    binding.tvStatus.text = LanguagesKeySet.getInstance().getApp_assigned(ApplicationLoader.getInstance().resources.getString(R.string.app_assigned))
                }

                "1" -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.button_background_pendingnew)
                    binding.tvStatus.text = LanguagesKeySet.getInstance().getApp_submitted(ApplicationLoader.getInstance().resources.getString(R.string.app_submitted))
                }

                "2" -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.capture_status_new_approve)
                    binding.tvStatus.text = LanguagesKeySet.getInstance().getApp_approved(ApplicationLoader.getInstance().resources.getString(R.string.app_approved))
                }

                "3" -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.button_background_inactivenew)
                    binding.tvStatus.text = LanguagesKeySet.getInstance().getApp_rejected(ApplicationLoader.getInstance().resources.getString(R.string.app_rejected))
                }

                else -> binding.tvStatus.background = defaultStatusBackground
            }

            // The listener is replaced on every bind, so it always captures the item currently
            // shown by this recycled holder.
            binding.rootlayout.setOnClickListener {
                openAssignedActivity(item, it)
            }

            applyFonts(binding)
        }

        private fun openAssignedActivity(item: Universal, view: View) {
            // The adapter's context starts the activity. Passing the whole item as an extra
            // compiles only because Universal is Parcelable or Serializable.
            val intent = Intent(context, TodoAssignedActivity::class.java)
            intent.putExtra("moduleId", item.moduleID)
            intent.putExtra("BroadcastID", item.broadcastID)
            intent.putExtra("universal_object", item)
            context.startActivity(intent)
        }

    }

    /**
     * The title gets the secondary typeface; the subtitle, date, deadline and status views get the
     * primary one.
     */
    private fun applyFonts(binding: TaskAssignedItemBinding) {
        // Typefaces are applied again on every bind.
        applySecondaryTypeface(context, binding.tvTitle)
        applyPrimaryTypeface(
            context, binding.tvSubtitle
        )
        applyPrimaryTypeface(
            context, binding.tvDate
        )
        applyPrimaryTypeface(
            context, binding.tvEventTime
        )
        applyPrimaryTypeface(
            context, binding.tvStatus
        )

    }
}
