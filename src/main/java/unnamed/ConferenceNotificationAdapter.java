package unnamed;

import androidx.core.content.ContextCompat;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.ui.activity.event_conference.NewEventConferenceActivity;
import com.application.ui.activity.event_conference.NewEventDetailActivity;
import com.application.ui.view.MaterialRippleLayout;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

/**
 * Shows visibleItems followed by a single footer row. The footer shows either a loading wheel,
 * which also requests the next page, or an end-of-list message. items holds every loaded entry,
 * and visibleItems is derived from it by applyFilter.
 */
public class ConferenceNotificationAdapter extends RecyclerView.Adapter {
    public static final String logTag = "ph5";

    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_DEFAULT = 2;

    // Adapter data
    public final ArrayList<Universal> items = new ArrayList<>();
    /**
     * Rebuilt from items by applyFilter. Bound positions index straight into this list, so any
     * change to items or to the filters must go through applyFilter to keep them in step.
     */
    public final ArrayList<Universal> visibleItems = new ArrayList<>(); // Filtered subset
    /**
     * When true, the footer shows a closing message instead of the wheel, and binding it no longer
     * asks the activity for more data.
     */
    public boolean emptyState = false;
    public NewEventConferenceActivity activity;
    public LayoutInflater inflater = null;
    /**
     * Empty means no tag filtering. A comma-separated value matches any of its ids, ignoring case.
     */
    public String tagFilter = "";
    public boolean unreadOnly = false;

