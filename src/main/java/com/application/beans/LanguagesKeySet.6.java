package com.application.beans;

import android.text.TextUtils;

/**
 * Holds one display string per field and hands each back through a getter. Plain getters return
 * the field as stored, while the getters that take a defaultValue apply a fallback rule.
 */
public class LanguagesKeySet {

    /**
     * Fields start as null because none has an initializer. A plain getter returns null for any
     * field that was never assigned, so callers must handle null.
     */
    private String app_sent_on;
    private String app_september;
    private String app_server_error_please_try_again_later;
    private String app_share;
    private String app_sorry;
    private String app_sorry_No_detail_Found;
    private String app_start_assessment;
    private String app_start_course;
    private String app_start_journey;
    private String app_store_id;
    private String app_submit;
    private String app_submitted;
    private String app_submitted_successfully;
    private String app_success;
    private String app_sunday;
    private String app_survey_by;
    private String app_survey_feedback_submitted_successfully;
    private String app_survey_next;
    private String app_survey_please_answer_all_questions_to_continue;
    private String app_survey_previous;
    private String app_survey_submit;
    private String app_survey_thanks_for_feedback;
    private String app_survey_you_already_attempted;
    private String app_tap_to_start_and_pause_recording;
    private String app_task;
    private String app_task_approval_desc;
    private String app_task_manager_category_dropdown_placeholder;
    private String app_task_manager_category_label;
    private String app_task_manager_deadline;
    private String app_task_manager_description_label;
    private String app_task_manager_description_placeholder;
    private String app_task_manager_employees_selected;
    private String app_task_manager_select_date_time;
    private String app_task_manager_select_user;
    private String app_task_submit_successfully;
    private String app_tasks;
    private String app_tasks_list;
    private String app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed;
    private String app_this_content_is_locked;
    private String app_this_section_is_currently_empty_please_check_back_soon;
    private String app_this_section_is_empty;
    private String app_this_will_help_you_find_the_information_or_resources_you_need;
    private String app_thursday;
    private String app_ticket;
    private String app_time;
    private String app_time_left;
    private String app_to_gain_access_for_this_content_seek_the_dependent_content;
    private String app_to_gain_access_for_this_content_you_will_need_to_complete_the_content;
    private String app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this;
    private String app_todo_approval_approve;
    private String app_todo_approval_enter_your_comments_here;
    private String app_todo_approval_kindly_provide_reason;
    private String app_todo_approval_reject;
    private String app_todo_approval_submitted_by;
    private String app_todo_approval_submitted_tasks;
    private String app_todo_approval_tasks;
    private String app_todo_approve_reject_comment_hint;
    private String app_todo_approver_details;
    private String app_todo_are_you_sure_you_want_to_submit;
    private String app_todo_completed_tasks;
    private String app_todo_please_complete_all_task_before_submitting;
    private String app_todo_please_fill_approver_id;
    private String app_todo_topic_will_send_for_approval_to_mentioned_approver;
    private String app_todo_view_source;
    private String app_total_courses;
    private String app_total_journey;
    private String app_total_topic;
    private String app_total_users;
    private String app_training_by;
    private String app_training_event;
    private String app_try_again;
    private String app_try_searching_for_topics_or_keywords;
    private String app_try_searching_to_get_started;
    private String app_tuesday;
    private String app_unable_to_post_comment;
    private String app_unlock_by_doing_previous_content;
    private String app_unlock_in;
    private String app_unread_button;
    private String app_update;
    private String app_upload_document_from_gallery;
    private String app_upload_image;
    private String app_upload_profile_photo;
    private String app_upload_video;
    private String app_uploading;
    private String app_upto_1_attachments;
    private String app_upto_5_attachments;
    private String app_video;
    private String app_video_size_exceeds;
    private String app_view;
    private String app_view_all_button;
    private String app_view_attachment;
    private String app_view_correct_answer;
    private String app_view_course;
    private String app_view_details;
    private String app_view_map;
    private String app_view_wishes;
    private String app_view_wrong_question;
    private String app_view_your_stats;
    private String app_wait;
    private String app_we_are_unable_to_find_data_that;
    private String app_we_are_unable_to_find_the_data_you_are_looking_for;
    private String app_wednesday;
    private String app_welcome;
    private String app_welcome_desc;
    /**
     * This field name starts with a capital A, unlike its neighbours. getApp_welcome_description
     * reads it, so renaming it means updating that getter too. It is a separate field from
     * app_welcome_desc.
     */
    private String App_welcome_description;
    private String app_welcome_to;
    private String app_welcome_to_birthdays;
    private String app_welcome_to_work_anniversary;
    private String app_when_someone_will_congratulate_you_you_will_see_it_here;
    private String app_when_someone_will_message_you_you_will_see_it_here;
    private String app_when_you_recieve_birthdays_they_will_show_up_here;
    private String app_when_you_recieve_work_anniversary_they_will_show_up_here;
    private String app_whoops;
    private String app_wish;
    private String app_wishes;
    private String app_within_24_hrs;
    private String app_wrong_question;
    private String app_yes;
    private String app_you_are_all_caught_up;
    private String app_you_are_offline;
    private String app_you_sure_to_report_this_comment_as_abuse;
    private String app_your_comment;
    private String app_your_response_has_been_saved;
    private String app_your_score;
    private String app_your_seat_has_been_booked_for_this_conference;
    private String app_your_seat_has_been_released_from_this_conference;

