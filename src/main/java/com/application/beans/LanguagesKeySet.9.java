package com.application.beans;

import android.text.TextUtils;

// String fields for the todo, dashboard and discussion forum labels, and a getter for each
// that returns the stored text, or the supplied fallback when the stored text is empty.
public class LanguagesKeySet {

    /**
     * No method in this class assigns these fields, so each one is null unless it is filled from
     * outside this class. Each field is read only through the getter of the same name, and every
     * getter takes a fallback argument.
     */
    private String app_dashboard_label1;
    private String app_dashboard_label2;
    private String app_dashboard_label3;
    private String app_dashboard_title1;
    private String app_dashboard_title2;
    private String app_dashboard_view_team_stats;
    private String app_dashboard_select_month;

    /**
     * Both app_discussion_forum_select_tags and app_discussion_forum_selecttags are declared here.
     * They are separate fields with separate getters, and a value in one never fills the other.
     */
    private String app_discussion_forum;
    private String app_discussion_forum_myposts;
    private String app_discussion_forum_latest;
    private String app_discussion_forum_create_post;
    private String app_discussion_forum_error;
    private String app_discussion_forum_sorry;
    private String app_discussion_forum_success;
    private String app_discussion_forum_placeholder_enter_text;
    private String app_discussion_forum_choose_option;
    private String app_discussion_forum_max_1_attachment_either_image_or_video;
    private String app_discussion_forum_cancel;
    private String app_discussion_forum_attachment;
    private String app_discussion_forum_save_and_proceed;
    private String app_discussion_forum_post;
    private String app_discussion_forum_invalid_url;
    private String app_discussion_forum_max_upload_file_size_limit_exceeded;
    private String app_discussion_forum_ask_question;
    private String app_discussion_forum_reset_selection;
    private String app_discussion_forum_done;
    private String app_discussion_forum_search;
    private String app_discussion_forum_select_tags;
    private String app_discussion_forum_select_topics;
    private String app_discussion_forum_placeholder_type_here_to_search;
    private String app_discussion_forum_no_results_found;
    private String app_discussion_forum_no_new_post_to_show;
    private String app_discussion_forum_selecttags;
    private String app_discussion_forum_please_select_atleast_one_tag;
    private String app_discussion_forum_please_type_or_attach_something_first;
    private String app_discussion_forum_enter_message_or_atleast_one_attachment;
    private String app_discussion_forum_please_enter_question;
    private String app_discussion_forum_are_you_sure_to_delete_this_comment;
    private String app_discussion_forum_are_you_sure_to_report_comment_as_abuse;

    /**
     * app_day_left and app_days_left are separate fields. Nothing here picks between them by
     * count, so the caller chooses which getter to call.
     */
    private String app_days;
    private String app_day_left;
    private String app_days_left;
    private String app_december;

    private String app_custom_todo_subject;
    private String app_custom_todo_task_name;
    private String app_custom_todo_type_here;
    private String app_custom_todo_users_selected;
    private String app_custom_todo_no_users_selected;
    private String app_custom_todo_select_reportees;
    private String app_custom_todo_record_audio;
    private String app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min;
    private String app_custom_todo_max_attachment_limit_reached;
    private String app_custom_todo_upto;
    private String app_custom_todo_please_select_category;
    private String app_custom_todo_please_enter_reason_for_rejection;
    private String app_custom_todo_your_reply;
    private String app_custom_todo_reply;
    private String app_custom_todo_managers_reply;
    /**
     * app_decline and app_declined are distinct fields with distinct getters. A value stored for
     * one never shows through the other.
     */
    private String app_decline;
    private String app_declined;
    private String app_delete;
    private String app_developer_mode;
    private String app_discard;

