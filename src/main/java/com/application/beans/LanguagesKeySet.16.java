package com.application.beans;

/**
 * Holds translated UI strings. Each accessor returns the stored string, or the
 * supplied fallback when the stored value is empty.
 */
public class LanguagesKeySet {

    /**
     * Fields keep the Java default of null until assigned. Each accessor treats a null field the
     * same as a zero-length one, so an unset key and an empty translation both give way to a
     * non-empty fallback.
     */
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
     * Unlike its neighbours, this field starts with a capital A. It is a separate value from
     * app_welcome_desc, and getApp_welcome_description is the only accessor that reads it.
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
     * Stored text wins whenever it is non-empty. The argument is used only when the stored value
     * is null or zero length and the argument itself is non-empty. For example, stored "Approve"
     * with fallback "Comment" gives "Approve". Stored null with fallback "Comment" gives
     * "Comment". Stored null with a null fallback gives null. Every accessor in this class repeats
     * these same three branches, so a change to the precedence here has to be made in each of them
     * to keep them consistent.
     */
    public String getApp_todo_approve_reject_comment_hint(String iApp_todo_approve_reject_comment_hint) {
        // A null or zero-length fallback returns the stored field directly, even when that field
        // is itself null. A caller that passes no usable fallback must therefore be ready for a
        // null result.
        if (android.text.TextUtils.isEmpty(iApp_todo_approve_reject_comment_hint)) {
            return this.app_todo_approve_reject_comment_hint;
        } else if (android.text.TextUtils.isEmpty(this.app_todo_approve_reject_comment_hint)) {
            return iApp_todo_approve_reject_comment_hint;
        } else {
            return this.app_todo_approve_reject_comment_hint;
        }
    }

    /**
     * Same rule as the accessor above. Non-empty stored text comes first, then a non-empty
     * fallback, and otherwise the stored value is returned even if it is null.
     */
    public String getApp_todo_approver_details(String iApp_todo_approver_details) {
        if (android.text.TextUtils.isEmpty(iApp_todo_approver_details)) {
            return this.app_todo_approver_details;
        } else if (android.text.TextUtils.isEmpty(this.app_todo_approver_details)) {
            return iApp_todo_approver_details;
        } else {
            return this.app_todo_approver_details;
        }
    }

    public String getApp_todo_are_you_sure_you_want_to_submit(String iApp_todo_are_you_sure_you_want_to_submit) {
        if (android.text.TextUtils.isEmpty(iApp_todo_are_you_sure_you_want_to_submit)) {
            return this.app_todo_are_you_sure_you_want_to_submit;
        } else if (android.text.TextUtils.isEmpty(this.app_todo_are_you_sure_you_want_to_submit)) {
            return iApp_todo_are_you_sure_you_want_to_submit;
        } else {
            return this.app_todo_are_you_sure_you_want_to_submit;
        }
    }

    public String getApp_todo_completed_tasks(String iApp_todo_completed_tasks) {
        if (android.text.TextUtils.isEmpty(iApp_todo_completed_tasks)) {
            return this.app_todo_completed_tasks;
        } else if (android.text.TextUtils.isEmpty(this.app_todo_completed_tasks)) {
            return iApp_todo_completed_tasks;
        } else {
            return this.app_todo_completed_tasks;
        }
    }

    public String getApp_todo_please_complete_all_task_before_submitting(String iApp_todo_please_complete_all_task_before_submitting) {
        if (android.text.TextUtils.isEmpty(iApp_todo_please_complete_all_task_before_submitting)) {
            return this.app_todo_please_complete_all_task_before_submitting;
        } else if (android.text.TextUtils.isEmpty(this.app_todo_please_complete_all_task_before_submitting)) {
            return iApp_todo_please_complete_all_task_before_submitting;
        } else {
            return this.app_todo_please_complete_all_task_before_submitting;
        }
    }

