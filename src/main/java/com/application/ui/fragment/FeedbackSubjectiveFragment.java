/*
 * Shows one free-text question: its title, an answer field shaped by the question's element string
 * and capped at its max value, and a thumbnail for the first attached image or video. onCreateView
 * binds the views, then loadQuestion copies the question into fields before applyInputConfig and
 * loadMedia configure the views; the validation watcher is attached there too. onResume attaches,
 * once per field instance, the watcher that sends the trimmed answer with option id "-1" to
 * whichever of three host activity types holds the fragment on each edit. Most steps catch and log
 * their own exceptions, so a malformed question leaves a partly set-up view instead of a crash.
 */
package com.application.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.beans.QuizQuestion;
import com.application.ui.activity.AssessmentQuizActivity;
import com.application.ui.activity.FeedbackActivity;
import com.application.ui.activity.ImageFullScreenActivityTest;
import com.application.ui.activity.QuizActivity;
import com.application.ui.activity.VideoFullScreenActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.ActivityUtils;
import unnamed.AnswerFormatter;
import unnamed.AppUtils;
import com.squareup.picasso.Picasso;
import unnamed.Logger;

public class FeedbackSubjectiveFragment extends Fragment
{
    public static final String TAG = FeedbackSubjectiveFragment.class.getSimpleName();
    public int position;
    public String pageTitle, pageSubtitle;
    public AppCompatTextView titleView, counterView;
    public AppCompatEditText answerEditText;
    public QuizQuestion question;
    public String title;

    /**
     * The element string and the min/max strings copied from the question; applyInputConfig
     * matches inputType case-insensitively and parses both limits as integers.
     */
    public String inputType, minValue, maxValue;

    public RelativeLayout mediaContainer;
    public ImageView thumbnailView, videoIconView;
    /**
     * Refilled from the question in loadQuestion; only the entry at index 0 is ever shown or
     * opened, though the whole list goes to the image viewer.
     */
    public ArrayList<FileInfo> mArrayListMedia = new ArrayList<>();

    /**
     * Remembers which field already carries the answer watcher, so repeated onResume calls on the
     * same view do not stack watchers that would each submit the answer.
     */
    private AppCompatEditText watchedEditText;

    private void refreshState() {
    }