    /**
     * The stored text comes first and the fallback second. With a stored value of "Sales" and a
     * fallback of "Label 1", the result is "Sales". With a stored value of null and the same
     * fallback, the result is "Label 1". The parameter has the same name as the field, so only the
     * this. prefix reaches the stored value. Without that prefix, a branch would return the
     * argument instead.
     */
    public String getApp_dashboard_label1(String app_dashboard_label1) {
        // This check runs first so that an empty fallback never replaces anything. The stored
        // value comes back as it is, even when it is null or "". So if both sides are empty, the
        // caller can get null rather than "" and must handle that before using the result.
        if (TextUtils.isEmpty(app_dashboard_label1))
            return this.app_dashboard_label1;
        else if (TextUtils.isEmpty(this.app_dashboard_label1))
            return app_dashboard_label1;
        else
            return this.app_dashboard_label1;
    }

    /**
     * The final else returns the stored text when both sides are non-empty. A fallback therefore
     * shows only while the field is null or "".
     */
    public String getApp_dashboard_label2(String app_dashboard_label2) {
        // TextUtils.isEmpty treats only null and zero-length strings as empty. A stored value made
        // only of spaces, such as "  ", counts as present and beats any fallback.
        if (TextUtils.isEmpty(app_dashboard_label2))
            return this.app_dashboard_label2;
        else if (TextUtils.isEmpty(this.app_dashboard_label2))
            return app_dashboard_label2;
        else
            return this.app_dashboard_label2;
    }

    /**
     * When both sides are set, the stored text wins. A stored value of "Target" with a fallback of
     * "Label 3" gives "Target", not "Label 3".
     */
    public String getApp_dashboard_label3(String app_dashboard_label3) {
        if (TextUtils.isEmpty(app_dashboard_label3))
            return this.app_dashboard_label3;
        else if (TextUtils.isEmpty(this.app_dashboard_label3))
            return app_dashboard_label3;
        else
            return this.app_dashboard_label3;
    }

    /**
     * The fallback is ignored unless the field is null or "". Passing a different fallback changes
     * nothing once the field holds text.
     */
    public String getApp_dashboard_title1(String app_dashboard_title1) {
        if (TextUtils.isEmpty(app_dashboard_title1))
            return this.app_dashboard_title1;
        else if (TextUtils.isEmpty(this.app_dashboard_title1))
            return app_dashboard_title1;
        else
            return this.app_dashboard_title1;
    }

    /**
     * When both sides are empty, the stored side decides the result. A stored null with a fallback
     * of null gives null. A stored "" with a fallback of null gives "".
     */
    public String getApp_dashboard_title2(String app_dashboard_title2) {
        if (TextUtils.isEmpty(app_dashboard_title2))
            return this.app_dashboard_title2;
        else if (TextUtils.isEmpty(this.app_dashboard_title2))
            return app_dashboard_title2;
        else
            return this.app_dashboard_title2;
    }

    /**
     * Passing null as the fallback is allowed, because TextUtils.isEmpty accepts null and this
     * method calls nothing on the argument.
     */
    public String getApp_dashboard_view_team_stats(String app_dashboard_view_team_stats) {
        if (TextUtils.isEmpty(app_dashboard_view_team_stats))
            return this.app_dashboard_view_team_stats;
        else if (TextUtils.isEmpty(this.app_dashboard_view_team_stats))
            return app_dashboard_view_team_stats;
        else
            return this.app_dashboard_view_team_stats;
    }

    public String getApp_dashboard_select_month(String app_dashboard_select_month) {
        if (TextUtils.isEmpty(app_dashboard_select_month))
            return this.app_dashboard_select_month;
        else if (TextUtils.isEmpty(this.app_dashboard_select_month))
            return app_dashboard_select_month;
        else
            return this.app_dashboard_select_month;
    }

    /**
     * The fallback comes back exactly as it was passed in. There is no trimming, case change or
     * formatting, and the same holds for the stored text.
     */
    public String getApp_discussion_forum(String app_discussion_forum) {
        if (TextUtils.isEmpty(app_discussion_forum))
            return this.app_discussion_forum;
        else if (TextUtils.isEmpty(this.app_discussion_forum))
            return app_discussion_forum;
        else
            return this.app_discussion_forum;
    }

    /**
     * The getters are not in field declaration order. This one reads app_discussion_forum_latest
     * and is independent of the myposts getter below it.
     */
    public String getApp_discussion_forum_latest(String app_discussion_forum_latest) {
        if (TextUtils.isEmpty(app_discussion_forum_latest))
            return this.app_discussion_forum_latest;
        else if (TextUtils.isEmpty(this.app_discussion_forum_latest))
            return app_discussion_forum_latest;
        else
            return this.app_discussion_forum_latest;
    }