    public String getApp_todo_please_fill_approver_id(String iApp_todo_please_fill_approver_id) {
        if (android.text.TextUtils.isEmpty(iApp_todo_please_fill_approver_id)) {
            return this.app_todo_please_fill_approver_id;
        } else if (android.text.TextUtils.isEmpty(this.app_todo_please_fill_approver_id)) {
            return iApp_todo_please_fill_approver_id;
        } else {
            return this.app_todo_please_fill_approver_id;
        }
    }

    public String getApp_todo_topic_will_send_for_approval_to_mentioned_approver(String iApp_todo_topic_will_send_for_approval_to_mentioned_approver) {
        if (android.text.TextUtils.isEmpty(iApp_todo_topic_will_send_for_approval_to_mentioned_approver)) {
            return this.app_todo_topic_will_send_for_approval_to_mentioned_approver;
        } else if (android.text.TextUtils.isEmpty(this.app_todo_topic_will_send_for_approval_to_mentioned_approver)) {
            return iApp_todo_topic_will_send_for_approval_to_mentioned_approver;
        } else {
            return this.app_todo_topic_will_send_for_approval_to_mentioned_approver;
        }
    }

    public String getApp_todo_view_source(String iApp_todo_view_source) {
        if (android.text.TextUtils.isEmpty(iApp_todo_view_source)) {
            return this.app_todo_view_source;
        } else if (android.text.TextUtils.isEmpty(this.app_todo_view_source)) {
            return iApp_todo_view_source;
        } else {
            return this.app_todo_view_source;
        }
    }

    public String getApp_total_courses(String iApp_total_courses) {
        if (android.text.TextUtils.isEmpty(iApp_total_courses)) {
            return this.app_total_courses;
        } else if (android.text.TextUtils.isEmpty(this.app_total_courses)) {
            return iApp_total_courses;
        } else {
            return this.app_total_courses;
        }
    }

    public String getApp_total_journey(String iApp_total_journey) {
        if (android.text.TextUtils.isEmpty(iApp_total_journey)) {
            return this.app_total_journey;
        } else if (android.text.TextUtils.isEmpty(this.app_total_journey)) {
            return iApp_total_journey;
        } else {
            return this.app_total_journey;
        }
    }

    public String getApp_total_topic(String iApp_total_topic) {
        if (android.text.TextUtils.isEmpty(iApp_total_topic)) {
            return this.app_total_topic;
        } else if (android.text.TextUtils.isEmpty(this.app_total_topic)) {
            return iApp_total_topic;
        } else {
            return this.app_total_topic;
        }
    }

    public String getApp_total_users(String iApp_total_users) {
        if (android.text.TextUtils.isEmpty(iApp_total_users)) {
            return this.app_total_users;
        } else if (android.text.TextUtils.isEmpty(this.app_total_users)) {
            return iApp_total_users;
        } else {
            return this.app_total_users;
        }
    }

    public String getApp_training_by(String iApp_training_by) {
        if (android.text.TextUtils.isEmpty(iApp_training_by)) {
            return this.app_training_by;
        } else if (android.text.TextUtils.isEmpty(this.app_training_by)) {
            return iApp_training_by;
        } else {
            return this.app_training_by;
        }
    }

    public String getApp_training_event(String iApp_training_event) {
        if (android.text.TextUtils.isEmpty(iApp_training_event)) {
            return this.app_training_event;
        } else if (android.text.TextUtils.isEmpty(this.app_training_event)) {
            return iApp_training_event;
        } else {
            return this.app_training_event;
        }
    }

    public String getApp_try_again(String iApp_try_again) {
        if (android.text.TextUtils.isEmpty(iApp_try_again)) {
            return this.app_try_again;
        } else if (android.text.TextUtils.isEmpty(this.app_try_again)) {
            return iApp_try_again;
        } else {
            return this.app_try_again;
        }
    }

