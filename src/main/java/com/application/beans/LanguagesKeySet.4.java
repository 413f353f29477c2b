package com.application.beans;

import android.text.TextUtils;

/**
 * Holds one display string per label key, with each field name used as the key and each getter
 * named after its field. Nothing in this class assigns the fields, so each one stays null until
 * something outside sets it. Every plain getter can therefore return null, and callers that put
 * the value straight into a view need their own fallback.
 */
public class LanguagesKeySet {
    /**
     * Field names are kept exactly as spelled, including forms like "atleast", "calender" and
     * "attched". Renaming one changes which key it matches, so its string would silently stay
     * null.
     */
    private String app_discussion_forum_attachment;
    private String app_discussion_forum_cancel;
    private String app_discussion_forum_choose_option;
    private String app_discussion_forum_create_post;
    private String app_discussion_forum_done;
    private String app_discussion_forum_enter_message_or_atleast_one_attachment;
    private String app_discussion_forum_error;
    private String app_discussion_forum_invalid_url;
    private String app_discussion_forum_latest;
    private String app_discussion_forum_max_1_attachment_either_image_or_video;
    private String app_discussion_forum_max_upload_file_size_limit_exceeded;
    private String app_discussion_forum_myposts;
    private String app_discussion_forum_no_new_post_to_show;
    private String app_discussion_forum_no_results_found;
    private String app_discussion_forum_placeholder_enter_text;
    private String app_discussion_forum_placeholder_type_here_to_search;
    private String app_discussion_forum_please_enter_question;
    private String app_discussion_forum_please_select_atleast_one_tag;
    private String app_discussion_forum_please_type_or_attach_something_first;
    private String app_discussion_forum_post;
    private String app_discussion_forum_reset_selection;
    private String app_discussion_forum_save_and_proceed;
    private String app_discussion_forum_search;
    private String app_discussion_forum_select_tags;
    private String app_discussion_forum_select_topics;
    private String app_discussion_forum_selecttags;
    private String app_discussion_forum_sorry;
    private String app_discussion_forum_success;
    private String app_discussion_forum_take_a_photo;
    private String app_discussion_forum_take_a_video;
    private String app_discussion_forum_this_section_is_empty;
    private String app_discussion_forum_trending;
    private String app_discussion_forum_type_your_comment;
    private String app_discussion_forum_upload_photo_from_gallery;
    private String app_discussion_forum_upload_video_from_gallery;
    private String app_discussion_forum_uploading;
    private String app_dismiss;
    private String app_do_you_want_to_exit;
    private String app_do_you_want_to_register_your_interest_for;
    private String app_do_you_want_to_remove_the_image;
    private String app_document_size_exceeds;
    private String app_documents;
    private String app_done;
    private String app_downloading;
    private String app_drafts;
    private String app_due_now;
    private String app_duration;
    private String app_edit;
    private String app_employee_id;
    private String app_employee_name;
    private String app_enter_description;
    private String app_enter_message;
    private String app_event_about_the_event;
    private String app_event_accept;
    private String app_event_accepted;
    private String app_event_added_to_calendar;
    private String app_event_added_to_calendar_error;
    private String app_event_attendance_already_marked;
    private String app_event_attendance_marked;
    private String app_event_attendance_qr_code_scanner;
    private String app_event_attendance_scan;
    private String app_event_by;
    private String app_event_cancelled;
    private String app_event_day_ago;
    private String app_event_day_left;
    private String app_event_day_to_go;
    private String app_event_days_ago;
    private String app_event_days_left;
    private String app_event_decline;
    private String app_event_decline_reason;
    private String app_event_declined;
    private String app_event_end;
    private String app_event_expired;
    private String app_event_hour_ago;
    private String app_event_hour_left;
    private String app_event_hour_to_go;
    private String app_event_hours_ago;
    private String app_event_hours_left;
    private String app_event_hours_to_go;
    private String app_event_invited;
    private String app_event_just_now;
    private String app_event_maybe;
    private String app_event_min_ago;
    private String app_event_min_left;
    private String app_event_min_to_go;
    private String app_event_mins_ago;
    private String app_event_mins_left;
    private String app_event_mins_to_go;
    private String app_event_others;
    private String app_event_permission_not_granted_for_calender;
    private String app_event_please_enter_reason;
    private String app_event_please_select_decline_reason;
    private String app_event_privacy_warning;
    private String app_event_scan;
    private String app_event_sec_ago;
    private String app_event_sec_left;
    private String app_event_sec_to_go;
    private String app_event_secs_ago;
    private String app_event_secs_left;
    private String app_event_secs_to_go;
    private String app_event_share_to;
    private String app_event_start;
    private String app_event_tell_us_little_more;
    private String app_event_today;
    private String app_event_yesterday;
    private String app_event_you_have_accepted_this_event;
    private String app_event_you_have_declined_this_event;
    private String app_events;
    private String app_exit_app;
    private String app_expiring_in;
    private String app_expiry_info;
    private String app_explore;
    private String app_failed;
    private String app_failed_to_load_the_document;
    private String app_failed_to_retrieve_content_please_contact_support;
    private String app_february;
    private String app_feedback;
    private String app_feedback_attempt_limit_reached;
    private String app_fetching_older_posts;
    private String app_file_app_not_found;
    private String app_file_downloaded;
    private String app_file_not_available;
    private String app_filter;
    private String app_form;
    private String app_form_saved_draft;
    private String app_form_updated_draft;
    private String app_friday;
    private String app_get_started;
    private String app_get_the_qr_scanned_by_trainer;
    private String app_great_message;
    private String app_grievance;
    private String app_grievance_close;


