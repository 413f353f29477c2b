/*
 * Renders one scale-rated question as a title, numbered values from 0 up to the question's
 * maximum, and an optional first attachment shown as an image or a video thumbnail. newInstance
 * stores the question, and onCreateView collects the eleven value views, loads the colours and
 * drawables, then readQuestion copies the question's data and bindQuestion shows the values,
 * restores any saved answer and binds the attachment. onResume attaches the value click listeners.
 * A click highlights every value up to the chosen one and sends the answer to the host activity.
 * The shared maxValueText must parse as an integer from 0 to 10, since only eleven value views
 * exist, and every step catches and logs its own exceptions.
 */
package com.application.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.Picasso;
import unnamed.Logger;

public class FeedbackScaleFragment extends Fragment {
    public static final String TAG;
    public AppCompatTextView questionTitleView;
    /**
     * Filled in onCreateView in order zero to ten, so a list index equals the scale value it
     * shows.
     */
    public ArrayList scaleViews = new ArrayList();
    public int position;
    public String tag;
    public RelativeLayout attachmentLayout;
    public ImageView attachmentImage;
    public ImageView playIcon;
    public String questionRefKey;
    public QuizQuestion question;
    /**
     * A private copy of the question's attachments, filled by readQuestion; only the first entry
     * is displayed or opened.
     */
    public ArrayList fileInfos = new ArrayList();
    public String title;
    /**
     * The bounds stay strings as the question returns them, and maxValueText is parsed again at
     * each use.
     */
    public String minValueText;
    public String maxValueText;
    public String userAnswerValue;
    /**
     * Loaded in onCreateView; highlightScale switches each value view between the selected and
     * default colour and background.
     */
    public int selectedTextColor;
    public int defaultTextColor;
    public Drawable selectedBackground;
    public Drawable defaultBackground;

    static {
        TAG = "FeedbackScaleFragment";
    }

