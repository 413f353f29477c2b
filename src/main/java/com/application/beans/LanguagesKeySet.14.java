package com.application.beans;

import android.text.TextUtils;

// Each getter returns the stored localized app string, falling back to the supplied
// default when the stored value is empty.
public class LanguagesKeySet {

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

    private String app_quick_links;

    private String app_quiz;
    private String app_quiz_activity_stats;
    private String app_quiz_attempt_limit_reached;
    private String app_re_attempt_course;
    private String app_re_attempt_quiz;




    private String app_read;

    private String app_read_more;

    private String app_recent;
    private String app_recent_buzz;
    private String app_recent_events;
    private String app_recent_honors;
    private String app_recent_search;
    private String app_recommended;
    private String app_recommended_courses;
    private String app_record;
    private String app_record_audio_max_1_in_recording;

    private String app_recording;

    private String app_recruitment_alert;
    private String app_recruitment_already_applied;
    private String app_recruitment_by;
    private String app_recruitment_cancel;
    private String app_recruitment_details;
    private String app_recruitment_dialog_selected_contact_message;

    private String app_recruitment_not_available;

    private String app_recruitment_ok;

    private String app_recruitment_refer_from_contacts;

    private String app_recruitment_self_apply;

    private String app_recruitment_view_source;




    private String app_refresh_button;
    private String app_register_your_interest;
    private String app_registered;
    private String app_rejected;
    private String app_remind_alert_text_all;

    private String app_remind_alert_text_individual;

    private String app_remind_alert_title;

    private String app_remind_all;

    private String app_reminder_all;

    private String app_remove_all;

    private String app_report_abuse;
    private String app_report_generation;
    private String app_required_permission;
    private String app_restart;
    private String app_result;
    private String app_resume;
    private String app_resume_assessment;
    private String app_resume_course;
    private String app_resume_journey;
    private String app_resume_video;
    private String app_saturday;
    private String app_save;
    private String app_save_as_draft;

    private String app_save_submit_Warning;

    private String app_saved_successfully;
    private String app_scan;
    private String app_scan_this_qr_code_to_share_your_contact_details;
    private String app_score_out_of;
    private String app_scored;
    private String app_search;
    private String app_search_here;
    private String app_seats_available;


    private String app_sec_left;


