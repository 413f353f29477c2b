/*
 * Shows one file from a list full-screen: a local copy at the stored path is decoded at reduced
 * size, and otherwise the remote URL is loaded into the same view with Picasso. newInstance writes
 * the context, list and position straight into fields, and the lazy database reads that context.
 * onCreateView inflates the binding and records the view once per qualifying file: it reports a
 * statistic, writes read status and read time on the lifecycle scope, and flags the bean itself.
 * onResume then calls displayImage, which needs the binding from onCreateView.
 */
package com.application.ui.kotlin.activity.custom_course.ui.fragment

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.beans.Actions
import com.application.beans.FileInfo
import com.application.ui.fragment.BaseFragment
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.FragmentImageviewFullscreenBinding
import java.io.File
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.ActivityUtils
import unnamed.AppDatabaseProvider
import unnamed.BroadcastStatsReporter
import androidx.core.content.FileProvider
import com.squareup.picasso.Picasso
import androidx.lifecycle.lifecycleScope
import unnamed.Logger

class CustomCourseImageViewFullScreenFragmentKT : BaseFragment() {

    companion object {
        private val TAG = CustomCourseImageViewFullScreenFragmentKT::class.java.simpleName

        /**
         * These values are kept in fields rather than in arguments, so mContext must be set here
         * before database or displayImage is first used.
         */
        fun newInstance(
            position: Int,
            fileList: List<FileInfo>?,
            context: Context
        ): CustomCourseImageViewFullScreenFragmentKT {
            return CustomCourseImageViewFullScreenFragmentKT().apply {
                mContext = context
                this.fileList = fileList
                this.position = position
            }
        }
    }

    private lateinit var mContext: Context
    private var fileList: List<FileInfo>? = null
    private var position: Int = 0

    /**
     * Built on first access, in the onCreateView coroutine; it reads the lateinit mContext, so a
     * fragment not made by newInstance would throw at this point.
     */
    private val database: AppDatabase by lazy {
        AppDatabaseProvider.get(mContext).database
    }

    private lateinit var binding: FragmentImageviewFullscreenBinding

    private fun prepareView() {
    }

    private fun displayImage() {
        try {
            val fileList = fileList
            // A null list or a position past the end leaves the view blank; any exception raised
            // here or below is only logged.
            if (fileList == null || position >= fileList.size) return
            val fileInfo = fileList[position] ?: return
            // The local copy's path comes from remoteURLPath, and the remote URL is the fallback
            // when that file is missing.
            val imageFile = File(fileInfo.remoteURLPath)
            if (imageFile.exists()) {
                val options = BitmapFactory.Options()
                // Each dimension is decoded at a quarter of its size, so a 4000x3000 file becomes
                // a 1000x750 bitmap with one sixteenth of the pixels.
                options.inSampleSize = 4
                // A FileProvider content URI is used when ActivityUtils requires it, and a plain
                // file URI otherwise; both are then read through the content resolver.
                val fileUri: Uri? = if (ActivityUtils.requiresFileProvider()) {
                    FileProvider.getUriForFile(
                        requireActivity(),
                        "in.dortevex.delhivery",
                        imageFile
                    )
                } else {
                    Uri.fromFile(imageFile)
                }
                // use closes the stream; a null stream or a failed decode gives a null bitmap,
                // which falls through to the remote load.
                val bitmap = requireActivity().contentResolver.openInputStream(fileUri!!)?.use {
                    BitmapFactory.decodeStream(it, null, options)
                }
                if (bitmap != null) {
                    binding.fragmentImageViewFullScreen.setImageBitmap(bitmap)
                } else {
                    loadImage(fileInfo.remoteURL)
                }
            } else {
                loadImage(fileInfo.remoteURL)
            }
        } catch (e: Exception) {
            Logger.log(TAG, e)
        }
    }

    private fun loadImage(imageUrl: String) {
        try {
            // The placeholder is set first, so an empty URL still leaves the view showing it.
            binding.fragmentImageViewFullScreen.setImageResource(R.drawable.placeholder)
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(binding.fragmentImageViewFullScreen)
            }
        } catch (e: Exception) {
            Logger.log(TAG, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentImageviewFullscreenBinding.inflate(inflater, container, false)
        try {
            val fileList = fileList
            if (fileList != null && fileList.size > position) {
                val fileInfo = fileList[position]
                // This only goes ahead when canAccess accepts the read flag and the file ID is not
                // "0".
                if (fileInfo != null && canAccess(fileInfo.isRead) && fileInfo.fileID != "0") {
                    val currentTime = Date().time / 1000
                    BroadcastStatsReporter.updateStatistics(
                        fileInfo.fileID,
                        Actions.getInstance().view,
                        "1",
                        fileInfo.broadcastID,
                        fileInfo.moduleID
                    )
                    // The read flag is keyed by the file ID and the read time by the broadcast ID;
                    // both IDs are parsed as Int.
                    this.lifecycleScope.launch {
                        database.contentDao.setReadStatus(fileInfo.fileID.toInt(), true)
                        database.contentDao.setReadTime(fileInfo.broadcastID.toInt(), System.currentTimeMillis())
                    }
                    // This changes the FileInfo held in the caller's list in place, so the next
                    // check on that same object sees it as read.
                    fileInfo.setIsRead("true")
                }
            }
        } catch (e: Exception) {
            Logger.log(TAG, e)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        prepareView()
        // This runs on every resume, so the image is decoded or fetched again each time the page
        // returns.
        displayImage()
    }
}