    public String getApp_discussion_forum_myposts(String app_discussion_forum_myposts) {
        if (TextUtils.isEmpty(app_discussion_forum_myposts))
            return this.app_discussion_forum_myposts;
        else if (TextUtils.isEmpty(this.app_discussion_forum_myposts))
            return app_discussion_forum_myposts;
        else
            return this.app_discussion_forum_myposts;
    }

    public String getApp_discussion_forum_create_post(String app_discussion_forum_create_post) {
        if (TextUtils.isEmpty(app_discussion_forum_create_post))
            return this.app_discussion_forum_create_post;
        else if (TextUtils.isEmpty(this.app_discussion_forum_create_post))
            return app_discussion_forum_create_post;
        else
            return this.app_discussion_forum_create_post;
    }

    /**
     * The error, sorry and success getters return plain text only. They do not decide when a
     * message is shown; the caller does.
     */
    public String getApp_discussion_forum_error(String app_discussion_forum_error) {
        if (TextUtils.isEmpty(app_discussion_forum_error))
            return this.app_discussion_forum_error;
        else if (TextUtils.isEmpty(this.app_discussion_forum_error))
            return app_discussion_forum_error;
        else
            return this.app_discussion_forum_error;
    }

    public String getApp_discussion_forum_sorry(String app_discussion_forum_sorry) {
        if (TextUtils.isEmpty(app_discussion_forum_sorry))
            return this.app_discussion_forum_sorry;
        else if (TextUtils.isEmpty(this.app_discussion_forum_sorry))
            return app_discussion_forum_sorry;
        else
            return this.app_discussion_forum_sorry;
    }

    public String getApp_discussion_forum_success(String app_discussion_forum_success) {
        if (TextUtils.isEmpty(app_discussion_forum_success))
            return this.app_discussion_forum_success;
        else if (TextUtils.isEmpty(this.app_discussion_forum_success))
            return app_discussion_forum_success;
        else
            return this.app_discussion_forum_success;
    }

    /**
     * Only app_discussion_forum_placeholder_enter_text is read here. The type_here_to_search
     * placeholder is a different field.
     */
    public String getApp_discussion_forum_placeholder_enter_text(String app_discussion_forum_placeholder_enter_text) {
        if (TextUtils.isEmpty(app_discussion_forum_placeholder_enter_text))
            return this.app_discussion_forum_placeholder_enter_text;
        else if (TextUtils.isEmpty(this.app_discussion_forum_placeholder_enter_text))
            return app_discussion_forum_placeholder_enter_text;
        else
            return this.app_discussion_forum_placeholder_enter_text;
    }

    public String getApp_discussion_forum_choose_option(String app_discussion_forum_choose_option) {
        if (TextUtils.isEmpty(app_discussion_forum_choose_option))
            return this.app_discussion_forum_choose_option;
        else if (TextUtils.isEmpty(this.app_discussion_forum_choose_option))
            return app_discussion_forum_choose_option;
        else
            return this.app_discussion_forum_choose_option;
    }

    /**
     * Field and getter names must match exactly. Each getter reads the one field whose name
     * follows "get", and nothing here maps between names.
     */
    public String getApp_discussion_forum_max_1_attachment_either_image_or_video(String app_discussion_forum_max_1_attachment_either_image_or_video) {
        if (TextUtils.isEmpty(app_discussion_forum_max_1_attachment_either_image_or_video))
            return this.app_discussion_forum_max_1_attachment_either_image_or_video;
        else if (TextUtils.isEmpty(this.app_discussion_forum_max_1_attachment_either_image_or_video))
            return app_discussion_forum_max_1_attachment_either_image_or_video;
        else
            return this.app_discussion_forum_max_1_attachment_either_image_or_video;
    }

