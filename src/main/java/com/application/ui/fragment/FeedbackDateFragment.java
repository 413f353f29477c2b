/*
 * Shows one date-type question in a feedback or quiz flow, with its title, an optional media
 * thumbnail and a date picker for the answer. newInstance sets the fields directly and also puts
 * the question into the arguments, from which onCreateView restores it when the field is null.
 * onCreateView binds the views, loads the title, saved answer and attached files, shows the first
 * file's thumbnail and wires its click to a full-screen viewer. Each onResume shows the saved
 * answer and installs the date picker. A picked date is formatted as year-month-day, passed to the
 * hosting activity through submitAnswer, and then displayed in long form.
 */
package com.application.ui.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import java.util.Calendar;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.Picasso;
import unnamed.Logger;

public class FeedbackDateFragment extends Fragment {

    public static final String TAG = FeedbackSubjectiveFragment.class.getSimpleName();
    public int position;
    public AppCompatTextView titleText;

    public ImageView dateButton;
    public AppCompatTextView dateText;

    public RelativeLayout mediaContainer;
    public ImageView mediaImage;
    public ImageView playIcon;


    public QuizQuestion question;

    public String title;
    public String subtitle;
    public String userAnswer;

    public String sectionTitle;
    /**
     * Holds the question's FileInfo objects. loadQuestion refills it, and only the first entry
     * drives the thumbnail and the full-screen click.
     */
    public ArrayList fileInfos = new ArrayList();

    public FeedbackDateFragment() {
    }

    /**
     * The values are set directly on the fields; the question also goes into the arguments bundle,
     * so that a fragment the system recreates reads it back in onCreateView.
     */
    public static FeedbackDateFragment newInstance(int position, String sectionTitle, String subtitle, QuizQuestion question) {
        FeedbackDateFragment fragment = new FeedbackDateFragment();
        fragment.position = position;
        fragment.question = question;
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        fragment.setArguments(args);
        fragment.sectionTitle = sectionTitle;
        fragment.subtitle = subtitle;
        return fragment;
    }

    /**
     * These static helpers expose instance members and forward to submitAnswer for code that holds
     * the fragment.
     */
    public static ArrayList getFileInfos(FeedbackDateFragment fragment) {
        return fragment.fileInfos;
    }

    public static AppCompatTextView getDateText(FeedbackDateFragment fragment) {
        return fragment.dateText;
    }

