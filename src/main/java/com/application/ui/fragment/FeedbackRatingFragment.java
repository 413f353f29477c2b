/*
 * Shows one rating question: a title, an optional media preview from the first attached file, and
 * a star bar whose star count comes from the question's max value. newInstance stores the question
 * in fields and in the arguments. onCreateView restores it if needed, finds the views, runs
 * loadData to copy the title, limits and files and bind them through updateView, then runs
 * bindFileClick. bindFileClick sets the preview tap handler and attaches the rating listener.
 * Every rating change sends the whole-star value, with answer ID "-1", to the host activity if it
 * is one of three known types.
 */
package com.application.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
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

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.Picasso;
import unnamed.Logger;

public class FeedbackRatingFragment extends Fragment
{

    // UI
    private AppCompatTextView titleView;
    /**
     * Its star count is set in updateView, and its change listener is attached through
     * bindRatingBar.
     */
    private AppCompatRatingBar ratingBar;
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
     * Kept as text and parsed to an integer only when the star count is set.
     */
    private String maxValue;
    private String minValue;

    /**
     * Only the first entry drives the preview and the tap target.
     */
    private ArrayList<FileInfo> files = new ArrayList<>();

    private static final String TAG = FeedbackRatingFragment.class.getSimpleName();

    /**
     * Left empty so the system can recreate the fragment; the question then comes back from the
     * arguments in onCreateView.
     */
    public FeedbackRatingFragment()
    {

    }