    /**
     * Reports only the IsSet flag. Nothing in this class changes the flag when string fields are
     * assigned, so a true result depends on someone having called setSet(true).
     */
    public boolean isSet() {
        return IsSet;
    }

    /**
     * Changes the flag only. No string field is touched or checked here.
     */
    public void setSet(boolean IsSet) {
        this.IsSet = IsSet;
    }

    /**
     * Starts false for every new instance, even though it is declared after the methods. Java runs
     * field initializers before any method can read the flag.
     */
    private boolean IsSet = false;
    /**
     * The plain getters below apply no fallback. Null or empty values pass straight through to the
     * caller.
     */
    public String getApp_sent_on() {
        return app_sent_on;
    }
    public String getApp_september() {
        return app_september;
    }
    public String getApp_server_error_please_try_again_later() {
        return app_server_error_please_try_again_later;
    }
    public String getApp_share() {
        return app_share;
    }
    public String getApp_sorry() {
        return app_sorry;
    }
    public String getApp_sorry_No_detail_Found() {
        return app_sorry_No_detail_Found;
    }
    public String getApp_start_assessment() {
        return app_start_assessment;
    }
    public String getApp_start_course() {
        return app_start_course;
    }
    public String getApp_start_journey() {
        return app_start_journey;
    }
    public String getApp_store_id() {
        return app_store_id;
    }
    public String getApp_submit() {
        return app_submit;
    }
    public String getApp_submitted() {
        return app_submitted;
    }
    public String getApp_submitted_successfully() {
        return app_submitted_successfully;
    }
    public String getApp_success() {
        return app_success;
    }
    public String getApp_sunday() {
        return app_sunday;
    }
    public String getApp_survey_by() {
        return app_survey_by;
    }
    public String getApp_survey_feedback_submitted_successfully() {
        return app_survey_feedback_submitted_successfully;
    }
    public String getApp_survey_next() {
        return app_survey_next;
    }
    public String getApp_survey_please_answer_all_questions_to_continue() {
        return app_survey_please_answer_all_questions_to_continue;
    }
    public String getApp_survey_previous() {
        return app_survey_previous;
    }
    public String getApp_survey_submit() {
        return app_survey_submit;
    }
    public String getApp_survey_thanks_for_feedback() {
        return app_survey_thanks_for_feedback;
    }
    public String getApp_survey_you_already_attempted() {
        return app_survey_you_already_attempted;
    }
    public String getApp_tap_to_start_and_pause_recording() {
        return app_tap_to_start_and_pause_recording;
    }
    public String getApp_task() {
        return app_task;
    }
    public String getApp_task_approval_desc() {
        return app_task_approval_desc;
    }
    public String getApp_task_manager_category_dropdown_placeholder() {
        return app_task_manager_category_dropdown_placeholder;
    }
    public String getApp_task_manager_category_label() {
        return app_task_manager_category_label;
    }
    public String getApp_task_manager_deadline() {
        return app_task_manager_deadline;
    }
    public String getApp_task_manager_description_label() {
        return app_task_manager_description_label;
    }
    public String getApp_task_manager_description_placeholder() {
        return app_task_manager_description_placeholder;
    }
    public String getApp_task_manager_employees_selected() {
        return app_task_manager_employees_selected;
    }
    public String getApp_task_manager_select_date_time() {
        return app_task_manager_select_date_time;
    }
    public String getApp_task_manager_select_user() {
        return app_task_manager_select_user;
    }
    public String getApp_task_submit_successfully() {
        return app_task_submit_successfully;
    }
    public String getApp_tasks() {
        return app_tasks;
    }
    public String getApp_tasks_list() {
        return app_tasks_list;
    }
    public String getApp_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed() {
        return app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed;
    }
    public String getApp_this_content_is_locked() {
        return app_this_content_is_locked;
    }
    public String getApp_this_section_is_currently_empty_please_check_back_soon() {
        return app_this_section_is_currently_empty_please_check_back_soon;
    }
    public String getApp_this_section_is_empty() {
        return app_this_section_is_empty;
    }
    public String getApp_this_will_help_you_find_the_information_or_resources_you_need() {
        return app_this_will_help_you_find_the_information_or_resources_you_need;
    }
    public String getApp_thursday() {
        return app_thursday;
    }
    public String getApp_ticket() {
        return app_ticket;
    }
    public String getApp_time() {
        return app_time;
    }
    public String getApp_time_left() {
        return app_time_left;
    }
    public String getApp_to_gain_access_for_this_content_seek_the_dependent_content() {
        return app_to_gain_access_for_this_content_seek_the_dependent_content;
    }
    public String getApp_to_gain_access_for_this_content_you_will_need_to_complete_the_content() {
        return app_to_gain_access_for_this_content_you_will_need_to_complete_the_content;
    }
    public String getApp_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this() {
        return app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this;
    }
    public String getApp_todo_approval_approve() {
        return app_todo_approval_approve;
    }
    public String getApp_todo_approval_enter_your_comments_here() {
        return app_todo_approval_enter_your_comments_here;
    }
    public String getApp_todo_approval_kindly_provide_reason() {
        return app_todo_approval_kindly_provide_reason;
    }
    public String getApp_todo_approval_reject() {
        return app_todo_approval_reject;
    }
    public String getApp_todo_approval_submitted_by() {
        return app_todo_approval_submitted_by;
    }
    public String getApp_todo_approval_submitted_tasks() {
        return app_todo_approval_submitted_tasks;
    }
    public String getApp_todo_approval_tasks() {
        return app_todo_approval_tasks;
    }
    public String getApp_todo_approve_reject_comment_hint() {
        return app_todo_approve_reject_comment_hint;
    }
    public String getApp_todo_approver_details() {
        return app_todo_approver_details;
    }
    public String getApp_todo_are_you_sure_you_want_to_submit() {
        return app_todo_are_you_sure_you_want_to_submit;
    }
    public String getApp_todo_completed_tasks() {
        return app_todo_completed_tasks;
    }
    public String getApp_todo_please_complete_all_task_before_submitting() {
        return app_todo_please_complete_all_task_before_submitting;
    }
    public String getApp_todo_please_fill_approver_id() {
        return app_todo_please_fill_approver_id;
    }
    public String getApp_todo_topic_will_send_for_approval_to_mentioned_approver() {
        return app_todo_topic_will_send_for_approval_to_mentioned_approver;
    }
    public String getApp_todo_view_source() {
        return app_todo_view_source;
    }
    public String getApp_total_courses() {
        return app_total_courses;
    }
    public String getApp_total_journey() {
        return app_total_journey;
    }
    public String getApp_total_topic() {
        return app_total_topic;
    }
    public String getApp_total_users() {
        return app_total_users;
    }
    public String getApp_training_by() {
        return app_training_by;
    }
    public String getApp_training_event() {
        return app_training_event;
    }
    public String getApp_try_again() {
        return app_try_again;
    }
    public String getApp_try_searching_for_topics_or_keywords() {
        return app_try_searching_for_topics_or_keywords;
    }
    public String getApp_try_searching_to_get_started() {
        return app_try_searching_to_get_started;
    }
    public String getApp_tuesday() {
        return app_tuesday;
    }
    public String getApp_unable_to_post_comment() {
        return app_unable_to_post_comment;
    }
    public String getApp_unlock_by_doing_previous_content() {
        return app_unlock_by_doing_previous_content;
    }
    public String getApp_unlock_in() {
        return app_unlock_in;
    }
    public String getApp_unread_button() {
        return app_unread_button;
    }
    public String getApp_update() {
        return app_update;
    }
    public String getApp_upload_document_from_gallery() {
        return app_upload_document_from_gallery;
    }
    public String getApp_upload_image() {
        return app_upload_image;
    }
    public String getApp_upload_profile_photo() {
        return app_upload_profile_photo;
    }
    public String getApp_upload_video() {
        return app_upload_video;
    }
    public String getApp_uploading() {
        return app_uploading;
    }
    public String getApp_upto_1_attachments() {
        return app_upto_1_attachments;
    }
    public String getApp_upto_5_attachments() {
        return app_upto_5_attachments;
    }
    public String getApp_video() {
        return app_video;
    }
    public String getApp_video_size_exceeds() {
        return app_video_size_exceeds;
    }
    public String getApp_view() {
        return app_view;
    }
    public String getApp_view_all_button() {
        return app_view_all_button;
    }
    public String getApp_view_attachment() {
        return app_view_attachment;
    }
    public String getApp_view_correct_answer() {
        return app_view_correct_answer;
    }
    public String getApp_view_course() {
        return app_view_course;
    }
    public String getApp_view_details() {
        return app_view_details;
    }
    public String getApp_view_map() {
        return app_view_map;
    }
    public String getApp_view_wishes() {
        return app_view_wishes;
    }
    public String getApp_view_wrong_question() {
        return app_view_wrong_question;
    }
    public String getApp_view_your_stats() {
        return app_view_your_stats;
    }
    public String getApp_wait() {
        return app_wait;
    }
    public String getApp_we_are_unable_to_find_data_that() {
        return app_we_are_unable_to_find_data_that;
    }
    public String getApp_we_are_unable_to_find_the_data_you_are_looking_for() {
        return app_we_are_unable_to_find_the_data_you_are_looking_for;
    }
    public String getApp_wednesday() {
        return app_wednesday;
    }
    public String getApp_welcome() {
        return app_welcome;
    }
    public String getApp_welcome_desc() {
        return app_welcome_desc;
    }
    /**
     * Reads App_welcome_description (capital A), not app_welcome_desc. The two getters can return
     * different text.
     */
    public String getApp_welcome_description() {
        return App_welcome_description;
    }
    public String getApp_welcome_to() {
        return app_welcome_to;
    }
    /**
     * One-line plain getter with the same pass-through behaviour as the others: it may return
     * null.
     */
    public String getApp_welcome_to_birthdays(){ return app_welcome_to_birthdays; }
    public String getApp_welcome_to_work_anniversary() {return app_welcome_to_work_anniversary;}
    public String getApp_when_someone_will_congratulate_you_you_will_see_it_here() {
        return app_when_someone_will_congratulate_you_you_will_see_it_here;
    }
    public String getApp_when_someone_will_message_you_you_will_see_it_here() {
        return app_when_someone_will_message_you_you_will_see_it_here;
    }
    public String getApp_when_you_recieve_birthdays_they_will_show_up_here() {
        return app_when_you_recieve_birthdays_they_will_show_up_here;
    }
    public String getApp_when_you_recieve_work_anniversary_they_will_show_up_here() {
        return app_when_you_recieve_work_anniversary_they_will_show_up_here;
    }
    public String getApp_whoops() {
        return app_whoops;
    }
    public String getApp_wish() {
        return app_wish;
    }
    public String getApp_wishes() {
        return app_wishes;
    }
    public String getApp_within_24_hrs() {
        return app_within_24_hrs;
    }
    public String getApp_wrong_question() {
        return app_wrong_question;
    }
    public String getApp_yes() {
        return app_yes;
    }
    public String getApp_you_are_all_caught_up() {
        return app_you_are_all_caught_up;
    }
    public String getApp_you_are_offline() {
        return app_you_are_offline;
    }
    public String getApp_you_sure_to_report_this_comment_as_abuse() {
        return app_you_sure_to_report_this_comment_as_abuse;
    }
    public String getApp_your_comment() {
        return app_your_comment;
    }
    public String getApp_your_response_has_been_saved() {
        return app_your_response_has_been_saved;
    }
    public String getApp_your_score() {
        return app_your_score;
    }
    public String getApp_your_seat_has_been_booked_for_this_conference() {
        return app_your_seat_has_been_booked_for_this_conference;
    }
    public String getApp_your_seat_has_been_released_from_this_conference() {
        return app_your_seat_has_been_released_from_this_conference;
    }

