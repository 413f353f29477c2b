package com.application.beans;

/**
 * Holds one translated UI string per key. Each key is a private String that only its getter
 * exposes. Nothing in this class assigns a field, so every getter returns null until a value is
 * set from outside the class's own methods. There is no constructor, setter, equals or hashCode,
 * so two instances compare by identity only.
 */
public class LanguagesKeySet {

	// App Common Translations

	private String app_build_version;
	private String app_check_your_internet_connection;
	private String app_a_moment_ago;
	private String app_cancel;
	private String app_continue;
	private String app_close;
	private String app_back;
    private String app_confirm;

	// Access Request

    private String app_Access_Request;
    private String app_Access_Denied;
    private String app_click_on_unlock_button_to_send_access_request_to_admin;
    private String app_Do_you_want_to_send_access_request_to_admin;
    private String app_Please_fill_the_following_fields_to_Save_and_Draft;
    private String app_The_admin_will_get_in_touch_with_you;

    private String app_be_first_one;
    private String app_by;
    /**
     * The day ranges exist only in the key names app_between_2_5_days and app_beyond_5_days.
     * Nothing in this class compares dates, so changing a range changes only the text returned.
     */
    private String app_between_2_5_days;
    private String app_apply_filter;
    private String app_beyond_5_days;
    private String app_anytime;
    private String app_all;
    private String app_avg_time;

    private String app_completed;

	private String app_attach;

    /**
     * app_CLEAR is upper case in the field name itself. It is a different field from any
     * lower-case clear key.
     */
    private String app_CLEAR;
    private String app_accepted;
    private String app_account_deletion_warning;
    private String app_action_button_clicked;
    private String app_additional_info;
    /**
     * app_alert_yes and app_alert_no are separate fields from app_confirm and app_cancel. Filling
     * one pair does not fill the other.
     */
    private String app_alert_no;
    private String app_alert_yes;
    private String app_allow;
    private String app_allow_using_setting;
    private String app_anniversary;
    private String app_announcement_by;
    private String app_announcement_comments;
    private String app_announcement_please_enter_comment;
    private String app_announcement_view_more_comments;
    private String app_announcments;
    private String app_approved;
    private String app_april;
    private String app_are_you_sure_want_to_delete_your_account;
    private String app_are_you_sure_you_want_to_decline_this_event;
    private String app_assigned;
    private String app_assigned_by;
    private String app_audio;
    /**
     * This class checks no size. The limit the message refers to lives wherever the message is
     * shown.
     */
    private String app_audio_size_exceeds;
    private String app_august;
    private String app_award_award_date;
    private String app_award_awardee;
    private String app_award_be_the_first_one_to_congratulate;
    /**
     * app_cancel, app_award_cancel and app_birthdays_cancel are three independent fields with no
     * fallback between them. A null in one is not replaced by another's value.
     */
    private String app_award_cancel;
    private String app_award_congratulated;
    private String app_award_dialog_please_select_message;
    private String app_award_messages;
    private String app_award_person_congratulated;
    private String app_award_select_message;
    private String app_award_submit;
    private String app_award_view_list_of_people_who_congratulated;
    private String app_award_wishes;
    private String app_award_you_just_congratulated;
    private String app_award_your_message_has_been_sent;
    private String app_awards_and_recognition;
    private String app_awards_desc;
    private String app_birthday;
    private String app_birthday_empty_message;
    private String app_birthday_empty_title;
    private String app_birthday_hope;
    private String app_birthday_hoped;
    private String app_birthday_message;
    private String app_birthday_messaged;
    private String app_birthday_welcome_to_messages;
    private String app_birthday_welcome_to_wishes;
    private String app_birthday_when_someone_will_message_you_will_see_it_here;
    private String app_birthday_when_someone_will_wish_you_will_see_it_here;
    private String app_birthdays_cancel;
    private String app_birthdays_god_bless_you;
    private String app_birthdays_happy_birthday;
    private String app_birthdays_message;
    private String app_birthdays_send;
    private String app_birthdays_send_your_message;
    private String app_birthdays_view_wishes;
    private String app_birthdays_wish;
    private String app_birthdays_wished;
    private String app_birthdays_your_message_have_been_sent;
    private String app_birthdays_your_wishes_have_been_sent;
    private String app_browse;
    private String app_camera;
    private String app_capture;
    private String app_certificate_received_on;
    private String app_certificate_share;
    private String app_certified;
    private String app_choose_emp_id;
    private String app_choose_event;
    private String app_choose_multiple_answers;
    private String app_choose_the_module;
    private String app_closed_ticket;
    /**
     * app_coaching_button1 and app_coaching_button2 are distinct fields. Swapping their getters
     * swaps which text each caller receives.
     */
    private String app_coaching_button1;
    private String app_coaching_button2;
    private String app_coaching_label;
    private String app_colleague_have_completed;
    private String app_colleague_have_passed_this_course;
    private String app_completed_journey;
    private String app_congratulate;
    private String app_congratulated;
    private String app_connect_to_internet;
    private String app_contact_warning;
    private String app_content_is_expired;
    private String app_continue_courses;
    private String app_country_team_stats;
    private String app_course_answer_all_questions_to_continue;
    private String app_course_answers_right;
    /**
     * Only the attempt label is held here. No attempt count or limit is stored or checked in this
     * class.
     */
    private String app_course_attempt;
    private String app_course_by;
    private String app_course_complete;
    private String app_course_correct_answer_is;
    private String app_course_description;
    /**
     * Reports that an attempt limit was reached, but no limit value exists in this class.
     */
    private String app_course_dialog_attempt_limit_reached;
    private String app_course_dialog_clear_quiz;
    private String app_course_dialog_clear_quiz_with_certificate;
    private String app_course_dialog_complete_pending_items;
    private String app_course_dialog_complete_quiz_first;
    private String app_course_dialog_completed_course;
    private String app_course_dialog_completed_course_with_certificate;
    private String app_course_dialog_completed_quiz;
    private String app_course_dialog_congo_title;
    private String app_course_dialog_failed_title;
    private String app_course_dialog_feedback_already_attempted;
    private String app_course_dialog_not_clear_quiz;
    private String app_course_dialog_not_clear_quiz_but_certificate_soon;
    private String app_course_dialog_not_clear_quiz_exhausted_attempts;
    private String app_course_done;
    /**
     * app_course_done_ with a trailing underscore is a different field from app_course_done.
     * Merging or renaming either changes which text its getter returns.
     */
    private String app_course_done_;
    private String app_course_find_out_which_questions_you_answered_incorrect;

