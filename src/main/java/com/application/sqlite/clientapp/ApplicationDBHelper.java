/*
 * Builds and upgrades the SQLite schema that ApplicationDB serves, from one static map of table
 * names to comma-separated column lists. The map keeps insertion order, which fixes the order of
 * the CREATE TABLE statements in onCreate; ApplicationDB uses the same keys to validate URIs and
 * to empty every table. SQLiteOpenHelper calls onCreate when the file is first opened and
 * onUpgrade when the stored version is below DATABASE_VERSION. onUpgrade drops every mapped table
 * and reruns onCreate, so any schema change costs the stored rows. Each table gets an
 * autoincrement _id plus its listed columns, all declared NUMERIC.
 */
package com.application.sqlite.clientapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens the app's local database, which ApplicationDB serves. One table for each contract class
 * of the code (unnamed.*Contract, *Table, ...; several names may share a table),
 * each with _id and the columns that the code reads and writes under it. Columns have NUMERIC
 * affinity, so numbers written as text or as numbers compare and sort as numbers.
 */
public class ApplicationDBHelper extends SQLiteOpenHelper {
    /**
     * File name given to SQLiteOpenHelper, so the data lives in the app's databases directory
     * under this name with no extension; changing it opens a new, empty database rather than
     * upgrading the old one.
     */
    public static final String DATABASE_NAME = "ApplicationDB";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file. A higher value
     * runs onUpgrade on the next open, which here drops and recreates all tables; a lower one
     * reaches the default onDowngrade, which throws. An edit to the TABLES lists reaches installed
     * databases only after this number is raised, because onCreate never runs again on an existing
     * file.
     */
    public static final int DATABASE_VERSION = 11;

    /** Table name to its columns besides _id, comma separated. */
    public static final Map<String, String> TABLES = new LinkedHashMap<>();

