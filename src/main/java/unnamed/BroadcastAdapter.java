/*
 * Turns a list of feed items (Universal objects) into RecyclerView rows, with one holder class and
 * one bind method per kind of content, and sends taps to the matching detail screen. Data enters
 * through setItems, which merges it into allItems. applyFilter then builds visibleItems by tag and
 * unread state, and sortAndRefresh orders it by timestamp and notifies the list, waiting while a
 * layout pass runs. getItemViewType maps each item's content type to a row type,
 * onCreateViewHolder inflates the row and onBindViewHolder hands it to the bind method. A trailing
 * footer row either asks the host screen for the next page or shows an end message. Each
 * constructor stores one of two host screens, every host callback goes to whichever is set, and
 * taps pass through openBroadcast's expiry and prerequisite checks before markReadAndOpen starts
 * the screen.
 */
package unnamed;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import com.application.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.CourseTotal;
import com.application.beans.DependentBroadcastID;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.DortevexComment;
import com.application.beans.Universal;
import com.application.ui.activity.AwardDetailActivityTest;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.BroadcastRecyclerActivity;
import com.application.ui.activity.BroadcastRecyclerActivityTest;
import com.application.ui.activity.CourseActivity;
import com.application.ui.activity.CustomTodoApprovalDetailActivity;
import com.application.ui.activity.CustomTodoDetailActivity;
import com.application.ui.activity.RTCLiveStreamingActivity;
import com.application.ui.activity.RecruitmentDetailActivity;
import com.application.ui.activity.TodoDetailActivity;
import com.application.ui.mvvm.onboarding.NewYouTubeLiveStreamActivity;
import com.application.ui.activity.customleaderboard.CustomLeaderboardActivityTest;
import com.application.ui.activity.event_conference.NewEventDetailActivity;
import com.application.ui.kotlin.activity.assessment.NewAssessmentQuizActivity;
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI;
import com.application.ui.newuiannouncement.AudioDetailActivityTest;
import com.application.ui.newuiannouncement.DocDetailActivityTest;
import com.application.ui.newuiannouncement.ImageDetailActivityTest;
import com.application.ui.newuiannouncement.PdfDetailActivityTest;
import com.application.ui.newuiannouncement.PptDetailActivityTest;
import com.application.ui.newuiannouncement.TextDetailActivityTest;
import com.application.ui.newuiannouncement.VideoDetailActivityTest;
import com.application.ui.newuiannouncement.XlsDetailActivityTest;
import com.application.ui.pagerui.RoundishImageView;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;
import com.application.utils.shadow.ShadowView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

/**
 * Besides adapting rows, it answers FlexibleDividerDecoration's per-position question about
 * dividers through shouldHideDivider. Row positions always index visibleItems, and the one extra
 * position at the end is the footer.
 */
public class BroadcastAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider {

    /**
     * Log tag for most Logger calls here; getTag returns it. A few bind paths log under their own
     * tags instead.
     */
    public static final String TAG = "d10";
    /**
     * Empty means no tag filtering. Otherwise it holds one tag id, or several ids joined by
     * commas, and getTagFilteredItems matches them against each item's getTagID ignoring case. It
     * changes only through setFilter, which reapplies the filter at once.
     */
    public String tagFilter = "";
    /**
     * When true, applyFilter keeps only items whose getIsRead is false. Marking an item read later
     * does not remove it from visibleItems until applyFilter runs again.
     */
    public boolean isToFilterUnread = false;
    /**
     * Read only when the footer is bound. If true, the footer shows an end message. If false, it
     * shows a loading wheel and asks the host for another page each time it is bound.
     */
    public boolean caughtUp = false;
    /**
     * Every item setItems has accepted, in arrival order, with no equal duplicates and no item
     * whose type is empty. countUnread and addRecentComment work on this list; rows are never
     * drawn from it directly.
     */
    public ArrayList allItems = new ArrayList();
    /**
     * The filtered and sorted items the rows show; adapter positions index into it. It holds the
     * same objects as allItems, so a flag changed through one list is seen through the other.
     */
    public ArrayList visibleItems = new ArrayList();
    /**
     * Made from the host screen in the constructor; onCreateViewHolder inflates every row layout
     * with it.
     */
    public LayoutInflater inflater = null;
    /** The screen the list is on: the feed of the new look (newFeed) or the older one (feed). */
    public BaseFontActivity activity;
    /**
     * Set only by the constructor that takes BroadcastRecyclerActivityTest. Every host callback
     * tests it first and falls back to feed when it is null.
     */
    public BroadcastRecyclerActivityTest newFeed;
    /**
     * Set only by the constructor that takes BroadcastRecyclerActivity. It is used wherever
     * newFeed is null.
     */
    public BroadcastRecyclerActivity feed;

    /**
     * For the newer feed screen: the same object fills both activity and newFeed, and feed stays
     * null.
     */
    public BroadcastAdapter(BroadcastRecyclerActivityTest activity) {
        this.activity = activity;
        this.newFeed = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * For the older feed screen: the same object fills both activity and feed, and newFeed stays
     * null.
     */
    public BroadcastAdapter(BroadcastRecyclerActivity activity) {
        this.activity = activity;
        this.feed = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Returns the newer host. For an adapter built with the older screen this is null.
     */
    public static BroadcastRecyclerActivityTest getActivity(BroadcastAdapter adapter) {
        return adapter.newFeed;
    }

    /**
     * Static entry to the private openBroadcast. Every row tap listener calls it with the row's
     * position, an intent already aimed at the detail screen, and the item.
     */
    public static void openDetail(BroadcastAdapter adapter, int position, Intent intent, String name, Universal universal) {
        adapter.openBroadcast(position, intent, name, universal);
    }

    /**
     * Static entry to the private showLimitDialog, used by the feedback and assessment tap
     * listeners when the attempt limit is reached.
     */
    public static void showLimitMessage(BroadcastAdapter adapter, String message) {
        adapter.showLimitDialog(message);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * setNoMoreData forwards here. The new value only shows once the footer is bound again, for
     * example by the next refresh.
     */
    public void setCaughtUp(boolean caughtUp) {
        this.caughtUp = caughtUp;
    }

    /**
     * RecyclerView rejects notifyDataSetChanged while it is computing a layout. This method checks
     * for that and, if a layout pass is running, posts itself again one second later, repeating
     * until the list is free. The Handler is made with no arguments, so it posts to the calling
     * thread's Looper.
     */
    public void refreshWhenReady() {
        // Reads the RecyclerView of whichever host screen this adapter was built with.
        if ((newFeed != null ? newFeed.recyclerView : feed.recyclerView).isComputingLayout()) {
            // Try again later while the list cannot be updated yet
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs from the posted Runnable, not from inside the earlier call, so the
                    // stack does not grow however many retries are needed.
                    refreshWhenReady();
                }
            }, 1000L);
            return;
        }
        // A full refresh rebinds every visible row. If the footer is on screen, it is bound again
        // and, when caughtUp is false, asks for another page.
        notifyDataSetChanged();
    }

    /**
     * No row hides its divider.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        return false;
    }

    /**
     * The type numbers come from getItemViewType: 1 is the footer and 10 to 32 are content rows.
     * For example, content type id 4 resolves to 15 and gets a PdfHolder over row_broadcast_pdf.
     * Inflating with the parent and false gives the row its layout params without attaching it;
     * RecyclerView attaches it later.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup owner, int type) {
        RecyclerView.ViewHolder holder = null;
        if (type == 1) {
            holder = new FooterHolder(inflater.inflate(R.layout.row_broadcast_footer, owner, false));
        } else if (type == 20) {
            holder = new AwardHolder(inflater.inflate(R.layout.row_broadcast_award, owner, false));
        } else if (type == 21) {
            holder = new TodoHolder(inflater.inflate(R.layout.row_broadcast_todo, owner, false));
        } else if (type == 22) {
            holder = new CustomTodoHolder(inflater.inflate(R.layout.row_broadcast_custom_todo, owner, false));
        } else if (type == 23) {
            holder = new CustomTodoApprovalHolder(inflater.inflate(R.layout.row_broadcast_custom_todo_approval, owner, false));
        } else if (type == 10) {
            holder = new TextHolder(inflater.inflate(R.layout.row_broadcast_text, owner, false));
        } else if (type == 12) {
            holder = new ImageHolder(inflater.inflate(R.layout.row_broadcast_image, owner, false));
        } else if (type == 14) {
            holder = new AudioHolder(inflater.inflate(R.layout.row_broadcast_audio, owner, false));
        } else if (type == 13) {
            holder = new VideoHolder(inflater.inflate(R.layout.row_broadcast_video, owner, false));
        } else if (type == 15) {
            holder = new PdfHolder(inflater.inflate(R.layout.row_broadcast_pdf, owner, false));
        } else if (type == 16) {
            holder = new DocHolder(inflater.inflate(R.layout.row_broadcast_doc, owner, false));
        } else if (type == 17) {
            holder = new PptHolder(inflater.inflate(R.layout.row_broadcast_ppt, owner, false));
        } else if (type == 18) {
            holder = new XlsHolder(inflater.inflate(R.layout.row_broadcast_xls, owner, false));
        } else if (type == 19) {
            holder = new YouTubeHolder(inflater.inflate(R.layout.row_broadcast_youtube, owner, false));
        } else if (type == 24) {
            holder = new FeedbackHolder(inflater.inflate(R.layout.row_broadcast_feedback, owner, false));
        } else if (type == 25) {
            holder = new CourseHolder(inflater.inflate(R.layout.row_broadcast_course, owner, false));
        } else if (type == 26) {
            holder = new AssessmentHolder(inflater.inflate(R.layout.row_broadcast_assessment, owner, false));
        } else if (type == 27) {
            holder = new EventInviteHolder(inflater.inflate(R.layout.row_broadcast_event_invite, owner, false));
        } else if (type == 28) {
            holder = new EventHolder(inflater.inflate(R.layout.row_broadcast_event, owner, false));
        } else if (type == 29) {
            holder = new RecruitmentHolder(inflater.inflate(R.layout.row_broadcast_recruitment, owner, false));
        } else if (type == 30) {
            holder = new ContestHolder(inflater.inflate(R.layout.row_broadcast_contest, owner, false));
        } else if (type == 31) {
            holder = new LeaderboardHolder(inflater.inflate(R.layout.row_broadcast_leaderboard, owner, false));
        } else if (type == 32) {
            holder = new LiveStreamHolder(inflater.inflate(R.layout.row_broadcast_live_stream, owner, false));
        }
        return holder;
    }

    /**
     * Chooses the bind method by the holder's class, not by position, so the holder made in
     * onCreateViewHolder decides how the row is filled. Each bind method has its own try/catch, so
     * a failing row logs the error and stays partly bound while the other rows still bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TodoHolder) {
            bindTodoItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof CustomTodoHolder) {
            bindCustomTodoItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof CustomTodoApprovalHolder) {
            bindCustomApprovalItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof AwardHolder) {
            bindAwardItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof TextHolder) {
            bindTextItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof ImageHolder) {
            bindImageItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof AudioHolder) {
            bindAudioItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof VideoHolder) {
            bindVideoItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof PdfHolder) {
            bindPdfItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof DocHolder) {
            bindDocItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof PptHolder) {
            bindPptItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof XlsHolder) {
            bindXlsItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof YouTubeHolder) {
            bindYouTubeItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof FeedbackHolder) {
            bindFeedbackItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof CourseHolder) {
            bindCourseItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof AssessmentHolder) {
            bindAssessmentItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof EventInviteHolder) {
            bindEventInviteItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof RecruitmentHolder) {
            bindRecruitmentItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof EventHolder) {
            bindEventItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof ContestHolder) {
            bindContestItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof LeaderboardHolder) {
            bindLeaderboardItem(holder, position, (Universal) visibleItems.get(position));
        } else if (holder instanceof FooterHolder) {
            // The footer branch never reads visibleItems, since the footer's position is one past
            // its last index.
            if (caughtUp) {
                FooterHolder footer = (FooterHolder) holder;
                footer.loadingWheel.setVisibility(View.GONE);
                footer.emptyText.setVisibility(View.VISIBLE);
                // The end text depends on whether allItems holds anything, not on what the filters
                // left visible.
                footer.emptyText.setText(allItems.size() > 0
                        ? LanguagesKeySet.getInstance().getApp_you_are_all_caught_up(activity.getString(R.string.app_you_are_all_caught_up))
                        : "It looks a little empty here! Check in a bit later :)");
                // Removes any click listener the end text may carry, so the end message cannot be
                // tapped.
                footer.emptyText.setOnClickListener(null);
            } else {
                FooterHolder footer = (FooterHolder) holder;
                footer.loadingWheel.setVisibility(View.VISIBLE);
                // Shows the localised "fetching older posts" label, underlined through an HTML u
                // tag, next to the spinning wheel.
                footer.emptyText.setText(Html.fromHtml("<u>" + LanguagesKeySet.getInstance().getApp_fetching_older_posts("Fetching older posts") + "...</u>"));
                // Binding the footer is the paging trigger: each bind while caughtUp is false asks
                // the host for more and passes the whole allItems list. A refresh that rebinds the
                // footer therefore sends another request.
                if (newFeed != null) newFeed.loadNextPage(allItems, true, false);
                else feed.loadMoreBroadcasts(allItems, true, false);
            }
        } else if (holder instanceof LiveStreamHolder) {
            bindLiveStreamItem(holder, position, (Universal) visibleItems.get(position));
        }
    }

    /**
     * Row for to-do items (view type 21). Besides the shared count fields it holds the title,
     * by-line, approval label with icon, and the task count.
     */
    public class TodoHolder extends BroadcastBaseHolder {
        public FrameLayout avatarContainer;
        public View readIndicator;
        public View highlightView;
        public ImageView readIcon;
        public ImageView progressIcon;
        public ImageView approvalIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView approvalText;
        public AppCompatTextView byText;
        public AppCompatTextView taskCountText;

        public TodoHolder(View v) {
            super(v);
            avatarContainer = v.findViewById(R.id.feed_todo_avatar_container);
            readIndicator = v.findViewById(R.id.feed_row_read_indicator);
            highlightView = v.findViewById(R.id.feed_row_highlight_view);
            readIcon = v.findViewById(R.id.feed_row_read_icon);
            progressIcon = v.findViewById(R.id.feed_todo_progress_icon);
            approvalIcon = v.findViewById(R.id.feed_row_approval_icon);
            titleText = v.findViewById(R.id.feed_row_title_text);
            approvalText = v.findViewById(R.id.feed_todo_approval_text);
            byText = v.findViewById(R.id.feed_todo_by_text);
            viewCountText = v.findViewById(R.id.feed_row_view_count_text);
            likeCountText = v.findViewById(R.id.feed_row_like_count_text);
            taskCountText = v.findViewById(R.id.feed_todo_task_count_text);
            // Starts invisible; bindTodoItem passes this view to ThumbnailHelper.applyFullStyle
            // with the item's read state.
            readIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public class CustomTodoHolder extends BroadcastBaseHolder {
        public FrameLayout thumbContainer;
        public View readIndicator;
        public View highlightView;
        public ImageView readIcon;
        public ImageView hiddenIcon;
        public ImageView approvalIcon;
        public ImageView deadlineIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView statusText;
        public AppCompatTextView byText;
        public AppCompatTextView deadlineText;

        public CustomTodoHolder(View v) {
            super(v);
            thumbContainer = v.findViewById(R.id.feed_todo_avatar_container);
            readIndicator = v.findViewById(R.id.feed_row_read_indicator);
            highlightView = v.findViewById(R.id.feed_row_highlight_view);
            readIcon = v.findViewById(R.id.feed_row_read_icon);
            hiddenIcon = v.findViewById(R.id.feed_todo_progress_icon);
            approvalIcon = v.findViewById(R.id.feed_row_approval_icon);
            deadlineIcon = v.findViewById(R.id.feed_custom_todo_deadline_icon);
            titleText = v.findViewById(R.id.feed_row_title_text);
            statusText = v.findViewById(R.id.feed_todo_approval_text);
            byText = v.findViewById(R.id.feed_todo_by_text);
            viewCountText = v.findViewById(R.id.feed_row_view_count_text);
            likeCountText = v.findViewById(R.id.feed_row_like_count_text);
            deadlineText = v.findViewById(R.id.feed_custom_todo_deadline_text);
            readIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Row for custom to-do approvals (view type 23). The view ids match CustomTodoHolder, but the
     * by-line field is named submittedByText because bindCustomApprovalItem writes the submitter
     * into it.
     */
    public class CustomTodoApprovalHolder extends BroadcastBaseHolder {
        public FrameLayout thumbContainer;
        public View readIndicator;
        public View highlightView;
        public ImageView readIcon;
        public ImageView hiddenIcon;
        public ImageView approvalIcon;
        public ImageView deadlineIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView statusText;
        public AppCompatTextView submittedByText;
        public AppCompatTextView deadlineText;

        public CustomTodoApprovalHolder(View v) {
            super(v);
            thumbContainer = v.findViewById(R.id.feed_todo_avatar_container);
            readIndicator = v.findViewById(R.id.feed_row_read_indicator);
            highlightView = v.findViewById(R.id.feed_row_highlight_view);
            readIcon = v.findViewById(R.id.feed_row_read_icon);
            hiddenIcon = v.findViewById(R.id.feed_todo_progress_icon);
            approvalIcon = v.findViewById(R.id.feed_row_approval_icon);
            deadlineIcon = v.findViewById(R.id.feed_custom_todo_deadline_icon);
            titleText = v.findViewById(R.id.feed_row_title_text);
            statusText = v.findViewById(R.id.feed_todo_approval_text);
            submittedByText = v.findViewById(R.id.feed_todo_by_text);
            viewCountText = v.findViewById(R.id.feed_row_view_count_text);
            likeCountText = v.findViewById(R.id.feed_row_like_count_text);
            deadlineText = v.findViewById(R.id.feed_custom_todo_deadline_text);
            readIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A plain ViewHolder, not a BroadcastBaseHolder, so setStatsVisibility and the content bind
     * methods never receive it.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView emptyText;
        public ProgressWheel loadingWheel;

        public FooterHolder(View v) {
            super(v);
            emptyText = v.findViewById(R.id.feed_footer_empty_text);
            loadingWheel = v.findViewById(R.id.feed_footer_loading_wheel);
            // The end text is made bold once, when the holder is created, not on each bind.
            AppUtils.boldAppCompatTextView(emptyText);
        }
    }

    /**
     * Row for text posts (view type 10). Its view count uses a feed_text id, and likeCountText is
     * never looked up, so it stays null and setStatsVisibility skips it.
     */
    public class TextHolder extends CommentableHolder {
        public FrameLayout mediaContainer;
        public RelativeLayout commentBlock;
        public RelativeLayout targetedBanner;
        public LinearLayout actionRow;
        public View dividerBottom;
        public View dividerTop;
        public View dividerMiddle;
        public ImageView thumbnail;
        public AppCompatTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatTextView likeSummaryText;
        public ImageView linkIcon;
        public AppCompatTextView descriptionText;
        /**
         * mediaRow is the tap target: bindTextItem puts the listener that opens the text detail
         * screen on it.
         */
        public RelativeLayout mediaRow;
        public CircleImageView likerAvatarOne;
        public CircleImageView likerAvatarTwo;
        public ImageView likeIcon;

        /**
         * CommentableHolder's constructor runs first and fills the comment fields before the
         * text-row fields are looked up here.
         */
        public TextHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_text_media_container);
            commentBlock = v.findViewById(R.id.feed_text_comment_block);
            targetedBanner = v.findViewById(R.id.feed_text_targeted_banner);
            actionRow = v.findViewById(R.id.feed_row_action_row);
            dividerBottom = v.findViewById(R.id.feed_row_divider_bottom);
            dividerTop = v.findViewById(R.id.feed_text_divider_top);
            dividerMiddle = v.findViewById(R.id.feed_text_divider_middle);
            thumbnail = v.findViewById(R.id.feed_text_thumbnail);
            titleText = v.findViewById(R.id.feed_text_title_text);
            dateText = v.findViewById(R.id.feed_text_date_text);
            viewCountText = v.findViewById(R.id.feed_text_view_count_text);
            likeSummaryText = v.findViewById(R.id.feed_text_like_summary_text);
            linkIcon = v.findViewById(R.id.feed_text_link_icon);
            descriptionText = v.findViewById(R.id.feed_text_description_text);
            mediaRow = v.findViewById(R.id.feed_text_media_row);
            likerAvatarOne = v.findViewById(R.id.feed_text_liker_avatar_one);
            likerAvatarTwo = v.findViewById(R.id.feed_text_liker_avatar_two);
            likeIcon = v.findViewById(R.id.feed_text_like_icon);
        }
    }

    /**
     * Row for image posts (view type 12). The image thumbnail is shown in playIcon, and
     * progressBar is hidden when the thumbnail load succeeds or fails.
     */
    public class ImageHolder extends CommentableHolder {
        public FrameLayout mediaContainer;
        public RelativeLayout commentBlock;
        public RelativeLayout targetedBanner;
        public LinearLayout actionRow;
        public View dividerBottom;
        public View dividerTop;
        public View dividerMiddle;
        public ImageView thumbnail;
        public ImageView playIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatTextView likeSummaryText;
        public ImageView linkIcon;
        public AppCompatTextView fileNameText;
        public ProgressWheel progressBar;
        public RelativeLayout mediaRow;
        public CircleImageView likerAvatarOne;
        public CircleImageView likerAvatarTwo;
        public ImageView likeIcon;

        public ImageHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_image_media_container);
            commentBlock = v.findViewById(R.id.feed_image_comment_block);
            targetedBanner = v.findViewById(R.id.feed_image_targeted_banner);
            actionRow = v.findViewById(R.id.feed_row_action_row);
            dividerBottom = v.findViewById(R.id.feed_row_divider_bottom);
            dividerTop = v.findViewById(R.id.feed_image_divider_top);
            dividerMiddle = v.findViewById(R.id.feed_image_divider_middle);
            thumbnail = v.findViewById(R.id.feed_image_thumbnail);
            playIcon = v.findViewById(R.id.feed_image_play_icon);
            titleText = v.findViewById(R.id.feed_image_title_text);
            dateText = v.findViewById(R.id.feed_image_date_text);
            viewCountText = v.findViewById(R.id.feed_image_view_count_text);
            likeSummaryText = v.findViewById(R.id.feed_image_like_summary_text);
            linkIcon = v.findViewById(R.id.feed_image_link_icon);
            fileNameText = v.findViewById(R.id.feed_image_file_name_text);
            progressBar = v.findViewById(R.id.feed_image_progress_bar);
            mediaRow = v.findViewById(R.id.feed_image_media_row);
            likerAvatarOne = v.findViewById(R.id.feed_image_liker_avatar_one);
            likerAvatarTwo = v.findViewById(R.id.feed_image_liker_avatar_two);
            likeIcon = v.findViewById(R.id.feed_image_like_icon);
        }
    }