    public String getApp_try_searching_for_topics_or_keywords(String iApp_try_searching_for_topics_or_keywords) {
        if (android.text.TextUtils.isEmpty(iApp_try_searching_for_topics_or_keywords)) {
            return this.app_try_searching_for_topics_or_keywords;
        } else if (android.text.TextUtils.isEmpty(this.app_try_searching_for_topics_or_keywords)) {
            return iApp_try_searching_for_topics_or_keywords;
        } else {
            return this.app_try_searching_for_topics_or_keywords;
        }
    }

    public String getApp_try_searching_to_get_started(String iApp_try_searching_to_get_started) {
        if (android.text.TextUtils.isEmpty(iApp_try_searching_to_get_started)) {
            return this.app_try_searching_to_get_started;
        } else if (android.text.TextUtils.isEmpty(this.app_try_searching_to_get_started)) {
            return iApp_try_searching_to_get_started;
        } else {
            return this.app_try_searching_to_get_started;
        }
    }

    public String getApp_tuesday(String iApp_tuesday) {
        if (android.text.TextUtils.isEmpty(iApp_tuesday)) {
            return this.app_tuesday;
        } else if (android.text.TextUtils.isEmpty(this.app_tuesday)) {
            return iApp_tuesday;
        } else {
            return this.app_tuesday;
        }
    }

    public String getApp_unable_to_post_comment(String iApp_unable_to_post_comment) {
        if (android.text.TextUtils.isEmpty(iApp_unable_to_post_comment)) {
            return this.app_unable_to_post_comment;
        } else if (android.text.TextUtils.isEmpty(this.app_unable_to_post_comment)) {
            return iApp_unable_to_post_comment;
        } else {
            return this.app_unable_to_post_comment;
        }
    }

    public String getApp_unlock_by_doing_previous_content(String iApp_unlock_by_doing_previous_content) {
        if (android.text.TextUtils.isEmpty(iApp_unlock_by_doing_previous_content)) {
            return this.app_unlock_by_doing_previous_content;
        } else if (android.text.TextUtils.isEmpty(this.app_unlock_by_doing_previous_content)) {
            return iApp_unlock_by_doing_previous_content;
        } else {
            return this.app_unlock_by_doing_previous_content;
        }
    }

    public String getApp_unlock_in(String iApp_unlock_in) {
        if (android.text.TextUtils.isEmpty(iApp_unlock_in)) {
            return this.app_unlock_in;
        } else if (android.text.TextUtils.isEmpty(this.app_unlock_in)) {
            return iApp_unlock_in;
        } else {
            return this.app_unlock_in;
        }
    }

    public String getApp_unread_button(String iApp_unread_button) {
        if (android.text.TextUtils.isEmpty(iApp_unread_button)) {
            return this.app_unread_button;
        } else if (android.text.TextUtils.isEmpty(this.app_unread_button)) {
            return iApp_unread_button;
        } else {
            return this.app_unread_button;
        }
    }

    public String getApp_update(String iApp_update) {
        if (android.text.TextUtils.isEmpty(iApp_update)) {
            return this.app_update;
        } else if (android.text.TextUtils.isEmpty(this.app_update)) {
            return iApp_update;
        } else {
            return this.app_update;
        }
    }

    public String getApp_upload_document_from_gallery(String iApp_upload_document_from_gallery) {
        if (android.text.TextUtils.isEmpty(iApp_upload_document_from_gallery)) {
            return this.app_upload_document_from_gallery;
        } else if (android.text.TextUtils.isEmpty(this.app_upload_document_from_gallery)) {
            return iApp_upload_document_from_gallery;
        } else {
            return this.app_upload_document_from_gallery;
        }
    }

    public String getApp_upload_image(String iApp_upload_image) {
        if (android.text.TextUtils.isEmpty(iApp_upload_image)) {
            return this.app_upload_image;
        } else if (android.text.TextUtils.isEmpty(this.app_upload_image)) {
            return iApp_upload_image;
        } else {
            return this.app_upload_image;
        }
    }

