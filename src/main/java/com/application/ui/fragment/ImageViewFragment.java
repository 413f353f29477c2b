/*
 * Displays one image from a shared list of FileInfo entries, chosen by position. Each time the
 * fragment resumes it attaches a click listener and loads the image. The FileInfo remote-URL-path
 * value is treated as a file system path: if that file exists it is shown directly. Otherwise
 * Picasso downloads the remote URL into a display target, which shows the bitmap and then hands it
 * to a second target that passes it to AppUtils.saveBitmap. A tap opens the full-screen activity
 * for the whole list and marks every entry as read.
 */
package com.application.ui.fragment;

import com.application.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.application.beans.FileInfo;
import com.application.ui.activity.ImageFullScreenActivityTest;
import com.application.ui.view.ProgressWheel;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import unnamed.Logger;

public class ImageViewFragment extends BaseFragment {

    public static final String LOG_TAG = "ImageViewFragment";
    public ImageView imageView;
    public ProgressWheel progressWheel;
    public ArrayList fileList;
    public int position;
    public boolean isSelected;

    public String moduleId = "";
    public boolean isFromOnboarding;

    /**
     * The fields are assigned directly rather than through an arguments bundle, so fileList is the
     * caller's own list object, and later setIsRead calls change entries the caller can also see.
     */
    public static ImageViewFragment newInstance(int position, String moduleId, ArrayList fileArrayList,boolean isSelected, boolean isFromOnboarding) {
        ImageViewFragment fragment = new ImageViewFragment();
        fragment.fileList = fileArrayList;
        fragment.position = position;
        fragment.isSelected = isSelected;
        fragment.moduleId = moduleId;
        fragment.isFromOnboarding = isFromOnboarding;
        return fragment;
    }

    /**
     * Exits quietly when the list is null or the position is past its end, so an empty list shows
     * nothing; any other exception is logged rather than thrown.
     */
    private void loadImage() {
        try {


            if (fileList == null) {
                return;
            }

            if (position >= fileList.size()) {
                return;
            }

            // A file that already exists on disk is shown straight from its URI, and the download
            // branch is skipped.
            if (isLocalFile(((FileInfo) fileList.get(position)).getRemoteURLPath())) {
                imageView.setImageURI(Uri.parse(((FileInfo) fileList.get(position)).getRemoteURLPath()));
                return;
            }

            /**
             * creating target to load new image fetched from server and
             * storing in application folders
             */
            final Target picassoImageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom transition) {
                    try {
                        // Runs second, after the display target has already put the bitmap on
                        // screen. It stores the bitmap under the entry's path, then replaces the
                        // loader with the image.
                        AppUtils.saveBitmap(bitmap, ((FileInfo) fileList.get(position)).getRemoteURLPath(), imageView);

                        progressWheel.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);

                    } catch (Exception ex) {
                        Logger.logException(LOG_TAG, ex);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // On download failure the loader is hidden and the default background drawable
                    // is shown in its place.
                    progressWheel.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.default_image_background);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            // Picasso calls this first. It sizes and shows the bitmap, then forwards both success
            // and failure to picassoImageTarget.
            Target displayTarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom transition) {
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();

                    // Portrait images, for example 600 wide by 900 high, stretch to the view
                    // bounds with FIT_XY. Landscape or square images keep the layout's scale type.
                    if (height > width) {
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    imageView.setImageBitmap(bitmap);
                    picassoImageTarget.onBitmapLoaded(bitmap, transition);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    picassoImageTarget.onBitmapFailed(e, errorDrawable);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            // Picasso holds targets only weakly, so both anonymous targets are stored as view tags
            // to keep them reachable until the load finishes.
            imageView.setTag(R.id.imageView, displayTarget);
            Picasso.get()
                    .load(((FileInfo) fileList.get(position)).getRemoteURL())
                    .into(displayTarget);

            imageView.setTag(picassoImageTarget);
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }
    }

    /**
     * Null, empty, or unreadable paths, and any exception, give false.
     */
    public boolean isLocalFile(String imagePath) {
        try {
            boolean isFileExists = false;
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                isFileExists = file.exists();
            }

            return isFileExists;
        } catch (Exception e) {
            return false;
        }
    }

    private void setupClickListener() {
        try {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(getActivity(), ImageFullScreenActivityTest.class);
                        // ArrayList goes through the Serializable overload, so each FileInfo
                        // element must serialize too.
                        intent.putExtra("object", fileList);
                        intent.putExtra("position", position);
                        intent.putExtra("moduleId", moduleId);
                        intent.putExtra("is_from_onboarding", isFromOnboarding);
                        startActivity(intent);
                        ActivityUtils.animateTransition(getActivity());

                        // Marks every entry in the list read, not just the tapped one, using the
                        // string "true".
                        for(int i=0;i<fileList.size();i++){
                            ((FileInfo) fileList.get(i)).setIsRead("true");
                        }

                    } catch (Exception e) {
                        Logger.logException(LOG_TAG, e);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }
    }

    private void initViews() {
        setupClickListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_imageview, container, false);
        imageView = view.findViewById(R.id.imageView);

        progressWheel = view.findViewById(R.id.image_loader_progress_bar);

        return view;
    }

    /**
     * Runs on every resume. setOnClickListener replaces any earlier listener, but loadImage starts
     * a fresh Picasso request each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        initViews();
        loadImage();
    }
}