    // Opens the first attachment full screen, as image or video.
    private void setAttachmentClickListener() {
        try {
            attachmentImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        Intent intent = new Intent();
                        // The list must be non-empty and its first entry non-null with a non-empty
                        // type; any type other than image or video makes the click do nothing.
                        if (fileInfos != null && fileInfos.size() > 0 && fileInfos.get(0) != null && !TextUtils.isEmpty(((FileInfo) fileInfos.get(0)).getType())) {
                            if (((FileInfo) fileInfos.get(0)).getType().equalsIgnoreCase("image")) {
                                // The image viewer receives the whole attachment list with start
                                // position 0, and the category comes from AppUtils.getModuleKey
                                // applied to the module ID turned into a string.
                                intent.putExtra("object", fileInfos);
                                intent.putExtra("position", 0);
                                intent.putExtra("moduleId", ((FileInfo) fileInfos.get(0)).getModuleID());
                                intent.putExtra("category", AppUtils.getModuleKey("" + ((FileInfo) fileInfos.get(0)).getModuleID()));
                                intent.setClass(FeedbackScaleFragment.this.getActivity(), ImageFullScreenActivityTest.class);
                                FeedbackScaleFragment.this.startActivity(intent);
                                ActivityUtils.applyTransition(FeedbackScaleFragment.this.getActivity());
                            } else if (((FileInfo) fileInfos.get(0)).getType().equalsIgnoreCase("video")) {
                                // The video player receives the remote path and link, size, file
                                // and broadcast IDs, module and category, with time passed as 0
                                // and isShowNext as the string "0".
                                intent.putExtra("path", ((FileInfo) fileInfos.get(0)).getRemoteURLPath());
                                intent.putExtra("filelink", ((FileInfo) fileInfos.get(0)).getRemoteURL());
                                intent.putExtra("filesize", ((FileInfo) fileInfos.get(0)).getSize());
                                intent.putExtra("time", 0);
                                intent.putExtra("fileid", ((FileInfo) fileInfos.get(0)).getFileID());
                                intent.putExtra("id", ((FileInfo) fileInfos.get(0)).getBroadcastID());
                                intent.putExtra("moduleId", ((FileInfo) fileInfos.get(0)).getModuleID());
                                intent.putExtra("category", AppUtils.getModuleKey("" + ((FileInfo) fileInfos.get(0)).getModuleID()));
                                intent.putExtra("isShowNext", "0");
                                intent.setClass(FeedbackScaleFragment.this.getActivity(), VideoFullScreenActivity.class);
                                FeedbackScaleFragment.this.startActivity(intent);
                                ActivityUtils.applyTransition(FeedbackScaleFragment.this.getActivity());
                            }
                        }
                    } catch (Exception e) {
                        // A failure is only printed, so the click has no visible effect.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void afterResume() {
    }

    // Each visible scale value highlights itself and reports the selection.
    private void setScaleClickListeners() {
        try {
            // The loop covers values 0 to max inclusive, so a maximum of "5" gives views zero to
            // five listeners, and values above the maximum, never made visible, get none; a
            // non-numeric maximum throws before any listener is set.
            for (int i = 0; i < Integer.parseInt(this.maxValueText) + 1; i++) {
                // The loop counter changes on each pass, so each listener needs its own final copy
                // of the value it stands for.
                final int selected = i;
                ((AppCompatTextView) this.scaleViews.get(i)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // The same index is both the highlight limit and the answer that is saved.
                        FeedbackScaleFragment.this.highlightScale(selected);
                        FeedbackScaleFragment.this.saveAnswer(selected);
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Needs the views found by onCreateView and a non-null question; otherwise the exception is
     * logged and the view stays unbound.
     */
    private void readQuestion() {
        try {
            this.title = this.question.getTitle();
            this.maxValueText = this.question.getMaxValue();
            this.minValueText = this.question.getMinValue();
            this.userAnswerValue = this.question.getUserAnswerValue();
            // Clearing first keeps a rebuilt view from adding the same attachments twice; a null
            // list from the question makes addAll throw, which skips binding.
            this.fileInfos.clear();
            ArrayList<FileInfo> tempFiles = this.question.getmArrayListFileInfo();
            this.fileInfos.addAll(tempFiles);
            bindQuestion();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void bindQuestion() {
        try {
            this.questionTitleView.setText(this.title);
            // Only values 0 to max are made visible; for a maximum of 4, the views zero to four
            // are shown and the rest keep the visibility set in the layout.
            int maxValue = Integer.parseInt(this.maxValueText);
            for (int i = 0; i < maxValue + 1; i++) {
                ((AppCompatTextView) this.scaleViews.get(i)).setVisibility(View.VISIBLE);
            }
            // A saved answer of zero or more is restored. An empty answer leaves every value
            // unselected.
            if (!TextUtils.isEmpty(this.userAnswerValue) && Integer.parseInt(this.userAnswerValue) >= 0) {
                // A saved "3" marks values 0 to 3 as selected; a non-numeric saved answer throws
                // here, so bindAttachment is skipped.
                highlightScale(Integer.parseInt(this.userAnswerValue));
            }
            bindAttachment();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // Shows the first attachment as image or video thumbnail, otherwise hides the attachment area.
    private void bindAttachment() {
        try {
            // A null or empty list hides the whole attachment area.
            if (this.fileInfos == null || this.fileInfos.size() <= 0) {
                hideAttachment();
                return;
            }
            FileInfo fileInfo = (FileInfo) this.fileInfos.get(0);
            if (fileInfo != null) {
                String fileType = fileInfo.getType();
                if (!TextUtils.isEmpty(fileType)) {
                    if (fileType.equalsIgnoreCase("image")) {
                        // Picasso shows the placeholder while the remote image loads and again if
                        // loading fails.
                        Picasso.get().load(fileInfo.getRemoteURL()).placeholder(R.drawable.ocb_image_placeholder).error(R.drawable.ocb_image_placeholder).into(this.attachmentImage);
                        // Both the image and its container must be shown, or
                        // the image stays hidden.
                        this.attachmentImage.setVisibility(View.VISIBLE);
                        this.attachmentLayout.setVisibility(View.VISIBLE);
                        return;
                    } else if (fileType.equalsIgnoreCase("video")) {
                        // A video shows its thumbnail URL rather than the file, and the play icon
                        // marks it as playable.
                        Picasso.get().load(fileInfo.getThumbnailURL()).placeholder(R.drawable.ocb_image_placeholder).error(R.drawable.ocb_image_placeholder).into(this.attachmentImage);
                        this.attachmentImage.setVisibility(View.VISIBLE);
                        this.playIcon.setVisibility(View.VISIBLE);
                        this.attachmentLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        hideAttachment();
                        return;
                    }
                }
                // Reached when the first attachment's type is empty; the next hide covers a null
                // first entry.
                hideAttachment();
                return;
            }
            hideAttachment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideAttachment() {
        // GONE, so the hidden attachment area takes no space in the layout.
        this.attachmentLayout.setVisibility(View.GONE);
    }

    /**
     * The question is kept both in the field and as a Parcelable argument, so a fragment the
     * system recreates can recover it in onCreateView; position, tag and the ref key live only in
     * fields.
     */
    public static FeedbackScaleFragment newInstance(int positionId, String tag, String questionrefKey, QuizQuestion quizQuestion) {
        FeedbackScaleFragment fragment = new FeedbackScaleFragment();
        fragment.position = positionId;
        fragment.question = quizQuestion;
        Bundle args = new Bundle();
        args.putParcelable("question", quizQuestion);
        fragment.setArguments(args);
        fragment.tag = tag;
        fragment.questionRefKey = questionrefKey;
        return fragment;
    }

    // Passes the selected scale value to whichever host activity collects the answers.
    public final void saveAnswer(int index) {
        try {
            // The answer is the chosen value as a decimal string, such as 7 giving "7", and each
            // host receives "-1" as the second argument; under any other host activity nothing is
            // recorded.
            String answer = String.valueOf(index);
            String questionID = this.question.getQuestionID();
            if (getActivity() instanceof FeedbackActivity) {
                ((FeedbackActivity) getActivity()).recordAnswer(questionID, "-1", answer);
            } else if (getActivity() instanceof QuizActivity) {
                ((QuizActivity) getActivity()).setAnswer(questionID, "-1", answer);
            } else if (getActivity() instanceof AssessmentQuizActivity) {
                ((AssessmentQuizActivity) getActivity()).setAnswer(questionID, "-1", answer);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field set by newInstance wins, and the argument is read only when the field is
        // empty, as after recreation.
        if (question == null && getArguments() != null) question = getArguments().getParcelable("question");
        View rootView = inflater.inflate(R.layout.listitem_fb_assess_question_scale, container, false);
        try {
            this.questionTitleView = rootView.findViewById(R.id.listitem_fb_assess_question_scale_ques_layoutid);
            // Clearing before adding keeps the list at exactly eleven views when the view is
            // created again, so indexes stay equal to scale values.
            this.scaleViews.clear();
            this.scaleViews.add(rootView.findViewById(R.id.zero_scale));
            this.scaleViews.add(rootView.findViewById(R.id.one_scale));
            this.scaleViews.add(rootView.findViewById(R.id.two_scale));
            this.scaleViews.add(rootView.findViewById(R.id.three_scale));
            this.scaleViews.add(rootView.findViewById(R.id.four_scale));
            this.scaleViews.add(rootView.findViewById(R.id.five_scale));
            this.scaleViews.add(rootView.findViewById(R.id.six_scale));
            this.scaleViews.add(rootView.findViewById(R.id.seven_scale));
            this.scaleViews.add(rootView.findViewById(R.id.eight_scale));
            this.scaleViews.add(rootView.findViewById(R.id.nine_scale));
            this.scaleViews.add(rootView.findViewById(R.id.ten_scale));
            this.attachmentLayout = rootView.findViewById(R.id.fragment_read_content_list_item_root_layoutid);
            this.attachmentImage = rootView.findViewById(R.id.fragment_read_content_image);
            this.playIcon = rootView.findViewById(R.id.fragment_read_content_audio_video_icon);
            // The colours and drawables are loaded before readQuestion because restoring a saved
            // answer calls highlightScale, which uses them.
            this.selectedTextColor = getActivity().getResources().getColor(R.color.dashboard_text_color);
            this.defaultTextColor = getActivity().getResources().getColor(R.color.black);
            this.defaultBackground = getActivity().getResources().getDrawable(R.drawable.ic_round_circle_with_b_r);
            this.selectedBackground = getActivity().getResources().getDrawable(R.drawable.ic_round_circle_with_background_red);
            readQuestion();
            // The root view is returned even when setup fails part way, leaving the unbound parts
            // as inflated.
            setAttachmentClickListener();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return rootView;
    }

    public void onResume() {
        super.onResume();
        try {
            // Listeners are set again on every resume; setOnClickListener replaces the earlier
            // ones rather than adding to them.
            setScaleClickListeners();
            afterResume();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // Marks every scale value up to and including index as selected.
    public final void highlightScale(int index) {
        try {
            // For index 2 and a maximum of 4, values 0 to 2 get the selected style and 3 and 4 the
            // default; an index above the maximum selects all values and a negative one selects
            // none.
            for (int i = 0; i < Integer.parseInt(this.maxValueText) + 1; i++) {
                if (i <= index) {
                    ((AppCompatTextView) this.scaleViews.get(i)).setTextColor(this.selectedTextColor);
                    ((AppCompatTextView) this.scaleViews.get(i)).setBackgroundDrawable(this.selectedBackground);
                } else {
                    ((AppCompatTextView) this.scaleViews.get(i)).setTextColor(this.defaultTextColor);
                    ((AppCompatTextView) this.scaleViews.get(i)).setBackgroundDrawable(this.defaultBackground);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
}
