package com.application.ui.activity.discussionforum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.R;
import com.application.beans.DiscussionForumItem;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseFontActivity;
import com.application.utils.ApplicationLoader;
import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import in.dortevex.core.databinding.ActivityDiscussionForumDetailsTestBinding;
import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.BroadcastRepository;
import unnamed.CommentsAdapter;
import unnamed.HttpClient2;
import unnamed.Logger;

/**
 * A discussion of the forum and its replies. Opened from the forum list and from the forum search
 * with the discussion ("object"), the screen title ("title"), "moduleId" and the discussion's id
 * ("id"); from a notification, the notification centre or a link with "moduleId" and "id" only, and then
 * shows the title of that discussion of the module's latest list. The
 * replies come from the backend through BroadcastRepository.fetchDiscussionComments; a pull
 * reloads them. The reply box sends a reply (its text and at most one picked image or video) to the
 * discussion, and the replies are loaded again; an empty reply, or a file larger than the module's
 * upload limit (the limit text says so), is not sent.
 */
public class DiscussionForumDetailsActivityTest extends BaseFontActivity {

    private static final String TAG = DiscussionForumDetailsActivityTest.class.getSimpleName();

    private ActivityDiscussionForumDetailsTestBinding binding;
    private CommentsAdapter commentsAdapter;
    private String broadcastId = "";
    private String moduleId = "";
    private File attachment;
    private final ActivityResultLauncher<Intent> attachmentPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    attach(AppUtils.getFilePathFromUri(result.getData().getData()));
                }
            });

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
        if (getIntent().hasExtra("moduleId")) {
            moduleId = getIntent().getStringExtra("moduleId");
        }
        if (getIntent().hasExtra("id")) {
            broadcastId = getIntent().getStringExtra("id");
        }
        binding.toolbarTitleTv.setText(title == null ? "" : title);
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(broadcastId)) {
            // Opened by id: the question is the discussion's title in its module's list.
            BroadcastRepository.getInstance().fetchDiscussionForum(this, moduleId, "latest", "", false, "", "", false, "",
                    (list, comingFrom, resultCode, hasCache) -> {
                        for (Object discussion : list) {
                            if (broadcastId.equals(((DiscussionForumItem) discussion).getBroadcastID())) {
                                binding.toolbarTitleTv.setText(((DiscussionForumItem) discussion).getTitle());
                            }
                        }
                    }, false);
        }
        binding.toolbarBackIv.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        commentsAdapter = new CommentsAdapter(this);
        binding.dfdRv.setLayoutManager(new LinearLayoutManager(this));
        binding.dfdRv.setAdapter(commentsAdapter);
        binding.dfdSr.setOnRefreshListener(this::loadReplies);
        attach(null);
        binding.dfdReplyIvAttach.setOnClickListener(v -> attachmentPicker.launch(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})));
        binding.dfdReplyIvAttachClose.setOnClickListener(v -> attach(null));
        binding.dfdReplyIvSend.setOnClickListener(v -> sendReply());
        loadReplies();
    }

    /** Shows the picked file (none for null) and, when it is larger than the module's upload limit, the limit text. */
    private void attach(String path) {
        attachment = path == null ? null : new File(path);
        binding.linAttachment.setVisibility(attachment == null ? View.GONE : View.VISIBLE);
        if (attachment == null) {
            binding.dfdReplyIvImgThumb.setImageDrawable(null);
        } else {
            Glide.with(this).load(attachment).into(binding.dfdReplyIvImgThumb);
        }
        String limitError = "";
        if (attachment != null) {
            // As the question screen tells them apart: these extensions are images, any other file a video.
            boolean image = attachment.getName().matches("(?i).*\\.(jpg|jpeg|png|webp)");
            int limitMb = image ? ApplicationLoader.getInstance().getAppComponent().getImageUploadLimit(moduleId)
                    : ApplicationLoader.getInstance().getAppComponent().getVideoUploadLimit(moduleId);
            if (limitMb > 0 && attachment.length() > limitMb * 1024L * 1024L) {
                limitError = LanguagesKeySet.getInstance().getApp_discussion_forum_max_upload_file_size_limit_exceeded(
                        image ? "Sorry, image size exceeds" : "Sorry, video size exceeds") + " " + limitMb + " MB";
            }
        }
        binding.dfdReplyTtvLimitError.setText(limitError);
        binding.dfdReplyTtvLimitError.setVisibility(limitError.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void sendReply() {
        String reply = String.valueOf(binding.dfdReplyEtComment.getText()).trim();
        if (reply.isEmpty() && attachment == null) {
            Toast.makeText(this, LanguagesKeySet.getInstance().getApp_discussion_forum_please_type_or_attach_something_first(
                    "Type or attach something first."), Toast.LENGTH_SHORT).show();
            binding.dfdReplyEtComment.requestFocus();
            return;
        }
        if (binding.dfdReplyTtvLimitError.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!AppUtils.isNetworkConnected()) {
            ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
            return;
        }
        File file = attachment;
        binding.dfdReplyIvSend.setEnabled(false);
        new Thread(() -> {
            String result = postReply(reply, file);
            runOnUiThread(() -> {
                binding.dfdReplyIvSend.setEnabled(true);
                if (!AppUtils.isModuleValidSafely(result)) {
                    ActivityUtils.showMessage(this, AppUtils.extractMessageSafe(result));
                    return;
                }
                binding.dfdReplyEtComment.setText("");
                attach(null);
                loadReplies();
            });
        }).start();
    }

    /** Posts the reply as a multipart form, as the question screen posts a question; null when it can't be sent. */
    private String postReply(String reply, File file) {
        try {
            HttpPost post = new HttpPost(HttpClient2.resolveUrl("https://forum.example/api/discussion-forum/reply/create"));
            post.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            MultipartEntity form = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, StandardCharsets.UTF_8);
            form.addPart("ModuleID", new StringBody(moduleId));
            form.addPart("BroadcastID", new StringBody(broadcastId));
            form.addPart("EmployeeID", new StringBody(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()));
            form.addPart("Reply", new StringBody(reply, StandardCharsets.UTF_8));
            if (file != null) {
                form.addPart("File[0]", new FileBody(file));
            }
            post.setEntity(form);
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                return EntityUtils.toString(client.execute(post).getEntity());
            } finally {
                client.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
            return null;
        }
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