    /**
     * The cancel label is kept apart from any other cancel text. Only app_discussion_forum_cancel
     * feeds this result.
     */
    public String getApp_discussion_forum_cancel(String app_discussion_forum_cancel) {
        if (TextUtils.isEmpty(app_discussion_forum_cancel))
            return this.app_discussion_forum_cancel;
        else if (TextUtils.isEmpty(this.app_discussion_forum_cancel))
            return app_discussion_forum_cancel;
        else
            return this.app_discussion_forum_cancel;
    }

    public String getApp_discussion_forum_attachment(String app_discussion_forum_attachment) {
        if (TextUtils.isEmpty(app_discussion_forum_attachment))
            return this.app_discussion_forum_attachment;
        else if (TextUtils.isEmpty(this.app_discussion_forum_attachment))
            return app_discussion_forum_attachment;
        else
            return this.app_discussion_forum_attachment;
    }

    public String getApp_discussion_forum_save_and_proceed(String app_discussion_forum_save_and_proceed) {
        if (TextUtils.isEmpty(app_discussion_forum_save_and_proceed))
            return this.app_discussion_forum_save_and_proceed;
        else if (TextUtils.isEmpty(this.app_discussion_forum_save_and_proceed))
            return app_discussion_forum_save_and_proceed;
        else
            return this.app_discussion_forum_save_and_proceed;
    }

    public String getApp_discussion_forum_post(String app_discussion_forum_post) {
        if (TextUtils.isEmpty(app_discussion_forum_post))
            return this.app_discussion_forum_post;
        else if (TextUtils.isEmpty(this.app_discussion_forum_post))
            return app_discussion_forum_post;
        else
            return this.app_discussion_forum_post;
    }

    public String getApp_discussion_forum_invalid_url(String app_discussion_forum_invalid_url) {
        if (TextUtils.isEmpty(app_discussion_forum_invalid_url))
            return this.app_discussion_forum_invalid_url;
        else if (TextUtils.isEmpty(this.app_discussion_forum_invalid_url))
            return app_discussion_forum_invalid_url;
        else
            return this.app_discussion_forum_invalid_url;
    }

    /**
     * The stored text or the fallback comes back unchanged, and no size value is inserted here.
     */
    public String getApp_discussion_forum_max_upload_file_size_limit_exceeded(String app_discussion_forum_max_upload_file_size_limit_exceeded) {
        if (TextUtils.isEmpty(app_discussion_forum_max_upload_file_size_limit_exceeded))
            return this.app_discussion_forum_max_upload_file_size_limit_exceeded;
        else if (TextUtils.isEmpty(this.app_discussion_forum_max_upload_file_size_limit_exceeded))
            return app_discussion_forum_max_upload_file_size_limit_exceeded;
        else
            return this.app_discussion_forum_max_upload_file_size_limit_exceeded;
    }

    public String getApp_discussion_forum_ask_question(String app_discussion_forum_ask_question) {
        if (TextUtils.isEmpty(app_discussion_forum_ask_question))
            return this.app_discussion_forum_ask_question;
        else if (TextUtils.isEmpty(this.app_discussion_forum_ask_question))
            return app_discussion_forum_ask_question;
        else
            return this.app_discussion_forum_ask_question;
    }

    public String getApp_discussion_forum_reset_selection(String app_discussion_forum_reset_selection) {
        if (TextUtils.isEmpty(app_discussion_forum_reset_selection))
            return this.app_discussion_forum_reset_selection;
        else if (TextUtils.isEmpty(this.app_discussion_forum_reset_selection))
            return app_discussion_forum_reset_selection;
        else
            return this.app_discussion_forum_reset_selection;
    }

    public String getApp_discussion_forum_done(String app_discussion_forum_done) {
        if (TextUtils.isEmpty(app_discussion_forum_done))
            return this.app_discussion_forum_done;
        else if (TextUtils.isEmpty(this.app_discussion_forum_done))
            return app_discussion_forum_done;
        else
            return this.app_discussion_forum_done;
    }

    public String getApp_discussion_forum_search(String app_discussion_forum_search) {
        if (TextUtils.isEmpty(app_discussion_forum_search))
            return this.app_discussion_forum_search;
        else if (TextUtils.isEmpty(this.app_discussion_forum_search))
            return app_discussion_forum_search;
        else
            return this.app_discussion_forum_search;
    }