    public String getApp_discussion_forum_attachment() {
        return app_discussion_forum_attachment;
    }

    public String getApp_discussion_forum_cancel() {
        return app_discussion_forum_cancel;
    }

    public String getApp_discussion_forum_choose_option() {
        return app_discussion_forum_choose_option;
    }

    public String getApp_discussion_forum_create_post() {
        return app_discussion_forum_create_post;
    }

    public String getApp_discussion_forum_done() {
        return app_discussion_forum_done;
    }

    /**
     * This key and app_discussion_forum_please_type_or_attach_something_first are separate fields.
     * Each getter returns its own string only.
     */
    public String getApp_discussion_forum_enter_message_or_atleast_one_attachment() {
        return app_discussion_forum_enter_message_or_atleast_one_attachment;
    }

    public String getApp_discussion_forum_error() {
        return app_discussion_forum_error;
    }

    public String getApp_discussion_forum_invalid_url() {
        return app_discussion_forum_invalid_url;
    }

    public String getApp_discussion_forum_latest() {
        return app_discussion_forum_latest;
    }

    public String getApp_discussion_forum_max_1_attachment_either_image_or_video() {
        return app_discussion_forum_max_1_attachment_either_image_or_video;
    }

    public String getApp_discussion_forum_max_upload_file_size_limit_exceeded() {
        return app_discussion_forum_max_upload_file_size_limit_exceeded;
    }

    public String getApp_discussion_forum_myposts() {
        return app_discussion_forum_myposts;
    }

    public String getApp_discussion_forum_no_new_post_to_show() {
        return app_discussion_forum_no_new_post_to_show;
    }

    public String getApp_discussion_forum_no_results_found() {
        return app_discussion_forum_no_results_found;
    }

    public String getApp_discussion_forum_placeholder_enter_text() {
        return app_discussion_forum_placeholder_enter_text;
    }

    public String getApp_discussion_forum_placeholder_type_here_to_search() {
        return app_discussion_forum_placeholder_type_here_to_search;
    }

    public String getApp_discussion_forum_please_enter_question() {
        return app_discussion_forum_please_enter_question;
    }

    public String getApp_discussion_forum_please_select_atleast_one_tag() {
        return app_discussion_forum_please_select_atleast_one_tag;
    }

    public String getApp_discussion_forum_please_type_or_attach_something_first() {
        return app_discussion_forum_please_type_or_attach_something_first;
    }

    public String getApp_discussion_forum_post() {
        return app_discussion_forum_post;
    }

    public String getApp_discussion_forum_reset_selection() {
        return app_discussion_forum_reset_selection;
    }

    public String getApp_discussion_forum_save_and_proceed() {
        return app_discussion_forum_save_and_proceed;
    }

    public String getApp_discussion_forum_search() {
        return app_discussion_forum_search;
    }

    /**
     * This field is distinct from app_discussion_forum_selecttags. Each getter reads only its own
     * field, so the two can hold different strings and one is not a fallback for the other.
     */
    public String getApp_discussion_forum_select_tags() {
        return app_discussion_forum_select_tags;
    }

