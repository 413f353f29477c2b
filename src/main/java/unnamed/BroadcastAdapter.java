package unnamed;

import android.app.Activity;
import androidx.core.content.ContextCompat;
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
 * Feed adapter over two lists. allItems holds every loaded broadcast. visibleItems holds the tag-
 * and unread-filtered, newest-first subset that rows are drawn from. Rows are visibleItems
 * followed by one footer that drives paging.
 */
public class BroadcastAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider {

    public static final String TAG = "d10";
    public String tagFilter = "";
    public boolean isToFilterUnread = false;
    public boolean caughtUp = false;
    public ArrayList allItems = new ArrayList();
    public ArrayList visibleItems = new ArrayList();
    public LayoutInflater inflater = null;
    /** The screen the list is on: the feed of the new look (newFeed) or the older one (feed). */
    public BaseFontActivity activity;
    public BroadcastRecyclerActivityTest newFeed;
    public BroadcastRecyclerActivity feed;

    public BroadcastAdapter(BroadcastRecyclerActivityTest activity) {
        this.activity = activity;
        this.newFeed = activity;
        inflater = LayoutInflater.from(activity);
    }

    public BroadcastAdapter(BroadcastRecyclerActivity activity) {
        this.activity = activity;
        this.feed = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Static forwarders used from the holders' click listeners.
     */
    public static BroadcastRecyclerActivityTest getActivity(BroadcastAdapter adapter) {
        return adapter.newFeed;
    }

    public static void openDetail(BroadcastAdapter adapter, int position, Intent intent, String name, Universal universal) {
        adapter.openBroadcast(position, intent, name, universal);
    }

    public static void showLimitMessage(BroadcastAdapter adapter, String message) {
        adapter.showLimitDialog(message);
    }

    public static String getTag() {
        return TAG;
    }

    public void setCaughtUp(boolean caughtUp) {
        this.caughtUp = caughtUp;
    }

    public void refreshWhenReady() {
        // Retries every 1000 ms until the check passes, with at most one retry pending per call
        // chain. The Handler binds to the calling thread's Looper, so this must run on a Looper
        // thread.
        if ((newFeed != null ? newFeed.recyclerView : feed.recyclerView).isComputingLayout()) {
            // Try again later while the list cannot be updated yet
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshWhenReady();
                }
            }, 1000L);
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * No row hides its divider.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup owner, int type) {
        RecyclerView.ViewHolder holder = null;
        if (type == 1) {
            holder = new FooterHolder(inflater.inflate(2131559107, owner, false));
        } else if (type == 20) {
            holder = new AwardHolder(inflater.inflate(2131558947, owner, false));
        } else if (type == 21) {
            holder = new TodoHolder(inflater.inflate(2131559004, owner, false));
        } else if (type == 22) {
            holder = new CustomTodoHolder(inflater.inflate(2131558985, owner, false));
        } else if (type == 23) {
            holder = new CustomTodoApprovalHolder(inflater.inflate(2131558986, owner, false));
        } else if (type == 10) {
            holder = new TextHolder(inflater.inflate(2131559003, owner, false));
        } else if (type == 12) {
            holder = new ImageHolder(inflater.inflate(2131558992, owner, false));
        } else if (type == 14) {
            holder = new AudioHolder(inflater.inflate(2131558984, owner, false));
        } else if (type == 13) {
            holder = new VideoHolder(inflater.inflate(2131559006, owner, false));
        } else if (type == 15) {
            holder = new PdfHolder(inflater.inflate(2131558997, owner, false));
        } else if (type == 16) {
            holder = new DocHolder(inflater.inflate(2131558988, owner, false));
        } else if (type == 17) {
            holder = new PptHolder(inflater.inflate(2131558999, owner, false));
        } else if (type == 18) {
            holder = new XlsHolder(inflater.inflate(2131559008, owner, false));
        } else if (type == 19) {
            holder = new YouTubeHolder(inflater.inflate(2131558994, owner, false));
        } else if (type == 24) {
            holder = new FeedbackHolder(inflater.inflate(2131558967, owner, false));
        } else if (type == 25) {
            holder = new CourseHolder(inflater.inflate(2131559069, owner, false));
        } else if (type == 26) {
            holder = new AssessmentHolder(inflater.inflate(2131559071, owner, false));
        } else if (type == 27) {
            holder = new EventInviteHolder(inflater.inflate(2131558965, owner, false));
        } else if (type == 28) {
            holder = new EventHolder(inflater.inflate(2131558952, owner, false));
        } else if (type == 29) {
            holder = new RecruitmentHolder(inflater.inflate(2131559043, owner, false));
        } else if (type == 30) {
            holder = new ContestHolder(inflater.inflate(2131558959, owner, false));
        } else if (type == 31) {
            holder = new LeaderboardHolder(inflater.inflate(2131559061, owner, false));
        } else if (type == 32) {
            holder = new LiveStreamHolder(inflater.inflate(2131559001, owner, false));
        }
        return holder;
    }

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
            if (caughtUp) {
                FooterHolder footer = (FooterHolder) holder;
                footer.loadingWheel.setVisibility(View.GONE);
                footer.emptyText.setVisibility(View.VISIBLE);
                footer.emptyText.setText(allItems.size() > 0
                        ? LanguagesKeySet.getInstance().getApp_you_are_all_caught_up(activity.getString(2132017898))
                        : "It looks a little empty here! Check in a bit later :)");
                footer.emptyText.setOnClickListener(null);
            } else {
                FooterHolder footer = (FooterHolder) holder;
                footer.loadingWheel.setVisibility(View.VISIBLE);
                footer.emptyText.setText(Html.fromHtml("<u>" + LanguagesKeySet.getInstance().getApp_fetching_older_posts("Fetching older posts") + "...</u>"));
                // Binding the footer while not caught up requests the next page. This repeats on
                // every rebind of the footer until setCaughtUp(true) is called.
                if (newFeed != null) newFeed.loadNextPage(allItems, true, false);
                else feed.loadMoreBroadcasts(allItems, true, false);
            }
        } else if (holder instanceof LiveStreamHolder) {
            bindLiveStreamItem(holder, position, (Universal) visibleItems.get(position));
        }
    }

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
            avatarContainer = v.findViewById(2131364142);
            readIndicator = v.findViewById(2131364141);
            highlightView = v.findViewById(2131364139);
            readIcon = v.findViewById(2131364137);
            progressIcon = v.findViewById(2131364140);
            approvalIcon = v.findViewById(2131364144);
            titleText = v.findViewById(2131364145);
            approvalText = v.findViewById(2131364143);
            byText = v.findViewById(2131364133);
            viewCountText = v.findViewById(2131364146);
            likeCountText = v.findViewById(2131364138);
            taskCountText = v.findViewById(2131364136);
            // Starts invisible; ThumbnailHelper.applyFullStyle receives this view on bind.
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
            thumbContainer = v.findViewById(2131364142);
            readIndicator = v.findViewById(2131364141);
            highlightView = v.findViewById(2131364139);
            readIcon = v.findViewById(2131364137);
            hiddenIcon = v.findViewById(2131364140);
            approvalIcon = v.findViewById(2131364144);
            deadlineIcon = v.findViewById(2131364531);
            titleText = v.findViewById(2131364145);
            statusText = v.findViewById(2131364143);
            byText = v.findViewById(2131364133);
            viewCountText = v.findViewById(2131364146);
            likeCountText = v.findViewById(2131364138);
            deadlineText = v.findViewById(2131364134);
            readIndicator.setVisibility(View.INVISIBLE);
        }
    }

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
            thumbContainer = v.findViewById(2131364142);
            readIndicator = v.findViewById(2131364141);
            highlightView = v.findViewById(2131364139);
            readIcon = v.findViewById(2131364137);
            hiddenIcon = v.findViewById(2131364140);
            approvalIcon = v.findViewById(2131364144);
            deadlineIcon = v.findViewById(2131364531);
            titleText = v.findViewById(2131364145);
            statusText = v.findViewById(2131364143);
            submittedByText = v.findViewById(2131364133);
            viewCountText = v.findViewById(2131364146);
            likeCountText = v.findViewById(2131364138);
            deadlineText = v.findViewById(2131364134);
            readIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView emptyText;
        public ProgressWheel loadingWheel;

        public FooterHolder(View v) {
            super(v);
            emptyText = v.findViewById(2131365720);
            loadingWheel = v.findViewById(2131365074);
            AppUtils.boldAppCompatTextView(emptyText);
        }
    }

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
        public RelativeLayout mediaRow;
        public CircleImageView likerAvatarOne;
        public CircleImageView likerAvatarTwo;
        public ImageView likeIcon;

        public TextHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(2131364127);
            commentBlock = v.findViewById(2131364131);
            targetedBanner = v.findViewById(2131364113);
            actionRow = v.findViewById(2131364727);
            dividerBottom = v.findViewById(2131364170);
            dividerTop = v.findViewById(2131364126);
            dividerMiddle = v.findViewById(2131364121);
            thumbnail = v.findViewById(2131364118);
            titleText = v.findViewById(2131364129);
            dateText = v.findViewById(2131364117);
            viewCountText = v.findViewById(2131364130);
            likeSummaryText = v.findViewById(2131364119);
            linkIcon = v.findViewById(2131364122);
            descriptionText = v.findViewById(2131364128);
            mediaRow = v.findViewById(2131364123);
            likerAvatarOne = v.findViewById(2131364124);
            likerAvatarTwo = v.findViewById(2131364125);
            likeIcon = v.findViewById(2131364493);
        }
    }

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
            mediaContainer = v.findViewById(2131364028);
            commentBlock = v.findViewById(2131364012);
            targetedBanner = v.findViewById(2131364013);
            actionRow = v.findViewById(2131364727);
            dividerBottom = v.findViewById(2131364170);
            dividerTop = v.findViewById(2131364027);
            dividerMiddle = v.findViewById(2131364020);
            thumbnail = v.findViewById(2131364018);
            playIcon = v.findViewById(2131364023);
            titleText = v.findViewById(2131364029);
            dateText = v.findViewById(2131364016);
            viewCountText = v.findViewById(2131364030);
            likeSummaryText = v.findViewById(2131364019);
            linkIcon = v.findViewById(2131364021);
            fileNameText = v.findViewById(2131364017);
            progressBar = v.findViewById(2131364022);
            mediaRow = v.findViewById(2131364024);
            likerAvatarOne = v.findViewById(2131364025);
            likerAvatarTwo = v.findViewById(2131364026);
            likeIcon = v.findViewById(2131364502);
        }
    }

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
            mediaContainer = v.findViewById(2131363957);
            commentBlock = v.findViewById(2131363940);
            targetedBanner = v.findViewById(2131363939);
            actionRow = v.findViewById(2131364727);
            dividerBottom = v.findViewById(2131364170);
            dividerTop = v.findViewById(2131363956);
            dividerMiddle = v.findViewById(2131363951);
            thumbnail = v.findViewById(2131363949);
            playIcon = v.findViewById(2131363947);
            titleText = v.findViewById(2131363959);
            dateText = v.findViewById(2131363943);
            viewCountText = v.findViewById(2131363960);
            likeSummaryText = v.findViewById(2131363950);
            linkIcon = v.findViewById(2131363952);
            durationText = v.findViewById(2131363944);
            nameText = v.findViewById(2131363946);
            descriptionText = v.findViewById(2131363958);
            mediaRow = v.findViewById(2131363953);
            likerAvatarOne = v.findViewById(2131363954);
            likerAvatarTwo = v.findViewById(2131363955);
            likeIcon = v.findViewById(2131364488);
        }
    }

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
            mediaContainer = v.findViewById(2131364165);
            commentBlock = v.findViewById(2131364148);
            targetedBanner = v.findViewById(2131364149);
            actionRow = v.findViewById(2131364727);
            dividerBottom = v.findViewById(2131364170);
            dividerTop = v.findViewById(2131364164);
            dividerMiddle = v.findViewById(2131364157);
            thumbnail = v.findViewById(2131364155);
            playIcon = v.findViewById(2131364166);
            videoBadge = v.findViewById(2131364161);
            titleText = v.findViewById(2131364167);
            dateText = v.findViewById(2131364152);
            nameText = v.findViewById(2131364153);
            viewCountText = v.findViewById(2131364168);
            likeSummaryText = v.findViewById(2131364156);
            linkIcon = v.findViewById(2131364158);
            durationText = v.findViewById(2131364154);
            loadingWheel = v.findViewById(2131364159);
            mediaRow = v.findViewById(2131364160);
            likerAvatarOne = v.findViewById(2131364162);
            likerAvatarTwo = v.findViewById(2131364163);
            likeIcon = v.findViewById(2131364508);
        }
    }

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
            mediaContainer = v.findViewById(2131364087);
            commentBlock = v.findViewById(2131364069);
            targetedBanner = v.findViewById(2131364070);
            actionRow = v.findViewById(2131364727);
            dividerBottom = v.findViewById(2131364170);
            dividerTop = v.findViewById(2131364086);
            dividerMiddle = v.findViewById(2131364081);
            thumbnail = v.findViewById(2131364079);
            fileIcon = v.findViewById(2131364077);
            titleText = v.findViewById(2131364088);
            dateText = v.findViewById(2131364073);
            viewCountText = v.findViewById(2131364089);
            likeSummaryText = v.findViewById(2131364080);
            linkIcon = v.findViewById(2131364082);
            pageCountText = v.findViewById(2131364074);
            nameText = v.findViewById(2131364076);
            mediaRow = v.findViewById(2131364083);
            likerAvatarOne = v.findViewById(2131364084);
            likerAvatarTwo = v.findViewById(2131364085);
            likeIcon = v.findViewById(2131364505);
        }
    }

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
            mediaContainer = v.findViewById(2131364108);
            commentBlock = v.findViewById(2131364090);
            targetedBanner = v.findViewById(2131364091);
            actionRow = v.findViewById(2131364727);
            dividerBottom = v.findViewById(2131364170);
            dividerTop = v.findViewById(2131364107);
            dividerMiddle = v.findViewById(2131364102);
            thumbnail = v.findViewById(2131364100);
            fileIcon = v.findViewById(2131364098);
            titleText = v.findViewById(2131364109);
            dateText = v.findViewById(2131364094);
            viewCountText = v.findViewById(2131364110);
            likeSummaryText = v.findViewById(2131364101);
            linkIcon = v.findViewById(2131364103);
            pageCountText = v.findViewById(2131364095);
            nameText = v.findViewById(2131364097);
            mediaRow = v.findViewById(2131364104);
            likerAvatarOne = v.findViewById(2131364105);
            likerAvatarTwo = v.findViewById(2131364106);
            likeIcon = v.findViewById(2131364506);
        }
    }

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
            mediaContainer = v.findViewById(2131363979);
            commentBlock = v.findViewById(2131363962);
            targetedBanner = v.findViewById(2131363961);
            actionRow = v.findViewById(2131364727);
            dividerBottom = v.findViewById(2131364170);
            dividerTop = v.findViewById(2131363978);
            dividerMiddle = v.findViewById(2131363973);
            readIcon = v.findViewById(2131363971);
            thumbnail = v.findViewById(2131363969);
            titleText = v.findViewById(2131363980);
            dateText = v.findViewById(2131363965);
            viewCountText = v.findViewById(2131363981);
            likeSummaryText = v.findViewById(2131363972);
            pageCountText = v.findViewById(2131363966);
            nameText = v.findViewById(2131363968);
            mediaRow = v.findViewById(2131363975);
            likerAvatarOne = v.findViewById(2131363976);
            likerAvatarTwo = v.findViewById(2131363977);
            likeIcon = v.findViewById(2131364501);
        }
    }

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
            mediaContainer = v.findViewById(2131364189);
            targetedBanner = v.findViewById(2131364172);
            commentBlock = v.findViewById(2131364171);
            actionRow = v.findViewById(2131364727);
            dividerBottom = v.findViewById(2131364170);
            dividerTop = v.findViewById(2131364188);
            dividerMiddle = v.findViewById(2131364183);
            thumbnail = v.findViewById(2131364181);
            playIcon = v.findViewById(2131364179);
            titleText = v.findViewById(2131364190);
            dateText = v.findViewById(2131364175);
            viewCountText = v.findViewById(2131364191);
            likeSummaryText = v.findViewById(2131364182);
            linkIcon = v.findViewById(2131364184);
            pageCountText = v.findViewById(2131364176);
            nameText = v.findViewById(2131364178);
            mediaRow = v.findViewById(2131364185);
            likerAvatarOne = v.findViewById(2131364186);
            likerAvatarTwo = v.findViewById(2131364187);
            likeIcon = v.findViewById(2131364509);
        }
    }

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
            mediaContainer = v.findViewById(2131364053);
            dividerTop = v.findViewById(2131364052);
            dividerBottom = v.findViewById(2131364049);
            readIcon = v.findViewById(2131364047);
            thumbnail = v.findViewById(2131364054);
            extraIcon = v.findViewById(2131364051);
            titleText = v.findViewById(2131364055);
            byText = v.findViewById(2131364045);
            viewCountText = v.findViewById(2131364056);
            likeCountText = v.findViewById(2131364048);
            linkIcon = v.findViewById(2131364050);
            subtitleText = v.findViewById(2131364046);
            dividerTop.setVisibility(View.INVISIBLE);
        }
    }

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
            mediaContainer = v.findViewById(2131363997);
            clickArea = v.findViewById(2131363994);
            dividerTop = v.findViewById(2131363996);
            dividerBottom = v.findViewById(2131363992);
            readIcon = v.findViewById(2131363990);
            hiddenIcon = v.findViewById(2131363993);
            titleText = v.findViewById(2131363998);
            byText = v.findViewById(2131363985);
            viewCountText = v.findViewById(2131363999);
            likeCountText = v.findViewById(2131363991);
            questionCountText = v.findViewById(2131363989);
            dateText = v.findViewById(2131363987);
            // The like count is hidden once here, and setStatsVisibility never shows it again for
            // feedback items.
            dividerTop.setVisibility(View.VISIBLE);
            likeCountText.setVisibility(View.GONE);
        }
    }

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
            thumbContainer = v.findViewById(2131364340);
            readIndicator = v.findViewById(2131364339);
            highlightView = v.findViewById(2131364336);
            readIcon = v.findViewById(2131364334);
            titleText = v.findViewById(2131364342);
            byText = v.findViewById(2131364324);
            viewCountText = v.findViewById(2131364343);
            likeCountText = v.findViewById(2131364335);
            questionCountText = v.findViewById(2131364331);
            durationText = v.findViewById(2131364333);
            attemptsText = v.findViewById(2131364326);
            pointsText = v.findViewById(2131364330);
            progressRow = v.findViewById(2131364338);
            courseRow = v.findViewById(2131364337);
            timeRow = v.findViewById(2131364322);
            pointsRow = v.findViewById(2131364341);

            expiryBox = v.findViewById(2131364769);
            // The expiry box and mandatory row start hidden; bindCourseItem and bindMandatoryBadge
            // decide when to show them.
            expiryBox.setVisibility(View.GONE);
            expiryText = v.findViewById(2131365781);
            AppUtils.boldAppCompatTextView(expiryText);

            mandatoryRow = v.findViewById(2131364770);
            mandatoryRow.setVisibility(View.GONE);
            mandatoryText = v.findViewById(2131365782);
            mandatoryIcon = v.findViewById(2131364764);
        }
    }

    public class LeaderboardHolder extends BroadcastBaseHolder {
        public RelativeLayout container;
        public RoundishImageView thumbnail;
        public AppCompatTextView titleText;

        public LeaderboardHolder(View v) {
            super(v);
            container = v.findViewById(2131365194);
            thumbnail = v.findViewById(2131364553);
            titleText = v.findViewById(2131365709);
        }
    }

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
            titleText = v.findViewById(2131363817);
            byText = v.findViewById(2131363805);
            dateText = v.findViewById(2131363810);
            thumbProgress = v.findViewById(2131363811);
            thumbnail = v.findViewById(2131363813);
            contentLayout = v.findViewById(2131365160);
            congratulateButton = v.findViewById(2131363806);
            messageButton = v.findViewById(2131363815);
            thumbContainer = v.findViewById(2131363818);
            dividerView = v.findViewById(2131365918);
        }
    }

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
            titleText = v.findViewById(2131363881);
            viewCountText = v.findViewById(2131363882);
            statusText = v.findViewById(2131363868);
            dateText = v.findViewById(2131363863);
            statusIcon = v.findViewById(2131363866);
            mediaContainer = v.findViewById(2131363880);
            contentLayout = v.findViewById(2131363869);
        }
    }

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
            titleText = v.findViewById(2131363881);
            byText = v.findViewById(2131363855);
            viewCountText = v.findViewById(2131363882);
            likeCountText = v.findViewById(2131363875);
            startDateText = v.findViewById(2131363863);
            startTimeText = v.findViewById(2131363871);
            goingText = v.findViewById(2131363861);
            seatsRow = v.findViewById(2131363860);
            readIcon = v.findViewById(2131363874);
            goingIcon = v.findViewById(2131363873);
            mediaContainer = v.findViewById(2131363880);
            actionRow = v.findViewById(2131363869);
            dividerTop = v.findViewById(2131363879);
            dividerBottom = v.findViewById(2131363876);
        }
    }

    public class RecruitmentHolder extends BroadcastBaseHolder {
        public FrameLayout mediaContainer;
        public View dividerTop;
        public View dividerBottom;
        public ImageView thumbnail;
        public AppCompatTextView titleText;
        public AppCompatTextView byText;

        public RecruitmentHolder(View v) {
            super(v);
            mediaContainer = v.findViewById(2131364127);
            dividerTop = v.findViewById(2131364126);
            dividerBottom = v.findViewById(2131364121);
            thumbnail = v.findViewById(2131364118);
            titleText = v.findViewById(2131364129);
            byText = v.findViewById(2131364114);
            viewCountText = v.findViewById(2131364130);
            likeCountText = v.findViewById(2131364119);
            shareCountText = v.findViewById(2131364120);
        }
    }

    public class ContestHolder extends BroadcastBaseHolder {
        public LinearLayout actionRow;
        public ImageView thumbnail;
        public AppCompatTextView titleText;
        public AppCompatTextView contestDateText;

        public ContestHolder(View v) {
            super(v);
            // Every ContestHolder created also hides a view in the activity itself.
            activity.findViewById(2131362218).setVisibility(View.GONE);
            actionRow = v.findViewById(2131362485);
            thumbnail = v.findViewById(2131362484);
            titleText = v.findViewById(2131362487);
            contestDateText = v.findViewById(2131362486);
        }
    }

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
            contentLayout = v.findViewById(2131364340);
            attemptLabelText = v.findViewById(2131364325);
            timeLabelText = v.findViewById(2131364332);
            questionsLabelText = v.findViewById(2131364302);
            pointsLabelText = v.findViewById(2131364329);
            titleText = v.findViewById(2131364342);
            viewCountText = v.findViewById(2131364343);
            attendeesBadge = v.findViewById(2131362142);
            questionCountText = v.findViewById(2131364301);
            timeText = v.findViewById(2131364333);
            attemptsText = v.findViewById(2131364326);
            pointsText = v.findViewById(2131364330);
            timerRowHidden = v.findViewById(2131364338);
            timerRowOne = v.findViewById(2131364337);
            timerRowTwo = v.findViewById(2131364322);
            timerRowThree = v.findViewById(2131364341);
            tagsFlexbox = v.findViewById(2131363827);
            statusBadgeText = v.findViewById(2131363828);
            expiryText = v.findViewById(2131363832);
            cardView = v.findViewById(2131364431);
            startButton = v.findViewById(2131364300);
            dateText = v.findViewById(2131364327);
            avatarOne = v.findViewById(2131362143);
            avatarTwo = v.findViewById(2131362144);
            attendeeCountText = v.findViewById(2131364343);
            attendeeLabel = v.findViewById(2131362138);
            mandatoryText = v.findViewById(2131363937);
        }
    }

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
            mediaContainer = v.findViewById(2131364053);
            dividerTop = v.findViewById(2131364052);
            dividerBottom = v.findViewById(2131364049);
            readIcon = v.findViewById(2131364047);
            titleText = v.findViewById(2131364055);
            byText = v.findViewById(2131364045);
            subtitleText = v.findViewById(2131364046);
            statusText = v.findViewById(2131364043);
            timeText = v.findViewById(2131363983);
            dateText = v.findViewById(2131363982);
            dividerTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Base for holders whose layout contains the shared comment block, which bindComments fills.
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
            try {
                commentsContainer = v.findViewById(2131364503);
                commentBox = v.findViewById(2131364494);
                emptyCommentsRow = v.findViewById(2131364504);
                authorNameText = v.findViewById(2131364499);
                commentText = v.findViewById(2131364497);
                viewMoreText = v.findViewById(2131364498);
                commentInput = v.findViewById(2131364490);
                sendButton = v.findViewById(2131364492);
                authorAvatar = v.findViewById(2131364491);
            } catch (Exception e) {
                // A lookup failure is logged and leaves the remaining comment fields null.
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * Base for all item holders. The three count fields are shared so that setStatsVisibility can
     * treat every row alike.
     */
    public abstract class BroadcastBaseHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned only by subclasses whose layouts have them; the rest stay null, which
         * setStatsVisibility checks for.
         */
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
        int pos = -1;
        for (int i = 0; i < allItems.size(); i++) {
            Universal univ = (Universal) allItems.get(i);
            String broadcastId1 = univ.getBroadcastID();
            String moduleId1 = univ.getModuleID();
            if (broadcastId1.equalsIgnoreCase(broadcastId) && moduleId1.equalsIgnoreCase(moduleId)) {
                JsonArray jsonArray = new JsonArray();
                // Any earlier recent comment is dropped; only this one stays in the recent slot.
                jsonArray.add(dortevexData);
                ((Universal) allItems.get(i)).setRecentComment(jsonArray.toString());
                ((Universal) allItems.get(i)).setTotalBroadcastComments("" + totalComments);
                ArrayList<DortevexComment> comments = univ.getBroadcastComments();
                DortevexComment comment = new DortevexComment();
                comment.dataSetter(dortevexData);
                comments.add(comment);
                Gson gson = new Gson();
                String toStore = gson.toJson(comments);
                univ.setBroadcastComments(toStore);
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Expired items show a message and never open. An unread linked broadcast shows the dependency
     * dialog instead. Only a read dependency leads to markReadAndOpen. Exceptions are logged and
     * nothing opens.
     */
    private void openBroadcast(final int position, Intent intent, String name, Universal
            universal) {
        try {
            if (universal.isContentExpired()) {
                ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_content_is_expired(universal.getTitle() + " has content expired!"));
                return;
            }
            DependentBroadcastID dependentBroadcastID = ContentSyncHelper.buildDependentBroadcastId(activity, universal.getLinkedBroadcast());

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

    public void markReadAndOpen(int position, Intent intent, Universal
            announcementBeanTest) {

        try {
            // Captured before this item is marked read, so the stored count still includes it.
            if (newFeed != null) newFeed.previousUnreadCount = countUnread();
            boolean isnotification = AppUtils.isNotificationModule(AppUtils.getModuleName(Integer.parseInt(announcementBeanTest.getModuleID())));
            String category = AppUtils.getCategoryFromModule2(announcementBeanTest.getModuleID());
            ContentValues values = new ContentValues();
            // The view count and read flag change only on the first open. Example: viewCount "7"
            // becomes "8". A non-numeric view count throws here, and the catch below then skips
            // opening the detail screen.
            if (!announcementBeanTest.getIsRead()) {
                String viewCount = announcementBeanTest.getViewCount();
                announcementBeanTest.setViewCount("" + (Integer.parseInt(viewCount) + 1));
                announcementBeanTest.setIsRead(true);
                values.put("_isread", "" + 1);
                values.put("_viewcount", "" + (Integer.parseInt(viewCount) + 1));
                values.put("_isviewed", true + "");
            }
            // position must be this item's adapter position; the binders pass the index captured
            // when the row was bound.
            notifyItemChanged(position);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", announcementBeanTest.getModuleID());
            intent.putExtra("id", announcementBeanTest.getBroadcastID());
            // 0 when the item has questions, -1 otherwise. For type 33 this is overwritten below
            // from the course list.
            int isshowquiz = announcementBeanTest.getmArrayListQuestions().size() > 0 ? 0 : -1;
            intent.putExtra("position", isshowquiz);

            int irepresentType = AppUtils.getContentTypeId(announcementBeanTest.getType());
            if (irepresentType == 33) {
                // Type 33 travels as a JSON string; every other type is put into the intent as the
                // object itself.
                String data = new Gson().toJson(announcementBeanTest);
                intent.putExtra("universal_object", data);

                int isCourseShow = announcementBeanTest.getmArrayListCourses().size() > 0 ? 0 : -1;
                intent.putExtra("position", isCourseShow);
            } else {
                intent.putExtra("universal_object", announcementBeanTest);
            }
            if (irepresentType == 45) {
                values.put("_isread", "" + true);
            }
            intent.putExtra("comingfrom", 1);
            intent.putExtra("AllAttemptData", announcementBeanTest.getAllAttemptedData());
            activity.startActivity(intent);
            ActivityUtils.applyActivityTransition(activity);
            ApplicationLoader.getInstance().getAppComponent().onBroadcastOpened(position);
            // Read state is written to the provider only for notification modules. For other
            // modules, values is built but not stored here.
            if (isnotification) {
                values.put("_moduleid", announcementBeanTest.getModuleID());
                values.put("_broadcastid", announcementBeanTest.getBroadcastID());
                ContentDbManager.getInstance2().upsertValues(activity, activity.getContentResolver(), ProviderTable28.CONTENT_URI, values, false, "", null);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    /**
     * Stores both filters and rebuilds visibleItems right away.
     */
    public void setFilter(boolean isToFilterUnread, String strFilterTagId) {
        this.isToFilterUnread = isToFilterUnread;
        this.tagFilter = strFilterTagId;
        Logger.d(TAG, "isToFilterUnread : " + this.isToFilterUnread);
        Logger.d(TAG, "strFilterTagId : " + this.tagFilter);
        applyFilter();
    }

    private int getDisplayCount() {
        int actualCount = visibleItems.size();
        // One extra row is reserved for the footer, but only when something is visible. Example: 5
        // visible items give 6 rows with the footer at position 5. 0 visible items give 0 rows, so
        // no footer is bound and no next page is requested from it.
        return actualCount > 0 ? actualCount + 1 : actualCount; // +1 for footer
    }

    @Override
    public int getItemCount() {
        return getDisplayCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is always the footer (type 1), so positions 0 to size-1 map directly onto
        // visibleItems.
        if (position == getDisplayCount() - 1) return 1;
        return resolveViewType(position);
    }

    public void sortAndRefresh() {
        Collections.sort(visibleItems, new Comparator<Universal>() {
            @Override
            public int compare(Universal A, Universal B) {
                // Sorts newest first by comparing the timestamp strings, not their numeric values.
                // This order is correct only while all timestamps have the same number of digits;
                // "999" sorts above "1000".
                int res = A.getUnixTimestamp().compareTo(B.getUnixTimestamp()) * -1;
                return res;
            }
        });
        if (newFeed == null) {
            // The older feed shows its own empty state.
        } else if (visibleItems != null) {
            newFeed.setEmptyStateVisible(visibleItems.size());
        } else {
            newFeed.updateEmptyState();
        }
        // Waits until the RecyclerView accepts an update before notifying.
        refreshWhenReady();
    }

    public void setItems(ArrayList items, boolean reset) {
        if (reset) {
            // With reset true the old items are dropped first. With reset false the new page is
            // merged into them.
            allItems.clear();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                // Skips items already present, judged by Universal.equals, and items with an empty
                // type, so a repeated page adds no duplicate rows. The cost grows with allItems
                // size times page size.
                if (!allItems.contains(items.get(i)) && !TextUtils.isEmpty(((Universal) items.get(i)).getType())) {
                    allItems.add((Universal) items.get(i));
                }
            }
        }
        // visibleItems is always rebuilt from allItems, so filtering, sorting and refresh run on
        // every call.
        applyFilter();
    }

    /**
     * Maps the content type of the item to its view type.
     */
    public int resolveViewType(int position) {
        // Each content type id maps to a view type that onCreateViewHolder knows. Type 41 splits
        // on list type: "TileImage" gives the leaderboard row (31), and any other value gives the
        // contest row (30). Unmatched ids return 2.
        int representType = AppUtils.getContentTypeId("" + ((Universal) visibleItems.get(position)).getType());

        if (representType == 13) return 27;
        if (representType == 17) return 29;
        if (representType == 36) return 28;
        if (representType == 10) return 24;
        if (representType == 32) return 25;
        if (representType == 33) return 26;
        if (representType == 37) return 21;
        if (representType == 39) return 22;
        if (representType == 40) return 23;
        if (representType == 14) return 20;
        if (representType == 8) return 10;
        if (representType == 0) return 12;
        if (representType == 2) return 14;
        if (representType == 1) return 13;
        if (representType == 4) return 15;
        if (representType == 3) return 16;
        if (representType == 5) return 17;
        if (representType == 6) return 18;
        if (representType == 9) return 19;
        if (representType == 41) {
            if (("" + ((Universal) visibleItems.get(position)).getListType()).equalsIgnoreCase("TileImage")) {
                return 31;
            }
            return 30;
        }
        if (representType == 45) return 32;
        return 2;
    }

    // The older feed (BroadcastRecyclerActivity) names these calls differently.

    public void openItem(int position, Intent intent, Universal universal) {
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
        int count = 0;
        for (int i = 0; i < allItems.size(); i++) {
            if (!((Universal) allItems.get(i)).getIsRead()) {
                count++;
            }
        }
        return count;
    }

    public final void setStatsVisibility(BroadcastBaseHolder holder, int position, Universal
            universal) {
        try {
            // Stats are hidden for TargetedNotification modules and for items with hideStatsView
            // set. The null checks are needed because several holders never assign some of these
            // fields. For feedback items the like count is never made visible here, so it keeps
            // the GONE state set in FeedbackHolder.
            if (!AppUtils.getCategoryFromModule2(universal.getModuleID()).equalsIgnoreCase("TargetedNotification") && !universal.getHideStatsView()) {
                if (holder.viewCountText != null) {
                    holder.viewCountText.setVisibility(View.VISIBLE);
                }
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

    public void applyFilter() {
        try {
            ArrayList tagFilteredItems = getTagFilteredItems();
            // Cleared before refilling. If an exception occurs in the loop, the list stays partly
            // filled and is neither sorted nor refreshed.
            visibleItems.clear();
            // The unread filter runs on the tag-filtered result, so both filters apply together.
            if (isToFilterUnread) {
                for (int i = 0; i < tagFilteredItems.size(); i++) {
                    if (!((Universal) tagFilteredItems.get(i)).getIsRead()) {
                        visibleItems.add((Universal) tagFilteredItems.get(i));
                    }
                }
            } else {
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
        ArrayList tagFilteredItems = new ArrayList();
        try {
            // An empty filter keeps everything. A comma list matches any of its tags, ignoring
            // case, with no trimming: "3,7" matches tag "7", but "3, 7" does not. A tag repeated
            // in the list adds the same item once per repeat.
            if (TextUtils.isEmpty(tagFilter)) {
                tagFilteredItems.addAll(allItems);
            } else {
                boolean containssplitter = false;
                if (tagFilter.contains(",")) {
                    containssplitter = true;
                }
                for (int i = 0; i < allItems.size(); i++) {
                    if (!containssplitter) {
                        if (tagFilter.equalsIgnoreCase(((Universal) allItems.get(i)).getTagID())) {
                            tagFilteredItems.add((Universal) allItems.get(i));
                        }
                    } else {
                        String[] tags = tagFilter.split(",");
                        for (int i1 = 0; i1 < tags.length; i1++) {
                            if (("" + tags[i1]).equalsIgnoreCase(((Universal) allItems.get(i)).getTagID())) {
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

    private void showLimitDialog(String message) {
        try {
            View textEntryView = LayoutInflater.from(activity).inflate(2131558658, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(textEntryView);

            AppCompatTextView heading = textEntryView.findViewById(2131365497);
            TextView messageView = textEntryView.findViewById(2131365495);
            View ok_button = textEntryView.findViewById(2131362289);

            heading.setText("Limit Reached");
            if (messageView != null) {
                messageView.setText(message);
            }

            final AlertDialog messageDialog = dialogBuilder.create();
            messageDialog.show();
            // Size and background are set after show(). The width is the screen width minus 200
            // px. Back presses and outside taps do not close the dialog; only OK does.
            messageDialog.getWindow().setLayout(AppUtils.getScreenWidth(activity) - 200, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageDialog.getWindow().setBackgroundDrawableResource(2131232092);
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

    private void bindImageItem(RecyclerView.ViewHolder holder, int position,
                               Universal universal) {
        try {
            ImageHolder imageholder = (ImageHolder) holder;
            imageholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                imageholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            imageholder.viewCountText.setText(universal.getViewCount());
            // Targeted notifications drop the action row and its dividers.
            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                AppUtils.setRelativeBottomMargin(imageholder.commentBlock, activity, 2131166935);
                imageholder.targetedBanner.setVisibility(View.GONE);
                imageholder.dividerTop.setVisibility(View.GONE);
                imageholder.actionRow.setVisibility(View.GONE);
                imageholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    // Example: like count "1" gives "<liked by> 1", and "3" gives "<liked by> 3
                    // <others>" and also shows the second avatar. A non-numeric like count throws,
                    // and the rest of the bind is skipped.
                    imageholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(2132018038)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(2132018215))) : ""));
                    imageholder.likerAvatarTwo.setVisibility(View.VISIBLE);
                    imageholder.likerAvatarOne.setVisibility(View.VISIBLE);
                    imageholder.likerAvatarTwo.setVisibility(Integer.parseInt(universal.getLikeCount()) > 1 ? View.VISIBLE : View.GONE);
                } else {
                    imageholder.likeSummaryText.setText("");
                    imageholder.likerAvatarOne.setVisibility(View.GONE);
                    imageholder.likerAvatarTwo.setVisibility(View.GONE);
                }
            }

            if (!universal.getIsCommentEnabled()) {
                AppUtils.setRelativeBottomMargin(imageholder.targetedBanner, activity, 2131166969);
            }

            if (universal.getIsLike()) {
                imageholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231643));
            } else {
                imageholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231241));
            }

            AppUtils.boldAppCompatTextView(imageholder.titleText);
            ThumbnailHelper.applyReadState(activity, imageholder.mediaContainer, universal.getIsRead());
            // Needs at least one file info entry. An empty list throws, and the rest of the bind
            // is skipped.
            imageholder.fileNameText.setText(universal.getmArrayListFileInfo().get(0).getName());
            if (TextUtils.isEmpty(universal.getLink())) {
                imageholder.linkIcon.setVisibility(View.GONE);
            } else {
                imageholder.linkIcon.setVisibility(View.VISIBLE);
            }
            imageholder.mediaRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ImageDetailActivityTest.class);
                    openDetail(BroadcastAdapter.this, position, intent, "dortevex", universal);
                }
            });
            bindComments(imageholder, position, universal);
            setStatsVisibility(imageholder, position, universal);
            String fileName = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();
            boolean isValid = AppUtils.fileExists(fileName);
            // A thumbnail already cached on disk is shown directly. Otherwise it is downloaded,
            // and the callback saves it to the same path for later binds.
            if (isValid) {
                imageholder.playIcon.setImageURI(Uri.parse(fileName));
            } else {
                Target imageloadcallback = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
                        try {
                            AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getThumbnailURLPath(), imageholder.playIcon);
                            imageholder.progressBar.setVisibility(View.GONE);
                            imageholder.playIcon.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, final Drawable drawable) {
                        imageholder.progressBar.setVisibility(View.GONE);
                        imageholder.playIcon.setVisibility(View.VISIBLE);
                        imageholder.playIcon.setImageResource(2131231984);
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }
                };
                Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(imageloadcallback);
                // track callback if we need to cancel it later
                imageholder.playIcon.setTag(imageloadcallback);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    private void bindYouTubeItem(RecyclerView.ViewHolder holder, int position,
                                 Universal universal) {
        try {
            YouTubeHolder youtubeholder = (YouTubeHolder) holder;
            youtubeholder.titleText.setText(universal.getTitle());
            youtubeholder.byText.setText(universal.getBy());
            youtubeholder.viewCountText.setText(universal.getViewCount());
            youtubeholder.likeCountText.setText(universal.getLikeCount());
            if (!universal.getIsRead()) {
                youtubeholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231527));
            } else {
                youtubeholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231528));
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
            ThumbnailHelper.applyFullStyle(activity, 0, youtubeholder.dividerTop,
                    youtubeholder.dividerBottom, youtubeholder.mediaContainer,
                    youtubeholder.titleText, youtubeholder.byText, youtubeholder.readIcon, 9,
                    universal.getIsRead());

            String fileName = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();

            // No download is attempted when the thumbnail path is empty.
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
                            youtubeholder.thumbnail.setImageResource(2131231859);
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
                AppUtils.setRelativeBottomMargin(pdfholder.commentBlock, activity, 2131166935);
                pdfholder.targetedBanner.setVisibility(View.GONE);
                pdfholder.dividerTop.setVisibility(View.GONE);
                pdfholder.actionRow.setVisibility(View.GONE);
                pdfholder.likeIcon.setVisibility(View.GONE);
                pdfholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    pdfholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(2132018038)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(2132018215))) : ""));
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
                AppUtils.setRelativeBottomMargin(pdfholder.targetedBanner, activity, 2131166969);
            }

            if (universal.getIsLike()) {
                pdfholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231643));
            } else {
                pdfholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231241));
            }

            AppUtils.boldAppCompatTextView(pdfholder.titleText);

            if (TextUtils.isEmpty(universal.getLink())) {
                pdfholder.linkIcon.setVisibility(View.GONE);
            } else {
                pdfholder.linkIcon.setVisibility(View.VISIBLE);
            }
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
            // A cached thumbnail fills the view with no padding, while the fallback icon below is
            // centered with padding. Both branches set the scale type and padding because recycled
            // views keep the previous values.
            if (isValid) {
                pdfholder.fileIcon.setImageURI(Uri.parse(fileName));
                pdfholder.fileIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                pdfholder.fileIcon.setPadding(0, 0, 0, 0);
            } else {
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
                            pdfholder.fileIcon.setImageResource(2131231232);
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    };
                    Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(imageloadcallback);
                    // track callback if we need to cancel it later
                    pdfholder.fileIcon.setTag(imageloadcallback);
                } else {
                    pdfholder.fileIcon.setImageResource(2131231232);
                    pdfholder.fileIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    pdfholder.fileIcon.setPadding(activity.getResources().getDimensionPixelSize(2131166856), activity.getResources().getDimensionPixelSize(2131166856), activity.getResources().getDimensionPixelSize(2131166856), activity.getResources().getDimensionPixelSize(2131166856));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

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
                AppUtils.setRelativeBottomMargin(audioholder.targetedBanner, activity, 2131166935);
                audioholder.commentBlock.setVisibility(View.GONE);
                audioholder.dividerTop.setVisibility(View.GONE);
                audioholder.actionRow.setVisibility(View.GONE);
                audioholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    audioholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(2132018038)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(2132018215))) : ""));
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
                AppUtils.setRelativeBottomMargin(audioholder.commentBlock, activity, 2131166969);
            }

            if (universal.getIsLike()) {
                audioholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231643));
            } else {
                audioholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231241));
            }

            audioholder.descriptionText.setText(universal.getDescription());
            AppUtils.boldAppCompatTextView(audioholder.titleText);
            if (TextUtils.isEmpty(universal.getLink())) {
                audioholder.linkIcon.setVisibility(View.GONE);
            } else {
                audioholder.linkIcon.setVisibility(View.VISIBLE);
            }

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
                            audioholder.playIcon.setImageResource(2131231642);
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    };
                    Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(imageloadcallback);
                    // track callback if we need to cancel it later
                    audioholder.playIcon.setTag(imageloadcallback);
                } else {
                    audioholder.playIcon.setImageResource(2131231642);
                    audioholder.playIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    audioholder.playIcon.setPadding(activity.getResources().getDimensionPixelSize(2131166856), activity.getResources().getDimensionPixelSize(2131166856), activity.getResources().getDimensionPixelSize(2131166856), activity.getResources().getDimensionPixelSize(2131166856));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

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
                AppUtils.setRelativeBottomMargin(videoholder.commentBlock, activity, 2131166935);
                videoholder.targetedBanner.setVisibility(View.GONE);
                videoholder.dividerTop.setVisibility(View.GONE);
                videoholder.actionRow.setVisibility(View.GONE);
                videoholder.likeIcon.setVisibility(View.GONE);
                videoholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    videoholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(2132018038)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(2132018215))) : ""));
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
                AppUtils.setRelativeBottomMargin(videoholder.targetedBanner, activity, 2131166969);
            }

            if (universal.getIsLike()) {
                videoholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231643));
            } else {
                videoholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231241));
            }
            AppUtils.boldAppCompatTextView(videoholder.titleText);
            videoholder.nameText.setText(universal.getmArrayListFileInfo().get(0).getName());
            if (TextUtils.isEmpty(universal.getLink())) {
                videoholder.linkIcon.setVisibility(View.GONE);
            } else {
                videoholder.linkIcon.setVisibility(View.VISIBLE);
            }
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
            // The video binder checks for an empty file list before reading the thumbnail path.
            if (universal.getmArrayListFileInfo().size() > 0) {
                String fileName = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();
                if (AppUtils.fileExists(fileName)) {
                    videoholder.playIcon.setImageURI(Uri.parse(fileName));
                } else {
                    // The placeholder and loading wheel stay until the download callback replaces
                    // them.
                    videoholder.playIcon.setImageResource(2131231984);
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
                            videoholder.playIcon.setImageResource(2131231984);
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

    private void bindDocItem(RecyclerView.ViewHolder holder, int position, Universal
            universal) {
        try {
            DocHolder docholder = (DocHolder) holder;
            docholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                docholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            docholder.viewCountText.setText(universal.getViewCount());

            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                AppUtils.setRelativeBottomMargin(docholder.targetedBanner, activity, 2131166935);
                docholder.commentBlock.setVisibility(View.GONE);
                docholder.dividerTop.setVisibility(View.GONE);
                docholder.actionRow.setVisibility(View.GONE);
                docholder.likeIcon.setVisibility(View.GONE);
                docholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    docholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(2132018038)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(2132018215))) : ""));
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
                AppUtils.setRelativeBottomMargin(docholder.commentBlock, activity, 2131166969);
            }

            if (universal.getIsLike()) {
                docholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231643));
            } else {
                docholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231241));
            }

            AppUtils.boldAppCompatTextView(docholder.titleText);

            if (!universal.getIsRead()) {
                docholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231569));
            } else {
                docholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231571));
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
                AppUtils.setRelativeBottomMargin(xlsholder.commentBlock, activity, 2131166935);
                xlsholder.targetedBanner.setVisibility(View.GONE);
                xlsholder.dividerTop.setVisibility(View.GONE);
                xlsholder.actionRow.setVisibility(View.GONE);
                xlsholder.likeIcon.setVisibility(View.GONE);
                xlsholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    xlsholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(2132018038)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(2132018215))) : ""));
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
                AppUtils.setRelativeBottomMargin(xlsholder.targetedBanner, activity, 2131166969);
            }

            if (universal.getIsLike()) {
                xlsholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231643));
            } else {
                xlsholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231241));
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

    private void bindTextItem(RecyclerView.ViewHolder holder, int position,
                              Universal universal) {
        try {
            TextHolder textholder = (TextHolder) holder;
            textholder.titleText.setText(universal.getTitle());
            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                textholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            textholder.viewCountText.setText(universal.getViewCount());
            Logger.d("Targetedcount", universal.getLikeCount() + "---" + universal.getModuleID() + "--" + (AppUtils.getModuleKey(universal.getModuleID())));
            if (AppUtils.getModuleKey(universal.getModuleID()).equalsIgnoreCase("Targeted Notification")) {
                AppUtils.setRelativeBottomMargin(textholder.targetedBanner, activity, 2131166935);
                textholder.commentBlock.setVisibility(View.GONE);
                textholder.dividerTop.setVisibility(View.GONE);
                textholder.actionRow.setVisibility(View.GONE);
                textholder.descriptionText.setVisibility(View.GONE);
                textholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    textholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(2132018038)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(2132018215))) : ""));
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
                AppUtils.setRelativeBottomMargin(textholder.commentBlock, activity, 2131166969);
            }

            if (universal.getIsLike()) {
                textholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231643));
            } else {
                textholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231241));
            }

            textholder.descriptionText.setText(universal.getDescription());

            AppUtils.boldAppCompatTextView(textholder.titleText);
            try {
                // Targeted notifications show no description text.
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
                AppUtils.setRelativeBottomMargin(pptholder.commentBlock, activity, 2131166935);
                pptholder.targetedBanner.setVisibility(View.GONE);
                pptholder.dividerTop.setVisibility(View.GONE);
                pptholder.actionRow.setVisibility(View.GONE);
                pptholder.likeIcon.setVisibility(View.GONE);
                pptholder.dividerBottom.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(universal.getLikeCount()) > 0) {
                    pptholder.likeSummaryText.setText(LanguagesKeySet.getInstance().getApp_liked_by(ApplicationLoader.getInstance().getResources().getString(2132018038)) + " " + universal.getLikeCount() + ((Integer.parseInt(universal.getLikeCount()) > 1) ? (" " + LanguagesKeySet.getInstance().getApp_event_others(ApplicationLoader.getInstance().getResources().getString(2132018215))) : ""));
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
                AppUtils.setRelativeBottomMargin(pptholder.targetedBanner, activity, 2131166969);
            }

            if (universal.getIsLike()) {
                pptholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231643));
            } else {
                pptholder.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131231241));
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

    private void bindEventItem(RecyclerView.ViewHolder holder, int position,
                               Universal universal) {
        try {
            EventHolder eventHolder = (EventHolder) holder;
            eventHolder.titleText.setText(universal.getTitle());
            eventHolder.byText.setText(universal.getBy());
            eventHolder.viewCountText.setText(universal.getViewCount());
            eventHolder.likeCountText.setText(universal.getLikeCount());
            // A going count of "0" hides the seats row. Otherwise AppUtils.parseTimeDifference
            // combines limited seats and the going count into the text.
            if (universal.getTotalGoing().equalsIgnoreCase("0")) {
                eventHolder.seatsRow.setVisibility(View.GONE);
                eventHolder.goingText.setText("0 " + activity.getResources().getString(2132017430));
            } else {
                eventHolder.seatsRow.setVisibility(View.VISIBLE);
                eventHolder.goingText.setText(AppUtils.parseTimeDifference(universal.getLimitedSeats(), universal.getTotalGoing()) + " " + activity.getResources().getString(2132017430));
            }

            eventHolder.startDateText.setText(universal.getStartDate());
            eventHolder.startTimeText.setText(universal.getStartTime());
            // A cancelled event overrides the going text and color set above.
            if (universal.getIsCancelled()) {
                eventHolder.goingText.setText(activity.getResources().getString(2132017500));
                eventHolder.goingText.setTextColor(ContextCompat.getColor(activity, 2131100989));
            }

            if (!universal.getIsRead()) {
                eventHolder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231417));
            } else {
                eventHolder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231421));
            }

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
                    // Marked read locally after opening, so the redraw shows the read styling.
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

            // Concatenation turns null into "null", so null, "" and "0" are treated alike. "1"
            // means submitted, "2" approved and "3" rejected.
            String approval_status = "" + universal.getIsApproved();
            if (approval_status.equalsIgnoreCase("0") ||
                    approval_status.equalsIgnoreCase("null") ||
                    approval_status.equalsIgnoreCase("")) {
                todoholder.approvalText.setText("");
                todoholder.approvalIcon.setImageDrawable(null);
            }
            if (approval_status.equalsIgnoreCase("1")) {
                todoholder.approvalText.setText(LanguagesKeySet.getInstance().getApp_submitted("Submitted"));
                todoholder.approvalText.setTextColor(ContextCompat.getColor(activity, 2131099697));
                todoholder.approvalIcon.setImageResource(2131231502);
            } else if (approval_status.equalsIgnoreCase("2")) {
                todoholder.approvalText.setText(LanguagesKeySet.getInstance().getApp_approved("Approved"));
                todoholder.approvalText.setTextColor(ContextCompat.getColor(activity, 2131099959));
                todoholder.approvalIcon.setImageResource(2131231500);
            } else if (approval_status.equalsIgnoreCase("3")) {
                todoholder.approvalText.setText(LanguagesKeySet.getInstance().getApp_rejected("Rejected"));
                todoholder.approvalText.setTextColor(ContextCompat.getColor(activity, 2131100989));
                todoholder.approvalIcon.setImageResource(2131231501);
            }

            ThumbnailHelper.applyFullStyle(activity, 0, todoholder.readIndicator,
                    todoholder.highlightView, todoholder.avatarContainer,
                    todoholder.titleText, todoholder.byText, todoholder.readIcon, 37,
                    universal.getIsRead());

            if (!universal.getIsRead()) {
                todoholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231572));
            } else {
                todoholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231573));
            }

            // A null task list shows a count of 0.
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
            if (approval_status.equalsIgnoreCase("0") ||
                    approval_status.equalsIgnoreCase("null") ||
                    approval_status.equalsIgnoreCase("")) {
                todoholder.statusText.setText(LanguagesKeySet.getInstance().getApp_assigned("Assigned"));
                todoholder.statusText.setTextColor(ContextCompat.getColor(activity, 2131099697));
                todoholder.approvalIcon.setImageResource(2131231502);
            } else if (approval_status.equalsIgnoreCase("1")) {
                todoholder.statusText.setText(LanguagesKeySet.getInstance().getApp_submitted("Submitted"));
                todoholder.statusText.setTextColor(ContextCompat.getColor(activity, 2131099697));
                todoholder.approvalIcon.setImageResource(2131231502);
            } else if (approval_status.equalsIgnoreCase("2")) {
                todoholder.statusText.setText(LanguagesKeySet.getInstance().getApp_approved("Approved"));
                todoholder.statusText.setTextColor(ContextCompat.getColor(activity, 2131099959));
                todoholder.approvalIcon.setImageResource(2131231500);
            } else if (approval_status.equalsIgnoreCase("3")) {
                todoholder.statusText.setText(LanguagesKeySet.getInstance().getApp_rejected("Rejected"));
                todoholder.statusText.setTextColor(ContextCompat.getColor(activity, 2131100989));
                todoholder.approvalIcon.setImageResource(2131231501);
            }

            ThumbnailHelper.applyFullStyle(activity, 0, todoholder.readIndicator,
                    todoholder.highlightView, todoholder.thumbContainer,
                    todoholder.titleText, todoholder.byText, todoholder.readIcon, 39,
                    universal.getIsRead());

            if (!universal.getIsRead()) {
                todoholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231572));
            } else {
                todoholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231573));
            }

            // The deadline icon and text show only when a deadline is set.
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

    private void bindCustomApprovalItem(RecyclerView.ViewHolder holder, int position,
                                        Universal universal) {
        try {
            CustomTodoApprovalHolder approvalholder = (CustomTodoApprovalHolder) holder;
            approvalholder.titleText.setText(universal.getTitle());
            approvalholder.submittedByText.setText(LanguagesKeySet.getInstance().getApp_todo_approval_submitted_by("Submitted By") + " : " + universal.getSubmittedBy());
            approvalholder.hiddenIcon.setVisibility(View.GONE);
            approvalholder.viewCountText.setText(universal.getViewCount());
            approvalholder.likeCountText.setText(universal.getLikeCount());

            String approval_status = "" + universal.getIsApproved();
            if (approval_status.equalsIgnoreCase("0") ||
                    approval_status.equalsIgnoreCase("null") ||
                    approval_status.equalsIgnoreCase("")) {
                approvalholder.statusText.setText(LanguagesKeySet.getInstance().getApp_assigned("Assigned"));
                approvalholder.statusText.setTextColor(ContextCompat.getColor(activity, 2131099697));
                approvalholder.approvalIcon.setImageResource(2131231502);
            } else if (approval_status.equalsIgnoreCase("1")) {
                approvalholder.statusText.setText(LanguagesKeySet.getInstance().getApp_submitted("Submitted"));
                approvalholder.statusText.setTextColor(ContextCompat.getColor(activity, 2131099697));
                approvalholder.approvalIcon.setImageResource(2131231502);
            } else if (approval_status.equalsIgnoreCase("2")) {
                approvalholder.statusText.setText(LanguagesKeySet.getInstance().getApp_approved("Approved"));
                approvalholder.statusText.setTextColor(ContextCompat.getColor(activity, 2131099959));
                approvalholder.approvalIcon.setImageResource(2131231500);
            } else if (approval_status.equalsIgnoreCase("3")) {
                approvalholder.statusText.setText(LanguagesKeySet.getInstance().getApp_rejected("Rejected"));
                approvalholder.statusText.setTextColor(ContextCompat.getColor(activity, 2131100989));
                approvalholder.approvalIcon.setImageResource(2131231501);
            }

            ThumbnailHelper.applyFullStyle(activity, 0, approvalholder.readIndicator,
                    approvalholder.highlightView, approvalholder.thumbContainer,
                    approvalholder.titleText, approvalholder.submittedByText, approvalholder.readIcon, 40,
                    universal.getIsRead());

            if (!universal.getIsRead()) {
                approvalholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231572));
            } else {
                approvalholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231573));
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

    private void bindCourseItem(RecyclerView.ViewHolder holder, int position,
                                Universal universal) {
        try {
            CourseHolder courseHolder = (CourseHolder) holder;
            courseHolder.titleText.setText(universal.getTitle());
            courseHolder.byText.setText(universal.getBy());
            courseHolder.viewCountText.setText(universal.getViewCount());
            courseHolder.likeCountText.setText(universal.getLikeCount());
            if (!universal.getIsRead()) {
                courseHolder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231795));
            } else {
                courseHolder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231796));
            }

            CourseTotal courseTotal = AppUtils.buildCourseTotal(universal);
            courseHolder.questionCountText.setText(courseTotal.getmQuestionCount() + " " + LanguagesKeySet.getInstance().getApp_course_topics(activity.getResources().getString(2132018642)));
            // A non-numeric time limit throws, and the rest of the bind is skipped.
            String durationStr = AppUtils.formatDuration(Long.parseLong(universal.getTimeLimit()));
            courseHolder.durationText.setText(durationStr);
            courseHolder.pointsText.setText(universal.getPointsScored() + "/" + universal.getPoints() + " " + LanguagesKeySet.getInstance().getApp_course_points(activity.getResources().getString(2132018258)));
            // An attempt limit that is empty or "0" means unlimited and is shown with the locale's
            // infinity sign. Example: count "2" with limit "3" gives "2/3", and count "2" with
            // limit "0" gives "2/∞".
            if (!TextUtils.isEmpty(universal.getAttemptLimit()) && !universal.getAttemptLimit().equalsIgnoreCase("0")) {
                courseHolder.attemptsText.setText(universal.getAttemptCount() + "/" + universal.getAttemptLimit() + " " + LanguagesKeySet.getInstance().getApp_course_attempt(activity.getResources().getString(2132017982)));
            } else {
                if (!TextUtils.isEmpty(universal.getAttemptCount())) {
                    courseHolder.attemptsText.setText(universal.getAttemptCount() + "/" + DecimalFormatSymbols.getInstance().getInfinity() + " " + LanguagesKeySet.getInstance().getApp_course_attempt(activity.getResources().getString(2132017982)));
                }
            }
            // The time, points and course rows show only when the course total reports a course.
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
                    // BroadcastStatsReporter.enabled is cleared before opening course, feedback
                    // and assessment screens only.
                    BroadcastStatsReporter.enabled = false;
                    Intent intent = new Intent(activity, CourseActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "training", universal);
                }
            });
            //for expiry
            if (TextUtils.isEmpty(universal.getContentExpiry())) {
                courseHolder.expiryBox.setVisibility(View.GONE);
            } else if (universal.getShowExpiry()) {
                courseHolder.expiryBox.setVisibility(View.VISIBLE);
                try {
                    // Remaining time is split into whole units, each truncated. Example: 2 days 3
                    // hours left shows "Expiring in 2 Days", and 90 minutes left shows "Expiring
                    // in 1 Hr". Beyond 10 days the box is hidden. Up to 5 days uses one
                    // background, and 6 to 10 days another. An expiry already passed has no
                    // positive unit, so the box is hidden.
                    long difference = Long.parseLong(universal.getContentExpiry()) - Calendar.getInstance().getTimeInMillis();
                    long differenceDays = TimeUnit.MILLISECONDS.toDays(difference);
                    long differenceHours = TimeUnit.MILLISECONDS.toHours(difference) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(difference));
                    long differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(difference) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(difference));
                    long differenceSeconds = TimeUnit.MILLISECONDS.toSeconds(difference) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(difference));
                    long differenceMilliSeconds = TimeUnit.MILLISECONDS.toMillis(difference) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(difference));
                    Logger.d(TAG, "Containt expiring in " + String.format("%d Days %d Hours %d Minutes %d Seconds %d Milliseconds", differenceDays, differenceHours, differenceMinutes, differenceSeconds, differenceMilliSeconds));

                    if (differenceDays > 10) {
                        courseHolder.expiryBox.setVisibility(View.GONE);
                    } else {
                        if (differenceDays <= 5) {
                            courseHolder.expiryBox.setBackgroundColor(activity.getResources().getColor(2131100087));
                        } else
                            courseHolder.expiryBox.setBackgroundColor(activity.getResources().getColor(2131099986));

                        //days
                        if (differenceDays > 0) {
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
                feedbackholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231572));
            } else {
                feedbackholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231573));
            }
            String queststr = "";
            if (universal.getmArrayListQuestions().size() == 1) {
                queststr = universal.getmArrayListQuestions().size() + " " + LanguagesKeySet.getInstance().getApp_question(activity.getResources().getString(2132017976));
            } else {
                queststr = universal.getmArrayListQuestions().size() + " " + LanguagesKeySet.getInstance().getApp_question(activity.getResources().getString(2132017977));
            }
            feedbackholder.questionCountText.setText(queststr);
            AppUtils.boldAppCompatTextView(feedbackholder.titleText);
            feedbackholder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A limit of "0" means unlimited. Example: 3 attempts with limit 3 shows the
                    // limit dialog, while limit 0 opens the screen. Both values must be numeric,
                    // because this click handler has no catch of its own.
                    if (Integer.parseInt(universal.getAttemptCount()) >= Integer.parseInt(universal.getAttemptLimit()) && Integer.parseInt(universal.getAttemptLimit()) != 0) {
                        showLimitMessage(BroadcastAdapter.this, LanguagesKeySet.getInstance().getApp_feedback_attempt_limit_reached("Feedback attempt limit reached"));
                        return;
                    }
                    BroadcastStatsReporter.enabled = false;
                    Intent intent = new Intent(activity, FeedbackActivityNewUI.class);
                    openDetail(BroadcastAdapter.this, position, intent, "feedback", universal);
                }
            });

            setStatsVisibility(feedbackholder, position, universal);

            ThumbnailHelper.applyCardStyle(activity, 0, feedbackholder.dividerTop,
                    feedbackholder.dividerBottom, feedbackholder.mediaContainer,
                    feedbackholder.titleText, null, feedbackholder.readIcon, 8,
                    universal.getIsRead());
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    private void bindAssessmentItem(RecyclerView.ViewHolder holder, int position, Universal
            universal) {
        try {
            AssessmentHolder assessmentholder = (AssessmentHolder) holder;
            assessmentholder.titleText.setText(universal.getTitle());
            if (assessmentholder.viewCountText != null) {
                assessmentholder.viewCountText.setText(universal.getViewCount());
            }

            String tagsData = universal.getTagsData();
            int sumQuestionLimit = 0;

            // The question count is the sum of QuestionLimit over the tags array. Example:
            // [{"QuestionLimit":5},{"QuestionLimit":10},{"QuestionLimit":null}] gives 15.
            // Malformed JSON is logged, and whatever was summed before the failure is kept.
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
                totalAttendees = Integer.parseInt(universal.getTotalEmployeesAttempted());
                // One is subtracted when this item is read. An unparseable total counts as 0.
                if (universal.getIsRead()) {
                    totalAttendees--;
                }
            } catch (NumberFormatException e) {
                totalAttendees = 0;
            }
            if (totalAttendees == 0) {
                assessmentholder.attendeesBadge.setVisibility(View.GONE);
            } else {
                // The badge appears only above 3 attendees and is capped at "99+" from 100 up.
                // Avatars are still filled for 1 to 3 attendees.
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


                if (!universal.getProfileImages().isEmpty()) {
                    try {
                        JsonArray imagesArray = JsonParser.parseString(universal.getProfileImages()).getAsJsonArray();
                        RoundishImageView[] avatarViews =
                                new RoundishImageView[]{assessmentholder.avatarOne, assessmentholder.avatarTwo};

                        // At most two avatars, taken from the first two array entries. A missing
                        // or null entry hides its view.
                        for (int i = 0; i < 2; i++) {
                            if (imagesArray.size() > i && !imagesArray.get(i).isJsonNull()) {
                                String imageUrl = imagesArray.get(i).getAsString();
                                com.bumptech.glide.Glide
                                        .with(activity)
                                        .load(imageUrl)
                                        .placeholder(2131231808)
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

                assessmentholder.attendeeLabel.setText(2132017516);
            }

            assessmentholder.cardView.setUseCompatPadding(true);
            assessmentholder.cardView.setPreventCornerOverlap(true);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) assessmentholder.cardView.getLayoutParams();

            // An empty or "0" expiry means none. The card is pushed down by 32 px only when the
            // expiry label is shown.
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

            if (universal.getIsRead()) {
                assessmentholder.statusBadgeText.setBackgroundResource(2131230853);
                assessmentholder.statusBadgeText.setText(LanguagesKeySet.getInstance().getApp_completed(ApplicationLoader.getContext().getString(2132017541)));
                assessmentholder.startButton.setText(LanguagesKeySet.getInstance().getApp_resume_assessment(ApplicationLoader.getContext().getString(2132018280)));
            } else {
                assessmentholder.statusBadgeText.setBackgroundResource(2131230854);
                assessmentholder.statusBadgeText.setText(LanguagesKeySet.getInstance().getApp_incomplete(ApplicationLoader.getContext().getString(2132017963)));
                assessmentholder.startButton.setText(LanguagesKeySet.getInstance().getApp_start_assessment(ApplicationLoader.getContext().getString(2132018590)));
            }

            if (universal.getIsMandatory().equalsIgnoreCase("true")) {
                assessmentholder.mandatoryText.setVisibility(View.VISIBLE);
                showDueCountdown(assessmentholder.mandatoryText, universal.getMandatoryDate(), activity);
            } else {
                assessmentholder.mandatoryText.setVisibility(View.GONE);
            }
            CourseTotal courseTotal = AppUtils.buildCourseTotal(universal);
            assessmentholder.questionCountText.setText("" + sumQuestionLimit);
            // An empty or "0" time limit shows the infinity sign.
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
            // After at least one attempt, the points slot shows score/points. Before any attempt
            // it shows the question sum, labeled as questions. A non-numeric attempt count throws,
            // and the rest of the bind is skipped.
            if (Integer.parseInt(attemptCount) > 0) {
                assessmentholder.pointsText.setText(scored + "/" + universal.getPoints());
                assessmentholder.pointsLabelText.setText(LanguagesKeySet.getInstance().getApp_course_points("Points"));
            } else {
                assessmentholder.pointsText.setText("" + sumQuestionLimit);
                assessmentholder.pointsLabelText.setText(LanguagesKeySet.getInstance().getApp_question("Questions"));
            }

            if (!TextUtils.isEmpty(attemptLimit) && Integer.parseInt(attemptLimit) > 1) {
                assessmentholder.attemptLabelText.setText(LanguagesKeySet.getInstance().getApp_question_bank_attempt("Attempts"));
            } else {
                assessmentholder.attemptLabelText.setText(LanguagesKeySet.getInstance().getApp_question_bank_attempt("Attempt"));
            }
            assessmentholder.timeLabelText.setText(LanguagesKeySet.getInstance().getApp_time("Time"));
            assessmentholder.questionsLabelText.setText(LanguagesKeySet.getInstance().getApp_question("Questions"));

            // Example: count "2" with limit "3" gives "2/3", and count "2" with limit "0" gives
            // "2/∞". Count "0" with limit "3" gives "3", and count "0" with limit "0" gives "∞".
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

            if (!universal.getAttemptLimit().equalsIgnoreCase("0")) {
                // Compared as strings, so "3" and "03" do not match.
                if (universal.getAttemptCount().equalsIgnoreCase(universal.getAttemptLimit())) {
                    assessmentholder.startButton.setText(LanguagesKeySet.getInstance().getApp_completed("Completed"));
                    assessmentholder.startButton.setIcon(null);
                }
            }

            AppUtils.boldAppCompatTextView(assessmentholder.attemptsText);
            AppUtils.boldAppCompatTextView(assessmentholder.questionCountText);
            AppUtils.boldAppCompatTextView(assessmentholder.timeText);
            AppUtils.boldAppCompatTextView(assessmentholder.pointsText);

            // The three timer rows show only when the course total has a timer; the fourth row is
            // always hidden.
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
                if (!universal.getIsLike()) {
                    assessmentholder.likeCountText.setCompoundDrawablesWithIntrinsicBounds(2131230910, 0, 0, 0);
                } else {
                    assessmentholder.likeCountText.setCompoundDrawablesWithIntrinsicBounds(2131230911, 0, 0, 0);
                }
            }
            setStatsVisibility(assessmentholder, position, universal);

            assessmentholder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    private void bindEventInviteItem(RecyclerView.ViewHolder holder, int position,
                                     Universal universal) {
        try {
            EventInviteHolder eventholder = (EventInviteHolder) holder;
            eventholder.titleText.setText(universal.getTitle());
            eventholder.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            eventholder.viewCountText.setText(universal.getViewCount());
            eventholder.likeCountText.setText(universal.getLikeCount());
            eventholder.startDateTimeText.setText(AppUtils.getDaysLeft(universal.getStartDate(), universal.getStartTime()));

            if (!universal.getIsRead()) {
                eventholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231417));
            } else {
                eventholder.readIcon.setImageDrawable(activity.getResources().getDrawable(2131231421));
            }

            if (!universal.getIsCancelled()) {
                eventholder.goingCountText.setText(universal.getTotalGoing() + " " + LanguagesKeySet.getInstance().getApp_event_accepted(activity.getResources().getString(2132017893)));
                eventholder.goingCountText.setTextColor(ContextCompat.getColor(activity, 2131100037));
            } else {
                eventholder.goingCountText.setText(LanguagesKeySet.getInstance().getApp_event_cancelled(activity.getResources().getString(2132017500)));
                eventholder.goingCountText.setTextColor(ContextCompat.getColor(activity, 2131100989));
            }

            // "0" means declined and "1" accepted. "2" and any other value hide the status text
            // and icon.
            if (universal.getIsGoing().equalsIgnoreCase("0")) {
                eventholder.statusText.setVisibility(View.VISIBLE);
                eventholder.statusIcon.setVisibility(View.VISIBLE);
                eventholder.statusText.setTextColor(activity.getResources().getColor(2131099769));
                eventholder.statusText.setText(LanguagesKeySet.getInstance().getApp_event_declined(activity.getResources().getString(2132018205)));
                eventholder.statusIcon.setImageDrawable(activity.getResources().getDrawable(2131231412));
            } else if (universal.getIsGoing().equalsIgnoreCase("1")) {
                eventholder.statusText.setVisibility(View.VISIBLE);
                eventholder.statusIcon.setVisibility(View.VISIBLE);
                eventholder.statusText.setTextColor(activity.getResources().getColor(2131099959));
                eventholder.statusText.setText(LanguagesKeySet.getInstance().getApp_event_accepted(activity.getResources().getString(2132017246)));
                eventholder.statusIcon.setImageDrawable(activity.getResources().getDrawable(2131231403));
            } else if (universal.getIsGoing().equalsIgnoreCase("2")) {
                eventholder.statusText.setVisibility(View.GONE);
                eventholder.statusIcon.setVisibility(View.GONE);
                eventholder.statusText.setTextColor(activity.getResources().getColor(2131100970));
                eventholder.statusText.setText(LanguagesKeySet.getInstance().getApp_event_maybe(activity.getResources().getString(2132018103)));
                eventholder.statusIcon.setImageDrawable(activity.getResources().getDrawable(2131231493));
            } else {
                eventholder.statusText.setVisibility(View.GONE);
                eventholder.statusIcon.setVisibility(View.GONE);
                eventholder.statusText.setTextColor(activity.getResources().getColor(2131099878));
                eventholder.statusText.setText(LanguagesKeySet.getInstance().getApp_event_maybe(activity.getResources().getString(2132018103)));
                eventholder.statusIcon.setImageDrawable(activity.getResources().getDrawable(2131231493));
            }

            setStatsVisibility(eventholder, position, universal);

            ThumbnailHelper.applyEventStyle(activity, 0, eventholder.dividerTop,
                    eventholder.dividerBottom, eventholder.mediaContainer,
                    eventholder.titleText, null, eventholder.readIcon, universal.getIsRead());

            eventholder.mediaContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NewEventDetailActivity.class);
                    openDetail(BroadcastAdapter.this, position, intent, "event", universal);
                    universal.setIsRead(true);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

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
                recruitmenteholder.thumbnail.setImageDrawable(activity.getResources().getDrawable(2131231717));
            } else {
                recruitmenteholder.thumbnail.setImageDrawable(activity.getResources().getDrawable(2131231718));
            }

            // The share icon changes only for exactly "0".
            if (universal.getShareCount().equals("0")) {
                recruitmenteholder.shareCountText.setCompoundDrawablesWithIntrinsicBounds(2131230914, 0, 0, 0);
            } else {
                recruitmenteholder.shareCountText.setCompoundDrawablesWithIntrinsicBounds(2131230913, 0, 0, 0);
            }

            setStatsVisibility(recruitmenteholder, position, universal);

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

    private void bindContestItem(RecyclerView.ViewHolder holder, int position,
                                 Universal universal) {
        try {
            ContestHolder contestholder = (ContestHolder) holder;
            contestholder.titleText.setText(universal.getTitle());
            String contestStartDate = AppUtils.formatDisplayDate(universal.getContestDate());
            contestholder.contestDateText.setText("Contest Date: " + contestStartDate);

            String fileName;
            ArrayList<FileInfo> fileInfoList = universal.getmArrayListFileInfo();
            if (fileInfoList.size() > 0) {
                fileName = fileInfoList.get(0).getRemoteURL();
                fileName = fileInfoList.get(0).getRemoteURLPath();
                boolean isValid = AppUtils.fileExists(fileName);
                if (isValid) {
                    contestholder.thumbnail.setVisibility(View.VISIBLE);
                    contestholder.thumbnail.setImageURI(Uri.parse(fileName));
                } else {
                    // Stays hidden until a local file or a download result is available.
                    contestholder.thumbnail.setImageResource(2131231984);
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
                            contestholder.thumbnail.setImageResource(2131231984);
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    };
                    Picasso.get().load(universal.getmArrayListFileInfo().get(0).getRemoteURL()).into(callback);
                    // track callback if we need to cancel it later
                    contestholder.thumbnail.setTag(callback);
                }
            }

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

    private void bindLeaderboardItem(RecyclerView.ViewHolder holder, int position,
                                     Universal universal) {
        try {
            LeaderboardHolder leaderboardholder = (LeaderboardHolder) holder;
            leaderboardholder.titleText.setText(universal.getTitle());
            ArrayList<FileInfo> fileInfoList = universal.getmArrayListFileInfo();
            if (fileInfoList.size() > 0) {
                String remoteURL = fileInfoList.get(0).getRemoteURL();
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
                            // A failed download hides the leaderboard thumbnail.
                            leaderboardholder.thumbnail.setVisibility(View.GONE);
                            leaderboardholder.thumbnail.setImageResource(2131231984);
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

    private void bindAwardItem(RecyclerView.ViewHolder holder, int position,
                               Universal universal) {
        try {
            AwardHolder holderaward = (AwardHolder) holder;
            holderaward.titleText.setText(universal.getTitle());

            Logger.d("AwardNameBy", universal.getBy());
            if (universal.getBy().contains(":")) {

                String[] announcementby = universal.getBy().split(":");
                // Example: by "X:Y-Z" shows "XY". Without a ":", or without a "-" after it, the
                // text is not set in this bind.
                if (announcementby[1].contains("-")) {
                    String[] foractual = announcementby[1].split("-");

                    holderaward.byText.setText(announcementby[0] + foractual[0]);
                }
            }

            if (!universal.getUnixTimestamp().isEmpty() || universal.getUnixTimestamp() == null) {
                holderaward.dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            }

            holderaward.congratulateButton.setText(LanguagesKeySet.getInstance().getApp_congratulate(ApplicationLoader.getInstance().getResources().getString(2132017287)));
            holderaward.messageButton.setText(LanguagesKeySet.getInstance().getApp_award_messages(ApplicationLoader.getInstance().getResources().getString(2132017312)));
            if (universal.getIsCongratulated()) {
                holderaward.congratulateButton.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131101149)));
                holderaward.congratulateButton.setTextColor(ContextCompat.getColor(activity, 2131101149));
                holderaward.congratulateButton.setBackground(ContextCompat.getDrawable(activity, 2131232072));
            } else {
                holderaward.congratulateButton.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099718)));
                holderaward.congratulateButton.setTextColor(ContextCompat.getColor(activity, 2131099718));
                holderaward.congratulateButton.setBackground(ContextCompat.getDrawable(activity, 2131232071));
            }

            if (universal.getIsMessaged()) {
                holderaward.messageButton.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131101149)));
                holderaward.messageButton.setTextColor(ContextCompat.getColor(activity, 2131101149));
                holderaward.messageButton.setBackground(ContextCompat.getDrawable(activity, 2131232072));
            } else {
                holderaward.messageButton.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099718)));
                holderaward.messageButton.setTextColor(ContextCompat.getColor(activity, 2131099718));
                holderaward.messageButton.setBackground(ContextCompat.getDrawable(activity, 2131232071));
            }

            if (universal.getIsArchived() && holderaward.statusIconLeft != null && holderaward.statusIconRight != null) {
                holderaward.statusIconLeft.setVisibility(View.GONE);
                holderaward.statusIconRight.setVisibility(View.GONE);
            }

            ThumbnailHelper.applyStatusStyle(activity, 0, holderaward.dividerView,
                    holderaward.thumbContainer, holderaward.byText, holderaward.statusIconLeft,
                    holderaward.statusIconRight, universal.getIsRead(),
                    universal.getIsCongratulated());

            AppUtils.boldAppCompatTextView(holderaward.titleText);

            try {
                ArrayList<FileInfo> arrayList = universal.getmArrayListFileInfo();
                if (arrayList.size() > 0) {
                    String remoteURL = arrayList.get(0).getRemoteURLPath();
                    // The local copy is looked up by the remote URL path. The download uses the
                    // remote URL and saves the result to that path. With no file info, the default
                    // image is shown.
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
                                holderaward.thumbnail.setImageResource(2131231736);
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
                    holderaward.thumbProgress.setVisibility(View.GONE);
                    holderaward.thumbnail.setVisibility(View.VISIBLE);
                    holderaward.thumbnail.setImageResource(2131231736);
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }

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
                        // The flag is set before sending, so repeated taps do nothing and
                        // sendCongratulation runs once per item.
                        if (!universal.getIsCongratulated()) {
                            universal.setIsCongratulated(true);
                            notifyDataSetChanged();
                            ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_award_you_just_congratulated("You just congratulated!"));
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
                        // Same once-only guard for the message dialog.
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

    private void bindLiveStreamItem(RecyclerView.ViewHolder holder, int position,
                                    Universal universal) {
        try {
            LiveStreamHolder livestreamholder = (LiveStreamHolder) holder;
            livestreamholder.titleText.setText(universal.getTitle());
            livestreamholder.byText.setText(universal.getBy());
            if (!TextUtils.isEmpty(universal.getApproverID().trim().toLowerCase())) {
                // "true" and "false" choose the status label and background; any other value is
                // only logged. Visibility is decided separately below from the start date and
                // time.
                switch (universal.getApproverID()) {
                    case "true":
                        livestreamholder.statusText.setText(activity.getResources().getString(2132018313));
                        livestreamholder.statusText.setTextColor(activity.getResources().getColor(2131101149));
                        livestreamholder.statusText.setBackground(activity.getResources().getDrawable(2131232169));
                        break;

                    case "false":
                        livestreamholder.statusText.setText(activity.getResources().getString(2132018312));
                        livestreamholder.statusText.setTextColor(activity.getResources().getColor(2131101149));
                        livestreamholder.statusText.setBackground(activity.getResources().getDrawable(2131232195));
                        break;

                    default:
                        Logger.d(TAG, "Stream catch failed" + universal.getApproverID());
                        break;
                }

            }

            if (AppUtils.isTodayAndTimePassed(universal.getStartDate(), universal.getStartTime())) {
                livestreamholder.statusText.setVisibility(View.VISIBLE);
            } else {
                livestreamholder.statusText.setVisibility(View.GONE);
            }

            livestreamholder.dateText.setText(AppUtils.formatDateDmy(universal.getStartDate()));
            livestreamholder.timeText.setText(AppUtils.formatTime12Hour2(universal.getStartTime()));

            // Only the status label opens the stream screen.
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
     * Shows "<mandatory> | <time left>" for a yyyy-MM-dd due date, parsed strictly at local
     * midnight. The text is hidden for a null or blank date, an unparseable date or a past date.
     * Example: due tomorrow at 00:00 with the time now 18:00 gives 6 hours left. The localized
     * strings must contain one %d placeholder.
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

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        format.setLenient(false); // Rejects invalid dates instead of rolling them over

        try {
            Date dueDate = format.parse(dateString);
            long dueDateMillis = dueDate.getTime();
            long nowMillis = Calendar.getInstance().getTimeInMillis();

            long diffMillis = dueDateMillis - nowMillis;

            if (diffMillis < 0) {
                System.out.println("Date " + dateString + " has passed. Hiding TextView.");
                textView.setVisibility(View.GONE);
                return;
            }

            // The largest nonzero unit wins and the remainder is dropped. Example: 1 day 20 hours
            // shows the one-day text.
            long days = TimeUnit.MILLISECONDS.toDays(diffMillis);
            long hours = TimeUnit.MILLISECONDS.toHours(diffMillis) - TimeUnit.DAYS.toHours(days);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diffMillis));
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diffMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diffMillis));

            String dueText;

            if (days > 0) {
                dueText = String.format(
                        (days == 1) ?
                                LanguagesKeySet.getInstance().getApp_day_left(activity.getString(2132017588)) :
                                LanguagesKeySet.getInstance().getApp_days_left(activity.getString(2132017590)),
                        days);
            } else if (hours > 0) {
                dueText = String.format((hours == 1) ?
                        LanguagesKeySet.getInstance().getApp_hr_left(activity.getString(2132017952)) :
                        LanguagesKeySet.getInstance().getApp_hrs_left(activity.getString(2132017953)), hours);
            } else if (minutes > 0) {
                dueText = String.format((minutes == 1) ?
                        LanguagesKeySet.getInstance().getApp_min_left(activity.getString(2132018108)) :
                        LanguagesKeySet.getInstance().getApp_mins_left(activity.getString(2132018110)), minutes);
            } else if (seconds > 0) {
                dueText = String.format((seconds == 1) ?
                        LanguagesKeySet.getInstance().getApp_sec_left(activity.getString(2132018529)) :
                        LanguagesKeySet.getInstance().getApp_secs_left(activity.getString(2132018533)), seconds);
            } else {
                dueText = LanguagesKeySet.getInstance().getApp_due_now(activity.getString(2132017623));
            }
            textView.setText(LanguagesKeySet.getInstance().getApp_mandatory(ApplicationLoader.getInstance().getResources().getString(2132018079)) + " | " + dueText);
            textView.setVisibility(View.VISIBLE);
        } catch (ParseException e) {
            System.err.println("Error parsing date string: " + dateString + ". Hiding TextView. Error: " + e.getMessage());
            textView.setVisibility(View.GONE);
        } catch (Exception e) {
            System.err.println("Unexpected error processing date: " + dateString + ". Hiding TextView. Error: " + e.getMessage());
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs both the date and the flag; if either is empty, the whole badge is hidden. The date
     * format here is lenient, so an out-of-range month rolls into the next year instead of
     * failing. A past date yields no text, which hides the icon while the row stays visible.
     */
    public final void bindMandatoryBadge(CourseHolder courseHolder, Universal universal) {
        try {
            String mandatoryDate = universal.getMandatoryDate();
            String isMandatory = universal.getIsMandatory();
            if ((TextUtils.isEmpty(mandatoryDate)) || TextUtils.isEmpty(isMandatory)) {
                courseHolder.mandatoryIcon.setVisibility(View.GONE);
                courseHolder.mandatoryRow.setVisibility(View.GONE);
                courseHolder.mandatoryText.setVisibility(View.GONE);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date CommingDate = format.parse(universal.getMandatoryDate());
                long difference = CommingDate.getTime() - Calendar.getInstance().getTimeInMillis();
                long differenceDays = TimeUnit.MILLISECONDS.toDays(difference);
                long differenceHours = TimeUnit.MILLISECONDS.toHours(difference) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(difference));
                long differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(difference) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(difference));
                long differenceSeconds = TimeUnit.MILLISECONDS.toSeconds(difference) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(difference));

                String mandatoryString = "";
                // Same unit choice as showDueCountdown, but using the plain resource strings.
                if (differenceDays > 0) {
                    if (differenceDays == 1) {
                        mandatoryString = String.format((activity.getString(2132017588)), differenceDays);
                    } else
                        mandatoryString = String.format((activity.getString(2132017590)), differenceDays);
                } else if (differenceHours > 0) {
                    if (differenceHours == 1) {
                        mandatoryString = String.format((activity.getString(2132017952)), differenceHours);
                    } else
                        mandatoryString = String.format((activity.getString(2132017953)), differenceHours);
                } else if (differenceMinutes > 0) {
                    if (differenceMinutes == 1) {
                        mandatoryString = String.format((activity.getString(2132018108)), differenceMinutes);
                    } else
                        mandatoryString = String.format((activity.getString(2132018110)), differenceMinutes);
                } else if (differenceSeconds > 0) {
                    if (differenceSeconds == 1) {
                        mandatoryString = String.format((activity.getString(2132018529)), differenceSeconds);
                    } else
                        mandatoryString = String.format((activity.getString(2132018533)), differenceSeconds);
                }
                if (!TextUtils.isEmpty(isMandatory)) {
                    courseHolder.mandatoryRow.setVisibility(View.VISIBLE);
                } else {
                    courseHolder.mandatoryRow.setVisibility(View.GONE);
                }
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

    public final void bindComments(final CommentableHolder commentholder, final int position,
                                   final Universal universal) {
        try {
            boolean isDependentRead = ContentSyncHelper.buildDependentBroadcastId(activity, universal.getLinkedBroadcast()).getRead();
            // Comments show only when commenting is enabled and the linked broadcast has been
            // read; otherwise the block is hidden.
            if (universal.getIsCommentEnabled() && isDependentRead) {
                Logger.d("Announcementlog", "2");
                ArrayList dortevexComments = universal.getRecentComment();
                Logger.d("Announcementlog", dortevexComments + "--3");
                if (dortevexComments.size() > 0) {
                    Logger.d("Announcementlog", "4");
                    DortevexComment dortevexComment = (DortevexComment) dortevexComments.get(0);
                    if (!TextUtils.isEmpty(dortevexComment.getEmployeeName())) {
                        commentholder.authorNameText.setText(dortevexComment.getEmployeeName());
                        commentholder.authorNameText.setTypeface(Typeface.DEFAULT_BOLD);
                        commentholder.commentText.setText(dortevexComment.getComment());
                        long total = 0;
                        try {
                            total = Long.parseLong(universal.getTotalBroadcastComments());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // Example: total "4" gives "View 3 more comments". When the localized
                        // string is set, it is shown without the count. An unparseable total
                        // counts as 0 and hides the link.
                        long moreCommentsCount = total - 1;
                        if (moreCommentsCount <= 0) {
                            commentholder.viewMoreText.setVisibility(View.GONE);
                        } else {
                            commentholder.viewMoreText.setVisibility(View.VISIBLE);
                            String str = LanguagesKeySet.getInstance().getApp_announcement_view_more_comments();
                            if (!TextUtils.isEmpty(str)) {
                                commentholder.viewMoreText.setText(Html.fromHtml("<u> " + str + "</u>"));
                            } else {
                                commentholder.viewMoreText.setText(Html.fromHtml("<u>View " + moreCommentsCount + " more comments</u>"));
                            }
                        }
                        commentholder.commentsContainer.setVisibility(View.VISIBLE);
                        commentholder.emptyCommentsRow.setVisibility(View.VISIBLE);
                        String profileImagePath = dortevexComment.getEmployeeProfilePictureURL();
                        // The literal "null" is treated as a missing URL.
                        if (!TextUtils.isEmpty(profileImagePath) && !profileImagePath.equals("null")) {
                            Picasso.get().load(profileImagePath).placeholder(2131232007).error(2131232007).into(commentholder.authorAvatar);
                        }
                    }
                } else {
                    Logger.d("Announcementlog", "5");
                    commentholder.emptyCommentsRow.setVisibility(View.GONE);
                    commentholder.commentsContainer.setVisibility(View.VISIBLE);
                }
                AppUtils.setLinearBottomMargin(commentholder.commentsContainer, activity, 2131166956);
            } else {
                Logger.d("Announcementlog", "6");
                commentholder.commentsContainer.setVisibility(View.GONE);
            }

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

            // Archived items keep the comment list but hide the input box.
            if (universal.getIsArchived()) {
                commentholder.commentBox.setVisibility(View.GONE);
            } else {
                commentholder.commentBox.setVisibility(View.VISIBLE);
                final AppCompatEditText input = commentholder.commentInput;
                String hint = LanguagesKeySet.getInstance().getApp_discussion_forum_type_your_comment("Write your comment here...");
                input.setHint(hint);
                commentholder.sendButton.setOnClickListener(new CommentSubmitListener(BroadcastAdapter.this, input, universal));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