    /**
     * This getter reads only app_discussion_forum_select_tags. A value stored under
     * app_discussion_forum_selecttags does not reach this result.
     */
    public String getApp_discussion_forum_select_tags(String app_discussion_forum_select_tags) {
        if (TextUtils.isEmpty(app_discussion_forum_select_tags))
            return this.app_discussion_forum_select_tags;
        else if (TextUtils.isEmpty(this.app_discussion_forum_select_tags))
            return app_discussion_forum_select_tags;
        else
            return this.app_discussion_forum_select_tags;
    }

    public String getApp_discussion_forum_select_topics(String app_discussion_forum_select_topics) {
        if (TextUtils.isEmpty(app_discussion_forum_select_topics))
            return this.app_discussion_forum_select_topics;
        else if (TextUtils.isEmpty(this.app_discussion_forum_select_topics))
            return app_discussion_forum_select_topics;
        else
            return this.app_discussion_forum_select_topics;
    }

    /**
     * This placeholder getter reads only its own field. It is separate from
     * app_discussion_forum_placeholder_enter_text.
     */
    public String getApp_discussion_forum_placeholder_type_here_to_search(String app_discussion_forum_placeholder_type_here_to_search) {
        if (TextUtils.isEmpty(app_discussion_forum_placeholder_type_here_to_search))
            return this.app_discussion_forum_placeholder_type_here_to_search;
        else if (TextUtils.isEmpty(this.app_discussion_forum_placeholder_type_here_to_search))
            return app_discussion_forum_placeholder_type_here_to_search;
        else
            return this.app_discussion_forum_placeholder_type_here_to_search;
    }

    public String getApp_discussion_forum_no_results_found(String app_discussion_forum_no_results_found) {
        if (TextUtils.isEmpty(app_discussion_forum_no_results_found))
            return this.app_discussion_forum_no_results_found;
        else if (TextUtils.isEmpty(this.app_discussion_forum_no_results_found))
            return app_discussion_forum_no_results_found;
        else
            return this.app_discussion_forum_no_results_found;
    }

    public String getApp_discussion_forum_no_new_post_to_show(String app_discussion_forum_no_new_post_to_show) {
        if (TextUtils.isEmpty(app_discussion_forum_no_new_post_to_show))
            return this.app_discussion_forum_no_new_post_to_show;
        else if (TextUtils.isEmpty(this.app_discussion_forum_no_new_post_to_show))
            return app_discussion_forum_no_new_post_to_show;
        else
            return this.app_discussion_forum_no_new_post_to_show;
    }

    /**
     * This getter reads only app_discussion_forum_selecttags. A value stored under
     * app_discussion_forum_select_tags does not reach this result.
     */
    public String getApp_discussion_forum_selecttags(String app_discussion_forum_selecttags) {
        if (TextUtils.isEmpty(app_discussion_forum_selecttags))
            return this.app_discussion_forum_selecttags;
        else if (TextUtils.isEmpty(this.app_discussion_forum_selecttags))
            return app_discussion_forum_selecttags;
        else
            return this.app_discussion_forum_selecttags;
    }

    public String getApp_discussion_forum_please_select_atleast_one_tag(String app_discussion_forum_please_select_atleast_one_tag) {
        if (TextUtils.isEmpty(app_discussion_forum_please_select_atleast_one_tag))
            return this.app_discussion_forum_please_select_atleast_one_tag;
        else if (TextUtils.isEmpty(this.app_discussion_forum_please_select_atleast_one_tag))
            return app_discussion_forum_please_select_atleast_one_tag;
        else
            return this.app_discussion_forum_please_select_atleast_one_tag;
    }

    public String getApp_discussion_forum_please_type_or_attach_something_first(String app_discussion_forum_please_type_or_attach_something_first) {
        if (TextUtils.isEmpty(app_discussion_forum_please_type_or_attach_something_first))
            return this.app_discussion_forum_please_type_or_attach_something_first;
        else if (TextUtils.isEmpty(this.app_discussion_forum_please_type_or_attach_something_first))
            return app_discussion_forum_please_type_or_attach_something_first;
        else
            return this.app_discussion_forum_please_type_or_attach_something_first;
    }

