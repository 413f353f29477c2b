/*
 * Shows a module's knowledge-bank tags as a list that is read from a content provider and filled
 * from a server response when the provider has none. loadRootTags queries the top-level tag rows
 * for moduleId, addTagsFromCursor turns each row into a KnowledgeBankTag in the shared tags list,
 * and showTags gives that list to a TagAdapter. When no rows exist, fetchFromServer requests the
 * module's posts. saveTagsJson then rewrites the tag rows, queues saveKnowledgeBankItems for
 * checklists, FAQs and documents, and the listener calls loadRootTags again. Swipe refresh repeats
 * the request, compares the reply with a cached copy in JsonCacheTable, and reloads only when it
 * changed.
 */
package com.application.ui.kotlin.activity.knowledge_bank

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.application.beans.KnowledgeBankTag
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseFontActivity
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityNewKnowledgeBankBinding
import `in`.dortevex.core.databinding.LayoutEmptyNewBinding
import `in`.dortevex.core.databinding.ToolbarPlainSimpleTestBinding
import java.util.Locale
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.ApiRequestTask
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.EdgeToEdgeHelper
import unnamed.JsonArrayWrapper
import unnamed.JsonCacheTable
import unnamed.JsonObject2
import unnamed.KnowledgeBankItemTable
import unnamed.KnowledgeBankTagTable
import unnamed.Logger
import unnamed.TagAdapter

/**
 * Every content-provider query and write in this class is scoped by moduleId, so two modules keep
 * separate tag, item and cache rows.
 */
class NewKnowledgeBankActivity() : BaseFontActivity() {
    private lateinit var binding: ActivityNewKnowledgeBankBinding
    private lateinit var toolbarBinding: ToolbarPlainSimpleTestBinding
    private lateinit var emptyLayout: LayoutEmptyNewBinding
    private var title: String? = null
    /**
     * Defaults to true when the launching intent lacks the extra; false disables swipe refresh,
     * and no tags are loaded here.
     */
    private var isFromRoot = false
    private var id: String? = null
    /**
     * Key for every tag, item and cache row; it goes straight into the selection arguments,
     * including when it is null.
     */
    private var moduleId: String? = null


    /**
     * Shared list that addTagsFromCursor appends to and TagAdapter displays; resetAndReload
     * empties it before each reload so rows are not listed twice.
     */
    private var tags = ArrayList<KnowledgeBankTag>()
    /**
     * Null until the first showTags; refreshAdapter sets it back to null so that showTags builds a
     * new adapter around the same list.
     */
    private var adapter: TagAdapter? = null

