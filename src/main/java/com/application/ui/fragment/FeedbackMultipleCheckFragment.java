/*
 * Shows one multiple-choice question as a title, an optional image or video preview taken from the
 * first attached file, and a single-column list with one checkbox per answer. newInstance keeps
 * the question in a field and also in the arguments bundle, and onCreateView reads it back from
 * the bundle when the field is empty. After onCreateView finds its views, loadData turns the
 * answers into CheckBoxOption rows, ticks the ones named in the stored user answer ids, copies the
 * files and calls updateUi to fill the screen. Each checkbox click goes through
 * OptionAdapter.saveAnswer, which updates that row and sends the comma-joined ids and titles of
 * every ticked row to the host activity.
 */
package com.application.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.AnswersQuestion;
import com.application.beans.CheckBoxOption;
import com.application.beans.FileInfo;
import com.application.beans.QuizQuestion;
import com.application.ui.activity.AssessmentQuizActivity;
import com.application.ui.activity.FeedbackActivity;
import com.application.ui.activity.ImageFullScreenActivityTest;
import com.application.ui.activity.QuizActivity;
import com.application.ui.activity.VideoFullScreenActivity;
import com.application.ui.view.ObservableRecyclerView;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.Picasso;
import unnamed.Logger;

public class FeedbackMultipleCheckFragment extends Fragment {

    /**
     * Tag passed to Logger.error by the fragment's own catch blocks; the adapter logs under its
     * own simpleName.
     */
    private static final String TAG = FeedbackMultipleCheckFragment.class.getSimpleName();

    private AppCompatTextView titleView;
    private ImageView thumbnail, playIcon;
    private RelativeLayout mediaLayout;

    /**
     * One entry per answer, in the question's answer order; adapter positions index straight into
     * this list, and loadData, bindOption and saveAnswer all read or change the same entries.
     */
    private ArrayList<CheckBoxOption> options = new ArrayList<>();
    /**
     * Own list holding the question's FileInfo objects; only element 0 drives the preview and the
     * thumbnail click.
     */
    private ArrayList<FileInfo> files = new ArrayList<>();

    private ObservableRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private OptionAdapter adapter;
    /**
     * Set by newInstance, or restored from the arguments bundle in onCreateView when the field is
     * null.
     */
    private QuizQuestion question;

    /**
     * Filled from the question by loadData and written to titleView by updateUi.
     */
    private String title;
    private String courseName, sectionName;
    private int position;