    public String getApp_discussion_forum_enter_message_or_atleast_one_attachment(String app_discussion_forum_enter_message_or_atleast_one_attachment) {
        if (TextUtils.isEmpty(app_discussion_forum_enter_message_or_atleast_one_attachment))
            return this.app_discussion_forum_enter_message_or_atleast_one_attachment;
        else if (TextUtils.isEmpty(this.app_discussion_forum_enter_message_or_atleast_one_attachment))
            return app_discussion_forum_enter_message_or_atleast_one_attachment;
        else
            return this.app_discussion_forum_enter_message_or_atleast_one_attachment;
    }

    public String getApp_discussion_forum_please_enter_question(String app_discussion_forum_please_enter_question) {
        if (TextUtils.isEmpty(app_discussion_forum_please_enter_question))
            return this.app_discussion_forum_please_enter_question;
        else if (TextUtils.isEmpty(this.app_discussion_forum_please_enter_question))
            return app_discussion_forum_please_enter_question;
        else
            return this.app_discussion_forum_please_enter_question;
    }

    public String getApp_discussion_forum_are_you_sure_to_delete_this_comment(String app_discussion_forum_are_you_sure_to_delete_this_comment) {
        if (TextUtils.isEmpty(app_discussion_forum_are_you_sure_to_delete_this_comment))
            return this.app_discussion_forum_are_you_sure_to_delete_this_comment;
        else if (TextUtils.isEmpty(this.app_discussion_forum_are_you_sure_to_delete_this_comment))
            return app_discussion_forum_are_you_sure_to_delete_this_comment;
        else
            return this.app_discussion_forum_are_you_sure_to_delete_this_comment;
    }

    public String getApp_discussion_forum_are_you_sure_to_report_comment_as_abuse(String app_discussion_forum_are_you_sure_to_report_comment_as_abuse) {
        if (TextUtils.isEmpty(app_discussion_forum_are_you_sure_to_report_comment_as_abuse))
            return this.app_discussion_forum_are_you_sure_to_report_comment_as_abuse;
        else if (TextUtils.isEmpty(this.app_discussion_forum_are_you_sure_to_report_comment_as_abuse))
            return app_discussion_forum_are_you_sure_to_report_comment_as_abuse;
        else
            return this.app_discussion_forum_are_you_sure_to_report_comment_as_abuse;
    }

    public String getApp_days(String app_days) {
        if (TextUtils.isEmpty(app_days))
            return this.app_days;
        else if (TextUtils.isEmpty(this.app_days))
            return app_days;
        else
            return this.app_days;
    }

    /**
     * This returns only the text stored for app_day_left. It never falls back to app_days_left;
     * the only fallback is the argument.
     */
    public String getApp_day_left(String app_day_left) {
        if (TextUtils.isEmpty(app_day_left))
            return this.app_day_left;
        else if (TextUtils.isEmpty(this.app_day_left))
            return app_day_left;
        else
            return this.app_day_left;
    }

    /**
     * This returns only the text stored for app_days_left. It never falls back to app_day_left.
     */
    public String getApp_days_left(String app_days_left) {
        if (TextUtils.isEmpty(app_days_left))
            return this.app_days_left;
        else if (TextUtils.isEmpty(this.app_days_left))
            return app_days_left;
        else
            return this.app_days_left;
    }

    /**
     * app_december is the only month field in this class. The rule is the same as for the other
     * labels: stored text first, then the argument.
     */
    public String getApp_december(String app_december) {
        if (TextUtils.isEmpty(app_december))
            return this.app_december;
        else if (TextUtils.isEmpty(this.app_december))
            return app_december;
        else
            return this.app_december;
    }

    public String getApp_custom_todo_subject(String app_custom_todo_subject) {
        if (TextUtils.isEmpty(app_custom_todo_subject))
            return this.app_custom_todo_subject;
        else if (TextUtils.isEmpty(this.app_custom_todo_subject))
            return app_custom_todo_subject;
        else
            return this.app_custom_todo_subject;
    }

