/*
 * Shows one award broadcast and lets the user congratulate the awardee, open the image full
 * screen, see who congratulated and share it. The row is loaded from the broadcast content
 * provider using the module id and broadcast id in the launching intent. onCreate binds the views
 * and asks for storage permission; then getIntentData queries the row, loadFromCursor copies it
 * into fields and populateViews fills the screen, starts missing downloads, marks the item read
 * and reports the read. The image appears only once every attached file exists locally, either at
 * once or from a download callback. Granting the permission runs the whole load again, and a
 * notification launch makes leaving the screen start a redirect intent.
 */
package com.application.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.EventTracker;
import unnamed.FileDownloadTask;
import androidx.core.content.FileProvider;
import unnamed.DortevexContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TrainingContract;
import unnamed.Logger;

/**
 * Screen state lives in public fields that loadFromCursor fills, and the click handlers read them
 * at click time, so they always see the last loaded row.
 */
public class  AwardDetailActivity extends BaseFontActivity
{
    public static final String LOG_TAG = "AwardDetailActivity";

    public ImageView imageView;
    public AppCompatTextView wishesButton;
    public AppCompatTextView titleView;
    public AppCompatTextView descriptionView;
    public AppCompatTextView moduleIdView;
    public ImageView congratulateImage;
    public AppCompatTextView receiverNameView;
    public AppCompatTextView awardeeLabel;
    public AppCompatTextView awardDateLabel;
    public AppCompatTextView awardDateView;
    public String awardDate;
    public ImageView backButton;

    public Context context;
    public int configValue;
    public Toolbar toolbar;
    public String description;
    public String title;
    public String sender;
    public String likeCount;
    public String moduleId;
    public String broadcastId;
    public String duration;

    /**
     * Empty until a row loads, so the receiver text stays blank if the query finds nothing.
     */
    public String awardReceiverName = "";
    public boolean liked = false;
    public boolean sharingEnabled = true;
    public boolean read;
    /**
     * Stays -1 until loadFromCursor copies a row, then becomes 1.
     */
    public int loadState = -1;
    /**
     * loadFromCursor replaces this list with the one held by the loaded record, so the empty
     * default survives only when no row is found.
     */
    public ArrayList<FileInfo> fileList = new ArrayList<>();
    public String language;

    public ArrayList<Universal> relatedList = new ArrayList<>();
    public Intent intent;
    /**
     * Read from the intent; together with fromNotificationCenter it decides whether leaving the
     * screen starts a redirect intent.
     */
    public boolean fromNotification = false;
    public String progressMax;
    /**
     * Starts as an empty record and is swapped for the loaded one; several checks still test it
     * for null before reading its archived flag.
     */
    public Universal universalData = new Universal();
    public String thumbLink;
    public String thumbPath;
    public String viewCount;
    public boolean fromNotificationCenter = false;
    public String category;
    public boolean messaged;
    /**
     * Mirrors the _iscongratulated column and chooses which congratulate drawable is shown.
     */
    public boolean congratulated;
    /**
     * Created in requestStoragePermission; the result callbacks and the explanation dialog all go
     * through this same instance.
     */
    public PermissionHelper permissionHelper;