    /**
     * Turns every row of the cursor into a KnowledgeBankTag marked with type and appends it to
     * tags, starting from the first row whatever the cursor's current position. Root tags are
     * expanded with header expansion off. Header tags are expanded and learn whether they have
     * children, and any other type is collapsed and takes the given position and headerPos. An
     * exception at any row ends the walk but keeps the tags already added, for example when a
     * missing column gives index -1.
     */
    private fun addTagsFromCursor(
        cursor: Cursor,
        position: Int,
        headerPos: Int,
        type: String
    ) {
        try {
            // Indices are looked up once per call, and getColumnIndex returns -1 for a column the
            // cursor lacks.
            val tagCouponIndex =
                cursor.getColumnIndex("_knowledge_bank_tag_id")

            val tagNameIndex =
                cursor.getColumnIndex("_knowledge_bank_tag_name")

            val parentId =
                cursor.getColumnIndex("_knowledge_bank_tag_parent_id")

            val priority =
                cursor.getColumnIndex("_knowledge_bank_tag_priority")

            cursor.moveToFirst()
            do {
                val knowledgeBankTag = KnowledgeBankTag()
                knowledgeBankTag.setmTagId(cursor.getString(tagCouponIndex))
                knowledgeBankTag.setmTagName(cursor.getString(tagNameIndex))
                knowledgeBankTag.setmType(type)
                knowledgeBankTag.setmParentTagId(cursor.getString(parentId))
                knowledgeBankTag.setmPriority(cursor.getString(priority))
                // Type is compared ignoring case, so root and ROOT both take this branch.
                if (type.equals("Root", ignoreCase = true)) {
                    knowledgeBankTag.setExpanded(true)
                    // loadRootTags resets rootPosition to -1, and with that value a Root tag gets
                    // position 0; a value of 4 would give 5.
                    if (rootPosition == -1) {
                        knowledgeBankTag.setmPosition(0)
                    } else {
                        knowledgeBankTag.setmPosition(rootPosition + 1)
                    }
                    knowledgeBankTag.setHeaderExpanded(false)
                    knowledgeBankTag.setmHeaderPosition(headerPos)
                } else if (type.equals("Header", ignoreCase = true)) {
                    knowledgeBankTag.setExpanded(true)
                    // Example: with headerPos and headerPosition both -1, the first Header gets 0
                    // and sets headerInitialized. Later Headers get headerPosition + 1, which is
                    // also 0 while headerPosition stays -1.
                    if (headerPos == -1) {
                        if (!headerInitialized) {
                            knowledgeBankTag.setmHeaderPosition(0)
                            headerInitialized = true
                        } else {
                            knowledgeBankTag.setmHeaderPosition(headerPosition + 1)
                        }
                    } else {
                        knowledgeBankTag.setmHeaderPosition(headerPosition + 1)
                    }
                    knowledgeBankTag.setHeaderExpanded(false)
                    knowledgeBankTag.setmPosition(position)

                    // Whether the header has child tags
                    val hasChildren = hasChildTags(knowledgeBankTag.getmTagId())
                    knowledgeBankTag.setChildAvail(hasChildren)
                } else {
                    knowledgeBankTag.setExpanded(false)
                    knowledgeBankTag.setHeaderExpanded(false)
                    knowledgeBankTag.setmPosition(position)
                    knowledgeBankTag.setmHeaderPosition(headerPos)
                }
                // Tags are appended in cursor order, which is the sort order of the query that
                // produced the cursor.
                tags.add(knowledgeBankTag)
            } while (cursor.moveToNext())

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private var pendingTagId: String? = null
    private var pendingExpand: Boolean = false
    /**
     * Set only after a first-load response passed the validity check, so loadRootTags does not ask
     * the server again when that response still left no rows.
     */
    private var serverLoadDone: Boolean = false

    /**
     * Rebuilds the list from the database. Top-level rows are those with parent id "0" and tag
     * module id moduleId, which matches how saveTagsJson stores meta.Tags. Rows are appended, so
     * callers other than the first load must empty tags first.
     */
    private fun loadRootTags() {
        try {
            // Both counters restart at -1 so that the positions computed in addTagsFromCursor
            // start from 0 on each load.
            rootPosition = -1
            headerPosition = -1

            // Load top-level tags
            val topCursor = contentResolver.query(
                KnowledgeBankTagTable.CONTENT_URI,
                null,
                "_knowledge_bank_tag_parent_id=? AND _knowledge_bank_tag_module_id=?",
                arrayOf("0", moduleId),
                "_knowledge_bank_tag_priority ASC"
            )

            // With nothing stored for this module, the server is asked once. Its response saves
            // tags and calls back into this method.
            if (topCursor == null || topCursor.count <= 0) {
                // No data in DB, fallback to API
                if (!serverLoadDone) fetchFromServer(false)
            } else {
                // Load top-level tags from DB
                topCursor.moveToFirst()
                // addTagsFromCursor walks the whole cursor itself and leaves it past the last row,
                // so the moveToNext here returns false and the body runs once.
                do {
                    addTagsFromCursor(topCursor, rootPosition, headerPosition, "Root")
                } while (topCursor.moveToNext())

                // showTags runs only when at least one tag was built; if the first row already
                // failed, the list stays hidden.
                if (tags.isNotEmpty()) {
                    showTags()
                    topCursor.close()
                }
            }
            if (topCursor != null) topCursor.close()


        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Requests the module's posts and handles the reply in the response listener. fromRefresh
     * picks the path: the first-load path saves, reloads and inserts a new cache row. The refresh
     * path compares the reply with the cached row and reloads only when it changed.
     */
    private fun fetchFromServer(fromRefresh: Boolean) {
        try {
            // Offline, this stops the swipe spinner and returns without sending a request.
            if (!AppUtils.isNetworkConnected()) {
                binding.swipeRefreshLayout.isRefreshing = false
                return
            }

            // The progress wheel is shown only on first load; a refresh already has the swipe
            // spinner running.
            if (!fromRefresh) binding.activityRecyclerProgressWheel.visibility = View.VISIBLE

            // The request path is built from moduleId followed by the access token from the app
            // component.
            val mUrl =
                "https://portal.example/api/broadcast/posts/" + moduleId + "/" + ApplicationLoader.getInstance().appComponent.getAccessToken(
                )
            val mTask = ApiRequestTask(
                this,
                false,
                LanguagesKeySet.getInstance().getApp_loader_requesting(
                    ApplicationLoader.getInstance().getResources().getString(
                        R.string.app_loader_requesting_please_wait
                    )
                ),
                null,
                mUrl,
                0,
                TAG
            )
            // Three null arguments go to the task, and the reply arrives through the listener set
            // just below.
            mTask.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                *arrayOf<String?>(null, null, null)
            )

            // The listener receives the raw response text. Every step inside is guarded, so a
            // parse or provider failure is only logged.
            mTask.setResponseListener { responseStr: String ->
                try {
                    if (AppUtils.isModuleValidSafely(responseStr)) {
                        // Tags are rewritten before either path runs, so on refresh the tag rows
                        // are replaced even when the reply matches the cache.
                        saveTagsJson(responseStr)

                        if (!fromRefresh) {
                            // serverLoadDone is set before loadRootTags, so an empty result there
                            // does not send another request.
                            serverLoadDone = true
                            loadRootTags()
                            // A new cache row is inserted under the tag KnowledgeBank_ followed by
                            // moduleId; the refresh path below reads and updates that row by the
                            // same tag.
                            val contentValues = ContentValues()
                            contentValues.put("_json", responseStr)
                            contentValues.put(
                                "_tag",
                                "KnowledgeBank" + "_" + moduleId
                            )
                            contentValues.put(
                                "_timeStamp",
                                System.currentTimeMillis()
                            )
                            contentResolver.insert(
                                JsonCacheTable.CONTENT_URI,
                                contentValues
                            )
                            binding.activityRecyclerProgressWheel.visibility = View.GONE
                        } else {
                            // Refresh path: the new reply is compared with the cached JSON for
                            // this module.
                            val contentUri = JsonCacheTable.CONTENT_URI
                            val requestPathQueryCursor = contentResolver.query(
                                contentUri, null,
                                "_tag" + "=?",
                                arrayOf("KnowledgeBank" + "_" + moduleId),
                                null
                            )
                            // With no cache row for the module, nothing is updated and the list is
                            // not reloaded.
                            if (requestPathQueryCursor != null && requestPathQueryCursor.count > 0) {
                                requestPathQueryCursor.moveToFirst()
                                // Only refresh when the cached response differs from the new one
                                if (!TextUtils.isEmpty(
                                        requestPathQueryCursor.getString(
                                            requestPathQueryCursor
                                                .getColumnIndexOrThrow("_json")
                                        )
                                    ) && !responseStr.equals(
                                        requestPathQueryCursor.getString(
                                            requestPathQueryCursor
                                                .getColumnIndexOrThrow("_json")
                                        ), ignoreCase = true
                                    )
                                ) {
                                    // The cache row is updated in place, matched by its tag, with
                                    // a new timestamp.
                                    val contentValues = ContentValues()
                                    contentValues.put("_json", responseStr)
                                    contentValues.put(
                                        "_tag",
                                        "KnowledgeBank" + "_" + moduleId
                                    )
                                    contentValues.put(
                                        "_timeStamp",
                                        System.currentTimeMillis()
                                    )
                                    contentResolver.update(
                                        contentUri,
                                        contentValues,
                                        "_tag" + "=?",
                                        arrayOf("KnowledgeBank" + "_" + moduleId)
                                    )
                                    ActivityUtils.showToast(
                                        this@NewKnowledgeBankActivity,
                                        "Content Refreshed!"
                                    )
                                    // resetAndReload rebuilds the list from the tag rows that
                                    // saveTagsJson has just written.
                                    resetAndReload()
                                }
                            }
                            if (requestPathQueryCursor != null) {
                                requestPathQueryCursor.close()
                            }
                        }
                    }
                    // A server message is shown whatever the validity check said. On first load
                    // the progress wheel is hidden here for every response, and the empty state is
                    // shown when no tags are listed.
                    if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(responseStr))) {
                        ActivityUtils.showToast(
                            this@NewKnowledgeBankActivity,
                            AppUtils.extractMessageSafe(responseStr)
                        )
                    }
                    if (!fromRefresh) {
                        binding.activityRecyclerProgressWheel.visibility = View.GONE
                        if (tags.isEmpty()) emptyLayout.root.visibility = View.VISIBLE
                    }
                    // The swipe spinner is stopped for every reply that gets this far, on both
                    // paths.
                    binding.swipeRefreshLayout.isRefreshing = false
                } catch (e: java.lang.Exception) {
                    Logger.error(TAG, e)
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Inserts every tag in jsonList with its own ParentTagID and then descends into its Children
     * array, so a tree of any depth becomes flat rows linked by parent id. A tag whose Children is
     * missing or null ends the descent there. A failure inside one tag's children is logged and
     * the loop moves on. A failure reading a tag's own fields ends the loop for the rest of
     * jsonList.
     */
    private fun insertTagsRecursive(jsonList: JsonArrayWrapper) {
        try {
            for (i in 0 until jsonList.length()) {
                val tagObj = jsonList.getJSONObject(i)

                val values = ContentValues()
                values.put("_knowledge_bank_tag_id", tagObj.getString("TagID"))
                values.put("_knowledge_bank_module_id", tagObj.getString("ModuleID"))
                values.put("_knowledge_bank_tag_name", tagObj.getString("TagName"))
                values.put("_knowledge_bank_tag_parent_id", tagObj.getString("ParentTagID"))
                values.put("_knowledge_bank_tag_priority", tagObj.getString("Priority"))
                // The tag module id column always gets this screen's moduleId, separate from the
                // ModuleID the response gives each tag; loadRootTags and hasChildTags filter on
                // it.
                values.put("_knowledge_bank_tag_module_id", moduleId)

                this.contentResolver.insert(
                    KnowledgeBankTagTable.CONTENT_URI,
                    values
                )


                try {
                    // opt gives null for a missing key, and concatenating with "" turns that into
                    // the text null, which the check below rejects; JSON null also prints as null.
                    val childStr = "" + tagObj.opt("Children")
                    if (!TextUtils.isEmpty(childStr) && !childStr.equals("null", ignoreCase = true)) {
                        val children = tagObj.getJSONArray("Children")
                        insertTagsRecursive(children) // recursive call
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /**
     * Replaces this module's tag rows with those in meta.Tags and then queues the whole response
     * for saveKnowledgeBankItems. Top-level tags are stored with parent id "0", their direct
     * children with their ParentTagID, and deeper levels through insertTagsRecursive.
     */
    private fun saveTagsJson(response: String) {
        var root: JsonObject2? = null
        try {

            // An invalid response returns before anything is deleted or queued.
            if (!AppUtils.isModuleValidSafely(response)) {
                return
            } else {
                root = JsonObject2(response)
            }


            // Parse top-level "meta.Tags"
            try {

                val arr = root.getJSONObject("meta").getJSONArray("Tags")

                // Deletion happens only after meta.Tags was read, so a response without that array
                // leaves the stored tags as they are. Once reached, it removes the tag rows of
                // moduleId only.
                contentResolver.delete(
                    KnowledgeBankTagTable.CONTENT_URI,
                    "_knowledge_bank_tag_module_id=?",
                    arrayOf(moduleId)
                )

                for (i in 0 until arr.length()) {
                    val tagObj = arr.getJSONObject(i)

                    val values = ContentValues()
                    values.put(
                        "_knowledge_bank_tag_id",
                        tagObj.getString("TagID")
                    )
                    values.put(
                        "_knowledge_bank_module_id",
                        tagObj.getString("ModuleID")
                    )
                    values.put(
                        "_knowledge_bank_tag_name",
                        tagObj.getString("TagName")
                    )
                    values.put(
                        "_knowledge_bank_tag_priority",
                        tagObj.getString("Priority")
                    )
                    // Parent id is forced to "0" whatever the response says, which is the value
                    // loadRootTags queries for.
                    values.put("_knowledge_bank_tag_parent_id", "0")
                    values.put(
                        "_knowledge_bank_tag_module_id",
                        moduleId
                    )


                    contentResolver.insert(
                        KnowledgeBankTagTable.CONTENT_URI,
                        values
                    )


                    try {
                        val childStr = "" + tagObj.opt("Children")
                        if (!TextUtils.isEmpty(childStr) && !childStr.equals("null", ignoreCase = true)
                        ) {
                            val children = tagObj.getJSONArray("Children")
                            // Direct children are inserted with the same moduleId, so hasChildTags
                            // finds them under their Header's tag id.
                            for (j in 0 until children.length()) {
                                try {
                                    val childTag = children.getJSONObject(j)

                                    val childValues = ContentValues()
                                    childValues.put(
                                        "_knowledge_bank_tag_id",
                                        childTag.getString("TagID")
                                    )
                                    childValues.put(
                                        "_knowledge_bank_module_id",
                                        childTag.getString("ModuleID")
                                    )
                                    childValues.put(
                                        "_knowledge_bank_tag_name",
                                        childTag.getString("TagName")
                                    )
                                    childValues.put(
                                        "_knowledge_bank_tag_parent_id",
                                        childTag.getString("ParentTagID")
                                    )
                                    childValues.put(
                                        "_knowledge_bank_tag_priority",
                                        childTag.getString("Priority")
                                    )
                                    childValues.put(
                                        "_knowledge_bank_tag_module_id",
                                        moduleId
                                    )

                                    // Insert child row
                                    contentResolver.insert(
                                        KnowledgeBankTagTable.CONTENT_URI,
                                        childValues
                                    )


                                    // A child without a Children array makes getJSONArray throw;
                                    // that exception is swallowed here without logging, so leaf
                                    // children count as normal.
                                    try {
                                        insertTagsRecursive(childTag.getJSONArray("Children"))
                                    } catch (e: java.lang.Exception) {

                                    }


                                } catch (e: Exception) {
                                    Logger.error(TAG, e)
                                    // A failing child ends this loop, so its later siblings are
                                    // not stored, while the next top-level tag still is.
                                    break
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }

            // save to kb table
            val finalRoot = root
            try {
                // this passes the activity as the Context whose contentResolver the item save
                // uses. The save runs later on the background queue and need not finish before
                // loadRootTags shows the tags.
                AppUtils.backgroundQueue.post { saveKnowledgeBankItems(finalRoot, this) }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }


        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Reset to -1 by loadRootTags at the start of each load and read by addTagsFromCursor to
     * number Root and Header tags.
     */
    private var rootPosition: Int = -1
    private var headerPosition: Int = -1
    /**
     * Becomes true at the first Header built with headerPos -1. loadRootTags does not reset it, so
     * it carries over to later reloads.
     */
    private var headerInitialized = false;

    /**
     * Reports whether any tag row of the same module has tagId as its parent id. Only the row
     * count matters, not the sort order. A query failure gives false.
     */
    private fun hasChildTags(tagId: String?): Boolean {
        var hasChildren: Boolean = false
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                KnowledgeBankTagTable.CONTENT_URI, null,
                "_knowledge_bank_tag_parent_id=? AND _knowledge_bank_tag_module_id=?",
                arrayOf(tagId, moduleId),
                "_knowledge_bank_tag_priority ASC, _knowledge_bank_tag_id ASC"
            )
            if (cursor != null && cursor.count > 0) {
                hasChildren = true
            }
            if (cursor != null) {
                cursor.close()
            }
            return hasChildren
        } catch (e: Exception) {
            Logger.error(TAG, e)
            return hasChildren
        }
    }

    /**
     * Empties tags and rebuilds it from the database. Because adapter is non-null after the first
     * show, showTags then goes through refreshAdapter and installs a new TagAdapter. The pending
     * tag fields are cleared after the reload.
     */
    private fun resetAndReload() {
        try {
            val size = tags.size
            for (i in 0 until size) {
                tags.removeAt(0)
            }
            tags.clear()
            loadRootTags()

            pendingTagId = null
            pendingExpand = false

        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The back arrow is always wired; the swipe colours and refresh listener are set only when the
     * screen opened at the root.
     */
    private fun setupListeners() {
        try {
            toolbarBinding.toolbarBackIv.setOnClickListener {
                onBackClicked(it)
            }

            if (isFromRoot) {
                setupSwipeColors()
                setupSwipeRefresh()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Sends the toolbar back tap through the dispatcher, so it reaches the callback registered in
     * onCreate, which finishes with the exit animation.
     */
    fun onBackClicked(view: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * A missing title, id or moduleId extra leaves that field null; isFromRoot falls back to true.
     */
    private fun readIntentExtras() {
        val intent = intent
        try {
            if (intent != null) {
                title = intent.getStringExtra("title")
                isFromRoot = intent.getBooleanExtra("isFromRoot", true)
                id = intent.getStringExtra("id")
                moduleId = intent.getStringExtra("moduleId")
            }
            supportInvalidateOptionsMenu()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The toolbar text comes from the module key for KnowledgeBank, not from the title extra, so
     * it does not depend on readIntentExtras having run.
     */
    private fun setupToolbar() {
        toolbarBinding.toolbarTitleTv.setText(
            AppUtils.getModuleKey(
                "KnowledgeBank"
            )
        )
        setSupportActionBar(toolbarBinding.toolbarLayout)
    }

    /**
     * Only a root screen loads tags. Any other screen also has pull-to-refresh turned off, and no
     * load is started here.
     */
    private fun initData() {
        if (isFromRoot) loadRootTags()

        if (!isFromRoot) {
            binding.swipeRefreshLayout.isEnabled = false
        }
    }

    /**
     * Creates and attaches a TagAdapter on the first call. Later calls go through refreshAdapter,
     * which clears adapter and calls back here, so the else branch ends in one fresh adapter
     * rather than a loop.
     */
    private fun showTags() {
        try {
            if (adapter == null) {
                adapter = TagAdapter(this, tags)

                binding.scroll.setItemAnimator(DefaultItemAnimator())
                binding.scroll.setHasFixedSize(false)
                binding.scroll.setAdapter(adapter)
                // A change duration of zero makes item changes redraw without the default
                // cross-fade.
                binding.scroll.getItemAnimator()!!.setChangeDuration(0)
                // The cache size is one less than the tag count when the adapter is built; 10 tags
                // give 9 cached views. It is recomputed whenever a new adapter is created.
                binding.scroll.setItemViewCacheSize(tags.size - 1)


            } else {
                refreshAdapter(-1, true)
            }
            binding.scroll.setVisibility(View.VISIBLE)
            // Hiding the wheel here covers the database-load path, which never goes through the
            // response listener.
            binding.activityRecyclerProgressWheel.visibility = View.GONE
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Five fixed colours cycled by the refresh spinner.
     */
    private fun setupSwipeColors() {
        try {
            binding.swipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED")
            )
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setupSwipeRefresh() {
        try {
            binding.swipeRefreshLayout.setOnRefreshListener {
                onSwipeRefresh()
            }
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun onSwipeRefresh() {
        try {
            syncDataWithApi()
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Drops the current adapter so that showTags builds a new one around the same tags list.
     */
    private fun refreshAdapter(position: Int, animate: Boolean) {
        try {
            adapter = null
            showTags()
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * A refresh is sent only when some tags are already listed; with an empty list no request goes
     * out.
     */
    private fun syncDataWithApi() {
        try {
            if (tags != null && !tags.isEmpty()) {
                fetchFromServer(true)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Stores the checklists, FAQs and documents under data in KnowledgeBankItemTable, one row per
     * entry, through the given context's resolver. Each row keeps the entry's BroadcastID, the
     * entry's TagID, moduleId and a unique id built from the type and that id, such as faqs-42 for
     * BroadcastID 42. Each section has its own try, so a failure in one still lets the next run; a
     * missing data object ends the whole method.
     */
    fun saveKnowledgeBankItems(root: JsonObject2, context: Context) {
        try {
            val dataobjNew = root.getJSONObject("data")


            // Save Checklists
            try {
                // Checklist rows are deleted before Checklists is checked, so a response without
                // it leaves none. FAQs and Documents below are deleted only when their array is
                // present, so their old rows survive a missing array. Every delete here matches on
                // type and moduleId.
                context.contentResolver.delete(
                    KnowledgeBankItemTable.CONTENT_URI,
                    "_knowledge_bank_type" + "=? AND _knowledge_bank_module_id=?",
                    arrayOf("checklists", moduleId)
                )
                val checklistsStr = "" + dataobjNew.opt("Checklists")
                if (!TextUtils.isEmpty(checklistsStr) && !checklistsStr.equals(
                        "null",
                        ignoreCase = true
                    )
                ) {
                    val listObj = dataobjNew.getJSONArray("Checklists")
                    for (i in 0 until listObj.length()) {
                        try {
                            val obj = listObj.getJSONObject(i)
                            val values = ContentValues()
                            values.put(
                                "_knowledge_bank_id",
                                obj.getString("BroadcastID")
                            )
                            values.put(
                                "_knowledge_bank_title",
                                obj.getString("Title")
                            )
                            values.put(
                                "_knowledge_bank_desc",
                                obj.getString("Description")
                            )
                            // IsOptional and ShowNotApplicable must be integer text. Anything else
                            // throws, and through the catch below it stops the remaining
                            // checklists.
                            values.put(
                                "_knowledge_bank_is_optional",
                                obj.getString("IsOptional").toInt()
                            )
                            values.put(
                                "_knowledge_bank_is_show_na",
                                obj.getString("ShowNotApplicable").toInt()
                            )
                            values.put(
                                "_knowledge_bank_tag_id",
                                obj.getString("TagID")
                            )
                            values.put(
                                "_knowledge_bank_priority",
                                obj.getString("Priority")
                            )
                            values.put(
                                "_knowledge_bank_type",
                                "checklists"
                            )
                            values.put(
                                "_knowledge_bank_unique_id",
                                "checklists-" + obj.getString("BroadcastID")
                            )
                            values.put(
                                "_knowledge_bank_module_id",
                                moduleId
                            )

                            // Keywords are optional: a missing key is logged and the row is still
                            // inserted without them. Stored keywords are lower-cased in the
                            // default locale.
                            try {
                                if (!TextUtils.isEmpty(obj.getString("Keywords")) && !obj
                                        .getString("Keywords")
                                        .equals("null", ignoreCase = true)
                                )
                                    values.put(
                                        "_knowledge_bank_keywords",
                                        obj
                                            .getString("Keywords").lowercase(Locale.getDefault())
                                    )
                            } catch (e: Exception) {
                                Logger.error(TAG, e)
                            }
                            context.contentResolver.insert(KnowledgeBankItemTable.CONTENT_URI, values)
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                            // The break means one bad entry skips every later checklist, while
                            // those before it stay stored.
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }

            // Save FAQs
            try {
                val faqsStr = "" + dataobjNew.opt("FAQs")
                if (!TextUtils.isEmpty(faqsStr) && !faqsStr.equals("null", ignoreCase = true)) {
                    val faqsObj = dataobjNew.getJSONArray("FAQs")
                    context.contentResolver.delete(
                        KnowledgeBankItemTable.CONTENT_URI,
                        "_knowledge_bank_type" + "=? AND _knowledge_bank_module_id=?",
                        arrayOf("faqs", moduleId)
                    )
                    for (i in 0 until faqsObj.length()) {
                        try {
                            val obj = faqsObj.getJSONObject(i)
                            val values = ContentValues()
                            values.put(
                                "_knowledge_bank_id",
                                obj.getString("BroadcastID")
                            )
                            values.put(
                                "_knowledge_bank_title",
                                obj.getString("Title")
                            )
                            values.put(
                                "_knowledge_bank_desc",
                                obj.getString("Description")
                            )
                            values.put(
                                "_knowledge_bank_tag_id",
                                obj.getString("TagID")
                            )
                            values.put(
                                "_knowledge_bank_priority",
                                obj.getString("Priority")
                            )
                            values.put("_knowledge_bank_type", "faqs")
                            values.put(
                                "_knowledge_bank_unique_id",
                                "faqs-" + obj.getString("BroadcastID")
                            )
                            values.put(
                                "_knowledge_bank_module_id",
                                moduleId
                            )

                            try {
                                if (!TextUtils.isEmpty(obj.getString("Keywords")) && !obj
                                        .getString("Keywords")
                                        .equals("null", true)
                                )
                                    values.put(
                                        "_knowledge_bank_keywords",
                                        obj
                                            .getString("Keywords").lowercase(Locale.getDefault())
                                    )
                            } catch (ex: Exception) {
                                Logger.error(TAG, ex)
                            }
                            context.contentResolver.insert(KnowledgeBankItemTable.CONTENT_URI, values)
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                            // As with checklists, the first failing FAQ ends this section and
                            // keeps the earlier ones.
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }

            // Save Documents
            try {
                val docsStr = "" + dataobjNew.opt("Documents")
                if (!TextUtils.isEmpty(docsStr) && !docsStr.equals("null", true)) {
                    val docsObj = dataobjNew.getJSONArray("Documents")
                    context.contentResolver.delete(
                        KnowledgeBankItemTable.CONTENT_URI,
                        "_knowledge_bank_type" + "=? AND _knowledge_bank_module_id=?",
                        arrayOf("documents", moduleId)
                    )
                    // Documents have no per-entry try. The first failing entry jumps to the
                    // section's catch, so later documents are not stored.
                    for (i in 0 until docsObj.length()) {
                        val obj = docsObj.getJSONObject(i)
                        val values = ContentValues()
                        values.put(
                            "_knowledge_bank_id",
                            obj.getString("BroadcastID")
                        )
                        values.put(
                            "_knowledge_bank_title",
                            obj.getString("Title")
                        )
                        // Documents take their description from Content instead of Description.
                        values.put(
                            "_knowledge_bank_desc",
                            obj.getString("Content")
                        )
                        values.put(
                            "_knowledge_bank_tag_id",
                            obj.getString("TagID")
                        )
                        values.put(
                            "_knowledge_bank_priority",
                            obj.getString("Priority")
                        )
                        values.put("_knowledge_bank_type", "documents")
                        values.put(
                            "_knowledge_bank_unique_id",
                            "documents-" + obj.getString("BroadcastID")
                        )
                        values.put(
                            "_knowledge_bank_module_id",
                            moduleId
                        )

                        try {
                            if (!TextUtils.isEmpty(obj.getString("Keywords")) && !obj.getString("Keywords").equals("null", true))
                                values.put(
                                    "_knowledge_bank_keywords",
                                    obj.getString("Keywords").lowercase(Locale.getDefault())
                                )
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }
                        context.contentResolver.insert(KnowledgeBankItemTable.CONTENT_URI, values)
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }


    /**
     * Order matters here. The binding must be set before setupToolbar and the listeners touch
     * views. readIntentExtras must come before initData and setupListeners, which read moduleId
     * and isFromRoot. Insets are applied outside the try, so they are applied even if setup threw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewKnowledgeBankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        emptyLayout = binding.emptyLayout
        toolbarBinding = binding.toolbar
        try {
            setSecurity()
            setupToolbar()
            readIntentExtras()
            initData()

            setupListeners()
            // Registered with this activity as owner; it replaces the default back behaviour with
            // finish plus an exit animation.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    ActivityUtils.applyExitAnimation(this@NewKnowledgeBankActivity)
                }
            })

            AppUtils.scheduleOfflineSync(this, 113)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        EdgeToEdgeHelper.applyWindowInsets(window, binding.root)
    }

    /**
     * The screen is reported to analytics on every resume, not only on creation.
     */
    public override fun onResume() {
        super.onResume()
        try {
            AnalyticsTracker.trackScreen("KnowledgeBank List", this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    companion object {
        private val TAG: String = NewKnowledgeBankActivity::class.java.simpleName
    }
}
