/*
 * Shows one like/dislike question with its title, an optional image or video thumbnail and two
 * thumb buttons, and passes the chosen answer to the host activity. onCreateView finds the views,
 * then loadThumbsConfig gives each button a tag (the answer value it submits) and a visibility
 * from the app configuration. After that, loadQuestionData copies the question's data, and
 * bindData sets the title, highlights a saved answer and loads the thumbnail. The config must load
 * first, because highlighting compares the saved answer with those tags. onResume highlights the
 * answer again from the question and attaches the vote listeners, which call submitAnswer with the
 * tapped button's tag.
 */
package com.application.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.Picasso;
import unnamed.Logger;

public class FeedbackLikeDislikeFragment extends Fragment {
    public static final String TAG = FeedbackSubjectiveFragment.class.getSimpleName();
    public AppCompatTextView                mTitleInQuestionPagerFragment;
    public RelativeLayout mRelativeLayoutImage;
    public ImageView mImageView;
    public ImageView mImageView_play;
    public ImageView mIVLike;
    public ImageView mIVDislike;

    /**
     * Only the question goes into the arguments, so after the system recreates the fragment,
     * mPosition is 0 and mSourceId and mExtraValues are null.
     */
    public int               mPosition;
    public QuizQuestion      mQuestion;
    public String            mTitle;
    public String            mSourceId;
    public String            mExtraValues;
    /**
     * Read once from the question in loadQuestionData and used by bindData. restoreSelection reads
     * the question again instead of using this field.
     */
    public String            mUserAnswerValue;

    /**
     * Only the element at index 0 is used, both for the thumbnail and for the full-screen click.
     * The list object is never replaced, so the click listener always reads its current contents.
     */
    public ArrayList<FileInfo>mArrayList_FileInfosQuestion = new ArrayList<FileInfo>();

    public FeedbackLikeDislikeFragment() {
    }