    public String getApp_custom_todo_task_name(String app_custom_todo_task_name) {
        if (TextUtils.isEmpty(app_custom_todo_task_name))
            return this.app_custom_todo_task_name;
        else if (TextUtils.isEmpty(this.app_custom_todo_task_name))
            return app_custom_todo_task_name;
        else
            return this.app_custom_todo_task_name;
    }

    public String getApp_custom_todo_type_here(String app_custom_todo_type_here) {
        if (TextUtils.isEmpty(app_custom_todo_type_here))
            return this.app_custom_todo_type_here;
        else if (TextUtils.isEmpty(this.app_custom_todo_type_here))
            return app_custom_todo_type_here;
        else
            return this.app_custom_todo_type_here;
    }

    /**
     * app_custom_todo_users_selected and app_custom_todo_no_users_selected are separate fields.
     * This getter reads the first only, and the caller picks which one to show.
     */
    public String getApp_custom_todo_users_selected(String app_custom_todo_users_selected) {
        if (TextUtils.isEmpty(app_custom_todo_users_selected))
            return this.app_custom_todo_users_selected;
        else if (TextUtils.isEmpty(this.app_custom_todo_users_selected))
            return app_custom_todo_users_selected;
        else
            return this.app_custom_todo_users_selected;
    }

    /**
     * Only app_custom_todo_no_users_selected is read here. It never falls back to the
     * users_selected text.
     */
    public String getApp_custom_todo_no_users_selected(String app_custom_todo_no_users_selected) {
        if (TextUtils.isEmpty(app_custom_todo_no_users_selected))
            return this.app_custom_todo_no_users_selected;
        else if (TextUtils.isEmpty(this.app_custom_todo_no_users_selected))
            return app_custom_todo_no_users_selected;
        else
            return this.app_custom_todo_no_users_selected;
    }

    public String getApp_custom_todo_select_reportees(String app_custom_todo_select_reportees) {
        if (TextUtils.isEmpty(app_custom_todo_select_reportees))
            return this.app_custom_todo_select_reportees;
        else if (TextUtils.isEmpty(this.app_custom_todo_select_reportees))
            return app_custom_todo_select_reportees;
        else
            return this.app_custom_todo_select_reportees;
    }

    public String getApp_custom_todo_record_audio(String app_custom_todo_record_audio) {
        if (TextUtils.isEmpty(app_custom_todo_record_audio))
            return this.app_custom_todo_record_audio;
        else if (TextUtils.isEmpty(this.app_custom_todo_record_audio))
            return app_custom_todo_record_audio;
        else
            return this.app_custom_todo_record_audio;
    }

    /**
     * The stored text is returned whole. This method applies no length or time rule to it.
     */
    public String getApp_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min(String app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min) {
        if (TextUtils.isEmpty(app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min))
            return this.app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min;
        else if (TextUtils.isEmpty(this.app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min))
            return app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min;
        else
            return this.app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min;
    }

    /**
     * The result is only text. This method checks no attachment count.
     */
    public String getApp_custom_todo_max_attachment_limit_reached(String app_custom_todo_max_attachment_limit_reached) {
        if (TextUtils.isEmpty(app_custom_todo_max_attachment_limit_reached))
            return this.app_custom_todo_max_attachment_limit_reached;
        else if (TextUtils.isEmpty(this.app_custom_todo_max_attachment_limit_reached))
            return app_custom_todo_max_attachment_limit_reached;
        else
            return this.app_custom_todo_max_attachment_limit_reached;
    }

    /**
     * The stored text or the fallback comes back unchanged, and nothing is appended here.
     */
    public String getApp_custom_todo_upto(String app_custom_todo_upto) {
        if (TextUtils.isEmpty(app_custom_todo_upto))
            return this.app_custom_todo_upto;
        else if (TextUtils.isEmpty(this.app_custom_todo_upto))
            return app_custom_todo_upto;
        else
            return this.app_custom_todo_upto;
    }

