/*
 * Shows a question answered with a time of day: its title, the saved answer in 12-hour form, a
 * button that opens a time picker, and a thumbnail for the first attached image or video.
 * onCreateView binds views, copies the question into fields, and shows the title and media. Each
 * onResume shows the saved answer again and resets the button's click listener. A picked time is
 * built as HH:mm:ss and sent with option id "-1" to whichever of three host activity types is
 * present, then shown after conversion by AppUtils.formatTime12Hour.
 */
package com.application.ui.fragment;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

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

public class FeedbackTimeFragment extends Fragment {
    public static final String TAG = FeedbackSubjectiveFragment.class.getSimpleName();
    public int position;
    public String pageTitle, pageSubtitle,  userAnswer;
    public AppCompatTextView titleView;
    public ImageView timeButton;
    public AppCompatTextView timeView;
    public QuizQuestion question;
    public String title;

    public RelativeLayout mediaContainer;
    public ImageView thumbnailView, videoIconView;
    /**
     * Refilled from the question in loadQuestionData; only index 0 is displayed or opened.
     */
    public ArrayList<FileInfo> mArrayListMedia = new ArrayList<>();

    private void hideMediaContainer()
    {
        mediaContainer.setVisibility(View.GONE);
    }

    /**
     * Values are kept in fields; the question also goes into the arguments bundle, so that a
     * fragment the system recreates reads it back in onCreateView.
     */
    public static FeedbackTimeFragment newInstance(int position, String pageTitle, String subTitle, QuizQuestion question) {
        FeedbackTimeFragment fragment = new FeedbackTimeFragment();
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
        // After the system recreates the fragment, only the arguments bundle survives, so the
        // question is read back from it.
        if (question == null && getArguments() != null) question = getArguments().getParcelable("question");
        View view = inflater.inflate(R.layout.fragment_time, container, false);
        try {
            titleView = view.findViewById(R.id.subTitleView);
            timeButton = view.findViewById(R.id.pickTimeButton);
            timeView = view.findViewById(R.id.timeView);

            mediaContainer = view.findViewById(R.id.mediaContainer);
            thumbnailView = view.findViewById(R.id.thumbnailView);
            videoIconView = view.findViewById(R.id.videoIconView);


            // Runs after the views are bound, because displayQuestion and loadMedia write into
            // them.
            loadQuestionData();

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
            refreshViews();
            refreshState();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Safe to repeat on every resume, because setOnClickListener replaces the previous listener
     * instead of adding another.
     */
    private void refreshViews()
    {
        displayUserAnswer();
        setupTimePicker();
    }


    private void refreshState() {
    }

    /**
     * Fills the fields that displayQuestion reads, clearing the media list first so a reload does
     * not duplicate entries. A null question or file list throws, which is logged, and the title
     * and media stay unset.
     */
    private void loadQuestionData()
    {
        try {
            title = question.getTitle();
            userAnswer = question.getUserAnswerValue();

            mArrayListMedia.clear();
            ArrayList<FileInfo> mArrayListFileInfo = question.getmArrayListFileInfo();
            mArrayListMedia.addAll(mArrayListFileInfo);

            displayQuestion();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Reads the answer from the question object, not from the userAnswer field. An empty answer
     * leaves whatever text the view already holds. A stored "14:30:00" is shown in the form
     * AppUtils.formatTime12Hour returns.
     */
    private void displayUserAnswer()
    {
        try {
            String input = question.getUserAnswerValue();
            if (!TextUtils.isEmpty(input)) {
                String convertedDateTimeString = AppUtils.formatTime12Hour(input);
                timeView.setText(convertedDateTimeString);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The dialog opens at the device's current time, not at the saved answer, and the false
     * argument requests the 12-hour picker. The button colours are set after show(), because the
     * dialog creates its buttons only when it is shown, so getButton would return null before
     * that.
     */
    private void setupTimePicker() {
        try {
            timeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Calendar c = Calendar.getInstance();
                    int hour = c.get(Calendar.HOUR_OF_DAY);
                    int minute = c.get(Calendar.MINUTE);

                    TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                            // The answer is stored as HH:mm:ss and shown in 12-hour form
                            String hour = "";
                            // Both parts are zero-padded and seconds are fixed at 00: 9:05 becomes
                            // "09:05:00" and 14:30 becomes "14:30:00".
                            if (hourOfDay < 10) {
                                hour = "0" + hourOfDay;
                            } else {
                                hour = "" + hourOfDay;
                            }
                            String minutes = "";
                            if (minute < 10) {
                                minutes = hour + ":0" + minute;
                            } else {
                                minutes = hour + ":" + minute;
                            }

                            String timeText = minutes + ":00";

                            // The 24-hour string is submitted before conversion, so the host
                            // receives "14:30:00" while the view shows the 12-hour form.
                            submitAnswer(timeText);

                            timeText = AppUtils.formatTime12Hour(timeText);
                            timeView.setText(timeText);

                        }
                    }, hour, minute, false);
                    timePickerDialog.show();
                    timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.primary));
                    timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.primary));
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Unlike the subjective fragment, this is called only when a time is picked, not on any text
     * change. If the host is none of the three activity types, nothing is recorded.
     */
    private void submitAnswer(String answer)
    {
        try {
            String questionId = question.getQuestionID();

            if (getActivity() instanceof FeedbackActivity) {
                ((FeedbackActivity) getActivity()).recordAnswer(questionId, "-1", answer);
            } else if (getActivity() instanceof QuizActivity) {
                ((QuizActivity) getActivity()).setAnswer(questionId, "-1", answer);
            } else if (getActivity() instanceof AssessmentQuizActivity) {
                ((AssessmentQuizActivity) getActivity()).setAnswer(questionId, "-1", answer);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Sets the title, then loads the media. An exception is logged and skips loadMedia, so the
     * container keeps its layout visibility.
     */
    private void displayQuestion()
    {
        try {
            titleView.setText(title);

            if (!TextUtils.isEmpty(userAnswer)) {
                if (userAnswer.equalsIgnoreCase("like")) {
                } else if (userAnswer.equalsIgnoreCase("dislike")) {
                }
            }

            loadMedia();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Only the first entry is considered. An image loads its remote URL, while a video loads its
     * thumbnail and shows the play icon. A missing entry, an empty type or any other type hides
     * the container.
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
     * The type is re-checked at click time. Images open the full-screen viewer on the whole list
     * at position 0. Videos open the player with the first file's details, a start time of 0 and
     * "isShowNext" set to "0". Both paths apply the transition, and other types do nothing.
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
                                        ActivityUtils.applyTransition(getActivity());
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