    private void loadQuestionData() {
        try {

            mTitle = mQuestion.getTitle();
            mUserAnswerValue = mQuestion.getUserAnswerValue();

            // Clearing first keeps the files from being added twice when the data is loaded again.
            // If getmArrayListFileInfo returns null, addAll throws and the catch logs it, so
            // bindData is skipped and the title is never set.
            mArrayList_FileInfosQuestion.clear();
            ArrayList<FileInfo> fileInfosFromQuestion = mQuestion.getmArrayListFileInfo();
            mArrayList_FileInfosQuestion.addAll(fileInfosFromQuestion);

            bindData();

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void hideImage() {
        mRelativeLayoutImage.setVisibility(View.GONE);
    }

    /**
     * The values are kept in fields; the question also goes into the arguments, so that a fragment
     * the system recreates through the no-argument constructor reads it back in onCreateView.
     */
    public static FeedbackLikeDislikeFragment newInstance(int position,
                                                          String id, String extra, QuizQuestion question) {
        FeedbackLikeDislikeFragment fragment = new FeedbackLikeDislikeFragment();
        fragment.mPosition = position;
        fragment.mQuestion = question;
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        fragment.setArguments(args);
        fragment.mSourceId = id;
        fragment.mExtraValues = extra;
        return fragment;
    }

    private void setupImageClick() {
        try {
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent();
                        // The first file must exist and have a non-empty type. A type other than
                        // "image" or "video" makes the tap do nothing.
                        if (mArrayList_FileInfosQuestion != null
                                && mArrayList_FileInfosQuestion.size() > 0
                                && mArrayList_FileInfosQuestion.get(0) != null
                                && !TextUtils.isEmpty(mArrayList_FileInfosQuestion.get(0).getType())) {

                            if (mArrayList_FileInfosQuestion.get(0).getType().equalsIgnoreCase("image")) {
                                // The image viewer gets the whole list and starts at position 0.
                                // The video player below gets only the first file's fields.
                                i.putExtra("object", mArrayList_FileInfosQuestion);
                                i.putExtra("position", 0);
                                i.putExtra("moduleId", mArrayList_FileInfosQuestion.get(0).getModuleID());
                                i.putExtra("category", AppUtils.getModuleKey("" + mArrayList_FileInfosQuestion.get(0).getModuleID()));
                                i.setClass(getActivity(), ImageFullScreenActivityTest.class);
                                startActivity(i);
                                ActivityUtils.applyTransition(getActivity());
                            } else if (mArrayList_FileInfosQuestion.get(0).getType().equalsIgnoreCase("video")) {
                                i.putExtra("path", mArrayList_FileInfosQuestion.get(0).getRemoteURLPath());
                                i.putExtra("filelink", mArrayList_FileInfosQuestion.get(0).getRemoteURL());
                                i.putExtra("filesize", mArrayList_FileInfosQuestion.get(0).getSize());
                                // The video opens at time 0 with "0" for isShowNext. The module
                                // key is built from the first file's module id, turned into a
                                // string.
                                i.putExtra("time", 0);
                                i.putExtra("fileid", mArrayList_FileInfosQuestion.get(0).getFileID());
                                i.putExtra("id", mArrayList_FileInfosQuestion.get(0).getBroadcastID());
                                i.putExtra("moduleId", mArrayList_FileInfosQuestion.get(0).getModuleID());
                                i.putExtra("category", AppUtils.getModuleKey("" + mArrayList_FileInfosQuestion.get(0).getModuleID()));
                                i.putExtra("isShowNext", "0");
                                i.setClass(getActivity(), VideoFullScreenActivity.class);
                                startActivity(i);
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

    private void submitAnswer(String userAnswer) {
        try {
            // The "-1" argument is passed unchanged to all three hosts. A host of any other type,
            // or no activity at all (getActivity() is null after detach), records nothing.
            String questionId = mQuestion.getQuestionID();

            if (getActivity() instanceof FeedbackActivity) {
                ((FeedbackActivity) getActivity()).recordAnswer(questionId, "-1", userAnswer);
            } else if (getActivity() instanceof QuizActivity) {
                ((QuizActivity) getActivity()).setAnswer(questionId, "-1", userAnswer);
            } else if (getActivity() instanceof AssessmentQuizActivity) {
                ((AssessmentQuizActivity) getActivity()).setAnswer(questionId, "-1", userAnswer);
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupViews() {
        restoreSelection();
        setupVoteListeners();
    }

    private void bindData() {
        try {

            mTitleInQuestionPagerFragment.setText(mTitle);

            // An empty or null saved answer leaves both buttons with the images from the layout.
            // The comparison ignores case, so a saved "like" matches a tag "Like".
            if (!TextUtils.isEmpty(mUserAnswerValue)) {

                // Concatenating with "" turns a missing tag into the string "null", so the
                // comparison never throws even when loadThumbsConfig set no tag.
                String likeTagKey = "" + mIVLike.getTag();
                String dislikeTagKey = "" + mIVDislike.getTag();

                if (mUserAnswerValue.equalsIgnoreCase(likeTagKey)) {
                    mIVLike.setImageResource(R.drawable.vote_like_selected_new);
                    mIVDislike.setImageResource(R.drawable.vote_dislike_new);

                } else if (mUserAnswerValue.equalsIgnoreCase(dislikeTagKey)) {
                    mIVLike.setImageResource(R.drawable.vote_like_new);
                    mIVDislike.setImageResource(R.drawable.vote_dislike_selected_new);
                }

            }

            loadThumbnail();


        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void loadThumbnail() {
        try {
            if (mArrayList_FileInfosQuestion != null && mArrayList_FileInfosQuestion.size() > 0) {
                FileInfo fileInfo = mArrayList_FileInfosQuestion.get(0);
                if (fileInfo != null) {
                    String strType = fileInfo.getType();

                    if (!TextUtils.isEmpty(strType)) {
                        // An image file shows its own remote URL, while a video shows its
                        // thumbnail URL. Picasso uses the same placeholder icon for loading and
                        // for errors.
                        if (strType.equalsIgnoreCase("image")) {
                            String strRemoteURL = fileInfo.getRemoteURL();

                            Picasso.get().load(strRemoteURL)
                                    .placeholder(R.drawable.image_thumb_icon)
                                    .error(R.drawable.image_thumb_icon)
                                    .into(mImageView);

                            // The play overlay is only made visible for videos. For an image it
                            // keeps whatever visibility the layout or an earlier call gave it.
                            mImageView.setVisibility(View.VISIBLE);
                            mRelativeLayoutImage.setVisibility(View.VISIBLE);

                        } else if (strType.equalsIgnoreCase("video")) {

                            String strThumbnailURL = fileInfo.getThumbnailURL();

                            Picasso.get().load(strThumbnailURL)
                                    .placeholder(R.drawable.image_thumb_icon)
                                    .error(R.drawable.image_thumb_icon)
                                    .into(mImageView);

                            mImageView.setVisibility(View.VISIBLE);
                            mImageView_play.setVisibility(View.VISIBLE);
                            mRelativeLayoutImage.setVisibility(View.VISIBLE);
                        } else {
                            // Every case without a usable first file (empty list, null entry,
                            // empty type or unknown type) collapses the whole image container with
                            // GONE.
                            hideImage();
                        }
                    } else {
                        hideImage();
                    }
                } else {
                    hideImage();
                }
            } else {
                hideImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupVoteListeners() {
        try {
            mIVLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read at click time, so it reflects whatever loadThumbsConfig set.
                    // With no tag the submitted answer is the string "null". The images are
                    // switched after submitting, whether or not a host activity recorded the
                    // answer.
                    submitAnswer("" + mIVLike.getTag());
                    // Switching both images keeps exactly one button shown as selected.
                    mIVLike.setImageResource(R.drawable.vote_like_selected_new);
                    mIVDislike.setImageResource(R.drawable.vote_dislike_new);
                }
            });

            mIVDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitAnswer("" + mIVDislike.getTag());
                    mIVLike.setImageResource(R.drawable.vote_like_new);
                    mIVDislike.setImageResource(R.drawable.vote_dislike_selected_new);
                }
            });

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void clearState() {

    }

    private void restoreSelection() {
        try {
            // The value comes from the question, not from mUserAnswerValue, so the highlight
            // follows whatever the question object holds each time the fragment resumes.
            String strAnswer = mQuestion.getUserAnswerValue();

            if (!TextUtils.isEmpty(strAnswer)) {

                String likeTagKey = "" + mIVLike.getTag();
                String dislikeTagKey = "" + mIVDislike.getTag();

                if (strAnswer.equalsIgnoreCase(likeTagKey)) {
                    mIVLike.setImageResource(R.drawable.vote_like_selected_new);
                    mIVDislike.setImageResource(R.drawable.vote_dislike_new);
                } else if (strAnswer.equalsIgnoreCase(dislikeTagKey)) {
                    mIVLike.setImageResource(R.drawable.vote_like_new);
                    mIVDislike.setImageResource(R.drawable.vote_dislike_selected_new);
                }
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    // Applies answer tags and visibility of the thumb buttons from the app configuration
    public final void loadThumbsConfig(){
        // When the configured value is null, no tags are set, and both buttons keep their layout
        // visibility.
        String configParamValue  = ApplicationLoader.getInstance().getAppComponent().getFeedbackTypes();


        if(configParamValue!=null)
        {
            // Invalid JSON, or a non-object at the top level or under Thumbs, throws here. The
            // exception is not caught in this method, so in onCreateView it skips loadQuestionData
            // and setupImageClick.
            JsonObject o =  JsonParser.parseString(configParamValue).getAsJsonObject();

            if(o.has("Thumbs"))
            {
                JsonObject oThumbs = o.get("Thumbs").getAsJsonObject();

                if(oThumbs.has("ThumbsUp"))
                {
                    JsonObject oThumbsUp = oThumbs.get("ThumbsUp").getAsJsonObject();

                    // Example: {"Thumbs":{"ThumbsUp":{"Value":"Yes","IsVisible":"0"}}} tags the
                    // like button "Yes" and hides it. The dislike button gets no tag and keeps its
                    // layout visibility, because ThumbsDown is absent.
                    if(oThumbsUp.has("Value"))
                        mIVLike.setTag(oThumbsUp.get("Value").getAsString());
                    else
                        mIVLike.setTag("Like");

                    if(oThumbsUp.has("IsVisible"))
                    {
                        String strIsVisible = oThumbsUp.get("IsVisible").getAsString();

                        // The match is exact and case-sensitive: "1" and "true" show the button,
                        // while any other string, including "True", hides it. Without an IsVisible
                        // key the visibility is left as it is.
                        if(strIsVisible.equals("1")||strIsVisible.equals("true"))
                        {
                            mIVLike.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            mIVLike.setVisibility(View.GONE);
                        }
                    }
                }

                if(oThumbs.has("ThumbsDown"))
                {
                    JsonObject oThumbsDown = oThumbs.get("ThumbsDown").getAsJsonObject();

                    // Without a Value the tag falls back to "Dislike". That fallback only applies
                    // when the ThumbsDown object itself is present.
                    if(oThumbsDown.has("Value"))
                        mIVDislike.setTag(oThumbsDown.get("Value").getAsString());
                    else
                        mIVDislike.setTag("Dislike");

                    if(oThumbsDown.has("IsVisible"))
                    {
                        String strIsVisible = oThumbsDown.get("IsVisible").getAsString();

                        if(strIsVisible.equals("1")||strIsVisible.equals("true"))
                        {
                            mIVDislike.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            mIVDislike.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // When the question exists in neither the field nor the arguments, it stays null.
        // loadQuestionData then throws inside its own try, so the views show layout defaults.
        if (mQuestion == null && getArguments() != null) mQuestion = getArguments().getParcelable("question");
        View v = inflater.inflate(R.layout.layout_question_like_dislike, container, false);
        try {
            mTitleInQuestionPagerFragment = v.findViewById(R.id.mTitleInQuestionPagerFragment);
            mIVLike = v.findViewById(R.id.mIVLike);
            mIVDislike = v.findViewById(R.id.mIVDislike);

            mRelativeLayoutImage = v.findViewById(R.id.mRelativeLayoutImage);
            mImageView = v.findViewById(R.id.mImageView);
            mImageView_play = v.findViewById(R.id.mImageView_play);

            // This order matters: the tags must exist before loadQuestionData reaches bindData,
            // which compares the saved answer with them.
            loadThumbsConfig();
            loadQuestionData();
            setupImageClick();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each resume attaches new listeners, which replace the earlier ones, and highlights
            // the saved answer again from the question.
            setupViews();
            clearState();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }
}
