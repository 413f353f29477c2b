package com.application.ui.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.AppUtils;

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

    /** The script face of congratulation titles: the system's cursive family. */
    protected Typeface mTfNiconne = Typeface.create("cursive", Typeface.NORMAL);

    /** Binds the common toolbar and shows the module's name as its title. */
    public void initToolBar(String moduleId) {
        setToolBarOption();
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

    /** Takes the layout's comment sheet (R.id.comment_bottom_sheet), closed at first. */
    public void initCommentUi() {
        View sheet = findViewById(R.id.comment_bottom_sheet);
        if (sheet != null) {
            sheetBehavior = BottomSheetBehavior.from(sheet);
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