    public String getApp_question_bank_attempt(String app_question_bank_attempt) {
        if(TextUtils.isEmpty(app_question_bank_attempt)){
            return this.app_question_bank_attempt;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_attempt)){
                return app_question_bank_attempt;
            }else{
                return this.app_question_bank_attempt;
            }
        }
    }

    public String getApp_question_bank_by(String app_question_bank_by) {
        if(TextUtils.isEmpty(app_question_bank_by)){
            return this.app_question_bank_by;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_by)){
                return app_question_bank_by;
            }else{
                return this.app_question_bank_by;
            }
        }
    }

    public String getApp_question_bank_done(String app_question_bank_done) {
        if(TextUtils.isEmpty(app_question_bank_done)){
            return this.app_question_bank_done;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_done)){
                return app_question_bank_done;
            }else{
                return this.app_question_bank_done;
            }
        }
    }

    public String getApp_question_bank_find_out_which_questions_you_answered_incorrect(String app_question_bank_find_out_which_questions_you_answered_incorrect) {
        if(TextUtils.isEmpty(app_question_bank_find_out_which_questions_you_answered_incorrect)){
            return this.app_question_bank_find_out_which_questions_you_answered_incorrect;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_find_out_which_questions_you_answered_incorrect)){
                return app_question_bank_find_out_which_questions_you_answered_incorrect;
            }else{
                return this.app_question_bank_find_out_which_questions_you_answered_incorrect;
            }
        }
    }

    public String getApp_question_bank_minutes(String app_question_bank_minutes) {
        if(TextUtils.isEmpty(app_question_bank_minutes)){
            return this.app_question_bank_minutes;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_minutes)){
                return app_question_bank_minutes;
            }else{
                return this.app_question_bank_minutes;
            }
        }
    }

    public String getApp_question_bank_next(String app_question_bank_next) {
        if(TextUtils.isEmpty(app_question_bank_next)){
            return this.app_question_bank_next;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_next)){
                return app_question_bank_next;
            }else{
                return this.app_question_bank_next;
            }
        }
    }

    public String getApp_question_bank_please_answer_all_questions_to_continue(String app_question_bank_please_answer_all_questions_to_continue) {
        if(TextUtils.isEmpty(app_question_bank_please_answer_all_questions_to_continue)){
            return this.app_question_bank_please_answer_all_questions_to_continue;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_please_answer_all_questions_to_continue)){
                return app_question_bank_please_answer_all_questions_to_continue;
            }else{
                return this.app_question_bank_please_answer_all_questions_to_continue;
            }
        }
    }

    public String getApp_question_bank_points(String app_question_bank_points) {
        if(TextUtils.isEmpty(app_question_bank_points)){
            return this.app_question_bank_points;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_points)){
                return app_question_bank_points;
            }else{
                return this.app_question_bank_points;
            }
        }
    }

    public String getApp_question_bank_previous(String app_question_bank_previous) {
        if(TextUtils.isEmpty(app_question_bank_previous)){
            return this.app_question_bank_previous;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_previous)){
                return app_question_bank_previous;
            }else{
                return this.app_question_bank_previous;
            }
        }
    }

    public String getApp_question_bank_retake_quiz(String app_question_bank_retake_quiz) {
        if(TextUtils.isEmpty(app_question_bank_retake_quiz)){
            return this.app_question_bank_retake_quiz;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_retake_quiz)){
                return app_question_bank_retake_quiz;
            }else{
                return this.app_question_bank_retake_quiz;
            }
        }
    }

    public String getApp_question_bank_seconds(String app_question_bank_seconds) {
        if(TextUtils.isEmpty(app_question_bank_seconds)){
            return this.app_question_bank_seconds;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_seconds)){
                return app_question_bank_seconds;
            }else{
                return this.app_question_bank_seconds;
            }
        }
    }

    public String getApp_question_bank_submit(String app_question_bank_submit) {
        if(TextUtils.isEmpty(app_question_bank_submit)){
            return this.app_question_bank_submit;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_submit)){
                return app_question_bank_submit;
            }else{
                return this.app_question_bank_submit;
            }
        }
    }

    public String getApp_question_bank_total_score(String app_question_bank_total_score) {
        if(TextUtils.isEmpty(app_question_bank_total_score)){
            return this.app_question_bank_total_score;
        }else{

            if(TextUtils.isEmpty(this.app_question_bank_total_score)){
                return app_question_bank_total_score;
            }else{
                return this.app_question_bank_total_score;
            }
        }
    }

    public String getApp_quick(String app_quick) {
        if(TextUtils.isEmpty(app_quick)){
            return this.app_quick;
        }else{

            if(TextUtils.isEmpty(this.app_quick)){
                return app_quick;
            }else{
                return this.app_quick;
            }
        }
    }

    public String getApp_quick_links(String app_quick_links) {
        if(TextUtils.isEmpty(app_quick_links)){
            return this.app_quick_links;
        }else{

            if(TextUtils.isEmpty(this.app_quick_links)){
                return app_quick_links;
            }else{
                return this.app_quick_links;
            }
        }
    }

    public String getApp_quiz(String app_quiz) {
        if(TextUtils.isEmpty(app_quiz)){
            return this.app_quiz;
        }else{

            if(TextUtils.isEmpty(this.app_quiz)){
                return app_quiz;
            }else{
                return this.app_quiz;
            }
        }
    }

    public String getApp_quiz_activity_stats(String app_quiz_activity_stats) {
        if(TextUtils.isEmpty(app_quiz_activity_stats)){
            return this.app_quiz_activity_stats;
        }else{

            if(TextUtils.isEmpty(this.app_quiz_activity_stats)){
                return app_quiz_activity_stats;
            }else{
                return this.app_quiz_activity_stats;
            }
        }
    }

    public String getApp_quiz_attempt_limit_reached(String app_quiz_attempt_limit_reached) {
        if(TextUtils.isEmpty(app_quiz_attempt_limit_reached)){
            return this.app_quiz_attempt_limit_reached;
        }else{

            if(TextUtils.isEmpty(this.app_quiz_attempt_limit_reached)){
                return app_quiz_attempt_limit_reached;
            }else{
                return this.app_quiz_attempt_limit_reached;
            }
        }
    }

    public String getApp_re_attempt_course(String app_re_attempt_course) {
        if(TextUtils.isEmpty(app_re_attempt_course)){
            return this.app_re_attempt_course;
        }else{

            if(TextUtils.isEmpty(this.app_re_attempt_course)){
                return app_re_attempt_course;
            }else{
                return this.app_re_attempt_course;
            }
        }
    }

    public String getApp_re_attempt_quiz(String app_re_attempt_quiz) {
        if(TextUtils.isEmpty(app_re_attempt_quiz)){
            return this.app_re_attempt_quiz;
        }else{

            if(TextUtils.isEmpty(this.app_re_attempt_quiz)){
                return app_re_attempt_quiz;
            }else{
                return this.app_re_attempt_quiz;
            }
        }
    }




    public String getApp_read(String app_read) {
        if(TextUtils.isEmpty(app_read)){
            return this.app_read;
        }else{

            if(TextUtils.isEmpty(this.app_read)){
                return app_read;
            }else{
                return this.app_read;
            }
        }
    }

    public String getApp_read_more(String app_read_more) {
        if(TextUtils.isEmpty(app_read_more)){
            return this.app_read_more;
        }else{

            if(TextUtils.isEmpty(this.app_read_more)){
                return app_read_more;
            }else{
                return this.app_read_more;
            }
        }
    }

    public String getApp_recent(String app_recent) {
        if(TextUtils.isEmpty(app_recent)){
            return this.app_recent;
        }else{

            if(TextUtils.isEmpty(this.app_recent)){
                return app_recent;
            }else{
                return this.app_recent;
            }
        }
    }

    public String getApp_recent_buzz(String app_recent_buzz) {
        if(TextUtils.isEmpty(app_recent_buzz)){
            return this.app_recent_buzz;
        }else{

            if(TextUtils.isEmpty(this.app_recent_buzz)){
                return app_recent_buzz;
            }else{
                return this.app_recent_buzz;
            }
        }
    }

    public String getApp_recent_events(String app_recent_events) {
        if(TextUtils.isEmpty(app_recent_events)){
            return this.app_recent_events;
        }else{

            if(TextUtils.isEmpty(this.app_recent_events)){
                return app_recent_events;
            }else{
                return this.app_recent_events;
            }
        }
    }

    public String getApp_recent_honors(String app_recent_honors) {
        if(TextUtils.isEmpty(app_recent_honors)){
            return this.app_recent_honors;
        }else{

            if(TextUtils.isEmpty(this.app_recent_honors)){
                return app_recent_honors;
            }else{
                return this.app_recent_honors;
            }
        }
    }

    public String getApp_recent_search(String app_recent_search) {
        if(TextUtils.isEmpty(app_recent_search)){
            return this.app_recent_search;
        }else{

            if(TextUtils.isEmpty(this.app_recent_search)){
                return app_recent_search;
            }else{
                return this.app_recent_search;
            }
        }
    }

    public String getApp_recommended(String app_recommended) {
        if(TextUtils.isEmpty(app_recommended)){
            return this.app_recommended;
        }else{

            if(TextUtils.isEmpty(this.app_recommended)){
                return app_recommended;
            }else{
                return this.app_recommended;
            }
        }
    }

    public String getApp_recommended_courses(String app_recommended_courses) {
        if(TextUtils.isEmpty(app_recommended_courses)){
            return this.app_recommended_courses;
        }else{

            if(TextUtils.isEmpty(this.app_recommended_courses)){
                return app_recommended_courses;
            }else{
                return this.app_recommended_courses;
            }
        }
    }

    public String getApp_record(String app_record) {
        if(TextUtils.isEmpty(app_record)){
            return this.app_record;
        }else{

            if(TextUtils.isEmpty(this.app_record)){
                return app_record;
            }else{
                return this.app_record;
            }
        }
    }

    public String getApp_record_audio_max_1_in_recording(String app_record_audio_max_1_in_recording) {
        if(TextUtils.isEmpty(app_record_audio_max_1_in_recording)){
            return this.app_record_audio_max_1_in_recording;
        }else{

            if(TextUtils.isEmpty(this.app_record_audio_max_1_in_recording)){
                return app_record_audio_max_1_in_recording;
            }else{
                return this.app_record_audio_max_1_in_recording;
            }
        }
    }

    public String getApp_recording(String app_recording) {
        if(TextUtils.isEmpty(app_recording)){
            return this.app_recording;
        }else{

            if(TextUtils.isEmpty(this.app_recording)){
                return app_recording;
            }else{
                return this.app_recording;
            }
        }
    }

    public String getApp_recruitment_alert(String app_recruitment_alert) {
        if(TextUtils.isEmpty(app_recruitment_alert)){
            return this.app_recruitment_alert;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_alert)){
                return app_recruitment_alert;
            }else{
                return this.app_recruitment_alert;
            }
        }
    }

    public String getApp_recruitment_already_applied(String app_recruitment_already_applied) {
        if(TextUtils.isEmpty(app_recruitment_already_applied)){
            return this.app_recruitment_already_applied;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_already_applied)){
                return app_recruitment_already_applied;
            }else{
                return this.app_recruitment_already_applied;
            }
        }
    }

    public String getApp_recruitment_by(String app_recruitment_by) {
        if(TextUtils.isEmpty(app_recruitment_by)){
            return this.app_recruitment_by;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_by)){
                return app_recruitment_by;
            }else{
                return this.app_recruitment_by;
            }
        }
    }

    public String getApp_recruitment_cancel(String app_recruitment_cancel) {
        if(TextUtils.isEmpty(app_recruitment_cancel)){
            return this.app_recruitment_cancel;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_cancel)){
                return app_recruitment_cancel;
            }else{
                return this.app_recruitment_cancel;
            }
        }
    }

    public String getApp_recruitment_details(String app_recruitment_details) {
        if(TextUtils.isEmpty(app_recruitment_details)){
            return this.app_recruitment_details;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_details)){
                return app_recruitment_details;
            }else{
                return this.app_recruitment_details;
            }
        }
    }

    public String getApp_recruitment_dialog_selected_contact_message(String app_recruitment_dialog_selected_contact_message) {
        if(TextUtils.isEmpty(app_recruitment_dialog_selected_contact_message)){
            return this.app_recruitment_dialog_selected_contact_message;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_dialog_selected_contact_message)){
                return app_recruitment_dialog_selected_contact_message;
            }else{
                return this.app_recruitment_dialog_selected_contact_message;
            }
        }
    }

    public String getApp_recruitment_not_available(String app_recruitment_not_available) {
        if(TextUtils.isEmpty(app_recruitment_not_available)){
            return this.app_recruitment_not_available;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_not_available)){
                return app_recruitment_not_available;
            }else{
                return this.app_recruitment_not_available;
            }
        }
    }

    public String getApp_recruitment_ok(String app_recruitment_ok) {
        if(TextUtils.isEmpty(app_recruitment_ok)){
            return this.app_recruitment_ok;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_ok)){
                return app_recruitment_ok;
            }else{
                return this.app_recruitment_ok;
            }
        }
    }

    public String getApp_recruitment_refer_from_contacts(String app_recruitment_refer_from_contacts) {
        if(TextUtils.isEmpty(app_recruitment_refer_from_contacts)){
            return this.app_recruitment_refer_from_contacts;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_refer_from_contacts)){
                return app_recruitment_refer_from_contacts;
            }else{
                return this.app_recruitment_refer_from_contacts;
            }
        }
    }

    public String getApp_recruitment_self_apply(String app_recruitment_self_apply) {
        if(TextUtils.isEmpty(app_recruitment_self_apply)){
            return this.app_recruitment_self_apply;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_self_apply)){
                return app_recruitment_self_apply;
            }else{
                return this.app_recruitment_self_apply;
            }
        }
    }

    public String getApp_recruitment_view_source(String app_recruitment_view_source) {
        if(TextUtils.isEmpty(app_recruitment_view_source)){
            return this.app_recruitment_view_source;
        }else{

            if(TextUtils.isEmpty(this.app_recruitment_view_source)){
                return app_recruitment_view_source;
            }else{
                return this.app_recruitment_view_source;
            }
        }
    }



    public String getApp_refresh_button(String app_refresh_button) {
        if(TextUtils.isEmpty(app_refresh_button)){
            return this.app_refresh_button;
        }else{

            if(TextUtils.isEmpty(this.app_refresh_button)){
                return app_refresh_button;
            }else{
                return this.app_refresh_button;
            }
        }
    }

    public String getApp_register_your_interest(String app_register_your_interest) {
        if(TextUtils.isEmpty(app_register_your_interest)){
            return this.app_register_your_interest;
        }else{

            if(TextUtils.isEmpty(this.app_register_your_interest)){
                return app_register_your_interest;
            }else{
                return this.app_register_your_interest;
            }
        }
    }

    public String getApp_registered(String app_registered) {
        if(TextUtils.isEmpty(app_registered)){
            return this.app_registered;
        }else{

            if(TextUtils.isEmpty(this.app_registered)){
                return app_registered;
            }else{
                return this.app_registered;
            }
        }
    }

    public String getApp_rejected(String app_rejected) {
        if(TextUtils.isEmpty(app_rejected)){
            return this.app_rejected;
        }else{

            if(TextUtils.isEmpty(this.app_rejected)){
                return app_rejected;
            }else{
                return this.app_rejected;
            }
        }
    }

    public String getApp_remind_alert_text_all(String app_remind_alert_text_all) {
        if(TextUtils.isEmpty(app_remind_alert_text_all)){
            return this.app_remind_alert_text_all;
        }else{

            if(TextUtils.isEmpty(this.app_remind_alert_text_all)){
                return app_remind_alert_text_all;
            }else{
                return this.app_remind_alert_text_all;
            }
        }
    }

    public String getApp_remind_alert_text_individual(String app_remind_alert_text_individual) {
        if(TextUtils.isEmpty(app_remind_alert_text_individual)){
            return this.app_remind_alert_text_individual;
        }else{

            if(TextUtils.isEmpty(this.app_remind_alert_text_individual)){
                return app_remind_alert_text_individual;
            }else{
                return this.app_remind_alert_text_individual;
            }
        }
    }

    public String getApp_remind_alert_title(String app_remind_alert_title) {
        if(TextUtils.isEmpty(app_remind_alert_title)){
            return this.app_remind_alert_title;
        }else{

            if(TextUtils.isEmpty(this.app_remind_alert_title)){
                return app_remind_alert_title;
            }else{
                return this.app_remind_alert_title;
            }
        }
    }


    public String getApp_remind_all(String app_remind_all) {
        if(TextUtils.isEmpty(app_remind_all)){
            return this.app_remind_all;
        }else{

            if(TextUtils.isEmpty(this.app_remind_all)){
                return app_remind_all;
            }else{
                return this.app_remind_all;
            }
        }
    }

    public String getApp_reminder_all(String app_reminder_all) {
        if(TextUtils.isEmpty(app_reminder_all)){
            return this.app_reminder_all;
        }else{

            if(TextUtils.isEmpty(this.app_reminder_all)){
                return app_reminder_all;
            }else{
                return this.app_reminder_all;
            }
        }
    }

    public String getApp_remove_all(String app_remove_all) {
        if(TextUtils.isEmpty(app_remove_all)){
            return this.app_remove_all;
        }else{

            if(TextUtils.isEmpty(this.app_remove_all)){
                return app_remove_all;
            }else{
                return this.app_remove_all;
            }
        }
    }

    public String getApp_report_abuse(String app_report_abuse) {
        if(TextUtils.isEmpty(app_report_abuse)){
            return this.app_report_abuse;
        }else{

            if(TextUtils.isEmpty(this.app_report_abuse)){
                return app_report_abuse;
            }else{
                return this.app_report_abuse;
            }
        }
    }

    public String getApp_report_generation(String app_report_generation) {
        if(TextUtils.isEmpty(app_report_generation)){
            return this.app_report_generation;
        }else{

            if(TextUtils.isEmpty(this.app_report_generation)){
                return app_report_generation;
            }else{
                return this.app_report_generation;
            }
        }
    }

    public String getApp_required_permission(String app_required_permission) {
        if(TextUtils.isEmpty(app_required_permission)){
            return this.app_required_permission;
        }else{

            if(TextUtils.isEmpty(this.app_required_permission)){
                return app_required_permission;
            }else{
                return this.app_required_permission;
            }
        }
    }

    public String getApp_restart(String app_restart) {
        if(TextUtils.isEmpty(app_restart)){
            return this.app_restart;
        }else{

            if(TextUtils.isEmpty(this.app_restart)){
                return app_restart;
            }else{
                return this.app_restart;
            }
        }
    }

    public String getApp_result(String app_result) {
        if(TextUtils.isEmpty(app_result)){
            return this.app_result;
        }else{

            if(TextUtils.isEmpty(this.app_result)){
                return app_result;
            }else{
                return this.app_result;
            }
        }
    }

    public String getApp_resume(String app_resume) {
        if(TextUtils.isEmpty(app_resume)){
            return this.app_resume;
        }else{

            if(TextUtils.isEmpty(this.app_resume)){
                return app_resume;
            }else{
                return this.app_resume;
            }
        }
    }

    public String getApp_resume_assessment(String app_resume_assessment) {
        if(TextUtils.isEmpty(app_resume_assessment)){
            return this.app_resume_assessment;
        }else{

            if(TextUtils.isEmpty(this.app_resume_assessment)){
                return app_resume_assessment;
            }else{
                return this.app_resume_assessment;
            }
        }
    }

    public String getApp_resume_course(String app_resume_course) {
        if(TextUtils.isEmpty(app_resume_course)){
            return this.app_resume_course;
        }else{

            if(TextUtils.isEmpty(this.app_resume_course)){
                return app_resume_course;
            }else{
                return this.app_resume_course;
            }
        }
    }

    public String getApp_resume_journey(String app_resume_journey) {
        if(TextUtils.isEmpty(app_resume_journey)){
            return this.app_resume_journey;
        }else{

            if(TextUtils.isEmpty(this.app_resume_journey)){
                return app_resume_journey;
            }else{
                return this.app_resume_journey;
            }
        }
    }

    public String getApp_resume_video(String app_resume_video) {
        if(TextUtils.isEmpty(app_resume_video)){
            return this.app_resume_video;
        }else{

            if(TextUtils.isEmpty(this.app_resume_video)){
                return app_resume_video;
            }else{
                return this.app_resume_video;
            }
        }
    }
    public String getApp_saturday(String app_saturday) {
        if(TextUtils.isEmpty(app_saturday)){
            return this.app_saturday;
        }else{

            if(TextUtils.isEmpty(this.app_saturday)){
                return app_saturday;
            }else{
                return this.app_saturday;
            }
        }
    }

    public String getApp_save(String app_save) {
        if(TextUtils.isEmpty(app_save)){
            return this.app_save;
        }else{

            if(TextUtils.isEmpty(this.app_save)){
                return app_save;
            }else{
                return this.app_save;
            }
        }
    }

    public String getApp_save_as_draft(String app_save_as_draft) {
        if(TextUtils.isEmpty(app_save_as_draft)){
            return this.app_save_as_draft;
        }else{

            if(TextUtils.isEmpty(this.app_save_as_draft)){
                return app_save_as_draft;
            }else{
                return this.app_save_as_draft;
            }
        }
    }

    public String getApp_save_submit_Warning(String app_save_submit_Warning) {
        if(TextUtils.isEmpty(app_save_submit_Warning)){
            return this.app_save_submit_Warning;
        }else{

            if(TextUtils.isEmpty(this.app_save_submit_Warning)){
                return app_save_submit_Warning;
            }else{
                return this.app_save_submit_Warning;
            }
        }
    }

    public String getApp_saved_successfully(String app_saved_successfully) {
        if(TextUtils.isEmpty(app_saved_successfully)){
            return this.app_saved_successfully;
        }else{

            if(TextUtils.isEmpty(this.app_saved_successfully)){
                return app_saved_successfully;
            }else{
                return this.app_saved_successfully;
            }
        }
    }

    public String getApp_scan(String app_scan) {
        if(TextUtils.isEmpty(app_scan)){
            return this.app_scan;
        }else{

            if(TextUtils.isEmpty(this.app_scan)){
                return app_scan;
            }else{
                return this.app_scan;
            }
        }
    }

    public String getApp_scan_this_qr_code_to_share_your_contact_details(String app_scan_this_qr_code_to_share_your_contact_details) {
        if(TextUtils.isEmpty(app_scan_this_qr_code_to_share_your_contact_details)){
            return this.app_scan_this_qr_code_to_share_your_contact_details;
        }else{

            if(TextUtils.isEmpty(this.app_scan_this_qr_code_to_share_your_contact_details)){
                return app_scan_this_qr_code_to_share_your_contact_details;
            }else{
                return this.app_scan_this_qr_code_to_share_your_contact_details;
            }
        }
    }

    public String getApp_score_out_of(String app_score_out_of) {
        if(TextUtils.isEmpty(app_score_out_of)){
            return this.app_score_out_of;
        }else{

            if(TextUtils.isEmpty(this.app_score_out_of)){
                return app_score_out_of;
            }else{
                return this.app_score_out_of;
            }
        }
    }

    public String getApp_scored(String app_scored) {
        if(TextUtils.isEmpty(app_scored)){
            return this.app_scored;
        }else{

            if(TextUtils.isEmpty(this.app_scored)){
                return app_scored;
            }else{
                return this.app_scored;
            }
        }
    }

    public String getApp_search(String app_search) {
        if(TextUtils.isEmpty(app_search)){
            return this.app_search;
        }else{

            if(TextUtils.isEmpty(this.app_search)){
                return app_search;
            }else{
                return this.app_search;
            }
        }
    }

    public String getApp_search_here(String app_search_here) {
        if(TextUtils.isEmpty(app_search_here)){
            return this.app_search_here;
        }else{

            if(TextUtils.isEmpty(this.app_search_here)){
                return app_search_here;
            }else{
                return this.app_search_here;
            }
        }
    }

    public String getApp_seats_available(String app_seats_available) {
        if(TextUtils.isEmpty(app_seats_available)){
            return this.app_seats_available;
        }else{

            if(TextUtils.isEmpty(this.app_seats_available)){
                return app_seats_available;
            }else{
                return this.app_seats_available;
            }
        }
    }

    public String getApp_sec_left(String app_sec_left) {
        if(TextUtils.isEmpty(app_sec_left)){
            return this.app_sec_left;
        }else{

            if(TextUtils.isEmpty(this.app_sec_left)){
                return app_sec_left;
            }else{
                return this.app_sec_left;
            }
        }
    }
}