    /**
     * GONE rather than INVISIBLE, so the media area takes no space; used for every case where the
     * first file cannot be previewed.
     */
    private void hideMedia() {
        mediaLayout.setVisibility(View.GONE);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them;
     * newInstance is where the values are actually supplied.
     */
    public FeedbackMultipleCheckFragment() {
    }

    public static FeedbackMultipleCheckFragment newInstance(int position, String courseName, String sectionName, QuizQuestion qz) {
        FeedbackMultipleCheckFragment f = new FeedbackMultipleCheckFragment();
        f.position = position;
        f.question = qz;
        Bundle args = new Bundle();
        // Only the question goes into the bundle; position, courseName and sectionName are kept
        // only in fields.
        args.putParcelable("question", qz);
        f.setArguments(args);
        f.courseName = courseName;
        f.sectionName = sectionName;
        return f;
    }

    private void refreshData() {
    }

    /**
     * Rebuilds options and files from the question and then refreshes the views, so it must run
     * after the views are found in onCreateView.
     */
    private void loadData() {
        try {
            title = question.getTitle();
            // Clearing first keeps a repeated call from adding each answer twice.
            options.clear();

            ArrayList<AnswersQuestion> answers = question.getAnswersList();

            for (int i = 0; i < answers.size(); i++) {
                AnswersQuestion ansobj = answers.get(i);

                CheckBoxOption ans = new CheckBoxOption();
                // Every option carries the question's module, broadcast and question ids, so
                // saveAnswer can read the question id from whichever row was clicked.
                ans.setModuleID(question.getModuleID());
                ans.setBroadcastID(question.getBroadcastID());
                ans.setQuestionID(question.getQuestionID());
                ans.setTitle(ansobj.getTitle());
                ans.setAnswerID(ansobj.getAnswerID());
                options.add(ans);
            }
            // Previously given answers arrive as a comma-separated list of answer ids
            String userAnswers = question.getUserAnswerId();
            // A null or empty stored answer leaves every option as built, with no row marked.
            if (!TextUtils.isEmpty(userAnswers)) {

                // For example "12,15" splits into "12" and "15", and each part is compared
                // case-insensitively with every option's answer id; a match sets that option's
                // answer to "true".
                if (userAnswers.contains(",")) {
                    String splitAnswer[] = userAnswers.split(",");

                    for (int x = 0; x < splitAnswer.length; x++) {
                        for (int y = 0; y < options.size(); y++) {

                            if (options.get(y).getAnswerID().equalsIgnoreCase(splitAnswer[x])) {
                                options.get(y).setAnswer(String.valueOf(true));
                            }
                        }
                    }

                } else {
                    // Without a comma the whole string is treated as one answer id and compared
                    // with each option.
                    for (int y = 0; y < options.size(); y++) {

                        if (options.get(y).getAnswerID().equalsIgnoreCase(userAnswers)) {
                            options.get(y).setAnswer(String.valueOf(true));
                        }
                    }
                }

            }

            // Any exception in these steps is caught below, so updateUi is then not reached and
            // the views keep their previous content.
            files.clear();
            ArrayList<FileInfo> tempFiles = question.getmArrayListFileInfo();
            files.addAll(tempFiles);

            // Needs titleView, mediaLayout and recyclerView, which onCreateView assigns before
            // calling loadData.
            updateUi();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The listener reads files when the click happens, not when it is set, so it uses whatever
     * loadData last copied; calling this again from onResume replaces the earlier listener.
     */
    private void setupThumbnailClick() {
        try {
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        @SuppressLint("IntentReset") Intent intent = new Intent();
                        if (files != null && files.size() > 0) {
                            if (files.get(0) != null) {
                                if (!TextUtils.isEmpty(files.get(0).getType())) {
                                    // Image and video are matched case-insensitively; any other
                                    // type leaves the click doing nothing.
                                    if (files.get(0).getType().equalsIgnoreCase("image")) {


                                        // The viewer receives the whole files list with position
                                        // 0, so it opens on the first file.
                                        intent.putExtra("object", files);
                                        intent.putExtra("position", 0);
                                        intent.putExtra("moduleId", files.get(0).getModuleID());
                                        // The category is looked up from the module id turned into
                                        // a string.
                                        intent.putExtra("category", AppUtils.getModuleKey("" + files.get(0).getModuleID()));
                                        intent.setClass(getActivity(), ImageFullScreenActivityTest.class);
                                        startActivity(intent);
                                        // The open animation is applied only on the image path,
                                        // not after starting the video screen.
                                        ActivityUtils.applyOpenAnimation(getActivity());


                                    } else if (files.get(0).getType().equalsIgnoreCase("video")) {

                                        // The video screen gets the remote path and link, file
                                        // size, a start time of 0, the file and broadcast ids, and
                                        // isShowNext as the string "0".
                                        intent.putExtra("path", files.get(0).getRemoteURLPath());
                                        intent.putExtra("filelink", files.get(0).getRemoteURL());
                                        intent.putExtra("filesize", files.get(0).getSize());
                                        intent.putExtra("time", 0);

                                        intent.putExtra("fileid", files.get(0).getFileID());
                                        intent.putExtra("id", files.get(0).getBroadcastID());

                                        intent.putExtra("moduleId", files.get(0).getModuleID());
                                        intent.putExtra("category", AppUtils.getModuleKey("" + files.get(0).getModuleID()));
                                        intent.putExtra("isShowNext", "0");
                                        intent.setClass(getActivity(), VideoFullScreenActivity.class);
                                        startActivity(intent);

                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the title, refreshes the preview, then either attaches a new adapter or redraws the
     * existing one.
     */
    private void updateUi() {
        try {

            titleView.setText(title);
            updateMedia();
            // A new adapter is made when none exists yet or the RecyclerView holds a different
            // one, as with a freshly inflated view; otherwise the current one is reused.
            if (adapter == null || recyclerView.getAdapter() != adapter) {
                adapter = new OptionAdapter();
                recyclerView.setHasFixedSize(false);

                recyclerView.setAdapter(adapter);
            } else {
                // Handler.post runs the redraw on a later turn of this thread's message loop,
                // after the current call returns.
                new Handler().post(() -> {
                    try {
                        if (adapter.getItemCount() > 0) {
                            // Rebinds every row so each checkbox shows the latest answer flags;
                            // skipped when there are no options.
                            recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Looks only at the first file: an image loads its remote URL into the thumbnail, a video
     * loads its thumbnail URL and also shows the play icon, and anything else hides the media
     * area.
     */
    private void updateMedia() {
        try {
            if (files != null && files.size() > 0) {
                FileInfo info = files.get(0);
                if (info != null) {
                    String type = info.getType();
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equalsIgnoreCase("image")) {

                            // Picasso shows default_thumbnail while loading and also if the load
                            // fails.
                            Picasso
                                    .get()
                                    .load(info.getRemoteURL())
                                    .placeholder(R.drawable.default_thumbnail)
                                    .error(R.drawable.default_thumbnail).into(thumbnail);
                            thumbnail.setVisibility(View.VISIBLE);
                            mediaLayout.setVisibility(View.VISIBLE);

                        } else if (type.equalsIgnoreCase("video")) {

                            Picasso.get().load(info.getThumbnailURL())
                                    .placeholder(R.drawable.default_thumbnail)
                                    .error(R.drawable.default_thumbnail).into(thumbnail);
                            thumbnail.setVisibility(View.VISIBLE);
                            playIcon.setVisibility(View.VISIBLE);
                            mediaLayout.setVisibility(View.VISIBLE);

                        } else {
                            hideMedia();
                        }
                    } else {
                        hideMedia();
                    }
                } else {
                    hideMedia();
                }
            } else {
                hideMedia();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the system re-creates the fragment through the empty constructor the field is null,
        // so the question is read back from the arguments.
        if (question == null && getArguments() != null) question = getArguments().getParcelable("question");
        View view = inflater.inflate(R.layout.fragment_run_audio_quiz_question, container, false);
        try {

            titleView = view.findViewById(R.id.primaryTitle);
            recyclerView = view.findViewById(R.id.recyclerView);

            mediaLayout = view.findViewById(R.id.mediaLayout);
            thumbnail = view.findViewById(R.id.thumbnail);
            playIcon = view.findViewById(R.id.playIcon);

            // A span count of 1 lays the options out as a single column.
            layoutManager = new GridLayoutManager(getActivity(), 1);
            recyclerView.setLayoutManager(layoutManager);
            // Runs after the layout manager is set and all views are found, since loadData ends by
            // filling them.
            loadData();

            setupThumbnailClick();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            setupThumbnailClick();
            refreshData();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Inner class, so it reads the fragment's options list and recyclerView directly; there is one
     * checkbox row per option.
     */
    public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String simpleName = OptionAdapter.class.getSimpleName();
        /**
         * Every row uses this single view type 0, returned by viewTypeOf for any position.
         */
        private final int viewType = 0;
        private LayoutInflater inflater;

        public OptionAdapter() {
            // Built inside updateUi, which runs while the fragment has an activity to inflate
            // from.
            inflater = LayoutInflater.from(getActivity());
        }

        public int viewTypeOf(int pos) {
            return viewType;
        }

        /**
         * Sets the row text and checked state from the option, then binds a click listener that
         * saves the answer for this position.
         */
        private void bindOption(final RecyclerView.ViewHolder holder, final int position) {
            try {
                ((OptionViewHolder) holder).checkBox.setText(options.get(position).getTitle());

                // Checked only when the stored answer equals "true" ignoring case; any other value
                // shows the box unticked.
                if (options.get(position).getAnswer().equalsIgnoreCase("true")) {
                    ((OptionViewHolder) holder).checkBox.setChecked(true);
                } else {
                    ((OptionViewHolder) holder).checkBox.setChecked(false);
                }

                ((OptionViewHolder) holder).checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The checkbox has already toggled itself when onClick runs, so
                            // isChecked gives the new state to save.
                            saveAnswer(position, ((OptionViewHolder) holder).checkBox.isChecked());
                        } catch (Exception e) {
                            Logger.error(simpleName, e);
                        }
                    }
                });
            } catch (Exception e) {
                Logger.error(simpleName, e);
            }
        }

        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OptionViewHolder(inflater.inflate(R.layout.repeatingitem_feedback_multiplechoice, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Rows are bound only when the holder is an OptionViewHolder, which is the only kind
            // onCreateViewHolder makes.
            if (holder instanceof OptionViewHolder) {
                bindOption(holder, position);
            }
        }

        @Override
        public int getItemViewType(final int position) {
            return viewTypeOf(position);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            private AppCompatCheckBox checkBox;

            public OptionViewHolder(View view) {
                super(view);
                // R.id.item in repeatingitem_feedback_multiplechoice is the checkbox for the row.
                checkBox = view.findViewById(R.id.item);
            }
        }

        /**
         * Stores the new flag, collects all ticked rows, schedules a redraw and reports the joined
         * result to the host activity.
         */
        private void saveAnswer(int position, boolean checkStatus) {
            try {

                ArrayList<String> ansIds = new ArrayList<>();
                ArrayList<String> answers = new ArrayList<>();

                // Stored as the string "true" or "false", the same form loadData and bindOption
                // compare against.
                options.get(position).setAnswer(String.valueOf(checkStatus));

                // For example with options A (id 3), B (id 7) and C (id 9) where B and C are
                // ticked, this gives ids 7 and 9 and titles B and C, in list order.
                for (int x = 0; x < options.size(); x++) {
                    if (options.get(x).getAnswer().equalsIgnoreCase("true")) {
                        ansIds.add(options.get(x).getAnswerID());
                        answers.add(options.get(x).getTitle());
                    }
                }

                // Posted rather than run at once, so the rebind happens after this click handler
                // returns.
                new Handler().post(() -> {
                    try {
                        if (adapter.getItemCount() > 0) {
                            recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                    } catch (Exception e) {
                        Logger.error(simpleName, e);
                    }
                });

                // Every option shares the question's id, so the clicked row's value is the
                // question's id.
                String questionId = options.get(position).getQuestionID();

                // Joins to "7,9" and "B,C" in the example above; with nothing ticked both strings
                // are empty, and that is still sent to the host.
                String ansIdsString = TextUtils.join(",", ansIds);
                String answersString = TextUtils.join(",", answers);

                // Hand the selected answers to whichever host activity shows this question
                if (getActivity() instanceof FeedbackActivity) {

                    ((FeedbackActivity) getActivity()).recordAnswer(questionId, ansIdsString, answersString);
                } else if (getActivity() instanceof QuizActivity) {
                    ((QuizActivity) getActivity()).setAnswer(questionId, ansIdsString, answersString);
                } else if (getActivity() instanceof AssessmentQuizActivity) {
                    ((AssessmentQuizActivity) getActivity()).setAnswer(questionId, ansIdsString, answersString);
                }

            } catch (Exception e) {
                Logger.error(simpleName, e);
            }
        }
    }
}
