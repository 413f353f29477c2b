/*
 * Binds a nullable list of VILT event records into RecyclerView rows and opens the session detail
 * screen when a row is tapped. onBindViewHolder hands each row to bindItem, which fills in the
 * title, trainer, date range, days-left label, completion badge and acceptance status, then loads
 * the image with Glide. The status visibility set early in bindItem decides the layout weights of
 * the date and time views, so those steps must keep their order. The constructor's moduleId is
 * passed along with every tap.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.LanguagesKeySet
import com.application.ui.kotlin.activity.vilt_events.ViltSessionDetailActivity
import com.application.ui.kotlin.data.vilt.ViltEvents
import com.application.utils.ApplicationLoader
import com.bumptech.glide.Glide
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ViltEventListItemBinding

class ViltEventsAdapter(
    private val context: Context,
    private var events: List<ViltEvents>?,
    private var moduleId: String
) : RecyclerView.Adapter<ViltEventsAdapter.ViewHolder>() {

    companion object {
        private val TAG = ViltEventsAdapter::class.java.simpleName
    }
    class ViewHolder(val binding: ViltEventListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViltEventListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        // This logs the size on each call. A null list logs "null" and gives zero rows, so
        // RecyclerView never asks bindItem to bind against a null list.
        Logger.log(TAG, events?.size.toString())
        return events?.size ?: 0
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    private fun bindItem(holder: ViewHolder, position: Int) {
        val event = events?.get(position)
        Logger.log(TAG, "Binding: ${event?.Title}, ${event?.Description}")

        holder.binding.txtEventTitle.text = event?.Title ?: ""
        // The localized label falls back to the app_training_by resource string. A null By is
        // concatenated as the literal text "null".
        holder.binding.txtEventBy.text =  LanguagesKeySet.getInstance().getApp_training_by(ApplicationLoader.getInstance().getResources().getString(R.string.app_training_by)) + ": " + (event?.By)
        holder.binding.txtEventDate.text =
            AppUtils.formatDateRange(event?.StartDate, event?.EndDate)
        val daysLeft = AppUtils.formatDaysLeft(event?.StartDate, event?.StartTime)
        // Any label containing "Ago", in any letter case, counts as already started. That hides
        // the time view but keeps its space. Otherwise the label is computed again and shown.
        if (!daysLeft.contains("Ago", true)) {
            // event has not started yet
            holder.binding.eventTime.visibility = View.VISIBLE
            holder.binding.eventTime.text = AppUtils.formatDaysLeft(event?.StartDate, event?.StartTime)
        } else {
            holder.binding.eventTime.visibility = View.INVISIBLE
        }


        // Statuses match exactly and case-sensitively, and three spellings share the submitted
        // badge. Any other value, or a null status, hides the badge with GONE so it takes no
        // space.
        when (event?.CompletionStatus) {
            "completed" -> {
                holder.binding.tvViltCompletionStatusTitle.visibility = View.VISIBLE
                holder.binding.tvViltCompletionStatusTitle.background =
                    ContextCompat.getDrawable(context, R.drawable.curved_green_filled)
                holder.binding.tvViltCompletionStatusTitle.text =
                    LanguagesKeySet.getInstance().getApp_completed(ApplicationLoader.getInstance().getResources().getString(R.string.app_completed))

            }

            "pending" -> {
                holder.binding.tvViltCompletionStatusTitle.visibility = View.VISIBLE
                holder.binding.tvViltCompletionStatusTitle.background =
                    ContextCompat.getDrawable(context, R.drawable.curved_orange)
                holder.binding.tvViltCompletionStatusTitle.text =
                    LanguagesKeySet.getInstance().getApp_pending(ApplicationLoader.getInstance().getResources().getString(R.string.app_pending))
            }

            "submitted", "submited", "completed-pending-feedback" -> {
                holder.binding.tvViltCompletionStatusTitle.visibility = View.VISIBLE
                holder.binding.tvViltCompletionStatusTitle.background =
                    ContextCompat.getDrawable(context, R.drawable.curved_green_filled)
                holder.binding.tvViltCompletionStatusTitle.text =
                    LanguagesKeySet.getInstance().getApp_submitted(ApplicationLoader.getInstance().getResources().getString(R.string.app_submitted))
            }

            else -> {
                holder.binding.tvViltCompletionStatusTitle.visibility = View.GONE
            }
        }

        val eventAccepted = event?.IsEventAccepted
        Logger.log(TAG, eventAccepted.toString())

        // Only 1, 2 and 0 are handled. Any other value, including null, leaves the status text,
        // icon and visibility as this recycled holder last had them.
        when (eventAccepted) {
            1 -> {
                holder.binding.status.text = LanguagesKeySet.getInstance().getApp_accepted(ApplicationLoader.getInstance().getResources().getString(R.string.app_accepted))
                holder.binding.status.visibility = View.VISIBLE
                holder.binding.status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_status_tick_mark, 0, 0, 0
                )
            }

            2 -> {
                holder.binding.status.text = LanguagesKeySet.getInstance().getApp_decline(ApplicationLoader.getInstance().getResources().getString(R.string.app_decline))
                holder.binding.status.visibility = View.VISIBLE
                holder.binding.status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_status_cut, 0, 0, 0
                )
            }

            0 -> {
                holder.binding.status.visibility = View.INVISIBLE
            }
        }

        // This reads the visibility just set above. A hidden status gives the time and date views
        // weight 2 each so they fill its room; a visible one sets both to 1.
        if(holder.binding.status.visibility == View.INVISIBLE)
        {
            holder.binding.eventTime.setWeight(2f)
            holder.binding.txtEventDate.setWeight(2f)
        } else {
            holder.binding.eventTime.setWeight(1f)
            holder.binding.txtEventDate.setWeight(1f)
        }



        // The !! throws on a null list entry. A null EventImage turns into the text "null", which
        // is not empty, so only an empty string shows ic_holder without calling Glide.
        val userImage = event!!.EventImage.toString()
        if (userImage.isEmpty()) {
            holder.binding.ivEvent.apply {
                setImageResource(R.drawable.ic_holder)
            }
        } else {
            // The load is tied to the row's context, and ic_holder shows both while loading and
            // when the load fails.
            Glide.with(holder.itemView.context)
                .load(userImage)
                .placeholder(R.drawable.ic_holder)
                .error(R.drawable.ic_holder)
                .into(holder.binding.ivEvent)
        }

        // The listener captures the event and acceptance value of this binding; every rebind
        // replaces it, so a tap always matches the item now shown.
        holder.binding.rootLayout.setOnClickListener {
            openSessionDetail(eventAccepted, event!!)
        }

        AppUtils.applySecondaryTypeface(context, holder.binding.txtEventTitle)
        AppUtils.applyPrimaryTypeface(context, holder.binding.txtEventBy)
        AppUtils.applyPrimaryTypeface(context, holder.binding.txtEventDate)
    }

    /**
     * The cast throws ClassCastException unless the view's parent layout params are LinearLayout
     * ones. Assigning layoutParams back requests a new layout, which is what makes the new weight
     * take effect.
     */
    fun AppCompatTextView.setWeight(weight: Float) {
        val param = this.layoutParams as LinearLayout.LayoutParams
        param.weight = weight
        this.layoutParams = param
    }

    /**
     * The extras carry the acceptance value (which may be null), the BroadcastID under SESSION_ID,
     * the event image and the adapter's moduleId.
     */
    private fun openSessionDetail(eventAccepted: Int?, event: ViltEvents) {
        val intent = Intent(context, ViltSessionDetailActivity::class.java).apply {
            putExtra("EVENT_ACCEPTED", eventAccepted)
            putExtra(
                "SESSION_ID",
                event.BroadcastID
            )
            putExtra("SESSION_THUMBNAIL", event.EventImage)
            putExtra("moduleId", moduleId)
        }
        context.startActivity(intent)

    }
}
