package com.application.beans;

import android.text.TextUtils;

/*
 * Each getter returns the stored label, or the given fallback when the stored label is empty.
 */
public class LanguagesKeySet {

    /**
     * All fields start out null and nothing in this class assigns them. Until they are filled from
     * outside, each getter returns its fallback when that is non-empty, and null otherwise.
     */
    private String app_secs_left ;
    private String app_see_all ;
    private String app_select_all ;
    private String app_select_categories ;
    private String app_select_date ;
    private String app_select_date_time ;
    private String app_select_deadline_optional ;
    private String app_select_event ;
    private String app_select_preferred_Language ;
    private String app_select_source ;
    private String app_select_subject ;
    private String app_select_time ;
    private String app_sent ;
    private String app_sent_on ;
    private String app_september ;
    private String app_server_error_please_try_again_later ;
    private String app_share ;
    private String app_sorry ;
    private String app_sorry_No_detail_Found ;
    private String app_start_assessment ;
    private String app_start_course ;
    private String app_start_journey ;
    private String app_store_id ;
    private String app_submit ;
    private String app_submitted ;
    private String app_submitted_successfully ;
    private String app_success ;
    private String app_sunday ;
    private String app_survey_by ;
    private String app_survey_feedback_submitted_successfully ;
    private String app_survey_next ;
    private String app_survey_please_answer_all_questions_to_continue ;
    private String app_survey_previous ;
    private String app_survey_submit ;
    private String app_survey_thanks_for_feedback ;
    private String app_survey_you_already_attempted ;
    private String app_tap_to_start_and_pause_recording ;
    private String app_task ;
    private String app_task_approval_desc ;
    private String app_task_manager_category_dropdown_placeholder ;
    private String app_task_manager_category_label ;
    private String app_task_manager_deadline ;
    private String app_task_manager_description_label ;
    private String app_task_manager_description_placeholder ;
    private String app_task_manager_employees_selected ;
    private String app_task_manager_select_date_time ;
    private String app_task_manager_select_user ;
    private String app_task_submit_successfully ;
    private String app_tasks ;
    private String app_tasks_list ;
    private String app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed ;
    private String app_this_content_is_locked ;
    private String app_this_section_is_currently_empty_please_check_back_soon ;
    private String app_this_section_is_empty ;
    private String app_this_will_help_you_find_the_information_or_resources_you_need ;
    private String app_thursday ;
    private String app_ticket ;
    private String app_time ;
    private String app_time_left ;
    private String app_to_gain_access_for_this_content_seek_the_dependent_content ;
    private String app_to_gain_access_for_this_content_you_will_need_to_complete_the_content ;
    private String app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this ;
    private String app_todo_approval_approve ;
    private String app_todo_approval_enter_your_comments_here ;
    private String app_todo_approval_kindly_provide_reason ;
    private String app_todo_approval_reject ;
    private String app_todo_approval_submitted_by ;
    private String app_todo_approval_submitted_tasks ;
    private String app_todo_approval_tasks ;