    /**
     * The image and video branches mirror the radio fragment's handling of the first file, and
     * both play the transition animation here. The rating listener is attached at the end of this
     * method, so it runs on every call from onCreateView and onResume.
     */
    private void bindFileClick() {
        try {
            thumbnailView.setOnClickListener(v -> {
                try {
                    Intent myIntent = new Intent();
                    if(files!=null && files.size()>0
                            && files.get(0)!=null && !TextUtils.isEmpty(files.get(0).getType())) {
                        if(files.get(0).getType().equalsIgnoreCase("image")){
                            myIntent.putExtra("object",files);
                            myIntent.putExtra("position",0);
                            myIntent.putExtra("moduleId",files.get(0).getModuleID());
                            myIntent.putExtra("category",AppUtils.getModuleKey(""+files.get(0).getModuleID()));
                            myIntent.setClass(getActivity(), ImageFullScreenActivityTest.class);
                            startActivity(myIntent);
                            ActivityUtils.animateTransition(getActivity());
                        } else if(files.get(0).getType().equalsIgnoreCase("video")){
                            myIntent.putExtra("path",files.get(0).getRemoteURLPath());
                            myIntent.putExtra("filelink",files.get(0).getRemoteURL());
                            myIntent.putExtra("filesize",files.get(0).getSize());
                            myIntent.putExtra("time",0);
                            myIntent.putExtra("fileid",files.get(0).getFileID());
                            myIntent.putExtra("id",files.get(0).getBroadcastID());
                            myIntent.putExtra("moduleId",files.get(0).getModuleID());
                            myIntent.putExtra("category",AppUtils.getModuleKey(""+files.get(0).getModuleID()));
                            myIntent.putExtra("isShowNext","0");
                            myIntent.setClass(getActivity(),VideoFullScreenActivity.class);
                            startActivity(myIntent);
                            ActivityUtils.animateTransition(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // This call sits inside the same try as the tap handler, so if thumbnailView is null
            // the exception skips it and the rating bar gets no listener.
            bindRatingBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the fields directly and also stores the question in the arguments, so a fragment the
     * system recreates through the empty constructor can read it back in onCreateView.
     */
    public static FeedbackRatingFragment newInstance(int position, String sectionName, String sectionSubtitle, QuizQuestion question)
    {
        FeedbackRatingFragment fragment = new FeedbackRatingFragment();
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
     * Reads the question back from the arguments only when the field is still null, which is the
     * case after the system recreates the fragment.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflate layout
        if (question == null && getArguments() != null) question = getArguments().getParcelable("question");
        View rootView = inflater.inflate(R.layout.fragment_feedback_rating, container, false);

        try
        {
            // INIT UI
            titleView = rootView.findViewById(R.id.feedback_rating_title);
            ratingBar = rootView.findViewById(R.id.feedback_rating_bar);
            this.container = rootView.findViewById(R.id.media_container);
            thumbnailView = rootView.findViewById(R.id.media_image);
            playIconView = rootView.findViewById(R.id.media_play_icon);

            // Must follow the findViewById calls, because updateView writes to titleView,
            // ratingBar, thumbnailView and container.
            loadData();

            bindFileClick();


        }
        catch (Exception e)
        {
            Logger.error(TAG, e);
        }

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // Sets the preview tap handler and the rating listener again each time the fragment
            // returns to the foreground.
            bindFileClick();
            refreshOnResume();
        }
        catch (Exception e)
        {
            Logger.error(TAG, e);
        }
    }

    private void refreshOnResume()
    {
    }

    /**
     * Copies the title, limits and files from the question, then binds them. If the question or
     * its file list is null, the exception is logged here and updateView does not run, so the
     * title stays unset.
     */
    private void loadData()
    {
        try
        {
            title = question.getTitle();
            maxValue = question.getMaxValue();
            minValue = question.getMinValue();
            files.clear();
            ArrayList<FileInfo> fileList = question.getmArrayListFileInfo();
            files.addAll(fileList);
            // Update view
            updateView();
        }
        catch (Exception e)
        {
            Logger.error(TAG, e);
        }
    }

    // Update dynamic UI stuff according to new data
    private void updateView()
    {
        try
        {
            // Title
            titleView.setText(title);
            bindFileThumbnail();
            // A max value of "5" gives five stars. A null or non-numeric value throws
            // NumberFormatException, which is logged after the title and preview are already
            // bound, and the bar keeps its default star count.
            ratingBar.setNumStars(Integer.parseInt(maxValue));
        }
        catch (Exception e)
        {
            Logger.error(TAG, e);
        }
    }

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
     * Attaches the change listener to the fragment's own rating bar.
     */
    public final void bindRatingBar()
    {
        setRatingListener(ratingBar);
    }

    public final void setRatingListener(AppCompatRatingBar ratingBar)
    {
        // The fromUser flag is ignored, so a rating set from code is reported just like one the
        // user sets.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser)
            {
                handleRatingChange(ratingBar, rating);
            }
        });
    }

    private void hideContainer() {
        container.setVisibility(View.GONE);
    }


    /**
     * Both parameters are unused. The current rating is read again in submitRating, and any
     * exception from it is logged here.
     */
    public final void handleRatingChange(AppCompatRatingBar ratingBar, float rating)
    {
        try
        {
            submitRating();
        }
        catch (Exception e)
        {
            Logger.error(TAG, e);
        }
    }

    /**
     * The cast drops the fraction, so a rating of 3.5 is sent as "3". The answer ID is a fixed
     * "-1" because a rating has no option ID.
     */
    public final void submitRating()
    {
        // Get rating
        String selectedValue = String.valueOf((int) ratingBar.getRating());

        // Get question ID
        String questionID = question.getQuestionID();

        // Tell activity
        String answerID = "-1";
        // Activity types are checked in order. Any other host, or a null activity after detaching,
        // receives nothing.
        if (getActivity() instanceof FeedbackActivity) {
            ((FeedbackActivity) getActivity()).recordAnswer(questionID, answerID, selectedValue);
        } else if (getActivity() instanceof QuizActivity) {
            ((QuizActivity) getActivity()).setAnswer(questionID, answerID, selectedValue);
        } else if (getActivity() instanceof AssessmentQuizActivity) {
            ((AssessmentQuizActivity) getActivity()).setAnswer(questionID, answerID, selectedValue);
        }
    }
}