    public String getApp_upload_profile_photo(String iApp_upload_profile_photo) {
        if (android.text.TextUtils.isEmpty(iApp_upload_profile_photo)) {
            return this.app_upload_profile_photo;
        } else if (android.text.TextUtils.isEmpty(this.app_upload_profile_photo)) {
            return iApp_upload_profile_photo;
        } else {
            return this.app_upload_profile_photo;
        }
    }

    public String getApp_upload_video(String iApp_upload_video) {
        if (android.text.TextUtils.isEmpty(iApp_upload_video)) {
            return this.app_upload_video;
        } else if (android.text.TextUtils.isEmpty(this.app_upload_video)) {
            return iApp_upload_video;
        } else {
            return this.app_upload_video;
        }
    }

    public String getApp_uploading(String iApp_uploading) {
        if (android.text.TextUtils.isEmpty(iApp_uploading)) {
            return this.app_uploading;
        } else if (android.text.TextUtils.isEmpty(this.app_uploading)) {
            return iApp_uploading;
        } else {
            return this.app_uploading;
        }
    }

    /**
     * The 1 is part of the key's name only. No count is checked or inserted into the text here,
     * and the stored or fallback string is returned unchanged.
     */
    public String getApp_upto_1_attachments(String iApp_upto_1_attachments) {
        if (android.text.TextUtils.isEmpty(iApp_upto_1_attachments)) {
            return this.app_upto_1_attachments;
        } else if (android.text.TextUtils.isEmpty(this.app_upto_1_attachments)) {
            return iApp_upto_1_attachments;
        } else {
            return this.app_upto_1_attachments;
        }
    }

    /**
     * As with the single-attachment key, the 5 is only part of the name. Any limit shown to the
     * user comes entirely from the returned text.
     */
    public String getApp_upto_5_attachments(String iApp_upto_5_attachments) {
        if (android.text.TextUtils.isEmpty(iApp_upto_5_attachments)) {
            return this.app_upto_5_attachments;
        } else if (android.text.TextUtils.isEmpty(this.app_upto_5_attachments)) {
            return iApp_upto_5_attachments;
        } else {
            return this.app_upto_5_attachments;
        }
    }

    public String getApp_video(String iApp_video) {
        if (android.text.TextUtils.isEmpty(iApp_video)) {
            return this.app_video;
        } else if (android.text.TextUtils.isEmpty(this.app_video)) {
            return iApp_video;
        } else {
            return this.app_video;
        }
    }

    public String getApp_video_size_exceeds(String iApp_video_size_exceeds) {
        if (android.text.TextUtils.isEmpty(iApp_video_size_exceeds)) {
            return this.app_video_size_exceeds;
        } else if (android.text.TextUtils.isEmpty(this.app_video_size_exceeds)) {
            return iApp_video_size_exceeds;
        } else {
            return this.app_video_size_exceeds;
        }
    }

    public String getApp_view(String iApp_view) {
        if (android.text.TextUtils.isEmpty(iApp_view)) {
            return this.app_view;
        } else if (android.text.TextUtils.isEmpty(this.app_view)) {
            return iApp_view;
        } else {
            return this.app_view;
        }
    }

    public String getApp_view_all_button(String iApp_view_all_button) {
        if (android.text.TextUtils.isEmpty(iApp_view_all_button)) {
            return this.app_view_all_button;
        } else if (android.text.TextUtils.isEmpty(this.app_view_all_button)) {
            return iApp_view_all_button;
        } else {
            return this.app_view_all_button;
        }
    }

    public String getApp_view_attachment(String iApp_view_attachment) {
        if (android.text.TextUtils.isEmpty(iApp_view_attachment)) {
            return this.app_view_attachment;
        } else if (android.text.TextUtils.isEmpty(this.app_view_attachment)) {
            return iApp_view_attachment;
        } else {
            return this.app_view_attachment;
        }
    }

