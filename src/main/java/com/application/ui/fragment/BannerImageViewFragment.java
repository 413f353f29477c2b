/*
 * Shows one banner image and handles taps on it. loadImage uses the file at the banner's local
 * path when one exists there; otherwise it downloads the remote URL with Picasso into a Target. On
 * success the Target hands the bitmap, that path and the view to AppUtils; on failure it shows a
 * placeholder and deletes whatever is at the path. setupClickListener routes a tap by the banner's
 * link type either to the hosting MotherActivity or, when showFullScreen is set, to a full-screen
 * viewer, and reports each tap on a non-null banner to MixPanel. Both steps run in onCreateView
 * and again on every onResume, so the listener is replaced and the image reloaded each time the
 * page resumes.
 */
package com.application.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.application.beans.Banner;
import com.application.beans.FileInfo;
import com.application.beans.MixPanel;
import com.application.ui.activity.ImageFullScreenActivityTest;
import com.application.ui.activity.MotherActivity;
import com.application.ui.pagerui.RoundishImageView;
import com.application.ui.view.ProgressWheel;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import androidx.core.content.FileProvider;
import unnamed.Logger;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

public class BannerImageViewFragment extends Fragment {
    private final static String TAG = BannerImageViewFragment.class.getSimpleName();
    /**
     * Sent to the full-screen viewer as its "position" extra.
     */
    private int position;
    /**
     * Consulted only when the link type is neither external nor internal.
     */
    private boolean showFullScreen;
    private RoundishImageView imageView;
    private ProgressWheel progressWheel;
    /**
     * Set only by newInstance and never put into the arguments Bundle; while it is null, loadImage
     * does nothing and a tap does nothing.
     */
    private Banner banner;

    /**
     * The values go straight into fields rather than into arguments, so they exist only on this
     * instance.
     */
    public static BannerImageViewFragment newInstance(int position, Banner banner, boolean showFullScreen) {
        BannerImageViewFragment mTvExpertListFragment = new BannerImageViewFragment();
        mTvExpertListFragment.banner = banner;
        mTvExpertListFragment.position = position;
        mTvExpertListFragment.showFullScreen = showFullScreen;
        return mTvExpertListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.application.talview.R.layout.fragment_banner_view, container, false);
        imageView = rootView.findViewById(com.application.talview.R.id.imageView);
        progressWheel = rootView.findViewById(com.application.talview.R.id.progressWheel);

        // imageView and progressWheel must already be bound here, since both methods use them; the
        // listener is set before the load starts.
        setup();
        loadImage();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        setup();
        loadImage();
    }

    private void loadImage() {
        try {
            // The same local path serves three roles: the cache check here, the destination handed
            // to AppUtils after a download, and the file deleted after a failed download.
            if (banner != null && isLocalFileAvailable(banner.getmBannerURLPath())) {
                Uri uri = null;
                // When ActivityUtils asks for content URIs, the file is wrapped by FileProvider
                // under the given authority; otherwise the raw path string itself is parsed as the
                // URI.
                if (ActivityUtils.shouldUseContentUri()) {
                    uri = FileProvider.getUriForFile(getActivity(), "com.example.app", new File(banner.getmBannerURLPath()));
                } else {
                    uri = Uri.parse(banner.getmBannerURLPath());
                }
                imageView.setImageURI(uri);
            } else if (banner != null) {
                Target bannerTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        try {
                            // The bitmap goes to AppUtils with the banner's local path, which is
                            // the path isLocalFileAvailable checks on the next load.
                            AppUtils.saveAndShowBitmap(bitmap, banner.getmBannerURLPath(), imageView);

                            // The wheel is hidden and the image shown only after the bitmap has
                            // been handed over.
                            progressWheel.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);

                        } catch (final Exception e) {
                            Logger.logException(TAG, e);
                        }

                    }

                    @Override
                    public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
                        try {
                            progressWheel.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageResource(com.application.talview.R.drawable.ic_insert_photo_black_24dp);
                            // With the file gone, isLocalFileAvailable returns false, so the next
                            // loadImage tries the download again rather than reading whatever was
                            // there.
                            AppUtils.deleteRecursive(new File(banner.getmBannerURLPath())); // if failed then delete this file
                        } catch (final Exception e1) {
                            Logger.logException(TAG, e1);
                        }
                    }

                    @Override
                    public void onPrepareLoad(final Drawable placeHolderDrawable) {

                    }
                };

                // Picasso holds its Target only weakly, so the tag set on the next line keeps a
                // strong reference from the view; without it the anonymous Target could be
                // collected and neither callback would run.
                Picasso.get().load(banner.getmBannerURL()).into(bannerTarget);
                imageView.setTag(bannerTarget);
            }

        } catch (final Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setup() {
        setupClickListener();
    }


    private void setupClickListener() {
        try {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (banner != null) {
                            String mLinkType = banner.getmLinkType();

                            // equalsIgnoreCase matches any casing, e.g. "EXTERNAL". External
                            // passes false and internal passes true to onBannerClicked; both do
                            // nothing unless the host is a MotherActivity.
                            if (mLinkType.equalsIgnoreCase("External") || mLinkType.equalsIgnoreCase("external")) {
                                if (getActivity() instanceof MotherActivity) {
                                    ((MotherActivity) getActivity()).onBannerClicked(banner, false);
                                }
                            } else if (mLinkType.equalsIgnoreCase("Internal") || mLinkType.equalsIgnoreCase("internal")) {
                                if (getActivity() instanceof MotherActivity) {
                                    ((MotherActivity) getActivity()).onBannerClicked(banner, true);
                                }
                            } else if (showFullScreen) {

                                // The viewer receives a one-item list built from the banner, with
                                // a fixed file id "0" and the read flag stored as the text "true".
                                Intent intent = new Intent(getActivity(), ImageFullScreenActivityTest.class);
                                ArrayList<FileInfo> mImageList = new ArrayList<>();

                                FileInfo fileInfo = new FileInfo();

                                fileInfo.setFileID("0");
                                fileInfo.setRemoteURL(banner.getmBannerURL());
                                fileInfo.setRemoteURLPath(banner.getmBannerURLPath());
                                fileInfo.setIsRead(String.valueOf(true));
                                mImageList.add(fileInfo);

                                intent.putExtra("object", mImageList);
                                intent.putExtra("position", position);
                                intent.putExtra("title", banner.getmTitle());

                                startActivity(intent);
                                // The host activity's transition is applied right after the viewer
                                // is started.
                                ActivityUtils.applyTransition(getActivity());
                            }

                            // Runs after whichever branch matched, including none, so every tap on
                            // a non-null banner is reported, with the banner type and banner URL
                            // in their fixed argument slots.
                            if(MixPanel.getInstance() !=null)  MixPanel.getInstance().actionPerformed("Banner Clicked",null,null,null
                                   ,banner.getmBannerType(),null,null,
                                    null,null,null,null, null,null,null,null,banner.getmBannerURL(),null);
                        }
                    } catch (final Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });

        } catch (final Exception e) {
            Logger.logException(TAG, e);
        }

    }

    /**
     * Returns true only for a non-empty path naming an existing file; null, "" or any exception
     * thrown while checking the file all give false.
     */
    public boolean isLocalFileAvailable(String path) {
        try {
            if (!(TextUtils.isEmpty(path))) {
                File f = new File(path);
                if (f.exists()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

}
