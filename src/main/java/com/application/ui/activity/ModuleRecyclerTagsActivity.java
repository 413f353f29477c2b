/*
 * Reuses the group screen to list broadcast tags instead of modules. loadModules parses
 * broadcastTags, which the inherited loadGroupInfo has already read from the group's row, into Tag
 * objects, and showModuleList binds them with a TagAdapter. A tap goes through the inherited
 * debounced listener to the overridden openModule, which opens BroadcastRecyclerActivity for the
 * chosen tag. An empty or unparsable tag list falls back to the inherited empty state and the
 * simulated refresh tap.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.application.beans.Tag;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.TagAdapter;

public class ModuleRecyclerTagsActivity extends ModuleRecyclerActivity {

    public static String TAG = ModuleRecyclerTagsActivity.class.getSimpleName();

    /**
     * Tag objects in JSON order; positions from the adapter index into this list.
     */
    public ArrayList tags = new ArrayList<>();

    @Override
    public void loadModules() {
        try{
            JsonArrayWrapper tagsJsonObject = new JsonArrayWrapper();
            try {
                // A null or unparsable value leaves the empty wrapper, so the screen falls back to
                // the empty state below.
                if(broadcastTags != null) {

                    tagsJsonObject = new JsonArrayWrapper(broadcastTags);
                }
            }catch (Exception e){e.printStackTrace();
            }
            if (tagsJsonObject.length() > 0) {

                loadTagsFromJson(tagsJsonObject);
                // checking to see the modules is exists or not
                if (tags.size() > 0) {
                    // module list is shown
                    showModuleList();
                } else {
                    // empty state is shown
                    showEmptyState();
                }
            }else {
                showEmptyState();
                refreshButton.performClick();
            }
        }catch (Exception e){
            Logger.logError(TAG, e.toString());
        }
    }

    @Override
    public void openModule(int position) {
        try{
            if (tags != null && tags.size() > 0) {
                ApplicationLoader.getInstance().getAppComponent().setSelectedPosition(-1);

                Intent intent = new Intent(this, BroadcastRecyclerActivity.class);
                intent.putExtra("category", title);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupType", groupType);
                // groupId is sent both as the group id and as the module id; the tag's id and name
                // decide what the next screen shows.
                intent.putExtra("moduleId", groupId);
                intent.putExtra("isOnline", isOnline);
                intent.putExtra("isFromNotification", fromNotification);
                intent.putExtra("TagID", ((Tag) tags.get(position)).getmTagId());
                intent.putExtra("title", ((Tag) tags.get(position)).getmTagName());
                startActivity(intent);

                ActivityUtils.applyOpenTransition(ModuleRecyclerTagsActivity.this);
            }
        }catch (Exception e){
            Logger.logError(TAG, e.toString());
        }
    }

    @Override
    public void showModuleList() {
        // In this class's own flow modules stays empty, so the base call changes nothing and the
        // tag adapter set below is the one shown. TagAdapter is stored in the ModuleAdapter field,
        // so the inherited click handling applies to it.
        super.showModuleList();
        try{
            if (tags != null && tags.size() > 0) {
                adapter = new TagAdapter(this, tags);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(false);
                recyclerView.setAdapter(adapter);
                setItemClickListener();
            }
        }catch (Exception e){
            Logger.logException(TAG, e);
        }
    }

    // Each entry holds TagID, TagName and an IconID object with the icon details
    public final void loadTagsFromJson(
            JsonArrayWrapper tagsJsonObject) {

        try{
            // Cleared first, so a reload replaces the tags rather than appending to them.
            tags.clear();
            for (int i = 0; i < tagsJsonObject.length(); i++) {
                // An error outside the inner icon try ends the loop and keeps the tags already
                // added.
                JsonObject2 bObject = (JsonObject2)tagsJsonObject.get(i);
                Tag bType = new Tag();
                bType.setmTagName(bObject.getString("TagName"));
                // Appending "" turns whatever TagID holds into its string form; a number 5, for
                // example, becomes "5".
                bType.setmTagId(bObject.get("TagID")+"");
                try {
                    // The icon details are optional. If they are missing, the error is printed and
                    // the tag is still added without them; the icon path is built by AppUtils from
                    // the file name taken from the icon URL.
                    JsonObject2 icon = bObject.getJsonObject("IconID");
                    bType.setmIconID(icon.get("IconID")+"");
                    bType.setmIconName(icon.get("IconName")+"");
                    bType.setmIconUrl(icon.get("IconRemoteURL")+"");
                    bType.setmIconPath(AppUtils.getFilePath(0, true,
                            AppUtils.getFileNameFromUrl(bType.getmIconUrl())));
                }catch (Exception e){
                    e.printStackTrace();
                }

                tags.add(bType);
            }
        }catch (Exception e){
            Logger.logException(TAG, e);
        }
    }
}