    public String getApp_view_correct_answer(String iApp_view_correct_answer) {
        if (android.text.TextUtils.isEmpty(iApp_view_correct_answer)) {
            return this.app_view_correct_answer;
        } else if (android.text.TextUtils.isEmpty(this.app_view_correct_answer)) {
            return iApp_view_correct_answer;
        } else {
            return this.app_view_correct_answer;
        }
    }

    public String getApp_view_course(String iApp_view_course) {
        if (android.text.TextUtils.isEmpty(iApp_view_course)) {
            return this.app_view_course;
        } else if (android.text.TextUtils.isEmpty(this.app_view_course)) {
            return iApp_view_course;
        } else {
            return this.app_view_course;
        }
    }

    public String getApp_view_details(String iApp_view_details) {
        if (android.text.TextUtils.isEmpty(iApp_view_details)) {
            return this.app_view_details;
        } else if (android.text.TextUtils.isEmpty(this.app_view_details)) {
            return iApp_view_details;
        } else {
            return this.app_view_details;
        }
    }

    public String getApp_view_map(String iApp_view_map) {
        if (android.text.TextUtils.isEmpty(iApp_view_map)) {
            return this.app_view_map;
        } else if (android.text.TextUtils.isEmpty(this.app_view_map)) {
            return iApp_view_map;
        } else {
            return this.app_view_map;
        }
    }

    public String getApp_view_wishes(String iApp_view_wishes) {
        if (android.text.TextUtils.isEmpty(iApp_view_wishes)) {
            return this.app_view_wishes;
        } else if (android.text.TextUtils.isEmpty(this.app_view_wishes)) {
            return iApp_view_wishes;
        } else {
            return this.app_view_wishes;
        }
    }

    /**
     * Distinct from app_wrong_question. Each of the two accessors reads only its own field.
     */
    public String getApp_view_wrong_question(String iApp_view_wrong_question) {
        if (android.text.TextUtils.isEmpty(iApp_view_wrong_question)) {
            return this.app_view_wrong_question;
        } else if (android.text.TextUtils.isEmpty(this.app_view_wrong_question)) {
            return iApp_view_wrong_question;
        } else {
            return this.app_view_wrong_question;
        }
    }

    public String getApp_view_your_stats(String iApp_view_your_stats) {
        if (android.text.TextUtils.isEmpty(iApp_view_your_stats)) {
            return this.app_view_your_stats;
        } else if (android.text.TextUtils.isEmpty(this.app_view_your_stats)) {
            return iApp_view_your_stats;
        } else {
            return this.app_view_your_stats;
        }
    }

    public String getApp_wait(String iApp_wait) {
        if (android.text.TextUtils.isEmpty(iApp_wait)) {
            return this.app_wait;
        } else if (android.text.TextUtils.isEmpty(this.app_wait)) {
            return iApp_wait;
        } else {
            return this.app_wait;
        }
    }

    /**
     * A separate key from app_we_are_unable_to_find_the_data_you_are_looking_for. Neither accessor
     * falls back to the other, so an empty value here is not filled from the longer key.
     */
    public String getApp_we_are_unable_to_find_data_that(String iApp_we_are_unable_to_find_data_that) {
        if (android.text.TextUtils.isEmpty(iApp_we_are_unable_to_find_data_that)) {
            return this.app_we_are_unable_to_find_data_that;
        } else if (android.text.TextUtils.isEmpty(this.app_we_are_unable_to_find_data_that)) {
            return iApp_we_are_unable_to_find_data_that;
        } else {
            return this.app_we_are_unable_to_find_data_that;
        }
    }

    /**
     * Independent of app_we_are_unable_to_find_data_that. Only this field and the supplied
     * fallback are consulted.
     */
    public String getApp_we_are_unable_to_find_the_data_you_are_looking_for(String iApp_we_are_unable_to_find_the_data_you_are_looking_for) {
        if (android.text.TextUtils.isEmpty(iApp_we_are_unable_to_find_the_data_you_are_looking_for)) {
            return this.app_we_are_unable_to_find_the_data_you_are_looking_for;
        } else if (android.text.TextUtils.isEmpty(this.app_we_are_unable_to_find_the_data_you_are_looking_for)) {
            return iApp_we_are_unable_to_find_the_data_you_are_looking_for;
        } else {
            return this.app_we_are_unable_to_find_the_data_you_are_looking_for;
        }
    }