    /**
     * Every getter here follows the same order. A non-empty stored label wins. A non-empty
     * fallback is used only when the stored label is null or "". With an empty fallback, the
     * stored value comes back unchanged. Example: stored "5s left" with fallback "secs" gives "5s
     * left"; stored null with fallback "secs" gives "secs".
     */
    public String getApp_secs_left(String app_secs_left) {
        // An empty fallback cannot improve the result, so the stored field is returned as-is, even
        // when it is null or "". Stored null with fallback "" yields null, not "", so callers can
        // still receive null.
        if (TextUtils.isEmpty(app_secs_left)) {
            return this.app_secs_left;
        } else {
            // The parameter has the same name as the field, so only the explicit this. reaches the
            // stored label. Without it, each check and return would use the fallback instead of
            // the stored label.
            if (TextUtils.isEmpty(this.app_secs_left)) {
                return app_secs_left;
            } else {
                // TextUtils.isEmpty only tests for null or zero length, so a stored " " counts as
                // present and beats a fallback such as "secs".
                return this.app_secs_left;
            }
        }
    }
    /**
     * Same order as getApp_secs_left. Stored "" with fallback "See all" returns "See all".
     */
    public String getApp_see_all(String app_see_all) {
        if (TextUtils.isEmpty(app_see_all)) {
            return this.app_see_all;
        } else {
            if (TextUtils.isEmpty(this.app_see_all)) {
                return app_see_all;
            } else {
                return this.app_see_all;
            }
        }
    }
    /**
     * A null fallback is treated like "", so the stored value is returned even when it is null.
     */
    public String getApp_select_all(String app_select_all) {
        if (TextUtils.isEmpty(app_select_all)) {
            return this.app_select_all;
        } else {
            if (TextUtils.isEmpty(this.app_select_all)) {
                return app_select_all;
            } else {
                return this.app_select_all;
            }
        }
    }
    /**
     * Both branches that keep the stored label return the same thing. The argument is returned
     * only when the stored label is empty and the fallback is not.
     */
    public String getApp_select_categories(String app_select_categories) {
        if (TextUtils.isEmpty(app_select_categories)) {
            return this.app_select_categories;
        } else {
            if (TextUtils.isEmpty(this.app_select_categories)) {
                return app_select_categories;
            } else {
                return this.app_select_categories;
            }
        }
    }
    /**
     * The stored label is never trimmed or altered; whenever it is non-empty it is returned
     * exactly as held.
     */
    public String getApp_select_date(String app_select_date) {
        if (TextUtils.isEmpty(app_select_date)) {
            return this.app_select_date;
        } else {
            if (TextUtils.isEmpty(this.app_select_date)) {
                return app_select_date;
            } else {
                return this.app_select_date;
            }
        }
    }
    /**
     * Stored "" with fallback "" returns the stored "", so an empty string stays empty rather than
     * becoming null.
     */
    public String getApp_select_date_time(String app_select_date_time) {
        if (TextUtils.isEmpty(app_select_date_time)) {
            return this.app_select_date_time;
        } else {
            if (TextUtils.isEmpty(this.app_select_date_time)) {
                return app_select_date_time;
            } else {
                return this.app_select_date_time;
            }
        }
    }
    /**
     * The fallback is used only when the stored label is null or zero-length.
     */
    public String getApp_select_deadline_optional(String app_select_deadline_optional) {
        if (TextUtils.isEmpty(app_select_deadline_optional)) {
            return this.app_select_deadline_optional;
        } else {
            if (TextUtils.isEmpty(this.app_select_deadline_optional)) {
                return app_select_deadline_optional;
            } else {
                return this.app_select_deadline_optional;
            }
        }
    }
    /**
     * Stored null with fallback "Select event" returns "Select event"; stored "Event" with the
     * same fallback returns "Event".
     */
    public String getApp_select_event(String app_select_event) {
        if (TextUtils.isEmpty(app_select_event)) {
            return this.app_select_event;
        } else {
            if (TextUtils.isEmpty(this.app_select_event)) {
                return app_select_event;
            } else {
                return this.app_select_event;
            }
        }
    }
    /**
     * The parameter shadows the field here too, so each stored-label check must keep the this.
     * prefix.
     */
    public String getApp_select_preferred_Language(String app_select_preferred_Language) {
        if (TextUtils.isEmpty(app_select_preferred_Language)) {
            return this.app_select_preferred_Language;
        } else {
            if (TextUtils.isEmpty(this.app_select_preferred_Language)) {
                return app_select_preferred_Language;
            } else {
                return this.app_select_preferred_Language;
            }
        }
    }
    /**
     * A stored label of one space, " ", is non-empty and is returned in place of any fallback.
     */
    public String getApp_select_source(String app_select_source) {
        if (TextUtils.isEmpty(app_select_source)) {
            return this.app_select_source;
        } else {
            if (TextUtils.isEmpty(this.app_select_source)) {
                return app_select_source;
            } else {
                return this.app_select_source;
            }
        }
    }
    /**
     * Passing null or "" as the fallback gives exactly the stored value, null included.
     */
    public String getApp_select_subject(String app_select_subject) {
        if (TextUtils.isEmpty(app_select_subject)) {
            return this.app_select_subject;
        } else {
            if (TextUtils.isEmpty(this.app_select_subject)) {
                return app_select_subject;
            } else {
                return this.app_select_subject;
            }
        }
    }
    /**
     * The fallback can only replace a stored label that is null or zero-length, never a non-empty
     * one.
     */
    public String getApp_select_time(String app_select_time) {
        if (TextUtils.isEmpty(app_select_time)) {
            return this.app_select_time;
        } else {
            if (TextUtils.isEmpty(this.app_select_time)) {
                return app_select_time;
            } else {
                return this.app_select_time;
            }
        }
    }
    /**
     * Stored "Sent" with fallback "" returns "Sent", because the empty-fallback branch returns the
     * stored label directly.
     */
    public String getApp_sent(String app_sent) {
        if (TextUtils.isEmpty(app_sent)) {
            return this.app_sent;
        } else {
            if (TextUtils.isEmpty(this.app_sent)) {
                return app_sent;
            } else {
                return this.app_sent;
            }
        }
    }
    /**
     * Stored null with fallback null returns null; neither argument nor field is substituted with
     * "".
     */
    public String getApp_sent_on(String app_sent_on) {
        if (TextUtils.isEmpty(app_sent_on)) {
            return this.app_sent_on;
        } else {
            if (TextUtils.isEmpty(this.app_sent_on)) {
                return app_sent_on;
            } else {
                return this.app_sent_on;
            }
        }
    }
    /**
     * Same order as the other getters: a stored label wins whenever it has at least one character.
     */
    public String getApp_september(String app_september) {
        if (TextUtils.isEmpty(app_september)) {
            return this.app_september;
        } else {
            if (TextUtils.isEmpty(this.app_september)) {
                return app_september;
            } else {
                return this.app_september;
            }
        }
    }
    /**
     * Stored "" with fallback "Server error" returns "Server error"; stored "Try later" returns
     * "Try later".
     */
    public String getApp_server_error_please_try_again_later(String app_server_error_please_try_again_later) {
        if (TextUtils.isEmpty(app_server_error_please_try_again_later)) {
            return this.app_server_error_please_try_again_later;
        } else {
            if (TextUtils.isEmpty(this.app_server_error_please_try_again_later)) {
                return app_server_error_please_try_again_later;
            } else {
                return this.app_server_error_please_try_again_later;
            }
        }
    }
    /**
     * Reading this getter never changes the field; the fallback is not written back.
     */
    public String getApp_share(String app_share) {
        if (TextUtils.isEmpty(app_share)) {
            return this.app_share;
        } else {
            if (TextUtils.isEmpty(this.app_share)) {
                return app_share;
            } else {
                return this.app_share;
            }
        }
    }
    /**
     * Because the fallback is not stored, a later call with an empty fallback again returns the
     * empty stored value.
     */
    public String getApp_sorry(String app_sorry) {
        if (TextUtils.isEmpty(app_sorry)) {
            return this.app_sorry;
        } else {
            if (TextUtils.isEmpty(this.app_sorry)) {
                return app_sorry;
            } else {
                return this.app_sorry;
            }
        }
    }
    /**
     * The fallback is used only when the stored label is empty and the argument is non-empty.
     */
    public String getApp_sorry_No_detail_Found(String app_sorry_No_detail_Found) {
        if (TextUtils.isEmpty(app_sorry_No_detail_Found)) {
            return this.app_sorry_No_detail_Found;
        } else {
            if (TextUtils.isEmpty(this.app_sorry_No_detail_Found)) {
                return app_sorry_No_detail_Found;
            } else {
                return this.app_sorry_No_detail_Found;
            }
        }
    }
    /**
     * A stored label of zero length counts as missing; stored "" with fallback "Start" returns
     * "Start".
     */
    public String getApp_start_assessment(String app_start_assessment) {
        if (TextUtils.isEmpty(app_start_assessment)) {
            return this.app_start_assessment;
        } else {
            if (TextUtils.isEmpty(this.app_start_assessment)) {
                return app_start_assessment;
            } else {
                return this.app_start_assessment;
            }
        }
    }
    /**
     * The shadowed parameter name means the this. prefix alone separates the stored label from the
     * argument.
     */
    public String getApp_start_course(String app_start_course) {
        if (TextUtils.isEmpty(app_start_course)) {
            return this.app_start_course;
        } else {
            if (TextUtils.isEmpty(this.app_start_course)) {
                return app_start_course;
            } else {
                return this.app_start_course;
            }
        }
    }
    /**
     * Returns null only when both the stored label and the fallback are empty and the stored label
     * is null.
     */
    public String getApp_start_journey(String app_start_journey) {
        if (TextUtils.isEmpty(app_start_journey)) {
            return this.app_start_journey;
        } else {
            if (TextUtils.isEmpty(this.app_start_journey)) {
                return app_start_journey;
            } else {
                return this.app_start_journey;
            }
        }
    }
    /**
     * Same order as every other getter; the value is returned as text with no parsing or
     * validation.
     */
    public String getApp_store_id(String app_store_id) {
        if (TextUtils.isEmpty(app_store_id)) {
            return this.app_store_id;
        } else {
            if (TextUtils.isEmpty(this.app_store_id)) {
                return app_store_id;
            } else {
                return this.app_store_id;
            }
        }
    }
    /**
     * Stored "Submit" with fallback "Send" returns "Submit"; the fallback never overrides a
     * non-empty stored label.
     */
    public String getApp_submit(String app_submit) {
        if (TextUtils.isEmpty(app_submit)) {
            return this.app_submit;
        } else {
            if (TextUtils.isEmpty(this.app_submit)) {
                return app_submit;
            } else {
                return this.app_submit;
            }
        }
    }
    /**
     * A null fallback with stored "" returns "", not null.
     */
    public String getApp_submitted(String app_submitted) {
        if (TextUtils.isEmpty(app_submitted)) {
            return this.app_submitted;
        } else {
            if (TextUtils.isEmpty(this.app_submitted)) {
                return app_submitted;
            } else {
                return this.app_submitted;
            }
        }
    }
    /**
     * Stored null with fallback "Done" returns "Done"; stored null with fallback "" returns null.
     */
    public String getApp_submitted_successfully(String app_submitted_successfully) {
        if (TextUtils.isEmpty(app_submitted_successfully)) {
            return this.app_submitted_successfully;
        } else {
            if (TextUtils.isEmpty(this.app_submitted_successfully)) {
                return app_submitted_successfully;
            } else {
                return this.app_submitted_successfully;
            }
        }
    }
    /**
     * No trimming is applied, so a stored label of "  " is returned instead of the fallback.
     */
    public String getApp_success(String app_success) {
        if (TextUtils.isEmpty(app_success)) {
            return this.app_success;
        } else {
            if (TextUtils.isEmpty(this.app_success)) {
                return app_success;
            } else {
                return this.app_success;
            }
        }
    }
    /**
     * The stored label is returned unchanged whenever the fallback is empty, whatever it holds.
     */
    public String getApp_sunday(String app_sunday) {
        if (TextUtils.isEmpty(app_sunday)) {
            return this.app_sunday;
        } else {
            if (TextUtils.isEmpty(this.app_sunday)) {
                return app_sunday;
            } else {
                return this.app_sunday;
            }
        }
    }
    /**
     * The fallback is used only when the stored label is empty and the fallback itself is
     * non-empty.
     */
    public String getApp_survey_by(String app_survey_by) {
        if (TextUtils.isEmpty(app_survey_by)) {
            return this.app_survey_by;
        } else {
            if (TextUtils.isEmpty(this.app_survey_by)) {
                return app_survey_by;
            } else {
                return this.app_survey_by;
            }
        }
    }
    /**
     * Stored "" with fallback "Thanks" returns "Thanks"; stored "Saved" with the same fallback
     * returns "Saved".
     */
    public String getApp_survey_feedback_submitted_successfully(String app_survey_feedback_submitted_successfully) {
        if (TextUtils.isEmpty(app_survey_feedback_submitted_successfully)) {
            return this.app_survey_feedback_submitted_successfully;
        } else {
            if (TextUtils.isEmpty(this.app_survey_feedback_submitted_successfully)) {
                return app_survey_feedback_submitted_successfully;
            } else {
                return this.app_survey_feedback_submitted_successfully;
            }
        }
    }
    /**
     * Both the outer check and the inner check treat null and "" alike.
     */
    public String getApp_survey_next(String app_survey_next) {
        if (TextUtils.isEmpty(app_survey_next)) {
            return this.app_survey_next;
        } else {
            if (TextUtils.isEmpty(this.app_survey_next)) {
                return app_survey_next;
            } else {
                return this.app_survey_next;
            }
        }
    }
    /**
     * A non-empty stored label wins even when the fallback is longer or differs.
     */
    public String getApp_survey_please_answer_all_questions_to_continue(String app_survey_please_answer_all_questions_to_continue) {
        if (TextUtils.isEmpty(app_survey_please_answer_all_questions_to_continue)) {
            return this.app_survey_please_answer_all_questions_to_continue;
        } else {
            if (TextUtils.isEmpty(this.app_survey_please_answer_all_questions_to_continue)) {
                return app_survey_please_answer_all_questions_to_continue;
            } else {
                return this.app_survey_please_answer_all_questions_to_continue;
            }
        }
    }
    /**
     * Stored null with fallback "Back" returns "Back".
     */
    public String getApp_survey_previous(String app_survey_previous) {
        if (TextUtils.isEmpty(app_survey_previous)) {
            return this.app_survey_previous;
        } else {
            if (TextUtils.isEmpty(this.app_survey_previous)) {
                return app_survey_previous;
            } else {
                return this.app_survey_previous;
            }
        }
    }
    /**
     * Calling with an empty fallback exposes the raw stored value, null included.
     */
    public String getApp_survey_submit(String app_survey_submit) {
        if (TextUtils.isEmpty(app_survey_submit)) {
            return this.app_survey_submit;
        } else {
            if (TextUtils.isEmpty(this.app_survey_submit)) {
                return app_survey_submit;
            } else {
                return this.app_survey_submit;
            }
        }
    }
    /**
     * Same order as getApp_secs_left, with no formatting applied to either value.
     */
    public String getApp_survey_thanks_for_feedback(String app_survey_thanks_for_feedback) {
        if (TextUtils.isEmpty(app_survey_thanks_for_feedback)) {
            return this.app_survey_thanks_for_feedback;
        } else {
            if (TextUtils.isEmpty(this.app_survey_thanks_for_feedback)) {
                return app_survey_thanks_for_feedback;
            } else {
                return this.app_survey_thanks_for_feedback;
            }
        }
    }
    /**
     * Stored " " with fallback "Attempted" returns " ", because a single space is not empty.
     */
    public String getApp_survey_you_already_attempted(String app_survey_you_already_attempted) {
        if (TextUtils.isEmpty(app_survey_you_already_attempted)) {
            return this.app_survey_you_already_attempted;
        } else {
            if (TextUtils.isEmpty(this.app_survey_you_already_attempted)) {
                return app_survey_you_already_attempted;
            } else {
                return this.app_survey_you_already_attempted;
            }
        }
    }
    /**
     * The fallback is used only when the stored label is null or zero-length and the fallback is
     * non-empty.
     */
    public String getApp_tap_to_start_and_pause_recording(String app_tap_to_start_and_pause_recording) {
        if (TextUtils.isEmpty(app_tap_to_start_and_pause_recording)) {
            return this.app_tap_to_start_and_pause_recording;
        } else {
            if (TextUtils.isEmpty(this.app_tap_to_start_and_pause_recording)) {
                return app_tap_to_start_and_pause_recording;
            } else {
                return this.app_tap_to_start_and_pause_recording;
            }
        }
    }
    /**
     * Stored "Task" with fallback "" returns "Task"; stored "" with fallback "" returns "".
     */
    public String getApp_task(String app_task) {
        if (TextUtils.isEmpty(app_task)) {
            return this.app_task;
        } else {
            if (TextUtils.isEmpty(this.app_task)) {
                return app_task;
            } else {
                return this.app_task;
            }
        }
    }
    public String getApp_task_approval_desc(String app_task_approval_desc) {
        if (TextUtils.isEmpty(app_task_approval_desc)) {
            return this.app_task_approval_desc;
        } else {
            if (TextUtils.isEmpty(this.app_task_approval_desc)) {
                return app_task_approval_desc;
            } else {
                return this.app_task_approval_desc;
            }
        }
    }
    /**
     * The this. prefix selects the stored label; the bare name is the argument.
     */
    public String getApp_task_manager_category_dropdown_placeholder(String app_task_manager_category_dropdown_placeholder) {
        if (TextUtils.isEmpty(app_task_manager_category_dropdown_placeholder)) {
            return this.app_task_manager_category_dropdown_placeholder;
        } else {
            if (TextUtils.isEmpty(this.app_task_manager_category_dropdown_placeholder)) {
                return app_task_manager_category_dropdown_placeholder;
            } else {
                return this.app_task_manager_category_dropdown_placeholder;
            }
        }
    }
    public String getApp_task_manager_category_label(String app_task_manager_category_label) {
        if (TextUtils.isEmpty(app_task_manager_category_label)) {
            return this.app_task_manager_category_label;
        } else {
            if (TextUtils.isEmpty(this.app_task_manager_category_label)) {
                return app_task_manager_category_label;
            } else {
                return this.app_task_manager_category_label;
            }
        }
    }
    public String getApp_task_manager_deadline(String app_task_manager_deadline) {
        if (TextUtils.isEmpty(app_task_manager_deadline)) {
            return this.app_task_manager_deadline;
        } else {
            if (TextUtils.isEmpty(this.app_task_manager_deadline)) {
                return app_task_manager_deadline;
            } else {
                return this.app_task_manager_deadline;
            }
        }
    }
    /**
     * Stored null with fallback "Description" returns "Description".
     */
    public String getApp_task_manager_description_label(String app_task_manager_description_label) {
        if (TextUtils.isEmpty(app_task_manager_description_label)) {
            return this.app_task_manager_description_label;
        } else {
            if (TextUtils.isEmpty(this.app_task_manager_description_label)) {
                return app_task_manager_description_label;
            } else {
                return this.app_task_manager_description_label;
            }
        }
    }
    public String getApp_task_manager_description_placeholder(String app_task_manager_description_placeholder) {
        if (TextUtils.isEmpty(app_task_manager_description_placeholder)) {
            return this.app_task_manager_description_placeholder;
        } else {
            if (TextUtils.isEmpty(this.app_task_manager_description_placeholder)) {
                return app_task_manager_description_placeholder;
            } else {
                return this.app_task_manager_description_placeholder;
            }
        }
    }
    /**
     * The returned text is used as held; no count or number is inserted into it here.
     */
    public String getApp_task_manager_employees_selected(String app_task_manager_employees_selected) {
        if (TextUtils.isEmpty(app_task_manager_employees_selected)) {
            return this.app_task_manager_employees_selected;
        } else {
            if (TextUtils.isEmpty(this.app_task_manager_employees_selected)) {
                return app_task_manager_employees_selected;
            } else {
                return this.app_task_manager_employees_selected;
            }
        }
    }
    public String getApp_task_manager_select_date_time(String app_task_manager_select_date_time) {
        if (TextUtils.isEmpty(app_task_manager_select_date_time)) {
            return this.app_task_manager_select_date_time;
        } else {
            if (TextUtils.isEmpty(this.app_task_manager_select_date_time)) {
                return app_task_manager_select_date_time;
            } else {
                return this.app_task_manager_select_date_time;
            }
        }
    }
    public String getApp_task_manager_select_user(String app_task_manager_select_user) {
        if (TextUtils.isEmpty(app_task_manager_select_user)) {
            return this.app_task_manager_select_user;
        } else {
            if (TextUtils.isEmpty(this.app_task_manager_select_user)) {
                return app_task_manager_select_user;
            } else {
                return this.app_task_manager_select_user;
            }
        }
    }
    /**
     * A null result is possible whenever the stored label is null and the fallback is empty.
     */
    public String getApp_task_submit_successfully(String app_task_submit_successfully) {
        if (TextUtils.isEmpty(app_task_submit_successfully)) {
            return this.app_task_submit_successfully;
        } else {
            if (TextUtils.isEmpty(this.app_task_submit_successfully)) {
                return app_task_submit_successfully;
            } else {
                return this.app_task_submit_successfully;
            }
        }
    }
    public String getApp_tasks(String app_tasks) {
        if (TextUtils.isEmpty(app_tasks)) {
            return this.app_tasks;
        } else {
            if (TextUtils.isEmpty(this.app_tasks)) {
                return app_tasks;
            } else {
                return this.app_tasks;
            }
        }
    }
    public String getApp_tasks_list(String app_tasks_list) {
        if (TextUtils.isEmpty(app_tasks_list)) {
            return this.app_tasks_list;
        } else {
            if (TextUtils.isEmpty(this.app_tasks_list)) {
                return app_tasks_list;
            } else {
                return this.app_tasks_list;
            }
        }
    }
    /**
     * Stored "" with fallback "Proceed?" returns "Proceed?"; a non-empty stored label is returned
     * instead.
     */
    public String getApp_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed(String app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed) {
        if (TextUtils.isEmpty(app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed)) {
            return this.app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed;
        } else {
            if (TextUtils.isEmpty(this.app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed)) {
                return app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed;
            } else {
                return this.app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed;
            }
        }
    }
    public String getApp_this_content_is_locked(String app_this_content_is_locked) {
        if (TextUtils.isEmpty(app_this_content_is_locked)) {
            return this.app_this_content_is_locked;
        } else {
            if (TextUtils.isEmpty(this.app_this_content_is_locked)) {
                return app_this_content_is_locked;
            } else {
                return this.app_this_content_is_locked;
            }
        }
    }
    public String getApp_this_section_is_currently_empty_please_check_back_soon(String app_this_section_is_currently_empty_please_check_back_soon) {
        if (TextUtils.isEmpty(app_this_section_is_currently_empty_please_check_back_soon)) {
            return this.app_this_section_is_currently_empty_please_check_back_soon;
        } else {
            if (TextUtils.isEmpty(this.app_this_section_is_currently_empty_please_check_back_soon)) {
                return app_this_section_is_currently_empty_please_check_back_soon;
            } else {
                return this.app_this_section_is_currently_empty_please_check_back_soon;
            }
        }
    }
    /**
     * Stored null with fallback null returns null.
     */
    public String getApp_this_section_is_empty(String app_this_section_is_empty) {
        if (TextUtils.isEmpty(app_this_section_is_empty)) {
            return this.app_this_section_is_empty;
        } else {
            if (TextUtils.isEmpty(this.app_this_section_is_empty)) {
                return app_this_section_is_empty;
            } else {
                return this.app_this_section_is_empty;
            }
        }
    }
    public String getApp_this_will_help_you_find_the_information_or_resources_you_need(String app_this_will_help_you_find_the_information_or_resources_you_need) {
        if (TextUtils.isEmpty(app_this_will_help_you_find_the_information_or_resources_you_need)) {
            return this.app_this_will_help_you_find_the_information_or_resources_you_need;
        } else {
            if (TextUtils.isEmpty(this.app_this_will_help_you_find_the_information_or_resources_you_need)) {
                return app_this_will_help_you_find_the_information_or_resources_you_need;
            } else {
                return this.app_this_will_help_you_find_the_information_or_resources_you_need;
            }
        }
    }
    public String getApp_thursday(String app_thursday) {
        if (TextUtils.isEmpty(app_thursday)) {
            return this.app_thursday;
        } else {
            if (TextUtils.isEmpty(this.app_thursday)) {
                return app_thursday;
            } else {
                return this.app_thursday;
            }
        }
    }
    /**
     * The stored label wins over any fallback once it has at least one character.
     */
    public String getApp_ticket(String app_ticket) {
        if (TextUtils.isEmpty(app_ticket)) {
            return this.app_ticket;
        } else {
            if (TextUtils.isEmpty(this.app_ticket)) {
                return app_ticket;
            } else {
                return this.app_ticket;
            }
        }
    }
    public String getApp_time(String app_time) {
        if (TextUtils.isEmpty(app_time)) {
            return this.app_time;
        } else {
            if (TextUtils.isEmpty(this.app_time)) {
                return app_time;
            } else {
                return this.app_time;
            }
        }
    }
    public String getApp_time_left(String app_time_left) {
        if (TextUtils.isEmpty(app_time_left)) {
            return this.app_time_left;
        } else {
            if (TextUtils.isEmpty(this.app_time_left)) {
                return app_time_left;
            } else {
                return this.app_time_left;
            }
        }
    }
    public String getApp_to_gain_access_for_this_content_seek_the_dependent_content(String app_to_gain_access_for_this_content_seek_the_dependent_content) {
        if (TextUtils.isEmpty(app_to_gain_access_for_this_content_seek_the_dependent_content)) {
            return this.app_to_gain_access_for_this_content_seek_the_dependent_content;
        } else {
            if (TextUtils.isEmpty(this.app_to_gain_access_for_this_content_seek_the_dependent_content)) {
                return app_to_gain_access_for_this_content_seek_the_dependent_content;
            } else {
                return this.app_to_gain_access_for_this_content_seek_the_dependent_content;
            }
        }
    }
    public String getApp_to_gain_access_for_this_content_you_will_need_to_complete_the_content(String app_to_gain_access_for_this_content_you_will_need_to_complete_the_content) {
        if (TextUtils.isEmpty(app_to_gain_access_for_this_content_you_will_need_to_complete_the_content)) {
            return this.app_to_gain_access_for_this_content_you_will_need_to_complete_the_content;
        } else {
            if (TextUtils.isEmpty(this.app_to_gain_access_for_this_content_you_will_need_to_complete_the_content)) {
                return app_to_gain_access_for_this_content_you_will_need_to_complete_the_content;
            } else {
                return this.app_to_gain_access_for_this_content_you_will_need_to_complete_the_content;
            }
        }
    }
    /**
     * Same order as the other getters. The long name is used for the field, the parameter and this
     * getter alike.
     */
    public String getApp_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this(String app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this) {
        if (TextUtils.isEmpty(app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this)) {
            return this.app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this;
        } else {
            if (TextUtils.isEmpty(this.app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this)) {
                return app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this;
            } else {
                return this.app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this;
            }
        }
    }
    /**
     * Stored "Approve" with fallback "OK" returns "Approve".
     */
    public String getApp_todo_approval_approve(String app_todo_approval_approve) {
        if (TextUtils.isEmpty(app_todo_approval_approve)) {
            return this.app_todo_approval_approve;
        } else {
            if (TextUtils.isEmpty(this.app_todo_approval_approve)) {
                return app_todo_approval_approve;
            } else {
                return this.app_todo_approval_approve;
            }
        }
    }
    public String getApp_todo_approval_enter_your_comments_here(String app_todo_approval_enter_your_comments_here) {
        if (TextUtils.isEmpty(app_todo_approval_enter_your_comments_here)) {
            return this.app_todo_approval_enter_your_comments_here;
        } else {
            if (TextUtils.isEmpty(this.app_todo_approval_enter_your_comments_here)) {
                return app_todo_approval_enter_your_comments_here;
            } else {
                return this.app_todo_approval_enter_your_comments_here;
            }
        }
    }
    public String getApp_todo_approval_kindly_provide_reason(String app_todo_approval_kindly_provide_reason) {
        if (TextUtils.isEmpty(app_todo_approval_kindly_provide_reason)) {
            return this.app_todo_approval_kindly_provide_reason;
        } else {
            if (TextUtils.isEmpty(this.app_todo_approval_kindly_provide_reason)) {
                return app_todo_approval_kindly_provide_reason;
            } else {
                return this.app_todo_approval_kindly_provide_reason;
            }
        }
    }
    /**
     * Stored "" with fallback "Reject" returns "Reject".
     */
    public String getApp_todo_approval_reject(String app_todo_approval_reject) {
        if (TextUtils.isEmpty(app_todo_approval_reject)) {
            return this.app_todo_approval_reject;
        } else {
            if (TextUtils.isEmpty(this.app_todo_approval_reject)) {
                return app_todo_approval_reject;
            } else {
                return this.app_todo_approval_reject;
            }
        }
    }
    public String getApp_todo_approval_submitted_by(String app_todo_approval_submitted_by) {
        if (TextUtils.isEmpty(app_todo_approval_submitted_by)) {
            return this.app_todo_approval_submitted_by;
        } else {
            if (TextUtils.isEmpty(this.app_todo_approval_submitted_by)) {
                return app_todo_approval_submitted_by;
            } else {
                return this.app_todo_approval_submitted_by;
            }
        }
    }
    public String getApp_todo_approval_submitted_tasks(String app_todo_approval_submitted_tasks) {
        if (TextUtils.isEmpty(app_todo_approval_submitted_tasks)) {
            return this.app_todo_approval_submitted_tasks;
        } else {
            if (TextUtils.isEmpty(this.app_todo_approval_submitted_tasks)) {
                return app_todo_approval_submitted_tasks;
            } else {
                return this.app_todo_approval_submitted_tasks;
            }
        }
    }
    /**
     * Stored null with fallback "" returns null, so callers that need a non-null string must pass
     * a non-empty fallback.
     */
    public String getApp_todo_approval_tasks(String app_todo_approval_tasks) {
        if (TextUtils.isEmpty(app_todo_approval_tasks)) {
            return this.app_todo_approval_tasks;
        } else {
            if (TextUtils.isEmpty(this.app_todo_approval_tasks)) {
                return app_todo_approval_tasks;
            } else {
                return this.app_todo_approval_tasks;
            }
        }
    }
}
