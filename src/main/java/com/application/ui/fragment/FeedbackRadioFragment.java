/*
 * Shows one single-choice question: a title, an optional media preview taken from the first
 * attached file, and a one-column list of radio options. newInstance stores the question in fields
 * and in the arguments. onCreateView restores the question if needed, finds the views, then runs
 * loadData, which builds the option list, marks any saved answer IDs, copies the files and calls
 * updateView to bind title, preview and adapter. OptionAdapter reads and changes the shared
 * options list. A tap marks only that option, posts a refresh of every row and reports the choice
 * to the host activity if it is one of three known types.
 */
package com.application.ui.fragment;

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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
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

public class FeedbackRadioFragment extends Fragment {

    // UI
    private ObservableRecyclerView recyclerView;
    /**
     * Created in updateView, and read again by the posted runnables to decide whether a refresh is
     * needed.
     */
    private OptionAdapter adapter;
    private GridLayoutManager layoutManager;
    private AppCompatTextView titleView;
    private NestedScrollView scrollView;
    private RelativeLayout container;
    private ImageView thumbnailView;
    private ImageView playIconView;

    // DATA
    private int position;
    private QuizQuestion question;
    private String title;
    private String sectionName;
    private String sectionSubtitle;

    /**
     * Shared by loadData, which rebuilds it, and OptionAdapter, which reads titles and rewrites
     * the answer flags; the answer string of each entry decides whether its radio button is
     * checked.
     */
    private ArrayList<CheckBoxOption> options = new ArrayList<>();
    /**
     * Only the first entry is used, both for the preview image and for the tap target.
     */
    private ArrayList<FileInfo> files = new ArrayList<>();

    private static final String TAG = FeedbackRadioFragment.class.getSimpleName();

    /**
     * Left empty so the system can recreate the fragment; the question then comes back from the
     * arguments in onCreateView.
     */
    public FeedbackRadioFragment() {

    }

    /**
     * Values are set straight on the instance's fields; the question also goes into the arguments,
     * so that a fragment the system recreates through the empty constructor reads it back in
     * onCreateView.
     */
    public static FeedbackRadioFragment newInstance(int position, String sectionName, String sectionSubtitle, QuizQuestion question) {
        FeedbackRadioFragment fragment = new FeedbackRadioFragment();
        fragment.position = position;
        fragment.question = question;
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        fragment.setArguments(args);
        fragment.sectionName = sectionName;
        fragment.sectionSubtitle = sectionSubtitle;
        return fragment;
    }

