package com.application.beans;

import android.text.TextUtils;

// Holds localized strings for course and to-do screens. Each getter returns the stored
// value, or the supplied fallback when the stored value is empty.
public class LanguagesKeySet {

    /**
     * Nothing in this class assigns this field. On a newly constructed instance, each getter
     * returns its argument when that is non-empty and null otherwise.
     */
    private String app_closed_ticket;

    /**
     * Every getter in this class follows this rule. A stored value that is not empty always wins.
     * The argument is returned only when the stored value is null or "" and the argument itself is
     * not empty. Example: stored "Closed" with argument "Done" gives "Closed", and stored null
     * with argument "Done" gives "Done".
     */
    public String getApp_closed_ticket(String app_closed_ticket) {
        // An empty argument returns the stored value even when that value is also empty. So stored
        // null with argument "" returns null, not "". A caller passing an empty fallback can
        // therefore get null back.
        if (TextUtils.isEmpty(app_closed_ticket))
            return this.app_closed_ticket;
        // TextUtils.isEmpty treats both null and "" as empty. A stored value made only of spaces
        // is not empty, so it is returned in place of a non-empty fallback.
        if (TextUtils.isEmpty(this.app_closed_ticket))
            return app_closed_ticket;
        // This line runs only when both strings are non-empty, and the stored value takes
        // precedence over the fallback.
        return this.app_closed_ticket;
    }

    private String app_coaching_button1;


    /**
     * New getters should keep the same three checks in the same order. If the stored-value check
     * came first, stored null with argument "" would return "" instead of null, which changes what
     * callers must guard against.
     */
    public String getApp_coaching_button1(String app_coaching_button1) {
        if (TextUtils.isEmpty(app_coaching_button1))
            return this.app_coaching_button1;
        if (TextUtils.isEmpty(this.app_coaching_button1))
            return app_coaching_button1;
        return this.app_coaching_button1;
    }

    private String app_coaching_button2;

    public String getApp_coaching_button2(String app_coaching_button2) {
        if (TextUtils.isEmpty(app_coaching_button2))
            return this.app_coaching_button2;
        if (TextUtils.isEmpty(this.app_coaching_button2))
            return app_coaching_button2;
        return this.app_coaching_button2;
    }

    private String app_coaching_label;

    public String getApp_coaching_label(String app_coaching_label) {
        if (TextUtils.isEmpty(app_coaching_label))
            return this.app_coaching_label;
        if (TextUtils.isEmpty(this.app_coaching_label))
            return app_coaching_label;
        return this.app_coaching_label;
    }

    private String app_colleague_have_completed;

    public String getApp_colleague_have_completed(String app_colleague_have_completed) {
        if (TextUtils.isEmpty(app_colleague_have_completed))
            return this.app_colleague_have_completed;
        if (TextUtils.isEmpty(this.app_colleague_have_completed))
            return app_colleague_have_completed;
        return this.app_colleague_have_completed;
    }

    private String app_colleague_have_passed_this_course;

    public String getApp_colleague_have_passed_this_course(String app_colleague_have_passed_this_course) {
        if (TextUtils.isEmpty(app_colleague_have_passed_this_course))
            return this.app_colleague_have_passed_this_course;
        if (TextUtils.isEmpty(this.app_colleague_have_passed_this_course))
            return app_colleague_have_passed_this_course;
        return this.app_colleague_have_passed_this_course;
    }

    private String app_completed;

    public String getApp_completed(String app_completed) {
        if (TextUtils.isEmpty(app_completed))
            return this.app_completed;
        if (TextUtils.isEmpty(this.app_completed))
            return app_completed;
        return this.app_completed;
    }

    private String app_completed_journey;

    public String getApp_completed_journey(String app_completed_journey) {
        if (TextUtils.isEmpty(app_completed_journey))
            return this.app_completed_journey;
        if (TextUtils.isEmpty(this.app_completed_journey))
            return app_completed_journey;
        return this.app_completed_journey;
    }

    private String app_confirm;

