/*
 * Binds a list of Course objects into RecyclerView rows. Each row shows a title, a localized
 * display name, a read/lock status icon, a quiz result message and score, and download or delete
 * controls for offline files. onCreateViewHolder inflates one row layout, and onBindViewHolder
 * hands each CourseViewHolder to bindCourse. bindCourse looks at the course at position - 1 to
 * decide whether quiz and feedback rows are locked. Row taps reach the OnItemClickListener set
 * through setOnItemClickListener. Downloads run through FileDownloadTask and report back through a
 * callback that refreshes the list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Course;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseFontActivity;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;

public class CourseListAdapter extends RecyclerView.Adapter implements RecyclerClickSupport.ItemClickHandler {
    /**
     * Used as the Logger tag and also passed to each FileDownloadTask.
     */
    public static final String TAG = "c31";
    /**
     * Stored by reference from the constructor and cast item by item to Course on bind; item order
     * matters because lock state depends on the previous item.
     */
    public ArrayList courses;
    public LayoutInflater inflater;
    public OnItemClickListener listener;
    /**
     * Supplies resources, file-existence checks and the UI thread used after a download finishes.
     */
    public BaseFontActivity activity;
    public int accessLevel = 0;

    public CourseListAdapter(BaseFontActivity mActivity, ArrayList courseList) {
        this.activity = mActivity;
        this.courses = courseList;
        inflater = LayoutInflater.from(mActivity);
        accessLevel = ApplicationLoader.getInstance().getAppComponent().getAccessLevel();
    }

    /**
     * Matches the names "Quiz" and "Feedback" case-insensitively and returns their LanguagesKeySet
     * text, passing the English word as the argument; any other name is returned unchanged, and a
     * null name throws NullPointerException.
     */
    public final String getDisplayName(Course course) {
        if (course.getmName().equalsIgnoreCase("Quiz")) {
            return LanguagesKeySet.getInstance().getApp_quiz("Quiz");
        } else if (course.getmName().equalsIgnoreCase("Feedback")) {
            return LanguagesKeySet.getInstance().getApp_feedback("Feedback");
        }
        return course.getmName();
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Receives the tapped row view and its adapter position from CourseViewHolder.onClick.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Always returns false, so clicks arriving through RecyclerClickSupport are never reported as
     * handled here; row taps go through OnItemClickListener instead.
     */
    @Override
    public boolean onItemClicked(int position, RecyclerView recyclerView) {
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a CourseViewHolder, so this check only
        // filters out other holder types.
        if (holder instanceof CourseViewHolder) {
            bindCourse(holder, position);
        }
    }

    /**
     * Fills one row in four separately guarded stages: status icon, quiz message, score, and
     * download controls. An exception in one stage is logged and the later stages still run. The
     * outer try catches failures outside those stages, such as a null name or a failed cast.
     */
    public final void bindCourse(final RecyclerView.ViewHolder holder, final int position) {
        try {
            final Course course = (Course) courses.get(position);
            ((CourseViewHolder) holder).titleView.setText(course.getmName().equalsIgnoreCase("Quiz") ? "Quiz" : course.getmName());
            // The row layout may not contain a subtitle view, so it is set only when findViewById
            // found one.
            if (((CourseViewHolder) holder).subtitleView != null) {
                ((CourseViewHolder) holder).subtitleView.setText(getDisplayName(course));
            }
            try {
                // Read rows always get the read icon whatever their type, and unread rows that are
                // neither quiz nor feedback are always unlocked.
                if (course.isRead()) {
                    ((CourseViewHolder) holder).statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_read));
                } else if (course.getmName().equalsIgnoreCase("Quiz")) {
                    // A quiz unlocks when it is first in the list or the row before it is read.
                    // For example, [Video(read), Quiz] leaves the quiz at 1 unlocked, while
                    // [Video(unread), Quiz] locks it.
                    if (position != 0 && courses.size() > 1 && ((Course) courses.get(position - 1)).isRead()) {
                        ((CourseViewHolder) holder).statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_unlocked));
                    } else if (position == 0) {
                        ((CourseViewHolder) holder).statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_unlocked));
                    } else {
                        ((CourseViewHolder) holder).statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_locked));
                    }
                } else if (course.getmName().equalsIgnoreCase("Feedback")) {
                    // Inner guard around the neighbour lookups. At position 0 an unread feedback
                    // row is shown as unlocked.
                    try {
                        // Feedback directly after a quiz follows that quiz's read state, so
                        // [Quiz(unread), Feedback] gives a locked feedback row.
                        if (position != 0 && courses.size() > 1 && ((Course) courses.get(position - 1)).getmName().equalsIgnoreCase("Quiz")) {
                            if (!((Course) courses.get(position - 1)).isRead()) {
                                ((CourseViewHolder) holder).statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_locked));
                            } else {
                                ((CourseViewHolder) holder).statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_unlocked));
                            }
                        } else if (position != 0 && courses.size() > 1) {
                            // Any other predecessor gives the same rule: the feedback row stays
                            // locked until the previous row is read.
                            if (!((Course) courses.get(position - 1)).isRead()) {
                                ((CourseViewHolder) holder).statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_locked));
                            } else {
                                ((CourseViewHolder) holder).statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_unlocked));
                            }
                        } else if (position == 0 && !((Course) courses.get(position)).isRead()) {
                            ((CourseViewHolder) holder).statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_unlocked));
                        }
                    } catch (Exception ex) {
                        Logger.logException(TAG, ex);
                    }
                } else {
                    ((CourseViewHolder) holder).statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_course_unlocked));
                }
            } catch (Exception ex) {
                Logger.logException(TAG, ex);
            }
            try {
                // The result message appears only for a read quiz whose
                // getIsNoActionAttemptsInHandExhaustPass value is non-zero; every other row hides
                // it.
                if (course.getmName().equalsIgnoreCase("Quiz")) {
                    // When this flag equals "1", the chapter string resources are used directly;
                    // otherwise the dialog strings go through LanguagesKeySet. A null flag throws
                    // here, and the error is logged below.
                    String mChapQuizHackFlagStatus = ApplicationLoader.getInstance().getAppComponent().getChapQuizHackFlagStatus();
                    if (course.getIsNoActionAttemptsInHandExhaustPass() != 0) {
                        if (course.isRead()) {
                            ((CourseViewHolder) holder).actionView.setVisibility(View.VISIBLE);
                            // Values 1 to 4 pick one of four messages. Any other non-zero value
                            // leaves the view visible with whatever text the recycled row already
                            // had.
                            switch (course.getIsNoActionAttemptsInHandExhaustPass()) {
                                case 1:
                                    if (mChapQuizHackFlagStatus.equalsIgnoreCase("1")) {
                                        ((CourseViewHolder) holder).actionView.setText(activity.getResources().getString(R.string.app_course_chapter_not_clear_quiz));
                                    } else {
                                        ((CourseViewHolder) holder).actionView.setText(LanguagesKeySet.getInstance().getApp_course_dialog_not_clear_quiz(activity.getResources().getString(R.string.app_course_dialog_not_clear_quiz)));
                                    }
                                    break;
                                case 2:
                                    if (mChapQuizHackFlagStatus.equalsIgnoreCase("1")) {
                                        ((CourseViewHolder) holder).actionView.setText(activity.getResources().getString(R.string.app_course_chapter_not_clear_quiz_exhausted_attempts));
                                    } else {
                                        ((CourseViewHolder) holder).actionView.setText(LanguagesKeySet.getInstance().getApp_course_dialog_not_clear_quiz_exhausted_attempts(activity.getResources().getString(R.string.app_course_dialog_not_clear_quiz_exhausted_attempts)));
                                    }
                                    break;
                                case 3:
                                    if (mChapQuizHackFlagStatus.equalsIgnoreCase("1")) {
                                        ((CourseViewHolder) holder).actionView.setText(activity.getResources().getString(R.string.app_course_chapter_clear_quiz));
                                    } else {
                                        ((CourseViewHolder) holder).actionView.setText(LanguagesKeySet.getInstance().getApp_course_dialog_clear_quiz(activity.getResources().getString(R.string.app_course_dialog_clear_quiz)));
                                    }
                                    break;
                                case 4:
                                    if (mChapQuizHackFlagStatus.equalsIgnoreCase("1")) {
                                        ((CourseViewHolder) holder).actionView.setText(activity.getResources().getString(R.string.app_course_chapter_completed_quiz));
                                    } else {
                                        ((CourseViewHolder) holder).actionView.setText(LanguagesKeySet.getInstance().getApp_course_dialog_completed_quiz(activity.getResources().getString(R.string.app_course_dialog_completed_quiz)));
                                    }
                                    // Clearing the score here makes the score stage below hide
                                    // scoreView for a quiz in state 4. The empty value stays on
                                    // the Course object for later binds.
                                    course.setmQuizScorePer("");
                                    break;
                            }
                        } else {
                            ((CourseViewHolder) holder).actionView.setVisibility(View.GONE);
                        }
                    } else {
                        ((CourseViewHolder) holder).actionView.setVisibility(View.GONE);
                    }
                } else {
                    ((CourseViewHolder) holder).actionView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                Logger.logException(TAG, ex);
            }
            try {
                // The score shows only for quizzes with a non-empty score string;
                // TextUtils.isEmpty treats null as empty.
                if (course.getmName().equalsIgnoreCase("Quiz") && !TextUtils.isEmpty(course.getmQuizScorePer())) {
                    ((CourseViewHolder) holder).scoreView.setVisibility(View.VISIBLE);
                    ((CourseViewHolder) holder).scoreView.setText(course.getmQuizScorePer());
                } else {
                    ((CourseViewHolder) holder).scoreView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                Logger.logException(TAG, ex);
            }
            // The numeric type id drives both download eligibility here and the thumbnail icon at
            // the end of the bind.
            int fileType = AppUtils.getContentTypeId(course.getmFileType());
            // Only these content types can be downloaded for offline use
            if (fileType == 1 || fileType == 2 || fileType == 0) {
                // Whether the file already exists at its path decides which of the two buttons is
                // visible.
                if (activity.checkIfFileExists(course.getmFilePath())) {
                    ((CourseViewHolder) holder).downloadButton.setVisibility(View.GONE);
                    ((CourseViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                } else {
                    ((CourseViewHolder) holder).downloadButton.setVisibility(View.VISIBLE);
                    ((CourseViewHolder) holder).deleteButton.setVisibility(View.GONE);
                }

                ((CourseViewHolder) holder).downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback may arrive off the main thread, which is why the view
                        // changes below are posted through runOnUiThread.
                        downloadFile(course.getmFileLink(), course.getmFilePath(), course.getmFileSize(), fileType, new FileDownloadTask.DownloadCallback() {
                            @Override
                            public void onDownloadComplete(boolean isSuccess, final String response) {
                                try {
                                    if (isSuccess) {
                                        // A successful result counts only if the file is actually
                                        // present on disk; otherwise the user is asked to download
                                        // again.
                                        if (activity.checkIfFileExists(course.getmFilePath())) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Rebinds every row so the new file state is picked
                                                    // up, and toggles the buttons on this holder
                                                    // directly as well.
                                                    notifyDataSetChanged();

                                                    ((CourseViewHolder) holder).downloadButton.setVisibility(View.GONE);
                                                    ((CourseViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                                                }
                                            });
                                        } else {
                                            ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(activity.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                        }
                                    } else {
                                        ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(activity.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                                    }
                                } catch (Exception ex) {
                                    Logger.logException(TAG, ex);
                                }
                            }
                        });
                    }
                });
                ((CourseViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the local copy and flips the buttons at once, without rebinding
                        // any other rows.
                        AppUtils.deleteFile(new File(course.getmFilePath()));
                        ((CourseViewHolder) holder).downloadButton.setVisibility(View.VISIBLE);
                        ((CourseViewHolder) holder).deleteButton.setVisibility(View.GONE);
                    }
                });
            } else {
                ((CourseViewHolder) holder).downloadButton.setVisibility(View.GONE);
                ((CourseViewHolder) holder).deleteButton.setVisibility(View.GONE);
            }

            // The thumbnail icon is set for every row, downloadable or not.
            AdManager.setFileTypeIcon(((CourseViewHolder) holder).thumbnailView, activity.getResources(), true, fileType, 0);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Starts a FileDownloadTask only when the network is connected, and otherwise shows a short
     * toast. If the size string is not a valid long, Long.parseLong throws; the exception is
     * logged, no download begins and the callback is never invoked.
     */
    public final void downloadFile(final String mChapLink, final String mChapFilePath, String mChapFileSize, final int fileType, FileDownloadTask.DownloadCallback callback) {
        try {
            if (AppUtils.isNetworkConnected()) {
                final FileDownloadTask downloadTask = new FileDownloadTask(activity, false, false, mChapLink, mChapFilePath, fileType, Long.parseLong(mChapFileSize), TAG);
                downloadTask.execute();
                downloadTask.setCallback(callback);
            } else {
                Toast.makeText(activity, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(activity.getString(R.string.login_no_internet)), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = inflater.inflate(R.layout.course_list_item, parent, false);
        return new CourseViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * Looks up the row's views once per inflated row and routes taps on the item container to the
     * adapter's listener.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public AppCompatTextView titleView;
        public AppCompatTextView subtitleView;
        public AppCompatTextView actionView;
        public AppCompatTextView scoreView;
        public AppCompatImageView statusIcon;
        public AppCompatImageView thumbnailView;
        public AppCompatImageView downloadButton;
        public AppCompatImageView deleteButton;
        public LinearLayout itemLayout;

        public CourseViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.sub_title);
            scoreView = itemView.findViewById(R.id.score_text);
            actionView = itemView.findViewById(R.id.action_view);
            statusIcon = itemView.findViewById(R.id.status_icon);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            downloadButton = itemView.findViewById(R.id.download_button);
            deleteButton = itemView.findViewById(R.id.delete_button);
            itemLayout = itemView.findViewById(R.id.linearLayoutItem);
            // Only the container gets these handlers; the download and delete buttons get their
            // own listeners in bindCourse.
            itemLayout.setOnClickListener(this);
            itemLayout.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed, and that value is passed on unchanged.
                listener.onItemClick(v, getAdapterPosition());
            }

        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes every long press, so it never also fires the click handler.
            return true;
        }
    }
}
