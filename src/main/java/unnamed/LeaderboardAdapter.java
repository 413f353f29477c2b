/*
 * Shows leaderboard entries in a RecyclerView, one row per entry. The adapter keeps the entries in
 * a list that addItems appends to or replaces. onBindViewHolder hands each holder to bindItem, and
 * the holder reads its own entry by adapter position to fill in the title, rank, points, subtitle
 * and avatar. Avatars are fetched with Picasso, and a progress wheel shows until loading ends. One
 * placeholder drawable is used before any image arrives and again when an image fails.
 */
package unnamed;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.CustomLeaders;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

public class LeaderboardAdapter extends RecyclerView.Adapter {
    /**
     * Shared blank text for missing fields and for the log message.
     */
    public static final String EMPTY = "";
    public final LayoutInflater inflater;
    public Drawable placeholder;
    public final Context context;
    public String userId = "";

    /**
     * Raw list expected to hold CustomLeaders entries; bind casts each element, so any other type
     * ends in a caught exception.
     */
    public ArrayList items = new ArrayList<>();

    public LeaderboardAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        userId = ApplicationLoader.getInstance().getAppComponent().getUserId();
        // Loaded once, so every row reuses the same drawable as its initial avatar and as its
        // image on failure.
        placeholder = this.context.getResources().getDrawable(R.drawable.default_profile_photo);
    }

    public void bindItem(LeaderboardViewHolder holder, int position) {
        holder.bind(holder, items);
    }

    @NonNull
    @Override
    public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeaderboardViewHolder(inflater.inflate(R.layout.item_leaderboard, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * With replace true the old entries are cleared first, so the call sets the list; with false
     * the new entries go after the existing ones.
     */
    public void addItems(final ArrayList items, final boolean replace) {
        if (replace) {
            this.items.clear();
        }
        this.items.addAll(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((LeaderboardViewHolder) holder, position);
    }

    public class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView titleView;
        public final AppCompatTextView pointsView;
        public final AppCompatTextView subtitleView;
        public final AppCompatTextView rankingView;
        public final CircleImageView avatarView;
        public final ProgressWheel progressWheel;
        public final AppCompatImageView rankIcon;
        public final FrameLayout container;
        public LeaderboardViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            rankingView = itemView.findViewById(R.id.ranking);
            pointsView = itemView.findViewById(R.id.points);
            progressWheel = itemView.findViewById(R.id.progress);
            avatarView = itemView.findViewById(R.id.avatar);
            rankIcon = itemView.findViewById(R.id.img_rank);
            container = itemView.findViewById(R.id.mainLayout);
            // Rank text is made bold once, when the row is created, not on each bind.
            AppUtils.boldAppCompatTextView(rankingView);
        }

        /**
         * A field that is empty or the literal text "null" falls back to blank text, or to "Points
         * - 0" for points. Any exception, such as a non-numeric rank, is logged and skips the rest
         * of the bind.
         */
        public void bind(LeaderboardViewHolder holder, ArrayList entries) {
            try {
                // The entry is looked up by getAdapterPosition; a position outside the list throws
                // and is caught below.
                CustomLeaders entry = (CustomLeaders) entries.get(getAdapterPosition());
                String title = entry.getTitle();
                if (!TextUtils.isEmpty(title) && !title.equals("null")) {
                    titleView.setText(title);
                } else {
                    titleView.setText(EMPTY);
                }
                String ranking = entry.getRanking();
                if (!TextUtils.isEmpty(ranking) && !ranking.equals("null")) {
                    // The rank must be numeric text: parseInt turns "3" into 3 for
                    // AppUtils.getOrdinalSuffix, while text like "3a" throws into the outer catch.
                    rankingView.setText(AppUtils.getOrdinalSuffix(Integer.parseInt(ranking)));
                } else {
                    rankingView.setText(EMPTY);
                }
                String points = entry.getTotalPoints();
                if (!TextUtils.isEmpty(points) && !points.equals("null")) {
                    pointsView.setText("Points - " + points);
                } else {
                    pointsView.setText("Points - 0");
                }
                String subtitle = entry.getSubtitle();
                if (!TextUtils.isEmpty(subtitle) && !subtitle.equals("null")) {
                    subtitleView.setText(subtitle);
                } else {
                    subtitleView.setText(EMPTY);
                }
                // The first rank shows an icon instead of its number
                if ("1".equals(ranking)) {
                    rankIcon.setVisibility(View.VISIBLE);
                    rankingView.setVisibility(View.GONE);
                } else {
                    rankIcon.setVisibility(View.GONE);
                    rankingView.setVisibility(View.VISIBLE);
                }
                // Reset first because holders are recycled; the row keeps the placeholder unless a
                // URL starts a load below.
                progressWheel.setVisibility(View.GONE);
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setImageDrawable(placeholder);
                try {
                    String imageUrl = entry.getEmployeeProfilePictureURL();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // During the load the wheel shows and the avatar is hidden and cleared, so
                        // a recycled row's old image does not appear.
                        progressWheel.setVisibility(View.VISIBLE);
                        avatarView.setVisibility(View.GONE);
                        avatarView.setImageBitmap(null);
                        // Memory and network caches are bypassed, so each bind fetches the image
                        // again; it is scaled to 150 by 150 pixels.
                        Picasso.get()
                                .load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                                .resize(150, 150).into(avatarView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        progressWheel.setVisibility(View.GONE);
                                        avatarView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onError(Exception ex) {
                                        // On failure the wheel hides and the placeholder is
                                        // restored, so the row does not stay blank.
                                        progressWheel.setVisibility(View.GONE);
                                        avatarView.setVisibility(View.VISIBLE);
                                        avatarView.setImageDrawable(placeholder);
                                    }

                                });
                    }
                } catch (Exception e) {
                    // Image errors are caught here so the text fields already set stay in place.
                    Logger.error(EMPTY, e);
                }
            } catch (Exception e) {
                Logger.error(EMPTY, e);
            }
        }
    }
}