    public String getApp_confirm(String app_confirm) {
        if (TextUtils.isEmpty(app_confirm))
            return this.app_confirm;
        if (TextUtils.isEmpty(this.app_confirm))
            return app_confirm;
        return this.app_confirm;
    }

    private String app_congratulate;

    public String getApp_congratulate(String app_congratulate) {
        if (TextUtils.isEmpty(app_congratulate))
            return this.app_congratulate;
        if (TextUtils.isEmpty(this.app_congratulate))
            return app_congratulate;
        return this.app_congratulate;
    }

    private String app_congratulated;

    public String getApp_congratulated(String app_congratulated) {
        if (TextUtils.isEmpty(app_congratulated))
            return this.app_congratulated;
        if (TextUtils.isEmpty(this.app_congratulated))
            return app_congratulated;
        return this.app_congratulated;
    }

    private String app_connect_to_internet;

    public String getApp_connect_to_internet(String app_connect_to_internet) {
        if (TextUtils.isEmpty(app_connect_to_internet))
            return this.app_connect_to_internet;
        if (TextUtils.isEmpty(this.app_connect_to_internet))
            return app_connect_to_internet;
        return this.app_connect_to_internet;
    }

    private String app_contact_warning;

    public String getApp_contact_warning(String app_contact_warning) {
        if (TextUtils.isEmpty(app_contact_warning))
            return this.app_contact_warning;
        if (TextUtils.isEmpty(this.app_contact_warning))
            return app_contact_warning;
        return this.app_contact_warning;
    }

    private String app_content_is_expired;

    public String getApp_content_is_expired(String app_content_is_expired) {
        if (TextUtils.isEmpty(app_content_is_expired))
            return this.app_content_is_expired;
        if (TextUtils.isEmpty(this.app_content_is_expired))
            return app_content_is_expired;
        return this.app_content_is_expired;
    }

    private String app_continue;

    public String getApp_continue(String app_continue) {
        if (TextUtils.isEmpty(app_continue))
            return this.app_continue;
        if (TextUtils.isEmpty(this.app_continue))
            return app_continue;
        return this.app_continue;
    }

    private String app_continue_courses;

    public String getApp_continue_courses(String app_continue_courses) {
        if (TextUtils.isEmpty(app_continue_courses))
            return this.app_continue_courses;
        if (TextUtils.isEmpty(this.app_continue_courses))
            return app_continue_courses;
        return this.app_continue_courses;
    }

    private String app_country_team_stats;

    public String getApp_country_team_stats(String app_country_team_stats) {
        if (TextUtils.isEmpty(app_country_team_stats))
            return this.app_country_team_stats;
        if (TextUtils.isEmpty(this.app_country_team_stats))
            return app_country_team_stats;
        return this.app_country_team_stats;
    }

    private String app_course_answer_all_questions_to_continue;

    public String getApp_course_answer_all_questions_to_continue(String app_course_answer_all_questions_to_continue) {
        if (TextUtils.isEmpty(app_course_answer_all_questions_to_continue))
            return this.app_course_answer_all_questions_to_continue;
        if (TextUtils.isEmpty(this.app_course_answer_all_questions_to_continue))
            return app_course_answer_all_questions_to_continue;
        return this.app_course_answer_all_questions_to_continue;
    }

    private String app_course_answers_right;

    public String getApp_course_answers_right(String app_course_answers_right) {
        if (TextUtils.isEmpty(app_course_answers_right))
            return this.app_course_answers_right;
        if (TextUtils.isEmpty(this.app_course_answers_right))
            return app_course_answers_right;
        return this.app_course_answers_right;
    }

    private String app_course_attempt;

    public String getApp_course_attempt(String app_course_attempt) {
        if (TextUtils.isEmpty(app_course_attempt))
            return this.app_course_attempt;
        if (TextUtils.isEmpty(this.app_course_attempt))
            return app_course_attempt;
        return this.app_course_attempt;
    }

    private String app_course_by;