    /**
     * Reads the ids and launch flags from the intent, then loads the matching broadcast row. Both
     * ids are required: if either is missing or empty, the screen finishes before any query runs.
     * An exception from the query or the load is logged and also finishes the screen.
     */
    private void getIntentData()
    {
        intent = getIntent();
        if (intent != null)
        {
            try
            {
                if (intent.hasExtra("id"))
                {
                    broadcastId = intent.getStringExtra("id");
                }
                if (intent.hasExtra("moduleId"))
                {
                    moduleId = intent.getStringExtra("moduleId");
                }
                if (intent.hasExtra("category"))
                {
                    category = intent.getStringExtra("category");
                }

                // Both flags default to false when absent, so an ordinary in-app launch never
                // starts the redirect on exit.
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

                if (TextUtils.isEmpty(broadcastId) || TextUtils.isEmpty(moduleId))
                {
                    finish();
                    ActivityUtils.finishWithAnimation(this);
                    return;
                }

                // The selection matches one broadcast by module id and broadcast id;
                // loadFromCursor uses only the first record returned.
                Cursor cursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[] { moduleId, broadcastId }, null);
                loadFromCursor(cursor);

                // Closing comes after loadFromCursor because the record list is built from this
                // cursor and needs it open while reading.
                if (cursor != null)
                {
                    cursor.close();
                }
            } catch (Exception e)
            {
                Logger.error(LOG_TAG, e);
                finish();
                ActivityUtils.finishWithAnimation(this);
            }
        }
    }

    /**
     * Binds the toolbar and the module label; the label starts empty and populateViews fills it
     * with the module key later.
     */
    private void initToolbar()
    {
        try
        {
            toolbar = findViewById(R.id.toolbar);
            moduleIdView = findViewById(R.id.module_id);
            moduleIdView.setText("");
            backButton = findViewById(R.id.back_button);
            setSupportActionBar(toolbar);
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Must run before getIntentData, because loading a row calls populateViews, which writes into
     * these views and uses context. A view missing from the layout leaves its field null, and the
     * error is only logged.
     */
    private void initViews()
    {
        try
        {
            titleView = findViewById(R.id.title_view_award);
            receiverNameView = findViewById(R.id.receiver_name);
            awardDateView = findViewById(R.id.award_date);
            awardeeLabel = findViewById(R.id.awardee);
            awardDateLabel = findViewById(R.id.award_date_label);
            wishesButton = findViewById(R.id.wishes_button);
            descriptionView = findViewById(R.id.description_view_award);
            imageView = findViewById(R.id.image_view_award);
            context = this;
            configValue = ApplicationLoader.getInstance().getAppComponent().getConfigValue();
            congratulateImage = findViewById(R.id.congratulate_image);
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Fills the text from the loaded fields, decides whether the image can be shown, sets the
     * congratulate state, persists the read flag and view count, and reports the read. All of it
     * runs inside one try, so an exception at any step is logged and the steps after it are
     * skipped.
     */
    private void populateViews()
    {
        try
        {
            receiverNameView.setText(awardReceiverName);
            titleView.setText(title);
            awardDateView.setText(AppUtils.formatDateMonthDayYear(awardDate));
            descriptionView.setText(description);

            // The image is shown only when every file is already present locally
            boolean allDownloaded = true;
            // Example: two files, the first on disk and the second missing. The second starts a
            // download and clears the flag, so no image is set here; the download callback sets it
            // once both exist. With an empty list the loop never runs, the flag stays true and
            // setImagePager shows the placeholder.
            for (int i = 0; i < fileList.size(); i++)
            {
                if (!checkIfFileExists(fileList.get(i).getRemoteURLPath()))
                {
                    downloadFile(i);
                    allDownloaded = false;
                    continue;
                }
                // A local file with no remote URL still counts as not ready, so the image waits.
                if (TextUtils.isEmpty(fileList.get(i).getRemoteURL()))
                {
                    allDownloaded = false;
                    continue;
                }
                // The corruption check runs only on files already present, and never for the award
                // category.
                if (!category.equalsIgnoreCase("award") && isFileCorrupted(fileList.get(i)))
                {
                    showCorruptedFileDialog(fileList.get(i).getRemoteURLPath());
                }
            }
            if (allDownloaded)
            {
                setImagePager(fileList);
            }

            // Chooses the filled or empty congratulate drawable from the stored flag, the same
            // choice the click handler makes after a change.
            if (congratulated)
            {
                congratulateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.congratulated_image_white));
            } else
            {
                congratulateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.do_congratulate_image_white));
            }

            // Writes the read flag, and possibly a higher view count, before the stats call below;
            // that call still sees the read value copied from the row earlier.
            markAsRead();

            supportInvalidateOptionsMenu();

            // The read statistic is sent only for a non-archived item that validReadCall accepts
            // for the stored read flag. The event tracker call after it runs on every display.
            if (universalData != null && !universalData.getIsArchived() && validReadCall(read))
            {
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
            }
            EventTracker.track(EventTracker.buildEvent(moduleId, Actions.getInstance().getRead(), broadcastId, title));
            // The module label is set last, so an earlier exception leaves it empty, as
            // initToolbar set it.
            moduleIdView.setText(AppUtils.getModuleKey("" + moduleId));
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Called once from onCreate, after getIntentData has tried to load the row.
     */
    private void setupViews()
    {
        setClickListeners();
        setToolBarOption();
    }

    /**
     * Attaches the back, wishes, congratulate and image handlers. Each reads the fields when
     * clicked, so a reload after a permission grant is reflected.
     */
    private void setClickListeners()
    {
        try
        {
            backButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The screen finishes first. When it was opened from a notification or the
                    // notification center, the redirect intent AppUtils builds from the category,
                    // module and the record's group fields is then started.
                    finish();
                    ActivityUtils.finishWithAnimation(AwardDetailActivity.this);
                    try
                    {
                        if (fromNotification || fromNotificationCenter)
                        {
                            Intent intent = AppUtils.getRedirectIntent(AwardDetailActivity.this, category, moduleId, universalData.getGroupType(), universalData.getGroupID(), universalData.getTagID(), fromNotificationCenter, fromNotification);
                            startActivity(intent);
                        }
                    } catch (Exception e)
                    {
                        Logger.error(LOG_TAG, e);
                    }
                }
            });

            wishesButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Without a network connection only a toast appears. Otherwise the wishes
                    // screen opens for the same broadcast, and a click event is logged when
                    // MixPanel is available.
                    if (AppUtils.isNetworkConnected())
                    {
                        Intent intent = new Intent(AwardDetailActivity.this, AwardWishesActivity.class);
                        intent.putExtra("id", broadcastId);
                        intent.putExtra("moduleId", moduleId);
                        startActivity(intent);
                        ActivityUtils.applyStartTransition(AwardDetailActivity.this);
                        if (MixPanel.getInstance() != null)
                        {
                            MixPanel.getInstance().actionPerformed("View list of people who congratulated button click", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                        }
                    } else
                    {
                        ActivityUtils.showToast(AwardDetailActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet_connection)));
                    }
                }
            });

            congratulateImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Congratulating is allowed when no record is held or the record is not
                        // archived.
                        if (universalData == null || !universalData.getIsArchived())
                        {
                            ContentValues values = new ContentValues();
                            // Only the first tap acts: it reports the congratulate stat, sets the
                            // flag, writes _iscongratulated as true to the broadcast row, shows a
                            // toast and swaps the drawable. Once the flag is true, later taps
                            // change nothing.
                            if (!congratulated)
                            {

                                if (!congratulated)
                                {
                                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, "award", Actions.getInstance().getCongratulate(), "");

                                    congratulated = true;
                                    values.put("_iscongratulated", "true");
                                    ActivityUtils.showToast(AwardDetailActivity.this, LanguagesKeySet.getInstance().getApp_award_you_just_congratulated("You just congratulated!"));
                                } else
                                {
                                    BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, "award", Actions.getInstance().getCongratulate(), "");
                                    congratulated = false;
                                    values.put("_iscongratulated", "false");
                                }

                                // Uses the same module and broadcast id selection as the initial
                                // query, so it updates the row being shown.
                                getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_moduleid=? AND _broadcastid=?", new String[] { moduleId, broadcastId });

                                if (congratulated)
                                {
                                    congratulateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.congratulated_image_white));
                                } else
                                {
                                    congratulateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.do_congratulate_image_white));
                                }
                            }
                        }
                    } catch (Exception e)
                    {
                        Logger.error(LOG_TAG, e);
                    }
                }
            });
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The full-screen viewer gets the whole file list starting at position 0,
                        // along with the module and category.
                        Intent intent = new Intent(AwardDetailActivity.this, ImageFullScreenActivityTest.class);
                        intent.putExtra("object", fileList);
                        intent.putExtra("position", 0);
                        intent.putExtra("moduleId", moduleId);
                        intent.putExtra("category", category);
                        startActivity(intent);
                        ActivityUtils.applyStartTransition(AwardDetailActivity.this);
                        // Read marks are set on the in-memory FileInfo objects after the viewer
                        // starts; nothing here writes them to the provider.
                        for (int i = 0; i < fileList.size(); i++)
                        {
                            fileList.get(i).setIsRead("true");
                        }
                    } catch (Exception e)
                    {
                        Logger.error(LOG_TAG, e);
                    }
                }
            });
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Asks the user to acknowledge a corrupted file. For an archived record the OK press is
     * ignored. Otherwise the file at filePath is deleted, this screen is restarted with the
     * original launching intent and the current one finishes. The new instance finds the file
     * missing and downloads it again when a network is available.
     */
    public final void showCorruptedFileDialog(final String filePath)
    {
        try
        {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.YourAlertDialogStyle);
            alert.setTitle(getResources().getString(R.string.corrupted_file_alert));
            alert.setMessage(getResources().getString(R.string.file_corrupted_alert_text));
            alert.setCancelable(true);
            alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    if (universalData != null && universalData.getIsArchived())
                    {
                        return;
                    }
                    dialog.dismiss();

                    AppUtils.deleteRecursive(new File(filePath));
                    startActivity(intent);
                    ActivityUtils.applyStartTransition(AwardDetailActivity.this);
                    finish();
                }
            });
            alert.show();
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }


    /**
     * Starts the storage permission request. The outcome arrives in the onPermission callbacks
     * below, and a grant reloads the data through getIntentData.
     */
    public final void requestStoragePermission()
    {
        try
        {
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Downloads one attached file from its remote URL to its local path, but only when a network
     * is connected; offline the call does nothing. The size string is parsed as a long, so a
     * non-numeric size throws, is logged, and no download starts.
     */
    public final void downloadFile(final int position)
    {
        try
        {
            if (AppUtils.isNetworkConnected())
            {
                FileDownloadTask fileDownloader = new FileDownloadTask(AwardDetailActivity.this, false, false, fileList.get(position).getRemoteURL(), fileList.get(position).getRemoteURLPath(), 0, Long.parseLong(fileList.get(position).getSize()), LOG_TAG);
                fileDownloader.setDownloadCallback(new FileDownloadTask.DownloadCallback()
                {
                    @Override
                    public void onDownloadComplete(boolean status, String message)
                    {
                        if (status)
                        {
                            // A successful download with an empty local path gets the same retry
                            // toast as a failure.
                            if (!TextUtils.isEmpty(fileList.get(position).getRemoteURLPath()))
                            {
                                // The image is set once every file is present locally after a
                                // successful download.
                                boolean allPresent = true;
                                // Every file is rechecked, not only this one, because several
                                // downloads may run at once and the image needs all of them.
                                for (int i = 0; i < fileList.size(); i++)
                                {
                                    if (!checkIfFileExists(fileList.get(i).getRemoteURLPath()))
                                    {
                                        allPresent = false;
                                    }
                                }
                                if (allPresent)
                                    setImagePager(fileList);
                            } else
                            {
                                ActivityUtils.showToast(AwardDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_again_by_clicking_download)));
                            }
                        } else
                        {
                            ActivityUtils.showToast(AwardDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_again_by_clicking_download)));
                        }
                    }
                });
                fileDownloader.execute();
            }
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Builds the dialog shown when the helper asks for an explanation. The title joins the app
     * name with the permission string, and the Request button asks again through permissionHelper,
     * so requestStoragePermission must have created it first.
     */
    public AlertDialog createPermissionDialog(final String permission)
    {
        final AlertDialog alertDialog = new AlertDialog.Builder(AwardDetailActivity.this).setTitle(getResources().getString(R.string.app_name) + " requires " + permission + " permission").create();
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                permissionHelper.request(permission);
            }
        });
        alertDialog.setMessage(getResources().getString(R.string.app_needs_permission));
        return alertDialog;
    }

    /**
     * Does nothing for a null or empty cursor, which leaves the views blank. Otherwise it copies
     * the first record into the fields, sets duration, language and progressMax to fixed values,
     * sets loadState to 1 and fills the screen. When the intent carries comingfrom, it also
     * reports the screen visit with that tab position, defaulting to 0.
     */
    public final void loadFromCursor(Cursor cursor)
    {
        if (cursor != null && cursor.getCount() > 0)
        {
            ArrayList<Universal> tempList = Universal.retrieveFromDatabase(cursor);

            if (tempList.size() > 0)
            {
                universalData = tempList.get(0);

                title = universalData.getTitle();
                description = universalData.getDescription();
                liked = universalData.getIsLike();
                sharingEnabled = universalData.getIsSharingEnabled();
                likeCount = universalData.getLikeCount();
                viewCount = universalData.getViewCount();
                read = universalData.getIsRead();
                sender = universalData.getBy();
                awardReceiverName = universalData.getAwardReceiverName();
                awardDate = universalData.getAwardDate();
                duration = "00:00:00";
                congratulated = universalData.getIsCongratulated();
                messaged = universalData.getIsMessaged();
                fileList = universalData.getmArrayListFileInfo();
                language = "english";
                progressMax = "100";
                thumbLink = universalData.getThumbLink();
                thumbPath = universalData.getThumbPath();
                loadState = 1;
                populateViews();
                // Reads the intent field set in getIntentData, so this method must be called after
                // that assignment.
                if (intent.hasExtra("comingfrom"))
                {
                    int tabPosition = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null)
                    {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universalData, tabPosition);
                    }
                }
            }
        }
    }

    /**
     * The share text is the title, a blank line, the description, two blank lines, then the
     * shared-from string. getShareActions adds the targets to the grid, and limit is given the
     * share_row_limit resource id.
     */
    public ShareDialog createShareDialog()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(title).append("\n\n").append(description).append("\n\n\n").append(getResources().getString(R.string.sharedfrom));
        ShareDialog.ShareDialogBuilder dialogBuilder = new ShareDialog.ShareDialogBuilder(this);
        dialogBuilder = dialogBuilder.grid().title("Share To ");
        ShareDialog shareDialog = getShareActions(dialogBuilder, stringBuilder.toString()).limit(R.integer.share_row_limit).build();
        return shareDialog;
    }


    /**
     * Shows only the first file of the list. On Nougat or later the local path is turned into a
     * content URI through FileProvider; earlier versions parse the path directly as a URI. An
     * empty list or any exception shows the no-media placeholder.
     */
    public final void setImagePager(ArrayList<FileInfo> dataList)
    {
        try
        {
            Logger.debug(LOG_TAG, "setImageViewPager");
            Uri uri = null;
            if (dataList.size() > 0)
            {
                if (ActivityUtils.isNougatOrLater())
                    uri = FileProvider.getUriForFile(this, "in.dortevex.delhivery", new File(dataList.get(0).getRemoteURLPath()));
                else
                    uri = Uri.parse(dataList.get(0).getRemoteURLPath());

                imageView.setImageURI(uri);
            } else
            {
                imageView.setImageResource(R.drawable.nomedia_intro_image);
            }
        } catch (Exception e)
        {
            imageView.setImageResource(R.drawable.nomedia_intro_image);
            Logger.error(LOG_TAG, e);
        }
    }


    /**
     * Each label comes from LanguagesKeySet, with the bundled string resource passed as the
     * fallback text. Because onResume calls this, the labels refresh each time the screen returns.
     */
    public final void setLabels()
    {
        awardDateLabel.setText(LanguagesKeySet.getInstance().getApp_award_award_date(ApplicationLoader.getInstance().getResources().getString(R.string.award_date)));
        awardeeLabel.setText(LanguagesKeySet.getInstance().getApp_award_awardee(ApplicationLoader.getInstance().getResources().getString(R.string.awardee)));
        wishesButton.setText(LanguagesKeySet.getInstance().getApp_award_view_list_of_people_who_congratulated(ApplicationLoader.getInstance().getResources().getString(R.string.view_list_of_people_who_congradulates)));
    }

    /**
     * Forwards the result to permissionHelper, which requestStoragePermission sets during
     * onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode,
                data);
        permissionHelper.onActivityForResult(requestCode);
    }

    /**
     * Order matters: views are bound before getIntentData because loading fills them, and the
     * record must be loaded before the MixPanel events read its id and title. A missing id
     * finishes the screen, but the lines after it still run against the empty default record.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_detail);
        setSecurity();

        try
        {
            initToolbar();
            initViews();
            requestStoragePermission();
            getIntentData();
            setupViews();
            if (MixPanel.getInstance() != null)
            {
                // The FCM Clicked event is sent only for notification launches, in addition to the
                // Open and click events sent for every launch.
                if (fromNotification)
                {
                    MixPanel.getInstance().actionPerformed(universalData.getBroadcastID() + " - " + universalData.getTitle() + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null, universalData.getBroadcastID() + " - " + universalData.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(universalData.getModuleID()), null);
                }
                MixPanel.getInstance().actionPerformed(universalData.getBroadcastID() + " - " + universalData.getTitle() + " - Open", null, null, null, "", null, null, null, null, null, null, null, universalData.getBroadcastID() + " - " + universalData.getTitle() + " - Open", AppUtils.getModuleKey(universalData.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(universalData.getTitle(), AppUtils.getModuleKey(universalData.getModuleID()));
            }
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Whenever the framework builds a dialog here, the share statistic and event are reported
     * before the share dialog is returned, whatever the id.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args)
    {
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.track(EventTracker.buildEvent(moduleId, Actions.getInstance().getShare(), broadcastId, title));
        return createShareDialog();

    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Declining only shows a toast; the screen keeps whatever it loaded without the permission.
     */
    @Override
    public void onPermissionDeclined(String[] permissions)
    {
        ActivityUtils.showToast(AwardDetailActivity.this, getString(R.string.error_not_granted_permission));
    }

    /**
     * A grant runs the whole load again. It re-queries the row and repopulates the views, which
     * also repeats markAsRead and the read tracking.
     */
    @Override
    public void onPermissionGranted(String[] permissions)
    {
        try
        {
            getIntentData();
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }

    @Override
    public void onPermissionPreGranted(String permission)
    {

    }

    /**
     * Shows the explanation dialog, whose button requests the permission again.
     */
    @Override
    public void onPermissionNeedExplanation(String permission)
    {
        createPermissionDialog(permission).show();
    }

    @Override
    public void onPermissionReallyDeclined(String permission)
    {
        ActivityUtils.showToast(AwardDetailActivity.this, getString(R.string.error_not_granted_permission));
    }

    /**
     * The helper matches the request code with its own pending request and then calls the
     * permission callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * super finishes the screen first. For notification launches the redirect intent is then
     * started, the same as with the toolbar back button.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        try
        {
            if (fromNotification || fromNotificationCenter)
            {
                Intent intent = AppUtils.getRedirectIntent(AwardDetailActivity.this, category, moduleId, universalData.getGroupType(), universalData.getGroupID(), universalData.getTagID(), fromNotificationCenter, fromNotification);
                startActivity(intent);
            }
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }
    /**
     * Labels are set before super.onResume, then the screen is logged to analytics as Image
     * Detail.
     */
    @Override
    public void onResume()
    {
        setLabels();
        super.onResume();
        try
        {
            // log screen
            AnalyticsTracker.trackScreen("Image Detail", this);
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }
    }

    @Override
    public void onNoPermissionNeeded()
    {

    }

    /**
     * Adds an incremented view count to values, but only for unread items, under a column chosen
     * by category. Example: an unread award with viewCount 41 puts 42 into _viewcount. If
     * AppUtils.containsUnitSuffix returns true for the new number, nothing is added. A non-numeric
     * viewCount makes parseInt throw; the error is logged, and values keeps only the read flag
     * already put.
     */
    public final void addViewCount(ContentValues values)
    {
        try
        {
            if (category.equalsIgnoreCase("dortevex"))
            {
                if (!read && !AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(viewCount) + 1)))
                {
                    values.put("_dortevex_view_count", Integer.parseInt(viewCount) + 1);
                }
            } else if (category.equalsIgnoreCase("training"))
            {
                if (!read && !AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(viewCount) + 1)))
                {
                    values.put("_training_view_count", Integer.parseInt(viewCount) + 1);
                }
            } else if (category.equalsIgnoreCase("award"))
            {
                if (!read && !AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(viewCount) + 1)))
                {
                    values.put("_viewcount", Integer.parseInt(viewCount) + 1);
                }
            }
        } catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
        }

    }

    /**
     * Each category updates its own table. Dortevex and training rows are matched by id alone,
     * award rows by module id and broadcast id. Any other category writes nothing.
     */
    public final void markAsRead()
    {
        // The read flag is put before addViewCount, so a failed count still marks the item read.
        // There is no try here, so a null category fails into the catch of populateViews.
        ContentValues values = new ContentValues();
        if (category.equalsIgnoreCase("dortevex"))
        {
            values.put("_dortevex_is_read", "true");
            addViewCount(values);
            getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[] { broadcastId });
        } else if (category.equalsIgnoreCase("training"))
        {
            values.put("_training_is_read", "true");
            addViewCount(values);
            getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[] { broadcastId });
        } else if (category.equalsIgnoreCase("award"))
        {
            values.put("_isread", "true");
            addViewCount(values);
            getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_moduleid=? AND _broadcastid=?", new String[] { moduleId, broadcastId });
        }
    }
}