    /**
     * Fallback rule shared by every getter that takes a defaultValue. TextUtils.isEmpty treats
     * both null and "" as empty. If defaultValue is empty, the stored value comes back untouched,
     * even when it is itself null or "". Otherwise a non-empty stored value wins, and an empty one
     * is replaced by defaultValue. For example, stored "Denied" with default "No access" gives
     * "Denied". Stored "" with default "No access" gives "No access". Stored null with default
     * null gives null.
     */
    public String getApp_Access_Denied(String defaultValue) {
        // This early return means an empty defaultValue can never turn a null field into "".
        // Callers that pass "" can still get null back.
        if (TextUtils.isEmpty(defaultValue)) {
            return app_Access_Denied;
        }
        // Reached only with a non-empty defaultValue, so this line never returns null or "".
        return TextUtils.isEmpty(app_Access_Denied) ? defaultValue : app_Access_Denied;
    }
    /**
     * Same rule as getApp_Access_Denied. Only a non-empty defaultValue guarantees a non-empty
     * result.
     */
    public String getApp_Access_Request(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_Access_Request;
        }
        return TextUtils.isEmpty(app_Access_Request) ? defaultValue : app_Access_Request;
    }

    /**
     * Same fallback as above. For example, stored "" with default "Clear" gives "Clear", and
     * stored "Effacer" with default "Clear" gives "Effacer".
     */
    public String getApp_CLEAR(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_CLEAR;
        }
        return TextUtils.isEmpty(app_CLEAR) ? defaultValue : app_CLEAR;
    }

    /**
     * Same fallback rule. Passing a non-empty default is the only way to be sure the dialog text
     * is never blank.
     */
    public String getApp_Do_you_want_to_send_access_request_to_admin(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_Do_you_want_to_send_access_request_to_admin;
        }
        return TextUtils.isEmpty(app_Do_you_want_to_send_access_request_to_admin) ? defaultValue : app_Do_you_want_to_send_access_request_to_admin;
    }

    public String getApp_Please_fill_the_following_fields_to_Save_and_Draft(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_Please_fill_the_following_fields_to_Save_and_Draft;
        }
        return TextUtils.isEmpty(app_Please_fill_the_following_fields_to_Save_and_Draft) ? defaultValue : app_Please_fill_the_following_fields_to_Save_and_Draft;
    }

    public String getApp_The_admin_will_get_in_touch_with_you(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_The_admin_will_get_in_touch_with_you;
        }
        return TextUtils.isEmpty(app_The_admin_will_get_in_touch_with_you) ? defaultValue : app_The_admin_will_get_in_touch_with_you;
    }

    /**
     * Same fallback rule. With a null default, the result is whatever the field holds, including
     * null.
     */
    public String getApp_a_moment_ago(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_a_moment_ago;
        }
        return TextUtils.isEmpty(app_a_moment_ago) ? defaultValue : app_a_moment_ago;
    }

    public String getApp_accepted(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_accepted;
        }
        return TextUtils.isEmpty(app_accepted) ? defaultValue : app_accepted;
    }

    public String getApp_account_deletion_warning(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_account_deletion_warning;
        }
        return TextUtils.isEmpty(app_account_deletion_warning) ? defaultValue : app_account_deletion_warning;
    }

    public String getApp_action_button_clicked(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_action_button_clicked;
        }
        return TextUtils.isEmpty(app_action_button_clicked) ? defaultValue : app_action_button_clicked;
    }

    public String getApp_additional_info(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_additional_info;
        }
        return TextUtils.isEmpty(app_additional_info) ? defaultValue : app_additional_info;
    }

    /**
     * Same fallback rule. It is kept separate from app_alert_yes so each answer label can fall
     * back on its own.
     */
    public String getApp_alert_no(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_alert_no;
        }
        return TextUtils.isEmpty(app_alert_no) ? defaultValue : app_alert_no;
    }

    /**
     * Same fallback rule, applied to the alert's yes label on its own. It is unrelated to
     * getApp_yes, which has no fallback.
     */
    public String getApp_alert_yes(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_alert_yes;
        }
        return TextUtils.isEmpty(app_alert_yes) ? defaultValue : app_alert_yes;
    }

    /**
     * Same fallback rule. For example, stored null with default "All" gives "All".
     */
    public String getApp_all(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_all;
        }
        return TextUtils.isEmpty(app_all) ? defaultValue : app_all;
    }

    public String getApp_allow(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_allow;
        }
        return TextUtils.isEmpty(app_allow) ? defaultValue : app_allow;
    }

    public String getApp_allow_using_setting(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_allow_using_setting;
        }
        return TextUtils.isEmpty(app_allow_using_setting) ? defaultValue : app_allow_using_setting;
    }

    public String getApp_anniversary(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_anniversary;
        }
        return TextUtils.isEmpty(app_anniversary) ? defaultValue : app_anniversary;
    }

    public String getApp_announcement_by(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_announcement_by;
        }
        return TextUtils.isEmpty(app_announcement_by) ? defaultValue : app_announcement_by;
    }

    public String getApp_announcement_comments(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_announcement_comments;
        }
        return TextUtils.isEmpty(app_announcement_comments) ? defaultValue : app_announcement_comments;
    }

    public String getApp_announcement_please_enter_comment(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_announcement_please_enter_comment;
        }
        return TextUtils.isEmpty(app_announcement_please_enter_comment) ? defaultValue : app_announcement_please_enter_comment;
    }

    /**
     * Same fallback rule as every defaultValue getter above. The early return on an empty default
     * is repeated in each one, so a change to the rule has to be made in all of them.
     */
    public String getApp_announcement_view_more_comments(String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            return app_announcement_view_more_comments;
        }
        return TextUtils.isEmpty(app_announcement_view_more_comments) ? defaultValue : app_announcement_view_more_comments;
    }

}