    /**
     * The listener reads files when tapped, not when set, so it follows the latest loadData. If
     * the first file's type is "image" (any case), the full list goes to the image screen starting
     * at index 0. If it is "video", that file's URLs, size and IDs go to the video screen. Other
     * cases do nothing. It runs again in onResume, and each call replaces the previous listener.
     */
    private void bindFileClick() {
        try {
            thumbnailView.setOnClickListener(v -> {
                try {
                    Intent myIntent = new Intent();
                    if (files != null && files.size() > 0
                            && files.get(0) != null && !TextUtils.isEmpty(files.get(0).getType())) {
                        if (files.get(0).getType().equalsIgnoreCase("image")) {
                            myIntent.putExtra("object", files);
                            myIntent.putExtra("position", 0);
                            myIntent.putExtra("moduleId", files.get(0).getModuleID());
                            // Concatenating with "" turns the module ID into the string key that
                            // AppUtils.getModuleKey expects.
                            myIntent.putExtra("category", AppUtils.getModuleKey("" + files.get(0).getModuleID()));
                            myIntent.setClass(getActivity(), ImageFullScreenActivityTest.class);
                            startActivity(myIntent);
                            ActivityUtils.animateTransition(getActivity());
                        } else if (files.get(0).getType().equalsIgnoreCase("video")) {
                            myIntent.putExtra("path", files.get(0).getRemoteURLPath());
                            myIntent.putExtra("filelink", files.get(0).getRemoteURL());
                            myIntent.putExtra("filesize", files.get(0).getSize());
                            myIntent.putExtra("time", 0);
                            myIntent.putExtra("fileid", files.get(0).getFileID());
                            myIntent.putExtra("id", files.get(0).getBroadcastID());
                            myIntent.putExtra("moduleId", files.get(0).getModuleID());
                            myIntent.putExtra("category", AppUtils.getModuleKey("" + files.get(0).getModuleID()));
                            myIntent.putExtra("isShowNext", "0");
                            myIntent.setClass(getActivity(), VideoFullScreenActivity.class);
                            startActivity(myIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate layout
        if (question == null && getArguments() != null) question = getArguments().getParcelable("question");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_feedback_radio, container, false);

        try {
            // INIT UI
            titleView = rootView.findViewById(R.id.feedback_radio_title);

            recyclerView = rootView.findViewById(R.id.feedback_radio_list);
            scrollView = rootView.findViewById(R.id.feedback_radio_scroll);
            this.container = rootView.findViewById(R.id.media_container);
            thumbnailView = rootView.findViewById(R.id.media_image);
            playIconView = rootView.findViewById(R.id.media_play_icon);

            // INIT RECYCLERVIEW
            layoutManager = new GridLayoutManager(getActivity(), 1);
            recyclerView.setLayoutManager(layoutManager);

            // Must run after every findViewById above, because updateView writes to titleView,
            // container, thumbnailView and recyclerView.
            loadData();

            // Runs after thumbnailView is assigned. If it were earlier, the null view would throw
            // inside bindFileClick's own catch and no listener would be set.
            bindFileClick();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Sets the preview tap handler again each time the fragment returns to the foreground.
            bindFileClick();
            refreshOnResume();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void refreshOnResume() {
    }

    /**
     * Builds one CheckBoxOption per answer, then applies the saved selection. For example, a user
     * answer ID of "12,15" is split into "12" and "15", and every option whose answer ID equals
     * either one, ignoring case, gets answer "true". "12" alone marks only matching options. An
     * empty or null ID leaves all options unmarked.
     */
    private void loadData() {
        try {
            // Question
            title = question.getTitle();

            // Reset
            options.clear();

            // Get options
            ArrayList<AnswersQuestion> answerQuestion = question.getAnswersList();

            for (int i = 0; i < answerQuestion.size(); i++) {
                AnswersQuestion item = answerQuestion.get(i);
                CheckBoxOption option = new CheckBoxOption();
                // Every option carries the question's module, broadcast and question IDs, so
                // applySelection can report an answer from the option alone.
                option.setModuleID(question.getModuleID());
                option.setBroadcastID(question.getBroadcastID());
                option.setQuestionID(question.getQuestionID());
                option.setTitle(item.getTitle());
                option.setAnswerID(item.getAnswerID());
                options.add(option);
            }

            // Apply previously selected option
            String answerID = question.getUserAnswerId();
            if(!TextUtils.isEmpty(answerID)) {
                // A comma means several stored IDs. Each one is matched against every option, so
                // more than one option can start marked.
                if(answerID.contains(",")) {

                    String[] strArr = answerID.split(",");
                    for(int j = 0; j<strArr.length; j++) {
                        for (int k = 0; k < options.size(); k++) {
                            if (options.get(k).getAnswerID().equalsIgnoreCase(strArr[j])) {
                                options.get(k).setAnswer(String.valueOf(true));
                            }
                        }
                    }

                } else {
                    for (int j = 0; j < options.size(); j++) {
                        if (options.get(j).getAnswerID().equalsIgnoreCase(answerID)) {
                            options.get(j).setAnswer(String.valueOf(true));
                        }
                    }
                }
            }
            // If the question's file list is null, ArrayList.addAll throws. The catch below then
            // logs it, and updateView never runs for this load.
            files.clear();
            ArrayList<FileInfo> fileList = question.getmArrayListFileInfo();
            files.addAll(fileList);
            // Update view
            updateView();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // Update dynamic UI stuff according to new data
    private void updateView() {
        try {
            // Title
            titleView.setText(title);

            bindFileThumbnail();

            // A new adapter is built when none exists or the RecyclerView holds a different one.
            // Otherwise the existing adapter reads the already-updated options list, and a
            // full-range change notice is posted to this thread's looper so it runs after the
            // current work finishes.
            if (adapter == null || recyclerView.getAdapter() != adapter) {
                adapter = new OptionAdapter();
                // With false, the RecyclerView may re-measure itself when the adapter's content
                // changes size.
                recyclerView.setHasFixedSize(false);
                recyclerView.setAdapter(adapter);
            } else {
                Handler h = new Handler();
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An empty list skips the notice, so notifyItemRangeChanged is never
                            // called with a count of zero.
                            if (adapter.getItemCount() > 0) {
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Picks the preview from the first file's type, ignoring case. For "image", the remote URL is
     * loaded and the container shown. For "video", the thumbnail URL is loaded and the play icon
     * shown as well. A missing list, a null entry, an empty type or any other type hides the
     * container. The same placeholder covers loading and load errors.
     */
    private void bindFileThumbnail() {
        try {
            if (files != null && files.size() > 0) {
                FileInfo fileInfo = files.get(0);
                if (fileInfo != null) {
                    String fileType = fileInfo.getType();
                    if (!TextUtils.isEmpty(fileType)) {
                        if (fileType.equalsIgnoreCase("image")) {
                            Picasso
                                    .get()
                                    .load(fileInfo.getRemoteURL())
                                    .placeholder(R.drawable.media_placeholder)
                                    .error(R.drawable.media_placeholder)
                                    .into(thumbnailView);

                            thumbnailView.setVisibility(View.VISIBLE);
                            container.setVisibility(View.VISIBLE);

                        } else if (fileType.equalsIgnoreCase("video")) {

                            Picasso
                                    .get()
                                    .load(fileInfo.getThumbnailURL())
                                    .placeholder(R.drawable.media_placeholder)
                                    .error(R.drawable.media_placeholder)
                                    .into(thumbnailView);

                            thumbnailView.setVisibility(View.VISIBLE);
                            playIconView.setVisibility(View.VISIBLE);
                            container.setVisibility(View.VISIBLE);
                        } else {
                            hideContainer();
                        }
                    } else {
                        hideContainer();
                    }
                } else {
                    hideContainer();
                }
            } else {
                hideContainer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the media area takes no space in the layout.
     */
    private void hideContainer() {
        container.setVisibility(View.GONE);
    }

    // Adapter for options
    public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // DATA
        private final String tag = OptionAdapter.class.getSimpleName();

        /**
         * Taken from the host activity when the adapter is built, which happens only inside
         * updateView.
         */
        private LayoutInflater inflater;
        private final int defaultViewType = 0;

        public OptionAdapter() {
            inflater = LayoutInflater.from(getActivity());
        }

        /**
         * Returns 0 for every position, so onCreateViewHolder always builds an OptionViewHolder
         * and the instanceof check in onBindViewHolder always passes.
         */
        public int getOptionViewType(int position) {
            // Currently 1 view type
            return defaultViewType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed with false so the row gets the parent's layout params without
            // being attached; the RecyclerView attaches it.
            View view = inflater.inflate(R.layout.item_feedback_radio_option, parent, false);
            return new OptionViewHolder(view);
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {

            public AppCompatRadioButton radioButton;

            public OptionViewHolder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.feedback_radio_option);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return getOptionViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof OptionViewHolder) {
                bindOption(holder, position);
            }
        }

        /**
         * The button is checked when the answer is "true" or "1", ignoring case, and unchecked
         * otherwise. Both cases are set because recycled holders would otherwise keep the previous
         * row's state. A new click listener replaces the old one on each bind and captures this
         * bind's position.
         */
        private void bindOption(RecyclerView.ViewHolder holder, final int position) {
            try {
                OptionViewHolder h = (OptionViewHolder) holder;
                h.radioButton.setText(options.get(position).getTitle());

                if (options.get(position).getAnswer().equalsIgnoreCase("true") || options.get(position).getAnswer().equalsIgnoreCase("1")) {
                    ((OptionViewHolder) holder).radioButton.setChecked(true);
                } else {
                    ((OptionViewHolder) holder).radioButton.setChecked(false);
                }

                // Selected
                ((OptionViewHolder) holder).radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Passes the button's checked state after the tap as the new state for
                            // this option.
                            applySelection(position, ((OptionViewHolder) holder).radioButton.isChecked());
                        } catch (Exception e) {
                            Logger.error(tag, e);
                        }
                    }
                });
            } catch (Exception e) {
                Logger.error(tag, e);
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared options list, so a rebuild in loadData shows once a
            // change notice reaches the RecyclerView.
            return options.size();
        }

        /**
         * Sets every option to "false", then sets the tapped one to the given state. For example,
         * with three options where the second is true, tapping the third leaves false, false,
         * true. The refresh of all rows is posted instead of run at once, so it happens after the
         * click handling returns. The host activity is then told the question ID, answer ID and
         * option title.
         */
        private void applySelection(int position, boolean state) {
            try {
                // We only allow 1 radio button to be selected at a time
                for (int i = 0; i < options.size(); i++) {
                    options.get(i).setAnswer(String.valueOf(false));
                }
                options.get(position).setAnswer(String.valueOf(state));

                // Update UI
                Handler h = new Handler();
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (adapter.getItemCount() > 0) {
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                            }
                        } catch (Exception e) {
                            Logger.error(tag, e);
                        }
                    }
                });

                // Read from the tapped option, which carries the question ID copied in loadData.
                String questionID = options.get(position).getQuestionID();
                String answerID = options.get(position).getAnswerID();
                String selectedValue = options.get(position).getTitle();

                // Tell activity
                if (getActivity() instanceof FeedbackActivity) {
                    ((FeedbackActivity) getActivity()).recordAnswer(questionID, answerID, selectedValue);
                } else if (getActivity() instanceof QuizActivity) {
                    ((QuizActivity) getActivity()).setAnswer(questionID, answerID, selectedValue);
                } else if (getActivity() instanceof AssessmentQuizActivity) {
                    ((AssessmentQuizActivity) getActivity()).setAnswer(questionID, answerID, selectedValue);
                }
            } catch (Exception e) {
                Logger.error(tag, e);
            }
        }
    }
}
