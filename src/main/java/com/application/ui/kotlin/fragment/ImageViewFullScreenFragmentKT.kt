/*
 * Shows one image, picked by position from fileList, in a zoomable full-screen view. onCreateView
 * inflates the layout. When the entry passes canAccess on its read flag, it calls
 * BroadcastStatsReporter.updateFileStatistics with the view action, sets _isread for that _fileid
 * through the content resolver and sets the entry's own flag to "true". On each onResume,
 * loadLocalImage decodes the file found at getRemoteURLPath, and loadImage fetches getRemoteURL
 * with Picasso when that file is missing or cannot be decoded. A null list or an out-of-range
 * position shows nothing, and every exception is logged and not rethrown.
 */
package com.application.ui.kotlin.fragment

import android.content.ContentValues
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.R
import com.application.beans.Actions
import com.application.beans.FileInfo
import com.application.ui.fragment.BaseFragment
import com.application.ui.view.ProgressWheel
import com.application.ui.view.TouchImageView
import com.application.utils.ApplicationLoader
import java.io.File
import unnamed.ActivityUtils
import unnamed.BroadcastStatsReporter
import androidx.core.content.FileProvider
import com.squareup.picasso.Picasso
import unnamed.Logger
import unnamed.FileContract

class ImageViewFullScreenFragmentKT : BaseFragment() {
    @JvmField
    var imageView: TouchImageView? = null
    @JvmField
    var progressWheel: ProgressWheel? = null
    /**
     * Index into fileList of the image to show; for example, 2 shows the third entry, and any
     * value not below the list size leaves the view empty.
     */
    @JvmField
    var position = 0
    @JvmField
    var fileList: List<FileInfo?>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_full_screen_image_view, container, false)
        imageView = view.findViewById<TouchImageView>(R.id.imageView)
        progressWheel = view.findViewById<ProgressWheel>(R.id.progress_wheel)
        try {
            if (fileList != null && fileList!!.size > position) {
                val fileInfo = fileList!![position]
                if (fileInfo != null && canAccess(fileInfo.getIsRead())) {
                    BroadcastStatsReporter.updateFileStatistics(
                        fileInfo.getFileID(),
                        Actions.getInstance().view,
                        "1"
                    )

                    // Mark the file as read in the local provider
                    val cv = ContentValues()
                    cv.put("_fileid", fileInfo.getFileID())
                    cv.put("_isread", true)

                    // The update matches rows whose _fileid equals this file's ID; cv writes the
                    // same _fileid back, so only _isread changes.
                    ApplicationLoader.getInstance().contentResolver.update(
                        FileContract.CONTENT_URI,
                        cv,
                        "_fileid =?",
                        arrayOf(fileInfo.getFileID())
                    )
                    // Brings the in-memory entry in line with the row just written.
                    fileInfo.setIsRead("true")
                }
            }
        } catch (ex: Exception) {
            Logger.logError(TAG, ex)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the image is decoded again each time the fragment comes
        // back to the foreground.
        initState()
        loadLocalImage()
    }

    private fun initState() {

    }

    private fun loadLocalImage() {
        try {
            if (fileList != null && position < fileList!!.size) {
                val fileInfo = fileList!![position]
                if (fileInfo != null) {
                    // getRemoteURLPath is treated as a local file path here, while getRemoteURL is
                    // the network address used when this file is absent.
                    val file = File(fileInfo.getRemoteURLPath())
                    if (!file.exists()) {
                        loadImage(
                            fileInfo.getRemoteURL()
                        )
                        return
                    }
                    val options = BitmapFactory.Options()
                    // Decodes at a quarter of the width and height, which is 1/16 of the pixels;
                    // for example, a 4000×3000 photo becomes about 1000×750.
                    options.inSampleSize = 4
                    // From Nougat on, a FileProvider content URI is built in place of a file URI;
                    // both are opened through the activity's content resolver.
                    val uri: Uri? = if (ActivityUtils.isAtLeastNougat()) {
                        FileProvider.getUriForFile(
                            requireActivity(),
                            "in.dortevex.delhivery",
                            file
                        )
                    } else {
                        Uri.fromFile(file)
                    }
                    // use closes the stream after decoding; a null stream leaves bitmap null,
                    // which takes the remote fallback below.
                    val bitmap =
                        requireActivity().contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it, null, options) }
                    // Fall back to the remote image when the local file cannot be decoded
                    if (bitmap == null) {
                        loadImage(
                            fileInfo.getRemoteURL()
                        )
                        return
                    }
                    if (imageView != null) {
                        imageView!!.setImageBitmap(bitmap)
                    }
                }
            }
        } catch (ex: Exception) {
            Logger.logError(TAG, ex)
        }
    }

    private fun loadImage(remoteURL: String) {
        try {
            if (imageView != null) {
                // Shows the placeholder at once so that an earlier bitmap does not stay visible;
                // with an empty URL, the placeholder is all that appears.
                imageView!!.setImageResource(R.drawable.ph_image)
            }
            if (!TextUtils.isEmpty(remoteURL)) {
                // Picasso shows the same placeholder while loading and again if the download
                // fails.
                Picasso.get().load(remoteURL)
                    .placeholder(R.drawable.ph_image)
                    .error(R.drawable.ph_image)
                    .into(imageView)
            }
        } catch (ex: Exception) {
            Logger.logError(TAG, ex)
        }
    }

    companion object {
        @JvmField
        val TAG: String = ImageViewFullScreenFragmentKT::class.java.simpleName
    }
}