    /**
     * Getters are in ASCII order of field name, so upper-case suffixes such as Access_Denied and
     * CLEAR come before all lower-case ones. This order is independent of the order the fields are
     * declared in. A new getter goes where its name sorts.
     */
    public String getApp_Access_Denied() {
        return app_Access_Denied;
    }

    public String getApp_Access_Request() {
        return app_Access_Request;
    }

    public String getApp_CLEAR() {
        return app_CLEAR;
    }

    public String getApp_Do_you_want_to_send_access_request_to_admin() {
        return app_Do_you_want_to_send_access_request_to_admin;
    }

    public String getApp_Please_fill_the_following_fields_to_Save_and_Draft() {
        return app_Please_fill_the_following_fields_to_Save_and_Draft;
    }

    public String getApp_The_admin_will_get_in_touch_with_you() {
        return app_The_admin_will_get_in_touch_with_you;
    }

    /**
     * app_a_moment_ago holds only the phrase. No elapsed time is computed here.
     */
    public String getApp_a_moment_ago() {
        return app_a_moment_ago;
    }

    public String getApp_accepted() {
        return app_accepted;
    }

    public String getApp_account_deletion_warning() {
        return app_account_deletion_warning;
    }

    public String getApp_action_button_clicked() {
        return app_action_button_clicked;
    }

    public String getApp_additional_info() {
        return app_additional_info;
    }

    public String getApp_alert_no() {
        return app_alert_no;
    }

    public String getApp_alert_yes() {
        return app_alert_yes;
    }

    public String getApp_all() {
        return app_all;
    }

    public String getApp_allow() {
        return app_allow;
    }

    public String getApp_allow_using_setting() {
        return app_allow_using_setting;
    }

    public String getApp_anniversary() {
        return app_anniversary;
    }

    public String getApp_announcement_by() {
        return app_announcement_by;
    }

    public String getApp_announcement_comments() {
        return app_announcement_comments;
    }