    public static void submitAnswerFor(FeedbackDateFragment fragment, String answer) {
        fragment.submitAnswer(answer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the question survives recreation through the bundle; position, sectionTitle and
        // subtitle are set only by newInstance.
        if (question == null && getArguments() != null) question = getArguments().getParcelable("question");
        View view = inflater.inflate(R.layout.fragment_feedback_date, container, false);

        try {
            titleText = view.findViewById(R.id.feedback_date_title);

            dateButton = view.findViewById(R.id.feedback_date_button);
            dateText = view.findViewById(R.id.feedback_date_text);

            mediaContainer = view.findViewById(R.id.media_container);
            mediaImage = view.findViewById(R.id.media_image);
            playIcon = view.findViewById(R.id.media_play_icon);

            // The views must be bound first because loadQuestion binds the title and thumbnail
            // into them. Each called method catches its own exceptions.
            loadQuestion();
            setupMediaClick();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This runs on every resume, so returning to the page shows the answer stored on the
            // question and reinstalls the picker listener.
            loadContent();
            resetState();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void setupDatePicker() {
        try {
            dateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens on today.
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog picker = new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
                                    // DatePicker months are zero-based, so one is added and single
                                    // digits are zero-padded. For example, month index 0 becomes
                                    // "01", day 9 becomes "09" and day 15 stays "15", giving a
                                    // fixed-width year-month-day string.
                                    String date = pickedYear + "-";
                                    if (pickedMonth + 1 < 10) {
                                        date += "0" + (pickedMonth + 1) + "-";
                                    } else {
                                        date += (pickedMonth + 1) + "-";
                                    }
                                    if (pickedDay < 10) {
                                        date += "0" + pickedDay;
                                    } else {
                                        date += pickedDay;
                                    }
                                    // The padded string is submitted before it is reformatted, so
                                    // the host stores the year-month-day form while the label
                                    // shows AppUtils.formatDateLong's form.
                                    submitAnswer(date);
                                    date = AppUtils.formatDateLong(date);
                                    dateText.setText(date);
                                }
                            }, year, month, day);
                    picker.show();
                    // getButton is called after show because a dialog's buttons are created only
                    // when it is shown.
                    picker.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.login_link));
                    picker.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.login_link));
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    // ================= INIT =================

    public final void loadQuestion() {
        try {
            title = question.getTitle();
            userAnswer = question.getUserAnswerValue();

            // Clearing first keeps repeated loads from duplicating files. If the question has no
            // file list, addAll throws, the exception is logged and bindQuestion is skipped for
            // that load.
            fileInfos.clear();
            ArrayList<FileInfo> files = question.getmArrayListFileInfo();
            fileInfos.addAll(files);

            bindQuestion();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void resetState() {
    }

    // ================= BIND UI =================

    public final void bindQuestion() {
        try {
            titleText.setText(title);
            if (!TextUtils.isEmpty(userAnswer) && !userAnswer.equalsIgnoreCase("like")) {
                userAnswer.equalsIgnoreCase("dislike");
            }

            showThumbnail();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void showThumbnail() {
        try {
            // Only the first file is considered. An image loads its remote URL, a video loads its
            // thumbnail and also shows the play icon, and a missing or other type hides the media
            // container.
            if (fileInfos != null && fileInfos.size() > 0) {
                FileInfo fileInfo = (FileInfo) fileInfos.get(0);

                if (fileInfo != null && !TextUtils.isEmpty(fileInfo.getType())) {

                    String type = fileInfo.getType();

                    if (type.equalsIgnoreCase("image")) {
                        // The placeholder shows while the image loads and stays if loading fails.
                        Picasso.get()
                                .load(fileInfo.getRemoteURL())
                                .placeholder(R.drawable.media_placeholder)
                                .error(R.drawable.media_placeholder)
                                .into(mediaImage);
                        mediaImage.setVisibility(View.VISIBLE);
                        mediaContainer.setVisibility(View.VISIBLE);
                    } else if (type.equalsIgnoreCase("video")) {
                        Picasso.get()
                                .load(fileInfo.getThumbnailURL())
                                .placeholder(R.drawable.media_placeholder)
                                .error(R.drawable.media_placeholder)
                                .into(mediaImage);
                        mediaImage.setVisibility(View.VISIBLE);
                        playIcon.setVisibility(View.VISIBLE);
                        mediaContainer.setVisibility(View.VISIBLE);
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

    /**
     * Only the container is hidden; the image and play icon inside keep their own visibility.
     */
    public final void hideMedia() {
        mediaContainer.setVisibility(View.GONE);
    }


    // ================= ANSWER =================

    private void loadContent() {
        showSavedDate();
        setupDatePicker();
    }

    public final void showSavedDate() {
        try {
            // The answer is read from the question rather than the userAnswer field. An empty
            // answer leaves the label unchanged.
            String saved = question.getUserAnswerValue();

            if (!TextUtils.isEmpty(saved)) {
                saved = AppUtils.formatDateLong(saved);
                dateText.setText(saved);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * The answer goes with the fixed option id "-1" to whichever of the three activity types hosts
     * the fragment. Any other host receives nothing.
     */
    public final void submitAnswer(String answer) {
        try {

            String questionId = question.getQuestionID();
            String optionId = "-1";

            if (getActivity() instanceof FeedbackActivity) {
                ((FeedbackActivity) getActivity()).recordAnswer(questionId, optionId, answer);

            } else if (getActivity() instanceof QuizActivity) {
                ((QuizActivity) getActivity()).setAnswer(questionId, optionId, answer);

            } else if (getActivity() instanceof AssessmentQuizActivity) {
                ((AssessmentQuizActivity) getActivity()).setAnswer(questionId, optionId, answer);
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    // ================= MEDIA CLICK =================

    private void setupMediaClick() {
        try {
            // Opens the first file full screen. An image opens ImageFullScreenActivityTest with
            // the whole file list starting at position 0. A video opens VideoFullScreenActivity
            // with its URLs, size, ids, a start time of 0 and isShowNext "0". Any other type does
            // nothing.
            mediaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent();
                        if (fileInfos != null && fileInfos.size() > 0 && fileInfos.get(0) != null && !TextUtils.isEmpty(((FileInfo) fileInfos.get(0)).getType())) {
                            if (((FileInfo) fileInfos.get(0)).getType().equalsIgnoreCase("image")) {
                                intent.putExtra("object", fileInfos);
                                intent.putExtra("position", 0);
                                intent.putExtra("moduleId", ((FileInfo) fileInfos.get(0)).getModuleID());
                                intent.putExtra("category", AppUtils.getModuleKey("" + ((FileInfo) fileInfos.get(0)).getModuleID()));
                                intent.setClass(getActivity(), ImageFullScreenActivityTest.class);
                                startActivity(intent);
                                // The enter transition is applied right after startActivity so it
                                // animates the screen change just started.
                                ActivityUtils.applyEnterTransition(getActivity());
                            } else if (((FileInfo) fileInfos.get(0)).getType().equalsIgnoreCase("video")) {
                                intent.putExtra("path", ((FileInfo) fileInfos.get(0)).getRemoteURLPath());
                                intent.putExtra("filelink", ((FileInfo) fileInfos.get(0)).getRemoteURL());
                                intent.putExtra("filesize", ((FileInfo) fileInfos.get(0)).getSize());
                                intent.putExtra("time", 0);
                                intent.putExtra("fileid", ((FileInfo) fileInfos.get(0)).getFileID());
                                intent.putExtra("id", ((FileInfo) fileInfos.get(0)).getBroadcastID());
                                intent.putExtra("moduleId", ((FileInfo) fileInfos.get(0)).getModuleID());
                                intent.putExtra("category", AppUtils.getModuleKey("" + ((FileInfo) fileInfos.get(0)).getModuleID()));
                                intent.putExtra("isShowNext", "0");
                                intent.setClass(getActivity(), VideoFullScreenActivity.class);
                                startActivity(intent);
                                ActivityUtils.applyEnterTransition(getActivity());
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

}
