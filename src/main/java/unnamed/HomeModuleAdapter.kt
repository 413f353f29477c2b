/*
 * Shows the home screen's module sections as rows, each with a title, a pretitle, a "see all" link
 * and a horizontal snapping carousel of items. onCreateViewHolder inflates a row binding.
 * onBindViewHolder passes the RecentPost at that position to the holder's bindModule. bindModule
 * resets the row's shared views, then picks a bind method by the module's type string. That method
 * parses the module's JSON items into typed models, replaces the plain pretitle with a
 * bold-prefixed one and installs a fresh child adapter. Because holders are recycled, bindModule
 * restores the backgrounds captured at holder creation before any bind method overrides them.
 */
package unnamed

import androidx.core.content.ContextCompat
import unnamed.JsonObject2

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.application.beans.LanguagesKeySet
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ItemHomeModuleBinding

/**
 * Keeps a reference to the list it was given and reads it on every bind, so a caller that changes
 * that list must notify the adapter. The context supplies strings, colours and drawables, and it
 * is cast to FragmentActivity when "see all" is clicked.
 */
class HomeModuleAdapter(
    private val modules: List<RecentPost>,
    private val context: Context
) : RecyclerView.Adapter<HomeModuleAdapter.ModuleViewHolder>() {

    companion object {
        private val TAG = HomeModuleAdapter::class.java.getSimpleName()

    }

    override fun getItemCount(): Int = modules.size

    /**
     * Bind item
     *
     * @param holder holder to bind
     * @param position position
     */
    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        // The position comes from RecyclerView and lies within 0 until getItemCount(), so the
        // lookup stays inside the list.
        val module = modules[position]
        holder.bindModule(module)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself; attaching here as
        // well would add the view twice.
        val binding = ItemHomeModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ModuleViewHolder(binding)
    }

    /**
     * Declared inner so the holder can reach the adapter's context and its private bind methods.
     */
    inner class ModuleViewHolder(private val binding: ItemHomeModuleBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured once, straight from the inflated layout, before any bind changes it. bindAwards
         * replaces this background, so bindModule puts it back on each rebind.
         */
        private val defaultContainerBackground = binding.homeModuleContainer.background
        /**
         * Captured before bindAnnouncements recolours the carousel, so a recycled holder can
         * return to the layout's own background.
         */
        private val defaultRecyclerBackground = binding.homeItemRecycler.background

        fun bindModule(module: RecentPost) {
            // AppUtils.getModuleKey turns the module name into the display title.
            binding.homeItemTitle.text = AppUtils.getModuleKey(module.name.toString())
            // Takes the localized "see all" text and falls back to the bundled string resource.
            binding.homeItemSeeAllText.text = LanguagesKeySet.getInstance().getApp_see_all(ApplicationLoader.getAppContext().getString(R.string.app_see_all))
            // Sets a plain pretitle first. The five known types replace it with a styled version,
            // and any other type keeps this plain text.
            binding.homeItemPretitle.text = LanguagesKeySet.getInstance().getApp_recent(context.getString(R.string.app_recent))

            // A new horizontal layout manager is set on every bind, so a recycled carousel starts
            // from a fresh layout state.
            binding.homeItemRecycler.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))






            val snapHelper: SnapHelper = LinearSnapHelper()
            // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set. A
            // recycled holder still carries the listener from the previous bind's snap helper, so
            // it is cleared first.
            binding.homeItemRecycler.setOnFlingListener(null)
            snapHelper.attachToRecyclerView(binding.homeItemRecycler)
            // Keeps up to 10 off-screen item views ready without rebinding them while the user
            // scrolls the carousel.
            binding.homeItemRecycler.setItemViewCacheSize(10)

            // Restores both default backgrounds before the type dispatch. Awards and announcements
            // then override them, and every other type shows the layout defaults even if the
            // holder last showed one of those two.
            binding.homeModuleContainer.setBackground(defaultContainerBackground)
            binding.homeItemRecycler.setBackground(defaultRecyclerBackground)

            // Bind the module's items based on module type
            when (module.type) {
                "discussionforum" -> bindDiscussions(module.items, binding, module.name.toString())
                "eventconference" -> bindEvents(module.items, binding, module.name.toString())
                "survey" -> bindSurveys(module.items, binding, module.name.toString())
                "award" -> bindAwards(module.items, binding, module.name.toString())
                "announcement" -> bindAnnouncements(module.items, binding, module.name.toString())
            }

            // Posting defers the bolding until the current bind has finished and the text set
            // earlier is in place on the view.
            binding.homeItemSeeAllText.post(Runnable { AppUtils.boldAppCompatTextView(binding.homeItemSeeAllText) })
            binding.homeItemSeeAll.setOnClickListener { v: View? ->
                ApplicationLoader.getInstance().getAppComponent().setSelectedPosition(-1)
                // The safe cast gives null when the context is not a FragmentActivity, and
                // AppUtils.openModule then receives null.
                AppUtils.openModule(context as? FragmentActivity, AppUtils.getModuleConfig(module.name.toString()))
            }
        }

    }



    /**
     * Parses each discussion object into a BroadcastItem, together with its replies and each
     * reply's file attachments. It then styles the pretitle and installs a ForumItemAdapter.
     */
    private fun bindDiscussions(dataJson: JsonArrayWrapper, binding: ItemHomeModuleBinding, moduleName: String) {
        // Both scratch lists are reused across iterations: each is cleared before use and copied
        // when it is handed to a constructor. Without the copies, every item would share the same
        // list and end up showing only the last item's contents.
        val repliess: MutableList<Reply> = ArrayList<Reply>()
        val mAny: MutableList<FileAttachment> = ArrayList<FileAttachment>()


        val broadcastItems = ArrayList<BroadcastItem>()
        // When the array is empty the loop does not run, and the carousel gets an adapter over an
        // empty list.
        val totalBroadcasts = dataJson.length()



        for (i in 0..<totalBroadcasts) {
            val broadcastJson = dataJson.getJsonObject(i)

            // Extract main broadcast fields
            val broadcastId = broadcastJson.getInt("BroadcastID")
            val moduleId = broadcastJson.getInt("ModuleID")
            val tagId = broadcastJson.getInt("TagID")
            val type = broadcastJson.getString("Type")
            val title = broadcastJson.getString("Title")
            val description = broadcastJson.getString("Description")
            val by = broadcastJson.getString("By")
            val createdByProfilePicture = broadcastJson.getString("CreatedByProfilePicture")
            val sentOn = broadcastJson.getString("SentOn")
            val sentDate = broadcastJson.getString("SentDate")
            val sentTime = broadcastJson.getString("SentTime")

            broadcastJson.readFileInfo("FileInfo")




            // Process Replies array
            val repliesArray = broadcastJson.getJsonArray("Replies")
            // ReplyCount is taken as the server sends it and is not derived from the Replies array
            // length, so the two can differ.
            val replyCount = broadcastJson.getInt("ReplyCount")
            val unixTimestamp = broadcastJson.getString("unixTimestamp")
            // Cleared for every broadcast, so a broadcast with no replies gets an empty list
            // rather than the previous broadcast's replies.
            repliess.clear()
            if (repliesArray.length() > 0) {
                val replies = ArrayList<Reply>()
                for (jl in 0..<repliesArray.length()) {
                    val replyJson = repliesArray.getJsonObject(jl)

                    // The parent ID has three outcomes: null when the key is absent, otherwise the
                    // int value, or -1 as getIntOrDefault's fallback.
                    var parentReplyId: Int? = null
                    if (replyJson.has("ParentReplyID")) {
                        parentReplyId = replyJson.getIntOrDefault("ParentReplyID", -1)
                    }

                    // Process reply FileInfo
                    mAny.clear()
                    // Replies with an empty FileInfo array leave mAny empty after the clear, so
                    // they get an empty attachment list.
                    if (replyJson.getJsonArray("FileInfo").length() > 0) {
                        val replyFileInfoList = ArrayList<FileAttachment>()
                        val mLength = replyJson.getJsonArray("FileInfo").length()

                        for (m in 0..<mLength) {
                            val fileJson = replyJson.getJsonArray("FileInfo").getJsonObject(m)
                            // Arguments are positional, so their order must match FileAttachment's
                            // constructor.
                            val replyFile = FileAttachment(
                                fileJson.getInt("FileID"),
                                fileJson.getInt("ReplyID"),
                                fileJson.getString("Type"),
                                fileJson.getString("RemoteURL"),
                                fileJson.getString("ThumbnailURL"),
                                fileJson.getInt("Size"),
                                fileJson.getString("CustomTimezoneTimestamp"),
                                fileJson.getString("UnixTimestamp")
                            )
                            replyFileInfoList.add(replyFile)
                        }
                        mAny.addAll(replyFileInfoList)
                    }
                    // ArrayList(mAny) copies the attachments, because mAny is cleared again for
                    // the next reply. The nested replies are null and the final flag is false for
                    // every reply built here.
                    val reply = Reply(
                        replyJson.getInt("ReplyID"),
                        replyJson.getInt("ReplyID"),
                        replyJson.getInt("EmployeeID"),
                        replyJson.getString("EmployeeName"),
                        replyJson.getString("EmployeeProfilePictureURL"),
                        replyJson.getString("Reply"),
                        parentReplyId,
                        replyJson.getString("Timestamp"),
                        replyJson.getInt("LikeCount"),
                        replyJson.getBoolean("IsLiked"),
                        ArrayList<FileAttachment>(mAny),
                        null as MutableList<Reply?>?,
                        false
                    )

                    replies.add(reply)
                }
                repliess.addAll(replies)
            }

            // The broadcast's attachment list is passed as null. The replies are copied, because
            // repliess is cleared for the next broadcast.
            val broadcastItem = BroadcastItem(
                broadcastId,
                moduleId,
                tagId,
                type,
                title,
                description,
                by,
                createdByProfilePicture,
                sentOn,
                sentDate,
                sentTime,
                null as MutableList<FileAttachment?>?,
                ArrayList<Reply>(repliess),
                replyCount,
                unixTimestamp
            )

            broadcastItems.add(broadcastItem)
        }



        // Create styled pretitle with bold prefix
        val prefix = LanguagesKeySet.getInstance().getApp_recent(ApplicationLoader.getAppContext().getString(R.string.app_recent))


        // Example: if the prefix is "Recent" (6 characters) and the module key is "Forum", the
        // text is "Recent Forum" and the bold span covers indices 0 to 6, only "Recent".
        val preTitle = prefix + " " + AppUtils.getModuleKey(moduleName)
        val spannablePreTitle = SpannableString(preTitle)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at the span's
        // edges; the text here is not edited afterwards.
        spannablePreTitle.setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Replaces the plain pretitle that bindModule set.
        binding.homeItemPretitle.setText(spannablePreTitle)

        // A new child adapter is made on every bind, replacing whatever the recycled carousel
        // showed before.
        binding.homeItemRecycler.setAdapter(ForumItemAdapter(context, broadcastItems))
    }

    /**
     * Maps each event object to an EventItem, installs an EventAdapter and keeps the default
     * backgrounds.
     */
    private fun bindEvents(dataJson: JsonArrayWrapper, binding: ItemHomeModuleBinding, moduleName: String) {
        val broadcastItems = ArrayList<EventItem>()
        val totalBroadcasts = dataJson.length()


        for (i in 0..<totalBroadcasts) {
            val broadcastJson = dataJson.getJsonObject(i)

            // Extract main broadcast fields
            val broadcastId = broadcastJson.getInt("BroadcastID")
            val moduleId = broadcastJson.getInt("ModuleID")
            val tagId = broadcastJson.getInt("TagID")
            val type = broadcastJson.getString("Type")
            val title = broadcastJson.getString("Title")
            val description = broadcastJson.getString("Description")
            val link = broadcastJson.getString("Link")
            val by = broadcastJson.getString("By")
            val sentOn = broadcastJson.getString("SentOn")
            val sentDate = broadcastJson.getString("SentDate")
            val sentTime = broadcastJson.getString("SentTime")
            val unixTimestamp = broadcastJson.getString("unixTimestamp")

            // StartDate and EndDate are read only for events and go in the constructor's last two
            // positions.
            val mStartDate = broadcastJson.getString("StartDate")
            val mEndDate = broadcastJson.getString("EndDate")

            // Arguments are positional. moduleId comes before broadcastId here, the reverse of the
            // discussion order, and zeros, empty strings and nulls fill the fields the events
            // payload does not supply.
            val mEventItem = EventItem(
                moduleId,
                broadcastId,
                title,
                description,
                by,
                tagId,
                sentOn,
                sentDate,
                sentTime,
                type,
                0,
                link,
                0,
                "",
                "",
                false,
                0,
                0,
                0,
                "",
                "",
                null,
                0,
                null,
                unixTimestamp,
                mStartDate,
                mEndDate
            )

            broadcastItems.add(mEventItem)
        }

        // Create styled pretitle with bold prefix
        val prefix = LanguagesKeySet.getInstance().getApp_recent(ApplicationLoader.getAppContext().getString(R.string.app_recent))


        val preTitle = prefix + " " + AppUtils.getModuleKey(moduleName)
        val spannablePreTitle = SpannableString(preTitle)
        spannablePreTitle.setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.homeItemPretitle.setText(spannablePreTitle)

        binding.homeItemRecycler.setAdapter(EventAdapter(context, broadcastItems))
    }

    /**
     * Maps each survey object to a SurveyItem. Description, Link, ExpiryDate, ExpiryTime and
     * ArchiveDate fall back to "" when missing, and the other keys are read with plain getters.
     */
    private fun bindSurveys(dataJson: JsonArrayWrapper, binding: ItemHomeModuleBinding, moduleName: String) {
        val surveyItems = ArrayList<SurveyItem>()
        val totalSurveys = dataJson.length()

        for (i in 0..<totalSurveys) {
            val surveyJson = dataJson.getJsonObject(i)

            // Extract main survey fields
            val moduleId = surveyJson.getInt("ModuleID")
            val broadcastId = surveyJson.getInt("BroadcastID")
            val title = surveyJson.getString("Title")
            val description = surveyJson.getStringOrDefault("Description", "")
            val by = surveyJson.getString("By")
            val tagId = surveyJson.getInt("TagID")
            val sentOn = surveyJson.getString("SentOn")
            val sentDate = surveyJson.getString("SentDate")
            val sentTime = surveyJson.getString("SentTime")
            val type = surveyJson.getString("Type")
            val isDownloadable = surveyJson.getInt("IsDownloadable")
            val link = surveyJson.getStringOrDefault("Link", "")
            val isExpiryDateSet = surveyJson.getInt("IsExpiryDateSet")
            val expiryDate = surveyJson.getStringOrDefault("ExpiryDate", "")
            val expiryTime = surveyJson.getStringOrDefault("ExpiryTime", "")
            val isTargettedNotification = surveyJson.getBoolean("IsTargettedNotification")
            val groupId = surveyJson.getInt("GroupID")
            val groupType = surveyJson.getInt("GroupType")

            // ArchiveTagID becomes null when the key is absent, whereas bindAnnouncements defaults
            // the same key to 0.
            val mArchiveTagID = if (surveyJson.has("ArchiveTagID")) surveyJson.getInt("ArchiveTagID") else null
            val archiveDate = surveyJson.getStringOrDefault("ArchiveDate", "")
            val totalBroadcastComments = surveyJson.getInt("TotalBroadcastComments")
            // For surveys RecentComment is read as a boolean, while bindAnnouncements treats the
            // same key as an optional object.
            val recentComment = surveyJson.getBoolean("RecentComment")
            val unixTimestamp = surveyJson.getString("unixTimestamp")
            val feedbacksCount = surveyJson.getInt("FeedbacksCount")

            // Comments are passed as null, with an empty string before them. The count and the
            // recent-comment flag come straight from the JSON.
            val surveyItem = SurveyItem(
                moduleId,
                broadcastId,
                title,
                description,
                by,
                tagId,
                sentOn,
                sentDate,
                sentTime,
                type,
                isDownloadable,
                link,
                isExpiryDateSet,
                expiryDate,
                expiryTime,
                isTargettedNotification,
                groupId,
                groupType,
                mArchiveTagID,
                archiveDate,
                "",
                null as MutableList<BroadcastComment?>?,
                totalBroadcastComments,
                recentComment,
                unixTimestamp,
                feedbacksCount
            )

            surveyItems.add(surveyItem)
        }

        // Create styled pretitle with bold prefix
        val prefix = LanguagesKeySet.getInstance().getApp_recent(ApplicationLoader.getAppContext().getString(R.string.app_recent))


        val preTitle = prefix + " " + AppUtils.getModuleKey(moduleName)
        val spannablePreTitle = SpannableString(preTitle)
        spannablePreTitle.setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.homeItemPretitle.setText(spannablePreTitle)

        binding.homeItemRecycler.setAdapter(SurveyAdapter(context, surveyItems))
    }

    /**
     * Maps each announcement object to an AnnouncementItem with its comment list and its latest
     * comment. It uses the "latest" label instead of "recent" and tints the carousel background.
     */
    private fun bindAnnouncements(dataJson: JsonArrayWrapper, binding: ItemHomeModuleBinding, moduleName: String) {
        val announcementItems = ArrayList<AnnouncementItem>()
        val totalAnnouncements = dataJson.length()





        for (i in 0..<totalAnnouncements) {
            val announcementJson = dataJson.getJsonObject(i)
            // Both are created fresh for each announcement, so unlike bindDiscussions they can be
            // passed to the item without copying.
            var latestComment: BroadcastComment? = null
            val repliess: MutableList<BroadcastComment?> = ArrayList<BroadcastComment?>()

            // Extract main announcement fields
            val moduleId = announcementJson.getInt("ModuleID")
            val broadcastId = announcementJson.getInt("BroadcastID")
            val title = announcementJson.getString("Title")
            val description = announcementJson.getString("Description")
            val by = announcementJson.getString("By")
            val tagId = announcementJson.getInt("TagID")
            val sentOn = announcementJson.getString("SentOn")
            val sentDate = announcementJson.getString("SentDate")
            val sentTime = announcementJson.getString("SentTime")
            val type = announcementJson.getString("Type")
            val isDownloadable = announcementJson.getInt("IsDownloadable")
            val link = announcementJson.getString("Link")
            val isExpiryDateSet = announcementJson.getInt("IsExpiryDateSet")
            val expiryDate = announcementJson.getString("ExpiryDate")
            val expiryTime = announcementJson.getString("ExpiryTime")
            val isTargettedNotification = announcementJson.getBoolean("IsTargettedNotification")
            val groupId = announcementJson.getInt("GroupID")
            val groupType = announcementJson.getInt("GroupType")
            // A missing ArchiveTagID becomes 0.
            val mArchiveTagID = announcementJson.getIntOrDefault("ArchiveTagID", 0)
            val archiveDate = announcementJson.getStringOrDefault("ArchiveDate", "")

            announcementJson.getFileInfo("FileInfo")



            // Process BroadcastComments array
            val broadcastCommentsJsonArray = announcementJson.optJsonArray("BroadcastComments")
            // The comment total is taken from the JSON and not counted from the BroadcastComments
            // array.
            val totalBroadcastComments = announcementJson.getInt("TotalBroadcastComments")
            // Read untyped because RecentComment may or may not be an object. A non-empty object
            // becomes latestComment; an empty object, or any other value, leaves it null.
            val recentComment = announcementJson.getValue("RecentComment")
            val unixTimestamp = announcementJson.getString("unixTimestamp")
            if (recentComment is JsonObject2) {
                // An empty object has length 0 and is skipped, so latestComment stays null.
                if (recentComment.length() > 0) {
                    val recentCommentJson: JsonObject2 = recentComment

                    val entryId = recentCommentJson.getInt("EntryID")
                    val commentModuleId = recentCommentJson.getInt("ModuleID")
                    val commentBroadcastId = recentCommentJson.getInt("BroadcastID")
                    val commentEmployeeId = recentCommentJson.getInt("EmployeeID")
                    val comment = recentCommentJson.getString("Comment")
                    val employeeName = recentCommentJson.getString("EmployeeName")
                    val employeeProfilePicture = recentCommentJson.getString("EmployeeProfilePictureURL")
                    val createdAt = recentCommentJson.getString("CreatedAt")

                    // The fourth argument is always "" here, matching the list comments built
                    // below.
                    latestComment = BroadcastComment(
                        commentBroadcastId,
                        comment,
                        createdAt,
                        "",
                        commentEmployeeId,
                        employeeName,
                        employeeProfilePicture,
                        entryId,
                        commentModuleId
                    )
                }
            } else {
                // Only logs to standard output; the announcement is still built, with
                // latestComment null.
                println("RecentComment is not an object: " + recentComment)
            }

            // optJsonArray yields null when the key is absent. Both null and empty arrays leave
            // repliess empty but non-null.
            if (broadcastCommentsJsonArray != null && broadcastCommentsJsonArray.length() > 0) {
                val commentsCount = broadcastCommentsJsonArray.length()

                for (commentIndex in 0..<commentsCount) {
                    val commentJson = broadcastCommentsJsonArray.getJsonObject(commentIndex)
                    val entryId = commentJson.getInt("EntryID")
                    val commentModuleId = commentJson.getInt("ModuleID")
                    val commentBroadcastId = commentJson.getInt("BroadcastID")
                    val commentEmployeeId = commentJson.getInt("EmployeeID")
                    val comment = commentJson.getString("Comment")
                    val employeeName = commentJson.getString("EmployeeName")
                    val employeeProfilePicture = commentJson.getString("EmployeeProfilePictureURL")
                    val createdAt = commentJson.getString("CreatedAt")

                    val broadcastComment = BroadcastComment(
                        commentBroadcastId,
                        comment,
                        createdAt,
                        "",
                        commentEmployeeId,
                        employeeName,
                        employeeProfilePicture,
                        entryId,
                        commentModuleId
                    )
                    // Comments keep the order of the JSON array.
                    repliess.add(broadcastComment)
                }
            }

            // Receives the per-iteration repliess list directly; the 21st argument is null.
            val announcementItem = AnnouncementItem(
                moduleId,
                broadcastId,
                title,
                description,
                by,
                tagId,
                sentOn,
                sentDate,
                sentTime,
                type,
                isDownloadable,
                link,
                isExpiryDateSet,
                expiryDate,
                expiryTime,
                isTargettedNotification,
                groupId,
                groupType,
                mArchiveTagID,
                archiveDate,
                null,
                repliess,
                totalBroadcastComments,
                latestComment,
                unixTimestamp
            )

            announcementItems.add(announcementItem)
        }


        // Announcements take their prefix from the app_latest key, so their pretitle reads
        // differently from the other types.
        val prefix = LanguagesKeySet.getInstance().getApp_latest(ApplicationLoader.getAppContext().getString(R.string.app_latest))


        // Create styled pretitle with bold prefix
        val preTitle = prefix + " " + AppUtils.getModuleKey(moduleName)
        val spannablePreTitle = SpannableString(preTitle)
        spannablePreTitle.setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.homeItemPretitle.setText(spannablePreTitle)

        // Installs a new AnnouncementAdapter over the parsed list.
        binding.homeItemRecycler.setAdapter(AnnouncementAdapter(context, announcementItems))
        // Overrides the carousel's background; bindModule restores the captured default when the
        // holder is reused for another module.
        binding.homeItemRecycler.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBgContainer))
    }

    /**
     * Maps each award object to a RecentItem, installs a RecentAdapter and gives the row container
     * a gradient background.
     */
    private fun bindAwards(dataJson: JsonArrayWrapper, binding: ItemHomeModuleBinding, moduleName: String) {
        val awardItems = ArrayList<RecentItem>()
        val totalAwards = dataJson.length()

        for (i in 0..<totalAwards) {
            val awardJson = dataJson.getJsonObject(i)

            // Extract award fields
            val broadcastId = awardJson.getInt("BroadcastID")
            val moduleId = awardJson.getInt("ModuleID")
            val tagId = awardJson.getInt("TagID")
            val type = awardJson.getString("Type")
            val title = awardJson.getString("Title")
            val description = awardJson.getString("Description")
            val link = awardJson.getString("Link")
            val by = awardJson.getString("By")
            val sentOn = awardJson.getString("SentOn")
            val sentDate = awardJson.getString("SentDate")
            val sentTime = awardJson.getString("SentTime")
            val unixTimestamp = awardJson.getString("unixTimestamp")

            // Only the fields the award payload carries are real. The commented zeros, empty
            // strings and nulls fill the rest positionally.
            val awardItem = RecentItem(
                moduleId,
                broadcastId,
                title,
                description,
                by,
                tagId,
                sentOn,
                sentDate,
                sentTime,
                type,
                0, // isDownloadable
                link,
                0, // isExpiryDateSet
                "", // expiryDate
                "", // expiryTime
                false, // isTargettedNotification
                0, // groupId
                0, // groupType
                0, // archiveTagID
                "", // archiveDate
                "",
                null, // broadcastComments
                0, // totalBroadcastComments
                null, // recentComment
                unixTimestamp
            )

            awardItems.add(awardItem)
        }

        // Create styled pretitle with bold prefix
        val prefix = LanguagesKeySet.getInstance().getApp_recent(ApplicationLoader.getAppContext().getString(R.string.app_recent))


        val preTitle = prefix + " " + AppUtils.getModuleKey(moduleName)
        val spannablePreTitle = SpannableString(preTitle)
        spannablePreTitle.setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.homeItemPretitle.setText(spannablePreTitle)


        // Awards reuse the generic RecentAdapter rather than a dedicated one.
        binding.homeItemRecycler.setAdapter(RecentAdapter(context, awardItems))
        // Replaces the container background; bindModule resets it from defaultContainerBackground
        // on the next bind of this holder.
        binding.homeModuleContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.background_gradient_event))
    }
}
