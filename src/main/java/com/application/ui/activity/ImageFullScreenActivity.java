/*
 * Shows a list of images full screen in a swipeable pager with a page indicator. In the training
 * flow it also records the opened course item as read and offers a next button. onCreate binds the
 * views, attaches the click listeners and then reads the intent extras into fields. The pager is
 * built only on the first onResume, once fileInfoList and position are set. The next-button
 * listener reads category, courseList, coursePosition, universal and moduleId when it is clicked,
 * so it sees the values that getIntentData stored after the listener was attached.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.CirclePageIndicator;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.ImagePagerAdapter;
import unnamed.Logger;
import unnamed.FileContract;
import unnamed.QuizLauncher;

/**
 * Every field is public and holds intent data or views that the lifecycle methods and click
 * listeners share.
 */
@SuppressWarnings("ALL")
@Deprecated
public class ImageFullScreenActivity extends BaseFontActivity {
    /**
     * The tag is the simple name of ImageFullScreenActivityTest, so log lines from both image
     * activities carry the same tag.
     */
    public static final String TAG = ImageFullScreenActivityTest.class.getSimpleName();
    public Intent intent;
    /**
     * Index of the image to open on, read from the "position" extra with 0 as the default. In
     * training, coursePosition reads the same extra, so the two hold the same index whenever
     * markCourseAsRead runs.
     */
    public int position;
    /**
     * Raw list of FileInfo items handed to the pager. markCourseAsRead indexes it with
     * coursePosition, so in training it is expected to line up with courseList.
     */
    public ArrayList fileInfoList;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public AppCompatTextView titleView;
    public CirclePageIndicator pageIndicator;
    public String moduleId, title = "";
    public AppCompatTextView nextButton;
    public ImageView closeButton;
    public String category;
    public ArrayList courseList;
    /**
     * -1 means no course position was given; each training branch checks for it before indexing
     * courseList.
     */
    public int coursePosition = -1;
    // start of training
    public Universal universal = new Universal();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen);
        setSecurity();
        setStatusBarTransparent();
        // The views must be bound before getIntentData runs, because that method writes the title
        // and may show nextButton.
        initTitleViews();
        initPagerViews();
        setupViews();
        getIntentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The adapter is built once, so later resumes keep the page last swiped to.
            if (pagerAdapter == null) showPager();
            AnalyticsTracker.trackScreen("Image FullScreen", this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    private void initTitleViews() {
        titleView = findViewById(R.id.title);
        titleView.setText("");
        // The title text starts empty and its color comes from a fixed color resource;
        // getIntentData fills in the text later.
        titleView.setTextColor(getResources().getColor(R.color.image_full_screen_title));
        closeButton = findViewById(R.id.close_btn);

    }

    private void initPagerViews() {
        try {
            viewPager = findViewById(R.id.pager_img_full_screen);
            pageIndicator = findViewById(R.id.pager_indicator);
            nextButton = findViewById(R.id.next_btn);
            // The label is looked up through LanguagesKeySet, with the bundled app_next string
            // passed to getApp_next.
            nextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupViews() {
        emptyInit();
        setClickListeners();
        setToolBarOption();
    }

    private void emptyInit() {
    }

    /***
     * is used to set click listeners
     */
    private void setClickListeners() {
        try {
            // The listener acts only in the training category, with a known coursePosition and a
            // non-empty courseList. A null category makes equalsIgnoreCase throw, and the catch
            // below only logs it, so the click then does nothing.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (category.equalsIgnoreCase("training")) {
                            if (coursePosition != -1) {
                                if (courseList != null && courseList.size() > 0) {
                                    // A next item exists when size > coursePosition + 1. For
                                    // example, with 3 courses at coursePosition 1, index 2 comes
                                    // next; at coursePosition 2 the activity closes instead.
                                    if (courseList.size() > coursePosition + 1) {
                                        // The next course's file type is mapped to a numeric code.
                                        // When that code equals 49 the activity closes; otherwise
                                        // QuizLauncher opens index coursePosition + 1.
                                        boolean isQuiz = courseList == null ? false : (AppUtils.getFileTypeCode(
                                                ((Course) courseList.get(coursePosition + 1)).getmFileType()) == 49);
                                        if (!isQuiz) {
                                            QuizLauncher.create(ImageFullScreenActivity.this, universal, courseList,
                                                            coursePosition + 1, moduleId)
                                                    .launch();
                                        } else {
                                            ImageFullScreenActivity.this.finish();
                                            ActivityUtils.applyExitAnimation(ImageFullScreenActivity.this);
                                        }
                                    } else {
                                        ImageFullScreenActivity.this.finish();
                                        ActivityUtils.applyExitAnimation(ImageFullScreenActivity.this);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageFullScreenActivity.this.finish();
                    ActivityUtils.applyExitAnimation(ImageFullScreenActivity.this);

                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            ImageFullScreenActivity.this.finish();
            ActivityUtils.applyExitAnimation(this);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    private void getIntentData() {
        try {
            intent = getIntent();
            // This index is also the start page of the pager built in showPager.
            position = intent.getIntExtra("position", 0);
            fileInfoList = intent
                    .getParcelableArrayListExtra("object");
            // A universal_object extra replaces the default Universal. It also supplies the image
            // list when no "object" extra was given.
            if (intent.hasExtra("universal_object")) {
                universal = intent.getParcelableExtra("universal_object");
                if (fileInfoList == null) fileInfoList = universal.getmArrayListFileInfo();
            }

            try {
                moduleId = intent.getStringExtra("moduleId");
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            try {
                if (intent.hasExtra("title")) {
                    title = intent.getStringExtra("title");
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            // Course data is read only for the training category. Otherwise courseList stays null
            // and coursePosition stays -1, so the next button's checks never pass.
            category = intent.getStringExtra("category");
            if (!TextUtils.isEmpty(category)) {
                if (category.equalsIgnoreCase("training")) {
                    courseList = intent.getParcelableArrayListExtra("course");
                    // Same key as position, but with -1 as the default, so a missing extra skips
                    // markCourseAsRead.
                    coursePosition = intent.getIntExtra("position", -1);
                    if (courseList != null && courseList.size() > 0 && coursePosition != -1) {
                        markCourseAsRead();
                        // The next button is made visible only here, when another item follows the
                        // current one.
                        if (courseList.size() > coursePosition + 1) {
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(title)) {
                // With no title extra, the module key is shown. A null moduleId is concatenated
                // into the string "null" before the lookup.
                titleView.setText(AppUtils.getModuleKey("" + moduleId));
            } else {
                titleView.setText(title);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Stores the current course item as read through ContentDbManager. Unless the Universal is
     * archived, it also reports a view statistic and a MixPanel "File Opened" event, then flags
     * the in-memory Course and FileInfo as read.
     */
    private void markCourseAsRead() {
        try {

            if (category.equalsIgnoreCase("training")) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_fileid", ((Course) courseList.get(coursePosition)).getmFileID());
                contentValues.put("_isread", String.valueOf(true));
                // Upserts a row keyed by _fileid with _isread set to the string "true".
                ContentDbManager.getInstance().upsertValues(ImageFullScreenActivity.this, getContentResolver(), FileContract.CONTENT_URI, contentValues, false, "", null);
                if (universal != null && !universal.getIsArchived()) {
                    // This check runs before setRead(true) below, so validViewCall sees the read
                    // state the item had when it was opened; in the reverse order it would always
                    // receive true.
                    if (validViewCall(((Course) courseList.get(position)).isRead())) {
                        BroadcastStatsReporter.updateFileStatistics(((Course) courseList.get(position)).getmFileID(), Actions.getInstance().getView(), "1");
                    }
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(((Course) courseList.get(position)).getmFileID() + " File Opened", null, null, null, ((Course) courseList.get(position)).getmName(), ((Course) courseList.get(position)).getmFileID(), ((Course) courseList.get(position)).getmFileType(), null, null, null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    }
                }

                ((Course) courseList.get(coursePosition)).setRead(true);
                ((FileInfo) fileInfoList.get(coursePosition)).setIsRead("true");
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * The adapter is built only when an image list is present. Otherwise pagerAdapter stays null
     * and each onResume tries again.
     */
    public final void showPager() {
        try {
            if (fileInfoList != null) {
                pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(),
                        fileInfoList, position);
                viewPager.setAdapter(pagerAdapter);
                pageIndicator.setViewPager(viewPager);
                // Jumps to the start index. For example, position 2 in a five-image list opens on
                // the third image.
                viewPager.setCurrentItem(position);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * draws the status bar background in black
     */
    public final void setStatusBarTransparent() {
        try {
            Window window = getWindow();
            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

}
