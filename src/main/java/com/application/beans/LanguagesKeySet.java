package com.application.beans;

import android.text.TextUtils;

import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Shared holder for the app_* display strings, loaded from the language JSON kept in preferences;
 * getInstance is the entry point that creates and loads it.
 */
public class LanguagesKeySet {
    private static final String TAG = "LanguagesKeySet";
    private static LanguagesKeySet languagesKeySetInstance;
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
    private boolean IsSet = false;

    // Creates the singleton on first use and fills it from the stored language JSON ("data" object).
    public static LanguagesKeySet getInstance() {
        // Local copy of the static field. The else branch tests this copy, but every write and the
        // return go through the static field.
        LanguagesKeySet languagesKeySetInstance = LanguagesKeySet.languagesKeySetInstance;
        if (languagesKeySetInstance == null) {
            // The instance is stored before any parsing. If parsing throws, later calls still find
            // an instance and take the isSet() branch, so loading is retried.
            LanguagesKeySet.languagesKeySetInstance = new LanguagesKeySet();
            String s = ApplicationLoader.getInstance().getPreferences().getLanguagesJson();
            // Strings of two characters or fewer, such as "{}" or "[]", are skipped. The instance
            // then stays unloaded and is not passed to dataSetter.
            if (!TextUtils.isEmpty(s) && s.length() > 2) {
                // Precondition: the stored text must be a JSON object. Malformed text or a
                // non-object top level makes Gson throw here, and the exception leaves
                // getInstance.
                JsonObject asJsonObject = JsonParser.parseString(s).getAsJsonObject();
                JsonObject object = new JsonObject();
                // A missing, null or non-object "data" member falls back to an empty object, so
                // dataSetter always receives a non-null JsonObject.
                JsonObject object1 = asJsonObject.has("data") && !asJsonObject.get("data").isJsonNull()
                        && asJsonObject.get("data").isJsonObject() ? asJsonObject.get("data").getAsJsonObject() : object;
                LanguagesKeySet.languagesKeySetInstance.dataSetter(object1);
            }
        } else if (!languagesKeySetInstance.isSet()) {
            String s = ApplicationLoader.getInstance().getPreferences().getLanguagesJson();
            if (!TextUtils.isEmpty(s) && s.length() > 2) {
                JsonObject asJsonObject = JsonParser.parseString(s).getAsJsonObject();
                JsonObject object = new JsonObject();
                JsonObject object1 = asJsonObject.has("data") && !asJsonObject.get("data").isJsonNull()
                        && asJsonObject.get("data").isJsonObject() ? asJsonObject.get("data").getAsJsonObject() : object;
                LanguagesKeySet.languagesKeySetInstance.dataSetter(object1);
            }
        }
        return LanguagesKeySet.languagesKeySetInstance;
    }

    /**
     * Returns the field as it is, without creating or loading an instance, so the result may be
     * null.
     */
    public static LanguagesKeySet getLanguagesKeySetInstance() {
        return languagesKeySetInstance;
    }

    /**
     * Passing null makes the next getInstance build and load a fresh instance. Passing an instance
     * whose isSet() is false makes the next getInstance load data into it.
     */
    public static void setLanguagesKeySetInstance(LanguagesKeySet languagesKeySetInstance) {
        LanguagesKeySet.languagesKeySetInstance = languagesKeySetInstance;
    }

}
