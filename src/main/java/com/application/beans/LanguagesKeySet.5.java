package com.application.beans;

import android.text.TextUtils;

/**
 * Holds the display text for each UI key, one String field per key, with plain getters. No field
 * has an initializer, so any key that is never filled in reads back as null. Only
 * getApp_report_comment_to_admin offers a fallback; every other getter returns the stored value
 * unchanged, including null or an empty string.
 */
public class LanguagesKeySet {
    private String app_message_has_been_sent;

    private String app_messaged;

    private String app_min_left;

    private String app_mins;

    private String app_mins_left;

    private String app_miss_out;

    private String app_modules;

    private String app_monday;

    private String app_my_latest_ranking;

    private String app_my_onboarding;

    private String app_my_tasks_desc;

    private String app_my_team_stats;

    private String app_my_training_label1;

    private String app_my_training_label2;

    private String app_my_training_label3;

    private String app_my_training_label4;

    private String app_my_training_label5;

    private String app_my_training_label6;

    private String app_my_trainings_label1;

    private String app_my_trainings_label2;

    private String app_my_trainings_label3;

    private String app_my_trainings_label4;

    private String app_name;

    private String app_new_update_is_available;

    private String app_next;

    private String app_no;

    private String app_no_comments_added_yet;

    private String app_no_data_available;

    private String app_no_data_found;

    private String app_no_drafts_saved_yet;

    private String app_no_events_to_choose;

    private String app_no_feedback_for_user;

    private String app_no_filters_applied;

    private String app_no_internet_connection;

    private String app_no_modules_assigned;

    private String app_no_of_attempt;

    private String app_no_package_content;

    private String app_no_reportees_found;

    private String app_no_result_found;

    private String app_no_seats_available;

    private String app_no_users_found;

    private String app_none;

    private String app_notification_page_empty_msg;

    private String app_notifications;

    private String app_november;

    private String app_octomber;

    private String app_ok;

    private String app_onboarding;

    private String app_open;

    private String app_operation_timeout;

    private String app_pass;

    private String app_paused;

    private String app_pending;

    private String app_people_who_wished;

    private String app_performance_module;

    private String app_permission_request;

    private String app_personal_info;

    private String app_photo_library;

    private String app_please_add_description;

    private String app_please_add_subject;

    private String app_please_add_task_subject;

    private String app_please_allow_permissions_so_that_you_will_be_up_to_date;

    private String app_please_download_again_by_clicking_download;

    private String app_please_enter_developer_password_to_enable_it;

    /**
     * Java names are case-sensitive, so this field and
     * app_please_fill_the_following_fields_to_submit are two separate keys, each holding its own
     * value. Filling one leaves the other null.
     */
    private String app_please_fill_the_following_fields_to_Submit;

    private String app_please_fill_the_following_fields_to_save_draft;

    private String app_please_fill_the_following_fields_to_submit;

    private String app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost;

    private String app_please_select_atleast_one_user;

    private String app_please_select_employeeID;

    private String app_please_select_message;

    private String app_please_select_subject;

    private String app_please_try_again;

    private String app_please_try_again_in_few_minutes;

    private String app_please_update_the_application;

    private String app_point_system_description;

    private String app_point_system_label1;

    private String app_point_system_label10;

    private String app_point_system_label11;

    private String app_point_system_label12;

    private String app_point_system_label13;

    private String app_point_system_label14;

    private String app_point_system_label2;

    private String app_point_system_label3;

    private String app_point_system_label4;

    private String app_point_system_label5;

    private String app_point_system_label6;

    private String app_point_system_label7;

    private String app_point_system_label8;

    private String app_point_system_label9;

    private String app_point_system_points;

    private String app_point_system_title;

    private String app_previous;

    private String app_product_portfolio_company_name;

    private String app_product_portfolio_content_refreshed;

    private String app_product_portfolio_declaration_form;

    private String app_product_portfolio_email_address;

    private String app_product_portfolio_marketing_brochure;

    private String app_product_portfolio_name;

    private String app_product_portfolio_no_content_found;

    private String app_product_portfolio_phone;

    private String app_product_portfolio_please_enter_email_address;

    private String app_product_portfolio_please_enter_name;

    private String app_product_portfolio_please_enter_valid_email_address;

    private String app_product_portfolio_please_enter_valid_mobile_number;

    private String app_product_portfolio_please_select_atleast_one_file;

    private String app_product_portfolio_remarks;

    private String app_product_portfolio_send;

    private String app_product_portfolio_send_email;

    private String app_product_portfolio_you_can_add_multiple_emails_separated_by_comma;

    private String app_products_please_enter_all_required_fields;