    public String getApp_announcement_please_enter_comment() {
        return app_announcement_please_enter_comment;
    }

    public String getApp_announcement_view_more_comments() {
        return app_announcement_view_more_comments;
    }

    /**
     * The getter name mirrors the field name letter for letter. Renaming one without the other
     * breaks callers that use the getter name.
     */
    public String getApp_announcments() {
        return app_announcments;
    }

    public String getApp_anytime() {
        return app_anytime;
    }

    public String getApp_apply_filter() {
        return app_apply_filter;
    }

    public String getApp_approved() {
        return app_approved;
    }

    public String getApp_april() {
        return app_april;
    }

    public String getApp_are_you_sure_want_to_delete_your_account() {
        return app_are_you_sure_want_to_delete_your_account;
    }

    public String getApp_are_you_sure_you_want_to_decline_this_event() {
        return app_are_you_sure_you_want_to_decline_this_event;
    }

    public String getApp_assigned() {
        return app_assigned;
    }

    public String getApp_assigned_by() {
        return app_assigned_by;
    }

    public String getApp_attach() {
        return app_attach;
    }

    public String getApp_audio() {
        return app_audio;
    }

    public String getApp_audio_size_exceeds() {
        return app_audio_size_exceeds;
    }

    public String getApp_august() {
        return app_august;
    }

    public String getApp_avg_time() {
        return app_avg_time;
    }

    public String getApp_award_award_date() {
        return app_award_award_date;
    }

    public String getApp_award_awardee() {
        return app_award_awardee;
    }

    public String getApp_award_be_the_first_one_to_congratulate() {
        return app_award_be_the_first_one_to_congratulate;
    }

    public String getApp_award_cancel() {
        return app_award_cancel;
    }

    public String getApp_award_congratulated() {
        return app_award_congratulated;
    }

    public String getApp_award_dialog_please_select_message() {
        return app_award_dialog_please_select_message;
    }

    public String getApp_award_messages() {
        return app_award_messages;
    }

    public String getApp_award_person_congratulated() {
        return app_award_person_congratulated;
    }

    public String getApp_award_select_message() {
        return app_award_select_message;
    }

    public String getApp_award_submit() {
        return app_award_submit;
    }

    public String getApp_award_view_list_of_people_who_congratulated() {
        return app_award_view_list_of_people_who_congratulated;
    }

    public String getApp_award_wishes() {
        return app_award_wishes;
    }

    public String getApp_award_you_just_congratulated() {
        return app_award_you_just_congratulated;
    }

    public String getApp_award_your_message_has_been_sent() {
        return app_award_your_message_has_been_sent;
    }

    public String getApp_awards_and_recognition() {
        return app_awards_and_recognition;
    }

    public String getApp_awards_desc() {
        return app_awards_desc;
    }

    public String getApp_back() {
        return app_back;
    }

    public String getApp_be_first_one() {
        return app_be_first_one;
    }

    /**
     * Returns the text for the two-to-five-day range as stored. The numbers 2 and 5 appear only in
     * the name and are not used as values.
     */
    public String getApp_between_2_5_days() {
        return app_between_2_5_days;
    }

    /**
     * Returns the text for the range past five days. As with the range above, five is part of the
     * name only.
     */
    public String getApp_beyond_5_days() {
        return app_beyond_5_days;
    }

    public String getApp_birthday() {
        return app_birthday;
    }

    public String getApp_birthday_empty_message() {
        return app_birthday_empty_message;
    }

    public String getApp_birthday_empty_title() {
        return app_birthday_empty_title;
    }

    public String getApp_birthday_hope() {
        return app_birthday_hope;
    }

    public String getApp_birthday_hoped() {
        return app_birthday_hoped;
    }

    public String getApp_birthday_message() {
        return app_birthday_message;
    }

    public String getApp_birthday_messaged() {
        return app_birthday_messaged;
    }

    public String getApp_birthday_welcome_to_messages() {
        return app_birthday_welcome_to_messages;
    }

    public String getApp_birthday_welcome_to_wishes() {
        return app_birthday_welcome_to_wishes;
    }

    public String getApp_birthday_when_someone_will_message_you_will_see_it_here() {
        return app_birthday_when_someone_will_message_you_will_see_it_here;
    }