    static {
        // tbl_broadcast is inserted first, so it is created first. A column list is split on
        // commas with no trimming, so a space after a comma would become part of the column name.
        // Names are quoted in the SQL, so calendar_id, without a leading underscore, works the
        // same as the rest.
        TABLES.put("tbl_broadcast", "_allattempteddata,_approverremark,_archivetagid,_attachments,_attemptcount,_attemptlimit,_awarddate,_awardreceivername,_broadcastid,_by,_calendarid,_conference_expiry_date_formatted,_congratulatedcount,_contentexpiry,_datalist,_deadline,_description,_dortevex_is_comment,_dortevex_link,_dortevex_link_name,_dortevex_time_formatted,_enddate,_endtime,_event_expiry_date_formatted,_groupid,_grouptype,_isapproved,_isarchived,_iscancelled,_isconference,_iscongratulated,_isgoing,_islike,_ismessaged,_isread,_isselfapplied,_isviewed,_isviewedcertificatedialog,_likecount,_limitedseats,_linkedbroadcast,_moduleid,_passingpoints,_points,_pointsscored,_priority,_questionscount,_recentcomment,_recruitment_is_sharing_enable,_recruitment_link,_recruitment_link_name,_recruitment_time_formatted,_reporteeremark,_selfdata,_senttime,_sharecount,_sharing,_startdate,_starttime,_submittedby,_submittedbyemployeeid,_submoduleid,_tagid,_thumblink,_thumbpath,_timelimit,_title,_totalbroadcastcomments,_totalgoing,_totalinvited,_trainername,_training_time_formatted,_type,_unixtimestamp,_venue,_viewcount,_wishcount,calendar_id");
        TABLES.put("tbl_dortevex", "_dortevex_by,_dortevex_date,_dortevex_desc,_dortevex_id,_dortevex_is_comment,_dortevex_is_like,_dortevex_is_read,_dortevex_link,_dortevex_link_name,_dortevex_seen_no,_dortevex_time,_dortevex_time_formatted,_dortevex_title,_dortevex_view_count,_target_seen_no,_target_view_count,_training_view_count,_viewcount");
        TABLES.put("tbl_dortevex_file", "_dortevex_file_id,_dortevex_file_is_default,_dortevex_file_lang,_dortevex_file_path,_dortevex_id");
        TABLES.put("tbl_dortevex_tag", "_dortevex_tag_id,_dortevex_tag_module_id,_dortevex_tag_name,_dortevex_tag_parent_id,_dortevex_tag_priority");
        TABLES.put("tbl_dortevex_feedback", "_dortevex_by,_dortevex_date,_dortevex_desc,_dortevex_feedback_answer,_dortevex_feedback_attempt,_dortevex_feedback_id,_dortevex_feedback_option_1,_dortevex_feedback_option_2,_dortevex_feedback_option_3,_dortevex_feedback_option_4,_dortevex_feedback_option_5,_dortevex_feedback_option_6,_dortevex_feedback_option_7,_dortevex_feedback_queid,_dortevex_feedback_question,_dortevex_is_like,_dortevex_is_read,_dortevex_link,_dortevex_quiz_duration,_dortevex_quiz_question_points,_dortevex_seen_no,_dortevex_time,_dortevex_title,_dortevex_view_count");
        TABLES.put("tbl_training", "_broadcastid,_dortevex_desc,_dortevex_title,_isread,_moduleid,_training_by,_training_correct_option,_training_date,_training_desc,_training_id,_training_is_like,_training_is_read,_training_link,_training_max,_training_min,_training_seen_no,_training_time,_training_time_formatted,_training_title,_training_type,_training_view_count");
        TABLES.put("tbl_training_file", "_dortevex_file_path,_training_file_duration,_training_file_id,_training_file_is_default,_training_file_is_read,_training_file_lang,_training_file_type,_training_id");
        TABLES.put("tbl_training_quiz", "_assessment_is_like,_assessment_seen_no,_assessment_title,_assessment_view_count,_training_by,_training_correct_option,_training_date,_training_desc,_training_is_like,_training_is_read,_training_link,_training_max,_training_min,_training_quiz_answer,_training_quiz_attempt,_training_quiz_attempt_count,_training_quiz_course_id,_training_quiz_course_tag_id,_training_quiz_course_tag_name,_training_quiz_duration,_training_quiz_id,_training_quiz_module_id,_training_quiz_order_id,_training_quiz_passing_points,_training_quiz_queid,_training_quiz_question,_training_quiz_question_points,_training_quiz_score,_training_quiz_score_percent,_training_quiz_time_used,_training_quiz_title,_training_quiz_type_element,_training_quiz_type_id,_training_quiz_type_name,_training_quiz_unique_queid,_training_seen_no,_training_time,_training_title,_training_type,_training_view_count");
        TABLES.put("tbl_training_option", "_assessment_id,_broadcast_id,_module_id,_question_id,_training_id,_training_max,_training_min,_training_option_id,_training_option_option,_training_option_queid,_training_option_unique_queid,_training_quiz_answer,_training_quiz_duration,_training_quiz_score,_training_quiz_score_percent,_training_quiz_type_element,_training_quiz_type_id,_training_quiz_type_name,_training_type");
        TABLES.put("tbl_training_library", "_assessment_attempt_count,_assessment_by,_assessment_date,_assessment_date_formatted,_assessment_desc,_assessment_id,_assessment_is_like,_assessment_is_read,_assessment_is_sharing,_assessment_module_id,_assessment_seen_no,_assessment_show_spinner,_assessment_tag_id,_assessment_time,_assessment_title,_assessment_type,_assessment_unix_timestamp,_assessment_view_count,_training_quiz_attempt,_training_quiz_attempt_count,_training_quiz_course_id,_training_quiz_course_tag_id,_training_quiz_course_tag_name,_training_quiz_id,_training_quiz_order_id,_training_quiz_passing_points,_training_quiz_queid,_training_quiz_question,_training_quiz_question_points,_training_quiz_title,_training_quiz_unique_queid,_training_type");
        TABLES.put("tbl_targeted", "_broadcastid,_isread,_moduleid,_target_id,_target_is_like,_target_seen_no,_target_view_count,_training_seen_no,_training_view_count");
        TABLES.put("tbl_target_file", "_target_file_is_default,_target_file_lang,_target_id");
        TABLES.put("tbl_file", "_broadcastid,_duration,_fcdescription,_fctype,_fileid,_isread,_issharing,_language,_moduleid,_name,_pagecount,_remoteurl,_remoteurlpath,_size,_thumbnailurl,_thumbnailurlpath,_type");
        // tbl_comments holds both _broadcastid and broadcastid (and both _moduleid and moduleid)
        // as separate columns; which one a row fills depends only on the ContentValues key the
        // caller uses.
        TABLES.put("tbl_comments", "_broadcastid,_fileid,_moduleid,_totalbroadcastcomments,broadcastid,createdat,entryid,moduleid");
        TABLES.put("tbl_question", "_answers,_attemptcount,_attemptlimit,_broadcastid,_checkbox_points,_courseid,_element,_elementname,_groupid,_isoptional,_maxvalue,_minvalue,_moduleid,_order,_points,_questionid,_questiontype,_tagid,_tagname,_title,_useranswer,_useranswerid,entryid");
        TABLES.put("tbl_todo", "_broadcastid,_isapproved,_iscompleted,_ismandatory,_issubmitted,_moduleid,_questionid,_questiontype,_submoduleid,_taskdetails,_taskid,_taskname,_todoid");
        TABLES.put("tbl_todo_manager", "_broadcastid,_by,_description,_expirydate,_expirytime,_groupid,_grouptype,_isapproved,_isdownloadable,_isexpirydateset,_isliked,_isread,_issharing,_istargettednotification,_likecount,_link,_moduleid,_sentdate,_senton,_senttime,_sharecount,_submittedby,_submittedbyemployeeid,_submoduleid,_tagid,_taskcount,_title,_todoid,_type,_unixtimestamp,_viewcount");
        TABLES.put("tbl_todo_sync", "_isapproved,_iscompleted,_ismandatory,_issubmitted,_moduleid,_taskdetails,_taskid,_taskname,_todoid");
        TABLES.put("tbl_entry", "_broadcastid,_entryid,_taskid");
        TABLES.put("tbl_module", "_module_broadcast_tags,_module_client_name,_module_color,_module_group_id,_module_group_type,_module_icon_color,_module_icon_name,_module_icon_path,_module_icon_url,_module_id,_module_identifier_name,_module_is_filter_enabled,_module_is_group,_module_is_hidden,_module_is_tag_list_enabled,_module_name,_module_priority,_module_tag_template_type,_module_unread");
        // SQLite matches column names without regard to case, so "_timeStamp" here and a caller's
        // "_timestamp" address the same column; two names in one list that differ only in case
        // would make CREATE TABLE fail with a duplicate column.
        TABLES.put("tbl_json_cache", "_json,_points_action_id,_points_field_id,_points_label,_points_label_activity,_points_module_id,_tag,_timeStamp");
        TABLES.put("tbl_banner", "_entryid,_json,_priority,_tag,_timeStamp");
        TABLES.put("tbl_points", "_points_action_id,_points_field_id,_points_is_depend_broadcast,_points_is_multiple_allowed,_points_label,_points_label_activity,_points_module_id,_points_priority,_points_tag_id,_points_tag_name,_points_tag_priority,_points_value");
        // tbl_knowledge_bank and tbl_knowledge_bank_tag get identical column lists, but they are
        // separate tables: a row written to one never appears in the other, and each keeps its own
        // _id sequence.
        TABLES.put("tbl_knowledge_bank", "_knowledge_bank_desc,_knowledge_bank_id,_knowledge_bank_is_optional,_knowledge_bank_is_show_na,_knowledge_bank_keywords,_knowledge_bank_module_id,_knowledge_bank_priority,_knowledge_bank_tag_id,_knowledge_bank_tag_module_id,_knowledge_bank_tag_name,_knowledge_bank_tag_parent_id,_knowledge_bank_tag_priority,_knowledge_bank_title,_knowledge_bank_type,_knowledge_bank_unique_id");
        TABLES.put("tbl_knowledge_bank_tag", "_knowledge_bank_desc,_knowledge_bank_id,_knowledge_bank_is_optional,_knowledge_bank_is_show_na,_knowledge_bank_keywords,_knowledge_bank_module_id,_knowledge_bank_priority,_knowledge_bank_tag_id,_knowledge_bank_tag_module_id,_knowledge_bank_tag_name,_knowledge_bank_tag_parent_id,_knowledge_bank_tag_priority,_knowledge_bank_title,_knowledge_bank_type,_knowledge_bank_unique_id");
        TABLES.put("tbl_email_declaration", "_email_declaration_desc,_email_declaration_file_id,_email_declaration_file_link,_email_declaration_file_meta,_email_declaration_file_path,_email_declaration_file_size,_email_declaration_id,_email_declaration_module_id,_email_declaration_priority,_email_declaration_tag_file_link,_email_declaration_tag_file_path,_email_declaration_tag_id,_email_declaration_tag_module_id,_email_declaration_tag_name,_email_declaration_tag_parent_id,_email_declaration_tag_priority,_email_declaration_title,_email_declaration_type,_email_declaration_unique_id");
        TABLES.put("tbl_email_declaration_tag", "_email_declaration_desc,_email_declaration_file_id,_email_declaration_file_link,_email_declaration_file_meta,_email_declaration_file_path,_email_declaration_file_size,_email_declaration_id,_email_declaration_module_id,_email_declaration_priority,_email_declaration_tag_file_link,_email_declaration_tag_file_path,_email_declaration_tag_id,_email_declaration_tag_module_id,_email_declaration_tag_name,_email_declaration_tag_parent_id,_email_declaration_tag_priority,_email_declaration_title,_email_declaration_type,_email_declaration_unique_id");
        // The three sales assist tables, like the two email declaration tables above, repeat one
        // column list. Editing the list of one leaves the others unchanged, so a column that a
        // caller reads from all of them must be added to each.
        TABLES.put("tbl_sales_assist", "_sales_assist_desc,_sales_assist_file_id,_sales_assist_file_is_shareable,_sales_assist_file_link,_sales_assist_file_meta,_sales_assist_file_module_id,_sales_assist_file_name,_sales_assist_file_path,_sales_assist_file_size,_sales_assist_file_tag_id,_sales_assist_file_thumb_file_link,_sales_assist_file_thumb_file_path,_sales_assist_file_type,_sales_assist_id,_sales_assist_module_id,_sales_assist_priority,_sales_assist_tag_file_link,_sales_assist_tag_file_path,_sales_assist_tag_id,_sales_assist_tag_module_id,_sales_assist_tag_name,_sales_assist_tag_parent_id,_sales_assist_tag_priority,_sales_assist_title");
        TABLES.put("tbl_sales_assist_file", "_sales_assist_desc,_sales_assist_file_id,_sales_assist_file_is_shareable,_sales_assist_file_link,_sales_assist_file_meta,_sales_assist_file_module_id,_sales_assist_file_name,_sales_assist_file_path,_sales_assist_file_size,_sales_assist_file_tag_id,_sales_assist_file_thumb_file_link,_sales_assist_file_thumb_file_path,_sales_assist_file_type,_sales_assist_id,_sales_assist_module_id,_sales_assist_priority,_sales_assist_tag_file_link,_sales_assist_tag_file_path,_sales_assist_tag_id,_sales_assist_tag_module_id,_sales_assist_tag_name,_sales_assist_tag_parent_id,_sales_assist_tag_priority,_sales_assist_title");
        TABLES.put("tbl_sales_assist_tag", "_sales_assist_desc,_sales_assist_file_id,_sales_assist_file_is_shareable,_sales_assist_file_link,_sales_assist_file_meta,_sales_assist_file_module_id,_sales_assist_file_name,_sales_assist_file_path,_sales_assist_file_size,_sales_assist_file_tag_id,_sales_assist_file_thumb_file_link,_sales_assist_file_thumb_file_path,_sales_assist_file_type,_sales_assist_id,_sales_assist_module_id,_sales_assist_priority,_sales_assist_tag_file_link,_sales_assist_tag_file_path,_sales_assist_tag_id,_sales_assist_tag_module_id,_sales_assist_tag_name,_sales_assist_tag_parent_id,_sales_assist_tag_priority,_sales_assist_title");
        TABLES.put("tbl_notification", "_notification_broadcast_id,_notification_display_module_name,_notification_display_tag_ierarchy,_notification_employee_id,_notification_id,_notification_is_read,_notification_message,_notification_module_clientname,_notification_module_id,_notification_module_name,_notification_timestamp,_notification_timestamp_,_notification_title,_notification_type");
        // tbl_offline_sync and tbl_offline_stat also share a column list while holding separate
        // rows.
        TABLES.put("tbl_offline_sync", "_offline_action_id,_offline_action_value,_offline_api_type,_offline_broadcast_id,_offline_module_id,_offline_sync_count,_offline_sync_flag,_offline_sync_json,_offline_sync_request_type,_offline_sync_url,_offline_timestamp");
        TABLES.put("tbl_offline_stat", "_offline_action_id,_offline_action_value,_offline_api_type,_offline_broadcast_id,_offline_module_id,_offline_sync_count,_offline_sync_flag,_offline_sync_json,_offline_sync_request_type,_offline_sync_url,_offline_timestamp");
        TABLES.put("tbl_rcu_save", "_rcusave_created,_rcusave_field_id,_rcusave_label,_rcusave_module_id,_rcusave_title_,_rcusave_type_element,_rcusave_unq_id,_rcusave_unq_id_,_rcusave_updated,_rcusave_value,_rcusave_value_others,_rcusave_value_position");
        // This list and the ones after it use names without a leading underscore; the quoting in
        // onCreate handles them the same way.
        TABLES.put("tbl_actions", "action_id,action_value,award_id,employee_celebration_date,employee_channel,employee_id,employee_location,employee_name,employee_picture_file_path,employee_picture_url");
        TABLES.put("tbl_celebration", "broadcast_id,celebration_subtitle,celebration_type,employee_celebration_date,employee_channel,employee_id,employee_location,employee_name,employee_picture_file_path,employee_picture_url,is_messaged,is_wished,profile_picture_url");
        // The key "tbl_chat" is matched by string in onCreate to add a UNIQUE constraint on
        // chat_entry_id. Renaming this table there or removing that column here means changing
        // both places, or the constraint is dropped or names a missing column.
        TABLES.put("tbl_chat", "admin_id,chat_content,chat_content_type,chat_customtimezonetimestamp,chat_entry_id,chat_response,chat_timestamp,employee_id,file_id,file_path,file_size,grievance_id,is_delivered,is_read,thumbnail_path,thumbnail_url");
        // greivance_id and grievance_id are two distinct columns; a row fills whichever key the
        // caller writes.
        TABLES.put("tbl_grievances", "admin_id,chat_content_type,chat_entry_id,chat_response,chat_timestamp,created_on,employee_id,greivance_id,grievance_id,grievance_is_read_admin,grievance_is_read_user,grievance_module_id,grievance_status,grievance_status_id,grievance_tag,grievance_tag_id,grievance_title,grievance_visible_status,unix_timestamp");
        TABLES.put("tbl_tags", "parent_tag_id,priority,tag_id,tag_name");
        TABLES.put("tbl_assessment", "_assessment_attempt,_assessment_attempt_count,_assessment_broadcast_id,_assessment_by,_assessment_date,_assessment_date_formatted,_assessment_desc,_assessment_id,_assessment_is_like,_assessment_is_read,_assessment_is_sharing,_assessment_json,_assessment_module_id,_assessment_score,_assessment_seen_no,_assessment_show_spinner,_assessment_tag_id,_assessment_time,_assessment_timestamp,_assessment_title,_assessment_type,_assessment_unix_timestamp,_assessment_view_count");
        TABLES.put("tbl_assessment_file", "_assessment_id,_broadcast_id,_duration,_file_id,_is_viewed,_language,_module_id,_name,_page_count,_question_id,_remote_url,_size,_thumbnail_url,_type");
        TABLES.put("tbl_assessment_attempt", "_assessment_attempt,_assessment_id,_assessment_json,_assessment_module_id,_assessment_timestamp");
        TABLES.put("tbl_assessment_result", "_assessment_attempt,_assessment_broadcast_id,_assessment_id,_assessment_json,_assessment_score");
        // tbl_quiz and tbl_quiz_question share one column list as well.
        TABLES.put("tbl_quiz", "_quiz_by,_quiz_date,_quiz_desc,_quiz_id,_quiz_is_like,_quiz_is_read,_quiz_link,_quiz_question_attempt,_quiz_question_duration,_quiz_question_queid,_quiz_question_question_points,_quiz_question_time_used,_quiz_seen_no,_quiz_time,_quiz_title,_quiz_type,_quiz_view_count");
        TABLES.put("tbl_quiz_question", "_quiz_by,_quiz_date,_quiz_desc,_quiz_id,_quiz_is_like,_quiz_is_read,_quiz_link,_quiz_question_attempt,_quiz_question_duration,_quiz_question_queid,_quiz_question_question_points,_quiz_question_time_used,_quiz_seen_no,_quiz_time,_quiz_title,_quiz_type,_quiz_view_count");
        TABLES.put("tbl_event", "_event_desc,_event_id,_event_title,_training_desc,_training_title");
        // An empty list splits into one empty string, which onCreate skips, so leaderboard gets
        // only CREATE TABLE leaderboard (_id INTEGER PRIMARY KEY AUTOINCREMENT). Any ContentValues
        // key other than _id makes its insert fail, and ApplicationDB.insert then returns null.
        TABLES.put("leaderboard", "");
    }