    public String getApp_course_by(String app_course_by) {
        if (TextUtils.isEmpty(app_course_by))
            return this.app_course_by;
        if (TextUtils.isEmpty(this.app_course_by))
            return app_course_by;
        return this.app_course_by;
    }

    private String app_course_complete;

    public String getApp_course_complete(String app_course_complete) {
        if (TextUtils.isEmpty(app_course_complete))
            return this.app_course_complete;
        if (TextUtils.isEmpty(this.app_course_complete))
            return app_course_complete;
        return this.app_course_complete;
    }

    private String app_course_correct_answer_is;

    public String getApp_course_correct_answer_is(String app_course_correct_answer_is) {
        if (TextUtils.isEmpty(app_course_correct_answer_is))
            return this.app_course_correct_answer_is;
        if (TextUtils.isEmpty(this.app_course_correct_answer_is))
            return app_course_correct_answer_is;
        return this.app_course_correct_answer_is;
    }

    private String app_course_description;

    public String getApp_course_description(String app_course_description) {
        if (TextUtils.isEmpty(app_course_description))
            return this.app_course_description;
        if (TextUtils.isEmpty(this.app_course_description))
            return app_course_description;
        return this.app_course_description;
    }

    private String app_course_dialog_attempt_limit_reached;

    public String getApp_course_dialog_attempt_limit_reached(String app_course_dialog_attempt_limit_reached) {
        if (TextUtils.isEmpty(app_course_dialog_attempt_limit_reached))
            return this.app_course_dialog_attempt_limit_reached;
        if (TextUtils.isEmpty(this.app_course_dialog_attempt_limit_reached))
            return app_course_dialog_attempt_limit_reached;
        return this.app_course_dialog_attempt_limit_reached;
    }

    private String app_course_dialog_clear_quiz;

    public String getApp_course_dialog_clear_quiz(String app_course_dialog_clear_quiz) {
        if (TextUtils.isEmpty(app_course_dialog_clear_quiz))
            return this.app_course_dialog_clear_quiz;
        if (TextUtils.isEmpty(this.app_course_dialog_clear_quiz))
            return app_course_dialog_clear_quiz;
        return this.app_course_dialog_clear_quiz;
    }

    private String app_course_dialog_clear_quiz_with_certificate;

    public String getApp_course_dialog_clear_quiz_with_certificate(String app_course_dialog_clear_quiz_with_certificate) {
        if (TextUtils.isEmpty(app_course_dialog_clear_quiz_with_certificate))
            return this.app_course_dialog_clear_quiz_with_certificate;
        if (TextUtils.isEmpty(this.app_course_dialog_clear_quiz_with_certificate))
            return app_course_dialog_clear_quiz_with_certificate;
        return this.app_course_dialog_clear_quiz_with_certificate;
    }

    private String app_course_dialog_complete_pending_items;

    public String getApp_course_dialog_complete_pending_items(String app_course_dialog_complete_pending_items) {
        if (TextUtils.isEmpty(app_course_dialog_complete_pending_items))
            return this.app_course_dialog_complete_pending_items;
        if (TextUtils.isEmpty(this.app_course_dialog_complete_pending_items))
            return app_course_dialog_complete_pending_items;
        return this.app_course_dialog_complete_pending_items;
    }

    private String app_course_dialog_complete_quiz_first;

    public String getApp_course_dialog_complete_quiz_first(String app_course_dialog_complete_quiz_first) {
        if (TextUtils.isEmpty(app_course_dialog_complete_quiz_first))
            return this.app_course_dialog_complete_quiz_first;
        if (TextUtils.isEmpty(this.app_course_dialog_complete_quiz_first))
            return app_course_dialog_complete_quiz_first;
        return this.app_course_dialog_complete_quiz_first;
    }

    private String app_course_dialog_completed_course;

    public String getApp_course_dialog_completed_course(String app_course_dialog_completed_course) {
        if (TextUtils.isEmpty(app_course_dialog_completed_course))
            return this.app_course_dialog_completed_course;
        if (TextUtils.isEmpty(this.app_course_dialog_completed_course))
            return app_course_dialog_completed_course;
        return this.app_course_dialog_completed_course;
    }

