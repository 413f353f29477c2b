/*
 * Shows question-bank assessments in a RecyclerView and starts a quiz from a row's button.
 * setItems merges items of content type 33 into allItems without duplicates. applyFilter then
 * narrows them by tag ids and read state into filteredItems, sorts them newest first and notifies
 * the view once layout is idle. Each row's counts are parsed from the item's string fields. The
 * trailing footer row calls back to the activity while endOfList is false. Starting a quiz passes
 * attempt-limit, network, expiry and linked-broadcast checks, then bumps the view count and opens
 * the quiz screen with the item serialized as JSON.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.CourseTotal;
import com.application.beans.DependentBroadcastID;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.ui.activity.assessmentv4.AssessmentV4Activity;
import com.application.ui.kotlin.activity.assessment.NewAssessmentQuizActivity;
import com.application.ui.pagerui.RoundishImageView;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for {@link AssessmentV4Activity}.
 * <p>
 * A {@link LoadingViewHolder} row is appended after the last item; binding it asks the
 * activity for older items unless the end of the list has been reached.
 */
public class AssessmentV4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemClickSupport.ItemClickListener {

    public static final String TAG = AssessmentV4Adapter.class.getSimpleName();

    /**
     * Footer view type. onCreateViewHolder maps every other value to an assessment card, so only
     * these two types ever occur.
     */
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_ASSESSMENT = 26;

    public final LayoutInflater inflater;
    public final AssessmentV4Activity activity;
    /**
     * Comma-separated tag ids matched against each item's tag id; an empty string turns tag
     * filtering off.
     */
    public String tagFilter = "";
    public boolean showUnreadOnly = false;
    /**
     * Every accepted item, unfiltered, in arrival order. Entries are cast to Universal everywhere,
     * so nothing else may be added.
     */
    public final ArrayList allItems = new ArrayList();
    /**
     * The rows actually shown, sorted newest first; onBindViewHolder indexes it directly by
     * adapter position, so it must match getItemCount minus the footer.
     */
    public final ArrayList filteredItems = new ArrayList();
    /**
     * Read when the footer binds: true shows the end message, false shows the spinner and calls
     * the activity.
     */
    public boolean endOfList = false;
    
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView viewCountView;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every view of one assessment card once, so bindAssessmentItem only sets values on a
     * recycled holder.
     */
    public class AssessmentViewHolder extends BaseViewHolder {

        public ConstraintLayout cardContainer;
        public AppCompatTextView attemptsLabel;
        public AppCompatTextView timeLabel;
        public AppCompatTextView questionsLabel;
        public AppCompatTextView pointsLabel;
        public AppCompatTextView titleView;
        public ConstraintLayout learnersContainer;
        public AppCompatTextView questionCountView;
        public AppCompatTextView timeLimitView;
        public AppCompatTextView attemptsView;
        public AppCompatTextView pointsView;
        public ConstraintLayout hiddenLayout;
        public ConstraintLayout timerLayout;
        public ConstraintLayout timerHeader;
        public ConstraintLayout timerRow;
        public FlexboxLayout tagsLayout;
        public AppCompatTextView statusBadge;
        public AppCompatTextView expiryView;
        public CardView cardView;
        public MaterialButton actionButton;
        public AppCompatTextView dateView;
        public RoundishImageView profileImageOne;
        public RoundishImageView profileImageTwo;
        public AppCompatTextView learnerCountView, learnersLabel;

        public AppCompatTextView mandatoryView;

