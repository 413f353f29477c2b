package com.application.ui.activity.discussionforum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.beans.DiscussionForumItem;
import com.application.ui.activity.BaseFontActivity;

import java.util.ArrayList;

import in.dortevex.core.databinding.ActivityDiscussionForumDetailsTestBinding;
import unnamed.BroadcastRepository;
import unnamed.CommentsAdapter;
import unnamed.Logger;

/**
 * A discussion of the forum and its replies. Opened from the forum list and from the forum search
 * with the discussion ("object"), the screen title ("title"), "moduleId" and the discussion's id
 * ("id"); from a notification with "moduleId" only, when there is no discussion to load. The
 * replies come from the backend through BroadcastRepository.fetchDiscussionComments; a pull
 * reloads them.
 */
public class DiscussionForumDetailsActivityTest extends BaseFontActivity {

    private static final String TAG = DiscussionForumDetailsActivityTest.class.getSimpleName();

    private ActivityDiscussionForumDetailsTestBinding binding;
    private CommentsAdapter commentsAdapter;
    private String broadcastId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDiscussionForumDetailsTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DiscussionForumItem item = (DiscussionForumItem) getIntent().getSerializableExtra("object");
        String title = getIntent().getStringExtra("title");
        if (item != null) {
            broadcastId = item.getBroadcastID();
            if (!TextUtils.isEmpty(item.getTitle())) {
                title = item.getTitle();
            }
        }
        if (getIntent().hasExtra("id")) {
            broadcastId = getIntent().getStringExtra("id");
        }
        binding.toolbarTitleTv.setText(title == null ? "" : title);
        binding.toolbarBackIv.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        commentsAdapter = new CommentsAdapter(this);
        binding.dfdRv.setLayoutManager(new LinearLayoutManager(this));
        binding.dfdRv.setAdapter(commentsAdapter);
        binding.dfdSr.setOnRefreshListener(this::loadReplies);
        binding.linAttachment.setVisibility(View.GONE);
        loadReplies();
    }

    private void loadReplies() {
        if (TextUtils.isEmpty(broadcastId)) {
            binding.dfdSr.setRefreshing(false);
            return;
        }
        BroadcastRepository.getInstance().fetchDiscussionComments(this, broadcastId, "0", false, "", "",
                false, "", (list, comingFrom, resultCode, hasCache) -> {
                    binding.dfdSr.setRefreshing(false);
                    try {
                        commentsAdapter.setComments(list == null ? new ArrayList<>() : list, true);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }, false);
    }
}