    private String app_course_dialog_completed_course_with_certificate;

    public String getApp_course_dialog_completed_course_with_certificate(String app_course_dialog_completed_course_with_certificate) {
        if (TextUtils.isEmpty(app_course_dialog_completed_course_with_certificate))
            return this.app_course_dialog_completed_course_with_certificate;
        if (TextUtils.isEmpty(this.app_course_dialog_completed_course_with_certificate))
            return app_course_dialog_completed_course_with_certificate;
        return this.app_course_dialog_completed_course_with_certificate;
    }

    private String app_course_dialog_completed_quiz;

    public String getApp_course_dialog_completed_quiz(String app_course_dialog_completed_quiz) {
        if (TextUtils.isEmpty(app_course_dialog_completed_quiz))
            return this.app_course_dialog_completed_quiz;
        if (TextUtils.isEmpty(this.app_course_dialog_completed_quiz))
            return app_course_dialog_completed_quiz;
        return this.app_course_dialog_completed_quiz;
    }

    private String app_course_dialog_congo_title;

    public String getApp_course_dialog_congo_title(String app_course_dialog_congo_title) {
        if (TextUtils.isEmpty(app_course_dialog_congo_title))
            return this.app_course_dialog_congo_title;
        if (TextUtils.isEmpty(this.app_course_dialog_congo_title))
            return app_course_dialog_congo_title;
        return this.app_course_dialog_congo_title;
    }

    private String app_course_dialog_failed_title;

    public String getApp_course_dialog_failed_title(String app_course_dialog_failed_title) {
        if (TextUtils.isEmpty(app_course_dialog_failed_title))
            return this.app_course_dialog_failed_title;
        if (TextUtils.isEmpty(this.app_course_dialog_failed_title))
            return app_course_dialog_failed_title;
        return this.app_course_dialog_failed_title;
    }

    private String app_course_dialog_feedback_already_attempted;

    public String getApp_course_dialog_feedback_already_attempted(String app_course_dialog_feedback_already_attempted) {
        if (TextUtils.isEmpty(app_course_dialog_feedback_already_attempted))
            return this.app_course_dialog_feedback_already_attempted;
        if (TextUtils.isEmpty(this.app_course_dialog_feedback_already_attempted))
            return app_course_dialog_feedback_already_attempted;
        return this.app_course_dialog_feedback_already_attempted;
    }

    private String app_course_dialog_not_clear_quiz;

    public String getApp_course_dialog_not_clear_quiz(String app_course_dialog_not_clear_quiz) {
        if (TextUtils.isEmpty(app_course_dialog_not_clear_quiz))
            return this.app_course_dialog_not_clear_quiz;
        if (TextUtils.isEmpty(this.app_course_dialog_not_clear_quiz))
            return app_course_dialog_not_clear_quiz;
        return this.app_course_dialog_not_clear_quiz;
    }

    private String app_course_dialog_not_clear_quiz_but_certificate_soon;

    public String getApp_course_dialog_not_clear_quiz_but_certificate_soon(String app_course_dialog_not_clear_quiz_but_certificate_soon) {
        if (TextUtils.isEmpty(app_course_dialog_not_clear_quiz_but_certificate_soon))
            return this.app_course_dialog_not_clear_quiz_but_certificate_soon;
        if (TextUtils.isEmpty(this.app_course_dialog_not_clear_quiz_but_certificate_soon))
            return app_course_dialog_not_clear_quiz_but_certificate_soon;
        return this.app_course_dialog_not_clear_quiz_but_certificate_soon;
    }

    private String app_course_dialog_not_clear_quiz_exhausted_attempts;

