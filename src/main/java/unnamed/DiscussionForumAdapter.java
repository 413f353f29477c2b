/*
 * Adapter for a RecyclerView that shows discussion-forum posts followed by one footer row, and
 * drives paging from that footer. The host activity fills it through setItems, patches single
 * posts through updateItem, and sets the loading and hasMore flags that decide which of three
 * footer states is drawn. Binding the footer while more data is expected and loading is false asks
 * the host for the next page, casting the activity by mode: 1 to DiscussionForumActivityTest, 2 to
 * DiscussionForumSearchActivityTest. Card taps use the same mode switch to open a post, like taps
 * update the row in place and send a statistics request, and links in titles open in
 * WebViewActivity through LinkSpan.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.DiscussionForumItem;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseActivity2;
import com.application.ui.activity.WebViewActivity;
import com.application.ui.activity.discussionforum.DiscussionForumActivityTest;
import com.application.ui.activity.discussionforum.DiscussionForumSearchActivityTest;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;
import com.application.utils.shadow.ShadowView;

import java.util.ArrayList;

public class DiscussionForumAdapter extends RecyclerView.Adapter {

    /**
     * Log tag handed to Logger when updateItem fails.
     */
    public static final String TAG = "zv1";
    public final LayoutInflater inflater;
    /**
     * Posts in display order; the footer is not stored here but added by getDisplayCount, so a row
     * position below items.size() maps straight to items.get(position).
     */
    public final ArrayList<DiscussionForumItem> items = new ArrayList<>();
    public final BaseActivity2 activity;
    /**
     * Set by the host through setLoading; while true the footer shows its end message and starts
     * no load.
     */
    public boolean loading = false;
    /**
     * Cleared by the host when no further pages exist, which makes the footer show its final
     * message instead of requesting more.
     */
    public boolean hasMore = true;
    public boolean showLatest = true;


    /**
     * Passed as the WebViewActivity title when a link in a post title is tapped.
     */
    public String searchQuery = "";
    /**
     * Selects which activity type this.activity is cast to for paging and opening posts; values
     * other than 1 and 2 make both do nothing.
     */
    public int mode = 0;

    /**
     * The activity must be a DiscussionForumActivityTest when mode is 1 and a
     * DiscussionForumSearchActivityTest when mode is 2, or the casts in onBindViewHolder and
     * onReplyClick throw ClassCastException.
     */
    public DiscussionForumAdapter(BaseActivity2 activity, String query, int mode) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        searchQuery = query;
        this.mode = mode;
    }

    /**
     * Static accessor used by the inner LinkSpan to reach the host activity.
     */
    public static BaseActivity2 getActivity(DiscussionForumAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Static accessor LinkSpan uses to pass the query on as the web page title.
     */
    public static String getSearchQuery(DiscussionForumAdapter adapter) {
        return adapter.searchQuery;
    }

    // One extra row for the footer when there are items
    private int getDisplayCount() {
        // Three posts give 4 rows with the footer at position 3; no posts give 0 rows, so no
        // footer is bound and no page load is triggered.
        int count = items.size();
        if (count > 0) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return getDisplayCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row is type 1, the footer; every other row is type 2, a post card. With 3
        // posts, position 3 is type 1 and positions 0 to 2 are type 2.
        if (position == getDisplayCount() - 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Replaces the contents by copying each element into the adapter's own list, then redraws
     * every row.
     */
    public void setItems(ArrayList<DiscussionForumItem> list) {
        items.clear();
        for (int i = 0; i < list.size(); i++) {
            items.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the first post whose broadcast and module IDs both match ignoring case and copies the
     * replies, reply count, like count and liked flag from item; later matches are left alone. Any
     * exception, such as from a null ID, is logged instead of thrown, and the list is redrawn even
     * when nothing matched.
     */
    public void updateItem(String broadcastID, String moduleID, ArrayList replies, DiscussionForumItem item) {
        try {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBroadcastID().equalsIgnoreCase(broadcastID) && items.get(i).getModuleID().equalsIgnoreCase(moduleID)) {
                    items.get(i).setReplies(replies);
                    items.get(i).setReplyCount(item.getReplyCount());
                    items.get(i).setLikeCount(item.getLikeCount());
                    // The boolean liked flag is stored as its text form, "true" or "false".
                    items.get(i).setIsLiked(String.valueOf(item.getIsLiked()));
                    break;
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Only stores the flag; nothing on screen changes until the footer is bound again.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Whether the feed shows the latest discussions (true) or the trending ones. */
    public void setShowLatest(boolean showLatest) {
        this.showLatest = showLatest;
    }

    /**
     * Like setLoading, this takes effect only when the footer is next bound.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the footer layout and type 2 the post card, matching getItemViewType; an
        // unknown type or a failed inflation returns null.
        RecyclerView.ViewHolder viewHolder = null;
        try {
            if (viewType == 1) {
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false));
            } else if (viewType == 2) {
                viewHolder = new ItemViewHolder(inflater.inflate(R.layout.list_item_discussion_forum_viewpager, parent, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            if (viewHolder instanceof ItemViewHolder) {

                final ItemViewHolder holder = (ItemViewHolder) viewHolder;
                // Only post rows reach here, so position is always below items.size().
                final DiscussionForumItem item = items.get(position);
                holder.replyCountView.setText(AppUtils.formatCompactNumber(item.getReplyCount()));
                holder.dateView.setText(AppUtils.formatDateTime(item.getSentDate(), item.getSentTime()));
                if (item.getIsLiked()) {
                    // Liked posts show the active heart and get an empty listener, which also
                    // drops a like handler left on a recycled view by an earlier row.
                    holder.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_heart_active));
                    holder.likeButton.setOnClickListener(view -> {
                    });
                } else {
                    holder.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_heart_inactive));
                    // The bound position is captured here and used by onLikeClick to index items.
                    holder.likeButton.setOnClickListener(view -> onLikeClick(item, holder, position, view));
                }
                holder.likeCountView.setText(AppUtils.formatCompactNumber(item.getLikeCount()));

                String content = item.getTitle();
                // Only titles that seem to hold a web address are parsed as HTML and linkified;
                // all others are set as plain text, so any markup in them shows as written.
                if (content.contains("http:") || content.contains("https:") || content.contains("www.")) {
                    Spannable spanText = new SpannableString(Html.fromHtml(content));
                    Linkify.addLinks(spanText, Linkify.WEB_URLS);
                    // Both anchors from Html.fromHtml and addresses found by Linkify arrive as
                    // URLSpan; each is swapped for a LinkSpan over the same range so taps open the
                    // in-app web view and link text is drawn at 0.8 of the size.
                    URLSpan[] spans = spanText.getSpans(0, spanText.length(), URLSpan.class);
                    for (URLSpan span : spans) {
                        int start = spanText.getSpanStart(span);
                        int end = spanText.getSpanEnd(span);
                        spanText.setSpan(new LinkSpan(span.getURL(), 0.8f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanText.removeSpan(span);
                    }
                    holder.titleView.setText(spanText);
                    // Without LinkMovementMethod the TextView would not pass taps to the spans.
                    holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.titleView.setText(content);
                }

                holder.authorView.setText(item.getBy());
                holder.cardView.setOnClickListener(view -> onReplyClick(item, view));
                // The placeholder is set first so a recycled view never keeps the previous row's
                // picture while Picasso loads, or when the post has no picture URL; the picture is
                // resized to 120 by 120 pixels.
                holder.profileImage.setImageResource(R.drawable.feed_award_placeholder);
                if (!TextUtils.isEmpty(item.getCreatedByProfilePicture())) {
                    Picasso.get().load(item.getCreatedByProfilePicture()).resize(120, 120).into(holder.profileImage);
                }
                // Only the first attachment is shown. Its thumbnail starts at the default image; a
                // "video" type shows the play icon and loads the thumbnail URL, any other
                // non-empty type hides the icon and loads the remote URL, and an empty type keeps
                // the default image with no icon. With no attachments both views are hidden.
                ArrayList<FileInfo> fileInfoArrayList = item.getFileInfo();
                if (fileInfoArrayList.size() > 0) {
                    holder.thumbnailView.setImageResource(R.drawable.img_defualt);
                    if (!TextUtils.isEmpty(fileInfoArrayList.get(0).getType())) {
                        if (fileInfoArrayList.get(0).getType().equalsIgnoreCase("video")) {
                            holder.playIcon.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(fileInfoArrayList.get(0).getThumbnailURL())) {
                                Picasso.get().load(fileInfoArrayList.get(0).getThumbnailURL()).into(holder.thumbnailView);
                            }
                        } else {
                            holder.playIcon.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(fileInfoArrayList.get(0).getRemoteURL())) {
                                Picasso.get().load(fileInfoArrayList.get(0).getRemoteURL()).into(holder.thumbnailView);
                            }
                        }
                    } else {
                        holder.playIcon.setVisibility(View.GONE);
                    }
                    holder.thumbnailView.setVisibility(View.VISIBLE);
                } else {
                    holder.thumbnailView.setVisibility(View.GONE);
                    holder.playIcon.setVisibility(View.GONE);
                }

            } else if (viewHolder instanceof FooterViewHolder) {
                // Three footer states: no more pages shows the end message, loading shows the same
                // message without a spinner, and otherwise the spinner and an underlined fetching
                // message are shown and the next page is requested.
                if (!hasMore) {
                    ((FooterViewHolder) viewHolder).containerView.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) viewHolder).progressView.setVisibility(View.GONE);
                    ((FooterViewHolder) viewHolder).messageView.setText(items.size() > 0 ? LanguagesKeySet.getInstance().getApp_you_are_all_caught_up(ApplicationLoader.getInstance().getResources().getString(R.string.lan_you_are_all_caught_up)) : "It looks a little empty here! Check in a bit later :)");
                    ((FooterViewHolder) viewHolder).messageView.setOnClickListener(null);
                } else {
                    if (loading) {
                        ((FooterViewHolder) viewHolder).containerView.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) viewHolder).progressView.setVisibility(View.GONE);
                        ((FooterViewHolder) viewHolder).messageView.setText(items.size() > 0 ? LanguagesKeySet.getInstance().getApp_you_are_all_caught_up(activity.getString(R.string.lan_you_are_all_caught_up)) : "It looks a little empty here! Check in a bit later :)");
                        ((FooterViewHolder) viewHolder).messageView.setOnClickListener(null);
                    } else {
                        ((FooterViewHolder) viewHolder).containerView.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) viewHolder).progressView.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) viewHolder).messageView.setText(Html.fromHtml("<u>" + LanguagesKeySet.getInstance().getApp_fetching_older_posts("Fetching older posts") + "...</u>"));
                        // Binding the footer is what asks for more data, passing the current items
                        // to the host; every bind while hasMore is true and loading is false makes
                        // another call, so repeats are held back only by the host setting loading.
                        if (mode == 1) {
                            DiscussionForumActivityTest activity = (DiscussionForumActivityTest) this.activity;
                            activity.loadMoreFromDatabase(items, false, false);
                        } else if (mode == 2) {
                            DiscussionForumSearchActivityTest activity = (DiscussionForumSearchActivityTest) this.activity;
                            activity.loadMoreData(items, false, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Offline it only shows a no-internet toast, and it does nothing for a post already liked.
     * Otherwise it shows the active heart at once, sends a like action with value "1" to the
     * statistics endpoint, records an analytics event when MixPanel is available, and bumps the
     * stored and shown like count.
     */
    public final void onLikeClick(DiscussionForumItem item, ItemViewHolder holder, int position, View view) {
        if (AppUtils.isNetworkConnected()) {
            Universal universal = new Universal();
            universal.setModuleID(item.getModuleID());
            universal.setBroadcastID(item.getBroadcastID());

            if (item.getIsLiked()) {
                // Already liked: nothing to do
            } else {
                holder.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_heart_active));
                JsonObject2 updateLikeRequest = ApiRequestFactory.buildModuleActionRequest(item.getBroadcastID(), item.getModuleID(), Actions.getInstance().getLike(), "1");
                if (AppUtils.isNetworkConnected()) {
                    BroadcastRepository.getInstance().fetchResponse(activity, 1, "https://app.example/api/discussion-forum/statistics", updateLikeRequest.toString(), false, "", null);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed("Discussion Forum like click", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                    }

                } else {
                    AppUtils.saveOfflineSyncRequest("https://app.example/api/discussion-forum/statistics", updateLikeRequest.toString(), 1);
                    AppUtils.scheduleOfflineSync(activity, 109);
                }
                // A count of "12" becomes "13"; a count that is not a whole number makes
                // Integer.parseInt throw NumberFormatException, which this method does not catch,
                // after the request has been sent.
                String likeCount = String.valueOf(Integer.parseInt(item.getLikeCount()) + 1);
                items.get(position).setLikeCount(String.valueOf(likeCount));
                holder.likeCountView.setText(AppUtils.formatCompactNumber(likeCount));
                // Marking the post liked makes the next bind give it the empty listener.
                items.get(position).setIsLiked("1");
            }
        } else {
            Toast.makeText(activity, R.string.message_no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the post through the host activity chosen by mode; other modes ignore the tap, and a
     * host of the wrong type throws ClassCastException here, as nothing is caught.
     */
    public final void onReplyClick(DiscussionForumItem item, View view) {
        if (mode == 1) {
            DiscussionForumActivityTest activity = (DiscussionForumActivityTest) this.activity;
            activity.openDetails(item);
        } else if (mode == 2) {
            DiscussionForumSearchActivityTest activity = (DiscussionForumSearchActivityTest) this.activity;
            activity.openDetails(item);
        }
    }

    /**
     * Inner class so a tap can reach the adapter's activity and search query.
     */
    public class LinkSpan extends URLSpan {
        /**
         * Multiplier on the link text size; onBindViewHolder passes 0.8.
         */
        public final float sizeScale;

        public LinkSpan(String url, float sizeScale) {
            super(url);
            this.sizeScale = sizeScale;
        }

        @Override
        public void onClick(View view) {

            // Every "http:" becomes "https:" through this regex replacement; "https:" is left as
            // is because it does not contain "http:".
            String link = getURL().replaceAll("http:", "https:");


            // The web view gets the search query as title, "open" as activityTitle and the
            // rewritten link, and the host's transition is applied after the start.
            Intent intent = new Intent(getActivity(DiscussionForumAdapter.this), WebViewActivity.class);
            intent.putExtra("title", getSearchQuery(DiscussionForumAdapter.this));
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", link);
            getActivity(DiscussionForumAdapter.this).startActivity(intent);
            ActivityUtils.applyTransition(getActivity(DiscussionForumAdapter.this));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after super so the link color and underline from URLSpan stay; 40 px text
            // becomes 32 px at scale 0.8.
            ds.setTextSize(ds.getTextSize() * sizeScale);
        }
    }

    /**
     * Static holder that looks up a post card's views once and bolds its title and author.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ShadowView cardView;
        public AppCompatTextView replyCountView;
        public AppCompatTextView likeCountView;
        public AppCompatTextView titleView;
        public AppCompatTextView authorView;
        public AppCompatImageView thumbnailView;
        public AppCompatImageView playIcon;
        public CircleImageView profileImage;
        public AppCompatTextView dateView;
        public ImageView likeButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // If a lookup throws, the exception is printed and the views after it stay null.
            try {
                cardView = itemView.findViewById(R.id.card_view_forum);
                replyCountView = itemView.findViewById(R.id.view_text_reply_count);
                likeCountView = itemView.findViewById(R.id.text_view_like_count);
                titleView = itemView.findViewById(R.id.view_text_forum_title);
                authorView = itemView.findViewById(R.id.view_text_by);
                thumbnailView = itemView.findViewById(R.id.view_image_thumbnail);
                playIcon = itemView.findViewById(R.id.view_image_play_icon);
                profileImage = itemView.findViewById(R.id.view_image_profile);
                dateView = itemView.findViewById(R.id.view_text_date);
                likeButton = itemView.findViewById(R.id.like_btn);
                AppUtils.boldAppCompatTextView(titleView);
                AppUtils.boldAppCompatTextView(authorView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Static accessors returning the cached views.
         */
        public static AppCompatImageView getThumbnail(ItemViewHolder holder) {
            return holder.thumbnailView;
        }

        public static AppCompatImageView getPlayIcon(ItemViewHolder holder) {
            return holder.playIcon;
        }

        public static ImageView getLikeButton(ItemViewHolder holder) {
            return holder.likeButton;
        }

        public static ShadowView getCardView(ItemViewHolder holder) {
            return holder.cardView;
        }

        public static AppCompatTextView getReplyCountView(ItemViewHolder holder) {
            return holder.replyCountView;
        }

        public static AppCompatTextView getTitleView(ItemViewHolder holder) {
            return holder.titleView;
        }

        public static AppCompatTextView getLikeCountView(ItemViewHolder holder) {
            return holder.likeCountView;
        }

        public static CircleImageView getProfileImage(ItemViewHolder holder) {
            return holder.profileImage;
        }

        public static AppCompatTextView getAuthorView(ItemViewHolder holder) {
            return holder.authorView;
        }

        public static AppCompatTextView getDateView(ItemViewHolder holder) {
            return holder.dateView;
        }
    }

    /**
     * Holds the footer's message, spinner and container, which onBindViewHolder switches between
     * its three states.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView messageView;
        public ProgressWheel progressView;
        public LinearLayout containerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.footer_message);
            progressView = itemView.findViewById(R.id.footer_progress);
            containerView = itemView.findViewById(R.id.footer_container_view);
            AppUtils.boldAppCompatTextView(messageView);
        }

    }

}
