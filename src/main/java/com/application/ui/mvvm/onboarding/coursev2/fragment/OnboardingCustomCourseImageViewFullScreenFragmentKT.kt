/*
 * Shows one image from a list of file records full screen and reports a view statistic for that
 * record. newInstance stores the context, list and index straight into fields. onCreateView
 * inflates the layout and may report the view and mark the record read. onResume then calls
 * showfile, which decodes the local copy at reduced size and falls back to downloading the remote
 * URL with Picasso when the file is missing or cannot be decoded.
 */
package com.application.ui.mvvm.onboarding.coursev2.fragment

import android.content.Context
import android.graphics.Bitmap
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
import unnamed.AppDatabaseProvider
import unnamed.BroadcastStatsReporter
import androidx.core.content.FileProvider
import unnamed.ActivityUtils
import com.squareup.picasso.Picasso
import unnamed.Logger

class OnboardingCustomCourseImageViewFullScreenFragmentKT : BaseFragment() {
    lateinit var binding: FragmentImageviewFullscreenBinding

    private lateinit var mContext: Context
    private var position = 0
    private val database by lazy { getRoomDatabase() }

    private fun getRoomDatabase(): AppDatabase {
        return AppDatabaseProvider.getInstance(mContext).getAppDatabase()
    }

    /**
     * Set only by newInstance; with null files, or a position not below its size, both
     * onCreateView and showfile do nothing beyond inflating.
     */
    private var files: List<FileInfo?>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentImageviewFullscreenBinding.inflate(inflater, container, false)
        try {
            // The bounds check skips out-of-range positions. For example, a list of size 3 with
            // position 3 reports nothing.
            if (files != null && files!!.size > position) {
                val fileInfo = files!![position]
                if (fileInfo != null) {
                    // A fileID of "0" never reports. Setting isRead to "true" afterwards changes
                    // the value canAccess receives the next time the view is created.
                    if (canAccess(fileInfo.isRead) && "0" != fileInfo.fileID) {
                        val time = Date().time / 1000
                        BroadcastStatsReporter.updateStatistics(fileInfo.fileID, Actions.getInstance().view, "1", fileInfo.broadcastID, fileInfo.moduleID)
                        fileInfo.setIsRead("true")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        resetView()
        // Running in onResume redisplays the image every time the fragment returns to the
        // foreground, not just once.
        showfile()
    }

    private fun resetView() {}
    private fun showfile() {
        try {
            if (files != null && files!!.size > position) {
                val file = files!![position]
                if (file != null) {
                    // remoteURLPath is treated as a path on local storage; only remoteURL is used
                    // for downloading.
                    val imageFile = File(file.remoteURLPath)
                    val bmOptions = BitmapFactory.Options()
                    // A sample size of 4 decodes a quarter of the width and height. For example, a
                    // 4000x3000 image becomes 1000x750, one sixteenth of the pixels.
                    bmOptions.inSampleSize = 4
                    if (imageFile.exists()) {
                        var photoURI: Uri? = null
                        // This gives either a FileProvider content URI or a plain file URI.
                        // Both are opened through the content resolver below.
                        if (ActivityUtils.shouldUseFileProvider()) {
                            // getUriForFile throws IllegalArgumentException if the file lies
                            // outside the provider's configured paths. The catch below then only
                            // logs it, and no remote fallback is attempted.
                            photoURI = FileProvider.getUriForFile(requireActivity(), "in.dortevex.delhivery", imageFile)
                        } else {
                            photoURI = Uri.fromFile(imageFile)
                        }
                        var bitmap: Bitmap? = null
                        // use closes the stream after decoding. A null stream or a failed decode
                        // leaves bitmap null, which leads to the remote fallback.
                        bitmap = requireActivity().contentResolver.openInputStream(photoURI!!)?.use { BitmapFactory.decodeStream(it, null, bmOptions) }
                        if (bitmap != null) {
                            binding!!.fragmentImageViewFullScreen.setImageBitmap(bitmap)
                        } else {
                            val url = file.remoteURL
                            loadImage(url)
                        }
                    } else {
                        val url = file.remoteURL
                        loadImage(url)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun loadImage(url: String) {
        try {
            // The placeholder is set first, so an empty URL still replaces any earlier image with
            // the placeholder.
            binding!!.fragmentImageViewFullScreen.setImageResource(R.drawable.placeholder_logo)
            if (!TextUtils.isEmpty(url)) {
                val request = Picasso.get()
                        .load(url)
                        .placeholder(R.drawable.placeholder_logo)
                        .error(R.drawable.placeholder_logo)
                request.into(binding!!.fragmentImageViewFullScreen)
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    companion object {
        private val TAG = OnboardingCustomCourseImageViewFullScreenFragmentKT::class.java.simpleName
        /**
         * The values live only in fields, not in arguments. A fragment made through the
         * no-argument constructor has null files and position 0 and shows nothing.
         */
        fun newInstance(position: Int, files: List<FileInfo?>?, context: Context): OnboardingCustomCourseImageViewFullScreenFragmentKT {
            val fragment = OnboardingCustomCourseImageViewFullScreenFragmentKT()
            fragment.mContext = context
            fragment.files = files
            fragment.position = position
            return fragment
        }
    }
}