    public ConferenceNotificationAdapter(NewEventConferenceActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Adds the footer row only when there is at least one visible entry. For example, 5 visible
     * gives 6 rows, and 0 visible gives 0 rows with no footer.
     */
    private int countDisplayed() {
        int baseCount = visibleItems.size();
        return baseCount > 0 ? baseCount + 1 : baseCount;
    }

    /** The position of the last entry shown (the footer aside); -1 with none. */
    public int getLastPosition() {
        return visibleItems.size() - 1;
    }

    /**
     * Launches the detail screen for the given entry. The expiry state is queried
     * but does not block the launch.
     *
     * @param position  The index of the current item in the list
     * @param intent    The Intent object to pass to the next screen
     * @param strModule Name of the module this item belongs to
     * @param feed      Universal object representing the content
     */
    private void safeLaunch(int position, Intent intent, String strModule, Universal feed) {
        // Any exception from the launch is logged and swallowed, so a tap never propagates an
        // error to the click handler.
        try {
            feed.isContentExpired();
            launchDetail(position, intent, feed);
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Filters the current items based on selected tag.
     * If no tag is selected, returns all items.
     *
     * @return Filtered or full list of Universal items
     */
    public ArrayList filterByTag() {
        // Always returns a new list; items itself is not modified. If an exception occurs, the
        // entries collected so far are returned.
        ArrayList filteredItems = new ArrayList();

        try {
            // If no filter tag is set, return the complete list
            if (TextUtils.isEmpty(tagFilter)) {
                filteredItems.addAll(items);
                return filteredItems;
            }

            // Support multiple tag IDs separated by comma
            boolean isMultipleTag = tagFilter.contains(",");

            // Ids from the split are not trimmed. With "3,7" an item tagged "7" matches, but with
            // "3, 7" it does not.
            for (int i = 0; i < items.size(); i++) {
                if (!isMultipleTag) {
                    // Single tag filter
                    if (tagFilter.equalsIgnoreCase(items.get(i).getTagID())) {
                        filteredItems.add(items.get(i));
                    }
                } else {
                    // Multiple tag filter — split and compare
                    for (String tagId : tagFilter.split(",")) {
                        if (tagId.equalsIgnoreCase(items.get(i).getTagID())) {
                            filteredItems.add(items.get(i));
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(logTag, e);
        }

        return filteredItems;
    }

    /*
     * Get the number of elements
     * @return Number of items
     */
    @Override
    public int getItemCount() {
        return countDisplayed();
    }

    @Override
    public int getItemViewType(int position) {
        // Return footer view type for the last position
        final int lastPosition = countDisplayed() - 1;
        // The footer takes the last position; every earlier position maps to the same index in
        // visibleItems. With no rows, lastPosition is -1 and never matches.
        if (position == lastPosition) {
            return VIEW_TYPE_FOOTER;
        }
        return resolveViewType(position);
    }

    /**
     * Applies tag & read filters on all items and sorts them.
     * Also triggers a UI refresh.
     */
    public void applyFilter() {
        // The order is tag filter, then unread filter, then sort. visibleItems is cleared before
        // it is refilled, so entries dropped by either filter never linger.
        try {
            // Step 1: Filter by tag logic
            final ArrayList tagFiltered = filterByTag();

            // Step 2: Decide what is allowed by filter settings
            visibleItems.clear();
            // The read flag is checked only now. An entry marked read later stays visible until
            // the next applyFilter.
            if (unreadOnly) {
                for (int i = 0; i < tagFiltered.size(); i++) {
                    // Accept only unread content
                    if (!((Universal) tagFiltered.get(i)).getIsRead()) {
                        visibleItems.add(((Universal) tagFiltered.get(i)));
                    }
                }
            } else {
                visibleItems.addAll(tagFiltered);
            }

            // Step 3: Sort and refresh
            sortAndRefresh();

        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Determines the view type to use for a given position based on content type.
     */
    public int resolveViewType(int position) {
        // 13 and 49 both map to 33, which is the type onCreateViewHolder builds the conference
        // item layout for.
        final int type = AppUtils.getContentTypeId(visibleItems.get(position).getType());

        // Map specific types to custom layout variants
        if (type == 13) {
            return 33;
        } else if (type == 36) {
            return 28;
        } else if (type == 49) {
            return 33;
        }

        // Default item layout
        return VIEW_TYPE_DEFAULT;
    }

    /**
     * Updates visibility of optional UI components (stats, feedback, etc.)
     * based on module settings and whether the item is a targeted notification.
     */
    public final void updateStatsVisibility(final BaseViewHolder holder, final int pos, final Universal feed) {
        try {
            // Each view is null-checked because a holder may leave it unset. ItemViewHolder never
            // assigns extraView, so those calls do nothing for it.
            if (AppUtils.getCategoryFromModule(feed.getModuleID()).equalsIgnoreCase("TargetedNotification")
                    || feed.getHideStatsView()) {

                // Hide stats and extra views for targeted notifications or hidden stats
                if (holder.statsView != null) holder.statsView.setVisibility(View.GONE);
                if (holder.feedbackView != null) holder.feedbackView.setVisibility(View.GONE);
                if (holder.extraView != null) holder.extraView.setVisibility(View.GONE);

            } else {
                // Show stats and optionally feedback
                if (holder.statsView != null) holder.statsView.setVisibility(View.VISIBLE);
                // For the "feedback" type, feedbackView keeps whatever visibility it already had.
                if (holder.feedbackView != null && !feed.getType().equalsIgnoreCase("feedback")) {
                    holder.feedbackView.setVisibility(View.VISIBLE);
                }
                if (holder.extraView != null) holder.extraView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Handles user tap on an item.
     * Launches the corresponding detail screen and marks the item as read.
     *
     * @param position          Adapter item position
     * @param universalInstance The original Universal object associated with the item
     */
    public final void onItemClick(final int position, final Universal universalInstance, final View view) {
        final Universal uniConferenceNotification = universalInstance;
        safeLaunch(position, new Intent(activity, NewEventDetailActivity.class),
                "event_conference", uniConferenceNotification);
        // The read flag is set after the launch attempt, even if the launch threw. No refresh is
        // triggered here.
        uniConferenceNotification.setIsRead(true);
    }

    /**
     * Retries the scheduled refresh.
     */
    public final void refreshDelayed() {
        scheduleRefresh();
    }

    /**
     * Binds data to an item ViewHolder and configures UI elements accordingly.
     *
     * @param viewHolder The ViewHolder to bind
     * @param position   Index in the adapter
     * @param feed      Corresponding Universal object
     */
    public final void bindItem(final RecyclerView.ViewHolder viewHolder, final int position, final Universal feed) {
        try {
            // If any parse below fails (dates, seat counts, timestamp), the error is logged and
            // the remaining steps of this bind are skipped.
            final Universal uniConferenceNotification = feed;
            final ConferenceNotificationAdapter.ItemViewHolder itemViewHolder = (ConferenceNotificationAdapter.ItemViewHolder) viewHolder;

            // Set title and bold style
            itemViewHolder.titleText.setText(uniConferenceNotification.getTitle());
            AppUtils.boldAppCompatTextView(itemViewHolder.titleText);

            // Set view count
            itemViewHolder.statsView.setText(uniConferenceNotification.getViewCount());

            // Apply read/unread visual state
            if (uniConferenceNotification.getIsRead()) {
                itemViewHolder.rippleLayout.setBackgroundResource(R.drawable.checkbox_draw);
                itemViewHolder.bottomDivider.setBackgroundColor(Color.parseColor("#E8E8E8"));
            } else {
                itemViewHolder.rippleLayout.setBackgroundResource(R.drawable.membrane_effect);
                itemViewHolder.bottomDivider.setBackgroundColor(Color.parseColor("#C1C1C1"));
            }

            // --- Event duration calculation ---
            long diffDays = 0, diffHours = 0, diffMinutes = 0;
            String durationText = "";
            LocalDateTime startLocalDateTime = null, endLocalDateTime = null;

            // Parse event start/end if supported by Android version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocalDate startDate = LocalDate.parse(uniConferenceNotification.getStartDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LocalTime startTime = LocalTime.parse(uniConferenceNotification.getStartTime(), DateTimeFormatter.ofPattern("HH:mm:ss"));
                LocalDate endDate = LocalDate.parse(uniConferenceNotification.getEndDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LocalTime endTime = LocalTime.parse(uniConferenceNotification.getEndTime(), DateTimeFormatter.ofPattern("HH:mm:ss"));

                startLocalDateTime = LocalDateTime.of(startDate, startTime);
                endLocalDateTime = LocalDateTime.of(endDate, endTime);
            }

            // Calculate duration diff
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // These are totals, not remainders, so only the largest non-zero unit is shown.
                // For example, 27h30m gives "1 Day", 2h30m gives "2 Hours", and 45m gives "45
                // Mins". An end at or before the start leaves the text empty.
                Duration duration = Duration.between(startLocalDateTime, endLocalDateTime);
                diffDays = duration.toDays();
                diffHours = duration.toHours();
                diffMinutes = duration.toMinutes();
            }

            // Generate readable duration string
            if (diffDays > 0) {
                durationText = diffDays > 1
                        ? diffDays + " " + LanguagesKeySet.getInstance().getApp_days("Days")
                        : diffDays + " " + LanguagesKeySet.getInstance().getApp_days("Day");
            } else if (diffHours > 0) {
                durationText = diffHours > 1
                        ? diffHours + " " + LanguagesKeySet.getInstance().getApp_hours("Hours")
                        : diffHours + " " + LanguagesKeySet.getInstance().getApp_hour("Hour");
            } else if (diffMinutes > 0) {
                durationText = diffMinutes > 1
                        ? diffMinutes + " " + LanguagesKeySet.getInstance().getApp_mins("Mins")
                        : diffMinutes + " " + LanguagesKeySet.getInstance().getApp_mins("Min");
            }

            itemViewHolder.durationText.setText(durationText);
            // The timestamp must be a numeric string; otherwise parseLong throws.
            itemViewHolder.timestampText.setText(AppUtils.formatRelativeTime(Long.parseLong(uniConferenceNotification.getUnixTimestamp())));

            // Set conference/non-conference layout visibility
            if (uniConferenceNotification.getIsConference().equalsIgnoreCase("true")) {
                itemViewHolder.nonConferenceLayout.setVisibility(View.GONE);
                itemViewHolder.conferenceLayout.setVisibility(View.VISIBLE);

                // User not registered for conference
                if (!uniConferenceNotification.getIsGoing().equalsIgnoreCase("1") &&
                        !uniConferenceNotification.getIsGoing().equalsIgnoreCase("true")) {

                    itemViewHolder.seatsIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back_icon));
                    itemViewHolder.seatsIcon.setVisibility(View.VISIBLE);

                    // Calculate seat availability
                    int totalSeats = Integer.parseInt(uniConferenceNotification.getLimitedSeats());
                    int totalGoing = Integer.parseInt(uniConferenceNotification.getTotalGoing());
                    int seatsLeft = totalSeats - totalGoing;

                    if (totalSeats == 0 || seatsLeft > 0) {
                        String seatText = totalSeats == 0
                                ? LanguagesKeySet.getInstance().getApp_seats_available("Seats are available")
                                : (seatsLeft + " " + LanguagesKeySet.getInstance().getApp_seats_available("Seats available"));
                        itemViewHolder.seatsText.setText(seatText);
                    } else {
                        // No seats left case
                        if (totalSeats == totalGoing) {
                            itemViewHolder.seatsText.setText(LanguagesKeySet.getInstance().getApp_no_seats_available("No seats available"));
                        } else {
                            itemViewHolder.seatsIcon.setVisibility(View.GONE);
                            itemViewHolder.seatsText.setText("");
                        }
                    }
                } else {
                    // User registered for conference
                    itemViewHolder.seatsIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_ateendees_icon));
                    itemViewHolder.seatsText.setText(LanguagesKeySet.getInstance().getApp_registered("Registered"));
                }
            } else {
                // Not a conference, show non-conference layout
                itemViewHolder.nonConferenceLayout.setVisibility(View.VISIBLE);
                itemViewHolder.conferenceLayout.setVisibility(View.GONE);
            }

            // --- Set going status text and icon ---
            if (uniConferenceNotification.getIsGoing().equalsIgnoreCase("0") ||
                    uniConferenceNotification.getIsGoing().equalsIgnoreCase("false")) {
                itemViewHolder.statusIcon.setVisibility(View.VISIBLE);
                itemViewHolder.statusText.setText(LanguagesKeySet.getInstance().getApp_declined(ApplicationLoader.getInstance().getResources().getString(R.string.declined)));
                itemViewHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_clear_icon));
            } else if (uniConferenceNotification.getIsGoing().equalsIgnoreCase("1") ||
                    uniConferenceNotification.getIsGoing().equalsIgnoreCase("true")) {
                itemViewHolder.statusIcon.setVisibility(View.VISIBLE);
                itemViewHolder.statusText.setText(LanguagesKeySet.getInstance().getApp_accepted(ApplicationLoader.getInstance().getResources().getString(R.string.accept)));
                itemViewHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_check_icon));
            } else if (uniConferenceNotification.getIsGoing().equalsIgnoreCase("2")) {
                // Status "2"
                itemViewHolder.statusIcon.setVisibility(View.GONE);
                itemViewHolder.statusText.setText(activity.getResources().getString(R.string.hide));
                itemViewHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(
                        activity, R.drawable.event_eye_open));
            } else {
                // No status
                itemViewHolder.statusIcon.setVisibility(View.GONE);
                itemViewHolder.statusText.setText("");
                itemViewHolder.statusIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                        R.drawable.event_eye_open));
            }

            // Update visibility of optional stat/feedback/extra views
            updateStatsVisibility(itemViewHolder, position, uniConferenceNotification);

            // Set click listener on item
            itemViewHolder.rippleLayout.setOnClickListener(view -> onItemClick(position, uniConferenceNotification, view));

        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Binds data to view from adapter
     *
     * @param viewHolder View holder reference
     * @param position   Element position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // While emptyState is false, every bind of the footer, meaning each time it scrolls into
        // view, asks the activity for another page using the full items list rather than the
        // filtered one.
        if (viewHolder instanceof ConferenceNotificationAdapter.FooterViewHolder) {
            if (this.emptyState) {
                final ConferenceNotificationAdapter.FooterViewHolder footerViewHolder = (ConferenceNotificationAdapter.FooterViewHolder) viewHolder;
                footerViewHolder.progressWheel.setVisibility(View.GONE);
                // If entries are loaded but perhaps all filtered out, the "caught up" text is
                // shown. The empty message appears only when nothing at all is loaded.
                footerViewHolder.messageText.setText(!this.items.isEmpty() ? LanguagesKeySet.getInstance().getApp_you_are_all_caught_up(ApplicationLoader.getInstance().getResources().getString(R.string.you_are_all_caught_up)) : "It looks a little empty here! Check in a bit later :)");
                footerViewHolder.messageText.setOnClickListener(null);
            } else {
                final ConferenceNotificationAdapter.FooterViewHolder footerViewHolder = (ConferenceNotificationAdapter.FooterViewHolder) viewHolder;
                footerViewHolder.progressWheel.setVisibility(View.VISIBLE);
                footerViewHolder.messageText.setText(LanguagesKeySet.getInstance().getApp_fetching_older_posts(ApplicationLoader.getInstance().getResources().getString(R.string.fetching_older_posts)));
                this.activity.loadPreviousPage(items, true, false);
            }
        } else if (viewHolder instanceof ConferenceNotificationAdapter.ItemViewHolder) {
            // Item positions are always below visibleItems.size(), because the footer holds the
            // last slot.
            bindItem(viewHolder, position, this.visibleItems.get(position));
        }
    }

    /**
     * Called when a row view needs to be created
     *
     * @param viewGroup View group
     * @param viewType  View type id
     * @return View holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        try {
            // Only the footer and type 33 produce a holder. Any failure is logged and then
            // rethrown wrapped, because RecyclerView does not accept a null holder.
            if (viewType == VIEW_TYPE_FOOTER) {
                return new FooterViewHolder(this.inflater.inflate(R.layout.broadcast_list_footer, viewGroup, false));
            } else if (viewType == 33) {
                return new ItemViewHolder(this.inflater.inflate(R.layout.item_conference_notification, viewGroup, false));
            } else {
                throw new IllegalArgumentException("Invalid view type: " + viewType);
            }
        } catch (Exception e) {
            Logger.error(logTag, e);
            throw new RuntimeException("Error creating view holder", e);
        }
    }

    /**
     * Scheduled a refresh when it is not scrolling
     */
    public void scheduleRefresh() {
        // While isComputingLayout() returns true, the check repeats every 1000 ms through refreshDelayed; once it
        // returns false, the whole list is rebound. new Handler() uses the calling thread's
        // Looper, so this must run on a Looper thread.
        if (this.activity.broadcastRecycler.isComputingLayout()) {
            new Handler().postDelayed(this::refreshDelayed, 1000);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Set the loading status
     *
     * @param status Loading status
     */
    public void setEmptyState(final boolean status) {
        this.emptyState = status;
    }

    /**
     * Common code to launch a sub activity
     *
     * @param position  Item position
     * @param intent    The intent to launch
     * @param feed      Universal feed object
     */
    public void launchDetail(final int position, final Intent intent, final Universal feed) {
        try {
            // Captured before this entry is marked read below, so a previously unread entry is
            // still counted.
            this.activity.previousCount = countUnread();
            final boolean isNotification = AppUtils.isNotificationModule(AppUtils.getModuleName(Integer.parseInt(feed.getModuleID())));

            final String page = AppUtils.getCategoryFromModule(feed.getModuleID());
            final ContentValues contentValues = new ContentValues();

            // Applies only on the first view. viewCount must be an integer string, for example "7"
            // becomes "8" both on the object and in the stored values.
            if (!feed.getIsViewed()) {
                final String rawCount = feed.getViewCount();
                feed.setViewCount(String.valueOf(Integer.parseInt(rawCount) + 1));
                feed.setIsViewed(true);
                feed.setIsRead(true);
                contentValues.put("_viewcount", String.valueOf(Integer.parseInt(rawCount) + 1));
                contentValues.put("_isviewed", String.valueOf(true));
            }

            intent.putExtra("category", page);
            intent.putExtra("universal_object", feed);
            intent.putExtra("moduleId", feed.getModuleID());
            intent.putExtra("id", feed.getBroadcastID());
            // The value is 0 when questions exist and -1 otherwise. For type 33 it is overwritten
            // using the courses list instead.
            intent.putExtra("position", feed.getmArrayListQuestions().size() > 0 ? 0 : -1);

            final int type = AppUtils.getContentTypeId(feed.getType());
            if (type == 33) {
                intent.putExtra("position", feed.getmArrayListCourses().size() > 0 ? 0 : -1);
            }

            if (type == 45) {
                // The read state is added to the stored values only for type 45.
                contentValues.put("_isread", String.valueOf(true));
            }

            intent.putExtra("comingfrom", 1);
            this.activity.startActivity(intent);
            ActivityUtils.applyTransition(this.activity);

            ApplicationLoader.getInstance().getPreferences().setLastOpenedPosition(position);

            // Values are written only for notification modules. For other modules the view-count
            // change stays on the in-memory object.
            if (isNotification) {
                contentValues.put("_moduleid", feed.getModuleID());
                contentValues.put("_broadcastid", feed.getBroadcastID());
                ContentDbManager.getInstance().upsertValues(activity, activity.getContentResolver(), BroadcastContract.CONTENT_URI, contentValues, false, "", null);
            }
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Set the filter type
     *
     * @param filterUnviewed  Is to filter the content
     * @param feedTagCategory Tag category
     */
    public void setFilter(final boolean filterUnviewed, final String feedTagCategory) {
        // Both filters are replaced together and reapplied immediately, which also schedules a
        // refresh.
        this.unreadOnly = filterUnviewed;
        this.tagFilter = feedTagCategory;
        Logger.debug(logTag, "isToFilterUnread : " + unreadOnly);
        Logger.debug(logTag, "strFilterTagId : " + tagFilter);
        this.applyFilter();
    }

    /**
     * Sort the results and refresh
     */
    public void sortAndRefresh() {
        // Sorts newest first. Timestamps compare as strings, so the numeric order holds when they
        // all have the same number of digits.
        this.visibleItems.sort((first, second) -> -1 * first.getUnixTimestamp().compareTo(second.getUnixTimestamp()));
        if (this.visibleItems != null) {
            this.activity.updateEmptyView(this.visibleItems.size());
        }
        this.scheduleRefresh();
    }

    /**
     * Get the number of unread elements
     *
     * @return Number of unread items
     */
    public int countUnread() {
        // Counts over all loaded entries, ignoring the tag and unread filters.
        int ctr = 0;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).getIsRead()) {
                ctr = ctr + 1;
            }
        }
        return ctr;
    }

    /**
     * Add/Replace elements from a list
     */
    public void addItems(ArrayList list, final boolean clear) {
        // clear=true replaces the list instead of appending, and a null list counts as empty.
        // Entries already present (by equals) or with an empty type are skipped. applyFilter runs
        // even when nothing was added.
        if (clear) {
            this.items.clear();
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                //--Check the existence
                if (!this.items.contains(list.get(i)) && !TextUtils.isEmpty(((Universal) list.get(i)).getType())) {
                    this.items.add((Universal) list.get(i));
                }
            }
        }

        this.applyFilter();
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView messageText;
        public ProgressWheel progressWheel;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.messageText = itemView.findViewById(R.id.text_footer_message);
            this.progressWheel = itemView.findViewById(R.id.progress_wheel);
            AppUtils.boldAppCompatTextView(this.messageText);
        }
    }