    public String getApp_custom_todo_please_select_category(String app_custom_todo_please_select_category) {
        if (TextUtils.isEmpty(app_custom_todo_please_select_category))
            return this.app_custom_todo_please_select_category;
        else if (TextUtils.isEmpty(this.app_custom_todo_please_select_category))
            return app_custom_todo_please_select_category;
        else
            return this.app_custom_todo_please_select_category;
    }

    public String getApp_custom_todo_please_enter_reason_for_rejection(String app_custom_todo_please_enter_reason_for_rejection) {
        if (TextUtils.isEmpty(app_custom_todo_please_enter_reason_for_rejection))
            return this.app_custom_todo_please_enter_reason_for_rejection;
        else if (TextUtils.isEmpty(this.app_custom_todo_please_enter_reason_for_rejection))
            return app_custom_todo_please_enter_reason_for_rejection;
        else
            return this.app_custom_todo_please_enter_reason_for_rejection;
    }

    /**
     * Only app_custom_todo_your_reply is read here. The reply and managers_reply fields are not
     * consulted.
     */
    public String getApp_custom_todo_your_reply(String app_custom_todo_your_reply) {
        if (TextUtils.isEmpty(app_custom_todo_your_reply))
            return this.app_custom_todo_your_reply;
        else if (TextUtils.isEmpty(this.app_custom_todo_your_reply))
            return app_custom_todo_your_reply;
        else
            return this.app_custom_todo_your_reply;
    }

    /**
     * Only app_custom_todo_reply is read here. It is separate from your_reply and managers_reply.
     */
    public String getApp_custom_todo_reply(String app_custom_todo_reply) {
        if (TextUtils.isEmpty(app_custom_todo_reply))
            return this.app_custom_todo_reply;
        else if (TextUtils.isEmpty(this.app_custom_todo_reply))
            return app_custom_todo_reply;
        else
            return this.app_custom_todo_reply;
    }

    /**
     * Only app_custom_todo_managers_reply is read here. It is separate from the your_reply and
     * reply fields.
     */
    public String getApp_custom_todo_managers_reply(String app_custom_todo_managers_reply) {
        if (TextUtils.isEmpty(app_custom_todo_managers_reply))
            return this.app_custom_todo_managers_reply;
        else if (TextUtils.isEmpty(this.app_custom_todo_managers_reply))
            return app_custom_todo_managers_reply;
        else
            return this.app_custom_todo_managers_reply;
    }

    /**
     * Only app_decline is read here. An empty field with an empty argument returns the field's own
     * null or "".
     */
    public String getApp_decline(String app_decline) {
        if (TextUtils.isEmpty(app_decline))
            return this.app_decline;
        else if (TextUtils.isEmpty(this.app_decline))
            return app_decline;
        else
            return this.app_decline;
    }

    /**
     * Only app_declined is read here. The result follows the same stored-first rule.
     */
    public String getApp_declined(String app_declined) {
        if (TextUtils.isEmpty(app_declined))
            return this.app_declined;
        else if (TextUtils.isEmpty(this.app_declined))
            return app_declined;
        else
            return this.app_declined;
    }

    /**
     * Only app_delete is read here. When both sides are empty, the result is the stored value,
     * which may be null.
     */
    public String getApp_delete(String app_delete) {
        if (TextUtils.isEmpty(app_delete))
            return this.app_delete;
        else if (TextUtils.isEmpty(this.app_delete))
            return app_delete;
        else
            return this.app_delete;
    }

    /**
     * Reading this label changes no mode or state. The method only chooses between the stored text
     * and the argument.
     */
    public String getApp_developer_mode(String app_developer_mode) {
        if (TextUtils.isEmpty(app_developer_mode))
            return this.app_developer_mode;
        else if (TextUtils.isEmpty(this.app_developer_mode))
            return app_developer_mode;
        else
            return this.app_developer_mode;
    }

    /**
     * Same three-way choice: the argument is empty, the field is empty, or both hold text. Only
     * the middle case returns the argument.
     */
    public String getApp_discard(String app_discard) {
        if (TextUtils.isEmpty(app_discard))
            return this.app_discard;
        else if (TextUtils.isEmpty(this.app_discard))
            return app_discard;
        else
            return this.app_discard;
    }


}