    /**
     * Fields must be filled before applyInputConfig, which reads them. Clearing before addAll
     * keeps a reload from duplicating media. A null question or a null file list throws here,
     * which is logged and skips applyInputConfig, leaving the field unconfigured.
     */
    private void loadQuestion()
    {
        try {
            title = question.getTitle();
            inputType = question.getElement();
            minValue = question.getMinValue();
            maxValue = question.getMaxValue();

            mArrayListMedia.clear();
            ArrayList<FileInfo> mArrayListFileInfo = question.getmArrayListFileInfo();
            mArrayListMedia.addAll(mArrayListFileInfo);

            applyInputConfig();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Runs on every edit. Types other than alphanumeric submit each change, including an empty
     * string after the field is cleared. Alphanumeric answers submit only while isAnswerValid
     * holds: "Room 12" is sent, but "A-1" or a cleared field is not, so the activity keeps the
     * last valid value. A null inputType throws inside the callback; the exception is logged and
     * nothing is submitted.
     */
    public final void addInputWatcher(AppCompatEditText editText) {

        try {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    try {
                        // Alphanumeric answers are only submitted once they match the allowed pattern
                        if (!inputType.equalsIgnoreCase("input:alphanumeric")) {
                            submitAnswer();
                        } else {
                            if (isAnswerValid()) {
                                submitAnswer();
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void hideMediaContainer()
    {
        mediaContainer.setVisibility(View.GONE);
    }

    /**
     * Values are kept in fields; the question also goes into the arguments bundle, so that a
     * fragment the system recreates reads it back in onCreateView.
     */
    public static FeedbackSubjectiveFragment newInstance(int position, String pageTitle, String subTitle, QuizQuestion question) {
        FeedbackSubjectiveFragment fragment = new FeedbackSubjectiveFragment();
        fragment.position = position;
        fragment.question = question;
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        fragment.setArguments(args);
        fragment.pageTitle = pageTitle;
        fragment.pageSubtitle = subTitle;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (question == null && getArguments() != null) question = getArguments().getParcelable("question");
        View view = inflater.inflate(R.layout.fragment_subjective, container, false);
        try {
            titleView = view.findViewById(R.id.subTitleView);
            answerEditText = view.findViewById(R.id.answerEditText);
            counterView = view.findViewById(R.id.counterView);

            mediaContainer = view.findViewById(R.id.mediaContainer);
            thumbnailView = view.findViewById(R.id.thumbnailView);
            videoIconView = view.findViewById(R.id.videoIconView);


            // Must run after the views are bound, because applyInputConfig and loadMedia write
            // into them.
            loadQuestion();

            setupThumbnailClick();
            // This watcher only flags bad input; submission comes from the separate watcher added
            // in onResume and is not blocked by the error.
            setupValidation();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The answer watcher is attached here rather than in onCreateView. The guard in
            // setupAnswerWatcher makes later resumes on the same view a no-op, while a newly
            // created view gets its own watcher.
            setupAnswerWatcher();
            refreshState();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Reads the current text and trims it when non-empty; for example, "  ab " becomes "ab". If
     * the host is none of the three activity types, nothing is recorded. A null question or
     * counter view throws, which is logged, and no answer is sent.
     */
    private void submitAnswer() {

        try {
            String input = answerEditText.getText().toString();
            if (!TextUtils.isEmpty(input)) {
                input = input.trim();
            }
            String questionId = question.getQuestionID();
            int length = input.length();
            // With maxValue "50", the text "ab" gives "2/50". The counter is then set to GONE, so
            // the count is never visible.
            counterView.setText(length + "/" + maxValue);
            counterView.setVisibility(View.GONE);

            if (getActivity() instanceof FeedbackActivity) {
                ((FeedbackActivity) getActivity()).recordAnswer(questionId, "-1", input);
            } else if (getActivity() instanceof QuizActivity) {
                ((QuizActivity) getActivity()).setAnswer(questionId, "-1", input);
            } else if (getActivity() instanceof AssessmentQuizActivity) {
                ((AssessmentQuizActivity) getActivity()).setAnswer(questionId, "-1", input);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Empty text is never flagged. Non-empty text that AnswerFormatter rejects gets an error on
     * the field. The watcher never clears the error itself, and nothing around the callback
     * catches an exception thrown from it.
     */
    private void setupValidation() {

        answerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!TextUtils.isEmpty(editable.toString())) {
                    if (!AnswerFormatter.INSTANCE.isValid(editable.toString())) {
                        answerEditText.setError("Please enter valid data");
                    }
                }
            }
        });

    }

    private void setupAnswerWatcher() {
        // Compares by reference, so a field inflated for a new view counts as unwatched even
        // though the old one had a watcher.
        if (watchedEditText != answerEditText) {
            addInputWatcher(answerEditText);
            watchedEditText = answerEditText;
        }
    }

    /**
     * Returns false for empty text or on any exception. Otherwise the whole text must be letters,
     * digits and whitespace: "Room 12" passes and "A-1" fails. The pattern would accept an empty
     * string, but the empty case has already returned false.
     */
    public final boolean isAnswerValid() {

        boolean isValidInput = false;
        try {

            String input = answerEditText.getText().toString();
            if (!TextUtils.isEmpty(input)) {

                isValidInput = Pattern.matches("^[a-zA-Z0-9\\s]*$", answerEditText.getText().toString());
            } else {
                isValidInput = false;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return isValidInput;
    }

    /**
     * Each known element string sets the keyboard type and a line range. For example, "textarea"
     * gives 5 to 10 multi-line rows and "input:email" a single line with the email keyboard. An
     * unknown element keeps the layout's own settings. An exception anywhere here is logged and
     * skips the rest of the method.
     */
    private void applyInputConfig()
    {
        try {

            titleView.setText(title);

            if (inputType.equalsIgnoreCase("textarea")) {
                answerEditText.setMinLines(5);
                answerEditText.setMaxLines(10);
                answerEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            } else if (inputType.equalsIgnoreCase("input:numeric")) {
                answerEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                answerEditText.setMinLines(1);
                answerEditText.setMaxLines(1);
            } else if (inputType.equalsIgnoreCase("input:alphanumeric")) {
                answerEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                answerEditText.setMinLines(1);
                answerEditText.setMaxLines(3);
            } else if (inputType.equalsIgnoreCase("input:text")) {
                answerEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                answerEditText.setMinLines(1);
                answerEditText.setMaxLines(3);
            } else if (inputType.equalsIgnoreCase("input:email")) {
                answerEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                answerEditText.setMinLines(1);
                answerEditText.setMaxLines(1);
            }

            // A minimum or maximum that is not an integer throws here. That skips both the length
            // cap and loadMedia, so no thumbnail appears for that question.
            Integer.parseInt(minValue);
            // With maxValue "200", typing or pasting stops at 200 characters. setFilters replaces
            // any filters the field already had.
            answerEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxValue))});

            loadMedia();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Only the first entry is considered. An image loads its remote URL, while a video loads its
     * thumbnail URL and also shows the play icon. A missing entry, an empty type or any other type
     * hides the whole container. The same drawable serves as placeholder while loading and as the
     * image on failure.
     */
    private void loadMedia()
    {
        try {

            Logger.debug(TAG, "mArrayListMedia:" + mArrayListMedia.size());
            if (mArrayListMedia != null && mArrayListMedia.size() > 0) {

                FileInfo mediaInfo = mArrayListMedia.get(0);

                if (mediaInfo != null) {

                    String type = mediaInfo.getType();
                    if (!TextUtils.isEmpty(type)) {

                        if (type.equalsIgnoreCase("image")){

                            Picasso.get().load(mediaInfo.getRemoteURL()).placeholder(R.drawable.no_image_a).error(R.drawable.no_image_a).into(thumbnailView);
                            thumbnailView.setVisibility(View.VISIBLE);
                            mediaContainer.setVisibility(View.VISIBLE);

                        } else if (type.equalsIgnoreCase("video")) {

                            Picasso.get().load(mediaInfo.getThumbnailURL()).placeholder(R.drawable.no_image_a).error(R.drawable.no_image_a).into(thumbnailView);
                            thumbnailView.setVisibility(View.VISIBLE);
                            videoIconView.setVisibility(View.VISIBLE);
                            mediaContainer.setVisibility(View.VISIBLE);
                        }else {
                            hideMediaContainer();
                        }

                    }else {
                        hideMediaContainer();
                    }
                }else {
                    hideMediaContainer();
                }
            }else {
                hideMediaContainer();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Type checks are repeated when the thumbnail is clicked, so a click on anything but an image
     * or video does nothing. Images open the full-screen image viewer on the whole list at
     * position 0, with a transition. Videos open the video player with the first file's path,
     * link, size, ids and a start time of 0.
     */
    private void setupThumbnailClick() {
        try
        {
            thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        Intent intent = new Intent();

                        if (mArrayListMedia != null && mArrayListMedia.size() > 0) {

                            if (mArrayListMedia.get(0) != null) {
                                if (!TextUtils.isEmpty(mArrayListMedia.get(0).getType())) {
                                    if ((mArrayListMedia.get(0).getType()).equalsIgnoreCase("image")) {

                                        intent.putExtra("object", mArrayListMedia);
                                        intent.putExtra("position", 0);
                                        intent.putExtra("moduleId", mArrayListMedia.get(0).getModuleID());
                                        // The module id is turned into a string before AppUtils
                                        // maps it to the category key.
                                        intent.putExtra("category", AppUtils.getModuleKey(mArrayListMedia.get(0).getModuleID() + ""));
                                        intent.setClass(getActivity(), ImageFullScreenActivityTest.class);

                                        startActivity(intent);
                                        ActivityUtils.applyTransition(getActivity());

                                    } else if ((mArrayListMedia.get(0).getType()).equalsIgnoreCase("video")) {

                                        intent.putExtra("path", mArrayListMedia.get(0).getRemoteURLPath());
                                        intent.putExtra("filelink", mArrayListMedia.get(0).getRemoteURL());
                                        intent.putExtra("filesize", mArrayListMedia.get(0).getSize());
                                        intent.putExtra("time", 0);

                                        intent.putExtra("fileid", mArrayListMedia.get(0).getFileID());
                                        intent.putExtra("id", mArrayListMedia.get(0).getBroadcastID());
                                        intent.putExtra("moduleId", mArrayListMedia.get(0).getModuleID());

                                        intent.putExtra("category", AppUtils.getModuleKey(mArrayListMedia.get(0).getModuleID() + ""));
                                        intent.putExtra("isShowNext", "0");

                                        intent.setClass(getActivity(), VideoFullScreenActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