    /**
     * ViewHolder class to represent an item row in the RecyclerView.
     * Holds references to UI elements for each list item.
     */
    public static class ItemViewHolder extends BaseViewHolder {
        public AppCompatTextView titleText;
        public AppCompatTextView subtitleText;
        public AppCompatTextView labelText;
        public AppCompatTextView detailText;
        public AppCompatTextView seatsText;
        public AppCompatTextView durationText;
        public AppCompatTextView timestampText;
        public AppCompatTextView statusText;
        public ImageView iconView;
        public ImageView statusIcon;
        public ImageView seatsIcon;
        public MaterialRippleLayout rippleLayout;
        public ConstraintLayout contentLayout;
        public ConstraintLayout nonConferenceLayout;
        public ConstraintLayout conferenceLayout;
        public View divider;
        public View separator;
        public View bottomDivider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
            subtitleText = itemView.findViewById(R.id.item_author_name);
            statsView = itemView.findViewById(R.id.text_statsview);
            feedbackView = itemView.findViewById(R.id.text_statsview_feedback);
            labelText = itemView.findViewById(R.id.item_overflow_menu);
            detailText = itemView.findViewById(R.id.item_content_text);
            statusText = itemView.findViewById(R.id.item_status_text);
            iconView = itemView.findViewById(R.id.item_content_image_view);
            statusIcon = itemView.findViewById(R.id.status_icon);
            rippleLayout = itemView.findViewById(R.id.material_ripple_layout);
            contentLayout = itemView.findViewById(R.id.broadcast_item);
            divider = itemView.findViewById(R.id.item_starred_icon_container);
            separator = itemView.findViewById(R.id.item_separator_second_row);
            nonConferenceLayout = itemView.findViewById(R.id.non_conference_layout);
            conferenceLayout = itemView.findViewById(R.id.conference_layout);
            seatsText = itemView.findViewById(R.id.conference_seats_text);
            durationText = itemView.findViewById(R.id.text_duration);
            timestampText = itemView.findViewById(R.id.item_timestamp);
            seatsIcon = itemView.findViewById(R.id.conference_seats_image);
            bottomDivider = itemView.findViewById(R.id.bottomDivider);
        }
    }

    /**
     * Base ViewHolder holding the optional stats, feedback and extra views.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView statsView;
        public AppCompatTextView feedbackView;
        public AppCompatTextView extraView;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