    public String getApp_birthday_when_someone_will_wish_you_will_see_it_here() {
        return app_birthday_when_someone_will_wish_you_will_see_it_here;
    }

    public String getApp_birthdays_cancel() {
        return app_birthdays_cancel;
    }

    public String getApp_birthdays_god_bless_you() {
        return app_birthdays_god_bless_you;
    }

    public String getApp_birthdays_happy_birthday() {
        return app_birthdays_happy_birthday;
    }

    public String getApp_birthdays_message() {
        return app_birthdays_message;
    }

    public String getApp_birthdays_send() {
        return app_birthdays_send;
    }

    public String getApp_birthdays_send_your_message() {
        return app_birthdays_send_your_message;
    }

    public String getApp_birthdays_view_wishes() {
        return app_birthdays_view_wishes;
    }

    public String getApp_birthdays_wish() {
        return app_birthdays_wish;
    }

    public String getApp_birthdays_wished() {
        return app_birthdays_wished;
    }

    public String getApp_birthdays_your_message_have_been_sent() {
        return app_birthdays_your_message_have_been_sent;
    }

    public String getApp_birthdays_your_wishes_have_been_sent() {
        return app_birthdays_your_wishes_have_been_sent;
    }

    public String getApp_browse() {
        return app_browse;
    }

    /**
     * Returns whatever build text was stored, or null, never a version read from the platform.
     */
    public String getApp_build_version() {
        return app_build_version;
    }

    public String getApp_by() {
        return app_by;
    }

    public String getApp_camera() {
        return app_camera;
    }

    public String getApp_cancel() {
        return app_cancel;
    }

    public String getApp_capture() {
        return app_capture;
    }

    public String getApp_certificate_received_on() {
        return app_certificate_received_on;
    }

    public String getApp_certificate_share() {
        return app_certificate_share;
    }

    public String getApp_certified() {
        return app_certified;
    }

    public String getApp_check_your_internet_connection() {
        return app_check_your_internet_connection;
    }

    public String getApp_choose_emp_id() {
        return app_choose_emp_id;
    }

    public String getApp_choose_event() {
        return app_choose_event;
    }

    public String getApp_choose_multiple_answers() {
        return app_choose_multiple_answers;
    }

    public String getApp_choose_the_module() {
        return app_choose_the_module;
    }

    /**
     * This getter and its field carry the long key name unchanged. Shortening either one alone
     * leaves the getter name and the field name out of step.
     */
    public String getApp_click_on_unlock_button_to_send_access_request_to_admin() {
        return app_click_on_unlock_button_to_send_access_request_to_admin;
    }

    public String getApp_close() {
        return app_close;
    }

    public String getApp_closed_ticket() {
        return app_closed_ticket;
    }

    public String getApp_coaching_button1() {
        return app_coaching_button1;
    }

    public String getApp_coaching_button2() {
        return app_coaching_button2;
    }

    public String getApp_coaching_label() {
        return app_coaching_label;
    }

    public String getApp_colleague_have_completed() {
        return app_colleague_have_completed;
    }

    public String getApp_colleague_have_passed_this_course() {
        return app_colleague_have_passed_this_course;
    }

    public String getApp_completed() {
        return app_completed;
    }

    public String getApp_completed_journey() {
        return app_completed_journey;
    }

    public String getApp_confirm() {
        return app_confirm;
    }

    public String getApp_congratulate() {
        return app_congratulate;
    }

    public String getApp_congratulated() {
        return app_congratulated;
    }

    public String getApp_connect_to_internet() {
        return app_connect_to_internet;
    }

    public String getApp_contact_warning() {
        return app_contact_warning;
    }

    public String getApp_content_is_expired() {
        return app_content_is_expired;
    }

    public String getApp_continue() {
        return app_continue;
    }

    public String getApp_continue_courses() {
        return app_continue_courses;
    }

    public String getApp_country_team_stats() {
        return app_country_team_stats;
    }

    public String getApp_course_answer_all_questions_to_continue() {
        return app_course_answer_all_questions_to_continue;
    }

    public String getApp_course_answers_right() {
        return app_course_answers_right;
    }

    public String getApp_course_attempt() {
        return app_course_attempt;
    }

    public String getApp_course_by() {
        return app_course_by;
    }