    public String getApp_course_dialog_not_clear_quiz_exhausted_attempts(String app_course_dialog_not_clear_quiz_exhausted_attempts) {
        if (TextUtils.isEmpty(app_course_dialog_not_clear_quiz_exhausted_attempts))
            return this.app_course_dialog_not_clear_quiz_exhausted_attempts;
        if (TextUtils.isEmpty(this.app_course_dialog_not_clear_quiz_exhausted_attempts))
            return app_course_dialog_not_clear_quiz_exhausted_attempts;
        return this.app_course_dialog_not_clear_quiz_exhausted_attempts;
    }

    private String app_course_done;

    /**
     * This is a different field from app_course_done_, which differs only by the trailing
     * underscore. Setting one leaves the other untouched, so each getter falls back on its own.
     */
    public String getApp_course_done(String app_course_done) {
        if (TextUtils.isEmpty(app_course_done))
            return this.app_course_done;
        if (TextUtils.isEmpty(this.app_course_done))
            return app_course_done;
        return this.app_course_done;
    }

    private String app_course_done_;

    /**
     * This is the underscore-suffixed twin of app_course_done. Its stored value and fallback are
     * resolved independently of getApp_course_done.
     */
    public String getApp_course_done_(String app_course_done_) {
        if (TextUtils.isEmpty(app_course_done_))
            return this.app_course_done_;
        if (TextUtils.isEmpty(this.app_course_done_))
            return app_course_done_;
        return this.app_course_done_;
    }

    private String app_course_find_out_which_questions_you_answered_incorrect;

    public String getApp_course_find_out_which_questions_you_answered_incorrect(String app_course_find_out_which_questions_you_answered_incorrect) {
        if (TextUtils.isEmpty(app_course_find_out_which_questions_you_answered_incorrect))
            return this.app_course_find_out_which_questions_you_answered_incorrect;
        if (TextUtils.isEmpty(this.app_course_find_out_which_questions_you_answered_incorrect))
            return app_course_find_out_which_questions_you_answered_incorrect;
        return this.app_course_find_out_which_questions_you_answered_incorrect;
    }

    private String app_course_minutes;

    public String getApp_course_minutes(String app_course_minutes) {
        if (TextUtils.isEmpty(app_course_minutes))
            return this.app_course_minutes;
        if (TextUtils.isEmpty(this.app_course_minutes))
            return app_course_minutes;
        return this.app_course_minutes;
    }

    private String app_course_next;

    public String getApp_course_next(String app_course_next) {
        if (TextUtils.isEmpty(app_course_next))
            return this.app_course_next;
        if (TextUtils.isEmpty(this.app_course_next))
            return app_course_next;
        return this.app_course_next;
    }

    private String app_course_please_answer_all_questions_to_continue;

    public String getApp_course_please_answer_all_questions_to_continue(String app_course_please_answer_all_questions_to_continue) {
        if (TextUtils.isEmpty(app_course_please_answer_all_questions_to_continue))
            return this.app_course_please_answer_all_questions_to_continue;
        if (TextUtils.isEmpty(this.app_course_please_answer_all_questions_to_continue))
            return app_course_please_answer_all_questions_to_continue;
        return this.app_course_please_answer_all_questions_to_continue;
    }

    private String app_course_please_read_all_the_attachment_first;

    public String getApp_course_please_read_all_the_attachment_first(String app_course_please_read_all_the_attachment_first) {
        if (TextUtils.isEmpty(app_course_please_read_all_the_attachment_first))
            return this.app_course_please_read_all_the_attachment_first;
        if (TextUtils.isEmpty(this.app_course_please_read_all_the_attachment_first))
            return app_course_please_read_all_the_attachment_first;
        return this.app_course_please_read_all_the_attachment_first;
    }

    private String app_course_please_wait_while_we_submit;

    public String getApp_course_please_wait_while_we_submit(String app_course_please_wait_while_we_submit) {
        if (TextUtils.isEmpty(app_course_please_wait_while_we_submit))
            return this.app_course_please_wait_while_we_submit;
        if (TextUtils.isEmpty(this.app_course_please_wait_while_we_submit))
            return app_course_please_wait_while_we_submit;
        return this.app_course_please_wait_while_we_submit;
    }

    private String app_course_points;

