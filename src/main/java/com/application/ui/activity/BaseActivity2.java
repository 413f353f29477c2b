package com.application.ui.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.content.ContentValues;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Universal;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.CommentsAdapter;
import unnamed.ContentDbManager;
import unnamed.FileContract;
import unnamed.Logger;

/**
 * The base of the detail screens with the common toolbar (layout toolbar_common_base: back,
 * title, like, share and comment) and the comment sheet under the content. initToolBar binds
 * the toolbar's views to the fields below, which the screens then wire; a view that the screen's
 * layout lacks stays null.
 */
public class BaseActivity2 extends BaseActivity {

    protected String category = "";

    protected ImageView mToolBarBackIv;
    protected TextView mToolBarTitleTv;
    protected ImageView toolbarLikeIv;
    protected ImageView toolbarShareIv;
    protected View toolbarCommentRl;
    protected TextView viewCountTv;
    protected TextView likeCountTv;

    protected BottomSheetBehavior<View> sheetBehavior;
    /** The shade behind the open comment sheet (R.id.bottom_sheet_background). */
    protected View bottom_sheet_background;
    /** The item's comments are on: the screens set it from Universal.getIsCommentEnabled. */
    protected boolean isCommentEnable;
    protected Toolbar mToolBar;
    /** The item's comments in the sheet (R.id.comments_recycler_view), the first page as the feed's sheet loads it. */
    protected CommentsAdapter commentsAdapter;

    /** The script face of congratulation titles: the system's cursive family. */
    protected Typeface mTfNiconne = Typeface.create("cursive", Typeface.NORMAL);

    /** Binds the common toolbar and shows the module's name as its title. */
    public void initToolBar(String moduleId) {
        setToolBarOption();
        mToolBar = findViewById(R.id.toolbar);
        mToolBarBackIv = findViewById(R.id.toolbar_back);
        mToolBarTitleTv = findViewById(R.id.toolbar_title);
        toolbarLikeIv = findViewById(R.id.toolbar_like);
        toolbarShareIv = findViewById(R.id.toolbar_share);
        toolbarCommentRl = findViewById(R.id.toolbar_comment);
        viewCountTv = findViewById(R.id.view_count);
        likeCountTv = findViewById(R.id.like_count);
        if (mToolBarTitleTv != null && moduleId != null && !moduleId.isEmpty()) {
            mToolBarTitleTv.setText(AppUtils.getModuleKey(moduleId));
        }
    }

    /** Marks the like as given or not, and hides the counts where the item hides its stats. */
    public void initUiOfCommonToolbar(String category, boolean liked, boolean hideStatsView) {
        if (toolbarLikeIv != null) {
            toolbarLikeIv.setSelected(liked);
        }
        int countsVisibility = hideStatsView ? View.GONE : View.VISIBLE;
        if (viewCountTv != null) {
            viewCountTv.setVisibility(countsVisibility);
        }
        if (likeCountTv != null) {
            likeCountTv.setVisibility(countsVisibility);
        }
    }

    /** Takes the layout's comment sheet (R.id.comment_bottom_sheet), closed at first, and its comment list. */
    public void initCommentUi() {
        RecyclerView comments = findViewById(R.id.comments_recycler_view);
        if (comments != null) {
            comments.setLayoutManager(new LinearLayoutManager(this));
            commentsAdapter = new CommentsAdapter(this);
            comments.setAdapter(commentsAdapter);
        }
        View sheet = findViewById(R.id.comment_bottom_sheet);
        if (sheet != null) {
            sheetBehavior = BottomSheetBehavior.from(sheet);
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        bottom_sheet_background = findViewById(R.id.bottom_sheet_background);
        if (bottom_sheet_background != null) {
            bottom_sheet_background.setVisibility(View.GONE);
            bottom_sheet_background.setOnClickListener(v -> toggleBottomSheet(null, true));
        }
    }

    /**
     * Opens or closes the comment sheet of the item (open true: expands a closed sheet, closes an
     * open one), or only sets it closed (open false). An item whose comments are off keeps the
     * sheet hidden and the toolbar's Comment hidden, as its feed row hides its comments. Opening it
     * lists the item's comments from the server.
     */
    public void toggleBottomSheet(Universal universal, boolean open) {
        if (universal != null) {
            isCommentEnable = universal.getIsCommentEnabled();
        }
        if (toolbarCommentRl != null) {
            toolbarCommentRl.setVisibility(isCommentEnable ? View.VISIBLE : View.GONE);
        }
        if (sheetBehavior == null) {
            return;
        }
        boolean expand = isCommentEnable && open && sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED;
        if (expand && universal != null && commentsAdapter != null) {
            // The request is answered off the UI thread; the sheet lists the comments then.
            new Thread(() -> {
                java.util.ArrayList comments = BroadcastRecyclerActivity.buildCommentList(this, universal, 1);
                runOnUiThread(() -> commentsAdapter.setItems(comments, true));
            }).start();
        }
        sheetBehavior.setState(expand ? BottomSheetBehavior.STATE_EXPANDED
                : isCommentEnable ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_HIDDEN);
        if (bottom_sheet_background != null) {
            bottom_sheet_background.setVisibility(expand ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Marks the item's file read the first time it is opened: the file's row in the local
     * database, and the read at the server. Returns the new read state.
     */
    public boolean updateFileReadToApi(Universal universal, String fileId, String fileName, boolean isFileRead, String type) {
        if (isFileRead) {
            return true;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("_fileid", fileId);
            values.put("_isread", String.valueOf(true));
            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), FileContract.CONTENT_URI, values, false, "", null);
            BroadcastStatsReporter.updateFileStatistics(fileId, Actions.getInstance().getRead(), "");
            Logger.debug("BaseActivity2", "read " + type + " " + fileName + " of " + (universal != null ? universal.getBroadcastID() : ""));
        } catch (Exception e) {
            Logger.error("BaseActivity2", e);
        }
        return true;
    }
}
