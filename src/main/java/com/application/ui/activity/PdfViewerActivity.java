/*
 * Adds read tracking for training and dortevex files on top of the PDF renderer activity. onCreate
 * first applies the app-wide screen-capture setting to the window. It then reads the id, category,
 * path and optional module id, plus a course list and position for training only. markCourseRead
 * flags the training file as read in the provider and calls reportFileViewed. That method looks up
 * the file's statistics id, and for training its duration, by path, and sends one view event when
 * validViewCall allows it. In onCreate, categories other than training skip both the provider
 * update and the report.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import unnamed.BroadcastStatsReporter;
import unnamed.Logger;
import unnamed.DortevexFileContract;
import unnamed.TrainingFileContract;

public class PdfViewerActivity
        extends PdfRendererActivity
{
    public static final String TAG;
    public String category;
    /**
     * Raw list of Course parcelables, filled only for the training category; position indexes into
     * it.
     */
    public ArrayList courseList;
    public String fileId;
    public String filePath;
    public Intent intent;
    /**
     * Set to -1 when the intent carries no position extra.
     */
    public int position;
    public String moduleId;

    static
    {
        TAG = "PdfViewerActivity";
    }

    public final void markCourseRead()
    {
        try
        {
            ContentValues localContentValues = new ContentValues();
            // The match ignores case, so "Training" also qualifies; a null category throws and is
            // logged below.
            if (category.equalsIgnoreCase("training")) {
                localContentValues.put("_training_file_is_read", "true");
                // Rows are matched by the broadcast ID of the selected course, not by the fileId
                // extra.
                getContentResolver().update(TrainingFileContract.CONTENT_URI, localContentValues, "_training_file_id=?", new String[]{((Course)courseList.get(position)).getmBroadcastID()});
                // Reports only after the provider update above has run.
                reportFileViewed();
            }
            return;
        }
        catch (Exception localException)
        {
            Logger.logException(TAG, localException);
        }
    }

    public final void reportFileViewed()
    {
        try
        {
            Cursor cursor;
            String statisticsId;
            String duration;
            if (category.equalsIgnoreCase("training"))
            {
                // If several rows match the path, only the first is used.
                cursor = getContentResolver().query(TrainingFileContract.CONTENT_URI, null, "_dortevex_file_path=?", new String[]{filePath}, null);
                if ((cursor != null) && (cursor.getCount() > 0))
                {
                    cursor.moveToFirst();
                    statisticsId = cursor.getString(cursor.getColumnIndex("_training_file_id"));
                    duration = cursor.getString(cursor.getColumnIndex("_training_file_duration"));
                }
                else
                {
                    // An empty statistics id means the report step below is skipped.
                    duration = "";
                    statisticsId = duration;
                }
            }
            else if (category.equalsIgnoreCase("dortevex"))
            {
                cursor = getContentResolver().query(DortevexFileContract.CONTENT_URI, null, "_dortevex_file_path=?", new String[]{filePath}, null);
                if ((cursor != null) && (cursor.getCount() > 0))
                {
                    cursor.moveToFirst();
                    statisticsId = cursor.getString(cursor.getColumnIndex("_dortevex_file_id"));
                }
                else
                {
                    statisticsId = "";
                }
                duration = "";
            }
            else
            {
                statisticsId = "";
                cursor = null;
                duration = statisticsId;
            }
            // Closed here for every branch before any reporting happens.
            if (cursor != null) {
                cursor.close();
            }
            if (!TextUtils.isEmpty(statisticsId))
            {
                // isRead is read before setRead(true) below, so validViewCall sees the state from
                // before this view; a second call on the same course passes true.
                if (validViewCall(((Course)courseList.get(position)).isRead()))
                {
                    Actions localActions = Actions.getInstance();
                    // The duration stays empty for the dortevex category.
                    BroadcastStatsReporter.updateFileStatistics(statisticsId, localActions.getView(), duration);
                }
                ((Course)courseList.get(position)).setRead(true);
            }
        }
        catch (Exception localException)
        {
            Logger.logException(TAG, localException);
        }
    }

    public final void readIntentExtras()
    {
        try
        {
            intent = getIntent();
            if (intent != null)
            {
                fileId = intent.getStringExtra("id");
                // A null category throws here and the outer catch swallows it, leaving the
                // remaining extras unread.
                category = intent.getStringExtra("category").toString();
                filePath = intent.getStringExtra("path");
                try
                {
                    // Wrapped separately, so a failure on the module id still lets the course list
                    // and position be read.
                    moduleId = intent.getStringExtra("moduleId");
                }
                catch (Exception localException)
                {
                    Logger.logException(TAG, localException);
                }
                if (category.equalsIgnoreCase("training"))
                {
                    // Course list and position are read only for the training category.
                    courseList = intent.getParcelableArrayListExtra("course");
                    position = intent.getIntExtra("position", -1);
                }
            }
            return;
        }
        catch (Exception localException) {}
    }

    /**
     * FLAG_SECURE blocks screenshots and screen recording of this window; passing true clears it.
     */
    public final void setScreenCaptureAllowed(boolean allowed)
    {
        try
        {
            if (allowed)
            {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                return;
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            return;
        }
        catch (Exception localException)
        {
            Logger.logException(TAG, localException);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // If reading the setting fails, the error is logged and creation continues with the
            // window flags unchanged.
            setScreenCaptureAllowed(ApplicationLoader.getInstance().getAppComponent().isScreenCaptureAllowed());
        }
        catch (Exception localException1)
        {
            // If logging itself throws, onCreate returns early and skips reading the intent.
            try
            {
                Logger.logException(TAG, localException1);
            }
            catch (Exception localException2)
            {
                Logger.logException(TAG, localException2);
                return;
            }
        }
        try
        {
            // readIntentExtras must run first, because markCourseRead needs category, courseList
            // and position.
            readIntentExtras();
            markCourseRead();
        }
        catch (Exception localException3)
        {
            Logger.logException(TAG, localException3);
        }
    }
}
