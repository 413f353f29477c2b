package com.application.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The base of the announcement detail screens of the new look: the common toolbar of
 * BaseActivity2 and the comment sheet, with the toolbar's views under the names these screens
 * use (back and menu icons, title, like action, and the comment badge that opens the sheet).
 */
public class BroadcastCommentActivity extends BaseActivity2 {

    protected TextView toolbarTitle;
    protected ImageView backIcon;
    protected ImageView menuIcon;
    protected ImageView actionIcon;
    protected View badgeLayout;

    @Override
    public void initToolBar(String moduleId) {
        super.initToolBar(moduleId);
        toolbarTitle = mToolBarTitleTv;
        backIcon = mToolBarBackIv;
        menuIcon = toolbarShareIv;
        actionIcon = toolbarLikeIv;
        badgeLayout = toolbarCommentRl;
    }
}