    /**
     * No CursorFactory is given, so the default cursors are used. The file is not opened here but
     * on the first getReadableDatabase or getWritableDatabase call, which is when onCreate or
     * onUpgrade runs.
     */
    public ApplicationDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once per fresh database file, inside the transaction that SQLiteOpenHelper wraps
        // around onCreate. A failing CREATE therefore rolls back every table already created,
        // leaves the version unset, and the next open tries again.
        for (Map.Entry<String, String> table : TABLES.entrySet()) {
            // For tbl_entry the loop builds CREATE TABLE tbl_entry (_id INTEGER PRIMARY KEY
            // AUTOINCREMENT, "_broadcastid" NUMERIC, "_entryid" NUMERIC, "_taskid" NUMERIC).
            // AUTOINCREMENT makes SQLite never hand out a used _id again, even after the highest
            // row is deleted, so the ids that ApplicationDB.insert appends to URIs are not reused.
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table.getKey())
                    .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (String column : table.getValue().split(",")) {
                // Skips the empty pieces that an empty list, a leading comma or a doubled comma
                // produces; String.split already drops trailing empty pieces.
                if (!column.isEmpty()) {
                    // With NUMERIC affinity, a value put as the text "42" is stored as the integer
                    // 42 and "2.5" as the real 2.5, while "true" or "abc" stay text. So a
                    // _priority column sorts 9 before 10 rather than as strings, and _isread keeps
                    // the text that String.valueOf(true) writes.
                    sql.append(", \"").append(column).append("\" NUMERIC");
                }
            }
            // Under this constraint, rows whose chat_entry_id is NULL never conflict, since SQLite
            // treats NULLs as distinct. REPLACE deletes the older row before inserting, so a
            // replaced entry comes back with a new _id.
            if (table.getKey().equals("tbl_chat")) {
                // One row a chat entry: an entry fetched again replaces the stored one.
                sql.append(", UNIQUE (chat_entry_id) ON CONFLICT REPLACE");
            }
            // The closing parenthesis is appended only here, after the optional constraint, so the
            // constraint lands inside the column list. execSQL throws SQLException on a bad
            // statement, which aborts onCreate.
            db.execSQL(sql.append(')').toString());
        }
    }

    /** The tables hold what the server sends again, so a new schema starts them empty. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only the tables currently in TABLES. IF EXISTS keeps tables that are new in this
        // version, and so absent from the old file, from failing the drop; a table removed from
        // the map stays in the file untouched.
        for (String table : TABLES.keySet()) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        // Must follow the drops: onCreate uses plain CREATE TABLE, which fails on a name that
        // still exists.
        onCreate(db);
    }
}