    public String getApp_wednesday(String iApp_wednesday) {
        if (android.text.TextUtils.isEmpty(iApp_wednesday)) {
            return this.app_wednesday;
        } else if (android.text.TextUtils.isEmpty(this.app_wednesday)) {
            return iApp_wednesday;
        } else {
            return this.app_wednesday;
        }
    }

    public String getApp_welcome(String iApp_welcome) {
        if (android.text.TextUtils.isEmpty(iApp_welcome)) {
            return this.app_welcome;
        } else if (android.text.TextUtils.isEmpty(this.app_welcome)) {
            return iApp_welcome;
        } else {
            return this.app_welcome;
        }
    }

    /**
     * Reads only app_welcome_desc and never consults App_welcome_description, so filling one of
     * the two keys leaves the other unaffected.
     */
    public String getApp_welcome_desc(String iApp_welcome_desc) {
        if (android.text.TextUtils.isEmpty(iApp_welcome_desc)) {
            return this.app_welcome_desc;
        } else if (android.text.TextUtils.isEmpty(this.app_welcome_desc)) {
            return iApp_welcome_desc;
        } else {
            return this.app_welcome_desc;
        }
    }

    /**
     * The method name uses lowercase app while the field it reads starts with a capital A. Both
     * must be kept in step if either is renamed, or this accessor will read a different field.
     */
    public String getApp_welcome_description(String iApp_welcome_description) {
        if (android.text.TextUtils.isEmpty(iApp_welcome_description)) {
            return this.App_welcome_description;
        } else if (android.text.TextUtils.isEmpty(this.App_welcome_description)) {
            return iApp_welcome_description;
        } else {
            return this.App_welcome_description;
        }
    }

    public String getApp_welcome_to(String iApp_welcome_to) {
        if (android.text.TextUtils.isEmpty(iApp_welcome_to)) {
            return this.app_welcome_to;
        } else if (android.text.TextUtils.isEmpty(this.app_welcome_to)) {
            return iApp_welcome_to;
        } else {
            return this.app_welcome_to;
        }
    }

    public String getApp_welcome_to_birthdays(String iApp_welcome_to_birthdays) {
        if (android.text.TextUtils.isEmpty(iApp_welcome_to_birthdays)) {
            return this.app_welcome_to_birthdays;
        } else if (android.text.TextUtils.isEmpty(this.app_welcome_to_birthdays)) {
            return iApp_welcome_to_birthdays;
        } else {
            return this.app_welcome_to_birthdays;
        }
    }

    public String getApp_welcome_to_work_anniversary(String iApp_welcome_to_work_anniversary) {
        if (android.text.TextUtils.isEmpty(iApp_welcome_to_work_anniversary)) {
            return this.app_welcome_to_work_anniversary;
        } else if (android.text.TextUtils.isEmpty(this.app_welcome_to_work_anniversary)) {
            return iApp_welcome_to_work_anniversary;
        } else {
            return this.app_welcome_to_work_anniversary;
        }
    }

    public String getApp_when_someone_will_congratulate_you_you_will_see_it_here(String iApp_when_someone_will_congratulate_you_you_will_see_it_here) {
        if (android.text.TextUtils.isEmpty(iApp_when_someone_will_congratulate_you_you_will_see_it_here)) {
            return this.app_when_someone_will_congratulate_you_you_will_see_it_here;
        } else if (android.text.TextUtils.isEmpty(this.app_when_someone_will_congratulate_you_you_will_see_it_here)) {
            return iApp_when_someone_will_congratulate_you_you_will_see_it_here;
        } else {
            return this.app_when_someone_will_congratulate_you_you_will_see_it_here;
        }
    }