    public String getApp_course_complete() {
        return app_course_complete;
    }

    public String getApp_course_correct_answer_is() {
        return app_course_correct_answer_is;
    }

    public String getApp_course_description() {
        return app_course_description;
    }

    public String getApp_course_dialog_attempt_limit_reached() {
        return app_course_dialog_attempt_limit_reached;
    }

    public String getApp_course_dialog_clear_quiz() {
        return app_course_dialog_clear_quiz;
    }

    public String getApp_course_dialog_clear_quiz_with_certificate() {
        return app_course_dialog_clear_quiz_with_certificate;
    }

    public String getApp_course_dialog_complete_pending_items() {
        return app_course_dialog_complete_pending_items;
    }

    public String getApp_course_dialog_complete_quiz_first() {
        return app_course_dialog_complete_quiz_first;
    }

    public String getApp_course_dialog_completed_course() {
        return app_course_dialog_completed_course;
    }

    public String getApp_course_dialog_completed_course_with_certificate() {
        return app_course_dialog_completed_course_with_certificate;
    }

    public String getApp_course_dialog_completed_quiz() {
        return app_course_dialog_completed_quiz;
    }

    public String getApp_course_dialog_congo_title() {
        return app_course_dialog_congo_title;
    }

    public String getApp_course_dialog_failed_title() {
        return app_course_dialog_failed_title;
    }

    public String getApp_course_dialog_feedback_already_attempted() {
        return app_course_dialog_feedback_already_attempted;
    }

    public String getApp_course_dialog_not_clear_quiz() {
        return app_course_dialog_not_clear_quiz;
    }

    public String getApp_course_dialog_not_clear_quiz_but_certificate_soon() {
        return app_course_dialog_not_clear_quiz_but_certificate_soon;
    }

    public String getApp_course_dialog_not_clear_quiz_exhausted_attempts() {
        return app_course_dialog_not_clear_quiz_exhausted_attempts;
    }

    public String getApp_course_done() {
        return app_course_done;
    }

    /**
     * Trailing underscore kept to match app_course_done_. getApp_course_done above returns the
     * other field.
     */
    public String getApp_course_done_() {
        return app_course_done_;
    }

    public String getApp_course_find_out_which_questions_you_answered_incorrect() {
        return app_course_find_out_which_questions_you_answered_incorrect;
    }

    public String getApp_course_minutes() {
        return app_course_minutes;
    }

    public String getApp_course_next() {
        return app_course_next;
    }

    public String getApp_course_please_answer_all_questions_to_continue() {
        return app_course_please_answer_all_questions_to_continue;
    }

    public String getApp_course_please_read_all_the_attachment_first() {
        return app_course_please_read_all_the_attachment_first;
    }

    public String getApp_course_please_wait_while_we_submit() {
        return app_course_please_wait_while_we_submit;
    }

    public String getApp_course_points() {
        return app_course_points;
    }

    public String getApp_course_previous() {
        return app_course_previous;
    }

    public String getApp_course_quiz_already_attempted() {
        return app_course_quiz_already_attempted;
    }

    public String getApp_course_retake_quiz() {
        return app_course_retake_quiz;
    }

    public String getApp_course_score() {
        return app_course_score;
    }

    public String getApp_course_seconds() {
        return app_course_seconds;
    }

    public String getApp_course_start_feedback() {
        return app_course_start_feedback;
    }

    public String getApp_course_submit() {
        return app_course_submit;
    }

    public String getApp_course_time_limit_for_quiz_is_up() {
        return app_course_time_limit_for_quiz_is_up;
    }

    /**
     * Name kept in full to match its field. The timer restart it mentions is not handled in this
     * class.
     */
    public String getApp_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt() {
        return app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt;
    }

    public String getApp_course_timesup() {
        return app_course_timesup;
    }

    public String getApp_course_topics() {
        return app_course_topics;
    }

    public String getApp_course_total_score() {
        return app_course_total_score;
    }

    public String getApp_course_you_must_answer_atleast_one_question() {
        return app_course_you_must_answer_atleast_one_question;
    }

    public String getApp_courses() {
        return app_courses;
    }

    public String getApp_create_task() {
        return app_create_task;
    }

    public String getApp_custom_todo_attach_another_image() {
        return app_custom_todo_attach_another_image;
    }