    public String getApp_course_points(String app_course_points) {
        if (TextUtils.isEmpty(app_course_points))
            return this.app_course_points;
        if (TextUtils.isEmpty(this.app_course_points))
            return app_course_points;
        return this.app_course_points;
    }

    private String app_course_previous;

    public String getApp_course_previous(String app_course_previous) {
        if (TextUtils.isEmpty(app_course_previous))
            return this.app_course_previous;
        if (TextUtils.isEmpty(this.app_course_previous))
            return app_course_previous;
        return this.app_course_previous;
    }

    private String app_course_quiz_already_attempted;

    public String getApp_course_quiz_already_attempted(String app_course_quiz_already_attempted) {
        if (TextUtils.isEmpty(app_course_quiz_already_attempted))
            return this.app_course_quiz_already_attempted;
        if (TextUtils.isEmpty(this.app_course_quiz_already_attempted))
            return app_course_quiz_already_attempted;
        return this.app_course_quiz_already_attempted;
    }

    private String app_course_retake_quiz;

    public String getApp_course_retake_quiz(String app_course_retake_quiz) {
        if (TextUtils.isEmpty(app_course_retake_quiz))
            return this.app_course_retake_quiz;
        if (TextUtils.isEmpty(this.app_course_retake_quiz))
            return app_course_retake_quiz;
        return this.app_course_retake_quiz;
    }

    private String app_course_score;

    public String getApp_course_score(String app_course_score) {
        if (TextUtils.isEmpty(app_course_score))
            return this.app_course_score;
        if (TextUtils.isEmpty(this.app_course_score))
            return app_course_score;
        return this.app_course_score;
    }

    private String app_course_seconds;

    public String getApp_course_seconds(String app_course_seconds) {
        if (TextUtils.isEmpty(app_course_seconds))
            return this.app_course_seconds;
        if (TextUtils.isEmpty(this.app_course_seconds))
            return app_course_seconds;
        return this.app_course_seconds;
    }

    private String app_course_start_feedback;

    public String getApp_course_start_feedback(String app_course_start_feedback) {
        if (TextUtils.isEmpty(app_course_start_feedback))
            return this.app_course_start_feedback;
        if (TextUtils.isEmpty(this.app_course_start_feedback))
            return app_course_start_feedback;
        return this.app_course_start_feedback;
    }

    private String app_course_submit;

    public String getApp_course_submit(String app_course_submit) {
        if (TextUtils.isEmpty(app_course_submit))
            return this.app_course_submit;
        if (TextUtils.isEmpty(this.app_course_submit))
            return app_course_submit;
        return this.app_course_submit;
    }

    private String app_course_time_limit_for_quiz_is_up;

    public String getApp_course_time_limit_for_quiz_is_up(String app_course_time_limit_for_quiz_is_up) {
        if (TextUtils.isEmpty(app_course_time_limit_for_quiz_is_up))
            return this.app_course_time_limit_for_quiz_is_up;
        if (TextUtils.isEmpty(this.app_course_time_limit_for_quiz_is_up))
            return app_course_time_limit_for_quiz_is_up;
        return this.app_course_time_limit_for_quiz_is_up;
    }

    private String app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt;

    /**
     * The parameter repeats the full field name, so the shadowing that makes this. necessary
     * applies here too.
     */
    public String getApp_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt(String app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt) {
        if (TextUtils.isEmpty(app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt))
            return this.app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt;
        if (TextUtils.isEmpty(this.app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt))
            return app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt;
        return this.app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt;
    }

    private String app_course_timesup;

    public String getApp_course_timesup(String app_course_timesup) {
        if (TextUtils.isEmpty(app_course_timesup))
            return this.app_course_timesup;
        if (TextUtils.isEmpty(this.app_course_timesup))
            return app_course_timesup;
        return this.app_course_timesup;
    }

    private String app_course_topics;

    public String getApp_course_topics(String app_course_topics) {
        if (TextUtils.isEmpty(app_course_topics))
            return this.app_course_topics;
        if (TextUtils.isEmpty(this.app_course_topics))
            return app_course_topics;
        return this.app_course_topics;
    }