    public String getApp_when_someone_will_message_you_you_will_see_it_here(String iApp_when_someone_will_message_you_you_will_see_it_here) {
        if (android.text.TextUtils.isEmpty(iApp_when_someone_will_message_you_you_will_see_it_here)) {
            return this.app_when_someone_will_message_you_you_will_see_it_here;
        } else if (android.text.TextUtils.isEmpty(this.app_when_someone_will_message_you_you_will_see_it_here)) {
            return iApp_when_someone_will_message_you_you_will_see_it_here;
        } else {
            return this.app_when_someone_will_message_you_you_will_see_it_here;
        }
    }

    public String getApp_when_you_recieve_birthdays_they_will_show_up_here(String iApp_when_you_recieve_birthdays_they_will_show_up_here) {
        if (android.text.TextUtils.isEmpty(iApp_when_you_recieve_birthdays_they_will_show_up_here)) {
            return this.app_when_you_recieve_birthdays_they_will_show_up_here;
        } else if (android.text.TextUtils.isEmpty(this.app_when_you_recieve_birthdays_they_will_show_up_here)) {
            return iApp_when_you_recieve_birthdays_they_will_show_up_here;
        } else {
            return this.app_when_you_recieve_birthdays_they_will_show_up_here;
        }
    }

    public String getApp_when_you_recieve_work_anniversary_they_will_show_up_here(String iApp_when_you_recieve_work_anniversary_they_will_show_up_here) {
        if (android.text.TextUtils.isEmpty(iApp_when_you_recieve_work_anniversary_they_will_show_up_here)) {
            return this.app_when_you_recieve_work_anniversary_they_will_show_up_here;
        } else if (android.text.TextUtils.isEmpty(this.app_when_you_recieve_work_anniversary_they_will_show_up_here)) {
            return iApp_when_you_recieve_work_anniversary_they_will_show_up_here;
        } else {
            return this.app_when_you_recieve_work_anniversary_they_will_show_up_here;
        }
    }

    public String getApp_whoops(String iApp_whoops) {
        if (android.text.TextUtils.isEmpty(iApp_whoops)) {
            return this.app_whoops;
        } else if (android.text.TextUtils.isEmpty(this.app_whoops)) {
            return iApp_whoops;
        } else {
            return this.app_whoops;
        }
    }

    public String getApp_wish(String iApp_wish) {
        if (android.text.TextUtils.isEmpty(iApp_wish)) {
            return this.app_wish;
        } else if (android.text.TextUtils.isEmpty(this.app_wish)) {
            return iApp_wish;
        } else {
            return this.app_wish;
        }
    }

    public String getApp_wishes(String iApp_wishes) {
        if (android.text.TextUtils.isEmpty(iApp_wishes)) {
            return this.app_wishes;
        } else if (android.text.TextUtils.isEmpty(this.app_wishes)) {
            return iApp_wishes;
        } else {
            return this.app_wishes;
        }
    }

    /**
     * The 24 is part of the key's name. Nothing here computes or formats a duration.
     */
    public String getApp_within_24_hrs(String iApp_within_24_hrs) {
        if (android.text.TextUtils.isEmpty(iApp_within_24_hrs)) {
            return this.app_within_24_hrs;
        } else if (android.text.TextUtils.isEmpty(this.app_within_24_hrs)) {
            return iApp_within_24_hrs;
        } else {
            return this.app_within_24_hrs;
        }
    }

    /**
     * Reads app_wrong_question alone. It is not linked to app_view_wrong_question, so the two may
     * hold different text.
     */
    public String getApp_wrong_question(String iApp_wrong_question) {
        if (android.text.TextUtils.isEmpty(iApp_wrong_question)) {
            return this.app_wrong_question;
        } else if (android.text.TextUtils.isEmpty(this.app_wrong_question)) {
            return iApp_wrong_question;
        } else {
            return this.app_wrong_question;
        }
    }