    private String app_products_please_enter_valid_email_ids;

    private String app_products_please_select_atleast_one_file_to_email;

    private String app_profile;

    private String app_profile_get_the_rq_code_scanned_by_your_trainer;

    private String app_pull_to_refresh;

    private String app_qrcode;

    private String app_question;

    private String app_question_bank_answers_right;

    private String app_question_bank_attempt;

    private String app_question_bank_by;

    private String app_question_bank_done;

    private String app_question_bank_find_out_which_questions_you_answered_incorrect;

    private String app_question_bank_minutes;

    private String app_question_bank_next;

    private String app_question_bank_please_answer_all_questions_to_continue;

    private String app_question_bank_points;

    private String app_question_bank_previous;

    private String app_question_bank_retake_quiz;

    private String app_question_bank_seconds;

    private String app_question_bank_submit;

    private String app_question_bank_total_score;

    private String app_quick;

    /**
     * Like every single-value getter here, this one does no null or empty check, so callers that
     * display the result must handle a missing value themselves.
     */
    public String getApp_message_has_been_sent() { return app_message_has_been_sent; }

    public String getApp_messaged() {
        return app_messaged;
    }

    public String getApp_min_left() {
        return app_min_left;
    }

    public String getApp_mins() {
        return app_mins;
    }

    public String getApp_mins_left() {
        return app_mins_left;
    }

    public String getApp_miss_out() {
        return app_miss_out;
    }

    public String getApp_modules() {
        return app_modules;
    }

    public String getApp_monday() {
        return app_monday;
    }

    public String getApp_my_latest_ranking() {
        return app_my_latest_ranking;
    }

    public String getApp_my_onboarding() {
        return app_my_onboarding;
    }

    public String getApp_my_tasks_desc() { return app_my_tasks_desc; }

    public String getApp_my_team_stats() {
        return app_my_team_stats;
    }

    public String getApp_my_training_label1() {
        return app_my_training_label1;
    }

    public String getApp_my_training_label2() {
        return app_my_training_label2;
    }

    public String getApp_my_training_label3() {
        return app_my_training_label3;
    }

    public String getApp_my_training_label4() {
        return app_my_training_label4;
    }

    public String getApp_my_training_label5() {
        return app_my_training_label5;
    }

    public String getApp_my_training_label6() {
        return app_my_training_label6;
    }

    public String getApp_my_trainings_label1() {
        return app_my_trainings_label1;
    }

    public String getApp_my_trainings_label2() {
        return app_my_trainings_label2;
    }

    public String getApp_my_trainings_label3() {
        return app_my_trainings_label3;
    }

