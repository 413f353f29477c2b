package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The cards of one home screen row: a post's title, who sent it and when; a tap opens the post's
 * detail screen for its content type.
 */
open class HomeCardAdapter(
    private val context: Context,
    private val items: List<HomeCard>
) : RecyclerView.Adapter<HomeCardAdapter.CardHolder>() {

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_home_card_title)
        val by: TextView = view.findViewById(R.id.tv_home_card_by)
        val date: TextView = view.findViewById(R.id.tv_home_card_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_card, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.by.text = item.by
        holder.date.text = item.unixTimestamp.toLongOrNull()?.let { AppUtils.formatRelativeTime(it) } ?: ""
        holder.itemView.setOnClickListener {
            try {
                val intent = AppUtils.intentForDetailTypeString(context, item.type)
                intent.putExtra("moduleId", item.moduleId.toString())
                intent.putExtra("id", item.broadcastId.toString())
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger.logException("HomeCardAdapter", e)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}

/** The home screen's event cards. */
class EventAdapter(context: Context, items: List<EventItem>) : HomeCardAdapter(context, items)

/** The home screen's survey cards. */
class SurveyAdapter(context: Context, items: List<SurveyItem>) : HomeCardAdapter(context, items)

/** The home screen's announcement cards. */
class AnnouncementAdapter(context: Context, items: List<AnnouncementItem>) : HomeCardAdapter(context, items)

/** The home screen's recent post (award) cards. */
class RecentAdapter(context: Context, items: List<RecentItem>) : HomeCardAdapter(context, items)