    public String getApp_discussion_forum_select_topics() {
        return app_discussion_forum_select_topics;
    }

    /**
     * Reads app_discussion_forum_selecttags only, with no fallback to
     * app_discussion_forum_select_tags.
     */
    public String getApp_discussion_forum_selecttags() {
        return app_discussion_forum_selecttags;
    }

    public String getApp_discussion_forum_sorry() {
        return app_discussion_forum_sorry;
    }

    public String getApp_discussion_forum_success() {
        return app_discussion_forum_success;
    }

    public String getApp_discussion_forum_take_a_photo() {
        return app_discussion_forum_take_a_photo;
    }

    public String getApp_discussion_forum_take_a_video() {
        return app_discussion_forum_take_a_video;
    }

    public String getApp_discussion_forum_this_section_is_empty() {
        return app_discussion_forum_this_section_is_empty;
    }

    public String getApp_discussion_forum_trending() {
        return app_discussion_forum_trending;
    }

    public String getApp_discussion_forum_type_your_comment() {
        return app_discussion_forum_type_your_comment;
    }

    public String getApp_discussion_forum_upload_photo_from_gallery() {
        return app_discussion_forum_upload_photo_from_gallery;
    }

    public String getApp_discussion_forum_upload_video_from_gallery() {
        return app_discussion_forum_upload_video_from_gallery;
    }

    public String getApp_discussion_forum_uploading() {
        return app_discussion_forum_uploading;
    }

    public String getApp_dismiss() {
        return app_dismiss;
    }

    public String getApp_do_you_want_to_exit() {
        return app_do_you_want_to_exit;
    }

    public String getApp_do_you_want_to_register_your_interest_for() {
        return app_do_you_want_to_register_your_interest_for;
    }

    public String getApp_do_you_want_to_remove_the_image() {
        return app_do_you_want_to_remove_the_image;
    }

    public String getApp_document_size_exceeds() {
        return app_document_size_exceeds;
    }

    public String getApp_documents() {
        return app_documents;
    }

    public String getApp_done() {
        return app_done;
    }

    public String getApp_downloading() {
        return app_downloading;
    }

    public String getApp_drafts() {
        return app_drafts;
    }

    public String getApp_due_now() {
        return app_due_now;
    }

    public String getApp_duration() {
        return app_duration;
    }

    public String getApp_edit() {
        return app_edit;
    }

    public String getApp_employee_id() {
        return app_employee_id;
    }

    public String getApp_employee_name() {
        return app_employee_name;
    }

    public String getApp_enter_description() {
        return app_enter_description;
    }

    public String getApp_enter_message() {
        return app_enter_message;
    }

    public String getApp_event_about_the_event() {
        return app_event_about_the_event;
    }

    public String getApp_event_accept() {
        return app_event_accept;
    }

    public String getApp_event_accepted() {
        return app_event_accepted;
    }

    public String getApp_event_added_to_calendar() {
        return app_event_added_to_calendar;
    }

    public String getApp_event_added_to_calendar_error() {
        return app_event_added_to_calendar_error;
    }

    public String getApp_event_attendance_already_marked() {
        return app_event_attendance_already_marked;
    }

    public String getApp_event_attendance_marked() {
        return app_event_attendance_marked;
    }

    public String getApp_event_attendance_qr_code_scanner() {
        return app_event_attendance_qr_code_scanner;
    }

    public String getApp_event_attendance_scan() {
        return app_event_attendance_scan;
    }

    public String getApp_event_by() {
        return app_event_by;
    }

    public String getApp_event_cancelled() {
        return app_event_cancelled;
    }

    /**
     * Singular and plural forms are separate keys, for example day_ago and days_ago, or min_left
     * and mins_left. This class does no count-based choice between them; it returns whichever
     * field is asked for.
     */
    public String getApp_event_day_ago() {
        return app_event_day_ago;
    }

    public String getApp_event_day_left() {
        return app_event_day_left;
    }

    public String getApp_event_day_to_go() {
        return app_event_day_to_go;
    }

    public String getApp_event_days_ago() {
        return app_event_days_ago;
    }

    public String getApp_event_days_left() {
        return app_event_days_left;
    }

    public String getApp_event_decline() {
        return app_event_decline;
    }

    public String getApp_event_decline_reason() {
        return app_event_decline_reason;
    }

