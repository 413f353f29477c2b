/*
 * Shows a list of course broadcasts as cards in a RecyclerView, with one extra footer row at the
 * end that reports whether older posts are still being fetched. The host supplies items through
 * updateItems and toggles the footer through setLoadingMore. onCreateViewHolder and
 * onBindViewHolder choose between a course card and the footer by the view type from
 * getItemViewType. Each course card reads its own entry from the shared items list by its adapter
 * position. It then fills in completion status, mandatory deadline, image, colleague counts,
 * attempt and score details, the action button text and an expiry countdown.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.LanguagesKeySet
import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseV2BroadcastListview
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.CourseListviewItemListBinding
import `in`.dortevex.core.databinding.LayoutBroadcastFooterviewBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Adapter over Broadcast items; listview is used as the Context for resource strings, drawables
 * and the inflater, and onItemClick receives the whole list plus the tapped position when a card's
 * start button is pressed.
 */
class CourseBroadcastAdapter(
    private var listview: CourseV2BroadcastListview?,
    private val onItemClick: (ArrayList<Broadcast>, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(listview)
    /**
     * Backing list shared by every course holder, which index into it with their
     * bindingAdapterPosition; only updateItems replaces or appends to it.
     */
    private val items = ArrayList<Broadcast>()
    /**
     * Footer state read by onBindViewHolder: true shows the underlined fetching text, false shows
     * the caught-up text and hides the progress view.
     */
    private var loadingMore: Boolean = false
    private var message: String = ""

    // course rows plus one footer row when there are any courses
    private val displayCount: Int
        get() {
            val size = items.size

            // Example: 5 courses give 6 rows (positions 0 to 4 are courses, 5 is the footer); an
            // empty list gives 0 rows, so no footer is shown at all.
            return if (size > 0) size + 1 else size
        }

    override fun getItemViewType(position: Int): Int {
        // Only the last row is the footer (type 2); every earlier row is a course card (type 1).
        // With 5 courses, position 5 returns 2 and positions 0 to 4 return 1.
        return if (position == displayCount - 1) 2 else 1
    }

    override fun getItemCount(): Int {
        // The count includes the footer, so itemCount - 1 is the footer's position whenever the
        // list is non-empty.
        return displayCount
    }

    /**
     * Rebinds only the footer row so its text and progress view follow the new loading state
     * without refreshing the course cards.
     */
    fun setLoadingMore(loading: Boolean) {
        loadingMore = loading
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Fills the mandatory label with the time left until the end of the broadcast's mandatoryDate,
     * in the largest non-zero unit, and hides the label when no date is set or no time is left.
     */
    fun bindMandatoryTitle(broadcast: Broadcast?, binding: CourseListviewItemListBinding) {
        try {

            // ✅ Get current date
            val currentDate = Calendar.getInstance()

            // ✅ Parse the given date string
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Both start empty, so a null mandatoryDate leaves them empty and the check after the
            // block hides the label.
            var givenDate: String? = ""
            var mandatoryDay: String? = ""
            // A null broadcast throws here and ends in the catch below, which hides the label.
            if (broadcast!!.mandatoryDate != null) {
                givenDate = broadcast.mandatoryDate
                // Parsed with the device's default locale and time zone, so the deadline is local
                // midnight of that date before the end-of-day adjustment below.
                val parsedDate = dateFormat.parse(givenDate)

                // ✅ Set time to 23:59:59 on the given date
                val givenCalendar = Calendar.getInstance()
                givenCalendar.time = parsedDate!!
                // Moving the deadline to 23:59:59.999 makes the whole due day count as time left.
                // For example, at 18:00 on the due day about 5 h 59 min remain, so the hours
                // branch shows 5.
                givenCalendar[Calendar.HOUR_OF_DAY] = 23
                givenCalendar[Calendar.MINUTE] = 59
                givenCalendar[Calendar.SECOND] = 59
                givenCalendar[Calendar.MILLISECOND] = 999

                // ✅ Calculate time difference
                val diffInMillis =
                    givenCalendar.timeInMillis - currentDate.timeInMillis
                // toDays truncates, so 47 h 30 min gives 1 day (singular text) and 49 h gives 2
                // days (plural text).
                val days = TimeUnit.MILLISECONDS.toDays(diffInMillis)
                // Each smaller unit keeps only the remainder below the next larger unit; for
                // example, 26 h 30 min gives days 1, hours 2, minutes 30.
                val hours = TimeUnit.MILLISECONDS.toHours(diffInMillis) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis) % 60

                // ✅ Build the remaining time text until the given date & time

                if (days > 1) {
                    // Each text pattern comes from LanguagesKeySet, given the matching resource
                    // string, and is filled with the count as its only argument.
                    mandatoryDay = String.format(
                        LanguagesKeySet.getInstance()
                            .getApp_days_left(listview!!.getString(R.string.app_days_left)), days
                    )
                } else if (days == 1L) {
                    mandatoryDay = String.format(
                        LanguagesKeySet.getInstance()
                            .getApp_day_left(listview!!.getString(R.string.app_day_left)), days
                    )
                } else if (hours > 0) {
                    mandatoryDay = String.format(
                        LanguagesKeySet.getInstance()
                            .getApp_hrs_left(listview!!.getString(R.string.app_hrs_left)), hours
                    )
                    // The plural text is written first and replaced by the singular form when the
                    // count is exactly 1; minutes and seconds follow the same pattern below.
                    if (hours == 1L) {
                        mandatoryDay = String.format(
                            LanguagesKeySet.getInstance()
                                .getApp_hr_left(listview!!.getString(R.string.app_hr_left)),
                            hours
                        )
                    }
                } else if (minutes > 0) {
                    mandatoryDay = String.format(
                        LanguagesKeySet.getInstance()
                            .getApp_mins_left(listview!!.getString(R.string.app_mins_left)),
                        minutes
                    )
                    if (minutes == 1L) {
                        mandatoryDay = String.format(
                            LanguagesKeySet.getInstance()
                                .getApp_min_left(listview!!.getString(R.string.app_min_left)),
                            minutes
                        )
                    }
                } else if (seconds > 0) {
                    mandatoryDay = String.format(
                        LanguagesKeySet.getInstance()
                            .getApp_secs_left(listview!!.getString(R.string.app_secs_left)),
                        seconds
                    )
                    if (seconds == 1L) {
                        mandatoryDay = String.format(
                            LanguagesKeySet.getInstance()
                                .getApp_sec_left(listview!!.getString(R.string.app_sec_left)),
                            seconds
                        )
                    }
                }

            }

            // The label is shown only when a date was given and a remaining-time text was built; a
            // past deadline therefore hides it.
            if (!TextUtils.isEmpty(givenDate) && !TextUtils.isEmpty(mandatoryDay)) {
                binding.tvCustomCourseMandatoryTitle.visibility = View.VISIBLE
                // The result is the mandatory label, a " | " separator, then the remaining-time
                // text, for example the mandatory label followed by "| 3 days left" in the chosen
                // language.
                binding.tvCustomCourseMandatoryTitle.text =
                    LanguagesKeySet.getInstance()
                        .getApp_mandatory(
                            ApplicationLoader.getInstance().getResources()
                                .getString(R.string.app_mandatory)
                        ) + " | " + mandatoryDay
            } else {
                binding.tvCustomCourseMandatoryTitle.visibility = View.GONE
            }

        } catch (ex: Exception) {
            // An unparsable date or a null listview is logged here, and the title is hidden.
            Logger.logException(TAG, ex)
            binding.tvCustomCourseMandatoryTitle.visibility = View.GONE
        }
    }

    /**
     * The cast and the list lookup inside bindBroadcast can throw; any exception is logged and the
     * row is left as it was.
     */
    fun bindCourseViewHolder(viewHolder: RecyclerView.ViewHolder, broadcasts: ArrayList<Broadcast>) {
        try {
            (viewHolder as CourseViewHolder).bindBroadcast(broadcasts)
        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }
    }

    /**
     * Fades the view in over 1000 ms. This runs on every bind, so a recycled row fades in again
     * each time it scrolls into view.
     */
    fun animateFadeIn(viewToAnimate: View, position: Int) {
        val animation = AnimationUtils.loadAnimation(
            viewToAnimate.context, android.R.anim.fade_in
        )
        animation.duration = 1000
        viewToAnimate.startAnimation(animation)
    }

    /**
     * With clear true, the new items replace the list; with clear false, they are appended after
     * the existing ones.
     */
    fun updateItems(newItems: List<Broadcast>, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        // A clearing call always refreshes, even with no new items, so the list can be emptied; a
        // non-clearing call with no items changes nothing.
        if (clear || !newItems.isEmpty()) {
            val startPosition = items.size
            items.addAll(newItems)
            // A full refresh is used because the footer row appears or disappears when the list
            // moves between empty and non-empty.
            notifyDataSetChanged()
        }
    }

    /**
     * Dispatches on the view type from getItemViewType; course rows are animated and then bound
     * from items, and the footer row gets its text from loadingMore.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                // Animate the view as it will always be a course view
                val itemView: View = viewHolder.itemView
                // The animation starts before binding, so the row fades in with its new content.
                animateFadeIn(itemView, position)
                // Bind the data to the view holder
                bindCourseViewHolder(viewHolder, items);
            }

            2 -> {
                val footerViewHolder: FooterViewHolder =
                    viewHolder as FooterViewHolder
                // The progress view is shown first and hidden again only in the not-loading
                // branch, so a recycled footer never keeps a stale hidden state while loading.
                footerViewHolder.binding.pwLoadMore.visibility = View.VISIBLE
                if (items.size > 0) {
                    if (loadingMore) {
                        // The fetching text is wrapped in underline tags and rendered through
                        // Html.fromHtml.
                        footerViewHolder.binding.tvLoadMore.text = Html.fromHtml(
                            "<u>" + LanguagesKeySet.getInstance()
                                .getApp_fetching_older_posts("Fetching older posts") + "...</u>"
                        )
                    } else {
                        footerViewHolder.binding.tvLoadMore.text =
                            LanguagesKeySet.getInstance()
                                .getApp_you_are_all_caught_up(listview?.getString(R.string.app_you_are_all_caught_up))
                        // The click listener is removed and the progress view hidden when nothing
                        // more is being loaded.
                        footerViewHolder.binding.tvLoadMore.setOnClickListener(null)
                        footerViewHolder.binding.pwLoadMore.visibility = View.GONE
                    }
                } else {
                    footerViewHolder.binding.tvLoadMore.text =
                        "It looks a little empty here! Check in a bit later :)"
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * View type 2 builds the footer; every other type builds a course card. Both inflate with
     * attachToRoot false, as RecyclerView attaches the views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                val footerViewHolderBinding: LayoutBroadcastFooterviewBinding =
                    LayoutBroadcastFooterviewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )

                return FooterViewHolder(footerViewHolderBinding)
            }

            else -> {
                // Handle any other view type as a course view
                val courseListviewViewholderbinding: CourseListviewItemListBinding =
                    CourseListviewItemListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )

                return CourseViewHolder(courseListviewViewholderbinding)
            }
        }
    }

    /**
     * Card for one course. Bold styling is applied once at creation, and bindBroadcast refills
     * every field on each bind, resetting visibilities so recycled cards keep nothing from a
     * previous course.
     */
    @SuppressLint("SetTextI18n")
    inner class CourseViewHolder(private val binding: CourseListviewItemListBinding) :
        RecyclerView.ViewHolder(binding.root) {


        init {
            // Bold styling runs only when the holder is created, not on every bind, because the
            // styled views stay the same for the life of the holder.
            AppUtils.boldTextView(binding.tvCourseBroadcastTitle)
            AppUtils.boldTextView(binding.tvAttemptCountCustomCourse)
            AppUtils.boldTextView(binding.tvResultCustomCourse)
            AppUtils.boldTextView(binding.tvScoreCustomCourse)
            AppUtils.boldTextView(binding.tvAvgTimeCustomCourse)
            AppUtils.boldTextView(binding.tvTopicCustomCourse)

        }

        /**
         * Binds in a fixed order: texts and completion status, mandatory label, certificate,
         * image, colleague row, action button, stat cards, click handler, then expiry. Expiry
         * comes last because its null case returns from the method.
         */
        fun bindBroadcast(broadcasts: ArrayList<Broadcast>?) {

            if (broadcasts != null) {
                // Course rows occupy positions 0 to size-1, so the holder's position indexes the
                // list directly; a position outside the list throws and is caught by
                // bindCourseViewHolder.
                val broadcast = broadcasts[bindingAdapterPosition]

                if (broadcast != null) {

                    binding.tvCustomCourseCertified.text =
                        LanguagesKeySet.getInstance()
                            .getApp_certified(
                                ApplicationLoader.getAppContext().getString(R.string.app_certified)
                            )

                    binding.tvCourseBroadcastTitle.text = broadcast.title
                    // The scheduling value is passed through AppUtils.localizeSpacedPair before
                    // display.
                    binding.tvContentScheduleTimeCustomCourse.text =
                        AppUtils.localizeSpacedPair(broadcast.contentScheduling)

                    // Read courses get the completed background and text; unread ones get the
                    // incomplete background and text.
                    if (broadcast.isRead) {
                        // completed scenario
                        binding.tvCustomCourseCompletionStatusTitle.background =
                            ContextCompat.getDrawable(
                                listview!!,
                                R.drawable.background_custom_course_completion_status_title_completed
                            )
                        binding.tvCustomCourseCompletionStatusTitle.text =
                            LanguagesKeySet.getInstance()
                                .getApp_course_complete(
                                    ApplicationLoader.getAppContext()
                                        .getString(R.string.app_course_complete)
                                )
                    } else {
                        // incomplete scenario
                        binding.tvCustomCourseCompletionStatusTitle.background =
                            ContextCompat.getDrawable(
                                listview!!,
                                R.drawable.background_custom_course_completion_status_title_incompleted
                            )
                        binding.tvCustomCourseCompletionStatusTitle.text =
                            LanguagesKeySet.getInstance()
                                .getApp_incomplete(
                                    ApplicationLoader.getAppContext()
                                        .getString(R.string.app_incomplete)
                                )
                    }

                    // show course status as mandatory
                    if (broadcast.isMandatory) {
                        // Made visible first; bindMandatoryTitle may hide it again when no date is
                        // set or the deadline has passed.
                        binding.tvCustomCourseMandatoryTitle.visibility = View.VISIBLE
                        bindMandatoryTitle(broadcast, binding)
                    } else {
                        binding.tvCustomCourseMandatoryTitle.visibility = View.GONE
                    }

                    // show certificate for the courses which are having it
                    if (broadcast.isCertified) {
                        // The certified block is shown only for certified courses, and is hidden
                        // explicitly otherwise so recycled cards don't keep it.
                        binding.liCertified.visibility = View.VISIBLE
                    } else {
                        binding.liCertified.visibility = View.GONE
                    }


                    // SET COURSE IMAGE LOGIC
                    try {
                        val courseImageUrl = broadcast.courseImage
                        Logger.logMessage(TAG, " COURSE IMAGE URL ==> $courseImageUrl")

                        // update view based on course visibility status
                        if (courseImageUrl == null || courseImageUrl.isEmpty()) {
                            // A null or empty image URL hides the image view instead of leaving an
                            // old picture on a recycled card.
                            binding.ivCourseImageListviewItem.visibility = View.GONE
                        } else {
                            // Logic to show the course thumb image logic
                            binding.ivCourseImageListviewItem.visibility = View.VISIBLE

                            // Glide ties the request to the view, so a newer load on a recycled
                            // card replaces any earlier one.
                            com.bumptech.glide.Glide.with(itemView.context)
                                .load(courseImageUrl)
                                .into(binding.ivCourseImageListviewItem)
                        }
                    } catch (e: Exception) {
                        Logger.logException(TAG, e)
                    }

                    val colleaguesImages = broadcast.profileImages

                    /*
                    code logic to handle the course colleagues profile images code logic - start
                    */
                    if (colleaguesImages != null && colleaguesImages.isNotEmpty()) {
                        // load the data
                        try {
                            // The colleague row is shown whenever at least one profile image
                            // exists; the individual pictures are hidden or shown later by the
                            // attempt count.
                            binding.clColleagueDetails.visibility = View.VISIBLE

                            if (colleaguesImages != null && colleaguesImages.size > 0) {
                                // first image
                                com.bumptech.glide.Glide.with(itemView.context)
                                    .load(colleaguesImages[0])
                                    .placeholder(R.drawable.em_default_profile_pic)
                                    .error(R.drawable.em_default_profile_pic)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                    .into(binding.ivColleaguePic1)

                                // second image
                                if (colleaguesImages.size > 1) {
                                    // code logic to show the profile image where the image is loaded another way
                                    com.bumptech.glide.Glide.with(itemView.context).clear(binding.ivColleaguePic2)
                                    // The second picture is loaded with Picasso. Any Glide request
                                    // on the same view is cleared first so that an earlier Glide
                                    // load cannot overwrite it after recycling.
                                    Picasso.get()
                                        .load(colleaguesImages[1])
                                        .placeholder(R.drawable.em_default_profile_pic)
                                        .error(R.drawable.em_default_profile_pic)
                                        .into(binding.ivColleaguePic2)
                                } else {
                                    // code logic to show the default image
                                    Picasso.get().cancelRequest(binding.ivColleaguePic2)
                                    // Here the opposite applies: any pending Picasso request is
                                    // cancelled before Glide sets the default picture, so a late
                                    // Picasso result cannot replace it.
                                    com.bumptech.glide.Glide.with(itemView.context)
                                        .load(R.drawable.em_default_profile_pic)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                                        .into(binding.ivColleaguePic2)
                                }
                            }
                        } catch (ex: Exception) {
                            Logger.logException(TAG, ex)
                        }
                    } else {
                        // hide the view if colleague details are not available
                        binding.clColleagueDetails.visibility = View.GONE

                        // Default pictures are still loaded into the hidden views so no profile
                        // image from another course stays on a recycled card.
                        com.bumptech.glide.Glide.with(itemView.context)
                            .load(R.drawable.em_default_profile_pic)
                            .into(binding.ivColleaguePic1)

                        // second image
                        com.bumptech.glide.Glide.with(itemView.context)
                            .load(R.drawable.em_default_profile_pic)
                            .into(binding.ivColleaguePic2)
                    }

                    // These four views are reset to hidden on every bind and shown again only when
                    // more than three employees have attempted the course.
                    binding.ivColleaguePic1.visibility = View.GONE
                    binding.ivColleaguePic2.visibility = View.GONE
                    binding.cardColleagueCountsCustomCourse.visibility = View.GONE
                    binding.tvColleagueTextCustomCourse.visibility = View.GONE

                    // show the pass count logic code block here
                    var employeeIdsCount = 0;
                    broadcast.totalEmployeeAttempted
                    employeeIdsCount = broadcast.totalEmployeeAttempted

                    // Example: 10 employees attempted; a read course shows "7+" (10 - 3), an
                    // unread course shows "8+" (10 - 2).
                    if (employeeIdsCount > 3) {

                        binding.ivColleaguePic1.visibility = View.VISIBLE
                        binding.ivColleaguePic2.visibility = View.VISIBLE
                        binding.cardColleagueCountsCustomCourse.visibility = View.VISIBLE
                        binding.tvColleagueTextCustomCourse.visibility = View.VISIBLE

                        Logger.logMessage(
                            TAG, " employeeIdsCount => " +
                                    broadcast.totalEmployeeAttempted
                        )

                        // check the course read / unread status
                        if (broadcast.isRead) {
                            // broadcast read completed
                            binding.tvColleagueCountsCustomCourse.text =
                                "" + (employeeIdsCount - 3) + "+";
                        } else {
                            // broadcast read un-completed
                            binding.tvColleagueCountsCustomCourse.text =
                                "" + (employeeIdsCount - 2) + "+";
                        }

                    }


                    // bind the course status as view, re-attempt or start
                    var courseStatus: String = "";
                    // In Kotlin, && binds tighter than ||, so this reads as (read and not a quiz)
                    // or (at least one attempt and attempts equal the limit). For example, 2 of 2
                    // attempts gives the view text.
                    if (broadcast.isRead && !broadcast.isQuiz || broadcast.attemptCount > Integer.parseInt(
                            "0"
                        ) && broadcast.attemptCount == broadcast.attemptLimit
                    ) {
                        // all attempts used or nothing to attempt <> show view only
                        courseStatus =
                            LanguagesKeySet.getInstance()
                                .getApp_view_course(
                                    ApplicationLoader.getAppContext()
                                        .getString(R.string.app_view_course)
                                );
                        // The chosen text is used as the button label.
                        binding.btnStartCourse.text = courseStatus;
                    } else if (broadcast.attemptCount > Integer.parseInt("0") && broadcast.attemptCount < broadcast.attemptLimit ||
                        broadcast.isRead && broadcast.isQuiz && broadcast.attemptLimit == 0
                    ) {
                        // need to resume the attempt
                        courseStatus =
                            LanguagesKeySet.getInstance()
                                .getApp_re_attempt_course(
                                    ApplicationLoader.getAppContext()
                                        .getString(R.string.app_re_attempt_course)
                                );
                        // This branch covers some attempts left (for example 1 of 3) or a read
                        // quiz with attemptLimit 0, which the card shows as unlimited.
                        binding.btnStartCourse.text = courseStatus;

                        Logger.logMessage(
                            TAG, "Resume course -> userAttempt - " +
                                    broadcast.attemptCount +
                                    " , attemptLimit - " + broadcast.attemptLimit
                        )
                    } else {
                        // need to start the attempt
                        courseStatus =
                            LanguagesKeySet.getInstance()
                                .getApp_start_course(
                                    ApplicationLoader.getAppContext()
                                        .getString(R.string.app_start_course)
                                );
                        // Every remaining case, such as an unread course with no attempts yet,
                        // gets the start text.
                        binding.btnStartCourse.text = courseStatus;

                        Logger.logMessage(
                            TAG, "Start course -> userAttempt - " +
                                    broadcast.attemptCount +
                                    " , attemptLimit - " + broadcast.attemptLimit
                        )
                    }

                    val courseTopicsCount = broadcast.title
                    Logger.logMessage(
                        TAG, " " + courseTopicsCount
                    );

                    // course time limit code logic here
                    binding.tvAvgTimeCustomCourse.text =
                        if (broadcast.timeLimit == "00:00:00") "∞" else AppUtils.formatDuration(
                            broadcast.timeLimit
                        )
                    // A time limit of "00:00:00" is shown as ∞; any other value is formatted by
                    // AppUtils.formatDuration.
                    binding.tvAvgTimeCustomCourseText.text =
                        LanguagesKeySet.getInstance().getApp_time("Time")

                    // code logic to update the topics
                    binding.tvTopicCustomCourse.text = broadcast.topicsCount.toString()
                    // Counts of 0 or 1 pass "Topic" to LanguagesKeySet and larger counts pass
                    // "Topics"; the attempt label below follows the same rule on attemptLimit.
                    binding.tvTopicCustomCourseText.text =
                        if (broadcast.topicsCount == 0 || broadcast.topicsCount == 1) LanguagesKeySet.getInstance()
                            .getApp_course_topics("Topic") else LanguagesKeySet.getInstance()
                            .getApp_course_topics("Topics")

                    // course attempts limit code logic
                    binding.tvAttemptCountCustomCourseText.text =
                        if (broadcast.attemptLimit == 0 || broadcast.attemptLimit == 1) LanguagesKeySet.getInstance()
                            .getApp_course_attempt("Attempt") else LanguagesKeySet.getInstance()
                            .getApp_course_attempt("Attempts")

                    // code logic to update the course details based on the read status
                    if (broadcast.isRead) {
                        // The average-time card is made visible here, but the quiz check at the
                        // end of this branch can hide it again.
                        binding.cardAvgTime.visibility = View.VISIBLE
                        // Shown as attempts over limit, with ∞ when the limit is 0; for example,
                        // "1/3" or "2/∞".
                        binding.tvAttemptCountCustomCourse.text =
                            broadcast.attemptCount.toString() + "/" + (if (broadcast.attemptLimit == 0) "∞" else broadcast.attemptLimit.toString())


                        // Any result other than "Passed" (compared ignoring case), including an
                        // empty one, shows the failed text.
                        var courseResultStatus =
                            if (broadcast.result.equals("Passed", ignoreCase = true)) LanguagesKeySet.getInstance()
                                .getApp_pass(listview!!.getString(R.string.app_pass)) else LanguagesKeySet.getInstance()
                                .getApp_failed(listview!!.getString(R.string.app_failed));
                        binding.tvResultCustomCourse.text = courseResultStatus
                        binding.tvResultCustomCourseText.text =
                            LanguagesKeySet.getInstance().getApp_result("Result")

                        // The score is converted with toInt and followed by a percent sign.
                        binding.tvScoreCustomCourse.text = broadcast.scorePercentage.toInt()
                            .toString() + "%"
                        binding.tvScoreCustomCourseText.text =
                            LanguagesKeySet.getInstance().getApp_scored("Scored")

                        binding.tvColleagueTextCustomCourse.text =
                            LanguagesKeySet.getInstance()
                                .getApp_colleague_have_passed_this_course(
                                    ApplicationLoader.getAppContext()
                                        .getString(R.string.app_colleague_have_passed_this_course)
                                )

                        // hide the details for non-quiz courses with no quiz attempts
                        // operation invoked for non-quiz courses and un-attempted quiz
                        if (!broadcast.isQuiz && broadcast.attemptCount == 0) {
                            // A read non-quiz course with no attempts has no stats to show, so all
                            // four stat cards are hidden; otherwise all four are shown.
                            binding.cardAttempt.visibility = View.GONE
                            binding.cardResult.visibility = View.GONE
                            binding.cardAvgTime.visibility = View.GONE
                            binding.cardScoredPoints.visibility = View.GONE
                        } else {
                            binding.cardAttempt.visibility = View.VISIBLE
                            binding.cardResult.visibility = View.VISIBLE
                            binding.cardAvgTime.visibility = View.VISIBLE
                            binding.cardScoredPoints.visibility = View.VISIBLE
                        }
                    } else {
                        // Result and score cards are always hidden for unread courses because
                        // there is no outcome yet.
                        binding.cardResult.visibility = View.GONE
                        binding.cardScoredPoints.visibility = View.GONE

                        // Unread cards show only the limit, for example "3" or ∞ for a limit of 0,
                        // not the attempts-over-limit form used for read ones.
                        binding.tvAttemptCountCustomCourse.text =
                            if (broadcast.attemptLimit == 0) "∞" else broadcast.attemptLimit.toString()
                        binding.tvColleagueTextCustomCourse.text = "Colleague have Completed!"

                        // hide the details for non-quiz courses with no quiz attempts
                        // operation invoked for non-quiz courses and un-attempted quiz
                        if (!broadcast.isQuiz && broadcast.attemptCount == 0) {
                            // The same quiz and attempt check hides only the three cards this
                            // branch can show; the score card is already hidden above.
                            binding.cardAttempt.visibility = View.GONE
                            binding.cardResult.visibility = View.GONE
                            binding.cardAvgTime.visibility = View.GONE

                        } else {
                            binding.cardAttempt.visibility = View.VISIBLE
                            binding.cardAvgTime.visibility = View.VISIBLE
                        }
                    }

                    // bindingAdapterPosition is read at click time, not at bind time, so the
                    // stored position and callback index match the row's current place in the
                    // adapter.
                    binding.btnStartCourse.setOnClickListener {
                        // store the clicked course position
                        ApplicationLoader.getInstance().appComponent
                            .setCoursePosition(bindingAdapterPosition)

                        // The position is saved on appComponent before the callback runs, so the
                        // callback sees it already stored.
                        onItemClick.invoke(broadcasts, bindingAdapterPosition)
                    }

                    // show the course expiry logic here
                    try {
                        // The expiry header is reset to hidden first, and every path below leaves
                        // it hidden unless a countdown of 10 days or less is found.
                        binding.ivExpiryTopHeader.visibility =
                            View.GONE
                        binding.tvExpiryTopHeaderText.visibility =
                            View.GONE

                        // get the date values
                        val expiryDate = broadcast.contentExpiry

                        Logger.logMessage(
                            TAG,
                            " Expiry Date ---> $expiryDate"
                        );

                        // no expiry date: nothing more to show
                        if (expiryDate == null) {
                            binding.ivExpiryTopHeader.visibility = View.GONE
                            binding.tvExpiryTopHeaderText.visibility = View.GONE
                            // Returning here ends bindBroadcast. This is safe only because the
                            // expiry block is the last step of the bind.
                            return
                        }

                        // an empty or "0" expiry date means the content does not expire
                        if (expiryDate.isEmpty() || expiryDate == "0") {
                            // An empty string or "0" counts as no expiry, so the header stays
                            // hidden.
                            binding.ivExpiryTopHeader.visibility = View.GONE
                            binding.tvExpiryTopHeaderText.visibility = View.GONE
                        } else {
                            try {
                                // Convert the date string to a Date object
                                val dateFormat =
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                // The expiry needs date and time ("yyyy-MM-dd HH:mm:ss") in the
                                // default time zone, unlike the date-only mandatory format. A
                                // value that doesn't match fails here, before the header is made
                                // visible.
                                val expiryDateObj = dateFormat.parse(expiryDate)

                                // Convert the Date object to milliseconds
                                val expiryTimestamp = expiryDateObj!!.time

                                // show header and its value
                                binding.ivExpiryTopHeader.visibility =
                                    View.VISIBLE
                                binding.tvExpiryTopHeaderText.visibility =
                                    View.VISIBLE

                                // find the diff time from current time
                                val currentTimestamp = Calendar.getInstance().timeInMillis
                                // Negative once the expiry has passed, which makes every unit
                                // below zero or negative.
                                val remainingTimeMillis = expiryTimestamp - currentTimestamp

                                // Calculate the remaining time in various units
                                val days =
                                    TimeUnit.MILLISECONDS.toDays(remainingTimeMillis)
                                // Each unit subtracts the whole larger units already counted,
                                // leaving only the remainder; for example, 50 h 20 min gives days
                                // 2, hours 2, minutes 20.
                                val hours = TimeUnit.MILLISECONDS.toHours(remainingTimeMillis) -
                                        TimeUnit.DAYS.toHours(
                                            TimeUnit.MILLISECONDS.toDays(
                                                remainingTimeMillis
                                            )
                                        )
                                val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTimeMillis) -
                                        TimeUnit.HOURS.toMinutes(
                                            TimeUnit.MILLISECONDS.toHours(
                                                remainingTimeMillis
                                            )
                                        )
                                val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTimeMillis) -
                                        TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(
                                                remainingTimeMillis
                                            )
                                        )
                                val milliseconds =
                                    TimeUnit.MILLISECONDS.toMillis(remainingTimeMillis) -
                                            TimeUnit.SECONDS.toMillis(
                                                TimeUnit.MILLISECONDS.toSeconds(
                                                    remainingTimeMillis
                                                )
                                            )

                                // This detailed breakdown is only logged; the header shows a
                                // shorter text built below.
                                val formattedTime = String.format(
                                    "%d Days %d Hours %d Minutes %d Seconds %d Milliseconds",
                                    days,
                                    hours,
                                    minutes,
                                    seconds,
                                    milliseconds
                                )
                                Logger.logMessage(
                                    TAG,
                                    "Content expiring in $formattedTime"
                                )

                                // check for the given date is within 10 days or not and code
                                // logic to display the days logic
                                if (days <= 10) {
                                    // show the day details where the number is more than 1
                                    if (days > 0) {
                                        // plural format of days
                                        val formattedExpiryTime =
                                            String.format("Expiring in %d Days", days)
                                        // For example, 3 days and 5 hours left shows "Expiring in
                                        // 3 Days"; exactly 1 day is replaced by the singular form
                                        // just after.
                                        binding.tvExpiryTopHeaderText.text = formattedExpiryTime;

                                        // singular format of days
                                        if (days == 1L) {
                                            val formattedExpiryTime =
                                                String.format("Expiring in %d Day", days)
                                            binding.tvExpiryTopHeaderText.text = formattedExpiryTime;
                                        }
                                    } else if (hours > 0) {
                                        // plural format of hours
                                        val formattedExpiryTime =
                                            String.format("Expiring in %d Hrs", hours)
                                        binding.tvExpiryTopHeaderText.text = formattedExpiryTime;

                                        // singular format of hours
                                        if (hours == 1L) {
                                            val formattedExpiryTime =
                                                String.format("Expiring in %d Hr", hours)
                                            binding.tvExpiryTopHeaderText.text = formattedExpiryTime;
                                        }
                                    } else if (minutes > 0) {
                                        // plural format of minutes
                                        val formattedExpiryTime =
                                            String.format("Expiring in %d Mins", minutes)
                                        binding.tvExpiryTopHeaderText.text = formattedExpiryTime;

                                        // singular format of minutes
                                        if (minutes == 1L) {
                                            val formattedExpiryTime =
                                                String.format("Expiring in %d Min", minutes)
                                            binding.tvExpiryTopHeaderText.text = formattedExpiryTime;
                                        }
                                    } else if (seconds > 0) {
                                        // plural format of seconds
                                        val formattedExpiryTime =
                                            String.format("Expiring in %d Secs", seconds)
                                        binding.tvExpiryTopHeaderText.text = formattedExpiryTime;

                                        // singular format of seconds
                                        if (seconds == 1L) {
                                            val formattedExpiryTime =
                                                String.format("Expiring in %d Sec", seconds)
                                            binding.tvExpiryTopHeaderText.text = formattedExpiryTime;
                                        }
                                    } else {
                                        // No positive unit means the content has expired or less
                                        // than a second remains, so the header is hidden again.
                                        binding.ivExpiryTopHeader.visibility = View.GONE
                                        binding.tvExpiryTopHeaderText.visibility = View.GONE
                                    }
                                } else {
                                    // More than 10 days left, for example 11, is not announced, so
                                    // the header made visible above is hidden.
                                    binding.ivExpiryTopHeader.visibility = View.GONE
                                    binding.tvExpiryTopHeaderText.visibility = View.GONE
                                }

                            } catch (ex: Exception) {
                                // A parse failure lands here after the reset at the start of this
                                // block, so the header stays hidden.
                                Logger.logException(TAG, ex);
                            }
                        }
                    } catch (exNumberFormatException: NumberFormatException) {
                        // Only NumberFormatException is caught at this level; the header is hidden
                        // before binding ends.
                        Logger.logException(TAG, exNumberFormatException);
                        // hide the header and its value
                        binding.ivExpiryTopHeader.visibility = View.GONE
                        binding.tvExpiryTopHeaderText.visibility =
                            View.GONE
                    }
                }
            }
        }
    }

    inner class FooterViewHolder(val binding: LayoutBroadcastFooterviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The footer text is bolded once, when the holder is created.
            AppUtils.boldAppCompatTextView(binding.tvLoadMore)
        }
    }

    companion object {
        /**
         * Log tag shared by every Logger call in the adapter and its holders.
         */
        private val TAG: String = CourseBroadcastAdapter::class.java.getSimpleName()
    }
}
