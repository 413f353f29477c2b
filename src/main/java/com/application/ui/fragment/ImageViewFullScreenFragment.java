/*
 * Shows one image full screen with pinch zoom, picked by position from a list of FileInfo entries.
 * When the view is created, an entry not yet read, as judged by canAccess, gets a view statistic
 * reported, a provider row updated to read, and its in-memory flag set. On each resume, loadBitmap
 * checks whether the file at the entry's path exists. If it does, the file is decoded through a
 * content URI with a power-of-two sample size sized to the screen. If the file is missing or
 * decoding yields no bitmap, loadImageWithGlide fetches the remote URL instead.
 */
package com.application.ui.fragment;

import com.application.R;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.TouchImageView;
import com.application.utils.ApplicationLoader;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.BroadcastStatsReporter;
import androidx.core.content.FileProvider;
import unnamed.Logger;
import unnamed.FileContract;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageViewFullScreenFragment extends BaseFragment {


    public static final String LOG_TAG = "ImageViewFullScreenFragment";
    public TouchImageView touchImageView;
    public ProgressWheel progressWheel;
    public List fileList;

    public int position;

    /**
     * Fields are set directly, with no arguments bundle; the list is held by reference, shared
     * with the caller.
     */
    public static ImageViewFullScreenFragment newInstance(int position, List fileArrayList) {
        ImageViewFullScreenFragment fragment = new ImageViewFullScreenFragment();
        fragment.fileList = fileArrayList;
        fragment.position = position;
        return fragment;
    }

    private void prepare() {

    }


    /**
     * This method used to load bitmap
     */
    public final void loadBitmap() {

        try {

            // An empty list or an out-of-range position leaves the view unchanged. A null list
            // throws here, and that is caught and logged below.
            if (fileList.size() <= 0 || position >= fileList.size()) {
                return;
            }

            // check file exist in storage or not
            File file = new File(((FileInfo) fileList.get(position)).getRemoteURLPath());
            if (file.exists()) {

                Uri uri;
                // Chooses a FileProvider content URI or a plain file URI, depending on
                // ActivityUtils.shouldUseFileProvider. Both paths are then read through the
                // content resolver.
                if (ActivityUtils.shouldUseFileProvider()) {
                    uri = FileProvider.getUriForFile(getActivity(), "in.dortevex.delhivery", file);
                } else {
                    uri = Uri.fromFile(file);
                }


                //Decode image size
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, the first decode allocates no pixels and only fills
                // outWidth and outHeight.
                options.inJustDecodeBounds = true;

                InputStream stream = getActivity().getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(stream, null, options);
                // The bounds pass consumes the stream, so the pixel decode below has to open a new
                // one.
                stream.close();

                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;

                int scaleFactor = 1;

                DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
                int width = displaymetrics.widthPixels;
                int height = displaymetrics.heightPixels;


                // Only images larger than the screen in some dimension are subsampled; smaller
                // ones decode at full size.
                if (imageHeight > height || imageWidth > width) {

                    // Double the sample size while both halved dimensions still cover the screen
                    final int halfHeight = imageHeight / 2;
                    final int halfWidth = imageWidth / 2;

                    // Example on a 1080 by 1920 screen with a 4320 by 7680 image: the halves are
                    // 2160 and 3840. At factor 1, 3840 is at least 1920 and 2160 is at least 1080,
                    // so the factor becomes 2. At factor 2, 1920 and 1080 still qualify, so it
                    // becomes 4. At factor 4, 960 falls below 1920 and the loop stops, giving a
                    // 1080 by 1920 bitmap.
                    while (halfHeight / scaleFactor >= height && halfWidth / scaleFactor >= width) {
                        scaleFactor *= 2;
                    }
                }


                //Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;

                // BitmapFactory treats inSampleSize as a power of two, and the loop only produces
                // such values.
                options.inSampleSize = scaleFactor;
                // RGB_565 stores 2 bytes per pixel instead of 4, at the cost of alpha and some
                // colour depth.
                options.inPreferredConfig = Bitmap.Config.RGB_565;

                stream = getActivity().getContentResolver().openInputStream(uri);
                Bitmap resizedBitmap = BitmapFactory.decodeStream(stream, null, options);

                stream.close();


                if (resizedBitmap != null) {
                    int bitmapHeight = resizedBitmap.getHeight();
                    int bitmapWidth = resizedBitmap.getWidth();

                    // Portrait bitmaps fill the view bounds with FIT_XY. Landscape ones keep the
                    // layout's scale type, and only a log line differs.
                    if (bitmapHeight > bitmapWidth) {
                        touchImageView.setAdjustViewBounds(true);
                        touchImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Logger.log(LOG_TAG, "ImageViewFullScreenFragment_Portrait");
                    } else {
                        Logger.log(LOG_TAG, "ImageViewFullScreenFragment_Landscape1");
                    }

                    touchImageView.setImageBitmap(resizedBitmap);

                } else {
                    // A local file that exists but cannot be decoded falls back to the remote URL.
                    loadImageWithGlide(((FileInfo) fileList.get(position)).getRemoteURL());
                }

            } else {
                // With no local copy present, the image comes from the remote URL.
                loadImageWithGlide(((FileInfo) fileList.get(position)).getRemoteURL());
            }
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_full_screen_imageview, container, false);



        Logger.log(LOG_TAG, "ImageViewFullScreenFragment");



        touchImageView = view.findViewById(R.id.touchImageView);
        progressWheel = view.findViewById(R.id.image_full_screen_progress_bar);

        try {
            // The size check guards against an out-of-range position. canAccess from the base
            // class decides on the read flag string whether to record this view.
            if (fileList != null && fileList.size() > position && canAccess(((FileInfo) fileList.get(position)).getIsRead())) {
                BroadcastStatsReporter.updateFileStatistics(((FileInfo) fileList.get(position)).getFileID(), Actions.getInstance().getView(), "1");
                ContentValues contentValues = new ContentValues();
                contentValues.put("_fileid", ((FileInfo) fileList.get(position)).getFileID());
                contentValues.put("_isread", true);

                // Updates the provider row for this file id to read, then mirrors that on the
                // shared FileInfo so later checks see "true".
                ApplicationLoader.getInstance().getContentResolver().update(FileContract.CONTENT_URI, contentValues, "_fileid =?", new String[]{((FileInfo) fileList.get(position)).getFileID()});
                ((FileInfo)fileList.get(position)).setIsRead("true");
            }
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.log(LOG_TAG, "Image Loaded");
        prepare();
        // Decoding is repeated on every resume, and each pass replaces the bitmap in the view.
        loadBitmap();
    }

    public final void loadImageWithGlide(String url) {
        try {
            // The default background is set first, so it stays visible if the URL is empty or the
            // load never completes.
            touchImageView.setImageResource(R.drawable.default_image_background);
            // Glide.with(this) ties the request to this fragment's lifecycle.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        int height = resource.getIntrinsicHeight();
                        int width = resource.getIntrinsicWidth();

                        // Portrait drawables switch to FIT_XY, while others keep the current scale
                        // type; adjustViewBounds is not changed on this path.
                        if (height > width) {
                            touchImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        touchImageView.setImageDrawable(resource);
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