    public String getApp_event_declined() {
        return app_event_declined;
    }

    public String getApp_event_end() {
        return app_event_end;
    }

    public String getApp_event_expired() {
        return app_event_expired;
    }

    /**
     * The hour keys come in three suffix families: _ago, _left and _to_go. Each is stored and
     * returned independently, with no shared formatting here.
     */
    public String getApp_event_hour_ago() {
        return app_event_hour_ago;
    }

    public String getApp_event_hour_left() {
        return app_event_hour_left;
    }

    public String getApp_event_hour_to_go() {
        return app_event_hour_to_go;
    }

    public String getApp_event_hours_ago() {
        return app_event_hours_ago;
    }

    public String getApp_event_hours_left() {
        return app_event_hours_left;
    }

    public String getApp_event_hours_to_go() {
        return app_event_hours_to_go;
    }

    public String getApp_event_invited() {
        return app_event_invited;
    }

    /**
     * This is a standalone label, not derived from the seconds or minutes keys. An unset value
     * stays null regardless of what the neighbouring time keys hold.
     */
    public String getApp_event_just_now() {
        return app_event_just_now;
    }

    public String getApp_event_maybe() {
        return app_event_maybe;
    }

    public String getApp_event_min_ago() {
        return app_event_min_ago;
    }

    public String getApp_event_min_left() {
        return app_event_min_left;
    }

    public String getApp_event_min_to_go() {
        return app_event_min_to_go;
    }

    public String getApp_event_mins_ago() {
        return app_event_mins_ago;
    }

    public String getApp_event_mins_left() {
        return app_event_mins_left;
    }

    public String getApp_event_mins_to_go() {
        return app_event_mins_to_go;
    }

    public String getApp_event_others() {
        return app_event_others;
    }

    public String getApp_event_permission_not_granted_for_calender() {
        return app_event_permission_not_granted_for_calender;
    }

    public String getApp_event_please_enter_reason() {
        return app_event_please_enter_reason;
    }

    public String getApp_event_please_select_decline_reason() {
        return app_event_please_select_decline_reason;
    }

    public String getApp_event_privacy_warning() {
        return app_event_privacy_warning;
    }

    public String getApp_event_scan() {
        return app_event_scan;
    }

    /**
     * Second-level keys mirror the minute and hour families, with singular and plural forms for
     * _ago, _left and _to_go.
     */
    public String getApp_event_sec_ago() {
        return app_event_sec_ago;
    }

    public String getApp_event_sec_left() {
        return app_event_sec_left;
    }

    public String getApp_event_sec_to_go() {
        return app_event_sec_to_go;
    }

    public String getApp_event_secs_ago() {
        return app_event_secs_ago;
    }

    public String getApp_event_secs_left() {
        return app_event_secs_left;
    }

    public String getApp_event_secs_to_go() {
        return app_event_secs_to_go;
    }

    public String getApp_event_share_to() {
        return app_event_share_to;
    }

    public String getApp_event_start() {
        return app_event_start;
    }

    public String getApp_event_tell_us_little_more() {
        return app_event_tell_us_little_more;
    }

    public String getApp_event_today() {
        return app_event_today;
    }

    public String getApp_event_yesterday() {
        return app_event_yesterday;
    }

    public String getApp_event_you_have_accepted_this_event() {
        return app_event_you_have_accepted_this_event;
    }

    public String getApp_event_you_have_declined_this_event() {
        return app_event_you_have_declined_this_event;
    }

    public String getApp_events() {
        return app_events;
    }

    public String getApp_exit_app() {
        return app_exit_app;
    }

    public String getApp_expiring_in() {
        return app_expiring_in;
    }

    public String getApp_expiry_info() {
        return app_expiry_info;
    }

    public String getApp_explore() {
        return app_explore;
    }

    public String getApp_failed() {
        return app_failed;
    }

    public String getApp_failed_to_load_the_document() {
        return app_failed_to_load_the_document;
    }

    /**
     * Returns the stored string unchanged. There is no fallback to app_failed or
     * app_failed_to_load_the_document when it is unset.
     */
    public String getApp_failed_to_retrieve_content_please_contact_support() {
        return app_failed_to_retrieve_content_please_contact_support;
    }

    public String getApp_february() {
        return app_february;
    }

    public String getApp_feedback() {
        return app_feedback;
    }