    /**
     * Row for audio posts (view type 14). playIcon shows the cached or downloaded thumbnail, or a
     * generic audio icon when the item has no thumbnail path.
     */
    public class AudioHolder extends CommentableHolder {
        public FrameLayout mediaContainer;
        public RelativeLayout commentBlock;
        public RelativeLayout targetedBanner;
        public LinearLayout actionRow;
        public View dividerBottom;
        public View dividerTop;
        public View dividerMiddle;
        public ImageView thumbnail;
        public ImageView playIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatTextView likeSummaryText;
        public ImageView linkIcon;
        public AppCompatTextView durationText;
        public AppCompatTextView nameText;
        public AppCompatTextView descriptionText;
        public RelativeLayout mediaRow;
        public CircleImageView likerAvatarOne;
        public CircleImageView likerAvatarTwo;
        public ImageView likeIcon;

        public AudioHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_audio_media_container);
            commentBlock = v.findViewById(R.id.feed_audio_comment_block);
            targetedBanner = v.findViewById(R.id.feed_audio_targeted_banner);
            actionRow = v.findViewById(R.id.feed_row_action_row);
            dividerBottom = v.findViewById(R.id.feed_row_divider_bottom);
            dividerTop = v.findViewById(R.id.feed_audio_divider_top);
            dividerMiddle = v.findViewById(R.id.feed_audio_divider_middle);
            thumbnail = v.findViewById(R.id.feed_audio_thumbnail);
            playIcon = v.findViewById(R.id.feed_audio_play_icon);
            titleText = v.findViewById(R.id.feed_audio_title_text);
            dateText = v.findViewById(R.id.feed_audio_date_text);
            viewCountText = v.findViewById(R.id.feed_audio_view_count_text);
            likeSummaryText = v.findViewById(R.id.feed_audio_like_summary_text);
            linkIcon = v.findViewById(R.id.feed_audio_link_icon);
            durationText = v.findViewById(R.id.feed_audio_duration_text);
            nameText = v.findViewById(R.id.feed_audio_name_text);
            descriptionText = v.findViewById(R.id.feed_audio_description_text);
            mediaRow = v.findViewById(R.id.feed_audio_media_row);
            likerAvatarOne = v.findViewById(R.id.feed_audio_liker_avatar_one);
            likerAvatarTwo = v.findViewById(R.id.feed_audio_liker_avatar_two);
            likeIcon = v.findViewById(R.id.feed_audio_like_icon);
        }
    }

    /**
     * Row for video posts (view type 13). loadingWheel is shown while the thumbnail downloads,
     * with playIcon hidden until the load ends.
     */
    public class VideoHolder extends CommentableHolder {
        public FrameLayout mediaContainer;
        public RelativeLayout commentBlock;
        public RelativeLayout targetedBanner;
        public LinearLayout actionRow;
        public View dividerBottom;
        public View dividerTop;
        public View dividerMiddle;
        public ImageView thumbnail;
        public ImageView playIcon;
        public ImageView videoBadge;
        public AppCompatTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatTextView nameText;
        public AppCompatTextView likeSummaryText;
        public ImageView linkIcon;
        public AppCompatTextView durationText;
        public ProgressWheel loadingWheel;
        public RelativeLayout mediaRow;
        public CircleImageView likerAvatarOne;
        public CircleImageView likerAvatarTwo;
        public ImageView likeIcon;

        public VideoHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_video_media_container);
            commentBlock = v.findViewById(R.id.feed_video_comment_block);
            targetedBanner = v.findViewById(R.id.feed_video_targeted_banner);
            actionRow = v.findViewById(R.id.feed_row_action_row);
            dividerBottom = v.findViewById(R.id.feed_row_divider_bottom);
            dividerTop = v.findViewById(R.id.feed_video_divider_top);
            dividerMiddle = v.findViewById(R.id.feed_video_divider_middle);
            thumbnail = v.findViewById(R.id.feed_video_thumbnail);
            playIcon = v.findViewById(R.id.feed_video_play_icon);
            videoBadge = v.findViewById(R.id.feed_video_video_badge);
            titleText = v.findViewById(R.id.feed_video_title_text);
            dateText = v.findViewById(R.id.feed_video_date_text);
            nameText = v.findViewById(R.id.feed_video_name_text);
            viewCountText = v.findViewById(R.id.feed_video_view_count_text);
            likeSummaryText = v.findViewById(R.id.feed_video_like_summary_text);
            linkIcon = v.findViewById(R.id.feed_video_link_icon);
            durationText = v.findViewById(R.id.feed_video_duration_text);
            loadingWheel = v.findViewById(R.id.feed_video_loading_wheel);
            mediaRow = v.findViewById(R.id.feed_video_media_row);
            likerAvatarOne = v.findViewById(R.id.feed_video_liker_avatar_one);
            likerAvatarTwo = v.findViewById(R.id.feed_video_liker_avatar_two);
            likeIcon = v.findViewById(R.id.feed_video_like_icon);
        }
    }

    /**
     * Row for PDF posts (view type 15). fileIcon shows the thumbnail; the name and page count come
     * from the first file entry.
     */
    public class PdfHolder extends CommentableHolder {
        public FrameLayout mediaContainer;
        public RelativeLayout commentBlock;
        public RelativeLayout targetedBanner;
        public LinearLayout actionRow;
        public View dividerBottom;
        public View dividerTop;
        public View dividerMiddle;
        public ImageView thumbnail;
        public ImageView fileIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatTextView likeSummaryText;
        public ImageView linkIcon;
        public AppCompatTextView pageCountText;
        public AppCompatTextView nameText;
        public RelativeLayout mediaRow;
        public CircleImageView likerAvatarOne;
        public CircleImageView likerAvatarTwo;
        public ImageView likeIcon;

        public PdfHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_pdf_media_container);
            commentBlock = v.findViewById(R.id.feed_pdf_comment_block);
            targetedBanner = v.findViewById(R.id.feed_pdf_targeted_banner);
            actionRow = v.findViewById(R.id.feed_row_action_row);
            dividerBottom = v.findViewById(R.id.feed_row_divider_bottom);
            dividerTop = v.findViewById(R.id.feed_pdf_divider_top);
            dividerMiddle = v.findViewById(R.id.feed_pdf_divider_middle);
            thumbnail = v.findViewById(R.id.feed_pdf_thumbnail);
            fileIcon = v.findViewById(R.id.feed_pdf_file_icon);
            titleText = v.findViewById(R.id.feed_pdf_title_text);
            dateText = v.findViewById(R.id.feed_pdf_date_text);
            viewCountText = v.findViewById(R.id.feed_pdf_view_count_text);
            likeSummaryText = v.findViewById(R.id.feed_pdf_like_summary_text);
            linkIcon = v.findViewById(R.id.feed_pdf_link_icon);
            pageCountText = v.findViewById(R.id.feed_pdf_page_count_text);
            nameText = v.findViewById(R.id.feed_pdf_name_text);
            mediaRow = v.findViewById(R.id.feed_pdf_media_row);
            likerAvatarOne = v.findViewById(R.id.feed_pdf_liker_avatar_one);
            likerAvatarTwo = v.findViewById(R.id.feed_pdf_liker_avatar_two);
            likeIcon = v.findViewById(R.id.feed_pdf_like_icon);
        }
    }

    /**
     * Row for presentation posts (view type 17). The layout matches the PDF row, with its own
     * feed_ppt ids.
     */
    public class PptHolder extends CommentableHolder {
        public FrameLayout mediaContainer;
        public RelativeLayout commentBlock;
        public RelativeLayout targetedBanner;
        public LinearLayout actionRow;
        public View dividerBottom;
        public View dividerTop;
        public View dividerMiddle;
        public ImageView thumbnail;
        public ImageView fileIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatTextView likeSummaryText;
        public ImageView linkIcon;
        public AppCompatTextView pageCountText;
        public AppCompatTextView nameText;
        public RelativeLayout mediaRow;
        public CircleImageView likerAvatarOne;
        public CircleImageView likerAvatarTwo;
        public ImageView likeIcon;

        public PptHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_ppt_media_container);
            commentBlock = v.findViewById(R.id.feed_ppt_comment_block);
            targetedBanner = v.findViewById(R.id.feed_ppt_targeted_banner);
            actionRow = v.findViewById(R.id.feed_row_action_row);
            dividerBottom = v.findViewById(R.id.feed_row_divider_bottom);
            dividerTop = v.findViewById(R.id.feed_ppt_divider_top);
            dividerMiddle = v.findViewById(R.id.feed_ppt_divider_middle);
            thumbnail = v.findViewById(R.id.feed_ppt_thumbnail);
            fileIcon = v.findViewById(R.id.feed_ppt_file_icon);
            titleText = v.findViewById(R.id.feed_ppt_title_text);
            dateText = v.findViewById(R.id.feed_ppt_date_text);
            viewCountText = v.findViewById(R.id.feed_ppt_view_count_text);
            likeSummaryText = v.findViewById(R.id.feed_ppt_like_summary_text);
            linkIcon = v.findViewById(R.id.feed_ppt_link_icon);
            pageCountText = v.findViewById(R.id.feed_ppt_page_count_text);
            nameText = v.findViewById(R.id.feed_ppt_name_text);
            mediaRow = v.findViewById(R.id.feed_ppt_media_row);
            likerAvatarOne = v.findViewById(R.id.feed_ppt_liker_avatar_one);
            likerAvatarTwo = v.findViewById(R.id.feed_ppt_liker_avatar_two);
            likeIcon = v.findViewById(R.id.feed_ppt_like_icon);
        }
    }

    /**
     * Row for document posts (view type 16). Unlike the other file rows it has a readIcon that
     * switches between read and unread drawables, and it has no link icon.
     */
    public class DocHolder extends CommentableHolder {
        public FrameLayout mediaContainer;
        public RelativeLayout commentBlock;
        public RelativeLayout targetedBanner;
        public LinearLayout actionRow;
        public View dividerBottom;
        public View dividerTop;
        public View dividerMiddle;
        public ImageView readIcon;
        public ImageView thumbnail;
        public AppCompatTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatTextView likeSummaryText;
        public AppCompatTextView pageCountText;
        public AppCompatTextView nameText;
        public RelativeLayout mediaRow;
        public CircleImageView likerAvatarOne;
        public CircleImageView likerAvatarTwo;
        public ImageView likeIcon;

        public DocHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_doc_media_container);
            commentBlock = v.findViewById(R.id.feed_doc_comment_block);
            targetedBanner = v.findViewById(R.id.feed_doc_targeted_banner);
            actionRow = v.findViewById(R.id.feed_row_action_row);
            dividerBottom = v.findViewById(R.id.feed_row_divider_bottom);
            dividerTop = v.findViewById(R.id.feed_doc_divider_top);
            dividerMiddle = v.findViewById(R.id.feed_doc_divider_middle);
            readIcon = v.findViewById(R.id.feed_doc_read_icon);
            thumbnail = v.findViewById(R.id.feed_doc_thumbnail);
            titleText = v.findViewById(R.id.feed_doc_title_text);
            dateText = v.findViewById(R.id.feed_doc_date_text);
            viewCountText = v.findViewById(R.id.feed_doc_view_count_text);
            likeSummaryText = v.findViewById(R.id.feed_doc_like_summary_text);
            pageCountText = v.findViewById(R.id.feed_doc_page_count_text);
            nameText = v.findViewById(R.id.feed_doc_name_text);
            mediaRow = v.findViewById(R.id.feed_doc_media_row);
            likerAvatarOne = v.findViewById(R.id.feed_doc_liker_avatar_one);
            likerAvatarTwo = v.findViewById(R.id.feed_doc_liker_avatar_two);
            likeIcon = v.findViewById(R.id.feed_doc_like_icon);
        }
    }

    /**
     * Row for spreadsheet posts (view type 18). The layout matches the PDF row, with its own
     * feed_xls ids.
     */
    public class XlsHolder extends CommentableHolder {
        public FrameLayout mediaContainer;
        public RelativeLayout targetedBanner;
        public RelativeLayout commentBlock;
        public LinearLayout actionRow;
        public View dividerBottom;
        public View dividerTop;
        public View dividerMiddle;
        public ImageView thumbnail;
        public ImageView playIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView dateText;
        public AppCompatTextView likeSummaryText;
        public ImageView linkIcon;
        public AppCompatTextView pageCountText;
        public AppCompatTextView nameText;
        public RelativeLayout mediaRow;
        public CircleImageView likerAvatarOne;
        public CircleImageView likerAvatarTwo;
        public ImageView likeIcon;

        public XlsHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_xls_media_container);
            targetedBanner = v.findViewById(R.id.feed_xls_targeted_banner);
            commentBlock = v.findViewById(R.id.feed_xls_comment_block);
            actionRow = v.findViewById(R.id.feed_row_action_row);
            dividerBottom = v.findViewById(R.id.feed_row_divider_bottom);
            dividerTop = v.findViewById(R.id.feed_xls_divider_top);
            dividerMiddle = v.findViewById(R.id.feed_xls_divider_middle);
            thumbnail = v.findViewById(R.id.feed_xls_thumbnail);
            playIcon = v.findViewById(R.id.feed_xls_play_icon);
            titleText = v.findViewById(R.id.feed_xls_title_text);
            dateText = v.findViewById(R.id.feed_xls_date_text);
            viewCountText = v.findViewById(R.id.feed_xls_view_count_text);
            likeSummaryText = v.findViewById(R.id.feed_xls_like_summary_text);
            linkIcon = v.findViewById(R.id.feed_xls_link_icon);
            pageCountText = v.findViewById(R.id.feed_xls_page_count_text);
            nameText = v.findViewById(R.id.feed_xls_name_text);
            mediaRow = v.findViewById(R.id.feed_xls_media_row);
            likerAvatarOne = v.findViewById(R.id.feed_xls_liker_avatar_one);
            likerAvatarTwo = v.findViewById(R.id.feed_xls_liker_avatar_two);
            likeIcon = v.findViewById(R.id.feed_xls_like_icon);
        }
    }

    /**
     * Row for video-link posts (view type 19). mediaContainer is its tap target and thumbnail
     * shows the cached or downloaded preview.
     */
    public class YouTubeHolder extends CommentableHolder {
        public FrameLayout mediaContainer;
        public View dividerTop;
        public View dividerBottom;
        public ImageView readIcon;
        public ImageView thumbnail;
        public ImageView extraIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView byText;
        public ImageView linkIcon;
        public AppCompatTextView subtitleText;

        public YouTubeHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_youtube_media_container);
            dividerTop = v.findViewById(R.id.feed_youtube_divider_top);
            dividerBottom = v.findViewById(R.id.feed_youtube_divider_bottom);
            readIcon = v.findViewById(R.id.feed_youtube_read_icon);
            thumbnail = v.findViewById(R.id.feed_youtube_thumbnail);
            extraIcon = v.findViewById(R.id.feed_youtube_extra_icon);
            titleText = v.findViewById(R.id.feed_youtube_title_text);
            byText = v.findViewById(R.id.feed_youtube_by_text);
            viewCountText = v.findViewById(R.id.feed_youtube_view_count_text);
            likeCountText = v.findViewById(R.id.feed_youtube_like_count_text);
            linkIcon = v.findViewById(R.id.feed_youtube_link_icon);
            subtitleText = v.findViewById(R.id.feed_youtube_subtitle_text);
            // The top divider starts invisible; applyFullStyle in bindYouTubeItem gets the divider
            // views and the read state.
            dividerTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Row for feedback forms (view type 24). clickArea, a ShadowView, is the tap target.
     */
    public class FeedbackHolder extends BroadcastBaseHolder {
        public FrameLayout mediaContainer;
        public ShadowView clickArea;
        public View dividerTop;
        public View dividerBottom;
        public ImageView readIcon;
        public ImageView hiddenIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView byText;
        public AppCompatTextView questionCountText;
        public AppCompatTextView dateText;

        public FeedbackHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_feedback_media_container);
            clickArea = v.findViewById(R.id.feed_feedback_click_area);
            dividerTop = v.findViewById(R.id.feed_feedback_divider_top);
            dividerBottom = v.findViewById(R.id.feed_feedback_divider_bottom);
            readIcon = v.findViewById(R.id.feed_feedback_read_icon);
            hiddenIcon = v.findViewById(R.id.feed_feedback_hidden_icon);
            titleText = v.findViewById(R.id.feed_feedback_title_text);
            byText = v.findViewById(R.id.feed_feedback_by_text);
            viewCountText = v.findViewById(R.id.feed_feedback_view_count_text);
            likeCountText = v.findViewById(R.id.feed_feedback_like_count_text);
            questionCountText = v.findViewById(R.id.feed_feedback_question_count_text);
            dateText = v.findViewById(R.id.feed_feedback_date_text);
            dividerTop.setVisibility(View.VISIBLE);
            // The like count is hidden at creation. setStatsVisibility never shows it again for
            // items of type "feedback", so it stays hidden.
            likeCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Row for courses (view type 25), with question count, duration, attempts and points plus an
     * expiry box and a mandatory row.
     */
    public class CourseHolder extends BroadcastBaseHolder {
        public FrameLayout thumbContainer;
        public View readIndicator;
        public View highlightView;
        public ImageView readIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView byText;
        public AppCompatTextView questionCountText;
        public AppCompatTextView durationText;
        public AppCompatTextView attemptsText;
        public AppCompatTextView pointsText;
        public RelativeLayout progressRow;
        public RelativeLayout courseRow;
        public RelativeLayout timeRow;
        public RelativeLayout pointsRow;
        public LinearLayout expiryBox;
        public AppCompatTextView expiryText;
        public LinearLayout mandatoryRow;
        public AppCompatTextView mandatoryText;
        public LinearLayout mandatoryIcon;

        public CourseHolder(View v) {
            super(v);
            thumbContainer = v.findViewById(R.id.feed_course_thumb_container);
            readIndicator = v.findViewById(R.id.feed_course_read_indicator);
            highlightView = v.findViewById(R.id.feed_course_highlight_view);
            readIcon = v.findViewById(R.id.feed_course_read_icon);
            titleText = v.findViewById(R.id.feed_course_title_text);
            byText = v.findViewById(R.id.feed_course_by_text);
            viewCountText = v.findViewById(R.id.feed_course_view_count_text);
            likeCountText = v.findViewById(R.id.feed_course_like_count_text);
            questionCountText = v.findViewById(R.id.feed_course_question_count_text);
            durationText = v.findViewById(R.id.feed_course_duration_text);
            attemptsText = v.findViewById(R.id.feed_course_attempts_text);
            pointsText = v.findViewById(R.id.feed_course_points_text);
            progressRow = v.findViewById(R.id.feed_course_progress_row);
            courseRow = v.findViewById(R.id.feed_course_course_row);
            timeRow = v.findViewById(R.id.feed_course_time_row);
            pointsRow = v.findViewById(R.id.feed_course_points_row);

            expiryBox = v.findViewById(R.id.feed_course_expiry_box);
            // Starts hidden; bindCourseItem shows it only when the item has a content expiry,
            // ShowExpiry is true and the time left is ten days or less.
            expiryBox.setVisibility(View.GONE);
            expiryText = v.findViewById(R.id.feed_course_expiry_text);
            AppUtils.boldAppCompatTextView(expiryText);

            mandatoryRow = v.findViewById(R.id.feed_course_mandatory_row);
            // Starts hidden; bindMandatoryBadge shows it only when both the mandatory flag and the
            // mandatory date are non-empty.
            mandatoryRow.setVisibility(View.GONE);
            mandatoryText = v.findViewById(R.id.feed_course_mandatory_text);
            mandatoryIcon = v.findViewById(R.id.feed_course_mandatory_icon);
        }
    }

    /**
     * Row for tile-style leaderboard items (view type 31): a container to tap, a thumbnail, and a
     * title.
     */
    public class LeaderboardHolder extends BroadcastBaseHolder {
        public RelativeLayout container;
        public RoundishImageView thumbnail;
        public AppCompatTextView titleText;

        public LeaderboardHolder(View v) {
            super(v);
            container = v.findViewById(R.id.feed_leaderboard_container);
            thumbnail = v.findViewById(R.id.feed_leaderboard_thumbnail);
            titleText = v.findViewById(R.id.feed_leaderboard_title_text);
        }
    }

    /**
     * Row for awards (view type 20). statusIconLeft and statusIconRight are never looked up, so
     * they stay null. bindAwardItem checks them for null before hiding them and passes them as
     * they are to applyStatusStyle.
     */
    public class AwardHolder extends BroadcastBaseHolder {
        public AppCompatImageView statusIconLeft;
        public AppCompatImageView statusIconRight;
        public AppCompatTextView titleText;
        public AppCompatTextView byText;
        public AppCompatTextView dateText;
        public ProgressWheel thumbProgress;
        public ImageView thumbnail;
        public RelativeLayout contentLayout;
        public AppCompatButton congratulateButton;
        public AppCompatButton messageButton;
        public FrameLayout thumbContainer;
        public View dividerView;

        public AwardHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.feed_award_title_text);
            byText = v.findViewById(R.id.feed_award_by_text);
            dateText = v.findViewById(R.id.feed_award_date_text);
            thumbProgress = v.findViewById(R.id.feed_award_thumb_progress);
            thumbnail = v.findViewById(R.id.feed_award_thumbnail);
            contentLayout = v.findViewById(R.id.feed_award_content_layout);
            congratulateButton = v.findViewById(R.id.feed_award_congratulate_button);
            messageButton = v.findViewById(R.id.feed_award_message_button);
            thumbContainer = v.findViewById(R.id.feed_award_thumb_container);
            dividerView = v.findViewById(R.id.feed_award_divider_view);
        }
    }

    /**
     * Row for event invites (view type 27). It shares several view ids with EventHolder, so both
     * row layouts must use those ids.
     */
    public class EventInviteHolder extends BroadcastBaseHolder {
        public View dividerTop;
        public View dividerBottom;
        public AppCompatTextView startDateTimeText;
        public AppCompatTextView goingCountText;
        public ImageView readIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView statusText;
        public AppCompatTextView dateText;
        public ImageView statusIcon;
        public FrameLayout mediaContainer;
        public ConstraintLayout contentLayout;

        public EventInviteHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.feed_event_invite_title_text);
            viewCountText = v.findViewById(R.id.feed_event_invite_view_count_text);
            likeCountText = v.findViewById(R.id.feed_event_like_count_text);
            startDateTimeText = v.findViewById(R.id.feed_event_start_time_text);
            goingCountText = v.findViewById(R.id.feed_event_going_text);
            readIcon = v.findViewById(R.id.feed_event_read_icon);
            statusText = v.findViewById(R.id.feed_event_invite_status_text);
            dateText = v.findViewById(R.id.feed_event_invite_date_text);
            statusIcon = v.findViewById(R.id.feed_event_invite_status_icon);
            mediaContainer = v.findViewById(R.id.feed_event_invite_media_container);
            contentLayout = v.findViewById(R.id.feed_event_invite_content_layout);
        }
    }

    /**
     * Row for events (view type 28). actionRow is looked up under the invite-content id that
     * EventInviteHolder reads as a ConstraintLayout.
     */
    public class EventHolder extends BroadcastBaseHolder {
        public AppCompatTextView titleText;
        public AppCompatTextView byText;
        public AppCompatTextView startDateText;
        public AppCompatTextView startTimeText;
        public AppCompatTextView goingText;
        public RelativeLayout seatsRow;
        public ImageView readIcon;
        public ImageView goingIcon;
        public FrameLayout mediaContainer;
        public LinearLayout actionRow;
        public View dividerTop;
        public View dividerBottom;

        public EventHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.feed_event_invite_title_text);
            byText = v.findViewById(R.id.feed_event_by_text);
            viewCountText = v.findViewById(R.id.feed_event_invite_view_count_text);
            likeCountText = v.findViewById(R.id.feed_event_like_count_text);
            startDateText = v.findViewById(R.id.feed_event_invite_date_text);
            startTimeText = v.findViewById(R.id.feed_event_start_time_text);
            goingText = v.findViewById(R.id.feed_event_going_text);
            seatsRow = v.findViewById(R.id.feed_event_seats_row);
            readIcon = v.findViewById(R.id.feed_event_read_icon);
            goingIcon = v.findViewById(R.id.feed_event_going_icon);
            mediaContainer = v.findViewById(R.id.feed_event_invite_media_container);
            actionRow = v.findViewById(R.id.feed_event_invite_content_layout);
            dividerTop = v.findViewById(R.id.feed_event_divider_top);
            dividerBottom = v.findViewById(R.id.feed_event_divider_bottom);
        }
    }

    /**
     * Row for recruitment posts (view type 29). It reuses the text row's ids. dividerBottom is the
     * view under the middle-divider id and likeCountText the view under the like-summary id, so
     * the recruitment layout must define those ids.
     */
    public class RecruitmentHolder extends BroadcastBaseHolder {
        public FrameLayout mediaContainer;
        public View dividerTop;
        public View dividerBottom;
        public ImageView thumbnail;
        public AppCompatTextView titleText;
        public AppCompatTextView byText;

        public RecruitmentHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_text_media_container);
            dividerTop = v.findViewById(R.id.feed_text_divider_top);
            dividerBottom = v.findViewById(R.id.feed_text_divider_middle);
            thumbnail = v.findViewById(R.id.feed_text_thumbnail);
            titleText = v.findViewById(R.id.feed_text_title_text);
            byText = v.findViewById(R.id.feed_recruitment_by_text);
            viewCountText = v.findViewById(R.id.feed_text_view_count_text);
            likeCountText = v.findViewById(R.id.feed_text_like_summary_text);
            shareCountText = v.findViewById(R.id.feed_recruitment_share_count_text);
        }
    }

    /**
     * Row for contests (view type 30): an action row to tap, a thumbnail, a title and the contest
     * date.
     */
    public class ContestHolder extends BroadcastBaseHolder {
        public LinearLayout actionRow;
        public ImageView thumbnail;
        public AppCompatTextView titleText;
        public AppCompatTextView contestDateText;

        public ContestHolder(View v) {
            super(v);
            // Each time a contest holder is created, it finds a view in the host activity's own
            // layout, not in the row, and hides it.
            activity.findViewById(R.id.assessment_v4_search).setVisibility(View.GONE);
            actionRow = v.findViewById(R.id.feed_contest_action_row);
            thumbnail = v.findViewById(R.id.feed_contest_thumbnail);
            titleText = v.findViewById(R.id.feed_contest_title_text);
            contestDateText = v.findViewById(R.id.feed_contest_contest_date_text);
        }
    }

    /**
     * Row for assessments (view type 26). Many fields reuse the course row's ids, so the
     * assessment layout must define those ids too.
     */
    public class AssessmentHolder extends BroadcastBaseHolder {
        public ConstraintLayout contentLayout;
        public AppCompatTextView attemptLabelText;
        public AppCompatTextView timeLabelText;
        public AppCompatTextView questionsLabelText;
        public AppCompatTextView pointsLabelText;
        public AppCompatTextView titleText;
        public ConstraintLayout attendeesBadge;
        public AppCompatTextView questionCountText;
        public AppCompatTextView timeText;
        public AppCompatTextView attemptsText;
        public AppCompatTextView pointsText;
        public ConstraintLayout timerRowHidden;
        public ConstraintLayout timerRowOne;
        public ConstraintLayout timerRowTwo;
        public ConstraintLayout timerRowThree;
        public FlexboxLayout tagsFlexbox;
        public AppCompatTextView statusBadgeText;
        public AppCompatTextView expiryText;
        public CardView cardView;
        public MaterialButton startButton;
        public AppCompatTextView dateText;
        public RoundishImageView avatarOne;
        public RoundishImageView avatarTwo;
        public AppCompatTextView attendeeCountText;
        public AppCompatTextView attendeeLabel;
        public AppCompatTextView mandatoryText;

        public AssessmentHolder(View v) {
            super(v);
            contentLayout = v.findViewById(R.id.feed_course_thumb_container);
            attemptLabelText = v.findViewById(R.id.feed_assessment_attempt_label_text);
            timeLabelText = v.findViewById(R.id.feed_assessment_time_label_text);
            questionsLabelText = v.findViewById(R.id.feed_assessment_questions_label_text);
            pointsLabelText = v.findViewById(R.id.feed_assessment_points_label_text);
            titleText = v.findViewById(R.id.feed_course_title_text);
            viewCountText = v.findViewById(R.id.feed_course_view_count_text);
            attendeesBadge = v.findViewById(R.id.feed_assessment_attendees_badge);
            questionCountText = v.findViewById(R.id.feed_assessment_question_count_text);
            timeText = v.findViewById(R.id.feed_course_duration_text);
            attemptsText = v.findViewById(R.id.feed_course_attempts_text);
            pointsText = v.findViewById(R.id.feed_course_points_text);
            timerRowHidden = v.findViewById(R.id.feed_course_progress_row);
            timerRowOne = v.findViewById(R.id.feed_course_course_row);
            timerRowTwo = v.findViewById(R.id.feed_course_time_row);
            timerRowThree = v.findViewById(R.id.feed_course_points_row);
            tagsFlexbox = v.findViewById(R.id.feed_assessment_tags_flexbox);
            statusBadgeText = v.findViewById(R.id.feed_assessment_status_badge_text);
            expiryText = v.findViewById(R.id.feed_assessment_expiry_text);
            cardView = v.findViewById(R.id.feed_assessment_card_view);
            startButton = v.findViewById(R.id.feed_assessment_start_button);
            dateText = v.findViewById(R.id.feed_assessment_date_text);
            avatarOne = v.findViewById(R.id.feed_assessment_avatar_one);
            avatarTwo = v.findViewById(R.id.feed_assessment_avatar_two);
            // Uses the same id as viewCountText, so both fields point to one TextView. When
            // bindAssessmentItem writes the attendee count, it replaces the view count written
            // earlier.
            attendeeCountText = v.findViewById(R.id.feed_course_view_count_text);
            attendeeLabel = v.findViewById(R.id.feed_assessment_attendee_label);
            mandatoryText = v.findViewById(R.id.feed_assessment_mandatory_text);
        }
    }

    /**
     * Row for live streams (view type 32). It reuses the video-link row's ids for the shared parts
     * and adds the status, time and date texts.
     */
    public class LiveStreamHolder extends CommentableHolder {
        public FrameLayout mediaContainer;
        public View dividerTop;
        public View dividerBottom;
        public ImageView readIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView byText;
        public AppCompatTextView subtitleText;
        public AppCompatTextView statusText;
        public AppCompatTextView timeText;
        public AppCompatTextView dateText;

        public LiveStreamHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(R.id.feed_youtube_media_container);
            dividerTop = v.findViewById(R.id.feed_youtube_divider_top);
            dividerBottom = v.findViewById(R.id.feed_youtube_divider_bottom);
            readIcon = v.findViewById(R.id.feed_youtube_read_icon);
            titleText = v.findViewById(R.id.feed_youtube_title_text);
            byText = v.findViewById(R.id.feed_youtube_by_text);
            subtitleText = v.findViewById(R.id.feed_youtube_subtitle_text);
            statusText = v.findViewById(R.id.feed_live_stream_status_text);
            timeText = v.findViewById(R.id.feed_live_stream_time_text);
            dateText = v.findViewById(R.id.feed_live_stream_date_text);
            // Starts invisible, as in YouTubeHolder; applyFullStyle in bindLiveStreamItem receives
            // it afterwards.
            dividerTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Base for rows that show a recent comment and a comment box. bindComments fills these fields
     * for the text, image, audio, video, PDF, document, presentation, spreadsheet, video-link and
     * live-stream rows.
     */
    public abstract class CommentableHolder extends BroadcastBaseHolder {
        public LinearLayout commentsContainer;
        public RelativeLayout commentBox;
        public LinearLayout emptyCommentsRow;
        public AppCompatTextView authorNameText;
        public AppCompatTextView commentText;
        public AppCompatTextView viewMoreText;
        public AppCompatEditText commentInput;
        public ImageView sendButton;
        public CircleImageView authorAvatar;

        public CommentableHolder(View v) {
            super(v);
            // findViewById returns null for an id the layout lacks, so that field stays null.
            // bindComments then stops inside its own try/catch when it reaches the missing view.
            try {
                commentsContainer = v.findViewById(R.id.feed_comments_container);
                commentBox = v.findViewById(R.id.feed_comment_box);
                emptyCommentsRow = v.findViewById(R.id.feed_empty_comments_row);
                authorNameText = v.findViewById(R.id.feed_author_name_text);
                commentText = v.findViewById(R.id.feed_comment_text);
                viewMoreText = v.findViewById(R.id.feed_view_more_text);
                commentInput = v.findViewById(R.id.feed_comment_input);
                sendButton = v.findViewById(R.id.feed_send_button);
                authorAvatar = v.findViewById(R.id.feed_author_avatar);
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * Holds the view, like and share count views that setStatsVisibility toggles, so it can treat
     * every row type alike. A subclass that never assigns one leaves it null, and
     * setStatsVisibility checks each for null.
     */
    public abstract class BroadcastBaseHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView viewCountText;
        public AppCompatTextView likeCountText;
        public AppCompatTextView shareCountText;

        public BroadcastBaseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Updates every item whose broadcast and module IDs match, ignoring case. For each match it
     * replaces the recent comment with a one-element array holding dortevexData, stores the new
     * total, and appends the comment to the item's comment list. Returns the index of the last
     * match in allItems, or -1 when nothing matches. That index is into allItems, which is
     * unsorted and unfiltered, so it can differ from the adapter position.
     */
    public int addRecentComment(String moduleId, String broadcastId, JsonObject
            dortevexData, int totalComments) {
        // Stays -1 when no item in allItems has both matching ids.
        int pos = -1;
        for (int i = 0; i < allItems.size(); i++) {
            Universal univ = (Universal) allItems.get(i);
            String broadcastId1 = univ.getBroadcastID();
            String moduleId1 = univ.getModuleID();
            // Both ids must match, so the same broadcast id in another module is not touched.
            // Matching ignores case on both.
            if (broadcastId1.equalsIgnoreCase(broadcastId) && moduleId1.equalsIgnoreCase(moduleId)) {
                JsonArray jsonArray = new JsonArray();
                // Wraps the new comment in a one-element array, because bindComments reads the
                // recent comments as a list and shows element 0.
                jsonArray.add(dortevexData);
                ((Universal) allItems.get(i)).setRecentComment(jsonArray.toString());
                ((Universal) allItems.get(i)).setTotalBroadcastComments("" + totalComments);
                // Also appends the comment to the item's full comment list, built from the same
                // JSON by dataSetter, then serialises the list with Gson and stores it back
                // through setBroadcastComments.
                ArrayList<DortevexComment> comments = univ.getBroadcastComments();
                DortevexComment comment = new DortevexComment();
                comment.dataSetter(dortevexData);
                comments.add(comment);
                Gson gson = new Gson();
                String toStore = gson.toJson(comments);
                univ.setBroadcastComments(toStore);
                // The loop keeps going after a match, so when several items match, the returned
                // index is the last one.
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Checks run in order. An expired item shows a message and stops. If the linked prerequisite
     * is not yet read, the newer feed shows a dependency dialog and the older feed does nothing.
     * Otherwise markReadAndOpen runs. Any exception is logged and nothing opens.
     */
    private void openBroadcast(final int position, Intent intent, String name, Universal
            universal) {
        try {
            if (universal.isContentExpired()) {
                // The message comes from LanguagesKeySet, with the item's title followed by "has
                // content expired!" passed as the fallback.
                ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_content_is_expired(universal.getTitle() + " has content expired!"));
                return;
            }
            // Builds the prerequisite record from the item's linked-broadcast value; its getRead
            // decides whether the tap goes through.
            DependentBroadcastID dependentBroadcastID = ContentSyncHelper.buildDependentBroadcastId(activity, universal.getLinkedBroadcast());

            // With the older host, feed, this branch shows nothing, so the tap has no visible
            // effect.
            if (!dependentBroadcastID.getRead()) {
                if (newFeed != null) newFeed.showDependencyDialog(dependentBroadcastID.getModuleID(),
                        dependentBroadcastID.getBroadcastID(),
                        dependentBroadcastID.getTitle(),
                        dependentBroadcastID.getType(),
                        dependentBroadcastID.getIsApproved(),
                        dependentBroadcastID.getLinkedBroadcastID(),
                        dependentBroadcastID.getCategory());
            } else {
                markReadAndOpen(position, intent, universal);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Marks the item read in memory, adds the routing extras to the intent and starts the screen.
     * For notification modules it also writes the read state to the content provider. A
     * non-numeric module id or view count throws, and the catch at the end logs it without
     * starting the screen.
     */
    public void markReadAndOpen(int position, Intent intent, Universal
            announcementBeanTest) {

        try {
            // Taken before this item's read flag changes, so the newer host keeps the unread count
            // as it was before this open.
            if (newFeed != null) newFeed.previousUnreadCount = countUnread();
            boolean isnotification = AppUtils.isNotificationModule(AppUtils.getModuleName(Integer.parseInt(announcementBeanTest.getModuleID())));
            String category = AppUtils.getCategoryFromModule(announcementBeanTest.getModuleID());
            ContentValues values = new ContentValues();
            // Only the first open of an unread item changes counts. For example, view count "4"
            // becomes "5", and the row is flagged read and viewed.
            if (!announcementBeanTest.getIsRead()) {
                String viewCount = announcementBeanTest.getViewCount();
                announcementBeanTest.setViewCount("" + (Integer.parseInt(viewCount) + 1));
                announcementBeanTest.setIsRead(true);
                values.put("_isread", "" + 1);
                values.put("_viewcount", "" + (Integer.parseInt(viewCount) + 1));
                values.put("_isviewed", true + "");
            }
            // Rebinds this row so it shows its read state before the detail screen covers the
            // list.
            notifyItemChanged(position);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", announcementBeanTest.getModuleID());
            intent.putExtra("id", announcementBeanTest.getBroadcastID());
            // The "position" extra is 0 when the item has questions and -1 when it has none. For
            // content type 33 it is replaced below by the same test on the course list.
            int isshowquiz = announcementBeanTest.getmArrayListQuestions().size() > 0 ? 0 : -1;
            intent.putExtra("position", isshowquiz);

            int irepresentType = AppUtils.getContentTypeId(announcementBeanTest.getType());
            // For content type 33 the item is sent as a Gson JSON string under "universal_object".
            // Other types pass the object itself under that key.
            if (irepresentType == 33) {
                String data = new Gson().toJson(announcementBeanTest);
                intent.putExtra("universal_object", data);

                int isCourseShow = announcementBeanTest.getmArrayListCourses().size() > 0 ? 0 : -1;
                intent.putExtra("position", isCourseShow);
            } else {
                intent.putExtra("universal_object", announcementBeanTest);
            }
            // For content type 45 the read column is given the text "true", replacing the "1"
            // written above.
            if (irepresentType == 45) {
                values.put("_isread", "" + true);
            }
            intent.putExtra("comingfrom", 1);
            intent.putExtra("AllAttemptData", announcementBeanTest.getAllAttemptedData());
            activity.startActivity(intent);
            ActivityUtils.applyActivityTransition(activity);
            // Tells the application component which adapter position was opened.
            ApplicationLoader.getInstance().getAppComponent().onBroadcastOpened(position);
            // Only notification modules are stored. If the item was already read, values holds
            // just the two ids, so the upsert writes no read or view-count change.
            if (isnotification) {
                values.put("_moduleid", announcementBeanTest.getModuleID());
                values.put("_broadcastid", announcementBeanTest.getBroadcastID());
                ContentDbManager.getInstance().upsertValues(activity, activity.getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Replaces both filters together and rebuilds visibleItems at once through applyFilter.
     */
    public void setFilter(boolean isToFilterUnread, String strFilterTagId) {
        this.isToFilterUnread = isToFilterUnread;
        this.tagFilter = strFilterTagId;
        Logger.d(TAG, "isToFilterUnread : " + this.isToFilterUnread);
        Logger.d(TAG, "strFilterTagId : " + this.tagFilter);
        applyFilter();
    }

    /**
     * Adds the footer only when something is visible. For example, 5 visible items give 6 rows,
     * while 0 give 0 rows, so no footer is shown and no page is requested from it.
     */
    private int getDisplayCount() {
        int actualCount = visibleItems.size();
        return actualCount > 0 ? actualCount + 1 : actualCount; // +1 for footer
    }

    @Override
    public int getItemCount() {
        return getDisplayCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 5 visible items, position 5 returns 1 and
        // positions 0 to 4 go to resolveViewType.
        if (position == getDisplayCount() - 1) return 1;
        return resolveViewType(position);
    }

    /**
     * Sorts visibleItems in place; allItems keeps its arrival order. It then updates the newer
     * host's empty state and refreshes.
     */
    public void sortAndRefresh() {
        Collections.sort(visibleItems, new Comparator<Universal>() {
            @Override
            public int compare(Universal A, Universal B) {
                // Negating compareTo gives descending order. The timestamps are strings, so they
                // compare character by character; for timestamps of equal length that matches
                // numeric order.
                int res = A.getUnixTimestamp().compareTo(B.getUnixTimestamp()) * -1;
                return res;
            }
        });
        if (newFeed == null) {
            // The older feed shows its own empty state.
        } else if (visibleItems != null) {
            // Passes the visible count so the newer host can show or hide its empty view.
            newFeed.setEmptyStateVisible(visibleItems.size());
        } else {
            newFeed.updateEmptyState();
        }
        refreshWhenReady();
    }

    /**
     * With reset true, everything loaded before is dropped; with false, the new items are merged
     * into what is there. A null list counts as empty, so a reset with null clears the feed.
     */
    public void setItems(ArrayList items, boolean reset) {
        if (reset) {
            allItems.clear();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                // contains uses equals and scans allItems for each new item, so an item already
                // held is skipped. An item whose getType is empty is dropped, since no row type
                // could be chosen for it.
                if (!allItems.contains(items.get(i)) && !TextUtils.isEmpty(((Universal) items.get(i)).getType())) {
                    allItems.add((Universal) items.get(i));
                }
            }
        }
        // Rebuilding visibleItems also sorts and refreshes, so callers need no separate notify.
        applyFilter();
    }

    /**
     * Maps the content type of the item to its view type.
     */
    public int resolveViewType(int position) {
        // The item's type string becomes a numeric content id through AppUtils.getContentTypeId,
        // and the checks below turn that id into a row type.
        int representType = AppUtils.getContentTypeId("" + ((Universal) visibleItems.get(position)).getType());

        // For example, content id 13 gives 27 (event invite), 17 gives 29 (recruitment), 36 gives
        // 28 (event), 10 gives 24 (feedback), 32 gives 25 (course) and 33 gives 26 (assessment).
        if (representType == 13) return 27;
        if (representType == 17) return 29;
        if (representType == 36) return 28;
        if (representType == 10) return 24;
        if (representType == 32) return 25;
        if (representType == 33) return 26;
        // To-do ids: 37 gives 21 (to-do), 39 gives 22 (custom to-do), 40 gives 23 (approval) and
        // 14 gives 20 (award).
        if (representType == 37) return 21;
        if (representType == 39) return 22;
        if (representType == 40) return 23;
        if (representType == 14) return 20;
        // Media ids: 8 gives text 10, 0 image 12, 2 audio 14, 1 video 13, 4 PDF 15, 3 document 16,
        // 5 presentation 17, 6 spreadsheet 18 and 9 video link 19.
        if (representType == 8) return 10;
        if (representType == 0) return 12;
        if (representType == 2) return 14;
        if (representType == 1) return 13;
        if (representType == 4) return 15;
        if (representType == 3) return 16;
        if (representType == 5) return 17;
        if (representType == 6) return 18;
        if (representType == 9) return 19;
        // Content id 41 splits by list type: "TileImage" (any case) gives the leaderboard row 31
        // and anything else the contest row 30.
        if (representType == 41) {
            if (("" + ((Universal) visibleItems.get(position)).getListType()).equalsIgnoreCase("TileImage")) {
                return 31;
            }
            return 30;
        }
        if (representType == 45) return 32;
        // A content id not listed above gives 2.
        return 2;
    }

    // The older feed (BroadcastRecyclerActivity) names these calls differently.

    public void openItem(int position, Intent intent, Universal universal) {
        // Goes straight to markReadAndOpen, so this path skips the expiry and prerequisite checks
        // that openBroadcast applies.
        markReadAndOpen(position, intent, universal);
    }

    public void updateList(ArrayList items, boolean reset) {
        setItems(items, reset);
    }

    public void setNoMoreData(boolean noMoreData) {
        setCaughtUp(noMoreData);
    }

    public void applyFilter(boolean isToFilterUnread, String strFilterTagId) {
        setFilter(isToFilterUnread, strFilterTagId);
    }

    /**
     * Returns the unread count over allItems, the same value as getUnreadCount.
     */
    public int getCurrentPosition() {
        return countUnread();
    }

    public int getUnreadCount() {
        return countUnread();
    }

    public void refreshItems() {
        refreshWhenReady();
    }

    /**
     * Shows a comment just posted on its row: it becomes the row's recent comment and the row's
     * comment total becomes commentCount. Returns the row's position, or -1 when the broadcast
     * is not in the list.
     */
    public int addComment(String moduleId, String broadcastId, JsonObject comment, int commentCount) {
        // Unlike addRecentComment, it searches visibleItems, compares the ids case-sensitively and
        // stops at the first match. It also does not add the comment to the item's full comment
        // list. The returned index is the adapter position, since the footer is always last.
        for (int i = 0; i < visibleItems.size(); i++) {
            Universal item = (Universal) visibleItems.get(i);
            if (TextUtils.equals(item.getModuleID(), moduleId) && TextUtils.equals(item.getBroadcastID(), broadcastId)) {
                JsonArray recent = new JsonArray();
                recent.add(comment);
                item.setRecentComment(recent.toString());
                item.setTotalBroadcastComments(String.valueOf(commentCount));
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts unread broadcasts.
     */
    public int countUnread() {
        // Counts over allItems, so items hidden by the tag or unread filters still count.
        int count = 0;
        for (int i = 0; i < allItems.size(); i++) {
            if (!((Universal) allItems.get(i)).getIsRead()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Shows or hides the view, like and share counts together. Each view is checked for null
     * because not every holder type assigns all three.
     */
    public final void setStatsVisibility(BroadcastBaseHolder holder, int position, Universal
            universal) {
        try {
            // The counts are hidden for items whose module category is "TargetedNotification" and
            // for items with getHideStatsView set; all other items show them.
            if (!AppUtils.getCategoryFromModule(universal.getModuleID()).equalsIgnoreCase("TargetedNotification") && !universal.getHideStatsView()) {
                if (holder.viewCountText != null) {
                    holder.viewCountText.setVisibility(View.VISIBLE);
                }
                // A feedback item's like count is never made visible here. Since FeedbackHolder
                // hides it at creation, it stays hidden.
                if (holder.likeCountText != null && !universal.getType().equalsIgnoreCase("feedback")) {
                    holder.likeCountText.setVisibility(View.VISIBLE);
                }
                if (holder.shareCountText != null) {
                    holder.shareCountText.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.viewCountText != null) {
                    holder.viewCountText.setVisibility(View.GONE);
                }
                if (holder.likeCountText != null) {
                    holder.likeCountText.setVisibility(View.GONE);
                }
                if (holder.shareCountText != null) {
                    holder.shareCountText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Runs the tag filter first, then the unread filter, into a freshly cleared visibleItems, then
     * sorts and refreshes.
     */
    public void applyFilter() {
        try {
            ArrayList tagFilteredItems = getTagFilteredItems();
            visibleItems.clear();
            if (isToFilterUnread) {
                for (int i = 0; i < tagFilteredItems.size(); i++) {
                    if (!((Universal) tagFilteredItems.get(i)).getIsRead()) {
                        visibleItems.add((Universal) tagFilteredItems.get(i));
                    }
                }
            } else {
                // Without the unread filter, every tag-matched item is shown, read or not.
                visibleItems.addAll(tagFilteredItems);
            }
            sortAndRefresh();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Filters the items as per current tag filter.
     */
    public ArrayList getTagFilteredItems() {
        // Returns a new list and leaves allItems unchanged. An empty tagFilter copies every item.
        ArrayList tagFilteredItems = new ArrayList();
        try {
            if (TextUtils.isEmpty(tagFilter)) {
                tagFilteredItems.addAll(allItems);
            } else {
                boolean containssplitter = false;
                // Any comma switches to multi-tag matching. For example, "4" matches only tag "4",
                // while "4,7" matches tag "4" or tag "7".
                if (tagFilter.contains(",")) {
                    containssplitter = true;
                }
                for (int i = 0; i < allItems.size(); i++) {
                    if (!containssplitter) {
                        if (tagFilter.equalsIgnoreCase(((Universal) allItems.get(i)).getTagID())) {
                            tagFilteredItems.add((Universal) allItems.get(i));
                        }
                    } else {
                        // The filter is split again for each item, and each part is compared on
                        // its own. A tag listed twice, as in "7,7", adds a matching item twice.
                        String[] tags = tagFilter.split(",");
                        for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                            if (("" + tags[tagIndex]).equalsIgnoreCase(((Universal) allItems.get(i)).getTagID())) {
                                tagFilteredItems.add((Universal) allItems.get(i));
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return tagFilteredItems;
    }

    /**
     * Shows a modal message with a fixed heading and the given text. Any failure building it is
     * logged and nothing is shown.
     */
    private void showLimitDialog(String message) {
        try {
            View textEntryView = LayoutInflater.from(activity).inflate(R.layout.dialog_broadcast_limit, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(textEntryView);

            AppCompatTextView heading = textEntryView.findViewById(R.id.feed_limit_heading);
            TextView messageView = textEntryView.findViewById(R.id.feed_limit_message);
            View ok_button = textEntryView.findViewById(R.id.feed_limit_ok);

            heading.setText("Limit Reached");
            // The message is set only if the dialog layout has the message view; the heading and
            // OK button are used without such a check.
            if (messageView != null) {
                messageView.setText(message);
            }

            final AlertDialog messageDialog = dialogBuilder.create();
            messageDialog.show();
            // Set after show, since the dialog's window is sized during show and earlier settings
            // would be replaced. The width is the screen width minus 200 pixels.
            messageDialog.getWindow().setLayout(AppUtils.getScreenWidth(activity) - 200, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_login_dialog);
            // Back presses and outside touches do not close it, so only the OK button dismisses
            // it.
            messageDialog.setCancelable(false);

            ok_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    messageDialog.dismiss();
                }
            });

            AppUtils.boldAppCompatTextView(heading);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills an image post: title, relative date, counts, like summary, comments and thumbnail. The
     * first file entry is required: an empty file list throws, and the catch leaves the rest of
     * the row as it was.
     */
    private void bindImageItem(RecyclerView.ViewHolder holder, int position,
                               Universal universal) {
        try {
            ImageHolder imageholder = (ImageHolder) holder;
            imageholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                imageholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            // The view count is shown as the text the item holds, with no number formatting.
            imageholder.viewCountText.setText(universal.getViewCount());
            // Targeted notifications, identified by module key "Targeted Notification", drop the
            // targeted banner, dividers and action row and get a tighter bottom margin on the
            // comment block.
            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                AppUtils.setRelativeBottomMargin(imageholder.commentBlock, activity, R.dimen.feed_targeted_bottom_margin);
                imageholder.targetedBanner.setVisibility(View.GONE);
                imageholder.dividerTop.setVisibility(View.GONE);
                imageholder.actionRow.setVisibility(View.GONE);
                imageholder.dividerBottom.setVisibility(View.GONE);
            } else {
                // The like count is parsed as an integer. For "1" the summary is the liked-by
                // label, a space and the count. For "3" it also gets a space and the "others"
                // label.
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    imageholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(R.string.app_liked_by)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(R.string.app_event_others))) : ""));
                    // Both avatars are made visible, then the second is hidden again unless there
                    // are at least two likes.
                    imageholder.likerAvatarTwo.setVisibility(View.VISIBLE);
                    imageholder.likerAvatarOne.setVisibility(View.VISIBLE);
                    imageholder.likerAvatarTwo.setVisibility(Integer.parseInt(universal.getLikeCount()) > 1 ? View.VISIBLE : View.GONE);
                } else {
                    imageholder.likeSummaryText.setText("");
                    imageholder.likerAvatarOne.setVisibility(View.GONE);
                    imageholder.likerAvatarTwo.setVisibility(View.GONE);
                }
            }

            // With comments disabled, the bottom margin moves to the targeted banner, since
            // bindComments will hide the comment area.
            if (!universal.getIsCommentEnabled()) {
                AppUtils.setRelativeBottomMargin(imageholder.targetedBanner, activity, R.dimen.feed_no_comments_bottom_margin);
            }

            if (universal.getIsLike()) {
                imageholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_liked));
            } else {
                imageholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_like));
            }

            AppUtils.boldAppCompatTextView(imageholder.titleText);
            // Applies the read or unread look to the media area through
            // ThumbnailHelper.applyReadState.
            ThumbnailHelper.applyReadState(activity, imageholder.mediaContainer, universal.getIsRead());
            imageholder.fileNameText.setText(universal.getmArrayListFileInfo().get(0).getName());
            if (TextUtils.isEmpty(universal.getLink())) {
                imageholder.linkIcon.setVisibility(View.GONE);
            } else {
                imageholder.linkIcon.setVisibility(View.VISIBLE);
            }
            // The listener captures this bind's position and item, so a tap opens the image detail
            // screen for the item the row showed when it was last bound.
            imageholder.mediaRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ImageDetailActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });
            // Binds the comment area first, then the counts.
            bindComments(imageholder, position, universal);
            setStatsVisibility(imageholder, position, universal);
            // Uses the local thumbnail file when it exists; otherwise downloads the remote
            // thumbnail.
            String fileName = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();
            boolean isValid = AppUtils.fileExists(fileName);
            if (isValid) {
                imageholder.playIcon.setImageURI(Uri.parse(fileName));
            } else {
                Target imageloadcallback = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
                        try {
                            // AppUtils.saveBitmap gets the bitmap, the local path and the view, so
                            // the next bind can use the local file.
                            AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getThumbnailURLPath(), imageholder.playIcon);
                            imageholder.progressBar.setVisibility(View.GONE);
                            imageholder.playIcon.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, final Drawable drawable) {
                        // On failure the spinner goes away and a generic media placeholder takes
                        // the thumbnail's place.
                        imageholder.progressBar.setVisibility(View.GONE);
                        imageholder.playIcon.setVisibility(View.VISIBLE);
                        imageholder.playIcon.setImageResource(R.drawable.media_placeholder);
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }
                };
                // Picasso keeps only a weak reference to a Target, so the view tag set below is
                // what keeps this callback reachable until the load ends.
                Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(imageloadcallback);
                // track callback if we need to cancel it later
                imageholder.playIcon.setTag(imageloadcallback);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Fills a video-link post. A tap on the media container opens NewYouTubeLiveStreamActivity
     * through openDetail.
     */
    private void bindYouTubeItem(RecyclerView.ViewHolder holder, int position,
                                 Universal universal) {
        try {
            YouTubeHolder youtubeholder = (YouTubeHolder) holder;
            youtubeholder.titleText.setText(universal.getTitle());
            youtubeholder.byText.setText(universal.getBy());
            youtubeholder.viewCountText.setText(universal.getViewCount());
            youtubeholder.likeCountText.setText(universal.getLikeCount());
            // Unread and read items get different drawables on readIcon, so the row shows whether
            // it has been opened.
            if (!universal.getIsRead()) {
                youtubeholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_youtube_unread));
            } else {
                youtubeholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_youtube_read));
            }
            if (TextUtils.isEmpty(universal.getLink())) {
                youtubeholder.linkIcon.setVisibility(View.GONE);
            } else {
                youtubeholder.linkIcon.setVisibility(View.VISIBLE);
            }
            youtubeholder.mediaContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NewYouTubeLiveStreamActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });
            bindComments(youtubeholder, position, universal);
            setStatsVisibility(youtubeholder, position, universal);
            // Passes row-type code 9 with the divider, container, text and icon views so
            // ThumbnailHelper can style the row for its read state.
            ThumbnailHelper.applyFullStyle(activity, 0, youtubeholder.dividerTop,
                    youtubeholder.dividerBottom, youtubeholder.mediaContainer,
                    youtubeholder.titleText, youtubeholder.byText, youtubeholder.readIcon, 9,
                    universal.getIsRead());

            String fileName = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();

            // With no thumbnail path, the thumbnail is not touched and keeps whatever the layout
            // or an earlier bind left in it.
            if (!TextUtils.isEmpty(fileName)) {
                boolean isValid = AppUtils.fileExists(fileName);
                if (isValid) {
                    youtubeholder.thumbnail.setImageURI(Uri.parse(fileName));
                } else {
                    Target imageloadcallback = new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
                            try {
                                AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getThumbnailURLPath(), youtubeholder.thumbnail);
                                youtubeholder.thumbnail.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, final Drawable drawable) {
                            youtubeholder.thumbnail.setVisibility(View.VISIBLE);
                            // A failed download shows the built-in video-link thumbnail drawable.
                            youtubeholder.thumbnail.setImageResource(R.drawable.feed_youtube_thumbnail);
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    };
                    Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(imageloadcallback);
                    // track callback if we need to cancel it later
                    youtubeholder.thumbnail.setTag(imageloadcallback);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills a PDF post. Its file icon has three outcomes: the cached thumbnail scaled to fill, a
     * downloaded thumbnail, or a padded generic PDF icon when the item has no thumbnail path.
     */
    private void bindPdfItem(RecyclerView.ViewHolder holder, int position,
                             Universal universal) {
        try {

            PdfHolder pdfholder = (PdfHolder) holder;
            pdfholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                pdfholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            pdfholder.viewCountText.setText(universal.getViewCount());

            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                AppUtils.setRelativeBottomMargin(pdfholder.commentBlock, activity, R.dimen.feed_targeted_bottom_margin);
                pdfholder.targetedBanner.setVisibility(View.GONE);
                pdfholder.dividerTop.setVisibility(View.GONE);
                pdfholder.actionRow.setVisibility(View.GONE);
                // Unlike the image row, a targeted PDF row also hides the like icon.
                pdfholder.likeIcon.setVisibility(View.GONE);
                pdfholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    pdfholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(R.string.app_liked_by)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(R.string.app_event_others))) : ""));
                    pdfholder.likerAvatarTwo.setVisibility(View.VISIBLE);
                    pdfholder.likerAvatarOne.setVisibility(View.VISIBLE);
                    pdfholder.likerAvatarTwo.setVisibility(Integer.parseInt(universal.getLikeCount()) > 1 ? View.VISIBLE : View.GONE);
                } else {
                    pdfholder.likeSummaryText.setText("");
                    pdfholder.likerAvatarOne.setVisibility(View.GONE);
                    pdfholder.likerAvatarTwo.setVisibility(View.GONE);
                }
            }

            if (!universal.getIsCommentEnabled()) {
                AppUtils.setRelativeBottomMargin(pdfholder.targetedBanner, activity, R.dimen.feed_no_comments_bottom_margin);
            }

            if (universal.getIsLike()) {
                pdfholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_liked));
            } else {
                pdfholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_like));
            }

            AppUtils.boldAppCompatTextView(pdfholder.titleText);

            if (TextUtils.isEmpty(universal.getLink())) {
                pdfholder.linkIcon.setVisibility(View.GONE);
            } else {
                pdfholder.linkIcon.setVisibility(View.VISIBLE);
            }
            // The name and page count come from the first file entry, as in the other file rows.
            pdfholder.nameText.setText(universal.getmArrayListFileInfo().get(0).getName());
            pdfholder.pageCountText.setText(universal.getmArrayListFileInfo().get(0).getPageCount());
            pdfholder.mediaRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, PdfDetailActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });
            ThumbnailHelper.applyReadState(activity, pdfholder.mediaContainer, universal.getIsRead());
            bindComments(pdfholder, position, universal);
            setStatsVisibility(pdfholder, position, universal);
            String fileName = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();
            boolean isValid = AppUtils.fileExists(fileName);
            // A cached thumbnail fills the icon area: FIT_XY and zero padding replace the icon
            // styling an earlier bind may have left on this recycled view.
            if (isValid) {
                pdfholder.fileIcon.setImageURI(Uri.parse(fileName));
                pdfholder.fileIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                pdfholder.fileIcon.setPadding(0, 0, 0, 0);
            } else {
                // A null path skips the download and shows the PDF type icon, centred with padding
                // on all four sides.
                if (fileName != null) {
                    Target imageloadcallback = new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
                            try {
                                AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getThumbnailURLPath(), pdfholder.fileIcon);
                                pdfholder.fileIcon.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }

                        }

                        @Override
                        public void onBitmapFailed(Exception e, final Drawable drawable) {
                            pdfholder.fileIcon.setVisibility(View.GONE);
                            pdfholder.fileIcon.setVisibility(View.VISIBLE);
                            pdfholder.fileIcon.setImageResource(R.drawable.capture_type_pdf);
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    };
                    Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(imageloadcallback);
                    // track callback if we need to cancel it later
                    pdfholder.fileIcon.setTag(imageloadcallback);
                } else {
                    pdfholder.fileIcon.setImageResource(R.drawable.capture_type_pdf);
                    pdfholder.fileIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    pdfholder.fileIcon.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.feed_file_icon_padding), activity.getResources().getDimensionPixelSize(R.dimen.feed_file_icon_padding), activity.getResources().getDimensionPixelSize(R.dimen.feed_file_icon_padding), activity.getResources().getDimensionPixelSize(R.dimen.feed_file_icon_padding));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Fills an audio post. It follows the image row's steps, adding the description, the duration
     * and the same three-way thumbnail choice as the PDF row, with the audio icon as fallback.
     */
    private void bindAudioItem(RecyclerView.ViewHolder holder, int position,
                               Universal universal) {
        try {
            AudioHolder audioholder = (AudioHolder) holder;
            audioholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                audioholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            audioholder.viewCountText.setText(universal.getViewCount());
            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                // For targeted notifications the audio row puts the tighter margin on the targeted
                // banner and hides the comment block, the reverse of the image row.
                AppUtils.setRelativeBottomMargin(audioholder.targetedBanner, activity, R.dimen.feed_targeted_bottom_margin);
                audioholder.commentBlock.setVisibility(View.GONE);
                audioholder.dividerTop.setVisibility(View.GONE);
                audioholder.actionRow.setVisibility(View.GONE);
                audioholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    audioholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(R.string.app_liked_by)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(R.string.app_event_others))) : ""));
                    audioholder.likerAvatarTwo.setVisibility(View.VISIBLE);
                    audioholder.likerAvatarOne.setVisibility(View.VISIBLE);
                    audioholder.likerAvatarTwo.setVisibility(Integer.parseInt(universal.getLikeCount()) > 1 ? View.VISIBLE : View.GONE);
                } else {
                    audioholder.likeSummaryText.setText("");
                    audioholder.likerAvatarOne.setVisibility(View.GONE);
                    audioholder.likerAvatarTwo.setVisibility(View.GONE);
                }
            }

            if (!universal.getIsCommentEnabled()) {
                AppUtils.setRelativeBottomMargin(audioholder.commentBlock, activity, R.dimen.feed_no_comments_bottom_margin);
            }

            if (universal.getIsLike()) {
                audioholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_liked));
            } else {
                audioholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_like));
            }

            audioholder.descriptionText.setText(universal.getDescription());
            AppUtils.boldAppCompatTextView(audioholder.titleText);
            if (TextUtils.isEmpty(universal.getLink())) {
                audioholder.linkIcon.setVisibility(View.GONE);
            } else {
                audioholder.linkIcon.setVisibility(View.VISIBLE);
            }

            // The duration is set only when the first file entry has one. Otherwise the text keeps
            // its previous value.
            if (!TextUtils.isEmpty(universal.getmArrayListFileInfo().get(0).getDuration()))
                audioholder.durationText.setText(universal.getmArrayListFileInfo().get(0).getDuration());
            audioholder.nameText.setText(universal.getmArrayListFileInfo().get(0).getName());

            audioholder.mediaRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, AudioDetailActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });
            ThumbnailHelper.applyReadState(activity, audioholder.mediaContainer, universal.getIsRead());
            bindComments(audioholder, position, universal);
            setStatsVisibility(audioholder, position, universal);

            String fileName = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();
            boolean isValid = AppUtils.fileExists(fileName);
            if (isValid) {
                audioholder.playIcon.setImageURI(Uri.parse(fileName));
                audioholder.playIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                audioholder.playIcon.setPadding(0, 0, 0, 0);
            } else {
                if (fileName != null) {
                    Target imageloadcallback = new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
                            try {
                                AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getThumbnailURLPath(), audioholder.playIcon);
                                audioholder.playIcon.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, final Drawable drawable) {
                            audioholder.playIcon.setVisibility(View.GONE);
                            audioholder.playIcon.setVisibility(View.VISIBLE);
                            audioholder.playIcon.setImageResource(R.drawable.feed_ic_audio);
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    };
                    Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(imageloadcallback);
                    // track callback if we need to cancel it later
                    audioholder.playIcon.setTag(imageloadcallback);
                } else {
                    audioholder.playIcon.setImageResource(R.drawable.feed_ic_audio);
                    audioholder.playIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    audioholder.playIcon.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.feed_file_icon_padding), activity.getResources().getDimensionPixelSize(R.dimen.feed_file_icon_padding), activity.getResources().getDimensionPixelSize(R.dimen.feed_file_icon_padding), activity.getResources().getDimensionPixelSize(R.dimen.feed_file_icon_padding));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Fills a video post. While the thumbnail downloads, the loading wheel shows and the play icon
     * is hidden.
     */
    private void bindVideoItem(RecyclerView.ViewHolder holder, int position,
                               Universal universal) {
        try {
            VideoHolder videoholder = (VideoHolder) holder;
            videoholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                videoholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            videoholder.viewCountText.setText(universal.getViewCount());
            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                AppUtils.setRelativeBottomMargin(videoholder.commentBlock, activity, R.dimen.feed_targeted_bottom_margin);
                videoholder.targetedBanner.setVisibility(View.GONE);
                videoholder.dividerTop.setVisibility(View.GONE);
                videoholder.actionRow.setVisibility(View.GONE);
                videoholder.likeIcon.setVisibility(View.GONE);
                videoholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    videoholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(R.string.app_liked_by)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(R.string.app_event_others))) : ""));
                    videoholder.likerAvatarTwo.setVisibility(View.VISIBLE);
                    videoholder.likerAvatarOne.setVisibility(View.VISIBLE);
                    videoholder.likerAvatarTwo.setVisibility(Integer.parseInt(universal.getLikeCount()) > 1 ? View.VISIBLE : View.GONE);
                } else {
                    videoholder.likeSummaryText.setText("");
                    videoholder.likerAvatarOne.setVisibility(View.GONE);
                    videoholder.likerAvatarTwo.setVisibility(View.GONE);
                }
            }

            if (!universal.getIsCommentEnabled()) {
                AppUtils.setRelativeBottomMargin(videoholder.targetedBanner, activity, R.dimen.feed_no_comments_bottom_margin);
            }

            if (universal.getIsLike()) {
                videoholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_liked));
            } else {
                videoholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_like));
            }
            AppUtils.boldAppCompatTextView(videoholder.titleText);
            videoholder.nameText.setText(universal.getmArrayListFileInfo().get(0).getName());
            if (TextUtils.isEmpty(universal.getLink())) {
                videoholder.linkIcon.setVisibility(View.GONE);
            } else {
                videoholder.linkIcon.setVisibility(View.VISIBLE);
            }
            // A failure reading the duration is caught here, so the rest of the video row still
            // binds.
            try {
                if (universal.getmArrayListFileInfo().size() > 0
                        && !TextUtils.isEmpty(universal.getmArrayListFileInfo().get(0).getDuration())) {
                    videoholder.durationText.setText(universal.getmArrayListFileInfo().get(0).getDuration());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            videoholder.mediaRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, VideoDetailActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });
            ThumbnailHelper.applyReadState(activity, videoholder.mediaContainer, universal.getIsRead());
            bindComments(videoholder, position, universal);
            setStatsVisibility(videoholder, position, universal);
            // The thumbnail step runs only when the item has at least one file entry. The name
            // above is still read from entry 0, and an empty list ends the bind in the outer
            // catch.
            if (universal.getmArrayListFileInfo().size() > 0) {
                String fileName = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();
                if (AppUtils.fileExists(fileName)) {
                    videoholder.playIcon.setImageURI(Uri.parse(fileName));
                } else {
                    // The placeholder is set before hiding the icon, so if the Target is dropped
                    // before it fires, the icon still holds the placeholder rather than a recycled
                    // row's image.
                    videoholder.playIcon.setImageResource(R.drawable.media_placeholder);
                    videoholder.loadingWheel.setVisibility(View.VISIBLE);
                    videoholder.playIcon.setVisibility(View.GONE);
                    Target imageloadcallback = new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
                            try {
                                AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getThumbnailURLPath(), videoholder.playIcon);
                                videoholder.loadingWheel.setVisibility(View.GONE);
                                videoholder.playIcon.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, final Drawable drawable) {
                            videoholder.loadingWheel.setVisibility(View.GONE);
                            videoholder.playIcon.setVisibility(View.VISIBLE);
                            videoholder.playIcon.setImageResource(R.drawable.media_placeholder);
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    };
                    Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(imageloadcallback);
                    // track callback if we need to cancel it later
                    videoholder.playIcon.setTag(imageloadcallback);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Fills a document post. It has no link icon and no thumbnail download; readIcon shows read
     * state with document drawables.
     */
    private void bindDocItem(RecyclerView.ViewHolder holder, int position, Universal
            universal) {
        try {
            DocHolder docholder = (DocHolder) holder;
            docholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                docholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            docholder.viewCountText.setText(universal.getViewCount());

            // Targeted document rows tighten the banner margin and hide the comment block,
            // dividers, action row and like icon.
            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                AppUtils.setRelativeBottomMargin(docholder.targetedBanner, activity, R.dimen.feed_targeted_bottom_margin);
                docholder.commentBlock.setVisibility(View.GONE);
                docholder.dividerTop.setVisibility(View.GONE);
                docholder.actionRow.setVisibility(View.GONE);
                docholder.likeIcon.setVisibility(View.GONE);
                docholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    docholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(R.string.app_liked_by)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(R.string.app_event_others))) : ""));
                    docholder.likerAvatarTwo.setVisibility(View.VISIBLE);
                    docholder.likerAvatarOne.setVisibility(View.VISIBLE);
                    docholder.likerAvatarTwo.setVisibility(Integer.parseInt(universal.getLikeCount()) > 1 ? View.VISIBLE : View.GONE);
                } else {
                    docholder.likeSummaryText.setText("");
                    docholder.likerAvatarOne.setVisibility(View.GONE);
                    docholder.likerAvatarTwo.setVisibility(View.GONE);
                }
            }

            if (!universal.getIsCommentEnabled()) {
                AppUtils.setRelativeBottomMargin(docholder.commentBlock, activity, R.dimen.feed_no_comments_bottom_margin);
            }

            if (universal.getIsLike()) {
                docholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_liked));
            } else {
                docholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_like));
            }

            AppUtils.boldAppCompatTextView(docholder.titleText);

            // Picks the document read or unread drawable for readIcon from the item's read flag.
            if (!universal.getIsRead()) {
                docholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_doc_unread));
            } else {
                docholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_doc_read));
            }

            docholder.nameText.setText(universal.getmArrayListFileInfo().get(0).getName());
            docholder.pageCountText.setText(universal.getmArrayListFileInfo().get(0).getPageCount());
            docholder.mediaRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DocDetailActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });
            ThumbnailHelper.applyReadState(activity, docholder.mediaContainer, universal.getIsRead());
            bindComments(docholder, position, universal);
            setStatsVisibility(docholder, position, universal);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills a spreadsheet post with the same steps as the PDF row, minus the thumbnail.
     */
    private void bindXlsItem(RecyclerView.ViewHolder holder, int position,
                             Universal universal) {
        try {
            XlsHolder xlsholder = (XlsHolder) holder;
            xlsholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                xlsholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            xlsholder.viewCountText.setText(universal.getViewCount());
            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                AppUtils.setRelativeBottomMargin(xlsholder.commentBlock, activity, R.dimen.feed_targeted_bottom_margin);
                xlsholder.targetedBanner.setVisibility(View.GONE);
                xlsholder.dividerTop.setVisibility(View.GONE);
                xlsholder.actionRow.setVisibility(View.GONE);
                xlsholder.likeIcon.setVisibility(View.GONE);
                xlsholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    xlsholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(R.string.app_liked_by)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(R.string.app_event_others))) : ""));
                    xlsholder.likerAvatarTwo.setVisibility(View.VISIBLE);
                    xlsholder.likerAvatarOne.setVisibility(View.VISIBLE);
                    xlsholder.likerAvatarTwo.setVisibility(Integer.parseInt(universal.getLikeCount()) > 1 ? View.VISIBLE : View.GONE);
                } else {
                    xlsholder.likeSummaryText.setText("");
                    xlsholder.likerAvatarOne.setVisibility(View.GONE);
                    xlsholder.likerAvatarTwo.setVisibility(View.GONE);
                }
            }

            if (!universal.getIsCommentEnabled()) {
                AppUtils.setRelativeBottomMargin(xlsholder.targetedBanner, activity, R.dimen.feed_no_comments_bottom_margin);
            }

            if (universal.getIsLike()) {
                xlsholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_liked));
            } else {
                xlsholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_like));
            }

            AppUtils.boldAppCompatTextView(xlsholder.titleText);

            if (TextUtils.isEmpty(universal.getLink())) {
                xlsholder.linkIcon.setVisibility(View.GONE);
            } else {
                xlsholder.linkIcon.setVisibility(View.VISIBLE);
            }

            xlsholder.nameText.setText(universal.getmArrayListFileInfo().get(0).getName());
            xlsholder.pageCountText.setText(universal.getmArrayListFileInfo().get(0).getPageCount());
            xlsholder.mediaRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, XlsDetailActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });

            ThumbnailHelper.applyReadState(activity, xlsholder.mediaContainer, universal.getIsRead());
            bindComments(xlsholder, position, universal);
            setStatsVisibility(xlsholder, position, universal);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills a text post. Besides the shared steps it sets the description and clears it again for
     * TargetedNotification modules.
     */
    private void bindTextItem(RecyclerView.ViewHolder holder, int position,
                              Universal universal) {
        try {
            TextHolder textholder = (TextHolder) holder;
            textholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                textholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            textholder.viewCountText.setText(universal.getViewCount());
            // Logs the like count, module id and module key under its own tag.
            Logger.d("Targetedcount", universal.getLikeCount() + "---" + universal.getModuleID() + "--" + (AppUtils.getModuleKey(universal.getModuleID())));
            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                AppUtils.setRelativeBottomMargin(textholder.targetedBanner, activity, R.dimen.feed_targeted_bottom_margin);
                textholder.commentBlock.setVisibility(View.GONE);
                textholder.dividerTop.setVisibility(View.GONE);
                textholder.actionRow.setVisibility(View.GONE);
                // Targeted text rows also hide the description, besides the comment block,
                // dividers and action row.
                textholder.descriptionText.setVisibility(View.GONE);
                textholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    textholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(R.string.app_liked_by)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(R.string.app_event_others))) : ""));
                    textholder.likerAvatarTwo.setVisibility(View.VISIBLE);
                    textholder.likerAvatarOne.setVisibility(View.VISIBLE);
                    textholder.likerAvatarTwo.setVisibility(Integer.parseInt(universal.getLikeCount()) > 1 ? View.VISIBLE : View.GONE);
                } else {
                    textholder.likeSummaryText.setText("");
                    textholder.likerAvatarOne.setVisibility(View.GONE);
                    textholder.likerAvatarTwo.setVisibility(View.GONE);
                }
            }

            if (!universal.getIsCommentEnabled()) {
                AppUtils.setRelativeBottomMargin(textholder.commentBlock, activity, R.dimen.feed_no_comments_bottom_margin);
            }

            if (universal.getIsLike()) {
                textholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_liked));
            } else {
                textholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_like));
            }

            textholder.descriptionText.setText(universal.getDescription());

            AppUtils.boldAppCompatTextView(textholder.titleText);
            try {
                // A second targeted check through the module name, with the id parsed as an
                // integer. Its NumberFormatException is caught here, so a non-numeric id skips
                // only this step.
                if (AppUtils.getModuleName(Integer.parseInt(universal.getModuleID())).equalsIgnoreCase("TargetedNotification")) {
                    textholder.descriptionText.setText("");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(universal.getLink())) {
                textholder.linkIcon.setVisibility(View.GONE);
            } else {
                textholder.linkIcon.setVisibility(View.VISIBLE);
            }

            textholder.mediaRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, TextDetailActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });

            ThumbnailHelper.applyReadState(activity, textholder.mediaContainer, universal.getIsRead());
            Logger.d("Announcementlog", "1");
            bindComments(textholder, position, universal);
            setStatsVisibility(textholder, position, universal);

        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Fills a presentation post with the same steps as the PDF row, minus the thumbnail.
     */
    private void bindPptItem(RecyclerView.ViewHolder holder, int position,
                             Universal universal) {
        try {
            PptHolder pptholder = (PptHolder) holder;
            pptholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                pptholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            pptholder.viewCountText.setText(universal.getViewCount());
            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                AppUtils.setRelativeBottomMargin(pptholder.commentBlock, activity, R.dimen.feed_targeted_bottom_margin);
                pptholder.targetedBanner.setVisibility(View.GONE);
                pptholder.dividerTop.setVisibility(View.GONE);
                pptholder.actionRow.setVisibility(View.GONE);
                pptholder.likeIcon.setVisibility(View.GONE);
                pptholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    pptholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(R.string.app_liked_by)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(R.string.app_event_others))) : ""));
                    pptholder.likerAvatarTwo.setVisibility(View.VISIBLE);
                    pptholder.likerAvatarOne.setVisibility(View.VISIBLE);
                    pptholder.likerAvatarTwo.setVisibility(Integer.parseInt(universal.getLikeCount()) > 1 ? View.VISIBLE : View.GONE);
                } else {
                    pptholder.likeSummaryText.setText("");
                    pptholder.likerAvatarOne.setVisibility(View.GONE);
                    pptholder.likerAvatarTwo.setVisibility(View.GONE);
                }
            }

            if (!universal.getIsCommentEnabled()) {
                AppUtils.setRelativeBottomMargin(pptholder.targetedBanner, activity, R.dimen.feed_no_comments_bottom_margin);
            }

            if (universal.getIsLike()) {
                pptholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_liked));
            } else {
                pptholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_like));
            }

            AppUtils.boldAppCompatTextView(pptholder.titleText);

            if (TextUtils.isEmpty(universal.getLink())) {
                pptholder.linkIcon.setVisibility(View.GONE);
            } else {
                pptholder.linkIcon.setVisibility(View.VISIBLE);
            }

            pptholder.nameText.setText(universal.getmArrayListFileInfo().get(0).getName());
            pptholder.pageCountText.setText(universal.getmArrayListFileInfo().get(0).getPageCount());
            pptholder.mediaRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, PptDetailActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });

            ThumbnailHelper.applyReadState(activity, pptholder.mediaContainer, universal.getIsRead());
            bindComments(pptholder, position, universal);
            setStatsVisibility(pptholder, position, universal);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills an event: title, by-line, counts, seats, start date and time, read icon and going
     * icon. A tap opens NewEventDetailActivity with the name "conference".
     */
    private void bindEventItem(RecyclerView.ViewHolder holder, int position,
                               Universal universal) {
        try {
            EventHolder eventHolder = (EventHolder) holder;
            eventHolder.titleText.setText(universal.getTitle());
            eventHolder.byText.setText(universal.getBy());
            eventHolder.viewCountText.setText(universal.getViewCount());
            eventHolder.likeCountText.setText(universal.getLikeCount());
            // A going count of "0" hides the seats row and sets the text to "0" and the seats-left
            // label.
            if (universal.getTotalGoing().equalsIgnoreCase("0")) {
                eventHolder.seatsRow.setVisibility(View.GONE);
                eventHolder.goingText.setText("0 " + activity.getResources().getString(R.string.app_event_seats_left));
            } else {
                eventHolder.seatsRow.setVisibility(View.VISIBLE);
                // Otherwise the number shown is what AppUtils.parseTimeDifference returns for the
                // seat limit and the going count, followed by the seats-left label.
                eventHolder.goingText.setText(AppUtils.parseTimeDifference(universal.getLimitedSeats(), universal.getTotalGoing()) + " " + activity.getResources().getString(R.string.app_event_seats_left));
            }

            eventHolder.startDateText.setText(universal.getStartDate());
            eventHolder.startTimeText.setText(universal.getStartTime());
            // A cancelled event replaces the seats text with the cancelled label in the rejected
            // colour.
            if (universal.getIsCancelled()) {
                eventHolder.goingText.setText(activity.getResources().getString(R.string.app_event_cancelled));
                eventHolder.goingText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_rejected));
            }

            if (!universal.getIsRead()) {
                eventHolder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_event_unread));
            } else {
                eventHolder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_event_read));
            }

            // IsGoing "1" shows the going icon and "0" hides it. Any other value leaves the icon
            // as it was.
            if (universal.getIsGoing().equalsIgnoreCase("1")) {
                eventHolder.goingIcon.setVisibility(View.VISIBLE);
            } else {
                if (universal.getIsGoing().equalsIgnoreCase("0")) {
                    eventHolder.goingIcon.setVisibility(View.GONE);
                }
            }

            setStatsVisibility(eventHolder, position, universal);
            ThumbnailHelper.applyEventStyle(activity, 0, eventHolder.dividerTop,
                    eventHolder.dividerBottom, eventHolder.mediaContainer,
                    eventHolder.titleText, eventHolder.byText, eventHolder.readIcon,
                    universal.getIsRead());

            eventHolder.mediaContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NewEventDetailActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "conference", universal);
                    // Flags the item read and refreshes every row after the open attempt. This
                    // happens even when openBroadcast stopped early for expiry or a missing
                    // prerequisite.
                    universal.setIsRead(true);
                    notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    private void bindTodoItem(RecyclerView.ViewHolder holder, int position,
                              Universal universal) {
        try {
            TodoHolder todoholder = (TodoHolder) holder;
            todoholder.titleText.setText(universal.getTitle());
            todoholder.byText.setText(universal.getBy());
            todoholder.progressIcon.setVisibility(View.GONE);

            todoholder.viewCountText.setText(universal.getViewCount());
            todoholder.likeCountText.setText(universal.getLikeCount());

            // Concatenating with "" turns a null status into "null", which the first check treats
            // like "0".
            String approval_status = "" + universal.getIsApproved();
            // Status "0", "null" or empty clears the label and icon. Any value outside the checks
            // below leaves the label as it was.
            if (approval_status.equalsIgnoreCase("0") ||
                    approval_status.equalsIgnoreCase("null") ||
                    approval_status.equalsIgnoreCase("")) {
                todoholder.approvalText.setText("");
                todoholder.approvalIcon.setImageDrawable(null);
            }
            // Status "1" shows Submitted, "2" Approved and "3" Rejected, each with its own colour
            // and icon.
            if (approval_status.equalsIgnoreCase("1")) {
                todoholder.approvalText.setText(LanguagesKeySet.getInstance().getApp_submitted("Submitted"));
                todoholder.approvalText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_submitted));
                todoholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_submitted);
            } else if (approval_status.equalsIgnoreCase("2")) {
                todoholder.approvalText.setText(LanguagesKeySet.getInstance().getApp_approved("Approved"));
                todoholder.approvalText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_approved));
                todoholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_approved);
            } else if (approval_status.equalsIgnoreCase("3")) {
                todoholder.approvalText.setText(LanguagesKeySet.getInstance().getApp_rejected("Rejected"));
                todoholder.approvalText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_rejected));
                todoholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_rejected);
            }

            // Row-type code 37 tells ThumbnailHelper.applyFullStyle which styling to apply to the
            // indicator, highlight, container, texts and icon.
            ThumbnailHelper.applyFullStyle(activity, 0, todoholder.readIndicator,
                    todoholder.highlightView, todoholder.avatarContainer,
                    todoholder.titleText, todoholder.byText, todoholder.readIcon, 37,
                    universal.getIsRead());

            // Set after applyFullStyle, so these drawables replace any image that call puts on
            // readIcon.
            if (!universal.getIsRead()) {
                todoholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_todo_unread));
            } else {
                todoholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_todo_read));
            }

            // The task count is the size of the task list; a null list shows "0" with the same
            // label.
            if (universal.getmArrayListTaskInfo() != null) {
                int todoCount = universal.getmArrayListTaskInfo().size();
                todoholder.taskCountText.setText(todoCount + " " + LanguagesKeySet.getInstance().getApp_todo_approval_tasks("Tasks"));
            } else {
                todoholder.taskCountText.setText("0 " + LanguagesKeySet.getInstance().getApp_todo_approval_tasks("Tasks"));
            }

            setStatsVisibility(todoholder, position, universal);
            todoholder.avatarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, TodoDetailActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "todo", universal);
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills a custom to-do item. It differs from the plain to-do row in treating status "0", null
     * or empty as Assigned and in showing a deadline when one is set.
     */
    private void bindCustomTodoItem(RecyclerView.ViewHolder holder, int position,
                                    Universal universal) {
        try {
            CustomTodoHolder todoholder = (CustomTodoHolder) holder;
            todoholder.titleText.setText(universal.getTitle());
            todoholder.byText.setText(universal.getBy());
            todoholder.hiddenIcon.setVisibility(View.GONE);
            todoholder.viewCountText.setText(universal.getViewCount());
            todoholder.likeCountText.setText(universal.getLikeCount());

            String approval_status = "" + universal.getIsApproved();
            // Here status "0", "null" or empty shows Assigned with the submitted colour and icon,
            // instead of clearing the label.
            if (approval_status.equalsIgnoreCase("0") ||
                    approval_status.equalsIgnoreCase("null") ||
                    approval_status.equalsIgnoreCase("")) {
                todoholder.statusText.setText(LanguagesKeySet.getInstance().getApp_assigned("Assigned"));
                todoholder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_submitted));
                todoholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_submitted);
            } else if (approval_status.equalsIgnoreCase("1")) {
                todoholder.statusText.setText(LanguagesKeySet.getInstance().getApp_submitted("Submitted"));
                todoholder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_submitted));
                todoholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_submitted);
            } else if (approval_status.equalsIgnoreCase("2")) {
                todoholder.statusText.setText(LanguagesKeySet.getInstance().getApp_approved("Approved"));
                todoholder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_approved));
                todoholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_approved);
            } else if (approval_status.equalsIgnoreCase("3")) {
                todoholder.statusText.setText(LanguagesKeySet.getInstance().getApp_rejected("Rejected"));
                todoholder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_rejected));
                todoholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_rejected);
            }

            ThumbnailHelper.applyFullStyle(activity, 0, todoholder.readIndicator,
                    todoholder.highlightView, todoholder.thumbContainer,
                    todoholder.titleText, todoholder.byText, todoholder.readIcon, 39,
                    universal.getIsRead());

            if (!universal.getIsRead()) {
                todoholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_todo_unread));
            } else {
                todoholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_todo_read));
            }

            // The deadline, formatted by AppUtils.formatDeadline, and its icon are shown only when
            // the item has one; both are hidden otherwise.
            if (!TextUtils.isEmpty(universal.getDeadline())) {
                todoholder.deadlineText.setText(AppUtils.formatDeadline(universal.getDeadline()));
                todoholder.deadlineText.setVisibility(View.VISIBLE);
                todoholder.deadlineIcon.setVisibility(View.VISIBLE);
            } else {
                todoholder.deadlineIcon.setVisibility(View.GONE);
                todoholder.deadlineText.setVisibility(View.GONE);
            }

            setStatsVisibility(todoholder, position, universal);
            todoholder.thumbContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, CustomTodoDetailActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "custom-todo", universal);
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills a custom to-do approval row. It matches bindCustomTodoItem except for the "Submitted
     * By : name" line and the detail screen it opens.
     */
    private void bindCustomApprovalItem(RecyclerView.ViewHolder holder, int position,
                                        Universal universal) {
        try {
            CustomTodoApprovalHolder approvalholder = (CustomTodoApprovalHolder) holder;
            approvalholder.titleText.setText(universal.getTitle());
            // Shows the localised "Submitted By" label, " : " and the submitter from the item.
            approvalholder.submittedByText.setText(LanguagesKeySet.getInstance().getApp_todo_approval_submitted_by("Submitted By") + " : " + universal.getSubmittedBy());
            approvalholder.hiddenIcon.setVisibility(View.GONE);
            approvalholder.viewCountText.setText(universal.getViewCount());
            approvalholder.likeCountText.setText(universal.getLikeCount());

            String approval_status = "" + universal.getIsApproved();
            if (approval_status.equalsIgnoreCase("0") ||
                    approval_status.equalsIgnoreCase("null") ||
                    approval_status.equalsIgnoreCase("")) {
                approvalholder.statusText.setText(LanguagesKeySet.getInstance().getApp_assigned("Assigned"));
                approvalholder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_submitted));
                approvalholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_submitted);
            } else if (approval_status.equalsIgnoreCase("1")) {
                approvalholder.statusText.setText(LanguagesKeySet.getInstance().getApp_submitted("Submitted"));
                approvalholder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_submitted));
                approvalholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_submitted);
            } else if (approval_status.equalsIgnoreCase("2")) {
                approvalholder.statusText.setText(LanguagesKeySet.getInstance().getApp_approved("Approved"));
                approvalholder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_approved));
                approvalholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_approved);
            } else if (approval_status.equalsIgnoreCase("3")) {
                approvalholder.statusText.setText(LanguagesKeySet.getInstance().getApp_rejected("Rejected"));
                approvalholder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_rejected));
                approvalholder.approvalIcon.setImageResource(R.drawable.feed_ic_todo_rejected);
            }

            ThumbnailHelper.applyFullStyle(activity, 0, approvalholder.readIndicator,
                    approvalholder.highlightView, approvalholder.thumbContainer,
                    approvalholder.titleText, approvalholder.submittedByText, approvalholder.readIcon, 40,
                    universal.getIsRead());

            if (!universal.getIsRead()) {
                approvalholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_todo_unread));
            } else {
                approvalholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_todo_read));
            }

            if (!TextUtils.isEmpty(universal.getDeadline())) {
                approvalholder.deadlineText.setText(AppUtils.formatDeadline(universal.getDeadline()));
                approvalholder.deadlineText.setVisibility(View.VISIBLE);
                approvalholder.deadlineIcon.setVisibility(View.VISIBLE);
            } else {
                approvalholder.deadlineIcon.setVisibility(View.GONE);
                approvalholder.deadlineText.setVisibility(View.GONE);
            }

            setStatsVisibility(approvalholder, position, universal);
            approvalholder.thumbContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, CustomTodoApprovalDetailActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "custom-todo", universal);
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills a course: counts, topics, duration, points, attempts, row visibility, expiry box and
     * mandatory badge. A tap opens CourseActivity.
     */
    private void bindCourseItem(RecyclerView.ViewHolder holder, int position,
                                Universal universal) {
        try {
            CourseHolder courseHolder = (CourseHolder) holder;
            courseHolder.titleText.setText(universal.getTitle());
            courseHolder.byText.setText(universal.getBy());
            courseHolder.viewCountText.setText(universal.getViewCount());
            courseHolder.likeCountText.setText(universal.getLikeCount());
            if (!universal.getIsRead()) {
                courseHolder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_course_unread));
            } else {
                courseHolder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_course_read));
            }

            // CourseTotal, built by AppUtils.buildCourseTotal, supplies the topic count and
            // whether course rows are present.
            CourseTotal courseTotal = AppUtils.buildCourseTotal(universal);
            courseHolder.questionCountText.setText(courseTotal.getmQuestionCount() + " " + LanguagesKeySet.getInstance().getApp_course_topics(activity.getResources().getString(R.string.app_course_topics)));
            // The time limit is parsed as a long. An empty or non-numeric value throws and ends
            // the bind in the outer catch.
            String durationStr = AppUtils.formatDuration(Long.parseLong(universal.getTimeLimit()));
            courseHolder.durationText.setText(durationStr);
            // Points read as "scored/total", followed by the points label.
            courseHolder.pointsText.setText(universal.getPointsScored() + "/" + universal.getPoints() + " " + LanguagesKeySet.getInstance().getApp_course_points(activity.getResources().getString(R.string.app_course_points)));
            // With a non-zero limit the attempts read "count/limit", for example "1/3". With no
            // limit, or "0", they read "count/∞" using the locale's infinity symbol; if the count
            // is empty too, the text is left unchanged.
            if (!TextUtils.isEmpty(universal.getAttemptLimit()) && !universal.getAttemptLimit().equalsIgnoreCase("0")) {
                courseHolder.attemptsText.setText(universal.getAttemptCount() + "/" + universal.getAttemptLimit() + " " + LanguagesKeySet.getInstance().getApp_course_attempt(activity.getResources().getString(R.string.app_course_attempt)));
            } else {
                if (!TextUtils.isEmpty(universal.getAttemptCount())) {
                    courseHolder.attemptsText.setText(universal.getAttemptCount() + "/" + DecimalFormatSymbols.getInstance().getInfinity() + " " + LanguagesKeySet.getInstance().getApp_course_attempt(activity.getResources().getString(R.string.app_course_attempt)));
                }
            }
            // The time, points and course rows are shown together, and only when the course total
            // reports a course present.
            if (courseTotal.isCoursePresent()) {
                courseHolder.timeRow.setVisibility(View.VISIBLE);
                courseHolder.pointsRow.setVisibility(View.VISIBLE);
                courseHolder.courseRow.setVisibility(View.VISIBLE);
            } else {
                courseHolder.timeRow.setVisibility(View.GONE);
                courseHolder.pointsRow.setVisibility(View.GONE);
                courseHolder.courseRow.setVisibility(View.GONE);
            }

            setStatsVisibility(courseHolder, position, universal);

            ThumbnailHelper.applyCourseStyle(activity, 0, courseHolder.readIndicator,
                    courseHolder.highlightView, courseHolder.thumbContainer,
                    courseHolder.titleText, courseHolder.byText, courseHolder.readIcon, 32,
                    universal.getIsRead());

            courseHolder.thumbContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the static flag BroadcastStatsReporter.enabled before opening the
                    // course.
                    BroadcastStatsReporter.enabled = false;
                    Intent intent = new Intent(activity, CourseActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "training", universal);
                }
            });
            //for expiry
            if (TextUtils.isEmpty(universal.getContentExpiry())) {
                // With no content expiry the box is hidden. With an expiry but ShowExpiry false,
                // the box is left as it was.
                courseHolder.expiryBox.setVisibility(View.GONE);
            } else if (universal.getShowExpiry()) {
                courseHolder.expiryBox.setVisibility(View.VISIBLE);
                try {
                    // Milliseconds from now until the expiry, which is parsed as epoch
                    // milliseconds. A non-numeric value is caught below and leaves the box visible
                    // with its old text.
                    long difference = Long.parseLong(universal.getContentExpiry()) - Calendar.getInstance().getTimeInMillis();
                    long differenceDays = TimeUnit.MILLISECONDS.toDays(difference);
                    // Each unit is a remainder of the next larger one. For 3 days and 4 hours
                    // left, days is 3 and hours is 4.
                    long differenceHours = TimeUnit.MILLISECONDS.toHours(difference) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(difference));
                    long differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(difference) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(difference));
                    long differenceSeconds = TimeUnit.MILLISECONDS.toSeconds(difference) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(difference));
                    long differenceMilliSeconds = TimeUnit.MILLISECONDS.toMillis(difference) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(difference));
                    Logger.d(TAG, "Containt expiring in " + String.format("%d Days %d Hours %d Minutes %d Seconds %d Milliseconds", differenceDays, differenceHours, differenceMinutes, differenceSeconds, differenceMilliSeconds));

                    // More than 10 days left hides the box. Five days or fewer use the login_link
                    // colour, and six to ten days the later-expiry colour.
                    if (differenceDays > 10) {
                        courseHolder.expiryBox.setVisibility(View.GONE);
                    } else {
                        if (differenceDays <= 5) {
                            courseHolder.expiryBox.setBackgroundColor(activity.getResources().getColor(R.color.login_link));
                        } else
                            courseHolder.expiryBox.setBackgroundColor(activity.getResources().getColor(R.color.feed_expiry_later));

                        //days
                        if (differenceDays > 0) {
                            // Shows only the largest positive unit, singular when it is 1. For
                            // example, 0 days and 1 hour gives "Expiring in 1 Hr", and 0 days and
                            // 5 hours gives "Expiring in 5 Hrs".
                            if (differenceDays == 1) {
                                courseHolder.expiryText.setText(String.format("Expiring in %d Day", differenceDays));
                            } else
                                courseHolder.expiryText.setText(String.format("Expiring in %d Days", differenceDays));
                            courseHolder.expiryBox.setVisibility(View.VISIBLE);
                            //hours
                        } else if (differenceHours > 0) {
                            if (differenceHours == 1) {
                                courseHolder.expiryText.setText(String.format("Expiring in %d Hr", differenceHours));
                            } else
                                courseHolder.expiryText.setText(String.format("Expiring in %d Hrs", differenceHours));
                            courseHolder.expiryBox.setVisibility(View.VISIBLE);
                            //minutes
                        } else if (differenceMinutes > 0) {
                            if (differenceMinutes == 1) {
                                courseHolder.expiryText.setText(String.format("Expiring in %d Min", differenceMinutes));
                            } else
                                courseHolder.expiryText.setText(String.format("Expiring in %d Mins", differenceMinutes));
                            courseHolder.expiryBox.setVisibility(View.VISIBLE);
                            //seconds
                        } else if (differenceSeconds > 0) {
                            if (differenceSeconds == 1) {
                                courseHolder.expiryText.setText(String.format("Expiring in %d Sec", differenceSeconds));
                            } else
                                courseHolder.expiryText.setText(String.format("Expiring in %d Secs", differenceSeconds));
                            courseHolder.expiryBox.setVisibility(View.VISIBLE);
                        } else {
                            // An expiry less than a second away, or already past, hides the box. A
                            // past expiry makes every unit zero or negative, so it also ends here.
                            courseHolder.expiryBox.setVisibility(View.GONE);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            //for mandatory

            bindMandatoryBadge(courseHolder, universal);

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills a feedback form: counts, date, read icon and question count. A tap opens
     * FeedbackActivityNewUI unless the attempt limit has been reached.
     */
    private void bindFeedbackItem(RecyclerView.ViewHolder holder, int position, Universal
            universal) {
        try {
            FeedbackHolder feedbackholder = (FeedbackHolder) holder;
            feedbackholder.titleText.setText(universal.getTitle());
            feedbackholder.byText.setText(universal.getBy());
            feedbackholder.hiddenIcon.setVisibility(View.GONE);
            feedbackholder.viewCountText.setText(universal.getViewCount());
            feedbackholder.likeCountText.setText(universal.getLikeCount());

            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                feedbackholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            if (!universal.getIsRead()) {
                feedbackholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_todo_unread));
            } else {
                feedbackholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_todo_read));
            }
            String queststr = "";
            // Exactly one question uses the singular resource and any other count the plural. Both
            // go through the same LanguagesKeySet question getter.
            if (universal.getmArrayListQuestions().size() == 1) {
                queststr = universal.getmArrayListQuestions().size() + " " + LanguagesKeySet.getInstance().getApp_question(activity.getResources().getString(R.string.app_question));
            } else {
                queststr = universal.getmArrayListQuestions().size() + " " + LanguagesKeySet.getInstance().getApp_question(activity.getResources().getString(R.string.app_questions));
            }
            feedbackholder.questionCountText.setText(queststr);
            AppUtils.boldAppCompatTextView(feedbackholder.titleText);
            feedbackholder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blocked when the attempt count has reached a non-zero limit. For example,
                    // count 3 with limit 3 shows the limit dialog, while any count with limit 0
                    // opens the form. A non-numeric count or limit throws inside the listener,
                    // which has no catch of its own.
                    if (Integer.parseInt(universal.getAttemptCount()) >= Integer.parseInt(universal.getAttemptLimit()) && Integer.parseInt(universal.getAttemptLimit()) != 0) {
                        showLimitMessage(BroadcastAdapter.this, LanguagesKeySet.getInstance().getApp_feedback_attempt_limit_reached("Feedback attempt limit reached"));
                        return;
                    }
                    // Clears the static BroadcastStatsReporter.enabled flag before opening the
                    // form, as the course and assessment taps do.
                    BroadcastStatsReporter.enabled = false;
                    Intent intent = new Intent(activity, FeedbackActivityNewUI.class);
                    openDetail(BroadcastAdapter.this, position, intent, "feedback", universal);
                }
            });

            setStatsVisibility(feedbackholder, position, universal);

            // Passes null for the by-line view and row-type code 8 to
            // ThumbnailHelper.applyCardStyle.
            ThumbnailHelper.applyCardStyle(activity, 0, feedbackholder.dividerTop,
                    feedbackholder.dividerBottom, feedbackholder.mediaContainer,
                    feedbackholder.titleText, null, feedbackholder.readIcon, 8,
                    universal.getIsRead());
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Fills an assessment card: question total from tag data, attendee badge and avatars, expiry,
     * status badge, mandatory countdown, time, points, attempts and start button. Several steps
     * parse numbers without a guard, so a bad value ends the bind in the outer catch.
     */
    private void bindAssessmentItem(RecyclerView.ViewHolder holder, int position, Universal
            universal) {
        try {
            AssessmentHolder assessmentholder = (AssessmentHolder) holder;
            assessmentholder.titleText.setText(universal.getTitle());
            // The view and like count views are checked for null, since the assessment layout may
            // lack them.
            if (assessmentholder.viewCountText != null) {
                assessmentholder.viewCountText.setText(universal.getViewCount());
            }

            String tagsData = universal.getTagsData();
            int sumQuestionLimit = 0;

            // Adds up "QuestionLimit" over the tag objects. For example,
            // [{"QuestionLimit":5},{"QuestionLimit":10},{}] gives 15. Empty, null or "[]" tag data
            // gives 0.
            if (tagsData != null && !tagsData.isEmpty() && !tagsData.equalsIgnoreCase("[]")) {
                try {
                    JsonArray tagsArray = JsonParser.parseString(tagsData).getAsJsonArray();
                    for (JsonElement element : tagsArray) {
                        JsonObject tagsObject = element.getAsJsonObject();

                        // Check for the presence and validity of the "QuestionLimit" key
                        if (tagsObject.has("QuestionLimit") && !tagsObject.get("QuestionLimit").isJsonNull()) {
                            sumQuestionLimit = sumQuestionLimit + tagsObject.get("QuestionLimit").getAsInt();
                        }
                    }
                } catch (JsonSyntaxException | IllegalStateException e) {
                    // On bad JSON, or an element that is not an object, the error is logged and
                    // the sum keeps what it had gathered before that element.
                    Logger.d(TAG, "Failed to parse tagsData JSON: " + tagsData + e);
                }
            } else {
                sumQuestionLimit = 0;
            }
            if (assessmentholder.likeCountText != null) {
                assessmentholder.likeCountText.setText(universal.getLikeCount());
            }
            assessmentholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            int totalAttendees = 0;
            try {
                // The attendee count drops by one when this item is read. For example, "5" read
                // gives 4, and a non-numeric value gives 0, which hides the badge.
                totalAttendees = Integer.parseInt(universal.getTotalEmployeesAttempted());
                if (universal.getIsRead()) {
                    totalAttendees--;
                }
            } catch (NumberFormatException e) {
                totalAttendees = 0;
            }
            if (totalAttendees == 0) {
                assessmentholder.attendeesBadge.setVisibility(View.GONE);
            } else {
                // The badge shows only above 3 attendees, capped as "99+" from 100. Counts from 1
                // to 3 hide the badge but still load the avatars below.
                if (totalAttendees > 3) {
                    assessmentholder.attendeesBadge.setVisibility(View.VISIBLE);
                    if (totalAttendees < 100) {
                        assessmentholder.attendeeCountText.setText(String.valueOf(totalAttendees));
                    } else {
                        assessmentholder.attendeeCountText.setText("99+");
                    }
                } else {
                    assessmentholder.attendeesBadge.setVisibility(View.GONE);
                }


                // The avatars are read from a JSON array of URLs. Slots 0 and 1 show an image when
                // the array has a non-null entry there and are hidden otherwise; a parse error
                // hides both.
                if (!universal.getProfileImages().isEmpty()) {
                    try {
                        JsonArray imagesArray = JsonParser.parseString(universal.getProfileImages()).getAsJsonArray();
                        RoundishImageView[] avatarViews =
                                new RoundishImageView[]{assessmentholder.avatarOne, assessmentholder.avatarTwo};

                        for (int i = 0; i < 2; i++) {
                            if (imagesArray.size() > i && !imagesArray.get(i).isJsonNull()) {
                                String imageUrl = imagesArray.get(i).getAsString();
                                // Glide loads each avatar with a placeholder and the AUTOMATIC
                                // disk-cache strategy.
                                com.bumptech.glide.Glide
                                        .with(activity)
                                        .load(imageUrl)
                                        .placeholder(R.drawable.feed_assessment_placeholder)
                                        .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC))
                                        .into(avatarViews[i]);
                                avatarViews[i].setVisibility(View.VISIBLE);
                            } else {
                                avatarViews[i].setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        assessmentholder.avatarOne.setVisibility(View.GONE);
                        assessmentholder.avatarTwo.setVisibility(View.GONE);
                        Logger.e(TAG, e);
                    }
                }

                // The attendee label is set from the string resource directly, not through
                // LanguagesKeySet.
                assessmentholder.attendeeLabel.setText(R.string.app_assessment_attendees);
            }

            // Padding that makes room for the card's shadow on all versions, and keeps content out
            // of the rounded corners.
            assessmentholder.cardView.setUseCompatPadding(true);
            assessmentholder.cardView.setPreventCornerOverlap(true);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) assessmentholder.cardView.getLayoutParams();

            // An empty or "0" expiry hides the expiry text and removes the card's top margin. Any
            // other value is parsed as a long for AppUtils.getExpiryText, and the card moves down
            // 32 pixels, a raw pixel value, to make room for the text.
            if (TextUtils.isEmpty(universal.getContentExpiry()) || universal.getContentExpiry().equalsIgnoreCase("0")) {
                assessmentholder.expiryText.setVisibility(View.GONE);
                layoutParams.topMargin = 0;
            } else {
                assessmentholder.expiryText.setVisibility(View.VISIBLE);
                String days = AppUtils.getExpiryText(Long.parseLong(universal.getContentExpiry()));
                assessmentholder.expiryText.setText(days);
                layoutParams.topMargin = 32;
            }

            assessmentholder.cardView.setLayoutParams(layoutParams);

            // A read item shows the completed badge with the resume label on the button; an unread
            // one shows the incomplete badge with the start label.
            if (universal.getIsRead()) {
                assessmentholder.statusBadgeText.setBackgroundResource(R.drawable.feed_bg_badge_completed);
                assessmentholder.statusBadgeText.setText(LanguagesKeySet.getInstance().getApp_completed(ApplicationLoader.getContext().getString(R.string.app_completed)));
                assessmentholder.startButton.setText(LanguagesKeySet.getInstance().getApp_resume_assessment(ApplicationLoader.getContext().getString(R.string.app_resume_assessment)));
            } else {
                assessmentholder.statusBadgeText.setBackgroundResource(R.drawable.feed_bg_badge_incomplete);
                assessmentholder.statusBadgeText.setText(LanguagesKeySet.getInstance().getApp_incomplete(ApplicationLoader.getContext().getString(R.string.app_incomplete)));
                assessmentholder.startButton.setText(LanguagesKeySet.getInstance().getApp_start_assessment(ApplicationLoader.getContext().getString(R.string.app_start_assessment)));
            }

            // Only the exact text "true", in any case, shows the mandatory countdown.
            // showDueCountdown may hide the view again for a missing, bad or past date.
            if (universal.getIsMandatory().equalsIgnoreCase("true")) {
                assessmentholder.mandatoryText.setVisibility(View.VISIBLE);
                showDueCountdown(assessmentholder.mandatoryText, universal.getMandatoryDate(), activity);
            } else {
                assessmentholder.mandatoryText.setVisibility(View.GONE);
            }
            // Used only to decide below whether the timer rows are shown.
            CourseTotal courseTotal = AppUtils.buildCourseTotal(universal);
            assessmentholder.questionCountText.setText("" + sumQuestionLimit);
            // A time limit of empty or "0" shows the infinity symbol. Any other value is formatted
            // by AppUtils.formatDuration.
            if (!TextUtils.isEmpty(universal.getTimeLimit()) && !universal.getTimeLimit().equalsIgnoreCase("0")) {
                String durationStr = AppUtils.formatDuration(Long.parseLong(universal.getTimeLimit()));
                assessmentholder.timeText.setText(durationStr);
            } else {
                assessmentholder.timeText.setText(DecimalFormatSymbols.getInstance().getInfinity());
            }
            String attemptLimit = universal.getAttemptLimit();
            String attemptCount = universal.getAttemptCount();
            String inf = DecimalFormatSymbols.getInstance().getInfinity();
            String scored = universal.getPointsScored();
            // The count must parse as an integer. With at least one attempt the box reads
            // "scored/total" labelled Points; with none it repeats the question total labelled
            // Questions.
            if (Integer.parseInt(attemptCount) > 0) {
                assessmentholder.pointsText.setText(scored + "/" + universal.getPoints());
                assessmentholder.pointsLabelText.setText(LanguagesKeySet.getInstance().getApp_course_points("Points"));
            } else {
                assessmentholder.pointsText.setText("" + sumQuestionLimit);
                assessmentholder.pointsLabelText.setText(LanguagesKeySet.getInstance().getApp_question("Questions"));
            }

            // The plural label is used only for a numeric limit above 1.
            if (!TextUtils.isEmpty(attemptLimit) && Integer.parseInt(attemptLimit) > 1) {
                assessmentholder.attemptLabelText.setText(LanguagesKeySet.getInstance().getApp_question_bank_attempt("Attempts"));
            } else {
                assessmentholder.attemptLabelText.setText(LanguagesKeySet.getInstance().getApp_question_bank_attempt("Attempt"));
            }
            assessmentholder.timeLabelText.setText(LanguagesKeySet.getInstance().getApp_time("Time"));
            assessmentholder.questionsLabelText.setText(LanguagesKeySet.getInstance().getApp_question("Questions"));

            // Count "2" with limit "5" shows "2/5". Count "2" with limit "0" or none shows "2/∞".
            // Count "0" shows just the limit, for example "3", or "∞" when there is none.
            if (!"0".equalsIgnoreCase(attemptCount)) {
                if (!TextUtils.isEmpty(attemptLimit) && !"0".equalsIgnoreCase(attemptLimit)) {
                    assessmentholder.attemptsText.setText(attemptCount + "/" + attemptLimit);

                } else {
                    assessmentholder.attemptsText.setText(attemptCount + "/" + inf);

                }
            } else {
                if (!TextUtils.isEmpty(attemptLimit) && !"0".equalsIgnoreCase(attemptLimit)) {
                    assessmentholder.attemptsText.setText("" + attemptLimit);
                } else {
                    assessmentholder.attemptsText.setText("" + inf);
                }
            }

            // When the count text equals a non-zero limit text, the button reads Completed and
            // loses its icon, replacing the start or resume label set above.
            if (!universal.getAttemptLimit().equalsIgnoreCase("0")) {
                if (universal.getAttemptCount().equalsIgnoreCase(universal.getAttemptLimit())) {
                    assessmentholder.startButton.setText(LanguagesKeySet.getInstance().getApp_completed("Completed"));
                    assessmentholder.startButton.setIcon(null);
                }
            }

            AppUtils.boldAppCompatTextView(assessmentholder.attemptsText);
            AppUtils.boldAppCompatTextView(assessmentholder.questionCountText);
            AppUtils.boldAppCompatTextView(assessmentholder.timeText);
            AppUtils.boldAppCompatTextView(assessmentholder.pointsText);

            // The three timer rows show only when the course total has a timer value; the progress
            // row is always hidden.
            if (!TextUtils.isEmpty(courseTotal.getmTotalTimer())) {
                assessmentholder.timerRowTwo.setVisibility(View.VISIBLE);
                assessmentholder.timerRowThree.setVisibility(View.VISIBLE);
                assessmentholder.timerRowOne.setVisibility(View.VISIBLE);
            } else {
                assessmentholder.timerRowTwo.setVisibility(View.GONE);
                assessmentholder.timerRowThree.setVisibility(View.GONE);
                assessmentholder.timerRowOne.setVisibility(View.GONE);
            }
            assessmentholder.timerRowHidden.setVisibility(View.GONE);
            if (assessmentholder.likeCountText != null) {
                // Puts the liked or not-liked drawable to the left of the like count.
                if (!universal.getIsLike()) {
                    assessmentholder.likeCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_ic_assessment_like, 0, 0, 0);
                } else {
                    assessmentholder.likeCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_ic_assessment_liked, 0, 0, 0);
                }
            }
            setStatsVisibility(assessmentholder, position, universal);

            assessmentholder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same limit rule as the feedback row, with an extra check that the limit
                    // is not empty before it is parsed.
                    if (!TextUtils.isEmpty(universal.getAttemptLimit()) && Integer.parseInt(universal.getAttemptCount()) >= Integer.parseInt(universal.getAttemptLimit()) && Integer.parseInt(universal.getAttemptLimit()) != 0) {
                        showLimitMessage(BroadcastAdapter.this, LanguagesKeySet.getInstance().getApp_quiz_attempt_limit_reached("Quiz attempt limit reached"));
                        return;
                    }
                    BroadcastStatsReporter.enabled = false;
                    Intent intent;
                    intent = new Intent(activity, NewAssessmentQuizActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "QuestionBank", universal);

                }
            });

        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Fills an event invite: relative date, counts, time until start, read icon, going count or
     * cancelled label, and the user's reply. A tap opens NewEventDetailActivity with the name
     * "event".
     */
    private void bindEventInviteItem(RecyclerView.ViewHolder holder, int position,
                                     Universal universal) {
        try {
            EventInviteHolder eventholder = (EventInviteHolder) holder;
            eventholder.titleText.setText(universal.getTitle());
            eventholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            eventholder.viewCountText.setText(universal.getViewCount());
            eventholder.likeCountText.setText(universal.getLikeCount());
            // AppUtils.getDaysLeft computes the text shown from the start date and start time.
            eventholder.startDateTimeText.setText(AppUtils.getDaysLeft(universal.getStartDate(), universal.getStartTime()));

            if (!universal.getIsRead()) {
                eventholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_event_unread));
            } else {
                eventholder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_event_read));
            }

            // Not cancelled shows the going count and label in the going colour; cancelled
            // replaces them with the cancelled label in the rejected colour.
            if (!universal.getIsCancelled()) {
                eventholder.goingCountText.setText(universal.getTotalGoing() + " " + LanguagesKeySet.getInstance().getApp_event_accepted(activity.getResources().getString(R.string.app_event_going)));
                eventholder.goingCountText.setTextColor(ContextCompat.getColor(activity, R.color.feed_event_going));
            } else {
                eventholder.goingCountText.setText(LanguagesKeySet.getInstance().getApp_event_cancelled(activity.getResources().getString(R.string.app_event_cancelled)));
                eventholder.goingCountText.setTextColor(ContextCompat.getColor(activity, R.color.feed_status_rejected));
            }

            // A reply of "0" shows the declined label and icon, and "1" shows the accepted label
            // and icon.
            if (universal.getIsGoing().equalsIgnoreCase("0")) {
                eventholder.statusText.setVisibility(View.VISIBLE);
                eventholder.statusIcon.setVisibility(View.VISIBLE);
                eventholder.statusText.setTextColor(activity.getResources().getColor(R.color.feed_event_declined));
                eventholder.statusText.setText(LanguagesKeySet.getInstance().getApp_event_declined(activity.getResources().getString(R.string.app_event_declined)));
                eventholder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_event_declined));
            } else if (universal.getIsGoing().equalsIgnoreCase("1")) {
                eventholder.statusText.setVisibility(View.VISIBLE);
                eventholder.statusIcon.setVisibility(View.VISIBLE);
                eventholder.statusText.setTextColor(activity.getResources().getColor(R.color.feed_status_approved));
                eventholder.statusText.setText(LanguagesKeySet.getInstance().getApp_event_accepted(activity.getResources().getString(R.string.app_event_accepted)));
                eventholder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_event_accepted));
            } else if (universal.getIsGoing().equalsIgnoreCase("2")) {
                // Reply "2" and any other value hide the status label and icon. Their text, colour
                // and drawable are still set.
                eventholder.statusText.setVisibility(View.GONE);
                eventholder.statusIcon.setVisibility(View.GONE);
                eventholder.statusText.setTextColor(activity.getResources().getColor(R.color.feed_event_maybe));
                eventholder.statusText.setText(LanguagesKeySet.getInstance().getApp_event_maybe(activity.getResources().getString(R.string.app_event_maybe)));
                eventholder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_event_maybe));
            } else {
                eventholder.statusText.setVisibility(View.GONE);
                eventholder.statusIcon.setVisibility(View.GONE);
                eventholder.statusText.setTextColor(activity.getResources().getColor(R.color.feed_event_unanswered));
                eventholder.statusText.setText(LanguagesKeySet.getInstance().getApp_event_maybe(activity.getResources().getString(R.string.app_event_maybe)));
                eventholder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_ic_event_maybe));
            }

            setStatsVisibility(eventholder, position, universal);

            // Passes null for the by-line view, since the invite row has none.
            ThumbnailHelper.applyEventStyle(activity, 0, eventholder.dividerTop,
                    eventholder.dividerBottom, eventholder.mediaContainer,
                    eventholder.titleText, null, eventholder.readIcon, universal.getIsRead());

            eventholder.mediaContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NewEventDetailActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "event", universal);
                    // As in the event row, the item is flagged read and every row refreshed after
                    // the tap, whether or not the screen opened.
                    universal.setIsRead(true);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Fills a recruitment post. The thumbnail view takes the read or unread recruitment drawable
     * rather than a downloaded image.
     */
    private void bindRecruitmentItem(RecyclerView.ViewHolder holder, int position,
                                     Universal universal) {
        try {
            RecruitmentHolder recruitmenteholder = (RecruitmentHolder) holder;
            recruitmenteholder.titleText.setText(universal.getTitle());
            recruitmenteholder.byText.setText(universal.getBy());
            recruitmenteholder.viewCountText.setText(universal.getViewCount());
            recruitmenteholder.likeCountText.setText(universal.getLikeCount());
            recruitmenteholder.shareCountText.setText(universal.getShareCount());

            if (!universal.getIsRead()) {
                recruitmenteholder.thumbnail.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_recruitment_unread));
            } else {
                recruitmenteholder.thumbnail.setImageDrawable(activity.getResources().getDrawable(R.drawable.feed_recruitment_read));
            }

            // A share count of exactly "0" gets the no-shares drawable; anything else gets the
            // shared drawable.
            if (universal.getShareCount().equals("0")) {
                recruitmenteholder.shareCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_ic_share_none, 0, 0, 0);
            } else {
                recruitmenteholder.shareCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_ic_shared, 0, 0, 0);
            }

            setStatsVisibility(recruitmenteholder, position, universal);

            // Row-type code 17 is passed with the thumbnail as the icon view, so ThumbnailHelper
            // styles it for the read state.
            ThumbnailHelper.applyFullStyle(activity, 0, recruitmenteholder.dividerTop,
                    recruitmenteholder.dividerBottom, recruitmenteholder.mediaContainer,
                    recruitmenteholder.titleText, recruitmenteholder.byText,
                    recruitmenteholder.thumbnail, 17, universal.getIsRead());

            recruitmenteholder.mediaContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, RecruitmentDetailActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "Recruitment", universal);
                    universal.setIsRead(true);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills a contest: title, "Contest Date: " with the date from AppUtils.formatDisplayDate, an
     * optional thumbnail and a tap target.
     */
    private void bindContestItem(RecyclerView.ViewHolder holder, int position,
                                 Universal universal) {
        try {
            ContestHolder contestholder = (ContestHolder) holder;
            contestholder.titleText.setText(universal.getTitle());
            String contestStartDate = AppUtils.formatDisplayDate(universal.getContestDate());
            contestholder.contestDateText.setText("Contest Date: " + contestStartDate);

            String fileName;
            ArrayList<FileInfo> fileInfoList = universal.getmArrayListFileInfo();
            // Items with no file entries skip the thumbnail step, leaving the view as it was.
            if (fileInfoList.size() > 0) {
                fileName = fileInfoList.get(0).getRemoteURL();
                fileName = fileInfoList.get(0).getRemoteURLPath();
                boolean isValid = AppUtils.fileExists(fileName);
                if (isValid) {
                    contestholder.thumbnail.setVisibility(View.VISIBLE);
                    contestholder.thumbnail.setImageURI(Uri.parse(fileName));
                } else {
                    // While downloading, the thumbnail is hidden with the placeholder behind it.
                    // Success or failure makes it visible again.
                    contestholder.thumbnail.setImageResource(R.drawable.media_placeholder);
                    contestholder.thumbnail.setVisibility(View.GONE);
                    Target callback = new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
                            try {
                                AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getRemoteURLPath(), contestholder.thumbnail);
                                contestholder.thumbnail.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }

                        }

                        @Override
                        public void onBitmapFailed(Exception e, final Drawable drawable) {
                            contestholder.thumbnail.setVisibility(View.VISIBLE);
                            contestholder.thumbnail.setImageResource(R.drawable.media_placeholder);
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    };
                    // Downloads from the remote URL and saves to the remote path, the same path
                    // checked above for a cached copy.
                    Picasso.get().load(universal.getmArrayListFileInfo().get(0).getRemoteURL()).into(callback);
                    // track callback if we need to cancel it later
                    contestholder.thumbnail.setTag(callback);
                }
            }

            // A tap opens CustomLeaderboardActivityTest with the name "CustomLeaderboard", then
            // flags the item read and refreshes every row.
            contestholder.actionRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, CustomLeaderboardActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "CustomLeaderboard", universal);
                    universal.setIsRead(true);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills a tile-style leaderboard entry. Its thumbnail loads like the contest's, but a failed
     * download hides the thumbnail.
     */
    private void bindLeaderboardItem(RecyclerView.ViewHolder holder, int position,
                                     Universal universal) {
        try {
            LeaderboardHolder leaderboardholder = (LeaderboardHolder) holder;
            leaderboardholder.titleText.setText(universal.getTitle());
            ArrayList<FileInfo> fileInfoList = universal.getmArrayListFileInfo();
            if (fileInfoList.size() > 0) {
                String remoteURL = fileInfoList.get(0).getRemoteURL();
                // Held in a final local so the Target saves to the path that was checked for a
                // cached copy, even if the item's file list changes later.
                final String fileName = fileInfoList.get(0).getRemoteURLPath();
                boolean isValid = AppUtils.fileExists(fileName);
                if (isValid) {
                    leaderboardholder.thumbnail.setVisibility(View.VISIBLE);
                    leaderboardholder.thumbnail.setImageURI(Uri.parse(fileName));
                } else {
                    Target callback = new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
                            try {
                                AppUtils.saveBitmap(bitmap, fileName, leaderboardholder.thumbnail);
                                leaderboardholder.thumbnail.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }

                        }

                        @Override
                        public void onBitmapFailed(Exception e, final Drawable drawable) {
                            leaderboardholder.thumbnail.setVisibility(View.GONE);
                            leaderboardholder.thumbnail.setImageResource(R.drawable.media_placeholder);
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    };
                    Picasso.get().load(remoteURL).into(callback);
                    // track callback if we need to cancel it later
                    leaderboardholder.thumbnail.setTag(callback);
                }
            }

            leaderboardholder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, CustomLeaderboardActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "CustomLeaderboard", universal);
                    universal.setIsRead(true);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Fills an award: title, parsed by-line, date, the congratulate and message buttons styled by
     * state, thumbnail, and tap handlers. Archived awards get no button handlers.
     */
    private void bindAwardItem(RecyclerView.ViewHolder holder, int position,
                               Universal universal) {
        try {
            AwardHolder holderaward = (AwardHolder) holder;
            holderaward.titleText.setText(universal.getTitle());

            Logger.d("AwardNameBy", universal.getBy());
            // A by-line such as "X:Y-Z" shows "XY": the text before the colon joined to the text
            // between the colon and the first dash. Without a colon, or without a dash after it,
            // byText is left unchanged.
            if (universal.getBy().contains(":")) {

                String[] announcementby = universal.getBy().split(":");
                if (announcementby[1].contains("-")) {
                    String[] foractual = announcementby[1].split("-");

                    holderaward.byText.setText(announcementby[0] + foractual[0]);
                }
            }

            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                holderaward.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            holderaward.congratulateButton.setText(LanguagesKeySet.getInstance().getApp_congratulate(ApplicationLoader.getInstance().getResources().getString(R.string.app_congratulate)));
            holderaward.messageButton.setText(LanguagesKeySet.getInstance().getApp_award_messages(ApplicationLoader.getInstance().getResources().getString(R.string.app_award_messages)));
            // Each button is filled with white text and icon once its action is done, and outlined
            // with the award text colour before that.
            if (universal.getIsCongratulated()) {
                holderaward.congratulateButton.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.login_white)));
                holderaward.congratulateButton.setTextColor(ContextCompat.getColor(activity, R.color.login_white));
                holderaward.congratulateButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.feed_bg_award_button_filled));
            } else {
                holderaward.congratulateButton.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.feed_award_button_text)));
                holderaward.congratulateButton.setTextColor(ContextCompat.getColor(activity, R.color.feed_award_button_text));
                holderaward.congratulateButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.feed_bg_award_button_outline));
            }

            if (universal.getIsMessaged()) {
                holderaward.messageButton.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.login_white)));
                holderaward.messageButton.setTextColor(ContextCompat.getColor(activity, R.color.login_white));
                holderaward.messageButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.feed_bg_award_button_filled));
            } else {
                holderaward.messageButton.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.feed_award_button_text)));
                holderaward.messageButton.setTextColor(ContextCompat.getColor(activity, R.color.feed_award_button_text));
                holderaward.messageButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.feed_bg_award_button_outline));
            }

            // Hides the status icons for archived awards, but only when both views exist.
            if (universal.getIsArchived() && holderaward.statusIconLeft != null && holderaward.statusIconRight != null) {
                holderaward.statusIconLeft.setVisibility(View.GONE);
                holderaward.statusIconRight.setVisibility(View.GONE);
            }

            // ThumbnailHelper.applyStatusStyle gets both the read state and the congratulated
            // state.
            ThumbnailHelper.applyStatusStyle(activity, 0, holderaward.dividerView,
                    holderaward.thumbContainer, holderaward.byText, holderaward.statusIconLeft,
                    holderaward.statusIconRight, universal.getIsRead(),
                    universal.getIsCongratulated());

            AppUtils.boldAppCompatTextView(holderaward.titleText);

            try {
                ArrayList<FileInfo> fileInfos = universal.getmArrayListFileInfo();
                // Uses the cached image at the remote path when it exists, downloads from the
                // remote URL otherwise, and shows the award placeholder when there are no file
                // entries.
                if (fileInfos.size() > 0) {
                    String remoteURL = fileInfos.get(0).getRemoteURLPath();
                    boolean isLocalValid = AppUtils.fileExists(remoteURL);
                    if (isLocalValid) {
                        holderaward.thumbnail.setImageURI(Uri.parse(remoteURL));
                    } else {
                        Target callback = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
                                try {
                                    AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getRemoteURLPath(), holderaward.thumbnail);
                                    holderaward.thumbProgress.setVisibility(View.GONE);
                                    holderaward.thumbnail.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    Logger.e(TAG, e);
                                }

                            }

                            @Override
                            public void onBitmapFailed(Exception e, final Drawable drawable) {
                                holderaward.thumbProgress.setVisibility(View.GONE);
                                holderaward.thumbnail.setVisibility(View.VISIBLE);
                                holderaward.thumbnail.setImageResource(R.drawable.feed_award_placeholder);
                            }

                            @Override
                            public void onPrepareLoad(Drawable drawable) {

                            }
                        };
                        Picasso.get().load(universal.getmArrayListFileInfo().get(0).getRemoteURL()).into(callback);
                        // track callback if we need to cancel it later
                        holderaward.thumbnail.setTag(callback);
                    }

                } else {
                    // No file entry: the spinner is hidden and the award placeholder is shown.
                    holderaward.thumbProgress.setVisibility(View.GONE);
                    holderaward.thumbnail.setVisibility(View.VISIBLE);
                    holderaward.thumbnail.setImageResource(R.drawable.feed_award_placeholder);
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }

            // A tap opens AwardDetailActivityTest with the name "award", then flags the item read
            // and refreshes every row.
            holderaward.contentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(activity, AwardDetailActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "award", universal);

                    universal.setIsRead(true);
                    notifyDataSetChanged();
                }
            });
            // Archived awards get no button listeners.
            if (!universal.getIsArchived()) {
                holderaward.congratulateButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Congratulating works only once per item: the flag is set and the row
                        // refreshed before the host is told, and further taps do nothing.
                        if (!universal.getIsCongratulated()) {
                            universal.setIsCongratulated(true);
                            notifyDataSetChanged();
                            ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_award_you_just_congratulated("You just congratulated!"));
                            // The host sends the congratulation: sendCongratulation on the newer
                            // screen, congratulateBroadcast on the older one. The click is then
                            // recorded through MixPanel.getInstance() when an instance exists.
                            if (newFeed != null) newFeed.sendCongratulation(universal);
                            else feed.congratulateBroadcast(universal);
                            if (MixPanel.getInstance() != null) {
                                MixPanel.getInstance().actionPerformed("award congratulate click", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                            }
                        }
                    }
                });

                holderaward.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Like congratulating, the message dialog can open only once per item,
                        // because the flag is set before the host's dialog is shown.
                        if (!universal.getIsMessaged()) {
                            universal.setIsMessaged(true);
                            notifyDataSetChanged();
                            if (newFeed != null) newFeed.showAwardDialog(universal, BroadcastAdapter.this);
                            else feed.showMessageDialog(universal, BroadcastAdapter.this);
                            if (MixPanel.getInstance() != null) {
                                MixPanel.getInstance().actionPerformed("award Send Message click", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Fills a live-stream item: title, by-line, status badge, start date and time, comments and
     * read styling. Tapping the status badge opens RTCLiveStreamingActivity.
     */
    private void bindLiveStreamItem(RecyclerView.ViewHolder holder, int position,
                                    Universal universal) {
        try {
            LiveStreamHolder livestreamholder = (LiveStreamHolder) holder;
            livestreamholder.titleText.setText(universal.getTitle());
            livestreamholder.byText.setText(universal.getBy());
            // The empty check trims and lower-cases, but the switch below compares the raw value.
            // " true" or "TRUE" passes the check yet reaches the default branch, which only logs.
            if (!TextUtils.isEmpty(universal.getApproverID().trim().toLowerCase())) {
                // "true" gives the live badge and "false" the scheduled badge, both with white
                // text on their own backgrounds.
                switch (universal.getApproverID()) {
                    case "true":
                        livestreamholder.statusText.setText(activity.getResources().getString(R.string.app_live_stream_live));
                        livestreamholder.statusText.setTextColor(activity.getResources().getColor(R.color.login_white));
                        livestreamholder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.feed_bg_live));
                        break;

                    case "false":
                        livestreamholder.statusText.setText(activity.getResources().getString(R.string.app_live_stream_scheduled));
                        livestreamholder.statusText.setTextColor(activity.getResources().getColor(R.color.login_white));
                        livestreamholder.statusText.setBackground(activity.getResources().getDrawable(R.drawable.feed_bg_live_scheduled));
                        break;

                    default:
                        Logger.d(TAG, "Stream catch failed" + universal.getApproverID());
                        break;
                }

            }

            // The badge is visible only when AppUtils.isTodayAndTimePassed is true for the start
            // date and time; otherwise it is hidden whatever its label.
            if (AppUtils.isTodayAndTimePassed(universal.getStartDate(), universal.getStartTime())) {
                livestreamholder.statusText.setVisibility(View.VISIBLE);
            } else {
                livestreamholder.statusText.setVisibility(View.GONE);
            }

            livestreamholder.dateText.setText(AppUtils.formatDateDmy(universal.getStartDate()));
            livestreamholder.timeText.setText(AppUtils.formatTime12Hour2(universal.getStartTime()));

            // Only the status badge opens the stream; the rest of the row has no tap listener
            // here.
            livestreamholder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, RTCLiveStreamingActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });

            bindComments(livestreamholder, position, universal);
            setStatsVisibility(livestreamholder, position, universal);
            ThumbnailHelper.applyFullStyle(activity, 0, livestreamholder.dividerTop,
                    livestreamholder.dividerBottom, livestreamholder.mediaContainer,
                    livestreamholder.titleText, livestreamholder.byText, livestreamholder.readIcon, 9,
                    universal.getIsRead());
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Writes "mandatory | time left" into textView for a due date in yyyy-MM-dd form, or hides the
     * view for a missing, unparsable or past date. The strings come from the adapter's activity,
     * so the context argument is only checked for null.
     */
    public final void showDueCountdown(TextView textView, String dateString, Activity context) {
        if (textView == null) {
            System.err.println("TextView is null. Cannot proceed.");
            return;
        }
        if (context == null) {
            System.err.println("Activity context is null. Cannot load string resources. Hiding TextView.");
            textView.setVisibility(View.GONE);
            return;
        }

        if (dateString == null || dateString.trim().isEmpty()) {
            System.err.println("Date string is null or empty. Hiding TextView.");
            textView.setVisibility(View.GONE);
            return;
        }

        // Parses with the device's default locale, so the due moment is the start of that day in
        // local time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        format.setLenient(false); // Rejects invalid dates instead of rolling them over

        try {
            Date dueDate = format.parse(dateString);
            long dueDateMillis = dueDate.getTime();
            long nowMillis = Calendar.getInstance().getTimeInMillis();

            long diffMillis = dueDateMillis - nowMillis;

            // The due moment is midnight at the start of the due date, so the text hides as soon
            // as that day begins.
            if (diffMillis < 0) {
                System.out.println("Date " + dateString + " has passed. Hiding TextView.");
                textView.setVisibility(View.GONE);
                return;
            }

            // For 53 hours left, days is 2 and hours is 53 minus 48, which is 5, so the plural day
            // string is shown with 2.
            long days = TimeUnit.MILLISECONDS.toDays(diffMillis);
            long hours = TimeUnit.MILLISECONDS.toHours(diffMillis) - TimeUnit.DAYS.toHours(days);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diffMillis));
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diffMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diffMillis));

            String dueText;

            // Shows only the largest positive unit, with the singular string when it is 1, and
            // passes the count as the format argument.
            if (days > 0) {
                dueText = String.format(
                        (days == 1) ?
                                LanguagesKeySet.getInstance().getApp_day_left(activity.getString(R.string.app_day_left)) :
                                LanguagesKeySet.getInstance().getApp_days_left(activity.getString(R.string.app_days_left)),
                        days);
            } else if (hours > 0) {
                dueText = String.format((hours == 1) ?
                        LanguagesKeySet.getInstance().getApp_hr_left(activity.getString(R.string.app_hr_left)) :
                        LanguagesKeySet.getInstance().getApp_hrs_left(activity.getString(R.string.app_hrs_left)), hours);
            } else if (minutes > 0) {
                dueText = String.format((minutes == 1) ?
                        LanguagesKeySet.getInstance().getApp_min_left(activity.getString(R.string.app_min_left)) :
                        LanguagesKeySet.getInstance().getApp_mins_left(activity.getString(R.string.app_mins_left)), minutes);
            } else if (seconds > 0) {
                dueText = String.format((seconds == 1) ?
                        LanguagesKeySet.getInstance().getApp_sec_left(activity.getString(R.string.app_sec_left)) :
                        LanguagesKeySet.getInstance().getApp_secs_left(activity.getString(R.string.app_secs_left)), seconds);
            } else {
                // Less than a second left gives the due-now string with no number.
                dueText = LanguagesKeySet.getInstance().getApp_due_now(activity.getString(R.string.app_due_now));
            }
            // The mandatory label, then " | ", then the time-left text.
            textView.setText(LanguagesKeySet.getInstance().getApp_mandatory(ApplicationLoader.getInstance().getResources().getString(R.string.app_mandatory)) + " | " + dueText);
            textView.setVisibility(View.VISIBLE);
        } catch (ParseException e) {
            // Parse failures and any other error hide the view, so a bad date never leaves stale
            // text showing.
            System.err.println("Error parsing date string: " + dateString + ". Hiding TextView. Error: " + e.getMessage());
            textView.setVisibility(View.GONE);
        } catch (Exception e) {
            System.err.println("Unexpected error processing date: " + dateString + ". Hiding TextView. Error: " + e.getMessage());
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the course row's mandatory badge from the mandatory flag and date. A parse error is
     * printed and leaves the views as they were.
     */
    public final void bindMandatoryBadge(CourseHolder courseHolder, Universal universal) {
        try {
            String mandatoryDate = universal.getMandatoryDate();
            String isMandatory = universal.getIsMandatory();
            // If either value is empty, the icon, the row and the text are all hidden.
            if ((TextUtils.isEmpty(mandatoryDate)) || TextUtils.isEmpty(isMandatory)) {
                courseHolder.mandatoryIcon.setVisibility(View.GONE);
                courseHolder.mandatoryRow.setVisibility(View.GONE);
                courseHolder.mandatoryText.setVisibility(View.GONE);
            } else {
                // No locale is given and lenient parsing stays on, unlike showDueCountdown, so an
                // out-of-range date rolls over instead of failing.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date CommingDate = format.parse(universal.getMandatoryDate());
                long difference = CommingDate.getTime() - Calendar.getInstance().getTimeInMillis();
                long differenceDays = TimeUnit.MILLISECONDS.toDays(difference);
                long differenceHours = TimeUnit.MILLISECONDS.toHours(difference) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(difference));
                long differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(difference) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(difference));
                long differenceSeconds = TimeUnit.MILLISECONDS.toSeconds(difference) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(difference));

                String mandatoryString = "";
                // The units follow showDueCountdown, but the strings come from resources directly,
                // not through LanguagesKeySet. A date that is due or past leaves the string empty.
                if (differenceDays > 0) {
                    if (differenceDays == 1) {
                        mandatoryString = String.format((activity.getString(R.string.app_day_left)), differenceDays);
                    } else
                        mandatoryString = String.format((activity.getString(R.string.app_days_left)), differenceDays);
                } else if (differenceHours > 0) {
                    if (differenceHours == 1) {
                        mandatoryString = String.format((activity.getString(R.string.app_hr_left)), differenceHours);
                    } else
                        mandatoryString = String.format((activity.getString(R.string.app_hrs_left)), differenceHours);
                } else if (differenceMinutes > 0) {
                    if (differenceMinutes == 1) {
                        mandatoryString = String.format((activity.getString(R.string.app_min_left)), differenceMinutes);
                    } else
                        mandatoryString = String.format((activity.getString(R.string.app_mins_left)), differenceMinutes);
                } else if (differenceSeconds > 0) {
                    if (differenceSeconds == 1) {
                        mandatoryString = String.format((activity.getString(R.string.app_sec_left)), differenceSeconds);
                    } else
                        mandatoryString = String.format((activity.getString(R.string.app_secs_left)), differenceSeconds);
                }
                // isMandatory is known to be non-empty here, so the row is always shown.
                if (!TextUtils.isEmpty(isMandatory)) {
                    courseHolder.mandatoryRow.setVisibility(View.VISIBLE);
                } else {
                    courseHolder.mandatoryRow.setVisibility(View.GONE);
                }
                // An empty time string hides only the icon. The mandatory text keeps its
                // visibility and value from the last bind.
                if (TextUtils.isEmpty(mandatoryDate) || TextUtils.isEmpty(mandatoryString)) {
                    courseHolder.mandatoryIcon.setVisibility(View.GONE);
                } else {
                    courseHolder.mandatoryText.setVisibility(View.VISIBLE);
                    courseHolder.mandatoryText.setText(mandatoryString);
                    courseHolder.mandatoryIcon.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the item's latest comment, a "view more" link and the comment box, for rows that have
     * them. Any exception is printed and the rest of the comment setup is skipped.
     */
    public final void bindComments(final CommentableHolder commentholder, final int position,
                                   final Universal universal) {
        try {
            // Comments are shown only when commenting is enabled and the linked prerequisite item
            // has been read.
            boolean isDependentRead = ContentSyncHelper.buildDependentBroadcastId(activity, universal.getLinkedBroadcast()).getRead();
            if (universal.getIsCommentEnabled() && isDependentRead) {
                Logger.d("Announcementlog", "2");
                ArrayList dortevexComments = universal.getRecentComment();
                Logger.d("Announcementlog", dortevexComments + "--3");
                // Only element 0 is shown, the entry addRecentComment and addComment write.
                if (dortevexComments.size() > 0) {
                    Logger.d("Announcementlog", "4");
                    DortevexComment dortevexComment = (DortevexComment) dortevexComments.get(0);
                    // A recent comment with an empty author name changes nothing in the comment
                    // area, leaving what the last bind showed.
                    if (!TextUtils.isEmpty(dortevexComment.getEmployeeName())) {
                        commentholder.authorNameText.setText(dortevexComment.getEmployeeName());
                        commentholder.authorNameText.setTypeface(Typeface.DEFAULT_BOLD);
                        commentholder.commentText.setText(dortevexComment.getComment());
                        // A non-numeric total counts as 0.
                        long total = 0;
                        try {
                            total = Long.parseLong(universal.getTotalBroadcastComments());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // The link counts the comments beyond the one shown. A total of 3 gives
                        // "View 2 more comments" when no localised label exists; a total of 1 or
                        // less hides the link.
                        long moreCommentsCount = total - 1;
                        if (moreCommentsCount <= 0) {
                            commentholder.viewMoreText.setVisibility(View.GONE);
                        } else {
                            commentholder.viewMoreText.setVisibility(View.VISIBLE);
                            // The localised label, when present, is shown underlined and without
                            // the count.
                            String viewMoreLabel = LanguagesKeySet.getInstance().getApp_announcement_view_more_comments();
                            if (!TextUtils.isEmpty(viewMoreLabel)) {
                                commentholder.viewMoreText.setText(Html.fromHtml("<u> " + viewMoreLabel + "</u>"));
                            } else {
                                commentholder.viewMoreText.setText(Html.fromHtml("<u>View " + moreCommentsCount + " more comments</u>"));
                            }
                        }
                        // The author row is shown only when there is a comment to fill it.
                        commentholder.commentsContainer.setVisibility(View.VISIBLE);
                        commentholder.emptyCommentsRow.setVisibility(View.VISIBLE);
                        String profileImagePath = dortevexComment.getEmployeeProfilePictureURL();
                        // The avatar is loaded only for a non-empty URL other than the text
                        // "null". Otherwise the view keeps its current image.
                        if (!TextUtils.isEmpty(profileImagePath) && !profileImagePath.equals("null")) {
                            Picasso.get().load(profileImagePath).placeholder(R.drawable.feed_avatar_placeholder).error(R.drawable.feed_avatar_placeholder).into(commentholder.authorAvatar);
                        }
                    }
                } else {
                    // No recent comment: the author row is hidden, but the container stays visible
                    // for the comment box.
                    Logger.d("Announcementlog", "5");
                    commentholder.emptyCommentsRow.setVisibility(View.GONE);
                    commentholder.commentsContainer.setVisibility(View.VISIBLE);
                }
                // The bottom margin is applied to the comments container in both visible cases.
                AppUtils.setLinearBottomMargin(commentholder.commentsContainer, activity, R.dimen.feed_comments_bottom_margin);
            } else {
                Logger.d("Announcementlog", "6");
                commentholder.commentsContainer.setVisibility(View.GONE);
            }

            // The "view more" link calls the host's toggleBottomSheet with the item, on whichever
            // host is set.
            commentholder.viewMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newFeed != null) {
                        newFeed.toggleBottomSheet(universal);
                    } else {
                        feed.toggleBottomSheet(universal);
                    }
                }
            });

            commentholder.commentInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Archived items hide the comment box.
            if (universal.getIsArchived()) {
                commentholder.commentBox.setVisibility(View.GONE);
            } else {
                commentholder.commentBox.setVisibility(View.VISIBLE);
                final AppCompatEditText input = commentholder.commentInput;
                String hint = LanguagesKeySet.getInstance().getApp_discussion_forum_type_your_comment("Write your comment here...");
                input.setHint(hint);
                // Otherwise the box shows the localised hint, and the send button gets a
                // CommentSubmitListener bound to this adapter, the input and the item, replacing
                // any listener from an earlier bind.
                commentholder.sendButton.setOnClickListener(new CommentSubmitListener(BroadcastAdapter.this, input, universal));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