    public String getApp_my_trainings_label4() {
        return app_my_trainings_label4;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_new_update_is_available() {
        return app_new_update_is_available;
    }

    public String getApp_next() {
        return app_next;
    }

    public String getApp_no() {
        return app_no;
    }

    public String getApp_no_comments_added_yet() {
        return app_no_comments_added_yet;
    }

    public String getApp_no_data_available() {
        return app_no_data_available;
    }

    public String getApp_no_data_found() {
        return app_no_data_found;
    }

    public String getApp_no_drafts_saved_yet() {
        return app_no_drafts_saved_yet;
    }

    public String getApp_no_events_to_choose() {
        return app_no_events_to_choose;
    }

    public String getApp_no_feedback_for_user() {
        return app_no_feedback_for_user;
    }

    public String getApp_no_filters_applied() { return app_no_filters_applied; }

    public String getApp_no_internet_connection() {
        return app_no_internet_connection;
    }

    public String getApp_no_modules_assigned() {
        return app_no_modules_assigned;
    }

    public String getApp_no_of_attempt() {
        return app_no_of_attempt;
    }

    public String getApp_no_package_content() {
        return app_no_package_content;
    }

    public String getApp_no_reportees_found() {
        return app_no_reportees_found;
    }

    public String getApp_no_result_found() {
        return app_no_result_found;
    }

    public String getApp_no_seats_available() { return app_no_seats_available; }

    public String getApp_no_users_found() {
        return app_no_users_found;
    }

    public String getApp_none() {
        return app_none;
    }

    public String getApp_notification_page_empty_msg() {
        return app_notification_page_empty_msg;
    }

    public String getApp_notifications() {
        return app_notifications;
    }

    public String getApp_november() {
        return app_november;
    }

    public String getApp_octomber() {
        return app_octomber;
    }

    public String getApp_ok() {
        return app_ok;
    }

    public String getApp_onboarding() {
        return app_onboarding;
    }

    public String getApp_open() {
        return app_open;
    }

    public String getApp_operation_timeout() {
        return app_operation_timeout;
    }

    public String getApp_pass() {
        return app_pass;
    }

    public String getApp_paused() {
        return app_paused;
    }

    public String getApp_pending() {
        return app_pending;
    }

    public String getApp_people_who_wished() {
        return app_people_who_wished;
    }

    public String getApp_performance_module() {
        return app_performance_module;
    }

    public String getApp_permission_request() {
        return app_permission_request;
    }

    public String getApp_personal_info() {
        return app_personal_info;
    }

    public String getApp_photo_library() {
        return app_photo_library;
    }

    public String getApp_please_add_description() { return app_please_add_description; }

    public String getApp_please_add_subject() {
        return app_please_add_subject;
    }

    public String getApp_please_add_task_subject() {
        return app_please_add_task_subject;
    }

    public String getApp_please_allow_permissions_so_that_you_will_be_up_to_date() {
        return app_please_allow_permissions_so_that_you_will_be_up_to_date;
    }

    public String getApp_please_download_again_by_clicking_download() {
        return app_please_download_again_by_clicking_download;
    }

    public String getApp_please_enter_developer_password_to_enable_it() {
        return app_please_enter_developer_password_to_enable_it;
    }

    public String getApp_please_fill_the_following_fields_to_Submit() {
        return app_please_fill_the_following_fields_to_Submit;
    }

    public String getApp_please_fill_the_following_fields_to_save_draft() {
        return app_please_fill_the_following_fields_to_save_draft;
    }

    public String getApp_please_fill_the_following_fields_to_submit() { return app_please_fill_the_following_fields_to_submit; }

    public String getApp_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost() {
        return app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost;
    }

    public String getApp_please_select_atleast_one_user() {
        return app_please_select_atleast_one_user;
    }

    public String getApp_please_select_employeeID() {
        return app_please_select_employeeID;
    }

    public String getApp_please_select_message() {
        return app_please_select_message;
    }

    public String getApp_please_select_subject() {
        return app_please_select_subject;
    }

    public String getApp_please_try_again() {
        return app_please_try_again;
    }

    public String getApp_please_try_again_in_few_minutes() {
        return app_please_try_again_in_few_minutes;
    }

    public String getApp_please_update_the_application() {
        return app_please_update_the_application;
    }

    public String getApp_point_system_description() {
        return app_point_system_description;
    }

    public String getApp_point_system_label1() {
        return app_point_system_label1;
    }

    public String getApp_point_system_label10() {
        return app_point_system_label10;
    }

    public String getApp_point_system_label11() {
        return app_point_system_label11;
    }

    public String getApp_point_system_label12() {
        return app_point_system_label12;
    }

    public String getApp_point_system_label13() {
        return app_point_system_label13;
    }

    public String getApp_point_system_label14() {
        return app_point_system_label14;
    }

    public String getApp_point_system_label2() {
        return app_point_system_label2;
    }

    public String getApp_point_system_label3() {
        return app_point_system_label3;
    }

    public String getApp_point_system_label4() {
        return app_point_system_label4;
    }

    public String getApp_point_system_label5() {
        return app_point_system_label5;
    }

    public String getApp_point_system_label6() {
        return app_point_system_label6;
    }

    public String getApp_point_system_label7() {
        return app_point_system_label7;
    }

    public String getApp_point_system_label8() {
        return app_point_system_label8;
    }

    public String getApp_point_system_label9() {
        return app_point_system_label9;
    }

    public String getApp_point_system_points() {
        return app_point_system_points;
    }

    public String getApp_point_system_title() {
        return app_point_system_title;
    }

    public String getApp_previous() {
        return app_previous;
    }

    public String getApp_product_portfolio_company_name() {
        return app_product_portfolio_company_name;
    }

    public String getApp_product_portfolio_content_refreshed() {
        return app_product_portfolio_content_refreshed;
    }

    public String getApp_product_portfolio_declaration_form() {
        return app_product_portfolio_declaration_form;
    }

    public String getApp_product_portfolio_email_address() {
        return app_product_portfolio_email_address;
    }

    public String getApp_product_portfolio_marketing_brochure() {
        return app_product_portfolio_marketing_brochure;
    }

    public String getApp_product_portfolio_name() { return app_product_portfolio_name; }

    public String getApp_product_portfolio_no_content_found() {
        return app_product_portfolio_no_content_found;
    }

    public String getApp_product_portfolio_phone() {
        return app_product_portfolio_phone;
    }

    public String getApp_product_portfolio_please_enter_email_address() {
        return app_product_portfolio_please_enter_email_address;
    }

    public String getApp_product_portfolio_please_enter_name() { return app_product_portfolio_please_enter_name; }

    public String getApp_product_portfolio_please_enter_valid_email_address() { return app_product_portfolio_please_enter_valid_email_address; }

    public String getApp_product_portfolio_please_enter_valid_mobile_number() { return app_product_portfolio_please_enter_valid_mobile_number; }

    public String getApp_product_portfolio_please_select_atleast_one_file() { return app_product_portfolio_please_select_atleast_one_file; }

    public String getApp_product_portfolio_remarks() {
        return app_product_portfolio_remarks;
    }

    public String getApp_product_portfolio_send() {
        return app_product_portfolio_send;
    }

    public String getApp_product_portfolio_send_email() { return app_product_portfolio_send_email; }

    public String getApp_product_portfolio_you_can_add_multiple_emails_separated_by_comma() { return app_product_portfolio_you_can_add_multiple_emails_separated_by_comma;
    }

    public String getApp_products_please_enter_all_required_fields() { return app_products_please_enter_all_required_fields; }

    public String getApp_products_please_enter_valid_email_ids() {
        return app_products_please_enter_valid_email_ids;
    }

    public String getApp_products_please_select_atleast_one_file_to_email() { return app_products_please_select_atleast_one_file_to_email; }

    public String getApp_profile() {
        return app_profile;
    }

    public String getApp_profile_get_the_rq_code_scanned_by_your_trainer() { return app_profile_get_the_rq_code_scanned_by_your_trainer; }

    public String getApp_pull_to_refresh() {
        return app_pull_to_refresh;
    }

    public String getApp_qrcode() {
        return app_qrcode;
    }

    public String getApp_question() {
        return app_question;
    }

    public String getApp_question_bank_answers_right() {
        return app_question_bank_answers_right;
    }

    public String getApp_question_bank_attempt() {
        return app_question_bank_attempt;
    }

    public String getApp_question_bank_by() {
        return app_question_bank_by;
    }

    public String getApp_question_bank_done() {
        return app_question_bank_done;
    }

    public String getApp_question_bank_find_out_which_questions_you_answered_incorrect() { return app_question_bank_find_out_which_questions_you_answered_incorrect; }

    public String getApp_question_bank_minutes() {
        return app_question_bank_minutes;
    }

    public String getApp_question_bank_next() {
        return app_question_bank_next;
    }

    public String getApp_question_bank_please_answer_all_questions_to_continue() { return app_question_bank_please_answer_all_questions_to_continue; }

    public String getApp_question_bank_points() {
        return app_question_bank_points;
    }

    public String getApp_question_bank_previous() {
        return app_question_bank_previous;
    }

    public String getApp_question_bank_retake_quiz() {
        return app_question_bank_retake_quiz;
    }

    public String getApp_question_bank_seconds() {
        return app_question_bank_seconds;
    }

    public String getApp_question_bank_submit() { return app_question_bank_submit; }

    public String getApp_question_bank_total_score() { return app_question_bank_total_score; }

    public String getApp_quick() {
        return app_quick;
    }

    public String getApp_quick_links() {
        return app_quick_links;
    }

    public String getApp_quiz() {
        return app_quiz;
    }

    public String getApp_quiz_activity_stats() {
        return app_quiz_activity_stats;
    }

    public String getApp_quiz_attempt_limit_reached() {
        return app_quiz_attempt_limit_reached;
    }

    public String getApp_re_attempt_course() {
        return app_re_attempt_course;
    }

    public String getApp_re_attempt_quiz() {
        return app_re_attempt_quiz;
    }

    public String getApp_read() {
        return app_read;
    }

    public String getApp_read_more() {
        return app_read_more;
    }

    public String getApp_recent() {
        return app_recent;
    }

    public String getApp_recent_buzz() {
        return app_recent_buzz;
    }

    public String getApp_recent_events() {
        return app_recent_events;
    }

    public String getApp_recent_honors() {
        return app_recent_honors;
    }

    public String getApp_recent_search() {
        return app_recent_search;
    }

    public String getApp_recommended() {
        return app_recommended;
    }

    public String getApp_recommended_courses() { return app_recommended_courses; }

    public String getApp_record() {
        return app_record;
    }

    public String getApp_record_audio_max_1_in_recording() { return app_record_audio_max_1_in_recording; }

    public String getApp_recording() {
        return app_recording;
    }

    public String getApp_recruitment_alert() {
        return app_recruitment_alert;
    }

    public String getApp_recruitment_already_applied() {
        return app_recruitment_already_applied;
    }

    public String getApp_recruitment_by() {
        return app_recruitment_by;
    }

    public String getApp_recruitment_cancel() {
        return app_recruitment_cancel;
    }

    public String getApp_recruitment_details() { return app_recruitment_details; }

    public String getApp_recruitment_dialog_selected_contact_message() { return app_recruitment_dialog_selected_contact_message; }

    public String getApp_recruitment_not_available() {
        return app_recruitment_not_available;
    }

    public String getApp_recruitment_ok() {
        return app_recruitment_ok;
    }

    public String getApp_recruitment_refer_from_contacts() {
        return app_recruitment_refer_from_contacts;
    }

    public String getApp_recruitment_self_apply() {
        return app_recruitment_self_apply;
    }

    public String getApp_recruitment_view_source() {
        return app_recruitment_view_source;
    }

    public String getApp_refresh_button() {
        return app_refresh_button;
    }

    public String getApp_register_your_interest() {
        return app_register_your_interest;
    }

    public String getApp_registered() {
        return app_registered;
    }

    public String getApp_rejected() {
        return app_rejected;
    }

    public String getApp_remind_alert_text_all() { return app_remind_alert_text_all; }

    public String getApp_remind_alert_text_individual() { return app_remind_alert_text_individual; }

    public String getApp_remind_alert_title() { return app_remind_alert_title; }

    public String getApp_remind_all() {
        return app_remind_all;
    }

    public String getApp_reminder_all() {
        return app_reminder_all;
    }

    public String getApp_remove_all() {
        return app_remove_all;
    }

    public String getApp_report_abuse() {
        return app_report_abuse;
    }

    // Falls back to the given default only when the stored text is empty.
    public String getApp_report_comment_to_admin(String defaultVal) {
        // An empty or null default means no fallback is wanted. The stored text is returned as is,
        // even when it is itself null or empty. For example, a stored null and a default of null
        // return null.
        if (TextUtils.isEmpty(defaultVal)) {
            return app_report_comment_to_admin;
        } else {
            // TextUtils.isEmpty treats both null and the empty string as empty, so either one
            // switches to the default. For example, a stored "" with a default of "Report" returns
            // "Report", while a stored "Flag" with the same default returns "Flag".
            if (TextUtils.isEmpty(app_report_comment_to_admin)) {
                return defaultVal;
            } else {
                return app_report_comment_to_admin;
            }
        }
    }

    public String getApp_report_generation() {
        return app_report_generation;
    }

    public String getApp_required_permission() {
        return app_required_permission;
    }

    public String getApp_restart() {
        return app_restart;
    }

    public String getApp_result() {
        return app_result;
    }

    public String getApp_resume() {
        return app_resume;
    }

    public String getApp_resume_assessment() {
        return app_resume_assessment;
    }

    public String getApp_resume_course() {
        return app_resume_course;
    }

    public String getApp_resume_journey() {
        return app_resume_journey;
    }

    public String getApp_resume_video() {
        return app_resume_video;
    }

    public String getApp_saturday() {
        return app_saturday;
    }

    public String getApp_save() {
        return app_save;
    }

    public String getApp_save_as_draft() {
        return app_save_as_draft;
    }

    public String getApp_save_submit_Warning() {
        return app_save_submit_Warning;
    }

    public String getApp_saved_successfully() {
        return app_saved_successfully;
    }

    public String getApp_scan() {
        return app_scan;
    }

    public String getApp_scan_this_qr_code_to_share_your_contact_details() { return app_scan_this_qr_code_to_share_your_contact_details; }

    public String getApp_score_out_of() {
        return app_score_out_of;
    }

    public String getApp_scored() {
        return app_scored;
    }

    public String getApp_search() {
        return app_search;
    }

    public String getApp_search_here() {
        return app_search_here;
    }

    public String getApp_seats_available() {
        return app_seats_available;
    }

    public String getApp_sec_left() {
        return app_sec_left;
    }

    public String getApp_secs_left() {
        return app_secs_left;
    }

    public String getApp_see_all() {
        return app_see_all;
    }

    public String getApp_select_all() {
        return app_select_all;
    }

    public String getApp_select_categories() {
        return app_select_categories;
    }

    public String getApp_select_date() {
        return app_select_date;
    }

    public String getApp_select_date_time() {
        return app_select_date_time;
    }

    public String getApp_select_deadline_optional() { return app_select_deadline_optional; }

    public String getApp_select_event() {
        return app_select_event;
    }

    public String getApp_select_preferred_Language() {
        return app_select_preferred_Language;
    }

    public String getApp_select_source() {
        return app_select_source;
    }

    public String getApp_select_subject() {
        return app_select_subject;
    }

    public String getApp_select_time() {
        return app_select_time;
    }

    public String getApp_sent() {
        return app_sent;
    }

}