    public String getApp_feedback_attempt_limit_reached() {
        return app_feedback_attempt_limit_reached;
    }

    public String getApp_fetching_older_posts() {
        return app_fetching_older_posts;
    }

    public String getApp_file_app_not_found() {
        return app_file_app_not_found;
    }

    public String getApp_file_downloaded() {
        return app_file_downloaded;
    }

    public String getApp_file_not_available() {
        return app_file_not_available;
    }

    public String getApp_filter() {
        return app_filter;
    }

    public String getApp_form() {
        return app_form;
    }

    /**
     * Returns the localized "saved draft" label, using the caller's text only as a fallback.
     * TextUtils.isEmpty counts both null and "" as empty, so the result is decided in this order.
     * If text is empty, the stored field is returned as is, even when it is null or "". If text is
     * non-empty and the field is empty, text is returned. Otherwise the field is returned. Worked
     * cases: field null and text "Saved" gives "Saved". Field "Draft kept" and text "Saved" gives
     * "Draft kept". Field null and text null gives null. A field holding only whitespace, such as
     * " ", is not empty, so it wins over text.
     */
    public String getApp_form_saved_draft(String text) {
        // This branch does not test the field. A caller passing null or "" gets the raw field
        // back, which may be null, so only a non-empty text guarantees a non-empty result when the
        // field is unset.
        if (TextUtils.isEmpty(text)) {
            return app_form_saved_draft;
        } else if (TextUtils.isEmpty(app_form_saved_draft)) {
            return text;
        }
        // Both values are non-empty here, and the stored string takes priority over the caller's
        // text.
        return app_form_saved_draft;
    }

    /**
     * Same selection rules as getApp_form_saved_draft, applied to the "updated draft" field. If
     * text is empty, the field is returned unchanged, even if null. If text is non-empty and the
     * field is empty, text is returned. If both are non-empty, the field wins. Keep the two
     * methods in step if either rule changes.
     */
    public String getApp_form_updated_draft(String text) {
        if (TextUtils.isEmpty(text)) {
            return app_form_updated_draft;
        } else if (TextUtils.isEmpty(app_form_updated_draft)) {
            // Only reached with a non-empty text, so a caller supplying a default always gets
            // something displayable when the field was never filled.
            return text;
        }
        // The stored string outranks the caller's default whenever both are non-empty.
        return app_form_updated_draft;
    }

    public String getApp_friday() {
        return app_friday;
    }

    public String getApp_get_started() {
        return app_get_started;
    }

    public String getApp_get_the_qr_scanned_by_trainer() {
        return app_get_the_qr_scanned_by_trainer;
    }

    public String getApp_great_message() {
        return app_great_message;
    }

    public String getApp_grievance() {
        return app_grievance;
    }

    public String getApp_grievance_attach_another_image() {
        return app_grievance_attach_another_image;
    }

    public String getApp_grievance_attched_image() {
        return app_grievance_attched_image;
    }

    public String getApp_grievance_browse_image() {
        return app_grievance_browse_image;
    }

    public String getApp_grievance_close() {
        return app_grievance_close;
    }

    public String getApp_grievance_create_new() {
        return app_grievance_create_new;
    }

    public String getApp_grievance_create_welcome_desc() {
        return app_grievance_create_welcome_desc;
    }

    public String getApp_grievance_details() {
        return app_grievance_details;
    }

    public String getApp_grievance_details_placeholder() {
        return app_grievance_details_placeholder;
    }

    public String getApp_grievance_last_reply() {
        return app_grievance_last_reply;
    }

    public String getApp_grievance_open() {
        return app_grievance_open;
    }

    public String getApp_grievance_select_title() {
        return app_grievance_select_title;
    }

    public String getApp_grievance_submit() {
        return app_grievance_submit;
    }

    public String getApp_grievance_take_a_pic() {
        return app_grievance_take_a_pic;
    }

    public String getApp_grievance_title() {
        return app_grievance_title;
    }

    public String getApp_hello() {
        return app_hello;
    }

    public String getApp_hi() {
        return app_hi;
    }

    public String getApp_hold_mic_to_start_recording() {
        return app_hold_mic_to_start_recording;
    }

    public String getApp_home() {
        return app_home;
    }

    public String getApp_home_page_empty_msg() {
        return app_home_page_empty_msg;
    }