    public String getApp_custom_todo_attach_image() {
        return app_custom_todo_attach_image;
    }

    public String getApp_custom_todo_attachments() {
        return app_custom_todo_attachments;
    }

    public String getApp_custom_todo_deadline() {
        return app_custom_todo_deadline;
    }

    public String getApp_custom_todo_description() {
        return app_custom_todo_description;
    }

    public String getApp_custom_todo_employee_reply() {
        return app_custom_todo_employee_reply;
    }

    public String getApp_custom_todo_managers_reply() {
        return app_custom_todo_managers_reply;
    }

    /**
     * Only the message is held here. The attachment limit itself is not stored in this class.
     */
    public String getApp_custom_todo_max_attachment_limit_reached() {
        return app_custom_todo_max_attachment_limit_reached;
    }

    public String getApp_custom_todo_no_users_selected() {
        return app_custom_todo_no_users_selected;
    }

    public String getApp_custom_todo_please_enter_reason_for_rejection() {
        return app_custom_todo_please_enter_reason_for_rejection;
    }

    public String getApp_custom_todo_please_select_category() {
        return app_custom_todo_please_select_category;
    }

    /**
     * The one-minute recording limit appears only in the key name. No duration is enforced or
     * stored in this class.
     */
    public String getApp_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min() {
        return app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min;
    }

    public String getApp_custom_todo_record_audio() {
        return app_custom_todo_record_audio;
    }

    public String getApp_custom_todo_reply() {
        return app_custom_todo_reply;
    }

    public String getApp_custom_todo_select_reportees() {
        return app_custom_todo_select_reportees;
    }

    public String getApp_custom_todo_subject() {
        return app_custom_todo_subject;
    }

    public String getApp_custom_todo_task_name() {
        return app_custom_todo_task_name;
    }

    public String getApp_custom_todo_type_here() {
        return app_custom_todo_type_here;
    }

    public String getApp_custom_todo_upto() {
        return app_custom_todo_upto;
    }

    public String getApp_custom_todo_users_selected() {
        return app_custom_todo_users_selected;
    }

    public String getApp_custom_todo_your_reply() {
        return app_custom_todo_your_reply;
    }

    /**
     * Label keys are numbered 1 to 3 and title keys 1 to 2. Each number is its own field, and the
     * class does not tie one to another.
     */
    public String getApp_dashboard_label1() {
        return app_dashboard_label1;
    }

    public String getApp_dashboard_label2() {
        return app_dashboard_label2;
    }

    public String getApp_dashboard_label3() {
        return app_dashboard_label3;
    }

    public String getApp_dashboard_select_month() {
        return app_dashboard_select_month;
    }

    public String getApp_dashboard_title1() {
        return app_dashboard_title1;
    }

    public String getApp_dashboard_title2() {
        return app_dashboard_title2;
    }

    public String getApp_dashboard_view_team_stats() {
        return app_dashboard_view_team_stats;
    }

    /**
     * app_day_left and app_days_left are separate fields. Choosing singular or plural is left to
     * the caller, since nothing here takes a count.
     */
    public String getApp_day_left() {
        return app_day_left;
    }

    public String getApp_days() {
        return app_days;
    }

    public String getApp_days_left() {
        return app_days_left;
    }

    public String getApp_december() {
        return app_december;
    }

    public String getApp_decline() {
        return app_decline;
    }

    public String getApp_declined() {
        return app_declined;
    }

    public String getApp_delete() {
        return app_delete;
    }

    public String getApp_developer_mode() {
        return app_developer_mode;
    }

    public String getApp_discard() {
        return app_discard;
    }

    public String getApp_discussion_forum() {
        return app_discussion_forum;
    }

    public String getApp_discussion_forum_are_you_sure_to_delete_this_comment() {
        return app_discussion_forum_are_you_sure_to_delete_this_comment;
    }

    /**
     * Returns the confirmation text only. This class does not report or delete anything.
     */
    public String getApp_discussion_forum_are_you_sure_to_report_comment_as_abuse() {
        return app_discussion_forum_are_you_sure_to_report_comment_as_abuse;
    }

    public String getApp_discussion_forum_ask_question() {
        return app_discussion_forum_ask_question;
    }
}