    private String app_course_total_score;

    public String getApp_course_total_score(String app_course_total_score) {
        if (TextUtils.isEmpty(app_course_total_score))
            return this.app_course_total_score;
        if (TextUtils.isEmpty(this.app_course_total_score))
            return app_course_total_score;
        return this.app_course_total_score;
    }

    private String app_course_you_must_answer_atleast_one_question;

    public String getApp_course_you_must_answer_atleast_one_question(String app_course_you_must_answer_atleast_one_question) {
        if (TextUtils.isEmpty(app_course_you_must_answer_atleast_one_question))
            return this.app_course_you_must_answer_atleast_one_question;
        if (TextUtils.isEmpty(this.app_course_you_must_answer_atleast_one_question))
            return app_course_you_must_answer_atleast_one_question;
        return this.app_course_you_must_answer_atleast_one_question;
    }

    private String app_courses;

    public String getApp_courses(String app_courses) {
        if (TextUtils.isEmpty(app_courses))
            return this.app_courses;
        if (TextUtils.isEmpty(this.app_courses))
            return app_courses;
        return this.app_courses;
    }

    private String app_create_task;

    public String getApp_create_task(String app_create_task) {
        if (TextUtils.isEmpty(app_create_task))
            return this.app_create_task;
        if (TextUtils.isEmpty(this.app_create_task))
            return app_create_task;
        return this.app_create_task;
    }

    private String app_custom_todo_attach_another_image;

    public String getApp_custom_todo_attach_another_image(String app_custom_todo_attach_another_image) {
        if (TextUtils.isEmpty(app_custom_todo_attach_another_image))
            return this.app_custom_todo_attach_another_image;
        if (TextUtils.isEmpty(this.app_custom_todo_attach_another_image))
            return app_custom_todo_attach_another_image;
        return this.app_custom_todo_attach_another_image;
    }

    private String app_custom_todo_attach_image;

    public String getApp_custom_todo_attach_image(String app_custom_todo_attach_image) {
        if (TextUtils.isEmpty(app_custom_todo_attach_image))
            return this.app_custom_todo_attach_image;
        if (TextUtils.isEmpty(this.app_custom_todo_attach_image))
            return app_custom_todo_attach_image;
        return this.app_custom_todo_attach_image;
    }

    private String app_custom_todo_attachments;

    public String getApp_custom_todo_attachments(String app_custom_todo_attachments) {
        if (TextUtils.isEmpty(app_custom_todo_attachments))
            return this.app_custom_todo_attachments;
        if (TextUtils.isEmpty(this.app_custom_todo_attachments))
            return app_custom_todo_attachments;
        return this.app_custom_todo_attachments;
    }

    private String app_custom_todo_deadline;

    public String getApp_custom_todo_deadline(String app_custom_todo_deadline) {
        if (TextUtils.isEmpty(app_custom_todo_deadline))
            return this.app_custom_todo_deadline;
        if (TextUtils.isEmpty(this.app_custom_todo_deadline))
            return app_custom_todo_deadline;
        return this.app_custom_todo_deadline;
    }

    private String app_custom_todo_description;

    public String getApp_custom_todo_description(String app_custom_todo_description) {
        if (TextUtils.isEmpty(app_custom_todo_description))
            return this.app_custom_todo_description;
        if (TextUtils.isEmpty(this.app_custom_todo_description))
            return app_custom_todo_description;
        return this.app_custom_todo_description;
    }

    private String app_custom_todo_employee_reply;

    public String getApp_custom_todo_employee_reply(String app_custom_todo_employee_reply) {
        if (TextUtils.isEmpty(app_custom_todo_employee_reply))
            return this.app_custom_todo_employee_reply;
        if (TextUtils.isEmpty(this.app_custom_todo_employee_reply))
            return app_custom_todo_employee_reply;
        return this.app_custom_todo_employee_reply;
    }

}