    public String getApp_hour() {
        return app_hour;
    }

    public String getApp_hours() {
        return app_hours;
    }

    public String getApp_hr_left() {
        return app_hr_left;
    }

    public String getApp_hrs_left() {
        return app_hrs_left;
    }

    public String getApp_image() {
        return app_image;
    }

    public String getApp_image_size_exceeds() {
        return app_image_size_exceeds;
    }

    public String getApp_images_missing() {
        return app_images_missing;
    }

    public String getApp_important() {
        return app_important;
    }

    public String getApp_in_progress() {
        return app_in_progress;
    }

    public String getApp_incomplete() {
        return app_incomplete;
    }

    /**
     * app_internet_warning and app_internet_warning_two are independent fields. Reading one never
     * returns the other.
     */
    public String getApp_internet_warning() {
        return app_internet_warning;
    }

    public String getApp_internet_warning_two() {
        return app_internet_warning_two;
    }

    public String getApp_introduction() {
        return app_introduction;
    }

    public String getApp_invalid_file() {
        return app_invalid_file;
    }

    public String getApp_invalid_file_format_selected() {
        return app_invalid_file_format_selected;
    }

    public String getApp_invalid_token_kindly_re_login_to_continue() {
        return app_invalid_token_kindly_re_login_to_continue;
    }

    public String getApp_january() {
        return app_january;
    }

    public String getApp_join_here() {
        return app_join_here;
    }

    public String getApp_journey() {
        return app_journey;
    }

    public String getApp_journey_completion() {
        return app_journey_completion;
    }

    public String getApp_july() {
        return app_july;
    }

    public String getApp_june() {
        return app_june;
    }

    public String getApp_last_reply() {
        return app_last_reply;
    }

    public String getApp_latest() {
        return app_latest;
    }

    public String getApp_latest_announcement() {
        return app_latest_announcement;
    }

    public String getApp_leaderboard_content_consumption() {
        return app_leaderboard_content_consumption;
    }

    public String getApp_leaderboard_description() {
        return app_leaderboard_description;
    }

    public String getApp_leaderboard_points() {
        return app_leaderboard_points;
    }

    public String getApp_leaderboard_points_system() {
        return app_leaderboard_points_system;
    }

    public String getApp_leaderboard_points_to_go() {
        return app_leaderboard_points_to_go;
    }

    public String getApp_leaderboard_rank() {
        return app_leaderboard_rank;
    }

    public String getApp_leaderboard_you() {
        return app_leaderboard_you;
    }

    public String getApp_like() {
        return app_like;
    }

    public String getApp_liked_by() {
        return app_liked_by;
    }

    public String getApp_links() {
        return app_links;
    }

    /**
     * The loader keys are plain labels, each returned as stored, with no default when a key was
     * never populated.
     */
    public String getApp_loader_looking_up() {
        return app_loader_looking_up;
    }

    public String getApp_loader_please_wait() {
        return app_loader_please_wait;
    }

    public String getApp_loader_refreshing() {
        return app_loader_refreshing;
    }

    public String getApp_loader_requesting() {
        return app_loader_requesting;
    }

    public String getApp_loader_saving() {
        return app_loader_saving;
    }

    public String getApp_loader_sending_invitation() {
        return app_loader_sending_invitation;
    }

    public String getApp_loader_sending_message() {
        return app_loader_sending_message;
    }

    public String getApp_loader_sending_recommendation() {
        return app_loader_sending_recommendation;
    }

    public String getApp_loader_submitting() {
        return app_loader_submitting;
    }

    public String getApp_loader_updating() {
        return app_loader_updating;
    }

    public String getApp_loader_uploading() {
        return app_loader_uploading;
    }

    public String getApp_loader_verifying() {
        return app_loader_verifying;
    }

    public String getApp_location_service_disabled() {
        return app_location_service_disabled;
    }

    /**
     * Returns null if the label was never set, like every getter without a text parameter.
     */
    public String getApp_logout() {
        return app_logout;
    }

    public String getApp_manager_dashboard() {
        return app_manager_dashboard;
    }

    public String getApp_mandatory() {
        return app_mandatory;
    }

    public String getApp_march() {
        return app_march;
    }

    public String getApp_may() {
        return app_may;
    }

    public String getApp_me() {
        return app_me;
    }

    public String getApp_message() {
        return app_message;
    }

}
