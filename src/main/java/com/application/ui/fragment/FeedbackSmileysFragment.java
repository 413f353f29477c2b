/*
 * Shows one feedback question with three smiley choices (happy, neutral, sad) and sends the chosen
 * smiley's value to the hosting activity. Each smiley's label, answer value and visibility come
 * from a JSON string kept in preferences, and that value is stored as the tag of the smiley's
 * layout. onCreateView looks up the views, applies that JSON, then reads the question to highlight
 * any saved answer and preview its first attached file. onResume attaches the smiley click
 * listeners. All steps share the question, the files list and the view fields.
 */
package com.application.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.application.beans.FileInfo;
import com.application.beans.QuizQuestion;
import com.application.R;
import com.application.ui.activity.AssessmentQuizActivity;
import com.application.ui.activity.FeedbackActivity;
import com.application.ui.activity.ImageFullScreenActivityTest;
import com.application.ui.activity.QuizActivity;
import com.application.ui.activity.VideoFullScreenActivity;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import unnamed.Logger;

/**
 * The view fields stay null until onCreateView runs, so every method that touches them relies on
 * that call having happened first.
 */
public class FeedbackSmileysFragment extends Fragment {
    public static final String TAG = FeedbackSmileysFragment.class.getSimpleName();
    public String title;
    public QuizQuestion question;
    public String userAnswer;
    public int position;
    public AppCompatTextView titleView;
    public String sessionId;
    public String quizId;

    public LinearLayout happyLayout;
    public LinearLayout neutralLayout;
    public LinearLayout sadLayout;

    public ImageView happyIcon;
    public ImageView neutralIcon;
    public ImageView sadIcon;

    public TextView happyLabel;
    public TextView neutralLabel;
    public TextView sadLabel;

    public RelativeLayout previewContainer;
    public ImageView previewImage;
    public ImageView playIcon;
    /**
     * Raw list holding copies of the question's FileInfo entries; only the element at index 0 is
     * ever previewed or opened.
     */
    public ArrayList files = new ArrayList();