    public String getApp_yes(String iApp_yes) {
        if (android.text.TextUtils.isEmpty(iApp_yes)) {
            return this.app_yes;
        } else if (android.text.TextUtils.isEmpty(this.app_yes)) {
            return iApp_yes;
        } else {
            return this.app_yes;
        }
    }

    public String getApp_you_are_all_caught_up(String iApp_you_are_all_caught_up) {
        if (android.text.TextUtils.isEmpty(iApp_you_are_all_caught_up)) {
            return this.app_you_are_all_caught_up;
        } else if (android.text.TextUtils.isEmpty(this.app_you_are_all_caught_up)) {
            return iApp_you_are_all_caught_up;
        } else {
            return this.app_you_are_all_caught_up;
        }
    }

    public String getApp_you_are_offline(String iApp_you_are_offline) {
        if (android.text.TextUtils.isEmpty(iApp_you_are_offline)) {
            return this.app_you_are_offline;
        } else if (android.text.TextUtils.isEmpty(this.app_you_are_offline)) {
            return iApp_you_are_offline;
        } else {
            return this.app_you_are_offline;
        }
    }

    public String getApp_you_sure_to_report_this_comment_as_abuse(String iApp_you_sure_to_report_this_comment_as_abuse) {
        if (android.text.TextUtils.isEmpty(iApp_you_sure_to_report_this_comment_as_abuse)) {
            return this.app_you_sure_to_report_this_comment_as_abuse;
        } else if (android.text.TextUtils.isEmpty(this.app_you_sure_to_report_this_comment_as_abuse)) {
            return iApp_you_sure_to_report_this_comment_as_abuse;
        } else {
            return this.app_you_sure_to_report_this_comment_as_abuse;
        }
    }

    public String getApp_your_comment(String iApp_your_comment) {
        if (android.text.TextUtils.isEmpty(iApp_your_comment)) {
            return this.app_your_comment;
        } else if (android.text.TextUtils.isEmpty(this.app_your_comment)) {
            return iApp_your_comment;
        } else {
            return this.app_your_comment;
        }
    }

    public String getApp_your_response_has_been_saved(String iApp_your_response_has_been_saved) {
        if (android.text.TextUtils.isEmpty(iApp_your_response_has_been_saved)) {
            return this.app_your_response_has_been_saved;
        } else if (android.text.TextUtils.isEmpty(this.app_your_response_has_been_saved)) {
            return iApp_your_response_has_been_saved;
        } else {
            return this.app_your_response_has_been_saved;
        }
    }

    public String getApp_your_score(String iApp_your_score) {
        if (android.text.TextUtils.isEmpty(iApp_your_score)) {
            return this.app_your_score;
        } else if (android.text.TextUtils.isEmpty(this.app_your_score)) {
            return iApp_your_score;
        } else {
            return this.app_your_score;
        }
    }

    public String getApp_your_seat_has_been_booked_for_this_conference(String iApp_your_seat_has_been_booked_for_this_conference) {
        if (android.text.TextUtils.isEmpty(iApp_your_seat_has_been_booked_for_this_conference)) {
            return this.app_your_seat_has_been_booked_for_this_conference;
        } else if (android.text.TextUtils.isEmpty(this.app_your_seat_has_been_booked_for_this_conference)) {
            return iApp_your_seat_has_been_booked_for_this_conference;
        } else {
            return this.app_your_seat_has_been_booked_for_this_conference;
        }
    }

    public String getApp_your_seat_has_been_released_from_this_conference(String iApp_your_seat_has_been_released_from_this_conference) {
        if (android.text.TextUtils.isEmpty(iApp_your_seat_has_been_released_from_this_conference)) {
            return this.app_your_seat_has_been_released_from_this_conference;
        } else if (android.text.TextUtils.isEmpty(this.app_your_seat_has_been_released_from_this_conference)) {
            return iApp_your_seat_has_been_released_from_this_conference;
        } else {
            return this.app_your_seat_has_been_released_from_this_conference;
        }
    }
}