        public AssessmentViewHolder(View itemView) {
            super(itemView);
            cardContainer = itemView.findViewById(R.id.broadcast_container);
            attemptsLabel = itemView.findViewById(R.id.attempts_label);
            timeLabel = itemView.findViewById(R.id.time_label);
            questionsLabel = itemView.findViewById(R.id.questions_label);
            pointsLabel = itemView.findViewById(R.id.points_label);
            titleView = itemView.findViewById(R.id.broadcast_message);
            viewCountView = itemView.findViewById(R.id.total_views);
            learnersContainer = itemView.findViewById(R.id.read_container);
            questionCountView = itemView.findViewById(R.id.question_count);
            timeLimitView = itemView.findViewById(R.id.time_limit);
            attemptsView = itemView.findViewById(R.id.attempts);
            pointsView = itemView.findViewById(R.id.points);
            hiddenLayout = itemView.findViewById(R.id.tag_container);
            timerLayout = itemView.findViewById(R.id.timer_container);
            timerHeader = itemView.findViewById(R.id.timer_header);
            timerRow = itemView.findViewById(R.id.timer_row);
            tagsLayout = itemView.findViewById(R.id.tags_container);
            statusBadge = itemView.findViewById(R.id.status_badge);
            expiryView = itemView.findViewById(R.id.expiry_view);
            cardView = itemView.findViewById(R.id.card_view);
            actionButton = itemView.findViewById(R.id.action_button);
            dateView = itemView.findViewById(R.id.course_date);
            profileImageOne = itemView.findViewById(R.id.profile_image_one);
            profileImageTwo = itemView.findViewById(R.id.profile_image_two);
            learnerCountView = itemView.findViewById(R.id.total_views);
            learnersLabel = itemView.findViewById(R.id.learners_label);
            mandatoryView = itemView.findViewById(R.id.mandatory_view);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView messageView;
        public ProgressWheel progressWheel;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.message);
            progressWheel = itemView.findViewById(R.id.progress);
            // Styled once at creation, because the same footer holder is rebound with different
            // messages.
            AppUtils.boldAppCompatTextView(messageView);
        }
    }

    /**
     * The activity serves as the inflation context and also receives the footer callback, dialogs
     * and quiz launches.
     */
    public AssessmentV4Adapter(AssessmentV4Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Total shown = filtered items + one loading row at the end (when list is non-empty).
     */
    public final int getDisplayCount() {
        int count = filteredItems.size();
        // Example: 5 filtered items give 6 rows with the footer at position 5. With no items the
        // count stays 0, so the footer never binds and makes no callback.
        if (count > 0) {
            count++; // loading / end-of-list row
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return getDisplayCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. When the count is 0 no position exists, so this never
        // misfires on an empty list.
        if (position == getDisplayCount() - 1) {
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_ASSESSMENT;
    }

    /**
     * Attempt count and limit arrive as strings. A missing or non-numeric value becomes 0, and a
     * limit of 0 means unlimited. Example: count "3", limit "3" shows the limit dialog; limit ""
     * never blocks.
     */
    public final void startQuiz(int position, final Universal universal) {
        int attempt = 0;
        try {
            attempt = Integer.parseInt(universal.getAttemptCount());
        } catch (Exception e) {
            attempt = 0;
        }

        int limit = 0;
        try {
            limit = Integer.parseInt(universal.getAttemptLimit());
        } catch (Exception e) {
            limit = 0;
        }

        if (limit != 0 && attempt >= limit) {
            showLimitDialog(LanguagesKeySet.getInstance().getApp_quiz_attempt_limit_reached("Quiz attempt limit reached"));

            return;
        }

        // Check for internet before starting quiz with randomization
        if (universal.isRandom() && !AppUtils.isNetworkConnected()) {
            showInternetRequiredDialog();
            return;
        }

        // The static flag is cleared before launchIfAccessible runs its own checks, so it stays
        // false even when that method declines to open the quiz.
        BroadcastStatsReporter.enabled = false;
        Intent intent = new Intent(activity, NewAssessmentQuizActivity.class);
        // The intent has no extras yet; launchQuizActivity adds them only after the expiry and
        // lock checks pass.
        launchIfAccessible(position, intent, "QuestionBank", universal);
    }

    /**
     * Opens the quiz unless the content has expired or its linked broadcast is still unread.
     */
    public final void launchIfAccessible(final int position, final Intent intent, final String category, final Universal universal) {
        try {
            // Expiry is epoch milliseconds compared with the current time, and an empty value or
            // "0" means it never expires. A non-numeric value throws, which the catch below logs,
            // so nothing opens.
            if (!TextUtils.isEmpty(universal.getContentExpiry()) && !"0".equalsIgnoreCase(universal.getContentExpiry())) {
                if (Long.parseLong(universal.getContentExpiry()) < System.currentTimeMillis()) {
                    ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_content_is_expired(universal.getTitle() + " has content expired!"));
                    return;
                }
            }

            // Resolves the prerequisite broadcast. If it is unread, the activity shows its locked
            // dialog with the prerequisite's details instead of launching.
            DependentBroadcastID dependentBroadcastID = ContentSyncHelper.buildDependentBroadcastId(activity, universal.getLinkedBroadcast());

            if (!dependentBroadcastID.getRead()) {
                activity.showLockedDialog(dependentBroadcastID.getModuleID(), dependentBroadcastID.getBroadcastID(), dependentBroadcastID.getTitle(),
                        dependentBroadcastID.getType(), dependentBroadcastID.getIsApproved(), dependentBroadcastID.getLinkedBroadcastID(),
                        dependentBroadcastID.getCategory());
            } else {
                launchQuizActivity(position, intent, universal);
            }
        } catch (Exception e) {
            // Failures are only logged, so the user sees no feedback when a launch aborts here.
            Logger.logException(TAG, e);
        }
    }

    /**
     * Adds the question-bank items from the given list; the current list is cleared
     * first when {@code removed} is true.
     */
    public void setItems(final ArrayList items, boolean removed) {
        // true replaces the list, as on a full reload. false appends a page to what is already
        // held.
        if (removed) {
            allItems.clear();
        }
        // A null page is treated as empty, so the filter is still reapplied and the view
        // refreshed.
        ArrayList source = items != null ? items : new ArrayList<>();
        for (Object obj : source) {
            Universal universal = (Universal) obj;
            if (universal == null || TextUtils.isEmpty(universal.getType()))
                continue;
            // Only content type id 33 is kept. contains relies on Universal's equals, so without
            // an override only the same instance counts as a duplicate.
            if (AppUtils.getContentTypeId(universal.getType()) == 33 && !allItems.contains(universal)) {
                allItems.add(universal);
            }
        }
        // Refiltering after every change keeps filteredItems and the view in step with allItems.
        applyFilter();
    }

    /**
     * Both criteria are replaced together before one rebuild. Pass "" for tags to show every tag.
     */
    public void setFilter(boolean unreadOnly, String tags) {
        showUnreadOnly = unreadOnly;
        tagFilter = tags;
        applyFilter();
    }

    /**
     * Filters by tag first, then by read state. Example: tags "4,7" with unreadOnly true leaves
     * the unread items tagged 4 or 7. If an exception stops it partway, filteredItems keeps what
     * was added so far and the sort and notify are skipped.
     */
    private void applyFilter() {
        try {
            ArrayList tagToConsume = filterByTags();
            // Cleared only after the tag pass has built its own list, because that pass reads
            // allItems, not this list.
            filteredItems.clear();
            if (showUnreadOnly) {
                for (Object obj : tagToConsume) {
                    Universal u = (Universal) obj;
                    if (!u.getIsRead()) {
                        filteredItems.add(u);
                    }
                }
            } else {
                filteredItems.addAll(tagToConsume);
            }
            sortAndRefresh();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    /**
     * Returns a new list, so allItems is never changed by filtering. Tokens are not trimmed: "4,
     * 7" yields "4" and " 7", and " 7" will not equal "7".
     */
    private ArrayList filterByTags() {
        ArrayList tagToConsume = new ArrayList();
        if (TextUtils.isEmpty(tagFilter)) {
            tagToConsume.addAll(allItems);
            return tagToConsume;
        }
        String[] tags = tagFilter.split(",");
        for (Object obj : allItems) {
            Universal u = (Universal) obj;
            for (String tagId : tags) {
                String tag = "" + tagId;
                if (tag.equalsIgnoreCase(u.getTagID())) {
                    tagToConsume.add(u);
                    // Stops at the first matching token, so an item is added once even if the
                    // filter repeats its tag.
                    break;
                }
            }
        }
        return tagToConsume;
    }

    private void sortAndRefresh() {
        // Timestamps are compared as strings, and multiplying by -1 reverses the order so the
        // newest come first. String order matches numeric order only while timestamps have the
        // same number of digits.
        Collections.sort(filteredItems, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Universal universal1 = (Universal) o1;
                Universal universal2 = (Universal) o2;
                return universal1.getUnixTimestamp().compareTo(universal2.getUnixTimestamp()) * -1;
            }
        });
        if (filteredItems != null) {
            // Passes the visible count so the activity can toggle its empty state.
            activity.setEmptyVisibility(filteredItems.size());
        } else {
            activity.showPromo();
        }
        
        // Deferred while the RecyclerView is computing layout; see notifyWhenIdle.
        notifyWhenIdle();
    }

    @Override
    public boolean onItemLongClick(final int position, final RecyclerView recycler) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING: {
                View view = inflater.inflate(R.layout.item_loading_footer, parent, false);
                return new LoadingViewHolder(view);
            }
            case VIEW_TYPE_ASSESSMENT:
            default: {
                View view = inflater.inflate(R.layout.item_assessment, parent, false);
                return new AssessmentViewHolder(view);
            }
        }
    }

    /**
     * The date is parsed in the default time zone as midnight at the start of that day. The badge
     * is hidden once that moment passes, so it disappears on the due date itself. Empty,
     * unparsable or past dates also hide it.
     */
    public final void bindMandatoryDate(AppCompatTextView mandatoryView, String mandatoryDate) {
        try {
            if (TextUtils.isEmpty(mandatoryDate)) {
                mandatoryView.setVisibility(View.GONE);
                return;
            }
            // The date is expected in yyyy-MM-dd format
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date deadline = format.parse(mandatoryDate);
            if (deadline == null) {
                mandatoryView.setVisibility(View.GONE);
                return;
            }

            Calendar calendar = Calendar.getInstance();
            long today = calendar.getTimeInMillis();

            long diff = deadline.getTime() - today;

            if (diff <= 0) {
                mandatoryView.setVisibility(View.GONE);
                return;
            }

            // Example: a 2-day 5-hour gap gives days 2 and picks the days text. A 5 h 30 min gap
            // gives hours 5. A 45-minute gap gives minutes 45. Minutes are only the part left over
            // after whole hours.
            long days = TimeUnit.MILLISECONDS.toDays(diff);
            long hours = TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(days);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff));

            String timeLeft;
            // Only a value of exactly 1 uses the singular resource; 0 minutes in the final seconds
            // uses the plural one.
            if (days > 0) {
                timeLeft = days == 1 ? String.format(activity.getString(R.string.day_left), days) : String.format(activity.getString(R.string.days_left), days);
            } else if (hours > 0) {
                timeLeft = hours == 1 ? String.format(activity.getString(R.string.hour_left), hours) : String.format(activity.getString(R.string.hours_left), hours);
            } else {
                timeLeft = minutes == 1 ? String.format(activity.getString(R.string.minute_left), minutes) : String.format(activity.getString(R.string.minutes_left), minutes);
            }

            // The translated "mandatory" label, falling back to the resource string, is joined to
            // the remaining time with " | ".
            mandatoryView.setText(LanguagesKeySet.getInstance().getApp_mandatory(ApplicationLoader.getInstance().getResources().getString(R.string.mandatory)) + " | " + timeLeft);
            mandatoryView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            mandatoryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
            if (endOfList) {
                loadingHolder.progressWheel.setVisibility(View.GONE);
                loadingHolder.messageView.setVisibility(View.VISIBLE);
                // The message depends on allItems, not on the filtered list, so a filter that
                // hides everything still shows the caught-up text.
                loadingHolder.messageView.setText(allItems.size() > 0 ? LanguagesKeySet.getInstance().getApp_you_are_all_caught_up(activity.getString(R.string.broadcast_no_older_message)) : "It looks a little empty here! Check in a bit later :)");
                // Removes any click listener a previous bind of this holder may have set.
                loadingHolder.messageView.setOnClickListener(null);
            } else {
                loadingHolder.progressWheel.setVisibility(View.VISIBLE);
                loadingHolder.messageView.setVisibility(View.VISIBLE);
                loadingHolder.messageView.setText(LanguagesKeySet.getInstance().getApp_fetching_older_posts("Fetching older posts") + "...");
                /*
                 * Request older items when the loading row is bound.
                 */
                activity.handleLoadedBroadcasts(allItems, false, false);
            }
        } else {
            // Every non-footer position is below filteredItems.size(), because the footer takes
            // the one extra row.
            final Universal universal = (Universal) filteredItems.get(position);
            bindAssessmentItem((AssessmentViewHolder) holder, position, universal);
        }
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-int-range input, and for padded text such
     * as " 5".
     */
    public final int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sets the card from one item on every bind, since holders are recycled. The whole body sits
     * in one try: an exception partway leaves later views showing the previous item's values.
     */
    public final void bindAssessmentItem(final AssessmentViewHolder holder, final int position, final Universal universal) {
        try {
            holder.titleView.setText(universal.getTitle());
            if (holder.viewCountView != null) {
                holder.viewCountView.setText(universal.getViewCount());
            }

            String tagsStr = universal.getTagsData();
            int totalQuestionCount = 0;
            // tagsData is a JSON array of objects. Each QuestionLimit is summed, and missing or
            // null entries are skipped. Example: [{"QuestionLimit":5},{"QuestionLimit":10},{}]
            // gives 15. Malformed JSON, or an entry that is not an object, is logged, and the sum
            // keeps what it had so far.
            if (!TextUtils.isEmpty(tagsStr) && !"[]".equalsIgnoreCase(tagsStr)) {
                try {
                    JsonArray outerArray = JsonParser.parseString(tagsStr).getAsJsonArray();
                    // Iterate through each tag
                    for (JsonElement tagElement : outerArray) {
                        JsonObject tagObj = tagElement.getAsJsonObject();
                        // Add up the question limit of each tag
                        if (tagObj.has("QuestionLimit") && !tagObj.get("QuestionLimit").isJsonNull()) {
                            totalQuestionCount += tagObj.get("QuestionLimit").getAsInt();
                        }
                    }
                } catch (JsonSyntaxException | IllegalStateException e) {
                    Logger.logError(TAG, "Failed to parse tagsData JSON: " + tagsStr + e);
                }
            }

            // The timestamp must be numeric. Otherwise parseLong throws into the outer catch, and
            // the rest of the card is left unbound.
            holder.dateView.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));

            // Example: the server reports "5" and this user has read the item, so 4 other learners
            // remain.
            int totalAttempted = parseIntOrZero(universal.getTotalEmployeesAttempted());
            // Subtract self if I have already attempted/read it
            if (universal.getIsRead() && totalAttempted > 0) {
                totalAttempted--;
            }

            if (totalAttempted <= 0) {
                holder.learnersContainer.setVisibility(View.GONE);
            } else {
                // Show the learners container only if total attempted is more than 3
                if (totalAttempted > 3) {
                    holder.learnersContainer.setVisibility(View.VISIBLE);
                    holder.learnerCountView.setText(totalAttempted < 100 ? String.valueOf(totalAttempted) : "99+");
                } else {
                    holder.learnersContainer.setVisibility(View.GONE);
                }

                // Load profile images only if available
                if (!TextUtils.isEmpty(universal.getProfileImages())) {
                    try {
                        JsonArray imageArray = JsonParser.parseString(universal.getProfileImages()).getAsJsonArray();
                        // Only the first two URLs are used, and missing or null slots hide their
                        // image view. DiskCacheStrategy.NONE keeps Glide from writing these images
                        // to its disk cache.
                        RoundishImageView[] ivs = {holder.profileImageOne, holder.profileImageTwo};
                        for (int i = 0; i < 2; i++) {
                            if (imageArray.size() > i && !imageArray.get(i).isJsonNull()) {
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imageArray.get(i).getAsString())
                                        .placeholder(R.drawable.bitmap_circle)
                                        .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                                        .into(ivs[i]);
                                ivs[i].setVisibility(View.VISIBLE);
                            } else {
                                ivs[i].setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        holder.profileImageOne.setVisibility(View.GONE);
                        holder.profileImageTwo.setVisibility(View.GONE);
                        Logger.logException(TAG, e);
                    }
                }
                holder.learnersLabel.setText(R.string.learners);
            }

            // Manage space between rows based on expiry view visibility
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.cardView.getLayoutParams();
            if (TextUtils.isEmpty(universal.getContentExpiry()) || "0".equalsIgnoreCase(universal.getContentExpiry())) {
                holder.expiryView.setVisibility(View.GONE);
                params.topMargin = 0;
            } else {
                holder.expiryView.setVisibility(View.VISIBLE);
                holder.expiryView.setText(AppUtils.getExpiryText(Long.parseLong(universal.getContentExpiry())));
                params.topMargin = 32;
            }
            holder.cardView.setLayoutParams(params);

            // Read state picks the badge drawable, badge text and button text. The attempt-limit
            // check below can still override the button text.
            if (universal.getIsRead()) {
                holder.statusBadge.setBackgroundResource(R.drawable.bitmap_read);
                holder.statusBadge.setText(LanguagesKeySet.getInstance().getApp_completed(ApplicationLoader.getAppContext().getString(R.string.completed)));
                holder.actionButton.setText(LanguagesKeySet.getInstance().getApp_resume_assessment(ApplicationLoader.getAppContext().getString(R.string.resume_assessment)));
            } else {
                holder.statusBadge.setBackgroundResource(R.drawable.bitmap_unread);
                holder.statusBadge.setText(LanguagesKeySet.getInstance().getApp_incomplete(ApplicationLoader.getAppContext().getString(R.string.incomplete)));
                holder.actionButton.setText(LanguagesKeySet.getInstance().getApp_start_assessment(ApplicationLoader.getAppContext().getString(R.string.start_assessment)));
            }

            // The string is compared case-insensitively with "true". bindMandatoryDate may hide
            // the view again when the date is missing or past.
            if ("true".equalsIgnoreCase(universal.getIsMandatory())) {
                holder.mandatoryView.setVisibility(View.VISIBLE);
                bindMandatoryDate(holder.mandatoryView, universal.getMandatoryDate());
            } else {
                holder.mandatoryView.setVisibility(View.GONE);
            }

            CourseTotal courseTotal = AppUtils.buildCourseTotal(universal);

            holder.questionCountView.setText(String.valueOf(totalQuestionCount));
            // The time limit is numeric and formatted by AppUtils. Empty or "0" shows the locale's
            // infinity symbol.
            if (!TextUtils.isEmpty(universal.getTimeLimit()) && !"0".equalsIgnoreCase(universal.getTimeLimit())) {
                holder.timeLimitView.setText(AppUtils.formatDuration(Long.parseLong(universal.getTimeLimit())));
            } else {
                holder.timeLimitView.setText(DecimalFormatSymbols.getInstance().getInfinity());
            }
            // Empty values become "0" so the string comparisons below work. Non-numeric text is
            // kept as is and parses to 0.
            String attemptLimit = TextUtils.isEmpty(universal.getAttemptLimit()) ? "0" : universal.getAttemptLimit();
            String attempt = TextUtils.isEmpty(universal.getAttemptCount()) ? "0" : universal.getAttemptCount();

            int limitInt = parseIntOrZero(attemptLimit);
            String infinityStr = DecimalFormatSymbols.getInstance().getInfinity();

            // After any attempt the slot shows scored/total points; before the first, it repeats
            // the question count under a Questions label.
            if (parseIntOrZero(attempt) > 0) {
                holder.pointsView.setText(universal.getPointsScored() + "/" + universal.getPoints());
                holder.pointsLabel.setText(LanguagesKeySet.getInstance().getApp_course_points("Points"));
            } else {
                holder.pointsView.setText(String.valueOf(totalQuestionCount));
                holder.pointsLabel.setText(LanguagesKeySet.getInstance().getApp_question("Questions"));
            }
            // The plural label is used only when the limit is above 1; an unlimited (0) limit gets
            // the singular label.
            holder.attemptsLabel.setText(limitInt > 1 ? LanguagesKeySet.getInstance().getApp_question_bank_attempt("Attempts") : LanguagesKeySet.getInstance().getApp_question_bank_attempt("Attempt"));
            holder.timeLabel.setText(LanguagesKeySet.getInstance().getApp_time("Time"));
            holder.questionsLabel.setText(LanguagesKeySet.getInstance().getApp_question("Questions"));

            // Examples: attempt "2", limit "3" shows "2/3". Attempt "2", limit "0" shows "2/∞".
            // Attempt "0", limit "3" shows "3". Attempt "0", limit "0" shows "∞".
            if (!"0".equalsIgnoreCase(attempt)) {
                if (limitInt > 0) {
                    holder.attemptsView.setText(attempt + "/" + attemptLimit);
                } else {
                    holder.attemptsView.setText(attempt + "/" + infinityStr);
                }
            } else {
                holder.attemptsView.setText(limitInt <= 0 ? infinityStr : attemptLimit);
            }

            // With a non-zero limit, the button reads Completed when the attempt and limit strings
            // are equal, as with "3" and "3", and its icon is removed.
            if (parseIntOrZero(universal.getAttemptLimit()) != 0) {
                if (attempt.equalsIgnoreCase(attemptLimit)) {
                    holder.actionButton.setText(LanguagesKeySet.getInstance().getApp_completed("Completed"));
                    holder.actionButton.setIcon(null);
                }
            }
            AppUtils.boldAppCompatTextView(holder.attemptsView);
            AppUtils.boldAppCompatTextView(holder.questionCountView);
            AppUtils.boldAppCompatTextView(holder.timeLimitView);
            AppUtils.boldAppCompatTextView(holder.pointsView);

            // The three timer views share one visibility, driven by whether buildCourseTotal
            // produced a total timer.
            if (!TextUtils.isEmpty(courseTotal.getmTotalTimer())) {
                holder.timerHeader.setVisibility(View.VISIBLE);
                holder.timerRow.setVisibility(View.VISIBLE);
                holder.timerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.timerHeader.setVisibility(View.GONE);
                holder.timerRow.setVisibility(View.GONE);
                holder.timerLayout.setVisibility(View.GONE);
            }
            holder.hiddenLayout.setVisibility(View.GONE);
            // A new listener replaces the previous one on each bind and captures this bind's
            // position and item.
            holder.actionButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startQuiz(position, universal);
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * RecyclerView rejects data-change notifications while it computes layout, so this re-posts
     * itself every 250 ms until layout finishes. The Handler uses the calling thread's looper, so
     * it must be called on a looper thread.
     */
    public void notifyWhenIdle() {
        if (activity.broadcastList != null && activity.broadcastList.isComputingLayout()) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AssessmentV4Adapter.this.notifyWhenIdle();
                }
            };
            handler.postDelayed(runnable, 250);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets whether the footer row shows the end-of-list message instead of loading.
     */
    public void setEndOfList(boolean endReached) {
        endOfList = endReached;
    }

    public void launchQuizActivity(final int position, Intent intent, final Universal universal) {
        try {
            // Stored before this item's state changes, so the activity keeps the unread count from
            // before the launch.
            activity.previousCount = countUnread();
            boolean isNotificationModule = AppUtils.isNotificationModule(AppUtils.getModuleName(parseIntOrZero(universal.getModuleID())));
            String category = AppUtils.getCategoryFromModule(universal.getModuleID());

            ContentValues values = new ContentValues();

            if (!universal.getIsRead()) {
                // Only on the first open is the in-memory view count incremented, e.g. "7" becomes
                // "8", or "" becomes 1. The read and viewed columns are staged for the database at
                // the same time.
                int count = parseIntOrZero(universal.getViewCount()) + 1;
                universal.setViewCount(String.valueOf(count));
                values.put("_isread", String.valueOf(1));
                values.put("_viewcount", String.valueOf(count));

                values.put("_isviewed", String.valueOf(true));
            }
            
            // Rebinds the row so the new view count appears.
            notifyItemChanged(position);

            // The item is serialized after the view-count update, so the quiz screen receives that
            // value in its snapshot.
            intent.putExtra("category", category);
            intent.putExtra("moduleId", universal.getModuleID());
            intent.putExtra("id", universal.getBroadcastID());
            intent.putExtra("position", universal.getmArrayListQuestions().size() > 0 ? 0 : -1);
            intent.putExtra("universal_object", new Gson().toJson(universal));
            intent.putExtra("position", universal.getmArrayListCourses().size() > 0 ? 0 : -1);
            intent.putExtra("comingfrom", 1);
            intent.putExtra("AllAttemptData", universal.getAllAttemptedData());
            activity.startActivity(intent);
            ActivityUtils.applyTransition(activity);

            ApplicationLoader.getInstance().getAppComponent().setLastOpenedPosition(position);

            // The database write happens only for notification modules. For an already-read item,
            // values then hold just the module and broadcast ids.
            if (isNotificationModule) {
                values.put("_moduleid", universal.getModuleID());
                values.put("_broadcastid", universal.getBroadcastID());

                ContentDbManager.getInstance().upsertValues(activity, activity.getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Counts over allItems, so the current tag and unread filters do not affect the result.
     */
    public int countUnread() {
        int count = 0;
        for (Object obj : allItems) {
            Universal universal = (Universal) obj;
            if (!universal.getIsRead())
                count++;

        }

        return count;
    }

    /**
     * Inflates the shared alert layout and sets a fixed title. The dialog is not cancelable, so
     * only the OK button closes it. The window is sized to the screen width minus 200 px after
     * show().
     */
    public final void showLimitDialog(String message) {
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_all_alert_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            AppCompatTextView txtTitle = view.findViewById(R.id.tv_title);
            AppCompatTextView txtMessage = view.findViewById(R.id.tv_message);
            AppCompatButton btnOk = view.findViewById(R.id.btn_okay);

            txtTitle.setText("Limit Reached");
            if (txtMessage != null) {
                txtMessage.setText(message);
            }

            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().setLayout(AppUtils.getScreenWidth(activity) - 200, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_white_curve_10);

            dialog.setCancelable(false);

            btnOk.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            AppUtils.boldAppCompatTextView(txtTitle);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Uses the same layout and sizing as showLimitDialog, with fixed text. This version checks
     * that the window is not null before resizing it.
     */
    public final void showInternetRequiredDialog() {
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_all_alert_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            AppCompatTextView txtTitle = view.findViewById(R.id.tv_title);
            AppCompatTextView txtMessage = view.findViewById(R.id.tv_message);
            AppCompatButton btnOk = view.findViewById(R.id.btn_okay);

            txtTitle.setText("Internet Required");
            if (txtMessage != null) {
                txtMessage.setText("This quiz uses question randomization, which requires an active internet connection to load. Please connect to the internet to start this assessment.");
            }

            final AlertDialog dialog = builder.create();
            dialog.show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(AppUtils.getScreenWidth(activity) - 200, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_white_curve_10);
            }

            dialog.setCancelable(false);

            btnOk.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            AppUtils.boldAppCompatTextView(txtTitle);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }
}