    /**
     * Fields are assigned directly on the new instance; the question also goes into the arguments
     * Bundle, so that a fragment the system recreates reads it back in onCreateView.
     */
    public static FeedbackSmileysFragment newInstance(int position, String sessionID, String quizID, QuizQuestion question) {
        // position, sessionId and quizId are set only on this object and not in the Bundle, so
        // after the system recreates the fragment they read as 0 and null.
        FeedbackSmileysFragment r = new FeedbackSmileysFragment();
        r.position = position;
        r.question = question;
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        r.setArguments(args);
        r.sessionId = sessionID;
        r.quizId = quizID;
        return r;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is null only when the system built the fragment without newInstance, so the
        // Bundle is read just in that case.
        if (question == null && getArguments() != null) question = getArguments().getParcelable("question");
        View v = inflater.inflate(R.layout.fragment_feedback_smiley_options, container, false);
        // One try covers lookup, config and question loading, so an exception in any step is
        // logged and the remaining steps are skipped. The inflated view is still returned in a
        // partly set up state.
        try {
            titleView = v.findViewById(R.id.question);
            happyIcon = v.findViewById(R.id.feedback_happy_icon);
            neutralIcon = v.findViewById(R.id.feedback_neutral_icon);
            sadIcon = v.findViewById(R.id.feedback_sad_icon);

            happyLayout = v.findViewById(R.id.feedback_happy_layout);
            neutralLayout = v.findViewById(R.id.feedback_neutral_layout);
            sadLayout = v.findViewById(R.id.feedback_sad_layout);

            happyLabel = v.findViewById(R.id.feedback_happy_label);
            neutralLabel = v.findViewById(R.id.feedback_neutral_label);
            sadLabel = v.findViewById(R.id.feedback_sad_label);

            previewContainer = v.findViewById(R.id.previewContainer);
            previewImage = v.findViewById(R.id.previewImage);
            playIcon = v.findViewById(R.id.iconPlay);

            // The config must be applied before the question, because applySelection compares the
            // saved answer with the layout tags set here. In the reverse order, untouched tags
            // would be compared instead.
            loadSmileyConfig();   // read labels, values + visibility
            loadQuestion();       // load answer/selection
            bindPreviewClick();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Listeners are set again on every resume; setOnClickListener replaces the previous
            // listener, so taps never fire twice.
            bindSmileyClicks();
            prepareUi();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void prepareUi() {

    }

    private void loadQuestion() {
        try {
            this.title = question.getTitle();
            this.userAnswer = question.getUserAnswerValue();
            // Clearing first keeps a repeated load from stacking the same files twice.
            files.clear();
            ArrayList<FileInfo> mainFiles = question.getmArrayListFileInfo();
            // A question with no file list (null) adds nothing, so the preview is hidden.
            if (mainFiles != null) {
                files.addAll(mainFiles);
            }
            applySelection();    // highlight the selected icon
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Sets the title, puts all three icons back to the default tint, then tints only the icon
     * whose layout tag matches the saved answer, ignoring case. For example, an answer of "yes"
     * and a happy tag of "YES" tint the happy icon. An empty or null answer leaves all three at
     * the default tint.
     */
    private void applySelection() {
        titleView.setText(title);

        // Reset all icons to the default color
        happyIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionsHighlight));
        neutralIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionsHighlight));
        sadIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionsHighlight));

        if (!TextUtils.isEmpty(userAnswer)) {
            // getTag() + "" turns a missing tag into the text "null", so a tag that was never set
            // still yields a string to compare.
            if (userAnswer.equalsIgnoreCase(happyLayout.getTag() + "")) {
                happyIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionSelectedHighlight));
            } else if (userAnswer.equalsIgnoreCase(neutralLayout.getTag() + "")) {
                neutralIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionWinnerHighlight));
            } else if (userAnswer.equalsIgnoreCase(sadLayout.getTag() + "")) {
                sadIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionLoserHighlight));
            }
        }
        loadPreview();
    }

    /**
     * Only the first file is checked. An image loads from its remote URL, and a video loads its
     * thumbnail and shows the play icon. A null list, an empty list, a null entry, an empty type
     * or any other type hides the whole container.
     */
    private void loadPreview() {
        try {
            ArrayList<FileInfo> items = this.files;
            if (items != null && items.size() > 0) {
                FileInfo fileInfo = items.get(0);
                if (fileInfo != null) {
                    String fileType = fileInfo.getType();
                    if (!TextUtils.isEmpty(fileType)) {
                        if (fileType.equalsIgnoreCase("image")) {
                            // Picasso loads asynchronously, and the transparent placeholder and
                            // error drawable keep the slot blank while loading or on failure.
                            Picasso.get().load(fileInfo.getRemoteURL()).placeholder(R.drawable.transparent_rectangle)
                                    .error(R.drawable.transparent_rectangle).into(previewImage);
                            previewImage.setVisibility(View.VISIBLE);
                            previewContainer.setVisibility(View.VISIBLE);
                        } else if (fileType.equalsIgnoreCase("video")) {
                            Picasso.get().load(fileInfo.getThumbnailURL()).placeholder(R.drawable.transparent_rectangle)
                                    .error(R.drawable.transparent_rectangle).into(previewImage);
                            previewImage.setVisibility(View.VISIBLE);
                            playIcon.setVisibility(View.VISIBLE);
                            previewContainer.setVisibility(View.VISIBLE);
                        } else {
                            hidePreview();
                        }
                    } else {
                        hidePreview();
                    }
                } else {
                    hidePreview();
                }
            } else {
                hidePreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hidePreview() {
        previewContainer.setVisibility(View.GONE);
    }

    private void bindPreviewClick() {
        try {
            previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent();
                        // The same checks as loadPreview, so a tap on a file whose type is neither
                        // image nor video does nothing.
                        if (files != null && files.size() > 0 && files.get(0) != null && !TextUtils.isEmpty(((FileInfo) (files.get(0))).getType())) {
                            if (((FileInfo) (files.get(0))).getType().equalsIgnoreCase("image")) {
                                // The image viewer receives the whole file list plus a start index
                                // of 0, not just the single file.
                                intent.putExtra("object", files);
                                intent.putExtra("position", 0);
                                intent.putExtra("moduleId", ((FileInfo) (files.get(0))).getModuleID());
                                intent.putExtra("category", AppUtils.getModuleKey(((FileInfo) (files.get(0))).getModuleID() + ""));
                                intent.setClass(getActivity(), ImageFullScreenActivityTest.class);
                                startActivity(intent);
                                ActivityUtils.applyTransition(getActivity());
                            } else if (((FileInfo) (files.get(0))).getType().equalsIgnoreCase("video")) {
                                // The video screen gets the file's path, link, size, ids and
                                // module, with a start time of 0. isShowNext is passed as the
                                // string "0", not as a number.
                                intent.putExtra("path", ((FileInfo) (files.get(0))).getRemoteURLPath());
                                intent.putExtra("filelink", ((FileInfo) (files.get(0))).getRemoteURL());
                                intent.putExtra("filesize", ((FileInfo) (files.get(0))).getSize());
                                intent.putExtra("time", 0);
                                intent.putExtra("fileid", ((FileInfo) (files.get(0))).getFileID());
                                intent.putExtra("id", ((FileInfo) (files.get(0))).getBroadcastID());
                                intent.putExtra("moduleId", ((FileInfo) (files.get(0))).getModuleID());
                                intent.putExtra("category", AppUtils.getModuleKey(((FileInfo) (files.get(0))).getModuleID() + ""));
                                intent.putExtra("isShowNext", "0");
                                intent.setClass(getActivity(), VideoFullScreenActivity.class);
                                startActivity(intent);
                                ActivityUtils.applyTransition(getActivity());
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
     * Index mapping used by setSelectedSmiley: sad is 2, neutral is 1, happy is 0.
     */
    private void bindSmileyClicks() {
        try {
            sadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedSmiley(2);
                }
            });

            neutralLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedSmiley(1);
                }
            });

            happyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedSmiley(0);
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Public so callers outside the fragment can select a smiley. It resets all tints, tints the
     * chosen icon with the same colour applySelection uses, and submits that layout's tag text. An
     * index outside 0 to 2 only resets the tints and submits nothing.
     */
    public final void setSelectedSmiley(int index) {
        try {
            happyIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionsHighlight));
            neutralIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionsHighlight));
            sadIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionsHighlight));

            if (index == 0) {
                happyIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionSelectedHighlight));
                // A layout whose tag was never set submits the string "null".
                submitAnswer(happyLayout.getTag() + "");
            } else if (index == 1) {
                neutralIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionWinnerHighlight));
                submitAnswer(neutralLayout.getTag() + "");
            } else if (index == 2) {
                sadIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPollOptionLoserHighlight));
                submitAnswer(sadLayout.getTag() + "");
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Sends the answer only to a FeedbackActivity, QuizActivity or AssessmentQuizActivity host,
     * always with "-1" as the second argument. Any other host, or no host, receives nothing. A
     * null question throws here, and the exception is logged.
     */
    private void submitAnswer(String value) {
        try {
            String questionID = this.question.getQuestionID();

            if (getActivity() instanceof FeedbackActivity) {
                ((FeedbackActivity) getActivity()).recordAnswer(questionID, "-1", value);
            } else if (getActivity() instanceof QuizActivity) {
                ((QuizActivity) getActivity()).setAnswer(questionID, "-1", value);
            } else if (getActivity() instanceof AssessmentQuizActivity) {
                ((AssessmentQuizActivity) getActivity()).setAnswer(questionID, "-1", value);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    //-------------------------------------------------------------
    // LOAD SMILEY CONFIG FROM THE STORED JSON
    //-------------------------------------------------------------
    private void loadSmileyConfig() {

        // With no stored JSON, the labels, tags and visibility defined in the layout stay as they
        // are.
        String jsonString = ApplicationLoader.getInstance().getPreferences().getFeedbackTypes();
        if (jsonString == null) return;

        // No try here, so malformed JSON or a non-object value throws up to onCreateView. That
        // skips loadQuestion and bindPreviewClick as well.
        JsonObject root = JsonParser.parseString(jsonString).getAsJsonObject();

        if (!root.has("Smileys")) return;

        JsonObject smileys = root.get("Smileys").getAsJsonObject();

        // ------------------ HAPPY ------------------
        if (smileys.has("Happy")) {
            JsonObject happy = smileys.get("Happy").getAsJsonObject();

            // A missing DisplayName clears the label to empty, while a missing Value or IsVisible
            // leaves the tag or the visibility unchanged.
            if (happy.has("DisplayName")) {
                String name = happy.get("DisplayName").getAsString();
                happyLabel.setText(name);
            } else {
                happyLabel.setText("");
            }

            if (happy.has("Value")) {
                String value = happy.get("Value").getAsString();
                happyLayout.setTag(value);
            }

            if (happy.has("IsVisible")) {
                String visible = happy.get("IsVisible").getAsString();
                // Only the exact strings "1" or "true" count as visible. A JSON true or 1 becomes
                // those strings through getAsString, while "TRUE" or "yes" hides the smiley.
                if (visible.equals("1") || visible.equals("true")) {
                    happyLayout.setVisibility(View.VISIBLE);
                } else {
                    happyLayout.setVisibility(View.GONE);
                }
            }
        }

        // ------------------ SAD ------------------
        if (smileys.has("Sad")) {
            // The sad entry follows the same rules as happy: a missing name clears the label, a
            // missing value keeps the old tag, and a missing flag keeps the current visibility.
            JsonObject sad = smileys.get("Sad").getAsJsonObject();

            if (sad.has("DisplayName")) {
                String name = sad.get("DisplayName").getAsString();
                sadLabel.setText(name);
            } else {
                sadLabel.setText("");
            }

            if (sad.has("Value")) {
                String value = sad.get("Value").getAsString();
                sadLayout.setTag(value);
            }

            if (sad.has("IsVisible")) {
                String visible = sad.get("IsVisible").getAsString();
                if (visible.equals("1") || visible.equals("true")) {
                    sadLayout.setVisibility(View.VISIBLE);
                } else {
                    sadLayout.setVisibility(View.GONE);
                }
            }
        }

        // ------------------ NEUTRAL ------------------
        if (smileys.has("Neutral")) {
            // The neutral entry is read last, but its order doesn't matter because each key only
            // changes its own views.
            JsonObject neutral = smileys.get("Neutral").getAsJsonObject();

            if (neutral.has("DisplayName")) {
                String name = neutral.get("DisplayName").getAsString();
                neutralLabel.setText(name);
            } else {
                neutralLabel.setText("");
            }

            if (neutral.has("Value")) {
                String value = neutral.get("Value").getAsString();
                neutralLayout.setTag(value);
            }

            if (neutral.has("IsVisible")) {
                String visible = neutral.get("IsVisible").getAsString();
                // The same exact-match visibility test as the other two smileys.
                if (visible.equals("1") || visible.equals("true")) {
                    neutralLayout.setVisibility(View.VISIBLE);
                } else {
                    neutralLayout.setVisibility(View.GONE);
                }
            }
        }
    }




}
