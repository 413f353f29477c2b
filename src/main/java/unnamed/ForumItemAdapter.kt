/*
 * Shows a list of broadcast entries as forum rows in a RecyclerView and opens a discussion-forum
 * details screen when a row's details label is tapped. onCreateViewHolder inflates the row layout
 * into a ViewHolder that caches its text views. onBindViewHolder hands each position to bindItem,
 * which treats the entry as a BroadcastItem and fills the date, title and details. On a tap,
 * fillForumItem rebuilds the shared forumItem field from that row before the field goes into the
 * Intent. Exceptions during binding or launching are logged and not rethrown.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.DiscussionForumItem
import com.application.beans.LanguagesKeySet
import com.application.beans.DortevexComment
import com.application.ui.activity.discussionforum.DiscussionForumDetailsActivityTest
import com.application.utils.ApplicationLoader
import com.google.gson.JsonObject

class ForumItemAdapter(private val context: Context?, private val items: List<Any>) :
    RecyclerView.Adapter<ForumItemAdapter.ViewHolder>() {
    /**
     * All rows share this field, and fillForumItem replaces it on each tap, so it only holds the
     * most recently filled broadcast.
     */
    private var forumItem = DiscussionForumItem()

    /**
     * The whole body runs inside one try block. A failing row, whether from a bad cast or a null
     * context, is logged and may stay partly bound instead of crashing the list.
     */
    fun bindItem(viewHolder: ViewHolder, i: Int) {
        try {
            // Entries of any other type throw ClassCastException here, and the catch at the end of
            // this method handles it.
            val broadcastItem = items[i] as BroadcastItem
            // The dark styling (semi-black background, details_text colour and matching drawable
            // tint) is applied only when the white and black colour resources resolve to the same
            // value.
            if (ContextCompat.getColor(
                    context!!, R.color.white
                ) == ContextCompat.getColor(context!!, R.color.black)
            ) {
                viewHolder.getDetails().setBackgroundColor(
                    ContextCompat.getColor(
                        viewHolder.getDetails().context, R.color.semi_black
                    )
                ) // background color
                viewHolder.getDetails().setTextColor(
                    ContextCompat.getColor(
                        viewHolder.getDetails().context, R.color.details_text
                    )
                ) // text color
                viewHolder.getDetails()
                    .compoundDrawableTintList =
                    ContextCompat.getColorStateList(
                        viewHolder.getDetails().context, R.color.details_text
                    )
            }
            viewHolder.getDetails().text = LanguagesKeySet.getInstance().getApp_view_details(
                ApplicationLoader.getInstance().resources.getString(
                    R.string.app_view_details
                )
            )
            // The listener captures this row's broadcastItem, so a tap builds details for the row
            // that was bound to this holder.
            viewHolder.getDetails().setOnClickListener {
                try {
                    fillForumItem(broadcastItem)

                    val intent = Intent(
                        context, DiscussionForumDetailsActivityTest::class.java
                    )
                    // The isFromNotification extra carries the network state at tap time: true
                    // when connected, false otherwise.
                    if (AppUtils.isNetworkConnected()) {
                        intent.putExtra("isFromNotification", true)
                    } else {
                        intent.putExtra("isFromNotification", false)
                    }
                    intent.putExtra(
                        "moduleId", broadcastItem.moduleId.toString()
                    )
                    intent.putExtra(
                        "id", broadcastItem.broadcastId.toString()
                    )
                    // forumItem was refilled by fillForumItem at the start of this listener, so
                    // this extra holds the tapped row's data.
                    intent.putExtra(
                        "object", forumItem
                    )
                    // If the adapter was built with a null context, context!! throws here, and the
                    // catch below logs the exception.
                    context!!.startActivity(intent)
                } catch (e: Exception) {
                    Logger.logException(
                        TAG, e
                    )
                }
            }
            viewHolder.getDate().text =
                AppUtils.formatRelativeTime(broadcastItem.unixTimestamp.toLong())
            viewHolder.getTitle().text = broadcastItem.title
            // Both the title and the details label are made bold on every bind, including when a
            // holder is reused.
            AppUtils.boldAppCompatTextView(viewHolder.getTitle())
            AppUtils.boldAppCompatTextView(viewHolder.getDetails())
        } catch (e: Exception) {
            Logger.logException(
                TAG, e
            )
        }
    }

    /**
     * Replaces forumItem with a new item marked as read and copies the broadcast's fields into it,
     * most of them converted with toString().
     */
    fun fillForumItem(broadcastItem: BroadcastItem) {
        forumItem = DiscussionForumItem()
        forumItem.setIsRead("true")

        forumItem.setBroadcastID(
            broadcastItem.broadcastId.toString()
        )
        forumItem.setModuleID(
            broadcastItem.moduleId.toString()
        )
        forumItem.setTagID(
            broadcastItem.tagId.toString()
        )
        forumItem.setTitle(
            broadcastItem.title.toString()
        )
        forumItem.setDescription(
            broadcastItem.description.toString()
        )
        forumItem.setBy(
            broadcastItem.by.toString()
        )
        forumItem.setSentDate(
            broadcastItem.sentDate.toString()
        )
        forumItem.setSentTime(
            broadcastItem.sentTime.toString()
        )

        forumItem.setSentOn(
            broadcastItem.sentOn
        )
        // The like count is always set to "0" and is not taken from the broadcast.
        forumItem.setLikeCount("0")
        forumItem.setReplyCount(
            broadcastItem.replyCount.toString()
        )
        forumItem.setUnixTimestamp(
            broadcastItem.unixTimestamp.toString()
        )
        forumItem.setCreatedByProfilePicture(
            broadcastItem.createdByProfilePicture.toString()
        )
        // This cast needs fileInfo to be an ArrayList at runtime; any other type throws, and the
        // caller's catch handles it.
        forumItem.setFileInfo(broadcastItem.fileInfo as ArrayList<Any?>)

        // Converts each JsonObject in forumItem's current replies into a DortevexComment through
        // dataSetter, then stores the converted list back as replies.
        val comments = ArrayList<DortevexComment>()
        for (i in 0 until forumItem.replies.size) {
            val jsonObject = forumItem.replies[i] as JsonObject
            val dortevexComment = DortevexComment()
            dortevexComment.dataSetter(jsonObject)
            comments.add(dortevexComment)
        }
        this.forumItem.replies = comments
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_forum, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Looks up the row's views once per holder, so binding a reused holder does not repeat
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dateText: AppCompatTextView = itemView.findViewById(R.id.forum_date)
        private val titleText: AppCompatTextView = itemView.findViewById(R.id.forum_title)
        private val detailsText: AppCompatTextView = itemView.findViewById(R.id.forum_details)
        private var iconView: ImageView = itemView.findViewById(R.id.forum_icon)

        fun getDate(): AppCompatTextView {
            return dateText
        }

        fun getTitle(): AppCompatTextView {
            return titleText
        }

        fun getDetails(): AppCompatTextView {
            return detailsText
        }
    }

    companion object {
        /**
         * Used by Logger to label exceptions logged by this adapter.
         */
        private val TAG: String = ForumItemAdapter::class.java.simpleName
    }
}
