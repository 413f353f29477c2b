package com.application.beans;

import android.text.TextUtils;

import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.Logger;

/**
 * Shared holder for the app_* display strings, loaded from the language JSON kept in preferences;
 * getInstance is the entry point that creates and loads it.
 */
public class LanguagesKeySet {
    /**
     * Log tag used both for the payload dump at the start of dataSetter and for any exception it
     * catches.
     */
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
            String s = ApplicationLoader.getInstance().getPreferences().getLanguageKeySet();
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
            String s = ApplicationLoader.getInstance().getPreferences().getLanguageKeySet();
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

    /*
     * Holds the translated UI texts for one language, one String field per text key. dataSetter copies
     * them from a JSON object whose property names are those keys. Most fields share their key's name.
     * Where a key holds characters a Java identifier cannot, such as "?", ",", "/", "(", "'" or "!",
     * the field has a different, shorter name.
     */
    /**
     * None of these fields has an initializer, so each stays null until dataSetter has run. After
     * a call, a field is "" if its key was absent, the key's text if present, and its earlier
     * value if the key held JSON null. On a fresh object that earlier value is still null, so
     * callers that read before the first dataSetter call, or after a payload with a JSON null,
     * must expect null.
     */
    private String
            app_Access_Denied,
            app_Do_you_want_to_send_access_request_to_admin,
            app_Please_fill_the_following_fields_to_Save_and_Draft,
            app_The_admin_will_get_in_touch_with_you,
            app_a_moment_ago,
            app_accepted,
            app_account_deletion_warning,
            app_action_button_clicked,
            app_additional_info,
            app_alert_yes,
            app_all,
            app_allow,
            app_allow_using_setting,
            app_anniversary,
            app_announcement_by,
            app_announcement_comments,
            app_announcement_please_enter_comment,
            app_announcement_view_more_comments,

            app_coaching_button2,
            app_coaching_label,
            app_colleague_have_completed,
            app_colleague_have_passed_this_course,
            app_completed,
            app_completed_journey,
            app_confirm,
            app_congratulate,
            app_congratulated,
            app_connect_to_internet,
            app_contact_warning,
            app_content_is_expired,
            app_continue,
            app_continue_courses,
            app_country_team_stats,
            app_course_answer_all_questions_to_continue,
            app_course_answers_right,
            app_course_by,
            app_course_complete,
            app_course_correct_answer_is,
            app_course_description,
            app_course_dialog_clear_quiz,
            app_course_dialog_clear_quiz_with_certificate,
            app_course_dialog_complete_pending_items,
            app_course_dialog_complete_quiz_first,
            app_course_dialog_completed_course,
            app_course_dialog_completed_course_with_certificate,
            app_course_dialog_completed_quiz,
            app_course_dialog_congo_title,
            app_course_dialog_failed_title,
            app_course_dialog_feedback_already_attempted,
            app_course_dialog_not_clear_quiz,
            app_course_dialog_not_clear_quiz_but_certificate_soon,
            app_course_dialog_not_clear_quiz_exhausted_attempts,
            app_course_done;

    // A missing key resets its text to ""; a JSON null leaves the current text unchanged.
    public void dataSetter(JsonObject language){
        // This runs before the try, so a null language throws NullPointerException straight to the
        // caller and no field changes. The whole payload, several hundred entries, is turned into
        // a string and logged on every call.
        Logger.log(TAG, language.toString());
        // One try covers every key, in the order written. If any block throws, all blocks after it
        // are skipped. Keys above the failing one already hold the new texts and keys below keep
        // their old ones, so the object can end up mixing two payloads. Moving a block therefore
        // changes which texts survive a bad value.
        try{
            // This is set before any key is read. It ends up true even when the payload is empty
            // and every field becomes "", and even when a later key throws and parsing stops
            // partway.
            this.IsSet = true;

            // Every block below follows this pattern. For {"App_welcome_description": X}: X = "Hi"
            // gives "Hi"; X = 5 gives "5" and X = true gives "true", because Gson's getAsString
            // converts primitives. A one-element array gives that element's text, while any other
            // array or a nested object throws, which ends the whole run through the catch. An
            // absent key gives "", so calling again with a smaller payload erases texts loaded
            // earlier. Key names are matched exactly, including case, so only
            // "App_welcome_description" with a capital A is read here.
            if (!language.has("App_welcome_description")){
                this.App_welcome_description = "";
            }else if(!language.get("App_welcome_description").isJsonNull()){
                this.App_welcome_description = language.get("App_welcome_description").getAsString();
            }

            // Each block names its key three times: in has, in the isJsonNull check and in the
            // read. All three must match. If has checks one name and get asks for another that is
            // absent, get returns null and the isJsonNull call throws, stopping every block after
            // it.
            if (!language.has("app_a_moment_ago")){
                this.app_a_moment_ago = "";
            }else if(!language.get("app_a_moment_ago").isJsonNull()){
                this.app_a_moment_ago = language.get("app_a_moment_ago").getAsString();
            }

            if (!language.has("app_alert_no")){
                this.app_alert_no = "";
            }else if(!language.get("app_alert_no").isJsonNull()){
                this.app_alert_no = language.get("app_alert_no").getAsString();
            }

            if (!language.has("app_alert_yes")){
                this.app_alert_yes = "";
            }else if(!language.get("app_alert_yes").isJsonNull()){
                this.app_alert_yes = language.get("app_alert_yes").getAsString();
            }

            if (!language.has("app_announcement_by")){
                this.app_announcement_by = "";
            }else if(!language.get("app_announcement_by").isJsonNull()){
                this.app_announcement_by = language.get("app_announcement_by").getAsString();
            }

            if (!language.has("app_announcement_comments")){
                this.app_announcement_comments = "";
            }else if(!language.get("app_announcement_comments").isJsonNull()){
                this.app_announcement_comments = language.get("app_announcement_comments").getAsString();
            }

            if (!language.has("app_announcement_please_enter_comment")){
                this.app_announcement_please_enter_comment = "";
            }else if(!language.get("app_announcement_please_enter_comment").isJsonNull()){
                this.app_announcement_please_enter_comment = language.get("app_announcement_please_enter_comment").getAsString();
            }

            if (!language.has("app_announcement_view_more_comments")){
                this.app_announcement_view_more_comments = "";
            }else if(!language.get("app_announcement_view_more_comments").isJsonNull()){
                this.app_announcement_view_more_comments = language.get("app_announcement_view_more_comments").getAsString();
            }

            if (!language.has("app_approved")){
                this.app_approved = "";
            }else if(!language.get("app_approved").isJsonNull()){
                this.app_approved = language.get("app_approved").getAsString();
            }

            if (!language.has("app_assigned")){
                this.app_assigned = "";
            }else if(!language.get("app_assigned").isJsonNull()){
                this.app_assigned = language.get("app_assigned").getAsString();
            }

            if (!language.has("app_assigned_by")){
                this.app_assigned_by = "";
            }else if(!language.get("app_assigned_by").isJsonNull()){
                this.app_assigned_by = language.get("app_assigned_by").getAsString();
            }

            if (!language.has("app_audio")){
                this.app_audio = "";
            }else if(!language.get("app_audio").isJsonNull()){
                this.app_audio = language.get("app_audio").getAsString();
            }

            if (!language.has("app_award_award_date")){
                this.app_award_award_date = "";
            }else if(!language.get("app_award_award_date").isJsonNull()){
                this.app_award_award_date = language.get("app_award_award_date").getAsString();
            }

            if (!language.has("app_award_awardee")){
                this.app_award_awardee = "";
            }else if(!language.get("app_award_awardee").isJsonNull()){
                this.app_award_awardee = language.get("app_award_awardee").getAsString();
            }

            if (!language.has("app_award_be_the_first_one_to_congratulate")){
                this.app_award_be_the_first_one_to_congratulate = "";
            }else if(!language.get("app_award_be_the_first_one_to_congratulate").isJsonNull()){
                this.app_award_be_the_first_one_to_congratulate = language.get("app_award_be_the_first_one_to_congratulate").getAsString();
            }

            if (!language.has("app_award_cancel")){
                this.app_award_cancel = "";
            }else if(!language.get("app_award_cancel").isJsonNull()){
                this.app_award_cancel = language.get("app_award_cancel").getAsString();
            }

            if (!language.has("app_award_congratulated")){
                this.app_award_congratulated = "";
            }else if(!language.get("app_award_congratulated").isJsonNull()){
                this.app_award_congratulated = language.get("app_award_congratulated").getAsString();
            }

            if (!language.has("app_award_dialog_please_select_message")){
                this.app_award_dialog_please_select_message = "";
            }else if(!language.get("app_award_dialog_please_select_message").isJsonNull()){
                this.app_award_dialog_please_select_message = language.get("app_award_dialog_please_select_message").getAsString();
            }

            if (!language.has("app_award_messages")){
                this.app_award_messages = "";
            }else if(!language.get("app_award_messages").isJsonNull()){
                this.app_award_messages = language.get("app_award_messages").getAsString();
            }

            if (!language.has("app_award_person_congratulated")){
                this.app_award_person_congratulated = "";
            }else if(!language.get("app_award_person_congratulated").isJsonNull()){
                this.app_award_person_congratulated = language.get("app_award_person_congratulated").getAsString();
            }

            if (!language.has("app_award_select_message")){
                this.app_award_select_message = "";
            }else if(!language.get("app_award_select_message").isJsonNull()){
                this.app_award_select_message = language.get("app_award_select_message").getAsString();
            }

            if (!language.has("app_award_submit")){
                this.app_award_submit = "";
            }else if(!language.get("app_award_submit").isJsonNull()){
                this.app_award_submit = language.get("app_award_submit").getAsString();
            }

            if (!language.has("app_award_view_list_of_people_who_congratulated")){
                this.app_award_view_list_of_people_who_congratulated = "";
            }else if(!language.get("app_award_view_list_of_people_who_congratulated").isJsonNull()){
                this.app_award_view_list_of_people_who_congratulated = language.get("app_award_view_list_of_people_who_congratulated").getAsString();
            }

            if (!language.has("app_award_wishes")){
                this.app_award_wishes = "";
            }else if(!language.get("app_award_wishes").isJsonNull()){
                this.app_award_wishes = language.get("app_award_wishes").getAsString();
            }

            if (!language.has("app_award_you_just_congratulated")){
                this.app_award_you_just_congratulated = "";
            }else if(!language.get("app_award_you_just_congratulated").isJsonNull()){
                this.app_award_you_just_congratulated = language.get("app_award_you_just_congratulated").getAsString();
            }

            if (!language.has("app_award_your_message_has_been_sent")){
                this.app_award_your_message_has_been_sent = "";
            }else if(!language.get("app_award_your_message_has_been_sent").isJsonNull()){
                this.app_award_your_message_has_been_sent = language.get("app_award_your_message_has_been_sent").getAsString();
            }

            if (!language.has("app_awards_desc")){
                this.app_awards_desc = "";
            }else if(!language.get("app_awards_desc").isJsonNull()){
                this.app_awards_desc = language.get("app_awards_desc").getAsString();
            }

            if (!language.has("app_back")){
                this.app_back = "";
            }else if(!language.get("app_back").isJsonNull()){
                this.app_back = language.get("app_back").getAsString();
            }

            if (!language.has("app_birthday_empty_message")){
                this.app_birthday_empty_message = "";
            }else if(!language.get("app_birthday_empty_message").isJsonNull()){
                this.app_birthday_empty_message = language.get("app_birthday_empty_message").getAsString();
            }

            if (!language.has("app_birthday_empty_title")){
                this.app_birthday_empty_title = "";
            }else if(!language.get("app_birthday_empty_title").isJsonNull()){
                this.app_birthday_empty_title = language.get("app_birthday_empty_title").getAsString();
            }

            if (!language.has("app_birthday_hope")){
                this.app_birthday_hope = "";
            }else if(!language.get("app_birthday_hope").isJsonNull()){
                this.app_birthday_hope = language.get("app_birthday_hope").getAsString();
            }

            if (!language.has("app_birthday_hoped")){
                this.app_birthday_hoped = "";
            }else if(!language.get("app_birthday_hoped").isJsonNull()){
                this.app_birthday_hoped = language.get("app_birthday_hoped").getAsString();
            }

            if (!language.has("app_birthday_message")){
                this.app_birthday_message = "";
            }else if(!language.get("app_birthday_message").isJsonNull()){
                this.app_birthday_message = language.get("app_birthday_message").getAsString();
            }

            if (!language.has("app_birthday_messaged")){
                this.app_birthday_messaged = "";
            }else if(!language.get("app_birthday_messaged").isJsonNull()){
                this.app_birthday_messaged = language.get("app_birthday_messaged").getAsString();
            }

            if (!language.has("app_birthday_welcome_to_messages")){
                this.app_birthday_welcome_to_messages = "";
            }else if(!language.get("app_birthday_welcome_to_messages").isJsonNull()){
                this.app_birthday_welcome_to_messages = language.get("app_birthday_welcome_to_messages").getAsString();
            }

            if (!language.has("app_birthday_welcome_to_wishes")){
                this.app_birthday_welcome_to_wishes = "";
            }else if(!language.get("app_birthday_welcome_to_wishes").isJsonNull()){
                this.app_birthday_welcome_to_wishes = language.get("app_birthday_welcome_to_wishes").getAsString();
            }

            if (!language.has("app_birthday_when_someone_will_message_you_will_see_it_here")){
                this.app_birthday_when_someone_will_message_you_will_see_it_here = "";
            }else if(!language.get("app_birthday_when_someone_will_message_you_will_see_it_here").isJsonNull()){
                this.app_birthday_when_someone_will_message_you_will_see_it_here = language.get("app_birthday_when_someone_will_message_you_will_see_it_here").getAsString();
            }

            if (!language.has("app_birthday_when_someone_will_wish_you_will_see_it_here")){
                this.app_birthday_when_someone_will_wish_you_will_see_it_here = "";
            }else if(!language.get("app_birthday_when_someone_will_wish_you_will_see_it_here").isJsonNull()){
                this.app_birthday_when_someone_will_wish_you_will_see_it_here = language.get("app_birthday_when_someone_will_wish_you_will_see_it_here").getAsString();
            }

            if (!language.has("app_birthdays_cancel")){
                this.app_birthdays_cancel = "";
            }else if(!language.get("app_birthdays_cancel").isJsonNull()){
                this.app_birthdays_cancel = language.get("app_birthdays_cancel").getAsString();
            }

            if (!language.has("app_birthdays_god_bless_you")){
                this.app_birthdays_god_bless_you = "";
            }else if(!language.get("app_birthdays_god_bless_you").isJsonNull()){
                this.app_birthdays_god_bless_you = language.get("app_birthdays_god_bless_you").getAsString();
            }

            if (!language.has("app_birthdays_happy_birthday")){
                this.app_birthdays_happy_birthday = "";
            }else if(!language.get("app_birthdays_happy_birthday").isJsonNull()){
                this.app_birthdays_happy_birthday = language.get("app_birthdays_happy_birthday").getAsString();
            }

            if (!language.has("app_birthdays_message")){
                this.app_birthdays_message = "";
            }else if(!language.get("app_birthdays_message").isJsonNull()){
                this.app_birthdays_message = language.get("app_birthdays_message").getAsString();
            }

            if (!language.has("app_birthdays_send")){
                this.app_birthdays_send = "";
            }else if(!language.get("app_birthdays_send").isJsonNull()){
                this.app_birthdays_send = language.get("app_birthdays_send").getAsString();
            }

            if (!language.has("app_birthdays_send_your_message")){
                this.app_birthdays_send_your_message = "";
            }else if(!language.get("app_birthdays_send_your_message").isJsonNull()){
                this.app_birthdays_send_your_message = language.get("app_birthdays_send_your_message").getAsString();
            }

            if (!language.has("app_birthdays_view_wishes")){
                this.app_birthdays_view_wishes = "";
            }else if(!language.get("app_birthdays_view_wishes").isJsonNull()){
                this.app_birthdays_view_wishes = language.get("app_birthdays_view_wishes").getAsString();
            }

            if (!language.has("app_birthdays_wish")){
                this.app_birthdays_wish = "";
            }else if(!language.get("app_birthdays_wish").isJsonNull()){
                this.app_birthdays_wish = language.get("app_birthdays_wish").getAsString();
            }

            if (!language.has("app_birthdays_wished")){
                this.app_birthdays_wished = "";
            }else if(!language.get("app_birthdays_wished").isJsonNull()){
                this.app_birthdays_wished = language.get("app_birthdays_wished").getAsString();
            }

            if (!language.has("app_birthdays_your_message_have_been_sent")){
                this.app_birthdays_your_message_have_been_sent = "";
            }else if(!language.get("app_birthdays_your_message_have_been_sent").isJsonNull()){
                this.app_birthdays_your_message_have_been_sent = language.get("app_birthdays_your_message_have_been_sent").getAsString();
            }

            if (!language.has("app_birthdays_your_wishes_have_been_sent")){
                this.app_birthdays_your_wishes_have_been_sent = "";
            }else if(!language.get("app_birthdays_your_wishes_have_been_sent").isJsonNull()){
                this.app_birthdays_your_wishes_have_been_sent = language.get("app_birthdays_your_wishes_have_been_sent").getAsString();
            }

            if (!language.has("app_build_version")){
                this.app_build_version = "";
            }else if(!language.get("app_build_version").isJsonNull()){
                this.app_build_version = language.get("app_build_version").getAsString();
            }

            if (!language.has("app_by")){
                this.app_by = "";
            }else if(!language.get("app_by").isJsonNull()){
                this.app_by = language.get("app_by").getAsString();
            }

            if (!language.has("app_cancel")){
                this.app_cancel = "";
            }else if(!language.get("app_cancel").isJsonNull()){
                this.app_cancel = language.get("app_cancel").getAsString();
            }

            if (!language.has("app_certificate_received_on")){
                this.app_certificate_received_on = "";
            }else if(!language.get("app_certificate_received_on").isJsonNull()){
                this.app_certificate_received_on = language.get("app_certificate_received_on").getAsString();
            }

            if (!language.has("app_certificate_share")){
                this.app_certificate_share = "";
            }else if(!language.get("app_certificate_share").isJsonNull()){
                this.app_certificate_share = language.get("app_certificate_share").getAsString();
            }

            if (!language.has("app_check_your_internet_connection")){
                this.app_check_your_internet_connection = "";
            }else if(!language.get("app_check_your_internet_connection").isJsonNull()){
                this.app_check_your_internet_connection = language.get("app_check_your_internet_connection").getAsString();
            }

            if (!language.has("app_coaching_button1")){
                this.app_coaching_button1 = "";
            }else if(!language.get("app_coaching_button1").isJsonNull()){
                this.app_coaching_button1 = language.get("app_coaching_button1").getAsString();
            }

            if (!language.has("app_coaching_button2")){
                this.app_coaching_button2 = "";
            }else if(!language.get("app_coaching_button2").isJsonNull()){
                this.app_coaching_button2 = language.get("app_coaching_button2").getAsString();
            }

            if (!language.has("app_coaching_label")){
                this.app_coaching_label = "";
            }else if(!language.get("app_coaching_label").isJsonNull()){
                this.app_coaching_label = language.get("app_coaching_label").getAsString();
            }

            if (!language.has("app_completed")){
                this.app_completed = "";
            }else if(!language.get("app_completed").isJsonNull()){
                this.app_completed = language.get("app_completed").getAsString();
            }

            if (!language.has("app_confirm")){
                this.app_confirm = "";
            }else if(!language.get("app_confirm").isJsonNull()){
                this.app_confirm = language.get("app_confirm").getAsString();
            }

            if (!language.has("app_content_is_expired")){
                this.app_content_is_expired = "";
            }else if(!language.get("app_content_is_expired").isJsonNull()){
                this.app_content_is_expired = language.get("app_content_is_expired").getAsString();
            }

            if (!language.has("app_country_team_stats")){
                this.app_country_team_stats = "";
            }else if(!language.get("app_country_team_stats").isJsonNull()){
                this.app_country_team_stats = language.get("app_country_team_stats").getAsString();
            }

            if (!language.has("app_course_answer_all_questions_to_continue")){
                this.app_course_answer_all_questions_to_continue = "";
            }else if(!language.get("app_course_answer_all_questions_to_continue").isJsonNull()){
                this.app_course_answer_all_questions_to_continue = language.get("app_course_answer_all_questions_to_continue").getAsString();
            }

            if (!language.has("app_course_answers_right")){
                this.app_course_answers_right = "";
            }else if(!language.get("app_course_answers_right").isJsonNull()){
                this.app_course_answers_right = language.get("app_course_answers_right").getAsString();
            }

            if (!language.has("app_course_attempt")){
                this.app_course_attempt = "";
            }else if(!language.get("app_course_attempt").isJsonNull()){
                this.app_course_attempt = language.get("app_course_attempt").getAsString();
            }

            if (!language.has("app_course_by")){
                this.app_course_by = "";
            }else if(!language.get("app_course_by").isJsonNull()){
                this.app_course_by = language.get("app_course_by").getAsString();
            }

            if (!language.has("app_course_complete")){
                this.app_course_complete = "";
            }else if(!language.get("app_course_complete").isJsonNull()){
                this.app_course_complete = language.get("app_course_complete").getAsString();
            }

            if (!language.has("app_course_correct_answer_is")){
                this.app_course_correct_answer_is = "";
            }else if(!language.get("app_course_correct_answer_is").isJsonNull()){
                this.app_course_correct_answer_is = language.get("app_course_correct_answer_is").getAsString();
            }

            if (!language.has("app_course_dialog_attempt_limit_reached")){
                this.app_course_dialog_attempt_limit_reached = "";
            }else if(!language.get("app_course_dialog_attempt_limit_reached").isJsonNull()){
                this.app_course_dialog_attempt_limit_reached = language.get("app_course_dialog_attempt_limit_reached").getAsString();
            }

            if (!language.has("app_course_dialog_clear_quiz")){
                this.app_course_dialog_clear_quiz = "";
            }else if(!language.get("app_course_dialog_clear_quiz").isJsonNull()){
                this.app_course_dialog_clear_quiz = language.get("app_course_dialog_clear_quiz").getAsString();
            }

            if (!language.has("app_course_dialog_clear_quiz_with_certificate")){
                this.app_course_dialog_clear_quiz_with_certificate = "";
            }else if(!language.get("app_course_dialog_clear_quiz_with_certificate").isJsonNull()){
                this.app_course_dialog_clear_quiz_with_certificate = language.get("app_course_dialog_clear_quiz_with_certificate").getAsString();
            }

            if (!language.has("app_course_dialog_complete_pending_items")){
                this.app_course_dialog_complete_pending_items = "";
            }else if(!language.get("app_course_dialog_complete_pending_items").isJsonNull()){
                this.app_course_dialog_complete_pending_items = language.get("app_course_dialog_complete_pending_items").getAsString();
            }

            if (!language.has("app_course_dialog_complete_quiz_first")){
                this.app_course_dialog_complete_quiz_first = "";
            }else if(!language.get("app_course_dialog_complete_quiz_first").isJsonNull()){
                this.app_course_dialog_complete_quiz_first = language.get("app_course_dialog_complete_quiz_first").getAsString();
            }

            if (!language.has("app_course_dialog_completed_course")){
                this.app_course_dialog_completed_course = "";
            }else if(!language.get("app_course_dialog_completed_course").isJsonNull()){
                this.app_course_dialog_completed_course = language.get("app_course_dialog_completed_course").getAsString();
            }

            if (!language.has("app_course_dialog_completed_course_with_certificate")){
                this.app_course_dialog_completed_course_with_certificate = "";
            }else if(!language.get("app_course_dialog_completed_course_with_certificate").isJsonNull()){
                this.app_course_dialog_completed_course_with_certificate = language.get("app_course_dialog_completed_course_with_certificate").getAsString();
            }

            if (!language.has("app_course_dialog_completed_quiz")){
                this.app_course_dialog_completed_quiz = "";
            }else if(!language.get("app_course_dialog_completed_quiz").isJsonNull()){
                this.app_course_dialog_completed_quiz = language.get("app_course_dialog_completed_quiz").getAsString();
            }

            if (!language.has("app_course_dialog_congo_title")){
                this.app_course_dialog_congo_title = "";
            }else if(!language.get("app_course_dialog_congo_title").isJsonNull()){
                this.app_course_dialog_congo_title = language.get("app_course_dialog_congo_title").getAsString();
            }

            if (!language.has("app_course_dialog_failed_title")){
                this.app_course_dialog_failed_title = "";
            }else if(!language.get("app_course_dialog_failed_title").isJsonNull()){
                this.app_course_dialog_failed_title = language.get("app_course_dialog_failed_title").getAsString();
            }

            if (!language.has("app_course_dialog_feedback_already_attempted")){
                this.app_course_dialog_feedback_already_attempted = "";
            }else if(!language.get("app_course_dialog_feedback_already_attempted").isJsonNull()){
                this.app_course_dialog_feedback_already_attempted = language.get("app_course_dialog_feedback_already_attempted").getAsString();
            }

            if (!language.has("app_course_dialog_not_clear_quiz")){
                this.app_course_dialog_not_clear_quiz = "";
            }else if(!language.get("app_course_dialog_not_clear_quiz").isJsonNull()){
                this.app_course_dialog_not_clear_quiz = language.get("app_course_dialog_not_clear_quiz").getAsString();
            }

            if (!language.has("app_course_dialog_not_clear_quiz_exhausted_attempts")){
                this.app_course_dialog_not_clear_quiz_exhausted_attempts = "";
            }else if(!language.get("app_course_dialog_not_clear_quiz_exhausted_attempts").isJsonNull()){
                this.app_course_dialog_not_clear_quiz_exhausted_attempts = language.get("app_course_dialog_not_clear_quiz_exhausted_attempts").getAsString();
            }

            // "app_course_done" here and "app_course_done_" in the next block differ only by the
            // trailing underscore. They are two keys feeding two fields.
            if (!language.has("app_course_done")){
                this.app_course_done = "";
            }else if(!language.get("app_course_done").isJsonNull()){
                this.app_course_done = language.get("app_course_done").getAsString();
            }

            if (!language.has("app_course_done_")){
                this.app_course_done_ = "";
            }else if(!language.get("app_course_done_").isJsonNull()){
                this.app_course_done_ = language.get("app_course_done_").getAsString();
            }

            if (!language.has("app_course_find_out_which_questions_you_answered_incorrect")){
                this.app_course_find_out_which_questions_you_answered_incorrect = "";
            }else if(!language.get("app_course_find_out_which_questions_you_answered_incorrect").isJsonNull()){
                this.app_course_find_out_which_questions_you_answered_incorrect = language.get("app_course_find_out_which_questions_you_answered_incorrect").getAsString();
            }

            if (!language.has("app_course_minutes")){
                this.app_course_minutes = "";
            }else if(!language.get("app_course_minutes").isJsonNull()){
                this.app_course_minutes = language.get("app_course_minutes").getAsString();
            }

            if (!language.has("app_course_next")){
                this.app_course_next = "";
            }else if(!language.get("app_course_next").isJsonNull()){
                this.app_course_next = language.get("app_course_next").getAsString();
            }

            if (!language.has("app_course_please_answer_all_questions_to_continue")){
                this.app_course_please_answer_all_questions_to_continue = "";
            }else if(!language.get("app_course_please_answer_all_questions_to_continue").isJsonNull()){
                this.app_course_please_answer_all_questions_to_continue = language.get("app_course_please_answer_all_questions_to_continue").getAsString();
            }

            if (!language.has("app_course_please_read_all_the_attachment_first")){
                this.app_course_please_read_all_the_attachment_first = "";
            }else if(!language.get("app_course_please_read_all_the_attachment_first").isJsonNull()){
                this.app_course_please_read_all_the_attachment_first = language.get("app_course_please_read_all_the_attachment_first").getAsString();
            }

            if (!language.has("app_course_please_wait_while_we_submit")){
                this.app_course_please_wait_while_we_submit = "";
            }else if(!language.get("app_course_please_wait_while_we_submit").isJsonNull()){
                this.app_course_please_wait_while_we_submit = language.get("app_course_please_wait_while_we_submit").getAsString();
            }

            if (!language.has("app_course_points")){
                this.app_course_points = "";
            }else if(!language.get("app_course_points").isJsonNull()){
                this.app_course_points = language.get("app_course_points").getAsString();
            }

            if (!language.has("app_course_previous")){
                this.app_course_previous = "";
            }else if(!language.get("app_course_previous").isJsonNull()){
                this.app_course_previous = language.get("app_course_previous").getAsString();
            }

            if (!language.has("app_course_quiz_already_attempted")){
                this.app_course_quiz_already_attempted = "";
            }else if(!language.get("app_course_quiz_already_attempted").isJsonNull()){
                this.app_course_quiz_already_attempted = language.get("app_course_quiz_already_attempted").getAsString();
            }

            if (!language.has("app_course_retake_quiz")){
                this.app_course_retake_quiz = "";
            }else if(!language.get("app_course_retake_quiz").isJsonNull()){
                this.app_course_retake_quiz = language.get("app_course_retake_quiz").getAsString();
            }

            if (!language.has("app_course_score")){
                this.app_course_score = "";
            }else if(!language.get("app_course_score").isJsonNull()){
                this.app_course_score = language.get("app_course_score").getAsString();
            }

            if (!language.has("app_course_seconds")){
                this.app_course_seconds = "";
            }else if(!language.get("app_course_seconds").isJsonNull()){
                this.app_course_seconds = language.get("app_course_seconds").getAsString();
            }

            if (!language.has("app_course_start_feedback")){
                this.app_course_start_feedback = "";
            }else if(!language.get("app_course_start_feedback").isJsonNull()){
                this.app_course_start_feedback = language.get("app_course_start_feedback").getAsString();
            }

            if (!language.has("app_course_submit")){
                this.app_course_submit = "";
            }else if(!language.get("app_course_submit").isJsonNull()){
                this.app_course_submit = language.get("app_course_submit").getAsString();
            }

            if (!language.has("app_course_time_limit_for_quiz_is_up")){
                this.app_course_time_limit_for_quiz_is_up = "";
            }else if(!language.get("app_course_time_limit_for_quiz_is_up").isJsonNull()){
                this.app_course_time_limit_for_quiz_is_up = language.get("app_course_time_limit_for_quiz_is_up").getAsString();
            }

            if (!language.has("app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt")){
                this.app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt = "";
            }else if(!language.get("app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt").isJsonNull()){
                this.app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt = language.get("app_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt").getAsString();
            }

            if (!language.has("app_course_timesup")){
                this.app_course_timesup = "";
            }else if(!language.get("app_course_timesup").isJsonNull()){
                this.app_course_timesup = language.get("app_course_timesup").getAsString();
            }

            if (!language.has("app_course_topics")){
                this.app_course_topics = "";
            }else if(!language.get("app_course_topics").isJsonNull()){
                this.app_course_topics = language.get("app_course_topics").getAsString();
            }

            if (!language.has("app_course_total_score")){
                this.app_course_total_score = "";
            }else if(!language.get("app_course_total_score").isJsonNull()){
                this.app_course_total_score = language.get("app_course_total_score").getAsString();
            }

            if (!language.has("app_course_you_must_answer_atleast_one_question")){
                this.app_course_you_must_answer_atleast_one_question = "";
            }else if(!language.get("app_course_you_must_answer_atleast_one_question").isJsonNull()){
                this.app_course_you_must_answer_atleast_one_question = language.get("app_course_you_must_answer_atleast_one_question").getAsString();
            }

            if (!language.has("app_create_task")){
                this.app_create_task = "";
            }else if(!language.get("app_create_task").isJsonNull()){
                this.app_create_task = language.get("app_create_task").getAsString();
            }

            if (!language.has("app_custom_todo_attach_another_image")){
                this.app_custom_todo_attach_another_image = "";
            }else if(!language.get("app_custom_todo_attach_another_image").isJsonNull()){
                this.app_custom_todo_attach_another_image = language.get("app_custom_todo_attach_another_image").getAsString();
            }

            if (!language.has("app_custom_todo_attach_image")){
                this.app_custom_todo_attach_image = "";
            }else if(!language.get("app_custom_todo_attach_image").isJsonNull()){
                this.app_custom_todo_attach_image = language.get("app_custom_todo_attach_image").getAsString();
            }

            if (!language.has("app_custom_todo_attachments")){
                this.app_custom_todo_attachments = "";
            }else if(!language.get("app_custom_todo_attachments").isJsonNull()){
                this.app_custom_todo_attachments = language.get("app_custom_todo_attachments").getAsString();
            }

            if (!language.has("app_custom_todo_deadline")){
                this.app_custom_todo_deadline = "";
            }else if(!language.get("app_custom_todo_deadline").isJsonNull()){
                this.app_custom_todo_deadline = language.get("app_custom_todo_deadline").getAsString();
            }

            if (!language.has("app_custom_todo_description")){
                this.app_custom_todo_description = "";
            }else if(!language.get("app_custom_todo_description").isJsonNull()){
                this.app_custom_todo_description = language.get("app_custom_todo_description").getAsString();
            }

            if (!language.has("app_custom_todo_managers_reply")){
                this.app_custom_todo_managers_reply = "";
            }else if(!language.get("app_custom_todo_managers_reply").isJsonNull()){
                this.app_custom_todo_managers_reply = language.get("app_custom_todo_managers_reply").getAsString();
            }

            if (!language.has("app_custom_todo_max_attachment_limit_reached")){
                this.app_custom_todo_max_attachment_limit_reached = "";
            }else if(!language.get("app_custom_todo_max_attachment_limit_reached").isJsonNull()){
                this.app_custom_todo_max_attachment_limit_reached = language.get("app_custom_todo_max_attachment_limit_reached").getAsString();
            }

            if (!language.has("app_custom_todo_please_enter_reason_for_rejection")){
                this.app_custom_todo_please_enter_reason_for_rejection = "";
            }else if(!language.get("app_custom_todo_please_enter_reason_for_rejection").isJsonNull()){
                this.app_custom_todo_please_enter_reason_for_rejection = language.get("app_custom_todo_please_enter_reason_for_rejection").getAsString();
            }

            if (!language.has("app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min")){
                this.app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min = "";
            }else if(!language.get("app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min").isJsonNull()){
                this.app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min = language.get("app_custom_todo_press_and_hold_mic_button_to_record_with_max_1_min").getAsString();
            }

            if (!language.has("app_custom_todo_record_audio")){
                this.app_custom_todo_record_audio = "";
            }else if(!language.get("app_custom_todo_record_audio").isJsonNull()){
                this.app_custom_todo_record_audio = language.get("app_custom_todo_record_audio").getAsString();
            }

            if (!language.has("app_custom_todo_reply")){
                this.app_custom_todo_reply = "";
            }else if(!language.get("app_custom_todo_reply").isJsonNull()){
                this.app_custom_todo_reply = language.get("app_custom_todo_reply").getAsString();
            }

            if (!language.has("app_custom_todo_subject")){
                this.app_custom_todo_subject = "";
            }else if(!language.get("app_custom_todo_subject").isJsonNull()){
                this.app_custom_todo_subject = language.get("app_custom_todo_subject").getAsString();
            }

            if (!language.has("app_custom_todo_task_name")){
                this.app_custom_todo_task_name = "";
            }else if(!language.get("app_custom_todo_task_name").isJsonNull()){
                this.app_custom_todo_task_name = language.get("app_custom_todo_task_name").getAsString();
            }

            if (!language.has("app_custom_todo_type_here")){
                this.app_custom_todo_type_here = "";
            }else if(!language.get("app_custom_todo_type_here").isJsonNull()){
                this.app_custom_todo_type_here = language.get("app_custom_todo_type_here").getAsString();
            }

            if (!language.has("app_custom_todo_upto")){
                this.app_custom_todo_upto = "";
            }else if(!language.get("app_custom_todo_upto").isJsonNull()){
                this.app_custom_todo_upto = language.get("app_custom_todo_upto").getAsString();
            }

            if (!language.has("app_custom_todo_your_reply")){
                this.app_custom_todo_your_reply = "";
            }else if(!language.get("app_custom_todo_your_reply").isJsonNull()){
                this.app_custom_todo_your_reply = language.get("app_custom_todo_your_reply").getAsString();
            }

            if (!language.has("app_dashboard_label1")){
                this.app_dashboard_label1 = "";
            }else if(!language.get("app_dashboard_label1").isJsonNull()){
                this.app_dashboard_label1 = language.get("app_dashboard_label1").getAsString();
            }

            if (!language.has("app_dashboard_label2")){
                this.app_dashboard_label2 = "";
            }else if(!language.get("app_dashboard_label2").isJsonNull()){
                this.app_dashboard_label2 = language.get("app_dashboard_label2").getAsString();
            }

            if (!language.has("app_dashboard_label3")){
                this.app_dashboard_label3 = "";
            }else if(!language.get("app_dashboard_label3").isJsonNull()){
                this.app_dashboard_label3 = language.get("app_dashboard_label3").getAsString();
            }

            if (!language.has("app_dashboard_select_month")){
                this.app_dashboard_select_month = "";
            }else if(!language.get("app_dashboard_select_month").isJsonNull()){
                this.app_dashboard_select_month = language.get("app_dashboard_select_month").getAsString();
            }

            if (!language.has("app_dashboard_title1")){
                this.app_dashboard_title1 = "";
            }else if(!language.get("app_dashboard_title1").isJsonNull()){
                this.app_dashboard_title1 = language.get("app_dashboard_title1").getAsString();
            }

            if (!language.has("app_dashboard_title2")){
                this.app_dashboard_title2 = "";
            }else if(!language.get("app_dashboard_title2").isJsonNull()){
                this.app_dashboard_title2 = language.get("app_dashboard_title2").getAsString();
            }

            if (!language.has("app_dashboard_view_team_stats")){
                this.app_dashboard_view_team_stats = "";
            }else if(!language.get("app_dashboard_view_team_stats").isJsonNull()){
                this.app_dashboard_view_team_stats = language.get("app_dashboard_view_team_stats").getAsString();
            }

            if (!language.has("app_discussion_forum_are_you_sure_to_delete_this_comment")){
                this.app_discussion_forum_are_you_sure_to_delete_this_comment = "";
            }else if(!language.get("app_discussion_forum_are_you_sure_to_delete_this_comment").isJsonNull()){
                this.app_discussion_forum_are_you_sure_to_delete_this_comment = language.get("app_discussion_forum_are_you_sure_to_delete_this_comment").getAsString();
            }

            if (!language.has("app_discussion_forum_are_you_sure_to_report_comment_as_abuse")){
                this.app_discussion_forum_are_you_sure_to_report_comment_as_abuse = "";
            }else if(!language.get("app_discussion_forum_are_you_sure_to_report_comment_as_abuse").isJsonNull()){
                this.app_discussion_forum_are_you_sure_to_report_comment_as_abuse = language.get("app_discussion_forum_are_you_sure_to_report_comment_as_abuse").getAsString();
            }

            if (!language.has("app_discussion_forum_ask_question")){
                this.app_discussion_forum_ask_question = "";
            }else if(!language.get("app_discussion_forum_ask_question").isJsonNull()){
                this.app_discussion_forum_ask_question = language.get("app_discussion_forum_ask_question").getAsString();
            }

            if (!language.has("app_discussion_forum_attachment")){
                this.app_discussion_forum_attachment = "";
            }else if(!language.get("app_discussion_forum_attachment").isJsonNull()){
                this.app_discussion_forum_attachment = language.get("app_discussion_forum_attachment").getAsString();
            }

            if (!language.has("app_discussion_forum_cancel")){
                this.app_discussion_forum_cancel = "";
            }else if(!language.get("app_discussion_forum_cancel").isJsonNull()){
                this.app_discussion_forum_cancel = language.get("app_discussion_forum_cancel").getAsString();
            }

            if (!language.has("app_discussion_forum_choose_option")){
                this.app_discussion_forum_choose_option = "";
            }else if(!language.get("app_discussion_forum_choose_option").isJsonNull()){
                this.app_discussion_forum_choose_option = language.get("app_discussion_forum_choose_option").getAsString();
            }

            if (!language.has("app_discussion_forum_create_post")){
                this.app_discussion_forum_create_post = "";
            }else if(!language.get("app_discussion_forum_create_post").isJsonNull()){
                this.app_discussion_forum_create_post = language.get("app_discussion_forum_create_post").getAsString();
            }

            if (!language.has("app_discussion_forum_done")){
                this.app_discussion_forum_done = "";
            }else if(!language.get("app_discussion_forum_done").isJsonNull()){
                this.app_discussion_forum_done = language.get("app_discussion_forum_done").getAsString();
            }

            if (!language.has("app_discussion_forum_enter_message_or_atleast_one_attachment")){
                this.app_discussion_forum_enter_message_or_atleast_one_attachment = "";
            }else if(!language.get("app_discussion_forum_enter_message_or_atleast_one_attachment").isJsonNull()){
                this.app_discussion_forum_enter_message_or_atleast_one_attachment = language.get("app_discussion_forum_enter_message_or_atleast_one_attachment").getAsString();
            }

            if (!language.has("app_discussion_forum_error")){
                this.app_discussion_forum_error = "";
            }else if(!language.get("app_discussion_forum_error").isJsonNull()){
                this.app_discussion_forum_error = language.get("app_discussion_forum_error").getAsString();
            }

            if (!language.has("app_discussion_forum_invalid_url")){
                this.app_discussion_forum_invalid_url = "";
            }else if(!language.get("app_discussion_forum_invalid_url").isJsonNull()){
                this.app_discussion_forum_invalid_url = language.get("app_discussion_forum_invalid_url").getAsString();
            }

            if (!language.has("app_discussion_forum_latest")){
                this.app_discussion_forum_latest = "";
            }else if(!language.get("app_discussion_forum_latest").isJsonNull()){
                this.app_discussion_forum_latest = language.get("app_discussion_forum_latest").getAsString();
            }

            if (!language.has("app_discussion_forum_max_1_attachment_either_image_or_video")){
                this.app_discussion_forum_max_1_attachment_either_image_or_video = "";
            }else if(!language.get("app_discussion_forum_max_1_attachment_either_image_or_video").isJsonNull()){
                this.app_discussion_forum_max_1_attachment_either_image_or_video = language.get("app_discussion_forum_max_1_attachment_either_image_or_video").getAsString();
            }

            if (!language.has("app_discussion_forum_max_upload_file_size_limit_exceeded")){
                this.app_discussion_forum_max_upload_file_size_limit_exceeded = "";
            }else if(!language.get("app_discussion_forum_max_upload_file_size_limit_exceeded").isJsonNull()){
                this.app_discussion_forum_max_upload_file_size_limit_exceeded = language.get("app_discussion_forum_max_upload_file_size_limit_exceeded").getAsString();
            }

            if (!language.has("app_discussion_forum_myposts")){
                this.app_discussion_forum_myposts = "";
            }else if(!language.get("app_discussion_forum_myposts").isJsonNull()){
                this.app_discussion_forum_myposts = language.get("app_discussion_forum_myposts").getAsString();
            }

            if (!language.has("app_discussion_forum_no_new_post_to_show")){
                this.app_discussion_forum_no_new_post_to_show = "";
            }else if(!language.get("app_discussion_forum_no_new_post_to_show").isJsonNull()){
                this.app_discussion_forum_no_new_post_to_show = language.get("app_discussion_forum_no_new_post_to_show").getAsString();
            }

            if (!language.has("app_discussion_forum_no_results_found")){
                this.app_discussion_forum_no_results_found = "";
            }else if(!language.get("app_discussion_forum_no_results_found").isJsonNull()){
                this.app_discussion_forum_no_results_found = language.get("app_discussion_forum_no_results_found").getAsString();
            }

            if (!language.has("app_discussion_forum_placeholder_enter_text")){
                this.app_discussion_forum_placeholder_enter_text = "";
            }else if(!language.get("app_discussion_forum_placeholder_enter_text").isJsonNull()){
                this.app_discussion_forum_placeholder_enter_text = language.get("app_discussion_forum_placeholder_enter_text").getAsString();
            }

            if (!language.has("app_discussion_forum_placeholder_type_here_to_search")){
                this.app_discussion_forum_placeholder_type_here_to_search = "";
            }else if(!language.get("app_discussion_forum_placeholder_type_here_to_search").isJsonNull()){
                this.app_discussion_forum_placeholder_type_here_to_search = language.get("app_discussion_forum_placeholder_type_here_to_search").getAsString();
            }

            if (!language.has("app_discussion_forum_please_enter_question")){
                this.app_discussion_forum_please_enter_question = "";
            }else if(!language.get("app_discussion_forum_please_enter_question").isJsonNull()){
                this.app_discussion_forum_please_enter_question = language.get("app_discussion_forum_please_enter_question").getAsString();
            }

            if (!language.has("app_discussion_forum_please_select_atleast_one_tag")){
                this.app_discussion_forum_please_select_atleast_one_tag = "";
            }else if(!language.get("app_discussion_forum_please_select_atleast_one_tag").isJsonNull()){
                this.app_discussion_forum_please_select_atleast_one_tag = language.get("app_discussion_forum_please_select_atleast_one_tag").getAsString();
            }

            if (!language.has("app_discussion_forum_post")){
                this.app_discussion_forum_post = "";
            }else if(!language.get("app_discussion_forum_post").isJsonNull()){
                this.app_discussion_forum_post = language.get("app_discussion_forum_post").getAsString();
            }

            if (!language.has("app_discussion_forum_reset_selection")){
                this.app_discussion_forum_reset_selection = "";
            }else if(!language.get("app_discussion_forum_reset_selection").isJsonNull()){
                this.app_discussion_forum_reset_selection = language.get("app_discussion_forum_reset_selection").getAsString();
            }

            if (!language.has("app_discussion_forum_save_and_proceed")){
                this.app_discussion_forum_save_and_proceed = "";
            }else if(!language.get("app_discussion_forum_save_and_proceed").isJsonNull()){
                this.app_discussion_forum_save_and_proceed = language.get("app_discussion_forum_save_and_proceed").getAsString();
            }

            if (!language.has("app_discussion_forum_search")){
                this.app_discussion_forum_search = "";
            }else if(!language.get("app_discussion_forum_search").isJsonNull()){
                this.app_discussion_forum_search = language.get("app_discussion_forum_search").getAsString();
            }

            if (!language.has("app_discussion_forum_select_tags")){
                this.app_discussion_forum_select_tags = "";
            }else if(!language.get("app_discussion_forum_select_tags").isJsonNull()){
                this.app_discussion_forum_select_tags = language.get("app_discussion_forum_select_tags").getAsString();
            }

            if (!language.has("app_discussion_forum_select_topics")){
                this.app_discussion_forum_select_topics = "";
            }else if(!language.get("app_discussion_forum_select_topics").isJsonNull()){
                this.app_discussion_forum_select_topics = language.get("app_discussion_forum_select_topics").getAsString();
            }

            // "app_discussion_forum_selecttags" has no underscore between the words. It is a
            // different key from "app_discussion_forum_select_tags" read just above, and each
            // fills its own field.
            if (!language.has("app_discussion_forum_selecttags")){
                this.app_discussion_forum_selecttags = "";
            }else if(!language.get("app_discussion_forum_selecttags").isJsonNull()){
                this.app_discussion_forum_selecttags = language.get("app_discussion_forum_selecttags").getAsString();
            }

            if (!language.has("app_discussion_forum_sorry")){
                this.app_discussion_forum_sorry = "";
            }else if(!language.get("app_discussion_forum_sorry").isJsonNull()){
                this.app_discussion_forum_sorry = language.get("app_discussion_forum_sorry").getAsString();
            }

            if (!language.has("app_discussion_forum_success")){
                this.app_discussion_forum_success = "";
            }else if(!language.get("app_discussion_forum_success").isJsonNull()){
                this.app_discussion_forum_success = language.get("app_discussion_forum_success").getAsString();
            }

            if (!language.has("app_discussion_forum_take_a_photo")){
                this.app_discussion_forum_take_a_photo = "";
            }else if(!language.get("app_discussion_forum_take_a_photo").isJsonNull()){
                this.app_discussion_forum_take_a_photo = language.get("app_discussion_forum_take_a_photo").getAsString();
            }

            if (!language.has("app_discussion_forum_take_a_video")){
                this.app_discussion_forum_take_a_video = "";
            }else if(!language.get("app_discussion_forum_take_a_video").isJsonNull()){
                this.app_discussion_forum_take_a_video = language.get("app_discussion_forum_take_a_video").getAsString();
            }

            if (!language.has("app_discussion_forum_this_section_is_empty")){
                this.app_discussion_forum_this_section_is_empty = "";
            }else if(!language.get("app_discussion_forum_this_section_is_empty").isJsonNull()){
                this.app_discussion_forum_this_section_is_empty = language.get("app_discussion_forum_this_section_is_empty").getAsString();
            }

            if (!language.has("app_discussion_forum_trending")){
                this.app_discussion_forum_trending = "";
            }else if(!language.get("app_discussion_forum_trending").isJsonNull()){
                this.app_discussion_forum_trending = language.get("app_discussion_forum_trending").getAsString();
            }

            if (!language.has("app_discussion_forum_type_your_comment")){
                this.app_discussion_forum_type_your_comment = "";
            }else if(!language.get("app_discussion_forum_type_your_comment").isJsonNull()){
                this.app_discussion_forum_type_your_comment = language.get("app_discussion_forum_type_your_comment").getAsString();
            }

            if (!language.has("app_discussion_forum_upload_photo_from_gallery")){
                this.app_discussion_forum_upload_photo_from_gallery = "";
            }else if(!language.get("app_discussion_forum_upload_photo_from_gallery").isJsonNull()){
                this.app_discussion_forum_upload_photo_from_gallery = language.get("app_discussion_forum_upload_photo_from_gallery").getAsString();
            }

            if (!language.has("app_discussion_forum_upload_video_from_gallery")){
                this.app_discussion_forum_upload_video_from_gallery = "";
            }else if(!language.get("app_discussion_forum_upload_video_from_gallery").isJsonNull()){
                this.app_discussion_forum_upload_video_from_gallery = language.get("app_discussion_forum_upload_video_from_gallery").getAsString();
            }

            if (!language.has("app_discussion_forum_uploading")){
                this.app_discussion_forum_uploading = "";
            }else if(!language.get("app_discussion_forum_uploading").isJsonNull()){
                this.app_discussion_forum_uploading = language.get("app_discussion_forum_uploading").getAsString();
            }

            if (!language.has("app_documents")){
                this.app_documents = "";
            }else if(!language.get("app_documents").isJsonNull()){
                this.app_documents = language.get("app_documents").getAsString();
            }

            if (!language.has("app_done")){
                this.app_done = "";
            }else if(!language.get("app_done").isJsonNull()){
                this.app_done = language.get("app_done").getAsString();
            }

            if (!language.has("app_employee_id")){
                this.app_employee_id = "";
            }else if(!language.get("app_employee_id").isJsonNull()){
                this.app_employee_id = language.get("app_employee_id").getAsString();
            }

            if (!language.has("app_employee_name")){
                this.app_employee_name = "";
            }else if(!language.get("app_employee_name").isJsonNull()){
                this.app_employee_name = language.get("app_employee_name").getAsString();
            }

            if (!language.has("app_enter_message")){
                this.app_enter_message = "";
            }else if(!language.get("app_enter_message").isJsonNull()){
                this.app_enter_message = language.get("app_enter_message").getAsString();
            }

            if (!language.has("app_event_about_the_event")){
                this.app_event_about_the_event = "";
            }else if(!language.get("app_event_about_the_event").isJsonNull()){
                this.app_event_about_the_event = language.get("app_event_about_the_event").getAsString();
            }

            if (!language.has("app_event_accept")){
                this.app_event_accept = "";
            }else if(!language.get("app_event_accept").isJsonNull()){
                this.app_event_accept = language.get("app_event_accept").getAsString();
            }

            if (!language.has("app_event_accepted")){
                this.app_event_accepted = "";
            }else if(!language.get("app_event_accepted").isJsonNull()){
                this.app_event_accepted = language.get("app_event_accepted").getAsString();
            }

            if (!language.has("app_event_added_to_calendar")){
                this.app_event_added_to_calendar = "";
            }else if(!language.get("app_event_added_to_calendar").isJsonNull()){
                this.app_event_added_to_calendar = language.get("app_event_added_to_calendar").getAsString();
            }

            if (!language.has("app_event_added_to_calendar_error")){
                this.app_event_added_to_calendar_error = "";
            }else if(!language.get("app_event_added_to_calendar_error").isJsonNull()){
                this.app_event_added_to_calendar_error = language.get("app_event_added_to_calendar_error").getAsString();
            }

            if (!language.has("app_event_attendance_already_marked")){
                this.app_event_attendance_already_marked = "";
            }else if(!language.get("app_event_attendance_already_marked").isJsonNull()){
                this.app_event_attendance_already_marked = language.get("app_event_attendance_already_marked").getAsString();
            }

            if (!language.has("app_event_attendance_marked")){
                this.app_event_attendance_marked = "";
            }else if(!language.get("app_event_attendance_marked").isJsonNull()){
                this.app_event_attendance_marked = language.get("app_event_attendance_marked").getAsString();
            }

            if (!language.has("app_event_attendance_qr_code_scanner")){
                this.app_event_attendance_qr_code_scanner = "";
            }else if(!language.get("app_event_attendance_qr_code_scanner").isJsonNull()){
                this.app_event_attendance_qr_code_scanner = language.get("app_event_attendance_qr_code_scanner").getAsString();
            }

            if (!language.has("app_event_attendance_scan")){
                this.app_event_attendance_scan = "";
            }else if(!language.get("app_event_attendance_scan").isJsonNull()){
                this.app_event_attendance_scan = language.get("app_event_attendance_scan").getAsString();
            }

            if (!language.has("app_event_by")){
                this.app_event_by = "";
            }else if(!language.get("app_event_by").isJsonNull()){
                this.app_event_by = language.get("app_event_by").getAsString();
            }

            if (!language.has("app_event_cancelled")){
                this.app_event_cancelled = "";
            }else if(!language.get("app_event_cancelled").isJsonNull()){
                this.app_event_cancelled = language.get("app_event_cancelled").getAsString();
            }

            // Singular and plural time texts in this run are separate keys, for example
            // "app_event_day_ago" and "app_event_days_ago". Each is reset to "" on its own when
            // absent, so a payload carrying only one form leaves the other empty.
            if (!language.has("app_event_day_ago")){
                this.app_event_day_ago = "";
            }else if(!language.get("app_event_day_ago").isJsonNull()){
                this.app_event_day_ago = language.get("app_event_day_ago").getAsString();
            }

            if (!language.has("app_event_day_left")){
                this.app_event_day_left = "";
            }else if(!language.get("app_event_day_left").isJsonNull()){
                this.app_event_day_left = language.get("app_event_day_left").getAsString();
            }

            if (!language.has("app_event_day_to_go")){
                this.app_event_day_to_go = "";
            }else if(!language.get("app_event_day_to_go").isJsonNull()){
                this.app_event_day_to_go = language.get("app_event_day_to_go").getAsString();
            }

            if (!language.has("app_event_days_ago")){
                this.app_event_days_ago = "";
            }else if(!language.get("app_event_days_ago").isJsonNull()){
                this.app_event_days_ago = language.get("app_event_days_ago").getAsString();
            }

            if (!language.has("app_event_days_left")){
                this.app_event_days_left = "";
            }else if(!language.get("app_event_days_left").isJsonNull()){
                this.app_event_days_left = language.get("app_event_days_left").getAsString();
            }

            if (!language.has("app_event_decline")){
                this.app_event_decline = "";
            }else if(!language.get("app_event_decline").isJsonNull()){
                this.app_event_decline = language.get("app_event_decline").getAsString();
            }

            if (!language.has("app_event_decline_reason")){
                this.app_event_decline_reason = "";
            }else if(!language.get("app_event_decline_reason").isJsonNull()){
                this.app_event_decline_reason = language.get("app_event_decline_reason").getAsString();
            }

            if (!language.has("app_event_declined")){
                this.app_event_declined = "";
            }else if(!language.get("app_event_declined").isJsonNull()){
                this.app_event_declined = language.get("app_event_declined").getAsString();
            }

            if (!language.has("app_event_end")){
                this.app_event_end = "";
            }else if(!language.get("app_event_end").isJsonNull()){
                this.app_event_end = language.get("app_event_end").getAsString();
            }

            if (!language.has("app_event_expired")){
                this.app_event_expired = "";
            }else if(!language.get("app_event_expired").isJsonNull()){
                this.app_event_expired = language.get("app_event_expired").getAsString();
            }

            if (!language.has("app_event_hour_ago")){
                this.app_event_hour_ago = "";
            }else if(!language.get("app_event_hour_ago").isJsonNull()){
                this.app_event_hour_ago = language.get("app_event_hour_ago").getAsString();
            }

            if (!language.has("app_event_hour_left")){
                this.app_event_hour_left = "";
            }else if(!language.get("app_event_hour_left").isJsonNull()){
                this.app_event_hour_left = language.get("app_event_hour_left").getAsString();
            }

            if (!language.has("app_event_hour_to_go")){
                this.app_event_hour_to_go = "";
            }else if(!language.get("app_event_hour_to_go").isJsonNull()){
                this.app_event_hour_to_go = language.get("app_event_hour_to_go").getAsString();
            }

            if (!language.has("app_event_hours_ago")){
                this.app_event_hours_ago = "";
            }else if(!language.get("app_event_hours_ago").isJsonNull()){
                this.app_event_hours_ago = language.get("app_event_hours_ago").getAsString();
            }

            if (!language.has("app_event_hours_left")){
                this.app_event_hours_left = "";
            }else if(!language.get("app_event_hours_left").isJsonNull()){
                this.app_event_hours_left = language.get("app_event_hours_left").getAsString();
            }

            if (!language.has("app_event_hours_to_go")){
                this.app_event_hours_to_go = "";
            }else if(!language.get("app_event_hours_to_go").isJsonNull()){
                this.app_event_hours_to_go = language.get("app_event_hours_to_go").getAsString();
            }

            if (!language.has("app_event_invited")){
                this.app_event_invited = "";
            }else if(!language.get("app_event_invited").isJsonNull()){
                this.app_event_invited = language.get("app_event_invited").getAsString();
            }

            if (!language.has("app_event_just_now")){
                this.app_event_just_now = "";
            }else if(!language.get("app_event_just_now").isJsonNull()){
                this.app_event_just_now = language.get("app_event_just_now").getAsString();
            }

            if (!language.has("app_event_maybe")){
                this.app_event_maybe = "";
            }else if(!language.get("app_event_maybe").isJsonNull()){
                this.app_event_maybe = language.get("app_event_maybe").getAsString();
            }

            if (!language.has("app_event_min_ago")){
                this.app_event_min_ago = "";
            }else if(!language.get("app_event_min_ago").isJsonNull()){
                this.app_event_min_ago = language.get("app_event_min_ago").getAsString();
            }

            if (!language.has("app_event_min_left")){
                this.app_event_min_left = "";
            }else if(!language.get("app_event_min_left").isJsonNull()){
                this.app_event_min_left = language.get("app_event_min_left").getAsString();
            }

            if (!language.has("app_event_min_to_go")){
                this.app_event_min_to_go = "";
            }else if(!language.get("app_event_min_to_go").isJsonNull()){
                this.app_event_min_to_go = language.get("app_event_min_to_go").getAsString();
            }

            if (!language.has("app_event_mins_ago")){
                this.app_event_mins_ago = "";
            }else if(!language.get("app_event_mins_ago").isJsonNull()){
                this.app_event_mins_ago = language.get("app_event_mins_ago").getAsString();
            }

            if (!language.has("app_event_mins_left")){
                this.app_event_mins_left = "";
            }else if(!language.get("app_event_mins_left").isJsonNull()){
                this.app_event_mins_left = language.get("app_event_mins_left").getAsString();
            }

            if (!language.has("app_event_mins_to_go")){
                this.app_event_mins_to_go = "";
            }else if(!language.get("app_event_mins_to_go").isJsonNull()){
                this.app_event_mins_to_go = language.get("app_event_mins_to_go").getAsString();
            }

            if (!language.has("app_event_others")){
                this.app_event_others = "";
            }else if(!language.get("app_event_others").isJsonNull()){
                this.app_event_others = language.get("app_event_others").getAsString();
            }

            if (!language.has("app_event_permission_not_granted_for_calender")){
                this.app_event_permission_not_granted_for_calender = "";
            }else if(!language.get("app_event_permission_not_granted_for_calender").isJsonNull()){
                this.app_event_permission_not_granted_for_calender = language.get("app_event_permission_not_granted_for_calender").getAsString();
            }

            if (!language.has("app_event_please_enter_reason")){
                this.app_event_please_enter_reason = "";
            }else if(!language.get("app_event_please_enter_reason").isJsonNull()){
                this.app_event_please_enter_reason = language.get("app_event_please_enter_reason").getAsString();
            }

            if (!language.has("app_event_please_select_decline_reason")){
                this.app_event_please_select_decline_reason = "";
            }else if(!language.get("app_event_please_select_decline_reason").isJsonNull()){
                this.app_event_please_select_decline_reason = language.get("app_event_please_select_decline_reason").getAsString();
            }

            if (!language.has("app_event_privacy_warning")){
                this.app_event_privacy_warning = "";
            }else if(!language.get("app_event_privacy_warning").isJsonNull()){
                this.app_event_privacy_warning = language.get("app_event_privacy_warning").getAsString();
            }

            if (!language.has("app_event_scan")){
                this.app_event_scan = "";
            }else if(!language.get("app_event_scan").isJsonNull()){
                this.app_event_scan = language.get("app_event_scan").getAsString();
            }

            if (!language.has("app_event_sec_ago")){
                this.app_event_sec_ago = "";
            }else if(!language.get("app_event_sec_ago").isJsonNull()){
                this.app_event_sec_ago = language.get("app_event_sec_ago").getAsString();
            }

            if (!language.has("app_event_sec_left")){
                this.app_event_sec_left = "";
            }else if(!language.get("app_event_sec_left").isJsonNull()){
                this.app_event_sec_left = language.get("app_event_sec_left").getAsString();
            }

            if (!language.has("app_event_sec_to_go")){
                this.app_event_sec_to_go = "";
            }else if(!language.get("app_event_sec_to_go").isJsonNull()){
                this.app_event_sec_to_go = language.get("app_event_sec_to_go").getAsString();
            }

            if (!language.has("app_event_secs_ago")){
                this.app_event_secs_ago = "";
            }else if(!language.get("app_event_secs_ago").isJsonNull()){
                this.app_event_secs_ago = language.get("app_event_secs_ago").getAsString();
            }

            if (!language.has("app_event_secs_left")){
                this.app_event_secs_left = "";
            }else if(!language.get("app_event_secs_left").isJsonNull()){
                this.app_event_secs_left = language.get("app_event_secs_left").getAsString();
            }

            if (!language.has("app_event_secs_to_go")){
                this.app_event_secs_to_go = "";
            }else if(!language.get("app_event_secs_to_go").isJsonNull()){
                this.app_event_secs_to_go = language.get("app_event_secs_to_go").getAsString();
            }

            if (!language.has("app_event_share_to")){
                this.app_event_share_to = "";
            }else if(!language.get("app_event_share_to").isJsonNull()){
                this.app_event_share_to = language.get("app_event_share_to").getAsString();
            }

            if (!language.has("app_event_start")){
                this.app_event_start = "";
            }else if(!language.get("app_event_start").isJsonNull()){
                this.app_event_start = language.get("app_event_start").getAsString();
            }

            if (!language.has("app_event_tell_us_little_more")){
                this.app_event_tell_us_little_more = "";
            }else if(!language.get("app_event_tell_us_little_more").isJsonNull()){
                this.app_event_tell_us_little_more = language.get("app_event_tell_us_little_more").getAsString();
            }

            if (!language.has("app_event_today")){
                this.app_event_today = "";
            }else if(!language.get("app_event_today").isJsonNull()){
                this.app_event_today = language.get("app_event_today").getAsString();
            }

            if (!language.has("app_event_yesterday")){
                this.app_event_yesterday = "";
            }else if(!language.get("app_event_yesterday").isJsonNull()){
                this.app_event_yesterday = language.get("app_event_yesterday").getAsString();
            }

            if (!language.has("app_event_you_have_accepted_this_event")){
                this.app_event_you_have_accepted_this_event = "";
            }else if(!language.get("app_event_you_have_accepted_this_event").isJsonNull()){
                this.app_event_you_have_accepted_this_event = language.get("app_event_you_have_accepted_this_event").getAsString();
            }

            if (!language.has("app_event_you_have_declined_this_event")){
                this.app_event_you_have_declined_this_event = "";
            }else if(!language.get("app_event_you_have_declined_this_event").isJsonNull()){
                this.app_event_you_have_declined_this_event = language.get("app_event_you_have_declined_this_event").getAsString();
            }

            if (!language.has("app_feedback")){
                this.app_feedback = "";
            }else if(!language.get("app_feedback").isJsonNull()){
                this.app_feedback = language.get("app_feedback").getAsString();
            }

            if (!language.has("app_feedback_attempt_limit_reached")){
                this.app_feedback_attempt_limit_reached = "";
            }else if(!language.get("app_feedback_attempt_limit_reached").isJsonNull()){
                this.app_feedback_attempt_limit_reached = language.get("app_feedback_attempt_limit_reached").getAsString();
            }

            if (!language.has("app_fetching_older_posts")){
                this.app_fetching_older_posts = "";
            }else if(!language.get("app_fetching_older_posts").isJsonNull()){
                this.app_fetching_older_posts = language.get("app_fetching_older_posts").getAsString();
            }

            if (!language.has("app_file_app_not_found")){
                this.app_file_app_not_found = "";
            }else if(!language.get("app_file_app_not_found").isJsonNull()){
                this.app_file_app_not_found = language.get("app_file_app_not_found").getAsString();
            }

            if (!language.has("app_file_downloaded")){
                this.app_file_downloaded = "";
            }else if(!language.get("app_file_downloaded").isJsonNull()){
                this.app_file_downloaded = language.get("app_file_downloaded").getAsString();
            }

            if (!language.has("app_file_not_available")){
                this.app_file_not_available = "";
            }else if(!language.get("app_file_not_available").isJsonNull()){
                this.app_file_not_available = language.get("app_file_not_available").getAsString();
            }

            if (!language.has("app_great_message")){
                this.app_great_message = "";
            }else if(!language.get("app_great_message").isJsonNull()){
                this.app_great_message = language.get("app_great_message").getAsString();
            }

            if (!language.has("app_grievance")){
                this.app_grievance = "";
            }else if(!language.get("app_grievance").isJsonNull()){
                this.app_grievance = language.get("app_grievance").getAsString();
            }

            if (!language.has("app_grievance_attach_another_image")){
                this.app_grievance_attach_another_image = "";
            }else if(!language.get("app_grievance_attach_another_image").isJsonNull()){
                this.app_grievance_attach_another_image = language.get("app_grievance_attach_another_image").getAsString();
            }

            if (!language.has("app_grievance_attched_image")){
                this.app_grievance_attched_image = "";
            }else if(!language.get("app_grievance_attched_image").isJsonNull()){
                this.app_grievance_attched_image = language.get("app_grievance_attched_image").getAsString();
            }

            if (!language.has("app_grievance_browse_image")){
                this.app_grievance_browse_image = "";
            }else if(!language.get("app_grievance_browse_image").isJsonNull()){
                this.app_grievance_browse_image = language.get("app_grievance_browse_image").getAsString();
            }

            if (!language.has("app_grievance_close")){
                this.app_grievance_close = "";
            }else if(!language.get("app_grievance_close").isJsonNull()){
                this.app_grievance_close = language.get("app_grievance_close").getAsString();
            }

            if (!language.has("app_grievance_create_new")){
                this.app_grievance_create_new = "";
            }else if(!language.get("app_grievance_create_new").isJsonNull()){
                this.app_grievance_create_new = language.get("app_grievance_create_new").getAsString();
            }

            if (!language.has("app_grievance_create_welcome_desc")){
                this.app_grievance_create_welcome_desc = "";
            }else if(!language.get("app_grievance_create_welcome_desc").isJsonNull()){
                this.app_grievance_create_welcome_desc = language.get("app_grievance_create_welcome_desc").getAsString();
            }

            if (!language.has("app_grievance_details")){
                this.app_grievance_details = "";
            }else if(!language.get("app_grievance_details").isJsonNull()){
                this.app_grievance_details = language.get("app_grievance_details").getAsString();
            }

            if (!language.has("app_grievance_details_placeholder")){
                this.app_grievance_details_placeholder = "";
            }else if(!language.get("app_grievance_details_placeholder").isJsonNull()){
                this.app_grievance_details_placeholder = language.get("app_grievance_details_placeholder").getAsString();
            }

            if (!language.has("app_grievance_last_reply")){
                this.app_grievance_last_reply = "";
            }else if(!language.get("app_grievance_last_reply").isJsonNull()){
                this.app_grievance_last_reply = language.get("app_grievance_last_reply").getAsString();
            }

            if (!language.has("app_grievance_open")){
                this.app_grievance_open = "";
            }else if(!language.get("app_grievance_open").isJsonNull()){
                this.app_grievance_open = language.get("app_grievance_open").getAsString();
            }

            if (!language.has("app_grievance_select_title")){
                this.app_grievance_select_title = "";
            }else if(!language.get("app_grievance_select_title").isJsonNull()){
                this.app_grievance_select_title = language.get("app_grievance_select_title").getAsString();
            }

            if (!language.has("app_grievance_submit")){
                this.app_grievance_submit = "";
            }else if(!language.get("app_grievance_submit").isJsonNull()){
                this.app_grievance_submit = language.get("app_grievance_submit").getAsString();
            }

            if (!language.has("app_grievance_take_a_pic")){
                this.app_grievance_take_a_pic = "";
            }else if(!language.get("app_grievance_take_a_pic").isJsonNull()){
                this.app_grievance_take_a_pic = language.get("app_grievance_take_a_pic").getAsString();
            }

            if (!language.has("app_grievance_title")){
                this.app_grievance_title = "";
            }else if(!language.get("app_grievance_title").isJsonNull()){
                this.app_grievance_title = language.get("app_grievance_title").getAsString();
            }

            if (!language.has("app_home")){
                this.app_home = "";
            }else if(!language.get("app_home").isJsonNull()){
                this.app_home = language.get("app_home").getAsString();
            }

            if (!language.has("app_image")){
                this.app_image = "";
            }else if(!language.get("app_image").isJsonNull()){
                this.app_image = language.get("app_image").getAsString();
            }

            if (!language.has("app_important")){
                this.app_important = "";
            }else if(!language.get("app_important").isJsonNull()){
                this.app_important = language.get("app_important").getAsString();
            }

            if (!language.has("app_in_progress")){
                this.app_in_progress = "";
            }else if(!language.get("app_in_progress").isJsonNull()){
                this.app_in_progress = language.get("app_in_progress").getAsString();
            }

            if (!language.has("app_leaderboard_content_consumption")){
                this.app_leaderboard_content_consumption = "";
            }else if(!language.get("app_leaderboard_content_consumption").isJsonNull()){
                this.app_leaderboard_content_consumption = language.get("app_leaderboard_content_consumption").getAsString();
            }

            if (!language.has("app_leaderboard_description")){
                this.app_leaderboard_description = "";
            }else if(!language.get("app_leaderboard_description").isJsonNull()){
                this.app_leaderboard_description = language.get("app_leaderboard_description").getAsString();
            }

            if (!language.has("app_leaderboard_points")){
                this.app_leaderboard_points = "";
            }else if(!language.get("app_leaderboard_points").isJsonNull()){
                this.app_leaderboard_points = language.get("app_leaderboard_points").getAsString();
            }

            if (!language.has("app_leaderboard_points_system")){
                this.app_leaderboard_points_system = "";
            }else if(!language.get("app_leaderboard_points_system").isJsonNull()){
                this.app_leaderboard_points_system = language.get("app_leaderboard_points_system").getAsString();
            }

            if (!language.has("app_leaderboard_points_to_go")){
                this.app_leaderboard_points_to_go = "";
            }else if(!language.get("app_leaderboard_points_to_go").isJsonNull()){
                this.app_leaderboard_points_to_go = language.get("app_leaderboard_points_to_go").getAsString();
            }

            if (!language.has("app_leaderboard_rank")){
                this.app_leaderboard_rank = "";
            }else if(!language.get("app_leaderboard_rank").isJsonNull()){
                this.app_leaderboard_rank = language.get("app_leaderboard_rank").getAsString();
            }

            if (!language.has("app_leaderboard_you")){
                this.app_leaderboard_you = "";
            }else if(!language.get("app_leaderboard_you").isJsonNull()){
                this.app_leaderboard_you = language.get("app_leaderboard_you").getAsString();
            }

            if (!language.has("app_loader_looking_up")){
                this.app_loader_looking_up = "";
            }else if(!language.get("app_loader_looking_up").isJsonNull()){
                this.app_loader_looking_up = language.get("app_loader_looking_up").getAsString();
            }

            if (!language.has("app_loader_please_wait")){
                this.app_loader_please_wait = "";
            }else if(!language.get("app_loader_please_wait").isJsonNull()){
                this.app_loader_please_wait = language.get("app_loader_please_wait").getAsString();
            }

            if (!language.has("app_loader_refreshing")){
                this.app_loader_refreshing = "";
            }else if(!language.get("app_loader_refreshing").isJsonNull()){
                this.app_loader_refreshing = language.get("app_loader_refreshing").getAsString();
            }

            if (!language.has("app_loader_requesting")){
                this.app_loader_requesting = "";
            }else if(!language.get("app_loader_requesting").isJsonNull()){
                this.app_loader_requesting = language.get("app_loader_requesting").getAsString();
            }

            if (!language.has("app_loader_saving")){
                this.app_loader_saving = "";
            }else if(!language.get("app_loader_saving").isJsonNull()){
                this.app_loader_saving = language.get("app_loader_saving").getAsString();
            }

            if (!language.has("app_loader_sending_invitation")){
                this.app_loader_sending_invitation = "";
            }else if(!language.get("app_loader_sending_invitation").isJsonNull()){
                this.app_loader_sending_invitation = language.get("app_loader_sending_invitation").getAsString();
            }

            if (!language.has("app_loader_sending_message")){
                this.app_loader_sending_message = "";
            }else if(!language.get("app_loader_sending_message").isJsonNull()){
                this.app_loader_sending_message = language.get("app_loader_sending_message").getAsString();
            }

            if (!language.has("app_loader_sending_recommendation")){
                this.app_loader_sending_recommendation = "";
            }else if(!language.get("app_loader_sending_recommendation").isJsonNull()){
                this.app_loader_sending_recommendation = language.get("app_loader_sending_recommendation").getAsString();
            }

            if (!language.has("app_loader_submitting")){
                this.app_loader_submitting = "";
            }else if(!language.get("app_loader_submitting").isJsonNull()){
                this.app_loader_submitting = language.get("app_loader_submitting").getAsString();
            }

            if (!language.has("app_loader_updating")){
                this.app_loader_updating = "";
            }else if(!language.get("app_loader_updating").isJsonNull()){
                this.app_loader_updating = language.get("app_loader_updating").getAsString();
            }

            if (!language.has("app_loader_uploading")){
                this.app_loader_uploading = "";
            }else if(!language.get("app_loader_uploading").isJsonNull()){
                this.app_loader_uploading = language.get("app_loader_uploading").getAsString();
            }

            if (!language.has("app_loader_verifying")){
                this.app_loader_verifying = "";
            }else if(!language.get("app_loader_verifying").isJsonNull()){
                this.app_loader_verifying = language.get("app_loader_verifying").getAsString();
            }

            if (!language.has("app_logout")){
                this.app_logout = "";
            }else if(!language.get("app_logout").isJsonNull()){
                this.app_logout = language.get("app_logout").getAsString();
            }

            if (!language.has("app_manager_dashboard")){
                this.app_manager_dashboard = "";
            }else if(!language.get("app_manager_dashboard").isJsonNull()){
                this.app_manager_dashboard = language.get("app_manager_dashboard").getAsString();
            }

            if (!language.has("app_me")){
                this.app_me = "";
            }else if(!language.get("app_me").isJsonNull()){
                this.app_me = language.get("app_me").getAsString();
            }

            if (!language.has("app_my_tasks_desc")){
                this.app_my_tasks_desc = "";
            }else if(!language.get("app_my_tasks_desc").isJsonNull()){
                this.app_my_tasks_desc = language.get("app_my_tasks_desc").getAsString();
            }

            if (!language.has("app_my_team_stats")){
                this.app_my_team_stats = "";
            }else if(!language.get("app_my_team_stats").isJsonNull()){
                this.app_my_team_stats = language.get("app_my_team_stats").getAsString();
            }

            if (!language.has("app_my_training_label1")){
                this.app_my_training_label1 = "";
            }else if(!language.get("app_my_training_label1").isJsonNull()){
                this.app_my_training_label1 = language.get("app_my_training_label1").getAsString();
            }

            if (!language.has("app_my_training_label2")){
                this.app_my_training_label2 = "";
            }else if(!language.get("app_my_training_label2").isJsonNull()){
                this.app_my_training_label2 = language.get("app_my_training_label2").getAsString();
            }

            if (!language.has("app_my_training_label3")){
                this.app_my_training_label3 = "";
            }else if(!language.get("app_my_training_label3").isJsonNull()){
                this.app_my_training_label3 = language.get("app_my_training_label3").getAsString();
            }

            if (!language.has("app_my_training_label4")){
                this.app_my_training_label4 = "";
            }else if(!language.get("app_my_training_label4").isJsonNull()){
                this.app_my_training_label4 = language.get("app_my_training_label4").getAsString();
            }

            if (!language.has("app_my_training_label5")){
                this.app_my_training_label5 = "";
            }else if(!language.get("app_my_training_label5").isJsonNull()){
                this.app_my_training_label5 = language.get("app_my_training_label5").getAsString();
            }

            if (!language.has("app_my_training_label6")){
                this.app_my_training_label6 = "";
            }else if(!language.get("app_my_training_label6").isJsonNull()){
                this.app_my_training_label6 = language.get("app_my_training_label6").getAsString();
            }

            if (!language.has("app_my_trainings_label1")){
                this.app_my_trainings_label1 = "";
            }else if(!language.get("app_my_trainings_label1").isJsonNull()){
                this.app_my_trainings_label1 = language.get("app_my_trainings_label1").getAsString();
            }

            if (!language.has("app_my_trainings_label2")){
                this.app_my_trainings_label2 = "";
            }else if(!language.get("app_my_trainings_label2").isJsonNull()){
                this.app_my_trainings_label2 = language.get("app_my_trainings_label2").getAsString();
            }

            if (!language.has("app_my_trainings_label3")){
                this.app_my_trainings_label3 = "";
            }else if(!language.get("app_my_trainings_label3").isJsonNull()){
                this.app_my_trainings_label3 = language.get("app_my_trainings_label3").getAsString();
            }

            if (!language.has("app_my_trainings_label4")){
                this.app_my_trainings_label4 = "";
            }else if(!language.get("app_my_trainings_label4").isJsonNull()){
                this.app_my_trainings_label4 = language.get("app_my_trainings_label4").getAsString();
            }

            if (!language.has("app_next")){
                this.app_next = "";
            }else if(!language.get("app_next").isJsonNull()){
                this.app_next = language.get("app_next").getAsString();
            }

            if (!language.has("app_no")){
                this.app_no = "";
            }else if(!language.get("app_no").isJsonNull()){
                this.app_no = language.get("app_no").getAsString();
            }

            if (!language.has("app_no_filters_applied")){
                this.app_no_filters_applied = "";
            }else if(!language.get("app_no_filters_applied").isJsonNull()){
                this.app_no_filters_applied = language.get("app_no_filters_applied").getAsString();
            }

            if (!language.has("app_no_result_found")){
                this.app_no_result_found = "";
            }else if(!language.get("app_no_result_found").isJsonNull()){
                this.app_no_result_found = language.get("app_no_result_found").getAsString();
            }

            if (!language.has("app_no_users_found")){
                this.app_no_users_found = "";
            }else if(!language.get("app_no_users_found").isJsonNull()){
                this.app_no_users_found = language.get("app_no_users_found").getAsString();
            }

            if (!language.has("app_notifications")){
                this.app_notifications = "";
            }else if(!language.get("app_notifications").isJsonNull()){
                this.app_notifications = language.get("app_notifications").getAsString();
            }

            if (!language.has("app_ok")){
                this.app_ok = "";
            }else if(!language.get("app_ok").isJsonNull()){
                this.app_ok = language.get("app_ok").getAsString();
            }

            if (!language.has("app_operation_timeout")){
                this.app_operation_timeout = "";
            }else if(!language.get("app_operation_timeout").isJsonNull()){
                this.app_operation_timeout = language.get("app_operation_timeout").getAsString();
            }

            if (!language.has("app_pending")){
                this.app_pending = "";
            }else if(!language.get("app_pending").isJsonNull()){
                this.app_pending = language.get("app_pending").getAsString();
            }

            if (!language.has("app_please_download_again_by_clicking_download")){
                this.app_please_download_again_by_clicking_download = "";
            }else if(!language.get("app_please_download_again_by_clicking_download").isJsonNull()){
                this.app_please_download_again_by_clicking_download = language.get("app_please_download_again_by_clicking_download").getAsString();
            }

            if (!language.has("app_please_select_message")){
                this.app_please_select_message = "";
            }else if(!language.get("app_please_select_message").isJsonNull()){
                this.app_please_select_message = language.get("app_please_select_message").getAsString();
            }

            if (!language.has("app_please_try_again")){
                this.app_please_try_again = "";
            }else if(!language.get("app_please_try_again").isJsonNull()){
                this.app_please_try_again = language.get("app_please_try_again").getAsString();
            }

            if (!language.has("app_please_try_again_in_few_minutes")){
                this.app_please_try_again_in_few_minutes = "";
            }else if(!language.get("app_please_try_again_in_few_minutes").isJsonNull()){
                this.app_please_try_again_in_few_minutes = language.get("app_please_try_again_in_few_minutes").getAsString();
            }

            if (!language.has("app_point_system_description")){
                this.app_point_system_description = "";
            }else if(!language.get("app_point_system_description").isJsonNull()){
                this.app_point_system_description = language.get("app_point_system_description").getAsString();
            }

            if (!language.has("app_point_system_label1")){
                this.app_point_system_label1 = "";
            }else if(!language.get("app_point_system_label1").isJsonNull()){
                this.app_point_system_label1 = language.get("app_point_system_label1").getAsString();
            }

            if (!language.has("app_point_system_label2")){
                this.app_point_system_label2 = "";
            }else if(!language.get("app_point_system_label2").isJsonNull()){
                this.app_point_system_label2 = language.get("app_point_system_label2").getAsString();
            }

            if (!language.has("app_point_system_label3")){
                this.app_point_system_label3 = "";
            }else if(!language.get("app_point_system_label3").isJsonNull()){
                this.app_point_system_label3 = language.get("app_point_system_label3").getAsString();
            }

            if (!language.has("app_point_system_label4")){
                this.app_point_system_label4 = "";
            }else if(!language.get("app_point_system_label4").isJsonNull()){
                this.app_point_system_label4 = language.get("app_point_system_label4").getAsString();
            }

            if (!language.has("app_point_system_label5")){
                this.app_point_system_label5 = "";
            }else if(!language.get("app_point_system_label5").isJsonNull()){
                this.app_point_system_label5 = language.get("app_point_system_label5").getAsString();
            }

            if (!language.has("app_point_system_label6")){
                this.app_point_system_label6 = "";
            }else if(!language.get("app_point_system_label6").isJsonNull()){
                this.app_point_system_label6 = language.get("app_point_system_label6").getAsString();
            }

            if (!language.has("app_point_system_label7")){
                this.app_point_system_label7 = "";
            }else if(!language.get("app_point_system_label7").isJsonNull()){
                this.app_point_system_label7 = language.get("app_point_system_label7").getAsString();
            }

            if (!language.has("app_point_system_label8")){
                this.app_point_system_label8 = "";
            }else if(!language.get("app_point_system_label8").isJsonNull()){
                this.app_point_system_label8 = language.get("app_point_system_label8").getAsString();
            }

            if (!language.has("app_point_system_label9")){
                this.app_point_system_label9 = "";
            }else if(!language.get("app_point_system_label9").isJsonNull()){
                this.app_point_system_label9 = language.get("app_point_system_label9").getAsString();
            }

            if (!language.has("app_point_system_label10")){
                this.app_point_system_label10 = "";
            }else if(!language.get("app_point_system_label10").isJsonNull()){
                this.app_point_system_label10 = language.get("app_point_system_label10").getAsString();
            }

            if (!language.has("app_point_system_label11")){
                this.app_point_system_label11 = "";
            }else if(!language.get("app_point_system_label11").isJsonNull()){
                this.app_point_system_label11 = language.get("app_point_system_label11").getAsString();
            }

            if (!language.has("app_point_system_label12")){
                this.app_point_system_label12 = "";
            }else if(!language.get("app_point_system_label12").isJsonNull()){
                this.app_point_system_label12 = language.get("app_point_system_label12").getAsString();
            }

            if (!language.has("app_point_system_label13")){
                this.app_point_system_label13 = "";
            }else if(!language.get("app_point_system_label13").isJsonNull()){
                this.app_point_system_label13 = language.get("app_point_system_label13").getAsString();
            }

            if (!language.has("app_point_system_label14")){
                this.app_point_system_label14 = "";
            }else if(!language.get("app_point_system_label14").isJsonNull()){
                this.app_point_system_label14 = language.get("app_point_system_label14").getAsString();
            }

            if (!language.has("app_point_system_points")){
                this.app_point_system_points = "";
            }else if(!language.get("app_point_system_points").isJsonNull()){
                this.app_point_system_points = language.get("app_point_system_points").getAsString();
            }

            if (!language.has("app_point_system_title")){
                this.app_point_system_title = "";
            }else if(!language.get("app_point_system_title").isJsonNull()){
                this.app_point_system_title = language.get("app_point_system_title").getAsString();
            }

            if (!language.has("app_previous")){
                this.app_previous = "";
            }else if(!language.get("app_previous").isJsonNull()){
                this.app_previous = language.get("app_previous").getAsString();
            }

            if (!language.has("app_product_portfolio_company_name")){
                this.app_product_portfolio_company_name = "";
            }else if(!language.get("app_product_portfolio_company_name").isJsonNull()){
                this.app_product_portfolio_company_name = language.get("app_product_portfolio_company_name").getAsString();
            }

            if (!language.has("app_product_portfolio_content_refreshed")){
                this.app_product_portfolio_content_refreshed = "";
            }else if(!language.get("app_product_portfolio_content_refreshed").isJsonNull()){
                this.app_product_portfolio_content_refreshed = language.get("app_product_portfolio_content_refreshed").getAsString();
            }

            if (!language.has("app_product_portfolio_declaration_form")){
                this.app_product_portfolio_declaration_form = "";
            }else if(!language.get("app_product_portfolio_declaration_form").isJsonNull()){
                this.app_product_portfolio_declaration_form = language.get("app_product_portfolio_declaration_form").getAsString();
            }

            if (!language.has("app_product_portfolio_email_address")){
                this.app_product_portfolio_email_address = "";
            }else if(!language.get("app_product_portfolio_email_address").isJsonNull()){
                this.app_product_portfolio_email_address = language.get("app_product_portfolio_email_address").getAsString();
            }

            if (!language.has("app_product_portfolio_marketing_brochure")){
                this.app_product_portfolio_marketing_brochure = "";
            }else if(!language.get("app_product_portfolio_marketing_brochure").isJsonNull()){
                this.app_product_portfolio_marketing_brochure = language.get("app_product_portfolio_marketing_brochure").getAsString();
            }

            if (!language.has("app_product_portfolio_name")){
                this.app_product_portfolio_name = "";
            }else if(!language.get("app_product_portfolio_name").isJsonNull()){
                this.app_product_portfolio_name = language.get("app_product_portfolio_name").getAsString();
            }

            if (!language.has("app_product_portfolio_no_content_found")){
                this.app_product_portfolio_no_content_found = "";
            }else if(!language.get("app_product_portfolio_no_content_found").isJsonNull()){
                this.app_product_portfolio_no_content_found = language.get("app_product_portfolio_no_content_found").getAsString();
            }

            if (!language.has("app_product_portfolio_phone")){
                this.app_product_portfolio_phone = "";
            }else if(!language.get("app_product_portfolio_phone").isJsonNull()){
                this.app_product_portfolio_phone = language.get("app_product_portfolio_phone").getAsString();
            }

            if (!language.has("app_product_portfolio_please_enter_email_address")){
                this.app_product_portfolio_please_enter_email_address = "";
            }else if(!language.get("app_product_portfolio_please_enter_email_address").isJsonNull()){
                this.app_product_portfolio_please_enter_email_address = language.get("app_product_portfolio_please_enter_email_address").getAsString();
            }

            if (!language.has("app_product_portfolio_please_enter_name")){
                this.app_product_portfolio_please_enter_name = "";
            }else if(!language.get("app_product_portfolio_please_enter_name").isJsonNull()){
                this.app_product_portfolio_please_enter_name = language.get("app_product_portfolio_please_enter_name").getAsString();
            }

            if (!language.has("app_product_portfolio_please_enter_valid_email_address")){
                this.app_product_portfolio_please_enter_valid_email_address = "";
            }else if(!language.get("app_product_portfolio_please_enter_valid_email_address").isJsonNull()){
                this.app_product_portfolio_please_enter_valid_email_address = language.get("app_product_portfolio_please_enter_valid_email_address").getAsString();
            }

            if (!language.has("app_product_portfolio_please_enter_valid_mobile_number")){
                this.app_product_portfolio_please_enter_valid_mobile_number = "";
            }else if(!language.get("app_product_portfolio_please_enter_valid_mobile_number").isJsonNull()){
                this.app_product_portfolio_please_enter_valid_mobile_number = language.get("app_product_portfolio_please_enter_valid_mobile_number").getAsString();
            }

            if (!language.has("app_product_portfolio_please_select_atleast_one_file")){
                this.app_product_portfolio_please_select_atleast_one_file = "";
            }else if(!language.get("app_product_portfolio_please_select_atleast_one_file").isJsonNull()){
                this.app_product_portfolio_please_select_atleast_one_file = language.get("app_product_portfolio_please_select_atleast_one_file").getAsString();
            }

            if (!language.has("app_product_portfolio_remarks")){
                this.app_product_portfolio_remarks = "";
            }else if(!language.get("app_product_portfolio_remarks").isJsonNull()){
                this.app_product_portfolio_remarks = language.get("app_product_portfolio_remarks").getAsString();
            }

            if (!language.has("app_product_portfolio_send")){
                this.app_product_portfolio_send = "";
            }else if(!language.get("app_product_portfolio_send").isJsonNull()){
                this.app_product_portfolio_send = language.get("app_product_portfolio_send").getAsString();
            }

            if (!language.has("app_product_portfolio_send_email")){
                this.app_product_portfolio_send_email = "";
            }else if(!language.get("app_product_portfolio_send_email").isJsonNull()){
                this.app_product_portfolio_send_email = language.get("app_product_portfolio_send_email").getAsString();
            }

            if (!language.has("app_product_portfolio_you_can_add_multiple_emails_separated_by_comma")){
                this.app_product_portfolio_you_can_add_multiple_emails_separated_by_comma = "";
            }else if(!language.get("app_product_portfolio_you_can_add_multiple_emails_separated_by_comma").isJsonNull()){
                this.app_product_portfolio_you_can_add_multiple_emails_separated_by_comma = language.get("app_product_portfolio_you_can_add_multiple_emails_separated_by_comma").getAsString();
            }

            if (!language.has("app_products_please_enter_all_required_fields")){
                this.app_products_please_enter_all_required_fields = "";
            }else if(!language.get("app_products_please_enter_all_required_fields").isJsonNull()){
                this.app_products_please_enter_all_required_fields = language.get("app_products_please_enter_all_required_fields").getAsString();
            }

            if (!language.has("app_products_please_enter_valid_email_ids")){
                this.app_products_please_enter_valid_email_ids = "";
            }else if(!language.get("app_products_please_enter_valid_email_ids").isJsonNull()){
                this.app_products_please_enter_valid_email_ids = language.get("app_products_please_enter_valid_email_ids").getAsString();
            }

            if (!language.has("app_products_please_select_atleast_one_file_to_email")){
                this.app_products_please_select_atleast_one_file_to_email = "";
            }else if(!language.get("app_products_please_select_atleast_one_file_to_email").isJsonNull()){
                this.app_products_please_select_atleast_one_file_to_email = language.get("app_products_please_select_atleast_one_file_to_email").getAsString();
            }

            if (!language.has("app_profile")){
                this.app_profile = "";
            }else if(!language.get("app_profile").isJsonNull()){
                this.app_profile = language.get("app_profile").getAsString();
            }

            if (!language.has("app_profile_get_the_rq_code_scanned_by_your_trainer")){
                this.app_profile_get_the_rq_code_scanned_by_your_trainer = "";
            }else if(!language.get("app_profile_get_the_rq_code_scanned_by_your_trainer").isJsonNull()){
                this.app_profile_get_the_rq_code_scanned_by_your_trainer = language.get("app_profile_get_the_rq_code_scanned_by_your_trainer").getAsString();
            }

            if (!language.has("app_pull_to_refresh")){
                this.app_pull_to_refresh = "";
            }else if(!language.get("app_pull_to_refresh").isJsonNull()){
                this.app_pull_to_refresh = language.get("app_pull_to_refresh").getAsString();
            }

            if (!language.has("app_qrcode")){
                this.app_qrcode = "";
            }else if(!language.get("app_qrcode").isJsonNull()){
                this.app_qrcode = language.get("app_qrcode").getAsString();
            }

            if (!language.has("app_question")){
                this.app_question = "";
            }else if(!language.get("app_question").isJsonNull()){
                this.app_question = language.get("app_question").getAsString();
            }

            if (!language.has("app_question_bank_answers_right")){
                this.app_question_bank_answers_right = "";
            }else if(!language.get("app_question_bank_answers_right").isJsonNull()){
                this.app_question_bank_answers_right = language.get("app_question_bank_answers_right").getAsString();
            }

            if (!language.has("app_question_bank_attempt")){
                this.app_question_bank_attempt = "";
            }else if(!language.get("app_question_bank_attempt").isJsonNull()){
                this.app_question_bank_attempt = language.get("app_question_bank_attempt").getAsString();
            }

            if (!language.has("app_question_bank_by")){
                this.app_question_bank_by = "";
            }else if(!language.get("app_question_bank_by").isJsonNull()){
                this.app_question_bank_by = language.get("app_question_bank_by").getAsString();
            }

            if (!language.has("app_question_bank_done")){
                this.app_question_bank_done = "";
            }else if(!language.get("app_question_bank_done").isJsonNull()){
                this.app_question_bank_done = language.get("app_question_bank_done").getAsString();
            }

            if (!language.has("app_question_bank_find_out_which_questions_you_answered_incorrect")){
                this.app_question_bank_find_out_which_questions_you_answered_incorrect = "";
            }else if(!language.get("app_question_bank_find_out_which_questions_you_answered_incorrect").isJsonNull()){
                this.app_question_bank_find_out_which_questions_you_answered_incorrect = language.get("app_question_bank_find_out_which_questions_you_answered_incorrect").getAsString();
            }

            if (!language.has("app_question_bank_minutes")){
                this.app_question_bank_minutes = "";
            }else if(!language.get("app_question_bank_minutes").isJsonNull()){
                this.app_question_bank_minutes = language.get("app_question_bank_minutes").getAsString();
            }

            if (!language.has("app_question_bank_next")){
                this.app_question_bank_next = "";
            }else if(!language.get("app_question_bank_next").isJsonNull()){
                this.app_question_bank_next = language.get("app_question_bank_next").getAsString();
            }

            if (!language.has("app_question_bank_please_answer_all_questions_to_continue")){
                this.app_question_bank_please_answer_all_questions_to_continue = "";
            }else if(!language.get("app_question_bank_please_answer_all_questions_to_continue").isJsonNull()){
                this.app_question_bank_please_answer_all_questions_to_continue = language.get("app_question_bank_please_answer_all_questions_to_continue").getAsString();
            }

            if (!language.has("app_question_bank_points")){
                this.app_question_bank_points = "";
            }else if(!language.get("app_question_bank_points").isJsonNull()){
                this.app_question_bank_points = language.get("app_question_bank_points").getAsString();
            }

            if (!language.has("app_question_bank_previous")){
                this.app_question_bank_previous = "";
            }else if(!language.get("app_question_bank_previous").isJsonNull()){
                this.app_question_bank_previous = language.get("app_question_bank_previous").getAsString();
            }

            if (!language.has("app_question_bank_retake_quiz")){
                this.app_question_bank_retake_quiz = "";
            }else if(!language.get("app_question_bank_retake_quiz").isJsonNull()){
                this.app_question_bank_retake_quiz = language.get("app_question_bank_retake_quiz").getAsString();
            }

            if (!language.has("app_question_bank_seconds")){
                this.app_question_bank_seconds = "";
            }else if(!language.get("app_question_bank_seconds").isJsonNull()){
                this.app_question_bank_seconds = language.get("app_question_bank_seconds").getAsString();
            }

            if (!language.has("app_question_bank_submit")){
                this.app_question_bank_submit = "";
            }else if(!language.get("app_question_bank_submit").isJsonNull()){
                this.app_question_bank_submit = language.get("app_question_bank_submit").getAsString();
            }

            if (!language.has("app_question_bank_total_score")){
                this.app_question_bank_total_score = "";
            }else if(!language.get("app_question_bank_total_score").isJsonNull()){
                this.app_question_bank_total_score = language.get("app_question_bank_total_score").getAsString();
            }

            if (!language.has("app_quiz")){
                this.app_quiz = "";
            }else if(!language.get("app_quiz").isJsonNull()){
                this.app_quiz = language.get("app_quiz").getAsString();
            }

            if (!language.has("app_quiz_attempt_limit_reached")){
                this.app_quiz_attempt_limit_reached = "";
            }else if(!language.get("app_quiz_attempt_limit_reached").isJsonNull()){
                this.app_quiz_attempt_limit_reached = language.get("app_quiz_attempt_limit_reached").getAsString();
            }

            if (!language.has("app_read")){
                this.app_read = "";
            }else if(!language.get("app_read").isJsonNull()){
                this.app_read = language.get("app_read").getAsString();
            }

            if (!language.has("app_recruitment_alert")){
                this.app_recruitment_alert = "";
            }else if(!language.get("app_recruitment_alert").isJsonNull()){
                this.app_recruitment_alert = language.get("app_recruitment_alert").getAsString();
            }

            if (!language.has("app_recruitment_already_applied")){
                this.app_recruitment_already_applied = "";
            }else if(!language.get("app_recruitment_already_applied").isJsonNull()){
                this.app_recruitment_already_applied = language.get("app_recruitment_already_applied").getAsString();
            }

            if (!language.has("app_recruitment_by")){
                this.app_recruitment_by = "";
            }else if(!language.get("app_recruitment_by").isJsonNull()){
                this.app_recruitment_by = language.get("app_recruitment_by").getAsString();
            }

            if (!language.has("app_recruitment_cancel")){
                this.app_recruitment_cancel = "";
            }else if(!language.get("app_recruitment_cancel").isJsonNull()){
                this.app_recruitment_cancel = language.get("app_recruitment_cancel").getAsString();
            }

            if (!language.has("app_recruitment_details")){
                this.app_recruitment_details = "";
            }else if(!language.get("app_recruitment_details").isJsonNull()){
                this.app_recruitment_details = language.get("app_recruitment_details").getAsString();
            }

            if (!language.has("app_recruitment_dialog_selected_contact_message")){
                this.app_recruitment_dialog_selected_contact_message = "";
            }else if(!language.get("app_recruitment_dialog_selected_contact_message").isJsonNull()){
                this.app_recruitment_dialog_selected_contact_message = language.get("app_recruitment_dialog_selected_contact_message").getAsString();
            }

            if (!language.has("app_recruitment_not_available")){
                this.app_recruitment_not_available = "";
            }else if(!language.get("app_recruitment_not_available").isJsonNull()){
                this.app_recruitment_not_available = language.get("app_recruitment_not_available").getAsString();
            }

            if (!language.has("app_recruitment_ok")){
                this.app_recruitment_ok = "";
            }else if(!language.get("app_recruitment_ok").isJsonNull()){
                this.app_recruitment_ok = language.get("app_recruitment_ok").getAsString();
            }

            if (!language.has("app_recruitment_refer_from_contacts")){
                this.app_recruitment_refer_from_contacts = "";
            }else if(!language.get("app_recruitment_refer_from_contacts").isJsonNull()){
                this.app_recruitment_refer_from_contacts = language.get("app_recruitment_refer_from_contacts").getAsString();
            }

            if (!language.has("app_recruitment_self_apply")){
                this.app_recruitment_self_apply = "";
            }else if(!language.get("app_recruitment_self_apply").isJsonNull()){
                this.app_recruitment_self_apply = language.get("app_recruitment_self_apply").getAsString();
            }

            if (!language.has("app_recruitment_view_source")){
                this.app_recruitment_view_source = "";
            }else if(!language.get("app_recruitment_view_source").isJsonNull()){
                this.app_recruitment_view_source = language.get("app_recruitment_view_source").getAsString();
            }

            if (!language.has("app_refresh_button")){
                this.app_refresh_button = "";
            }else if(!language.get("app_refresh_button").isJsonNull()){
                this.app_refresh_button = language.get("app_refresh_button").getAsString();
            }

            if (!language.has("app_rejected")){
                this.app_rejected = "";
            }else if(!language.get("app_rejected").isJsonNull()){
                this.app_rejected = language.get("app_rejected").getAsString();
            }

            if (!language.has("app_remind_alert_text_all")){
                this.app_remind_alert_text_all = "";
            }else if(!language.get("app_remind_alert_text_all").isJsonNull()){
                this.app_remind_alert_text_all = language.get("app_remind_alert_text_all").getAsString();
            }

            if (!language.has("app_remind_alert_text_individual")){
                this.app_remind_alert_text_individual = "";
            }else if(!language.get("app_remind_alert_text_individual").isJsonNull()){
                this.app_remind_alert_text_individual = language.get("app_remind_alert_text_individual").getAsString();
            }

            if (!language.has("app_remind_alert_title")){
                this.app_remind_alert_title = "";
            }else if(!language.get("app_remind_alert_title").isJsonNull()){
                this.app_remind_alert_title = language.get("app_remind_alert_title").getAsString();
            }

            if (!language.has("app_remind_all")){
                this.app_remind_all = "";
            }else if(!language.get("app_remind_all").isJsonNull()){
                this.app_remind_all = language.get("app_remind_all").getAsString();
            }

            if (!language.has("app_report_abuse")){
                this.app_report_abuse = "";
            }else if(!language.get("app_report_abuse").isJsonNull()){
                this.app_report_abuse = language.get("app_report_abuse").getAsString();
            }

            if (!language.has("app_search")){
                this.app_search = "";
            }else if(!language.get("app_search").isJsonNull()){
                this.app_search = language.get("app_search").getAsString();
            }

            if (!language.has("app_search_here")){
                this.app_search_here = "";
            }else if(!language.get("app_search_here").isJsonNull()){
                this.app_search_here = language.get("app_search_here").getAsString();
            }

            if (!language.has("app_select_all")){
                this.app_select_all = "";
            }else if(!language.get("app_select_all").isJsonNull()){
                this.app_select_all = language.get("app_select_all").getAsString();
            }

            if (!language.has("app_select_date_time")){
                this.app_select_date_time = "";
            }else if(!language.get("app_select_date_time").isJsonNull()){
                this.app_select_date_time = language.get("app_select_date_time").getAsString();
            }

            if (!language.has("app_sent_on")){
                this.app_sent_on = "";
            }else if(!language.get("app_sent_on").isJsonNull()){
                this.app_sent_on = language.get("app_sent_on").getAsString();
            }

            if (!language.has("app_submit")){
                this.app_submit = "";
            }else if(!language.get("app_submit").isJsonNull()){
                this.app_submit = language.get("app_submit").getAsString();
            }

            if (!language.has("app_submitted")){
                this.app_submitted = "";
            }else if(!language.get("app_submitted").isJsonNull()){
                this.app_submitted = language.get("app_submitted").getAsString();
            }

            if (!language.has("app_submitted_successfully")){
                this.app_submitted_successfully = "";
            }else if(!language.get("app_submitted_successfully").isJsonNull()){
                this.app_submitted_successfully = language.get("app_submitted_successfully").getAsString();
            }

            if (!language.has("app_success")){
                this.app_success = "";
            }else if(!language.get("app_success").isJsonNull()){
                this.app_success = language.get("app_success").getAsString();
            }

            if (!language.has("app_survey_by")){
                this.app_survey_by = "";
            }else if(!language.get("app_survey_by").isJsonNull()){
                this.app_survey_by = language.get("app_survey_by").getAsString();
            }

            if (!language.has("app_survey_feedback_submitted_successfully")){
                this.app_survey_feedback_submitted_successfully = "";
            }else if(!language.get("app_survey_feedback_submitted_successfully").isJsonNull()){
                this.app_survey_feedback_submitted_successfully = language.get("app_survey_feedback_submitted_successfully").getAsString();
            }

            if (!language.has("app_survey_next")){
                this.app_survey_next = "";
            }else if(!language.get("app_survey_next").isJsonNull()){
                this.app_survey_next = language.get("app_survey_next").getAsString();
            }

            if (!language.has("app_survey_please_answer_all_questions_to_continue")){
                this.app_survey_please_answer_all_questions_to_continue = "";
            }else if(!language.get("app_survey_please_answer_all_questions_to_continue").isJsonNull()){
                this.app_survey_please_answer_all_questions_to_continue = language.get("app_survey_please_answer_all_questions_to_continue").getAsString();
            }

            if (!language.has("app_survey_previous")){
                this.app_survey_previous = "";
            }else if(!language.get("app_survey_previous").isJsonNull()){
                this.app_survey_previous = language.get("app_survey_previous").getAsString();
            }

            if (!language.has("app_survey_submit")){
                this.app_survey_submit = "";
            }else if(!language.get("app_survey_submit").isJsonNull()){
                this.app_survey_submit = language.get("app_survey_submit").getAsString();
            }

            if (!language.has("app_survey_thanks_for_feedback")){
                this.app_survey_thanks_for_feedback = "";
            }else if(!language.get("app_survey_thanks_for_feedback").isJsonNull()){
                this.app_survey_thanks_for_feedback = language.get("app_survey_thanks_for_feedback").getAsString();
            }

            if (!language.has("app_survey_you_already_attempted")){
                this.app_survey_you_already_attempted = "";
            }else if(!language.get("app_survey_you_already_attempted").isJsonNull()){
                this.app_survey_you_already_attempted = language.get("app_survey_you_already_attempted").getAsString();
            }

            if (!language.has("app_task_approval_desc")){
                this.app_task_approval_desc = "";
            }else if(!language.get("app_task_approval_desc").isJsonNull()){
                this.app_task_approval_desc = language.get("app_task_approval_desc").getAsString();
            }

            if (!language.has("app_task_manager_category_dropdown_placeholder")){
                this.app_task_manager_category_dropdown_placeholder = "";
            }else if(!language.get("app_task_manager_category_dropdown_placeholder").isJsonNull()){
                this.app_task_manager_category_dropdown_placeholder = language.get("app_task_manager_category_dropdown_placeholder").getAsString();
            }

            if (!language.has("app_task_manager_category_label")){
                this.app_task_manager_category_label = "";
            }else if(!language.get("app_task_manager_category_label").isJsonNull()){
                this.app_task_manager_category_label = language.get("app_task_manager_category_label").getAsString();
            }

            if (!language.has("app_task_manager_deadline")){
                this.app_task_manager_deadline = "";
            }else if(!language.get("app_task_manager_deadline").isJsonNull()){
                this.app_task_manager_deadline = language.get("app_task_manager_deadline").getAsString();
            }

            if (!language.has("app_task_manager_description_label")){
                this.app_task_manager_description_label = "";
            }else if(!language.get("app_task_manager_description_label").isJsonNull()){
                this.app_task_manager_description_label = language.get("app_task_manager_description_label").getAsString();
            }

            if (!language.has("app_task_manager_description_placeholder")){
                this.app_task_manager_description_placeholder = "";
            }else if(!language.get("app_task_manager_description_placeholder").isJsonNull()){
                this.app_task_manager_description_placeholder = language.get("app_task_manager_description_placeholder").getAsString();
            }

            if (!language.has("app_task_manager_employees_selected")){
                this.app_task_manager_employees_selected = "";
            }else if(!language.get("app_task_manager_employees_selected").isJsonNull()){
                this.app_task_manager_employees_selected = language.get("app_task_manager_employees_selected").getAsString();
            }

            if (!language.has("app_task_manager_select_date_time")){
                this.app_task_manager_select_date_time = "";
            }else if(!language.get("app_task_manager_select_date_time").isJsonNull()){
                this.app_task_manager_select_date_time = language.get("app_task_manager_select_date_time").getAsString();
            }

            if (!language.has("app_task_manager_select_user")){
                this.app_task_manager_select_user = "";
            }else if(!language.get("app_task_manager_select_user").isJsonNull()){
                this.app_task_manager_select_user = language.get("app_task_manager_select_user").getAsString();
            }

            if (!language.has("app_this_content_is_locked")){
                this.app_this_content_is_locked = "";
            }else if(!language.get("app_this_content_is_locked").isJsonNull()){
                this.app_this_content_is_locked = language.get("app_this_content_is_locked").getAsString();
            }

            if (!language.has("app_this_section_is_empty")){
                this.app_this_section_is_empty = "";
            }else if(!language.get("app_this_section_is_empty").isJsonNull()){
                this.app_this_section_is_empty = language.get("app_this_section_is_empty").getAsString();
            }

            if (!language.has("app_to_gain_access_for_this_content_seek_the_dependent_content")){
                this.app_to_gain_access_for_this_content_seek_the_dependent_content = "";
            }else if(!language.get("app_to_gain_access_for_this_content_seek_the_dependent_content").isJsonNull()){
                this.app_to_gain_access_for_this_content_seek_the_dependent_content = language.get("app_to_gain_access_for_this_content_seek_the_dependent_content").getAsString();
            }

            if (!language.has("app_to_gain_access_for_this_content_you_will_need_to_complete_the_content")){
                this.app_to_gain_access_for_this_content_you_will_need_to_complete_the_content = "";
            }else if(!language.get("app_to_gain_access_for_this_content_you_will_need_to_complete_the_content").isJsonNull()){
                this.app_to_gain_access_for_this_content_you_will_need_to_complete_the_content = language.get("app_to_gain_access_for_this_content_you_will_need_to_complete_the_content").getAsString();
            }

            if (!language.has("app_todo_approval_approve")){
                this.app_todo_approval_approve = "";
            }else if(!language.get("app_todo_approval_approve").isJsonNull()){
                this.app_todo_approval_approve = language.get("app_todo_approval_approve").getAsString();
            }

            if (!language.has("app_todo_approval_enter_your_comments_here")){
                this.app_todo_approval_enter_your_comments_here = "";
            }else if(!language.get("app_todo_approval_enter_your_comments_here").isJsonNull()){
                this.app_todo_approval_enter_your_comments_here = language.get("app_todo_approval_enter_your_comments_here").getAsString();
            }

            if (!language.has("app_todo_approval_kindly_provide_reason")){
                this.app_todo_approval_kindly_provide_reason = "";
            }else if(!language.get("app_todo_approval_kindly_provide_reason").isJsonNull()){
                this.app_todo_approval_kindly_provide_reason = language.get("app_todo_approval_kindly_provide_reason").getAsString();
            }

            if (!language.has("app_todo_approval_reject")){
                this.app_todo_approval_reject = "";
            }else if(!language.get("app_todo_approval_reject").isJsonNull()){
                this.app_todo_approval_reject = language.get("app_todo_approval_reject").getAsString();
            }

            if (!language.has("app_todo_approval_submitted_by")){
                this.app_todo_approval_submitted_by = "";
            }else if(!language.get("app_todo_approval_submitted_by").isJsonNull()){
                this.app_todo_approval_submitted_by = language.get("app_todo_approval_submitted_by").getAsString();
            }

            if (!language.has("app_todo_approval_submitted_tasks")){
                this.app_todo_approval_submitted_tasks = "";
            }else if(!language.get("app_todo_approval_submitted_tasks").isJsonNull()){
                this.app_todo_approval_submitted_tasks = language.get("app_todo_approval_submitted_tasks").getAsString();
            }

            if (!language.has("app_todo_approval_tasks")){
                this.app_todo_approval_tasks = "";
            }else if(!language.get("app_todo_approval_tasks").isJsonNull()){
                this.app_todo_approval_tasks = language.get("app_todo_approval_tasks").getAsString();
            }

            if (!language.has("app_todo_approver_details")){
                this.app_todo_approver_details = "";
            }else if(!language.get("app_todo_approver_details").isJsonNull()){
                this.app_todo_approver_details = language.get("app_todo_approver_details").getAsString();
            }

            if (!language.has("app_todo_are_you_sure_you_want_to_submit")){
                this.app_todo_are_you_sure_you_want_to_submit = "";
            }else if(!language.get("app_todo_are_you_sure_you_want_to_submit").isJsonNull()){
                this.app_todo_are_you_sure_you_want_to_submit = language.get("app_todo_are_you_sure_you_want_to_submit").getAsString();
            }

            if (!language.has("app_todo_completed_tasks")){
                this.app_todo_completed_tasks = "";
            }else if(!language.get("app_todo_completed_tasks").isJsonNull()){
                this.app_todo_completed_tasks = language.get("app_todo_completed_tasks").getAsString();
            }

            if (!language.has("app_todo_please_complete_all_task_before_submitting")){
                this.app_todo_please_complete_all_task_before_submitting = "";
            }else if(!language.get("app_todo_please_complete_all_task_before_submitting").isJsonNull()){
                this.app_todo_please_complete_all_task_before_submitting = language.get("app_todo_please_complete_all_task_before_submitting").getAsString();
            }

            if (!language.has("app_todo_please_fill_approver_id")){
                this.app_todo_please_fill_approver_id = "";
            }else if(!language.get("app_todo_please_fill_approver_id").isJsonNull()){
                this.app_todo_please_fill_approver_id = language.get("app_todo_please_fill_approver_id").getAsString();
            }

            if (!language.has("app_todo_topic_will_send_for_approval_to_mentioned_approver")){
                this.app_todo_topic_will_send_for_approval_to_mentioned_approver = "";
            }else if(!language.get("app_todo_topic_will_send_for_approval_to_mentioned_approver").isJsonNull()){
                this.app_todo_topic_will_send_for_approval_to_mentioned_approver = language.get("app_todo_topic_will_send_for_approval_to_mentioned_approver").getAsString();
            }

            if (!language.has("app_todo_view_source")){
                this.app_todo_view_source = "";
            }else if(!language.get("app_todo_view_source").isJsonNull()){
                this.app_todo_view_source = language.get("app_todo_view_source").getAsString();
            }

            if (!language.has("app_total_users")){
                this.app_total_users = "";
            }else if(!language.get("app_total_users").isJsonNull()){
                this.app_total_users = language.get("app_total_users").getAsString();
            }

            if (!language.has("app_unable_to_post_comment")){
                this.app_unable_to_post_comment = "";
            }else if(!language.get("app_unable_to_post_comment").isJsonNull()){
                this.app_unable_to_post_comment = language.get("app_unable_to_post_comment").getAsString();
            }

            if (!language.has("app_unread_button")){
                this.app_unread_button = "";
            }else if(!language.get("app_unread_button").isJsonNull()){
                this.app_unread_button = language.get("app_unread_button").getAsString();
            }

            if (!language.has("app_upload_profile_photo")){
                this.app_upload_profile_photo = "";
            }else if(!language.get("app_upload_profile_photo").isJsonNull()){
                this.app_upload_profile_photo = language.get("app_upload_profile_photo").getAsString();
            }

            if (!language.has("app_video")){
                this.app_video = "";
            }else if(!language.get("app_video").isJsonNull()){
                this.app_video = language.get("app_video").getAsString();
            }

            if (!language.has("app_view_all_button")){
                this.app_view_all_button = "";
            }else if(!language.get("app_view_all_button").isJsonNull()){
                this.app_view_all_button = language.get("app_view_all_button").getAsString();
            }

            if (!language.has("app_view_wishes")){
                this.app_view_wishes = "";
            }else if(!language.get("app_view_wishes").isJsonNull()){
                this.app_view_wishes = language.get("app_view_wishes").getAsString();
            }

            if (!language.has("app_view_your_stats")){
                this.app_view_your_stats = "";
            }else if(!language.get("app_view_your_stats").isJsonNull()){
                this.app_view_your_stats = language.get("app_view_your_stats").getAsString();
            }

            if (!language.has("app_wait")){
                this.app_wait = "";
            }else if(!language.get("app_wait").isJsonNull()){
                this.app_wait = language.get("app_wait").getAsString();
            }

            // "app_welcome" is lower case and is a different key from "App_welcome_description" at
            // the top and from "app_welcome_desc" below. Exact matching keeps all three apart.
            if (!language.has("app_welcome")){
                this.app_welcome = "";
            }else if(!language.get("app_welcome").isJsonNull()){
                this.app_welcome = language.get("app_welcome").getAsString();
            }

            if (!language.has("app_welcome_desc")){
                this.app_welcome_desc = "";
            }else if(!language.get("app_welcome_desc").isJsonNull()){
                this.app_welcome_desc = language.get("app_welcome_desc").getAsString();
            }

            if (!language.has("app_welcome_to")){
                this.app_welcome_to = "";
            }else if(!language.get("app_welcome_to").isJsonNull()){
                this.app_welcome_to = language.get("app_welcome_to").getAsString();
            }

            if (!language.has("app_yes")){
                this.app_yes = "";
            }else if(!language.get("app_yes").isJsonNull()){
                this.app_yes = language.get("app_yes").getAsString();
            }

            if (!language.has("app_you_sure_to_report_this_comment_as_abuse")){
                this.app_you_sure_to_report_this_comment_as_abuse = "";
            }else if(!language.get("app_you_sure_to_report_this_comment_as_abuse").isJsonNull()){
                this.app_you_sure_to_report_this_comment_as_abuse = language.get("app_you_sure_to_report_this_comment_as_abuse").getAsString();
            }
            if (!language.has("app_discussion_forum_please_type_or_attach_something_first")){
                this.app_discussion_forum_please_type_or_attach_something_first = "";
            }else if(!language.get("app_discussion_forum_please_type_or_attach_something_first").isJsonNull()){
                this.app_discussion_forum_please_type_or_attach_something_first = language.get("app_discussion_forum_please_type_or_attach_something_first").getAsString();
            }
            if (!language.has("app_custom_todo_select_reportees")){
                this.app_custom_todo_select_reportees = "";
            }else if(!language.get("app_custom_todo_select_reportees").isJsonNull()){
                this.app_custom_todo_select_reportees = language.get("app_custom_todo_select_reportees").getAsString();
            }
            if (!language.has("app_custom_todo_please_select_category")){
                this.app_custom_todo_please_select_category = "";
            }else if(!language.get("app_custom_todo_please_select_category").isJsonNull()){
                this.app_custom_todo_please_select_category = language.get("app_custom_todo_please_select_category").getAsString();
            }
            if (!language.has("app_custom_todo_no_users_selected")){
                this.app_custom_todo_no_users_selected = "";
            }else if(!language.get("app_custom_todo_no_users_selected").isJsonNull()){
                this.app_custom_todo_no_users_selected = language.get("app_custom_todo_no_users_selected").getAsString();
            }
            if (!language.has("app_custom_todo_users_selected")){
                this.app_custom_todo_users_selected = "";
            }else if(!language.get("app_custom_todo_users_selected").isJsonNull()){
                this.app_custom_todo_users_selected = language.get("app_custom_todo_users_selected").getAsString();
            }
            if (!language.has("app_custom_todo_employee_reply")){
                this.app_custom_todo_employee_reply = "";
            }else if(!language.get("app_custom_todo_employee_reply").isJsonNull()){
                this.app_custom_todo_employee_reply = language.get("app_custom_todo_employee_reply").getAsString();
            }
            if (!language.has("app_please_select_subject")){
                this.app_please_select_subject = "";
            }else if(!language.get("app_please_select_subject").isJsonNull()){
                this.app_please_select_subject = language.get("app_please_select_subject").getAsString();
            }
            if (!language.has("app_please_add_subject")){
                this.app_please_add_subject = "";
            }else if(!language.get("app_please_add_subject").isJsonNull()){
                this.app_please_add_subject = language.get("app_please_add_subject").getAsString();
            }
            if (!language.has("app_select_subject")){
                this.app_select_subject = "";
            }else if(!language.get("app_select_subject").isJsonNull()){
                this.app_select_subject = language.get("app_select_subject").getAsString();
            }
            if (!language.has("app_invalid_file")){
                this.app_invalid_file = "";
            }else if(!language.get("app_invalid_file").isJsonNull()){
                this.app_invalid_file = language.get("app_invalid_file").getAsString();
            }
            if (!language.has("app_upload_image")){
                this.app_upload_image = "";
            }else if(!language.get("app_upload_image").isJsonNull()){
                this.app_upload_image = language.get("app_upload_image").getAsString();
            }
            if (!language.has("app_upload_video")){
                this.app_upload_video = "";
            }else if(!language.get("app_upload_video").isJsonNull()){
                this.app_upload_video = language.get("app_upload_video").getAsString();
            }
            if (!language.has("app_new_update_is_available")){
                this.app_new_update_is_available = "";
            }else if(!language.get("app_new_update_is_available").isJsonNull()){
                this.app_new_update_is_available = language.get("app_new_update_is_available").getAsString();
            }
            if (!language.has("app_please_update_the_application")){
                this.app_please_update_the_application = "";
            }else if(!language.get("app_please_update_the_application").isJsonNull()){
                this.app_please_update_the_application = language.get("app_please_update_the_application").getAsString();
            }
            if (!language.has("app_update")){
                this.app_update = "";
            }else if(!language.get("app_update").isJsonNull()){
                this.app_update = language.get("app_update").getAsString();
            }

            if (!language.has("app_do_you_want_to_exit")){
                this.app_do_you_want_to_exit = "";
            }else if(!language.get("app_do_you_want_to_exit").isJsonNull()){
                this.app_do_you_want_to_exit = language.get("app_do_you_want_to_exit").getAsString();
            }
            if (!language.has("app_select_preferred_Language")){
                this.app_select_preferred_Language = "";
            }else if(!language.get("app_select_preferred_Language").isJsonNull()){
                this.app_select_preferred_Language = language.get("app_select_preferred_Language").getAsString();
            }

            if (!language.has("app_developer_mode")){
                this.app_developer_mode = "";
            }else if(!language.get("app_developer_mode").isJsonNull()){
                this.app_developer_mode = language.get("app_developer_mode").getAsString();
            }
            if (!language.has("app_please_enter_developer_password_to_enable_it")){
                this.app_please_enter_developer_password_to_enable_it = "";
            }else if(!language.get("app_please_enter_developer_password_to_enable_it").isJsonNull()){
                this.app_please_enter_developer_password_to_enable_it = language.get("app_please_enter_developer_password_to_enable_it").getAsString();
            }
            // This key contains parentheses, which a field name cannot, so its text is stored in
            // app_internet_warning. Renaming the key in the payload means changing all three
            // strings in this block; the field name does not have to follow.
            if (!language.has("app_Keep_the_APP_running_(do_not_logout)_and_remain_in_a_good_internet_coverage_area")){
                this.app_internet_warning = "";
            }else if(!language.get("app_Keep_the_APP_running_(do_not_logout)_and_remain_in_a_good_internet_coverage_area").isJsonNull()){
                this.app_internet_warning = language.get("app_Keep_the_APP_running_(do_not_logout)_and_remain_in_a_good_internet_coverage_area").getAsString();
            }
            // The "/" in this key cannot appear in a field name, so the text goes to
            // app_internet_warning_two.
            if (!language.has("app_Any_network_fluctuations/non_adherence_to_the_process_may_cause_failure_in")){
                this.app_internet_warning_two = "";
            }else if(!language.get("app_Any_network_fluctuations/non_adherence_to_the_process_may_cause_failure_in").isJsonNull()){
                this.app_internet_warning_two = language.get("app_Any_network_fluctuations/non_adherence_to_the_process_may_cause_failure_in").getAsString();
            }
            if (!language.has("app_report_generation")){
                this.app_report_generation = "";
            }else if(!language.get("app_report_generation").isJsonNull()){
                this.app_report_generation = language.get("app_report_generation").getAsString();
            }
            // This key differs from "app_please_fill_the_following_fields_to_submit", read further
            // down, only in the capital S of "Submit". Because has compares names exactly, the two
            // keys fill two separate fields. A payload containing only one of them leaves the
            // other "".
            if (!language.has("app_please_fill_the_following_fields_to_Submit")){
                this.app_please_fill_the_following_fields_to_Submit = "";
            }else if(!language.get("app_please_fill_the_following_fields_to_Submit").isJsonNull()){
                this.app_please_fill_the_following_fields_to_Submit = language.get("app_please_fill_the_following_fields_to_Submit").getAsString();
            }
            // This key, with its capital P and "Save_and_Draft", is separate from the lower-case
            // "app_please_fill_the_following_fields_to_save_draft" read near the end. Each keeps
            // its own field.
            if (!language.has("app_Please_fill_the_following_fields_to_Save_and_Draft")){
                this.app_Please_fill_the_following_fields_to_Save_and_Draft = "";
            }else if(!language.get("app_Please_fill_the_following_fields_to_Save_and_Draft").isJsonNull()){
                this.app_Please_fill_the_following_fields_to_Save_and_Draft = language.get("app_Please_fill_the_following_fields_to_Save_and_Draft").getAsString();
            }
            // The same words in lower case form a different key, read later into the field that
            // carries that lower-case name. This capitalised key fills app_save_submit_Warning
            // instead, so the two fields are set independently.
            if (!language.has("app_Please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost")){
                this.app_save_submit_Warning = "";
            }else if(!language.get("app_Please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost").isJsonNull()){
                this.app_save_submit_Warning = language.get("app_Please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost").getAsString();
            }
            if (!language.has("app_The_admin_will_get_in_touch_with_you")){
                this.app_The_admin_will_get_in_touch_with_you = "";
            }else if(!language.get("app_The_admin_will_get_in_touch_with_you").isJsonNull()){
                this.app_The_admin_will_get_in_touch_with_you = language.get("app_The_admin_will_get_in_touch_with_you").getAsString();
            }
            if (!language.has("app_click_on_unlock_button_to_send_access_request_to_admin")){
                this.app_click_on_unlock_button_to_send_access_request_to_admin = "";
            }else if(!language.get("app_click_on_unlock_button_to_send_access_request_to_admin").isJsonNull()){
                this.app_click_on_unlock_button_to_send_access_request_to_admin = language.get("app_click_on_unlock_button_to_send_access_request_to_admin").getAsString();
            }
            if (!language.has("app_Access_Denied")){
                this.app_Access_Denied = "";
            }else if(!language.get("app_Access_Denied").isJsonNull()){
                this.app_Access_Denied = language.get("app_Access_Denied").getAsString();
            }
            // The trailing "_?" is part of the key, and the field name leaves it out. A payload
            // key without the "?" is not matched here.
            if (!language.has("app_Access_Request_?")){
                this.app_Access_Request = "";
            }else if(!language.get("app_Access_Request_?").isJsonNull()){
                this.app_Access_Request = language.get("app_Access_Request_?").getAsString();
            }
            // The key contains ",_" between "sorry" and "No". The field name
            // app_sorry_No_detail_Found drops the comma, but the key must keep it to match.
            if (!language.has("app_sorry_,_No_detail_Found")){
                this.app_sorry_No_detail_Found = "";
            }else if(!language.get("app_sorry_,_No_detail_Found").isJsonNull()){
                this.app_sorry_No_detail_Found = language.get("app_sorry_,_No_detail_Found").getAsString();
            }
            // The "?" at the end belongs to the key and is dropped from the field name.
            if (!language.has("app_Do_you_want_to_send_access_request_to_admin?")){
                this.app_Do_you_want_to_send_access_request_to_admin = "";
            }else if(!language.get("app_Do_you_want_to_send_access_request_to_admin?").isJsonNull()){
                this.app_Do_you_want_to_send_access_request_to_admin = language.get("app_Do_you_want_to_send_access_request_to_admin?").getAsString();
            }
            // The field name does not follow the key here, so searching the code for the key's
            // words does not find app_contact_warning. Both must be kept in step by hand.
            if (!language.has("app_Detail_of_the_contact_select_will_be_used_by_the_concerned_admins_for_communication_regarding_recruitment_activity_only")){
                this.app_contact_warning = "";
            }else if(!language.get("app_Detail_of_the_contact_select_will_be_used_by_the_concerned_admins_for_communication_regarding_recruitment_activity_only").isJsonNull()){
                this.app_contact_warning = language.get("app_Detail_of_the_contact_select_will_be_used_by_the_concerned_admins_for_communication_regarding_recruitment_activity_only").getAsString();
            }
            // "app_CLEAR" is matched in upper case only. A lower-case "app_clear" in the payload
            // would not be read.
            if (!language.has("app_CLEAR")){
                this.app_CLEAR = "";
            }else if(!language.get("app_CLEAR").isJsonNull()){
                this.app_CLEAR = language.get("app_CLEAR").getAsString();
            }

            if (!language.has("app_sunday")){
                this.app_sunday = "";
            }else if(!language.get("app_sunday").isJsonNull()){
                this.app_sunday = language.get("app_sunday").getAsString();
            }
            if (!language.has("app_monday")){
                this.app_monday = "";
            }else if(!language.get("app_monday").isJsonNull()){
                this.app_monday = language.get("app_monday").getAsString();
            }
            if (!language.has("app_monday")){
                this.app_monday = "";
            }else if(!language.get("app_monday").isJsonNull()){
                this.app_monday = language.get("app_monday").getAsString();
            }
            if (!language.has("app_tuesday")){
                this.app_tuesday = "";
            }else if(!language.get("app_tuesday").isJsonNull()){
                this.app_tuesday = language.get("app_tuesday").getAsString();
            }
            if (!language.has("app_wednesday")){
                this.app_wednesday = "";
            }else if(!language.get("app_wednesday").isJsonNull()){
                this.app_wednesday = language.get("app_wednesday").getAsString();
            }
            if (!language.has("app_thursday")){
                this.app_thursday = "";
            }else if(!language.get("app_thursday").isJsonNull()){
                this.app_thursday = language.get("app_thursday").getAsString();
            }
            if (!language.has("app_friday")){
                this.app_friday = "";
            }else if(!language.get("app_friday").isJsonNull()){
                this.app_friday = language.get("app_friday").getAsString();
            }
            if (!language.has("app_saturday")){
                this.app_saturday = "";
            }else if(!language.get("app_saturday").isJsonNull()){
                this.app_saturday = language.get("app_saturday").getAsString();
            }

            if (!language.has("app_january")){
                this.app_january = "";
            }else if(!language.get("app_january").isJsonNull()){
                this.app_january = language.get("app_january").getAsString();
            }
            if (!language.has("app_february")){
                this.app_february = "";
            }else if(!language.get("app_february").isJsonNull()){
                this.app_february = language.get("app_february").getAsString();
            }
            if (!language.has("app_march")){
                this.app_march = "";
            }else if(!language.get("app_march").isJsonNull()){
                this.app_march = language.get("app_march").getAsString();
            }
            if (!language.has("app_april")){
                this.app_april = "";
            }else if(!language.get("app_april").isJsonNull()){
                this.app_april = language.get("app_april").getAsString();
            }
            if (!language.has("app_may")){
                this.app_may = "";
            }else if(!language.get("app_may").isJsonNull()){
                this.app_may = language.get("app_may").getAsString();
            }
            if (!language.has("app_june")){
                this.app_june = "";
            }else if(!language.get("app_june").isJsonNull()){
                this.app_june = language.get("app_june").getAsString();
            }
            if (!language.has("app_july")){
                this.app_july = "";
            }else if(!language.get("app_july").isJsonNull()){
                this.app_july = language.get("app_july").getAsString();
            }
            if (!language.has("app_august")){
                this.app_august = "";
            }else if(!language.get("app_august").isJsonNull()){
                this.app_august = language.get("app_august").getAsString();
            }
            if (!language.has("app_september")){
                this.app_september = "";
            }else if(!language.get("app_september").isJsonNull()){
                this.app_september = language.get("app_september").getAsString();
            }
            if (!language.has("app_octomber")){
                this.app_octomber = "";
            }else if(!language.get("app_octomber").isJsonNull()){
                this.app_octomber = language.get("app_octomber").getAsString();
            }
            if (!language.has("app_november")){
                this.app_november = "";
            }else if(!language.get("app_november").isJsonNull()){
                this.app_november = language.get("app_november").getAsString();
            }
            if (!language.has("app_december")){
                this.app_december = "";
            }else if(!language.get("app_december").isJsonNull()){
                this.app_december = language.get("app_december").getAsString();
            }

            // The apostrophe and commas are part of the key. Because none can appear in a field
            // name, the text is stored in app_home_page_empty_msg.
            if (!language.has("app_When_you'll_receive_content,_it_will_show_up_here")){
                this.app_home_page_empty_msg = "";
            }else if(!language.get("app_When_you'll_receive_content,_it_will_show_up_here").isJsonNull()){
                this.app_home_page_empty_msg = language.get("app_When_you'll_receive_content,_it_will_show_up_here").getAsString();
            }
            // The "!" belongs to the key, and the text goes to app_notification_page_empty_msg.
            if (!language.has("app_Your_notifications_will_be_delivered_right_here!")){
                this.app_notification_page_empty_msg = "";
            }else if(!language.get("app_Your_notifications_will_be_delivered_right_here!").isJsonNull()){
                this.app_notification_page_empty_msg = language.get("app_Your_notifications_will_be_delivered_right_here!").getAsString();
            }
            if (!language.has("app_sorry")){
                this.app_sorry = "";
            }else if(!language.get("app_sorry").isJsonNull()){
                this.app_sorry = language.get("app_sorry").getAsString();
            }
            if (!language.has("app_quick_links")){
                this.app_quick_links = "";
            }else if(!language.get("app_quick_links").isJsonNull()){
                this.app_quick_links = language.get("app_quick_links").getAsString();
            }
            if (!language.has("app_view_details")){
                this.app_view_details = "";
            }else if(!language.get("app_view_details").isJsonNull()){
                this.app_view_details = language.get("app_view_details").getAsString();
            }
            if (!language.has("app_performance_module")){
                this.app_performance_module = "";
            }else if(!language.get("app_performance_module").isJsonNull()){
                this.app_performance_module = language.get("app_performance_module").getAsString();
            }
            if (!language.has("app_latest_announcement")){
                this.app_latest_announcement = "";
            }else if(!language.get("app_latest_announcement").isJsonNull()){
                this.app_latest_announcement = language.get("app_latest_announcement").getAsString();
            }
            if (!language.has("app_recent_buzz")){
                this.app_recent_buzz = "";
            }else if(!language.get("app_recent_buzz").isJsonNull()){
                this.app_recent_buzz = language.get("app_recent_buzz").getAsString();
            }
            if (!language.has("app_recent_honors")){
                this.app_recent_honors = "";
            }else if(!language.get("app_recent_honors").isJsonNull()){
                this.app_recent_honors = language.get("app_recent_honors").getAsString();
            }
            if (!language.has("app_recent_events")){
                this.app_recent_events = "";
            }else if(!language.get("app_recent_events").isJsonNull()){
                this.app_recent_events = language.get("app_recent_events").getAsString();
            }
            if (!language.has("app_whoops")){
                this.app_whoops = "";
            }else if(!language.get("app_whoops").isJsonNull()){
                this.app_whoops = language.get("app_whoops").getAsString();
            }
            if (!language.has("app_we_are_unable_to_find_the_data_you_are_looking_for")){
                this.app_we_are_unable_to_find_the_data_you_are_looking_for = "";
            }else if(!language.get("app_we_are_unable_to_find_the_data_you_are_looking_for").isJsonNull()){
                this.app_we_are_unable_to_find_the_data_you_are_looking_for = language.get("app_we_are_unable_to_find_the_data_you_are_looking_for").getAsString();
            }
            if (!language.has("app_this_section_is_currently_empty_please_check_back_soon")){
                this.app_this_section_is_currently_empty_please_check_back_soon = "";
            }else if(!language.get("app_this_section_is_currently_empty_please_check_back_soon").isJsonNull()){
                this.app_this_section_is_currently_empty_please_check_back_soon = language.get("app_this_section_is_currently_empty_please_check_back_soon").getAsString();
            }
            if (!language.has("app_additional_info")){
                this.app_additional_info = "";
            }else if(!language.get("app_additional_info").isJsonNull()){
                this.app_additional_info = language.get("app_additional_info").getAsString();
            }
            if (!language.has("app_personal_info")){
                this.app_personal_info = "";
            }else if(!language.get("app_personal_info").isJsonNull()){
                this.app_personal_info = language.get("app_personal_info").getAsString();
            }
            if (!language.has("app_filter")){
                this.app_filter = "";
            }else if(!language.get("app_filter").isJsonNull()){
                this.app_filter = language.get("app_filter").getAsString();
            }
            if (!language.has("app_try_searching_for_topics_or_keywords")){
                this.app_try_searching_for_topics_or_keywords = "";
            }else if(!language.get("app_try_searching_for_topics_or_keywords").isJsonNull()){
                this.app_try_searching_for_topics_or_keywords = language.get("app_try_searching_for_topics_or_keywords").getAsString();
            }
            if (!language.has("app_try_searching_to_get_started")){
                this.app_try_searching_to_get_started = "";
            }else if(!language.get("app_try_searching_to_get_started").isJsonNull()){
                this.app_try_searching_to_get_started = language.get("app_try_searching_to_get_started").getAsString();
            }
            if (!language.has("app_this_will_help_you_find_the_information_or_resources_you_need")){
                this.app_this_will_help_you_find_the_information_or_resources_you_need = "";
            }else if(!language.get("app_this_will_help_you_find_the_information_or_resources_you_need").isJsonNull()){
                this.app_this_will_help_you_find_the_information_or_resources_you_need = language.get("app_this_will_help_you_find_the_information_or_resources_you_need").getAsString();
            }
            if (!language.has("app_recent_search")){
                this.app_recent_search = "";
            }else if(!language.get("app_recent_search").isJsonNull()){
                this.app_recent_search = language.get("app_recent_search").getAsString();
            }
            if (!language.has("app_remove_all")){
                this.app_remove_all = "";
            }else if(!language.get("app_remove_all").isJsonNull()){
                this.app_remove_all = language.get("app_remove_all").getAsString();
            }
            if (!language.has("app_open")){
                this.app_open = "";
            }else if(!language.get("app_open").isJsonNull()){
                this.app_open = language.get("app_open").getAsString();
            }
            if (!language.has("app_close")){
                this.app_close = "";
            }else if(!language.get("app_close").isJsonNull()){
                this.app_close = language.get("app_close").getAsString();
            }
            if (!language.has("app_last_reply")){
                this.app_last_reply = "";
            }else if(!language.get("app_last_reply").isJsonNull()){
                this.app_last_reply = language.get("app_last_reply").getAsString();
            }
            if (!language.has("app_closed_ticket")){
                this.app_closed_ticket = "";
            }else if(!language.get("app_closed_ticket").isJsonNull()){
                this.app_closed_ticket = language.get("app_closed_ticket").getAsString();
            }
            if (!language.has("app_upto_5_attachments")){
                this.app_upto_5_attachments = "";
            }else if(!language.get("app_upto_5_attachments").isJsonNull()){
                this.app_upto_5_attachments = language.get("app_upto_5_attachments").getAsString();
            }
            if (!language.has("app_enter_description")){
                this.app_enter_description = "";
            }else if(!language.get("app_enter_description").isJsonNull()){
                this.app_enter_description = language.get("app_enter_description").getAsString();
            }
            if (!language.has("app_record_audio_max_1_in_recording")){
                this.app_record_audio_max_1_in_recording = "";
            }else if(!language.get("app_record_audio_max_1_in_recording").isJsonNull()){
                this.app_record_audio_max_1_in_recording = language.get("app_record_audio_max_1_in_recording").getAsString();
            }
            if (!language.has("app_hold_mic_to_start_recording")){
                this.app_hold_mic_to_start_recording = "";
            }else if(!language.get("app_hold_mic_to_start_recording").isJsonNull()){
                this.app_hold_mic_to_start_recording = language.get("app_hold_mic_to_start_recording").getAsString();
            }
            if (!language.has("app_time")){
                this.app_time = "";
            }else if(!language.get("app_time").isJsonNull()){
                this.app_time = language.get("app_time").getAsString();
            }
            if (!language.has("app_scored")){
                this.app_scored = "";
            }else if(!language.get("app_scored").isJsonNull()){
                this.app_scored = language.get("app_scored").getAsString();
            }
            if (!language.has("app_result")){
                this.app_result = "";
            }else if(!language.get("app_result").isJsonNull()){
                this.app_result = language.get("app_result").getAsString();
            }
            if (!language.has("app_incomplete")){
                this.app_incomplete = "";
            }else if(!language.get("app_incomplete").isJsonNull()){
                this.app_incomplete = language.get("app_incomplete").getAsString();
            }

            if (!language.has("app_start_assessment")){
               this.app_start_assessment = "";
            }else if(!language.get("app_start_assessment").isJsonNull()){
                this.app_start_assessment = language.get("app_start_assessment").getAsString();
            }
            if (!language.has("app_resume_assessment")){
                this.app_resume_assessment = "";
            }else if(!language.get("app_resume_assessment").isJsonNull()){
                this.app_resume_assessment = language.get("app_resume_assessment").getAsString();
            }
            if (!language.has("app_start_course")){
                this.app_start_course = "";
            }else if(!language.get("app_start_course").isJsonNull()){
                this.app_start_course= language.get("app_start_course").getAsString();
            }
            if (!language.has("app_resume_course")){
                this.app_resume_course = "";
            }else if(!language.get("app_resume_course").isJsonNull()){
                this.app_resume_course = language.get("app_resume_course").getAsString();
            }
            if (!language.has("app_view_course")){
                this.app_view_course = "";
            }else if(!language.get("app_view_course").isJsonNull()){
                this.app_view_course = language.get("app_view_course").getAsString();
            }
            if (!language.has("app_expiring_in")){
                this.app_expiring_in = "";
            }else if(!language.get("app_expiring_in").isJsonNull()){
               this.app_expiring_in = language.get("app_expiring_in").getAsString();
            }
            if (!language.has("app_certified")){
                this.app_certified = "";
            }else if(!language.get("app_certified").isJsonNull()){
                this.app_certified = language.get("app_certified").getAsString();
            }
            if (!language.has("app_mandatory")){
                this.app_mandatory = "";
            }else if(!language.get("app_mandatory").isJsonNull()){
                this.app_mandatory = language.get("app_mandatory").getAsString();
            }
            if (!language.has("app_total_courses")){
                this.app_total_courses = "";
            }else if(!language.get("app_total_courses").isJsonNull()){
               this.app_total_courses = language.get("app_total_courses").getAsString();
            }
            if (!language.has("app_your_score")){
                this.app_your_score = "";
            }else if(!language.get("app_your_score").isJsonNull()){
                this.app_your_score = language.get("app_your_score").getAsString();
            }
            if (!language.has("app_quiz_activity_stats")){
                this.app_quiz_activity_stats = "";
            }else if(!language.get("app_quiz_activity_stats").isJsonNull()){
                this.app_quiz_activity_stats = language.get("app_quiz_activity_stats").getAsString();
            }
            if (!language.has("app_pass")){
                this.app_pass = "";
            }else if(!language.get("app_pass").isJsonNull()){
                this.app_pass = language.get("app_pass").getAsString();
            }
            if (!language.has("app_failed")){
                this.app_failed = "";
            }else if(!language.get("app_failed").isJsonNull()){
                this.app_failed = language.get("app_failed").getAsString();
            }
            if (!language.has("app_avg_time")){
                this.app_avg_time = "";
            }else if(!language.get("app_avg_time").isJsonNull()){
               this.app_avg_time = language.get("app_avg_time").getAsString();
            }
            if (!language.has("app_no_of_attempt")){
                this.app_no_of_attempt = "";
            }else if(!language.get("app_no_of_attempt").isJsonNull()){
                this.app_no_of_attempt= language.get("app_no_of_attempt").getAsString();
            }
            if (!language.has("app_view_wrong_question")){
                this.app_view_wrong_question = "";
            }else if(!language.get("app_view_wrong_question").isJsonNull()){
                this.app_view_wrong_question = language.get("app_view_wrong_question").getAsString();
            }
            if (!language.has("app_view_correct_answer")){
                this.app_view_correct_answer = "";
            }else if(!language.get("app_view_correct_answer").isJsonNull()){
                this.app_view_correct_answer = language.get("app_view_correct_answer").getAsString();
            }
            if (!language.has("app_wrong_question")){
                this.app_wrong_question = "";
            }else if(!language.get("app_wrong_question").isJsonNull()){
                this.app_wrong_question = language.get("app_wrong_question").getAsString();
            }
            if (!language.has("app_select_time")){
                this.app_select_time = "";
            }else if(!language.get("app_select_time").isJsonNull()){
                this.app_select_time = language.get("app_select_time").getAsString();
            }
            if (!language.has("app_select_date")){
                this.app_select_date = "";
            }else if(!language.get("app_select_date").isJsonNull()){
                this.app_select_date = language.get("app_select_date").getAsString();
            }
            if (!language.has("app_edit")){
                this.app_edit = "";
            }else if(!language.get("app_edit").isJsonNull()){
                this.app_edit = language.get("app_edit").getAsString();
            }
            if (!language.has("app_delete")){
                this.app_delete = "";
            }else if(!language.get("app_delete").isJsonNull()){
                this.app_delete = language.get("app_delete").getAsString();
            }
            if (!language.has("app_save_as_draft")){
                this.app_save_as_draft = "";
            }else if(!language.get("app_save_as_draft").isJsonNull()){
                this.app_save_as_draft = language.get("app_save_as_draft").getAsString();
            }
            // This is the lower-case key, and it fills the field of the same name. The capitalised
            // key read earlier fills app_save_submit_Warning, so a payload must carry both
            // spellings if both fields are to be set.
            if (!language.has("app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost")){
                this.app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost = "";
            }else if(!language.get("app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost").isJsonNull()){
                this.app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost = language.get("app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost").getAsString();
            }
            if (!language.has("app_no_drafts_saved_yet")){
                this.app_no_drafts_saved_yet = "";
            }else if(!language.get("app_no_drafts_saved_yet").isJsonNull()){
                this.app_no_drafts_saved_yet = language.get("app_no_drafts_saved_yet").getAsString();
            }
            // This is the lower-case "submit" key. The capital-S key read earlier fills a
            // different field.
            if (!language.has("app_please_fill_the_following_fields_to_submit")){
                this.app_please_fill_the_following_fields_to_submit = "";
            }else if(!language.get("app_please_fill_the_following_fields_to_submit").isJsonNull()){
                this.app_please_fill_the_following_fields_to_submit = language.get("app_please_fill_the_following_fields_to_submit").getAsString();
            }
            if (!language.has("app_do_you_want_to_remove_the_image")){
                this.app_do_you_want_to_remove_the_image = "";
            }else if(!language.get("app_do_you_want_to_remove_the_image").isJsonNull()){
                this.app_do_you_want_to_remove_the_image = language.get("app_do_you_want_to_remove_the_image").getAsString();
            }
            if (!language.has("app_saved_successfully")){
                this.app_saved_successfully = "";
            }else if(!language.get("app_saved_successfully").isJsonNull()){
                this.app_saved_successfully = language.get("app_saved_successfully").getAsString();
            }
            if (!language.has("app_location_service_disabled")){
                this.app_location_service_disabled = "";
            }else if(!language.get("app_location_service_disabled").isJsonNull()){
                this.app_location_service_disabled = language.get("app_location_service_disabled").getAsString();
            }
            if (!language.has("app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this")){
                this.app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this = "";
            }else if(!language.get("app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this").isJsonNull()){
                this.app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this = language.get("app_to_reenable_please_go_to_settings_and_turn_on_location_service_for_this_app_retry_if_you_have_already_done_this").getAsString();
            }
            if (!language.has("app_your_response_has_been_saved")){
                this.app_your_response_has_been_saved = "";
            }else if(!language.get("app_your_response_has_been_saved").isJsonNull()){
                this.app_your_response_has_been_saved = language.get("app_your_response_has_been_saved").getAsString();
            }
            if (!language.has("app_wish")){
                this.app_wish = "";
            }else if(!language.get("app_wish").isJsonNull()){
                this.app_wish = language.get("app_wish").getAsString();
            }
            if (!language.has("app_wishes")){
                this.app_wishes = "";
            }else if(!language.get("app_wishes").isJsonNull()){
                this.app_wishes = language.get("app_wishes").getAsString();
            }
            if (!language.has("app_message")){
                this.app_message = "";
            }else if(!language.get("app_message").isJsonNull()){
                this.app_message = language.get("app_message").getAsString();
            }
            if (!language.has("app_messaged")){
                this.app_messaged = "";
            }else if(!language.get("app_messaged").isJsonNull()){
                this.app_messaged = language.get("app_messaged").getAsString();
            }
            if (!language.has("app_birthday")){
                this.app_birthday = "";
            }else if(!language.get("app_birthday").isJsonNull()){
                this.app_birthday = language.get("app_birthday").getAsString();
            }
            if (!language.has("app_anniversary")){
                this.app_anniversary = "";
            }else if(!language.get("app_anniversary").isJsonNull()){
                this.app_anniversary = language.get("app_anniversary").getAsString();
            }
            if (!language.has("app_welcome_to_birthdays")){
                this.app_welcome_to_birthdays = "";
            }else if(!language.get("app_welcome_to_birthdays").isJsonNull()){
                this.app_welcome_to_birthdays = language.get("app_welcome_to_birthdays").getAsString();
            }
            if (!language.has("app_when_you_recieve_birthdays_they_will_show_up_here")){
                this.app_when_you_recieve_birthdays_they_will_show_up_here = "";
            }else if(!language.get("app_when_you_recieve_birthdays_they_will_show_up_here").isJsonNull()){
                this.app_when_you_recieve_birthdays_they_will_show_up_here = language.get("app_when_you_recieve_birthdays_they_will_show_up_here").getAsString();
            }
            if (!language.has("app_welcome_to_work_anniversary")){
                this.app_welcome_to_work_anniversary = "";
            }else if(!language.get("app_welcome_to_work_anniversary").isJsonNull()){
                this.app_welcome_to_work_anniversary = language.get("app_welcome_to_work_anniversary").getAsString();
            }
            if (!language.has("app_when_you_recieve_work_anniversary_they_will_show_up_here")){
                this.app_when_you_recieve_work_anniversary_they_will_show_up_here = "";
            }else if(!language.get("app_when_you_recieve_work_anniversary_they_will_show_up_here").isJsonNull()){
                this.app_when_you_recieve_work_anniversary_they_will_show_up_here = language.get("app_when_you_recieve_work_anniversary_they_will_show_up_here").getAsString();
            }
            if (!language.has("app_when_someone_will_message_you_you_will_see_it_here")){
                this.app_when_someone_will_message_you_you_will_see_it_here = "";
            }else if(!language.get("app_when_someone_will_message_you_you_will_see_it_here").isJsonNull()){
                this.app_when_someone_will_message_you_you_will_see_it_here = language.get("app_when_someone_will_message_you_you_will_see_it_here").getAsString();
            }
            if (!language.has("app_liked_by")){
                this.app_liked_by = "";
            }else if(!language.get("app_liked_by").isJsonNull()){
                this.app_liked_by = language.get("app_liked_by").getAsString();
            }
            if (!language.has("app_no_comments_added_yet")){
                this.app_no_comments_added_yet = "";
            }else if(!language.get("app_no_comments_added_yet").isJsonNull()){
                this.app_no_comments_added_yet = language.get("app_no_comments_added_yet").getAsString();
            }
            if (!language.has("app_when_someone_will_congratulate_you_you_will_see_it_here")){
                this.app_when_someone_will_congratulate_you_you_will_see_it_here = "";
            }else if(!language.get("app_when_someone_will_congratulate_you_you_will_see_it_here").isJsonNull()){
                this.app_when_someone_will_congratulate_you_you_will_see_it_here = language.get("app_when_someone_will_congratulate_you_you_will_see_it_here").getAsString();
            }
            if (!language.has("app_people_who_wished")){
                this.app_people_who_wished = "";
            }else if(!language.get("app_people_who_wished").isJsonNull()){
                this.app_people_who_wished = language.get("app_people_who_wished").getAsString();
            }
            if (!language.has("app_message_has_been_sent")){
                this.app_message_has_been_sent = "";
            }else if(!language.get("app_message_has_been_sent").isJsonNull()){
                this.app_message_has_been_sent = language.get("app_message_has_been_sent").getAsString();
            }
            if (!language.has("app_accepted")){
                this.app_accepted = "";
            }else if(!language.get("app_accepted").isJsonNull()){
                this.app_accepted = language.get("app_accepted").getAsString();
            }
            if (!language.has("app_declined")){
                this.app_declined = "";
            }else if(!language.get("app_declined").isJsonNull()){
                this.app_declined = language.get("app_declined").getAsString();
            }
            if (!language.has("app_registered")){
                this.app_registered = "";
            }else if(!language.get("app_registered").isJsonNull()){
                this.app_registered = language.get("app_registered").getAsString();
            }
            if (!language.has("app_no_seats_available")){
                this.app_no_seats_available = "";
            }else if(!language.get("app_no_seats_available").isJsonNull()){
                this.app_no_seats_available = language.get("app_no_seats_available").getAsString();
            }
            if (!language.has("app_seats_available")){
                this.app_seats_available = "";
            }else if(!language.get("app_seats_available").isJsonNull()){
                this.app_seats_available = language.get("app_seats_available").getAsString();
            }
            if (!language.has("app_get_the_qr_scanned_by_trainer")){
                this.app_get_the_qr_scanned_by_trainer = "";
            }else if(!language.get("app_get_the_qr_scanned_by_trainer").isJsonNull()){
                this.app_get_the_qr_scanned_by_trainer = language.get("app_get_the_qr_scanned_by_trainer").getAsString();
            }
            if (!language.has("app_decline")){
                this.app_decline = "";
            }else if(!language.get("app_decline").isJsonNull()){
                this.app_decline = language.get("app_decline").getAsString();
            }
            if (!language.has("app_are_you_sure_you_want_to_decline_this_event")){
                this.app_are_you_sure_you_want_to_decline_this_event = "";
            }else if(!language.get("app_are_you_sure_you_want_to_decline_this_event").isJsonNull()){
                this.app_are_you_sure_you_want_to_decline_this_event = language.get("app_are_you_sure_you_want_to_decline_this_event").getAsString();
            }
            if (!language.has("app_register_your_interest")){
                this.app_register_your_interest = "";
            }else if(!language.get("app_register_your_interest").isJsonNull()){
                this.app_register_your_interest = language.get("app_register_your_interest").getAsString();
            }
            if (!language.has("app_do_you_want_to_register_your_interest_for")){
                this.app_do_you_want_to_register_your_interest_for = "";
            }else if(!language.get("app_do_you_want_to_register_your_interest_for").isJsonNull()){
                this.app_do_you_want_to_register_your_interest_for = language.get("app_do_you_want_to_register_your_interest_for").getAsString();
            }
            if (!language.has("app_your_seat_has_been_booked_for_this_conference")){
                this.app_your_seat_has_been_booked_for_this_conference = "";
            }else if(!language.get("app_your_seat_has_been_booked_for_this_conference").isJsonNull()){
                this.app_your_seat_has_been_booked_for_this_conference = language.get("app_your_seat_has_been_booked_for_this_conference").getAsString();
            }
            if (!language.has("app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed")){
                this.app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed = "";
            }else if(!language.get("app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed").isJsonNull()){
                this.app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed = language.get("app_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed").getAsString();
            }
            if (!language.has("app_your_seat_has_been_released_from_this_conference")){
                this.app_your_seat_has_been_released_from_this_conference = "";
            }else if(!language.get("app_your_seat_has_been_released_from_this_conference").isJsonNull()){
                this.app_your_seat_has_been_released_from_this_conference = language.get("app_your_seat_has_been_released_from_this_conference").getAsString();
            }
            if (!language.has("app_you_are_all_caught_up")){
                this.app_you_are_all_caught_up = "";
            }else if(!language.get("app_you_are_all_caught_up").isJsonNull()){
                this.app_you_are_all_caught_up = language.get("app_you_are_all_caught_up").getAsString();
            }
            if (!language.has("app_total_topic")){
                this.app_total_topic = "";
            }else if(!language.get("app_total_topic").isJsonNull()){
                this.app_total_topic = language.get("app_total_topic").getAsString();
            }
            if (!language.has("app_no_reportees_found")){
                this.app_no_reportees_found = "";
            }else if(!language.get("app_no_reportees_found").isJsonNull()){
                this.app_no_reportees_found = language.get("app_no_reportees_found").getAsString();
            }
            if (!language.has("app_select_deadline_optional")){
                this.app_select_deadline_optional = "";
            }else if(!language.get("app_select_deadline_optional").isJsonNull()){
                this.app_select_deadline_optional = language.get("app_select_deadline_optional").getAsString();
            }
            if (!language.has("app_please_add_task_subject")){
                this.app_please_add_task_subject = "";
            }else if(!language.get("app_please_add_task_subject").isJsonNull()){
                this.app_please_add_task_subject = language.get("app_please_add_task_subject").getAsString();
            }
            if (!language.has("app_please_add_description")){
                this.app_please_add_description = "";
            }else if(!language.get("app_please_add_description").isJsonNull()){
                this.app_please_add_description = language.get("app_please_add_description").getAsString();
            }
            if (!language.has("app_please_select_atleast_one_user")){
                this.app_please_select_atleast_one_user = "";
            }else if(!language.get("app_please_select_atleast_one_user").isJsonNull()){
                this.app_please_select_atleast_one_user = language.get("app_please_select_atleast_one_user").getAsString();
            }
            if (!language.has("app_failed_to_retrieve_content_please_contact_support")){
                this.app_failed_to_retrieve_content_please_contact_support = "";
            }else if(!language.get("app_failed_to_retrieve_content_please_contact_support").isJsonNull()){
                this.app_failed_to_retrieve_content_please_contact_support = language.get("app_failed_to_retrieve_content_please_contact_support").getAsString();
            }
            if (!language.has("app_account_deletion_warning")){
                this.app_account_deletion_warning = "";
            }else if(!language.get("app_account_deletion_warning").isJsonNull()){
                this.app_account_deletion_warning = language.get("app_account_deletion_warning").getAsString();
            }
            if (!language.has("app_are_you_sure_want_to_delete_your_account")){
                this.app_are_you_sure_want_to_delete_your_account = "";
            }else if(!language.get("app_are_you_sure_want_to_delete_your_account").isJsonNull()){
                this.app_are_you_sure_want_to_delete_your_account = language.get("app_are_you_sure_want_to_delete_your_account").getAsString();
            }
            if (!language.has("app_select_source")){
                this.app_select_source = "";
            }else if(!language.get("app_select_source").isJsonNull()){
                this.app_select_source = language.get("app_select_source").getAsString();
            }
            if (!language.has("app_camera")){
                this.app_camera = "";
            }else if(!language.get("app_camera").isJsonNull()){
                this.app_camera = language.get("app_camera").getAsString();
            }
            if (!language.has("app_scan_this_qr_code_to_share_your_contact_details")){
                this.app_scan_this_qr_code_to_share_your_contact_details = "";
            }else if(!language.get("app_scan_this_qr_code_to_share_your_contact_details").isJsonNull()){
                this.app_scan_this_qr_code_to_share_your_contact_details = language.get("app_scan_this_qr_code_to_share_your_contact_details").getAsString();
            }
            if (!language.has("app_photo_library")){
                this.app_photo_library = "";
            }else if(!language.get("app_photo_library").isJsonNull()){
                this.app_photo_library = language.get("app_photo_library").getAsString();
            }

            if (!language.has("app_upload_document_from_gallery")){
                this.app_upload_document_from_gallery = "";
            }else if(!language.get("app_upload_document_from_gallery").isJsonNull()){
                this.app_upload_document_from_gallery = language.get("app_upload_document_from_gallery").getAsString();
            }
            if (!language.has("app_image_size_exceeds")){
                this.app_image_size_exceeds = "";
            }else if(!language.get("app_image_size_exceeds").isJsonNull()){
                this.app_image_size_exceeds = language.get("app_image_size_exceeds").getAsString();
            }
            if (!language.has("app_video_size_exceeds")){
                this.app_video_size_exceeds = "";
            }else if(!language.get("app_video_size_exceeds").isJsonNull()){
                this.app_video_size_exceeds = language.get("app_video_size_exceeds").getAsString();
            }
            if (!language.has("app_invalid_file_format_selected")){
                this.app_invalid_file_format_selected = "";
            }else if(!language.get("app_invalid_file_format_selected").isJsonNull()){
                this.app_invalid_file_format_selected = language.get("app_invalid_file_format_selected").getAsString();
            }
            if (!language.has("app_document_size_exceeds")){
                this.app_document_size_exceeds = "";
            }else if(!language.get("app_document_size_exceeds").isJsonNull()){
                this.app_document_size_exceeds = language.get("app_document_size_exceeds").getAsString();
            }
            if (!language.has("app_failed_to_load_the_document")){
                this.app_failed_to_load_the_document = "";
            }else if(!language.get("app_failed_to_load_the_document").isJsonNull()){
                this.app_failed_to_load_the_document = language.get("app_failed_to_load_the_document").getAsString();
            }
            if (!language.has("app_audio_size_exceeds")){
                this.app_audio_size_exceeds = "";
            }else if(!language.get("app_audio_size_exceeds").isJsonNull()){
                this.app_audio_size_exceeds = language.get("app_audio_size_exceeds").getAsString();
            }
            if (!language.has("app_tap_to_start_and_pause_recording")){
                this.app_tap_to_start_and_pause_recording = "";
            }else if(!language.get("app_tap_to_start_and_pause_recording").isJsonNull()){
                this.app_tap_to_start_and_pause_recording = language.get("app_tap_to_start_and_pause_recording").getAsString();
            }
            if (!language.has("app_attach")){
                this.app_attach = "";
            }else if(!language.get("app_attach").isJsonNull()){
                this.app_attach = language.get("app_attach").getAsString();
            }
            if (!language.has("app_view_attachment")){
                this.app_view_attachment = "";
            }else if(!language.get("app_view_attachment").isJsonNull()){
                this.app_view_attachment = language.get("app_view_attachment").getAsString();
            }
            if (!language.has("app_choose_the_module")){
                this.app_choose_the_module = "";
            }else if(!language.get("app_choose_the_module").isJsonNull()){
                this.app_choose_the_module = language.get("app_choose_the_module").getAsString();
            }
            if (!language.has("app_apply_filter")){
                this.app_apply_filter = "";
            }else if(!language.get("app_apply_filter").isJsonNull()){
                this.app_apply_filter = language.get("app_apply_filter").getAsString();
            }
            if (!language.has("app_congratulate")){
                this.app_congratulate = "";
            }else if(!language.get("app_congratulate").isJsonNull()){
                this.app_congratulate = language.get("app_congratulate").getAsString();
            }
            if (!language.has("app_congratulated")){
                this.app_congratulated = "";
            }else if(!language.get("app_congratulated").isJsonNull()){
                this.app_congratulated = language.get("app_congratulated").getAsString();
            }
            if (!language.has("app_latest")){
                this.app_latest = "";
            }else if(!language.get("app_latest").isJsonNull()){
                this.app_latest = language.get("app_latest").getAsString();
            }
            if (!language.has("app_recent")){
                this.app_recent = "";
            }else if(!language.get("app_recent").isJsonNull()){
                this.app_recent = language.get("app_recent").getAsString();
            }
            if (!language.has("app_see_all")){
                this.app_see_all = "";
            }else if(!language.get("app_see_all").isJsonNull()){
                this.app_see_all = language.get("app_see_all").getAsString();
            }
            if (!language.has("app_explore")){
                this.app_explore = "";
            }else if(!language.get("app_explore").isJsonNull()){
                this.app_explore = language.get("app_explore").getAsString();
            }
            if (!language.has("app_modules")){
                this.app_modules = "";
            }else if(!language.get("app_modules").isJsonNull()){
                this.app_modules = language.get("app_modules").getAsString();
            }
            if (!language.has("app_duration")){
                this.app_duration = "";
            }else if(!language.get("app_duration").isJsonNull()){
                this.app_duration = language.get("app_duration").getAsString();
            }
            if (!language.has("app_anytime")){
                this.app_anytime = "";
            }else if(!language.get("app_anytime").isJsonNull()){
                this.app_anytime = language.get("app_anytime").getAsString();
            }
            if (!language.has("app_within_24_hrs")){
                this.app_within_24_hrs = "";
            }else if(!language.get("app_within_24_hrs").isJsonNull()){
                this.app_within_24_hrs = language.get("app_within_24_hrs").getAsString();
            }
            if (!language.has("app_between_2_5_days")){
                this.app_between_2_5_days = "";
            }else if(!language.get("app_between_2_5_days").isJsonNull()){
                this.app_between_2_5_days = language.get("app_between_2_5_days").getAsString();
            }
            if (!language.has("app_beyond_5_days")){
                this.app_beyond_5_days = "";
            }else if(!language.get("app_beyond_5_days").isJsonNull()){
                this.app_beyond_5_days = language.get("app_beyond_5_days").getAsString();
            }
            if (!language.has("app_read_more")){
                this.app_read_more = "";
            }else if(!language.get("app_read_more").isJsonNull()){
                this.app_read_more = language.get("app_read_more").getAsString();
            }
            if (!language.has("app_my_latest_ranking")){
                this.app_my_latest_ranking = "";
            }else if(!language.get("app_my_latest_ranking").isJsonNull()){
                this.app_my_latest_ranking = language.get("app_my_latest_ranking").getAsString();
            }
            if (!language.has("app_no_internet_connection")){
                this.app_no_internet_connection = "";
            }else if(!language.get("app_no_internet_connection").isJsonNull()){
                this.app_no_internet_connection = language.get("app_no_internet_connection").getAsString();
            }
            if (!language.has("app_no_data_found")){
                this.app_no_data_found = "";
            }else if(!language.get("app_no_data_found").isJsonNull()){
                this.app_no_data_found = language.get("app_no_data_found").getAsString();
            }
            if (!language.has("app_no_data_available")){
                this.app_no_data_available = "";
            }else if(!language.get("app_no_data_available").isJsonNull()){
                this.app_no_data_available = language.get("app_no_data_available").getAsString();
            }
            if (!language.has("app_name")){
                this.app_name = "";
            }else if(!language.get("app_name").isJsonNull()){
                this.app_name = language.get("app_name").getAsString();
            }
            if (!language.has("app_recording")){
                this.app_recording = "";
            }else if(!language.get("app_recording").isJsonNull()){
                this.app_recording = language.get("app_recording").getAsString();
            }
            if (!language.has("app_paused")){
                this.app_paused = "";
            }else if(!language.get("app_paused").isJsonNull()){
                this.app_paused = language.get("app_paused").getAsString();
            }
            if (!language.has("app_capture")){
                this.app_capture = "";
            }else if(!language.get("app_capture").isJsonNull()){
                this.app_capture = language.get("app_capture").getAsString();
            }
            if (!language.has("app_record")){
                this.app_record = "";
            }else if(!language.get("app_record").isJsonNull()){
                this.app_record = language.get("app_record").getAsString();
            }
            if (!language.has("app_ticket")){
                this.app_ticket = "";
            }else if(!language.get("app_ticket").isJsonNull()){
                this.app_ticket = language.get("app_ticket").getAsString();
            }
            if (!language.has("app_re_attempt_course")){
                this.app_re_attempt_course = "";
            }else if(!language.get("app_re_attempt_course").isJsonNull()){
                this.app_re_attempt_course = language.get("app_re_attempt_course").getAsString();
            }
            if (!language.has("app_course_description")){
                this.app_course_description = "";
            }else if(!language.get("app_course_description").isJsonNull()){
                this.app_course_description = language.get("app_course_description").getAsString();
            }
            if (!language.has("app_dismiss")){
                this.app_dismiss = "";
            }else if(!language.get("app_dismiss").isJsonNull()){
                this.app_dismiss = language.get("app_dismiss").getAsString();
            }
            if (!language.has("app_score_out_of")){
                this.app_score_out_of = "";
            }else if(!language.get("app_score_out_of").isJsonNull()){
                this.app_score_out_of  = language.get("app_score_out_of").getAsString();
            }
            if (!language.has("app_resume")){
                this.app_resume = "";
            }else if(!language.get("app_resume").isJsonNull()){
                this.app_resume = language.get("app_resume").getAsString();
            }
            if (!language.has("app_get_started")){
                this.app_get_started = "";
            }else if(!language.get("app_get_started").isJsonNull()){
                this.app_get_started = language.get("app_get_started").getAsString();
            }
            if (!language.has("app_recommended_courses")){
                this.app_recommended_courses = "";
            }else if(!language.get("app_recommended_courses").isJsonNull()){
                this.app_recommended_courses = language.get("app_recommended_courses").getAsString();
            }
            if (!language.has("app_continue_courses")){
                this.app_continue_courses = "";
            }else if(!language.get("app_continue_courses").isJsonNull()){
                this.app_continue_courses = language.get("app_continue_courses").getAsString();
            }
            if (!language.has("app_onboarding")){
                this.app_onboarding = "";
            }else if(!language.get("app_onboarding").isJsonNull()){
                this.app_onboarding = language.get("app_onboarding").getAsString();
            }
            if (!language.has("app_no_modules_assigned")){
                this.app_no_modules_assigned = "";
            }else if(!language.get("app_no_modules_assigned").isJsonNull()){
                this.app_no_modules_assigned = language.get("app_no_modules_assigned").getAsString();
            }
            if (!language.has("app_we_are_unable_to_find_data_that")){
                this.app_we_are_unable_to_find_data_that = "";
            }else if(!language.get("app_we_are_unable_to_find_data_that").isJsonNull()){
                this.app_we_are_unable_to_find_data_that = language.get("app_we_are_unable_to_find_data_that").getAsString();
            }
            if (!language.has("app_invalid_token_kindly_re_login_to_continue")){
                this.app_invalid_token_kindly_re_login_to_continue = "";
            }else if(!language.get("app_invalid_token_kindly_re_login_to_continue").isJsonNull()){
                this.app_invalid_token_kindly_re_login_to_continue = language.get("app_invalid_token_kindly_re_login_to_continue").getAsString();
            }
            if (!language.has("app_server_error_please_try_again_later")){
                this.app_server_error_please_try_again_later = "";
            }else if(!language.get("app_server_error_please_try_again_later").isJsonNull()){
                this.app_server_error_please_try_again_later = language.get("app_server_error_please_try_again_later").getAsString();
            }
            if (!language.has("app_re_attempt_quiz")){
                this.app_re_attempt_quiz = "";
            }else if(!language.get("app_re_attempt_quiz").isJsonNull()){
                this.app_re_attempt_quiz = language.get("app_re_attempt_quiz").getAsString();
            }
            if (!language.has("app_total_journey")){
                this.app_total_journey = "";
            }else if(!language.get("app_total_journey").isJsonNull()){
                this.app_total_journey = language.get("app_total_journey").getAsString();
            }
            if (!language.has("app_completed_journey")){
                this.app_completed_journey = "";
            }else if(!language.get("app_completed_journey").isJsonNull()){
                this.app_completed_journey = language.get("app_completed_journey").getAsString();
            }
            if (!language.has("app_tasks_list")){
                this.app_tasks_list = "";
            }else if(!language.get("app_tasks_list").isJsonNull()){
                this.app_tasks_list= language.get("app_tasks_list").getAsString();
            }
            if (!language.has("app_task")){
                this.app_task = "";
            }else if(!language.get("app_task").isJsonNull()){
                this.app_task = language.get("app_task").getAsString();
            }

            if (!language.has("app_tasks")){
                this.app_tasks = "";
            }else if(!language.get("app_tasks").isJsonNull()){
                this.app_tasks = language.get("app_tasks").getAsString();
            }

            if (!language.has("app_todo_approve_reject_comment_hint")){
                this.app_todo_approve_reject_comment_hint = "";
            }else if(!language.get("app_todo_approve_reject_comment_hint").isJsonNull()){
                this.app_todo_approve_reject_comment_hint = language.get("app_todo_approve_reject_comment_hint").getAsString();
            }

            if (!language.has("app_try_again")){
                this.app_try_again = "";
            }else if(!language.get("app_try_again").isJsonNull()){
                this.app_try_again = language.get("app_try_again").getAsString();
            }

            if (!language.has("app_view")){
                this.app_view = "";
            }else if(!language.get("app_view").isJsonNull()){
                this.app_view = language.get("app_view").getAsString();
            }

            if (!language.has("app_reminder_all")){
                this.app_reminder_all = "";
            }else if(!language.get("app_reminder_all").isJsonNull()){
                this.app_reminder_all = language.get("app_reminder_all").getAsString();
            }

            if (!language.has("app_introduction")){
                this.app_introduction = "";
            }else if(!language.get("app_introduction").isJsonNull()){
                this.app_introduction = language.get("app_introduction").getAsString();
            }

            if (!language.has("app_like")){
                this.app_like = "";
            }else if(!language.get("app_like").isJsonNull()){
                this.app_like = language.get("app_like").getAsString();
            }

            if (!language.has("app_share")){
                this.app_share = "";
            }else if(!language.get("app_share").isJsonNull()){
                this.app_share = language.get("app_share").getAsString();
            }

            if (!language.has("app_action_button_clicked")){
                this.app_action_button_clicked = "";
            }else if(!language.get("app_action_button_clicked").isJsonNull()){
                this.app_action_button_clicked = language.get("app_action_button_clicked").getAsString();
            }

            if (!language.has("app_sent")){
                this.app_sent = "";
            }else if(!language.get("app_sent").isJsonNull()){
                this.app_sent = language.get("app_sent").getAsString();
            }

            if (!language.has("app_drafts")){
                this.app_drafts = "";
            }else if(!language.get("app_drafts").isJsonNull()){
                this.app_drafts = language.get("app_drafts").getAsString();
            }

            if (!language.has("app_save")){
                this.app_save = "";
            }else if(!language.get("app_save").isJsonNull()){
                this.app_save = language.get("app_save").getAsString();
            }

            if (!language.has("app_all")){
                this.app_all = "";
            }else if(!language.get("app_all").isJsonNull()){
                this.app_all = language.get("app_all").getAsString();
            }

            if (!language.has("app_permission_request")){
                this.app_permission_request = "";
            }else if(!language.get("app_permission_request").isJsonNull()){
                this.app_permission_request = language.get("app_permission_request").getAsString();
            }

            if (!language.has("app_required_permission")){
                this.app_required_permission = "";
            }else if(!language.get("app_required_permission").isJsonNull()){
                this.app_required_permission = language.get("app_required_permission").getAsString();
            }

            if (!language.has("app_please_allow_permissions_so_that_you_will_be_up_to_date")){
                this.app_please_allow_permissions_so_that_you_will_be_up_to_date = "";
            }else if(!language.get("app_please_allow_permissions_so_that_you_will_be_up_to_date").isJsonNull()){
                this.app_please_allow_permissions_so_that_you_will_be_up_to_date = language.get("app_please_allow_permissions_so_that_you_will_be_up_to_date").getAsString();
            }

            if (!language.has("app_allow_using_setting")){
                this.app_allow_using_setting = "";
            }else if(!language.get("app_allow_using_setting").isJsonNull()){
                this.app_allow_using_setting = language.get("app_allow_using_setting").getAsString();
            }

            if (!language.has("app_allow")){
                this.app_allow = "";
            }else if(!language.get("app_allow").isJsonNull()){
                this.app_allow = language.get("app_allow").getAsString();
            }

            if (!language.has("app_scan")){
                this.app_scan = "";
            }else if(!language.get("app_scan").isJsonNull()){
                this.app_scan = language.get("app_scan").getAsString();
            }

            if (!language.has("app_colleague_have_passed_this_course")){
                this.app_colleague_have_passed_this_course = "";
            }else if(!language.get("app_colleague_have_passed_this_course").isJsonNull()){
                this.app_colleague_have_passed_this_course = language.get("app_colleague_have_passed_this_course").getAsString();
            }

            if (!language.has("app_exit_app")){
                this.app_exit_app = "";
            }else if(!language.get("app_exit_app").isJsonNull()){
                this.app_exit_app = language.get("app_exit_app").getAsString();
            }

            if (!language.has("app_uploading")){
                this.app_uploading = "";
            }else if(!language.get("app_uploading").isJsonNull()){
                this.app_uploading = language.get("app_uploading").getAsString();
            }

            if (!language.has("app_journey_completion")){
                this.app_journey_completion = "";
            }else if(!language.get("app_journey_completion").isJsonNull()){
                this.app_journey_completion = language.get("app_journey_completion").getAsString();
            }

            // "app_days_left" and "app_day_left", like the hour, minute and second pairs after
            // them, are separate keys. Each pair member is reset to "" independently when missing.
            if (!language.has("app_days_left")){
                this.app_days_left = "";
            }else if(!language.get("app_days_left").isJsonNull()){
                this.app_days_left = language.get("app_days_left").getAsString();
            }

            if (!language.has("app_day_left")){
                this.app_day_left = "";
            }else if(!language.get("app_day_left").isJsonNull()){
                this.app_day_left = language.get("app_day_left").getAsString();
            }

            if (!language.has("app_hrs_left")){
                this.app_hrs_left = "";
            }else if(!language.get("app_hrs_left").isJsonNull()){
                this.app_hrs_left = language.get("app_hrs_left").getAsString();
            }

            if (!language.has("app_hr_left")){
                this.app_hr_left = "";
            }else if(!language.get("app_hr_left").isJsonNull()){
                this.app_hr_left = language.get("app_hr_left").getAsString();
            }

            if (!language.has("app_mins_left")){
                this.app_mins_left = "";
            }else if(!language.get("app_mins_left").isJsonNull()){
                this.app_mins_left = language.get("app_mins_left").getAsString();
            }

            if (!language.has("app_min_left")){
                this.app_min_left = "";
            }else if(!language.get("app_min_left").isJsonNull()){
                this.app_min_left = language.get("app_min_left").getAsString();
            }

            if (!language.has("app_secs_left")){
                this.app_secs_left = "";
            }else if(!language.get("app_secs_left").isJsonNull()){
                this.app_secs_left = language.get("app_secs_left").getAsString();
            }

            if (!language.has("app_sec_left")){
                this.app_sec_left = "";
            }else if(!language.get("app_sec_left").isJsonNull()){
                this.app_sec_left = language.get("app_sec_left").getAsString();
            }

            if (!language.has("app_downloading")){
                this.app_downloading= "";
            }else if(!language.get("app_downloading").isJsonNull()){
                this.app_downloading = language.get("app_downloading").getAsString();
            }

            if (!language.has("app_due_now")){
                this.app_due_now= "";
            }else if(!language.get("app_due_now").isJsonNull()){
                this.app_due_now = language.get("app_due_now").getAsString();
            }

            if (!language.has("app_days")){
                this.app_days = "";
            }else if(!language.get("app_days").isJsonNull()){
                this.app_days = language.get("app_days").getAsString();
            }

            if (!language.has("app_hours")){
                this.app_hours = "";
            }else if(!language.get("app_hours").isJsonNull()){
                this.app_hours = language.get("app_hours").getAsString();
            }

            if (!language.has("app_hour")){
                this.app_hour = "";
            }else if(!language.get("app_hour").isJsonNull()){
                this.app_hour= language.get("app_hour").getAsString();
            }

            if (!language.has("app_mins")){
                this.app_mins = "";
            }else if(!language.get("app_mins").isJsonNull()){
                this.app_mins = language.get("app_mins").getAsString();
            }

            if (!language.has("app_miss_out")){
                this.app_miss_out = "";
            }else if(!language.get("app_miss_out").isJsonNull()){
                this.app_miss_out= language.get("app_miss_out").getAsString();
            }

            if (!language.has("app_connect_to_internet")){
                this.app_connect_to_internet = "";
            }else if(!language.get("app_connect_to_internet").isJsonNull()){
                this.app_connect_to_internet= language.get("app_connect_to_internet").getAsString();
            }

            if (!language.has("app_upto_1_attachments")){
                this.app_upto_1_attachments = "";
            }else if(!language.get("app_upto_1_attachments").isJsonNull()){
                this.app_upto_1_attachments= language.get("app_upto_1_attachments").getAsString();
            }

            if (!language.has("app_browse")){
                this.app_browse = "";
            }else if(!language.get("app_browse").isJsonNull()){
                this.app_browse= language.get("app_browse").getAsString();
            }

            // This lower-case "save_draft" key is separate from the capitalised "Save_and_Draft"
            // key read earlier, and each has its own field.
            if (!language.has("app_please_fill_the_following_fields_to_save_draft")){
                this.app_please_fill_the_following_fields_to_save_draft = "";
            }else if(!language.get("app_please_fill_the_following_fields_to_save_draft").isJsonNull()){
                this.app_please_fill_the_following_fields_to_save_draft= language.get("app_please_fill_the_following_fields_to_save_draft").getAsString();
            }

            if (!language.has("app_discard")){
                this.app_discard = "";
            }else if(!language.get("app_discard").isJsonNull()){
                this.app_discard= language.get("app_discard").getAsString();
            }

            if (!language.has("app_images_missing")){
                this.app_images_missing = "";
            }else if(!language.get("app_images_missing").isJsonNull()){
                this.app_images_missing = language.get("app_images_missing").getAsString();
            }

            if (!language.has("app_none")){
                this.app_none = "";
            }else if(!language.get("app_none").isJsonNull()){
                this.app_none = language.get("app_none").getAsString();
            }

            if (!language.has("app_select_categories")){
                this.app_select_categories = "";
            }else if(!language.get("app_select_categories").isJsonNull()){
                this.app_select_categories= language.get("app_select_categories").getAsString();
            }

            if (!language.has("app_choose_multiple_answers")){
                this.app_choose_multiple_answers = "";
            }else if(!language.get("app_choose_multiple_answers").isJsonNull()){
                this.app_choose_multiple_answers= language.get("app_choose_multiple_answers").getAsString();
            }

            if (!language.has("app_restart")){
                this.app_restart = "";
            }else if(!language.get("app_restart").isJsonNull()){
                this.app_restart= language.get("app_restart").getAsString();
            }

            if (!language.has("app_resume_video")){
                this.app_resume_video = "";
            }else if(!language.get("app_resume_video").isJsonNull()){
                this.app_resume_video = language.get("app_resume_video").getAsString();
            }

            if (!language.has("app_colleague_have_completed")){
                this.app_colleague_have_completed = "";
            }else if(!language.get("app_colleague_have_completed").isJsonNull()){
                this.app_colleague_have_completed = language.get("app_colleague_have_completed").getAsString();
            }

            if (!language.has("app_course_dialog_not_clear_quiz_but_certificate_soon")){
                this.app_course_dialog_not_clear_quiz_but_certificate_soon = "";
            }else if(!language.get("app_course_dialog_not_clear_quiz_but_certificate_soon").isJsonNull()){
                this.app_course_dialog_not_clear_quiz_but_certificate_soon = language.get("app_course_dialog_not_clear_quiz_but_certificate_soon").getAsString();
            }

            if (!language.has("app_training_by")){
                this.app_training_by = "";
            }else if(!language.get("app_training_by").isJsonNull()){
                this.app_training_by = language.get("app_training_by").getAsString();
            }

            if (!language.has("app_time_left")){
                this.app_time_left = "";
            }else if(!language.get("app_time_left").isJsonNull()){
                this.app_time_left = language.get("app_time_left").getAsString();
            }

            if (!language.has("app_unlock_in")){
                this.app_unlock_in= "";
            }else if(!language.get("app_unlock_in").isJsonNull()){
                this.app_unlock_in=language.get("app_unlock_in").getAsString();
            }

            if (!language.has("app_unlock_by_doing_previous_content")){
                this.app_unlock_by_doing_previous_content= "";
            }else if(!language.get("app_unlock_by_doing_previous_content").isJsonNull()){
                this.app_unlock_by_doing_previous_content=language.get("app_unlock_by_doing_previous_content").getAsString();
            }

            if (!language.has("app_view_map")){
                this.app_view_map = "";
            }else if(!language.get("app_view_map").isJsonNull()){
                this.app_view_map = language.get("app_view_map").getAsString();
            }

            if (!language.has("app_join_here")){
                this.app_join_here = "";
            }else if(!language.get("app_join_here").isJsonNull()){
                this.app_join_here =language.get("app_join_here").getAsString();
            }

            if (!language.has("app_form")){
                this.app_form = "";
            }else if(!language.get("app_form").isJsonNull()){
                this.app_form = language.get("app_form").getAsString();
            }

            if (!language.has("app_choose_emp_id")){
                this.app_choose_emp_id = "";
            }else if(!language.get("app_choose_emp_id").isJsonNull()){
                this.app_choose_emp_id = language.get("app_choose_emp_id").getAsString();
            }

            if (!language.has("app_store_id")){
                this.app_store_id = "";
            }else if(!language.get("app_store_id").isJsonNull()){
                this.app_store_id = language.get("app_store_id").getAsString();
            }

            if (!language.has("app_training_event")){
                this.app_training_event = "";
            }else if(!language.get("app_training_event").isJsonNull()){
                this.app_training_event=language.get("app_training_event").getAsString();
            }

            if (!language.has("app_select_event")){
                this.app_select_event= "";
            }else if(!language.get("app_select_event").isJsonNull()){
               this.app_select_event = language.get("app_select_event").getAsString();
            }

            if (!language.has("app_choose_event")){
                this.app_choose_event = "";
            }else if(!language.get("app_choose_event").isJsonNull()){
                this.app_choose_event = language.get("app_choose_event").getAsString();
            }

            if (!language.has("app_no_events_to_choose")){
                this.app_no_events_to_choose = "";
            }else if(!language.get("app_no_events_to_choose").isJsonNull()){
                this.app_no_events_to_choose=language.get("app_no_events_to_choose").getAsString();
            }

            if (!language.has("app_please_select_employeeID")){
                this.app_please_select_employeeID = "";
            }else if(!language.get("app_please_select_employeeID").isJsonNull()){
                this.app_please_select_employeeID= language.get("app_please_select_employeeID").getAsString();
            }

            if (!language.has("app_no_feedback_for_user")){
                this.app_no_feedback_for_user = "";
            }else if(!language.get("app_no_feedback_for_user").isJsonNull()){
                this.app_no_feedback_for_user= language.get("app_no_feedback_for_user").getAsString();
            }

            if (!language.has("app_hello")){
                this.app_hello = "";
            }else if(!language.get("app_hello").isJsonNull()){
                this.app_hello= language.get("app_hello").getAsString();
            }

            if (!language.has("app_no_package_content")){
                this.app_no_package_content = "";
            }else if(!language.get("app_no_package_content").isJsonNull()){
                this.app_no_package_content=language.get("app_no_package_content").getAsString();
            }

            if (!language.has("app_task_submit_successfully")){
                this.app_task_submit_successfully = "";
            }else if(!language.get("app_task_submit_successfully").isJsonNull()){
                this.app_task_submit_successfully = language.get("app_task_submit_successfully").getAsString();
            }

            if (!language.has("app_your_comment")){
                this.app_your_comment = "";
            }else if(!language.get("app_your_comment").isJsonNull()){
                this.app_your_comment=language.get("app_your_comment").getAsString();
            }

            if (!language.has("app_hi")){
                this.app_hi = "";
            }else if(!language.get("app_hi").isJsonNull()){
                this.app_hi=language.get("app_hi").getAsString();
            }

            if (!language.has("app_my_onboarding")){
                this.app_my_onboarding = "";
            }else if(!language.get("app_my_onboarding").isJsonNull()){
                this.app_my_onboarding=language.get("app_my_onboarding").getAsString();
            }

            if (!language.has("app_journey")){
                this.app_journey = "";
            }else if(!language.get("app_journey").isJsonNull()){
                this.app_journey = language.get("app_journey").getAsString();
            }

            if (!language.has("app_resume_journey")){
                this.app_resume_journey = "";
            }else if(!language.get("app_resume_journey").isJsonNull()){
                this.app_resume_journey=language.get("app_resume_journey").getAsString();
            }

            if (!language.has("app_start_journey")){
                this.app_start_journey = "";
            }else if(!language.get("app_start_journey").isJsonNull()){
                this.app_start_journey=language.get("app_start_journey").getAsString();
            }

            if (!language.has("app_recommended")){
                this.app_recommended = "";
            }else if(!language.get("app_recommended").isJsonNull()){
                this.app_recommended=language.get("app_recommended").getAsString();
            }

            if (!language.has("app_continue")){
                this.app_continue = "";
            }else if(!language.get("app_continue").isJsonNull()){
                this.app_continue=language.get("app_continue").getAsString();
            }

            if (!language.has("app_courses")){
                this.app_courses = "";
            }else if(!language.get("app_courses").isJsonNull()){
                this.app_courses=language.get("app_courses").getAsString();
            }

            if (!language.has("app_announcments")){
                this.app_announcments = "";
            }else if(!language.get("app_announcments").isJsonNull()){
                this.app_announcments=language.get("app_announcments").getAsString();
            }

            if (!language.has("app_awards_and_recognition")){
                this.app_awards_and_recognition = "";
            }else if(!language.get("app_awards_and_recognition").isJsonNull()){
                this.app_awards_and_recognition=language.get("app_awards_and_recognition").getAsString();
            }

            if (!language.has("app_discussion_forum")){
                this.app_discussion_forum = "";
            }else if(!language.get("app_discussion_forum").isJsonNull()){
                this.app_discussion_forum=language.get("app_discussion_forum").getAsString();
            }

            if (!language.has("app_events")){
                this.app_events = "";
            }else if(!language.get("app_events").isJsonNull()){
                this.app_events=language.get("app_events").getAsString();
            }

            if (!language.has("app_quick")){
                this.app_quick = "";
            }else if(!language.get("app_quick").isJsonNull()){
                this.app_quick=language.get("app_quick").getAsString();
            }

            if (!language.has("app_links")){
                this.app_links = "";
            }else if(!language.get("app_links").isJsonNull()){
                this.app_links = language.get("app_links").getAsString();
            }

            if (!language.has("app_be_first_one")){
                this.app_be_first_one = "";
            }else if(!language.get("app_be_first_one").isJsonNull()){
                this.app_be_first_one=language.get("app_be_first_one").getAsString();
            }

            if (!language.has("app_expiry_info")){
                this.app_expiry_info = "";
            }else if(!language.get("app_expiry_info").isJsonNull()){
                this.app_expiry_info=language.get("app_expiry_info").getAsString();
            }

            if (!language.has("app_you_are_offline")){
                this.app_you_are_offline = "";
            }else if(!language.get("app_you_are_offline").isJsonNull()){
                this.app_you_are_offline = language.get("app_you_are_offline").getAsString();
            }

            if (!language.has("app_report_comment_to_admin")){
                this.app_report_comment_to_admin = "";
            }else if(!language.get("app_report_comment_to_admin").isJsonNull()){
                this.app_report_comment_to_admin = language.get("app_report_comment_to_admin").getAsString();
            }

            if (!language.has("app_form_saved_draft")){
                this.app_form_saved_draft = "";
            }else if(!language.get("app_form_saved_draft").isJsonNull()){
                this.app_form_saved_draft = language.get("app_form_saved_draft").getAsString();
            }

            if (!language.has("app_form_updated_draft")){
                this.app_form_updated_draft = "";
            }else if(!language.get("app_form_updated_draft").isJsonNull()){
                this.app_form_updated_draft = language.get("app_form_updated_draft").getAsString();
            }
        }
        catch(Exception e){
            // The exception is logged and swallowed. The caller returns normally with IsSet
            // already true and gets no sign that the blocks after the failing key were skipped.
            Logger.logException(TAG, e);
        }
    }

    /*
     * Holds one translated UI string per key. Each key is a private String that only its getter
     * exposes. Nothing in this class assigns a field, so every getter returns null until a value is
     * set from outside the class's own methods. There is no constructor, setter, equals or hashCode,
     * so two instances compare by identity only.
     */

	// App Common Translations

	// Access Request

    private String app_Access_Request;

    /**
     * The day ranges exist only in the key names app_between_2_5_days and app_beyond_5_days.
     * Nothing in this class compares dates, so changing a range changes only the text returned.
     */

    /**
     * app_CLEAR is upper case in the field name itself. It is a different field from any
     * lower-case clear key.
     */
    private String app_CLEAR;
    /**
     * app_alert_yes and app_alert_no are separate fields from app_confirm and app_cancel. Filling
     * one pair does not fill the other.
     */
    private String app_alert_no;
    /**
     * This class checks no size. The limit the message refers to lives wherever the message is
     * shown.
     */
    /**
     * app_cancel, app_award_cancel and app_birthdays_cancel are three independent fields with no
     * fallback between them. A null in one is not replaced by another's value.
     */
    /**
     * app_coaching_button1 and app_coaching_button2 are distinct fields. Swapping their getters
     * swaps which text each caller receives.
     */
    private String app_coaching_button1;
    /**
     * Only the attempt label is held here. No attempt count or limit is stored or checked in this
     * class.
     */
    private String app_course_attempt;
    /**
     * Reports that an attempt limit was reached, but no limit value exists in this class.
     */
    private String app_course_dialog_attempt_limit_reached;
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

    /*
     * Holds one display string per label key, with each field name used as the key and each getter
     * named after its field. Nothing in this class assigns the fields, so each one stays null until
     * something outside sets it. Every plain getter can therefore return null, and callers that put
     * the value straight into a view need their own fallback.
     */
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

    /*
     * Holds the display text for each UI key, one String field per key, with plain getters. No field
     * has an initializer, so any key that is never filled in reads back as null. Only
     * getApp_report_comment_to_admin offers a fallback; every other getter returns the stored value
     * unchanged, including null or an empty string.
     */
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

    private String app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost;

    private String app_please_select_atleast_one_user;

    private String app_please_select_employeeID;

    private String app_please_select_message;

    private String app_please_select_subject;

    private String app_please_try_again;

    private String app_please_try_again_in_few_minutes;

    private String app_please_update_the_application;

    private String app_point_system_description;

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

    /*
     * Holds one display string per field and hands each back through a getter. Plain getters return
     * the field as stored, while the getters that take a defaultValue apply a fallback rule.
     */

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
    /**
     * This field name starts with a capital A, unlike its neighbours. getApp_welcome_description
     * reads it, so renaming it means updating that getter too. It is a separate field from
     * app_welcome_desc.
     */
    private String App_welcome_description;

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

    /*
     * Holds string fields for app labels. Each getter returns the stored value, or the supplied
     * default when the stored value is empty.
     */
    /**
     * Nothing in this class assigns these fields, so each starts null and its getter returns the
     * argument until the field is set. TextUtils.isEmpty treats null and "" as empty but counts a
     * single space as content.
     */
    private String app_announcments, app_anytime, app_apply_filter, app_approved, app_april, app_are_you_sure_want_to_delete_your_account,
            app_are_you_sure_you_want_to_decline_this_event, app_assigned, app_assigned_by, app_attach, app_audio, app_audio_size_exceeds, app_august,
            app_avg_time, app_award_award_date, app_award_awardee, app_award_be_the_first_one_to_congratulate, app_award_cancel,
            app_award_congratulated, app_award_dialog_please_select_message, app_award_messages, app_award_person_congratulated,
            app_award_select_message, app_award_submit, app_award_view_list_of_people_who_congratulated, app_award_wishes,
            app_award_you_just_congratulated, app_award_your_message_has_been_sent, app_awards_and_recognition, app_awards_desc, app_back,
            app_be_first_one, app_between_2_5_days, app_beyond_5_days, app_birthday, app_birthday_empty_message, app_birthday_empty_title,
            app_birthday_hope, app_birthday_hoped, app_birthday_message, app_birthday_messaged, app_birthday_welcome_to_messages,
            app_birthday_welcome_to_wishes, app_birthday_when_someone_will_message_you_will_see_it_here,
            app_birthday_when_someone_will_wish_you_will_see_it_here, app_birthdays_cancel, app_birthdays_god_bless_you, app_birthdays_happy_birthday,
            app_birthdays_message, app_birthdays_send, app_birthdays_send_your_message, app_birthdays_view_wishes, app_birthdays_wish,
            app_birthdays_wished, app_birthdays_your_message_have_been_sent, app_birthdays_your_wishes_have_been_sent, app_browse, app_build_version,
            app_by, app_camera, app_cancel, app_capture, app_certificate_received_on, app_certificate_share, app_certified,
            app_check_your_internet_connection, app_choose_emp_id, app_choose_event, app_choose_multiple_answers,
            app_choose_the_module, app_click_on_unlock_button_to_send_access_request_to_admin, app_close;

    /**
     * Stored text wins whenever it is non-empty, and the argument is only a fallback. For example,
     * stored "Notices" with argument "News" returns "Notices", and stored null with argument
     * "News" returns "News".
     */
    public String getApp_announcments(String app_announcments) {
        // An empty argument returns the stored field without checking it. So when both are empty
        // the result is the stored null or "", never the argument, and callers must handle a null
        // result.
        if (TextUtils.isEmpty(app_announcments))
            return this.app_announcments;
        else
            if (TextUtils.isEmpty(this.app_announcments))
                return app_announcments;
            else
                return this.app_announcments;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what reads the stored label.
     * Dropping it would make every branch return the argument.
     */
    public String getApp_anytime(String app_anytime) {
        if (TextUtils.isEmpty(app_anytime))
            return this.app_anytime;
        else
            if (TextUtils.isEmpty(this.app_anytime))
                return app_anytime;
            else
                return this.app_anytime;
    }

    /**
     * A stored " " is not empty to TextUtils, so it beats an argument such as "Apply".
     */
    public String getApp_apply_filter(String app_apply_filter) {
        if (TextUtils.isEmpty(app_apply_filter))
            return this.app_apply_filter;
        else
            if (TextUtils.isEmpty(this.app_apply_filter))
                return app_apply_filter;
            else
                return this.app_apply_filter;
    }

    /**
     * A null argument with stored "OK" returns "OK", and a null argument with a null field returns
     * null.
     */
    public String getApp_approved(String app_approved) {
        if (TextUtils.isEmpty(app_approved))
            return this.app_approved;
        else
            if (TextUtils.isEmpty(this.app_approved))
                return app_approved;
            else
                return this.app_approved;
    }

    /**
     * The fallback is never written back, so while the field stays empty, a later call with
     * another argument returns that other text.
     */
    public String getApp_april(String app_april) {
        if (TextUtils.isEmpty(app_april))
            return this.app_april;
        else
            if (TextUtils.isEmpty(this.app_april))
                return app_april;
            else
                return this.app_april;
    }

    /**
     * Text is returned exactly as stored or passed, with no trimming or formatting.
     */
    public String getApp_are_you_sure_want_to_delete_your_account(String app_are_you_sure_want_to_delete_your_account) {
        if (TextUtils.isEmpty(app_are_you_sure_want_to_delete_your_account))
            return this.app_are_you_sure_want_to_delete_your_account;
        else
            if (TextUtils.isEmpty(this.app_are_you_sure_want_to_delete_your_account))
                return app_are_you_sure_want_to_delete_your_account;
            else
                return this.app_are_you_sure_want_to_delete_your_account;
    }

    /**
     * Passing a different default never overrides a non-empty stored value.
     */
    public String getApp_are_you_sure_you_want_to_decline_this_event(String app_are_you_sure_you_want_to_decline_this_event) {
        if (TextUtils.isEmpty(app_are_you_sure_you_want_to_decline_this_event))
            return this.app_are_you_sure_you_want_to_decline_this_event;
        else
            if (TextUtils.isEmpty(this.app_are_you_sure_you_want_to_decline_this_event))
                return app_are_you_sure_you_want_to_decline_this_event;
            else
                return this.app_are_you_sure_you_want_to_decline_this_event;
    }

    /**
     * Stored "Done" with argument "" returns "Done".
     */
    public String getApp_assigned(String app_assigned) {
        if (TextUtils.isEmpty(app_assigned))
            return this.app_assigned;
        else
            if (TextUtils.isEmpty(this.app_assigned))
                return app_assigned;
            else
                return this.app_assigned;
    }

    /**
     * Stored "" with argument "By" returns "By". An empty string counts as missing, the same as
     * null.
     */
    public String getApp_assigned_by(String app_assigned_by) {
        if (TextUtils.isEmpty(app_assigned_by))
            return this.app_assigned_by;
        else
            if (TextUtils.isEmpty(this.app_assigned_by))
                return app_assigned_by;
            else
                return this.app_assigned_by;
    }

    /**
     * Calling this has no side effects, and the field keeps whatever it held before.
     */
    public String getApp_attach(String app_attach) {
        if (TextUtils.isEmpty(app_attach))
            return this.app_attach;
        else
            if (TextUtils.isEmpty(this.app_attach))
                return app_attach;
            else
                return this.app_attach;
    }

    /**
     * Stored null with argument "" returns null, not "".
     */
    public String getApp_audio(String app_audio) {
        if (TextUtils.isEmpty(app_audio))
            return this.app_audio;
        else
            if (TextUtils.isEmpty(this.app_audio))
                return app_audio;
            else
                return this.app_audio;
    }

    /**
     * Stored "" with argument null returns "", the stored value, because the argument is checked
     * first.
     */
    public String getApp_audio_size_exceeds(String app_audio_size_exceeds) {
        if (TextUtils.isEmpty(app_audio_size_exceeds))
            return this.app_audio_size_exceeds;
        else
            if (TextUtils.isEmpty(this.app_audio_size_exceeds))
                return app_audio_size_exceeds;
            else
                return this.app_audio_size_exceeds;
    }

    /**
     * Stored "Aug" with argument "August" returns "Aug".
     */
    public String getApp_august(String app_august) {
        if (TextUtils.isEmpty(app_august))
            return this.app_august;
        else
            if (TextUtils.isEmpty(this.app_august))
                return app_august;
            else
                return this.app_august;
    }

    /**
     * A null field with a non-empty argument returns the argument unchanged.
     */
    public String getApp_avg_time(String app_avg_time) {
        if (TextUtils.isEmpty(app_avg_time))
            return this.app_avg_time;
        else
            if (TextUtils.isEmpty(this.app_avg_time))
                return app_avg_time;
            else
                return this.app_avg_time;
    }

    /**
     * Any non-empty argument is returned only while the field is null or "".
     */
    public String getApp_award_award_date(String app_award_award_date) {
        if (TextUtils.isEmpty(app_award_award_date))
            return this.app_award_award_date;
        else
            if (TextUtils.isEmpty(this.app_award_award_date))
                return app_award_award_date;
            else
                return this.app_award_award_date;
    }

    /**
     * Stored text takes priority even when the argument is longer or different.
     */
    public String getApp_award_awardee(String app_award_awardee) {
        if (TextUtils.isEmpty(app_award_awardee))
            return this.app_award_awardee;
        else
            if (TextUtils.isEmpty(this.app_award_awardee))
                return app_award_awardee;
            else
                return this.app_award_awardee;
    }

    /**
     * When both are empty, the stored value is returned as is.
     */
    public String getApp_award_be_the_first_one_to_congratulate(String app_award_be_the_first_one_to_congratulate) {
        if (TextUtils.isEmpty(app_award_be_the_first_one_to_congratulate))
            return this.app_award_be_the_first_one_to_congratulate;
        else
            if (TextUtils.isEmpty(this.app_award_be_the_first_one_to_congratulate))
                return app_award_be_the_first_one_to_congratulate;
            else
                return this.app_award_be_the_first_one_to_congratulate;
    }

    /**
     * A stored " " is returned in place of an argument such as "Cancel".
     */
    public String getApp_award_cancel(String app_award_cancel) {
        if (TextUtils.isEmpty(app_award_cancel))
            return this.app_award_cancel;
        else
            if (TextUtils.isEmpty(this.app_award_cancel))
                return app_award_cancel;
            else
                return this.app_award_cancel;
    }

    /**
     * Stored "Yes" with argument null returns "Yes".
     */
    public String getApp_award_congratulated(String app_award_congratulated) {
        if (TextUtils.isEmpty(app_award_congratulated))
            return this.app_award_congratulated;
        else
            if (TextUtils.isEmpty(this.app_award_congratulated))
                return app_award_congratulated;
            else
                return this.app_award_congratulated;
    }

    /**
     * A null field with argument "Select" returns "Select".
     */
    public String getApp_award_dialog_please_select_message(String app_award_dialog_please_select_message) {
        if (TextUtils.isEmpty(app_award_dialog_please_select_message))
            return this.app_award_dialog_please_select_message;
        else
            if (TextUtils.isEmpty(this.app_award_dialog_please_select_message))
                return app_award_dialog_please_select_message;
            else
                return this.app_award_dialog_please_select_message;
    }

    /**
     * The result is null only when the field is null and the argument is empty.
     */
    public String getApp_award_messages(String app_award_messages) {
        if (TextUtils.isEmpty(app_award_messages))
            return this.app_award_messages;
        else
            if (TextUtils.isEmpty(this.app_award_messages))
                return app_award_messages;
            else
                return this.app_award_messages;
    }

    /**
     * The result is "" only when the field is "" and the argument is empty.
     */
    public String getApp_award_person_congratulated(String app_award_person_congratulated) {
        if (TextUtils.isEmpty(app_award_person_congratulated))
            return this.app_award_person_congratulated;
        else
            if (TextUtils.isEmpty(this.app_award_person_congratulated))
                return app_award_person_congratulated;
            else
                return this.app_award_person_congratulated;
    }

    /**
     * The argument never replaces a stored non-empty value.
     */
    public String getApp_award_select_message(String app_award_select_message) {
        if (TextUtils.isEmpty(app_award_select_message))
            return this.app_award_select_message;
        else
            if (TextUtils.isEmpty(this.app_award_select_message))
                return app_award_select_message;
            else
                return this.app_award_select_message;
    }

    /**
     * Stored "Send" with argument "Submit" returns "Send".
     */
    public String getApp_award_submit(String app_award_submit) {
        if (TextUtils.isEmpty(app_award_submit))
            return this.app_award_submit;
        else
            if (TextUtils.isEmpty(this.app_award_submit))
                return app_award_submit;
            else
                return this.app_award_submit;
    }

    /**
     * With a null field, the argument is passed through unchanged.
     */
    public String getApp_award_view_list_of_people_who_congratulated(String app_award_view_list_of_people_who_congratulated) {
        if (TextUtils.isEmpty(app_award_view_list_of_people_who_congratulated))
            return this.app_award_view_list_of_people_who_congratulated;
        else
            if (TextUtils.isEmpty(this.app_award_view_list_of_people_who_congratulated))
                return app_award_view_list_of_people_who_congratulated;
            else
                return this.app_award_view_list_of_people_who_congratulated;
    }

    /**
     * A stored empty string lets a non-empty argument through.
     */
    public String getApp_award_wishes(String app_award_wishes) {
        if (TextUtils.isEmpty(app_award_wishes))
            return this.app_award_wishes;
        else
            if (TextUtils.isEmpty(this.app_award_wishes))
                return app_award_wishes;
            else
                return this.app_award_wishes;
    }

    /**
     * A null argument returns the field, whatever it holds.
     */
    public String getApp_award_you_just_congratulated(String app_award_you_just_congratulated) {
        if (TextUtils.isEmpty(app_award_you_just_congratulated))
            return this.app_award_you_just_congratulated;
        else
            if (TextUtils.isEmpty(this.app_award_you_just_congratulated))
                return app_award_you_just_congratulated;
            else
                return this.app_award_you_just_congratulated;
    }

    /**
     * A stored value is returned even when it is only whitespace.
     */
    public String getApp_award_your_message_has_been_sent(String app_award_your_message_has_been_sent) {
        if (TextUtils.isEmpty(app_award_your_message_has_been_sent))
            return this.app_award_your_message_has_been_sent;
        else
            if (TextUtils.isEmpty(this.app_award_your_message_has_been_sent))
                return app_award_your_message_has_been_sent;
            else
                return this.app_award_your_message_has_been_sent;
    }

    /**
     * The field is read twice, but nothing in this class writes it between the reads.
     */
    public String getApp_awards_and_recognition(String app_awards_and_recognition) {
        if (TextUtils.isEmpty(app_awards_and_recognition))
            return this.app_awards_and_recognition;
        else
            if (TextUtils.isEmpty(this.app_awards_and_recognition))
                return app_awards_and_recognition;
            else
                return this.app_awards_and_recognition;
    }

    /**
     * Stored null with argument "Details" returns "Details".
     */
    public String getApp_awards_desc(String app_awards_desc) {
        if (TextUtils.isEmpty(app_awards_desc))
            return this.app_awards_desc;
        else
            if (TextUtils.isEmpty(this.app_awards_desc))
                return app_awards_desc;
            else
                return this.app_awards_desc;
    }

    /**
     * Stored "Back" with argument "" returns "Back".
     */
    public String getApp_back(String app_back) {
        if (TextUtils.isEmpty(app_back))
            return this.app_back;
        else
            if (TextUtils.isEmpty(this.app_back))
                return app_back;
            else
                return this.app_back;
    }

    /**
     * Both null returns null.
     */
    public String getApp_be_first_one(String app_be_first_one) {
        if (TextUtils.isEmpty(app_be_first_one))
            return this.app_be_first_one;
        else
            if (TextUtils.isEmpty(this.app_be_first_one))
                return app_be_first_one;
            else
                return this.app_be_first_one;
    }

    /**
     * The digits in the name are part of the name and play no role in the logic.
     */
    public String getApp_between_2_5_days(String app_between_2_5_days) {
        if (TextUtils.isEmpty(app_between_2_5_days))
            return this.app_between_2_5_days;
        else
            if (TextUtils.isEmpty(this.app_between_2_5_days))
                return app_between_2_5_days;
            else
                return this.app_between_2_5_days;
    }

    /**
     * Stored text first, then the argument if the stored text is empty.
     */
    public String getApp_beyond_5_days(String app_beyond_5_days) {
        if (TextUtils.isEmpty(app_beyond_5_days))
            return this.app_beyond_5_days;
        else
            if (TextUtils.isEmpty(this.app_beyond_5_days))
                return app_beyond_5_days;
            else
                return this.app_beyond_5_days;
    }

    /**
     * Stored "" with argument "" returns "".
     */
    public String getApp_birthday(String app_birthday) {
        if (TextUtils.isEmpty(app_birthday))
            return this.app_birthday;
        else
            if (TextUtils.isEmpty(this.app_birthday))
                return app_birthday;
            else
                return this.app_birthday;
    }

    /**
     * A non-empty argument returns only when the field is unset.
     */
    public String getApp_birthday_empty_message(String app_birthday_empty_message) {
        if (TextUtils.isEmpty(app_birthday_empty_message))
            return this.app_birthday_empty_message;
        else
            if (TextUtils.isEmpty(this.app_birthday_empty_message))
                return app_birthday_empty_message;
            else
                return this.app_birthday_empty_message;
    }

    /**
     * Stored " " with argument "Title" returns " ".
     */
    public String getApp_birthday_empty_title(String app_birthday_empty_title) {
        if (TextUtils.isEmpty(app_birthday_empty_title))
            return this.app_birthday_empty_title;
        else
            if (TextUtils.isEmpty(this.app_birthday_empty_title))
                return app_birthday_empty_title;
            else
                return this.app_birthday_empty_title;
    }

    /**
     * A null argument yields the field even when the field is null.
     */
    public String getApp_birthday_hope(String app_birthday_hope) {
        if (TextUtils.isEmpty(app_birthday_hope))
            return this.app_birthday_hope;
        else
            if (TextUtils.isEmpty(this.app_birthday_hope))
                return app_birthday_hope;
            else
                return this.app_birthday_hope;
    }

    /**
     * Stored "Hoped" with argument "Hope" returns "Hoped".
     */
    public String getApp_birthday_hoped(String app_birthday_hoped) {
        if (TextUtils.isEmpty(app_birthday_hoped))
            return this.app_birthday_hoped;
        else
            if (TextUtils.isEmpty(this.app_birthday_hoped))
                return app_birthday_hoped;
            else
                return this.app_birthday_hoped;
    }

    /**
     * The fallback applies per call and is not remembered.
     */
    public String getApp_birthday_message(String app_birthday_message) {
        if (TextUtils.isEmpty(app_birthday_message))
            return this.app_birthday_message;
        else
            if (TextUtils.isEmpty(this.app_birthday_message))
                return app_birthday_message;
            else
                return this.app_birthday_message;
    }

    /**
     * An empty field with a non-empty argument returns the argument.
     */
    public String getApp_birthday_messaged(String app_birthday_messaged) {
        if (TextUtils.isEmpty(app_birthday_messaged))
            return this.app_birthday_messaged;
        else
            if (TextUtils.isEmpty(this.app_birthday_messaged))
                return app_birthday_messaged;
            else
                return this.app_birthday_messaged;
    }

    /**
     * A non-empty field is returned regardless of the argument.
     */
    public String getApp_birthday_welcome_to_messages(String app_birthday_welcome_to_messages) {
        if (TextUtils.isEmpty(app_birthday_welcome_to_messages))
            return this.app_birthday_welcome_to_messages;
        else
            if (TextUtils.isEmpty(this.app_birthday_welcome_to_messages))
                return app_birthday_welcome_to_messages;
            else
                return this.app_birthday_welcome_to_messages;
    }

    /**
     * Both empty returns the field's own empty value.
     */
    public String getApp_birthday_welcome_to_wishes(String app_birthday_welcome_to_wishes) {
        if (TextUtils.isEmpty(app_birthday_welcome_to_wishes))
            return this.app_birthday_welcome_to_wishes;
        else
            if (TextUtils.isEmpty(this.app_birthday_welcome_to_wishes))
                return app_birthday_welcome_to_wishes;
            else
                return this.app_birthday_welcome_to_wishes;
    }

    /**
     * The parameter name matches the field, so this. is what selects the stored text.
     */
    public String getApp_birthday_when_someone_will_message_you_will_see_it_here(String app_birthday_when_someone_will_message_you_will_see_it_here) {
        if (TextUtils.isEmpty(app_birthday_when_someone_will_message_you_will_see_it_here))
            return this.app_birthday_when_someone_will_message_you_will_see_it_here;
        else
            if (TextUtils.isEmpty(this.app_birthday_when_someone_will_message_you_will_see_it_here))
                return app_birthday_when_someone_will_message_you_will_see_it_here;
            else
                return this.app_birthday_when_someone_will_message_you_will_see_it_here;
    }

    /**
     * The precedence is the same as the shorter sibling getter directly above.
     */
    public String getApp_birthday_when_someone_will_wish_you_will_see_it_here(String app_birthday_when_someone_will_wish_you_will_see_it_here) {
        if (TextUtils.isEmpty(app_birthday_when_someone_will_wish_you_will_see_it_here))
            return this.app_birthday_when_someone_will_wish_you_will_see_it_here;
        else
            if (TextUtils.isEmpty(this.app_birthday_when_someone_will_wish_you_will_see_it_here))
                return app_birthday_when_someone_will_wish_you_will_see_it_here;
            else
                return this.app_birthday_when_someone_will_wish_you_will_see_it_here;
    }

    /**
     * Stored "Cancel" with argument null returns "Cancel".
     */
    public String getApp_birthdays_cancel(String app_birthdays_cancel) {
        if (TextUtils.isEmpty(app_birthdays_cancel))
            return this.app_birthdays_cancel;
        else
            if (TextUtils.isEmpty(this.app_birthdays_cancel))
                return app_birthdays_cancel;
            else
                return this.app_birthdays_cancel;
    }

    /**
     * A null field with argument "Bless" returns "Bless".
     */
    public String getApp_birthdays_god_bless_you(String app_birthdays_god_bless_you) {
        if (TextUtils.isEmpty(app_birthdays_god_bless_you))
            return this.app_birthdays_god_bless_you;
        else
            if (TextUtils.isEmpty(this.app_birthdays_god_bless_you))
                return app_birthdays_god_bless_you;
            else
                return this.app_birthdays_god_bless_you;
    }

    /**
     * A stored whitespace string wins over the argument.
     */
    public String getApp_birthdays_happy_birthday(String app_birthdays_happy_birthday) {
        if (TextUtils.isEmpty(app_birthdays_happy_birthday))
            return this.app_birthdays_happy_birthday;
        else
            if (TextUtils.isEmpty(this.app_birthdays_happy_birthday))
                return app_birthdays_happy_birthday;
            else
                return this.app_birthdays_happy_birthday;
    }

    /**
     * Stored "" with argument "Message" returns "Message".
     */
    public String getApp_birthdays_message(String app_birthdays_message) {
        if (TextUtils.isEmpty(app_birthdays_message))
            return this.app_birthdays_message;
        else
            if (TextUtils.isEmpty(this.app_birthdays_message))
                return app_birthdays_message;
            else
                return this.app_birthdays_message;
    }

    /**
     * Stored "Send" with argument "Go" returns "Send".
     */
    public String getApp_birthdays_send(String app_birthdays_send) {
        if (TextUtils.isEmpty(app_birthdays_send))
            return this.app_birthdays_send;
        else
            if (TextUtils.isEmpty(this.app_birthdays_send))
                return app_birthdays_send;
            else
                return this.app_birthdays_send;
    }

    /**
     * When the argument is empty, the field is returned without checking it.
     */
    public String getApp_birthdays_send_your_message(String app_birthdays_send_your_message) {
        if (TextUtils.isEmpty(app_birthdays_send_your_message))
            return this.app_birthdays_send_your_message;
        else
            if (TextUtils.isEmpty(this.app_birthdays_send_your_message))
                return app_birthdays_send_your_message;
            else
                return this.app_birthdays_send_your_message;
    }

    /**
     * A non-empty stored value is returned even when it equals "".trim() of nothing else.
     */
    public String getApp_birthdays_view_wishes(String app_birthdays_view_wishes) {
        if (TextUtils.isEmpty(app_birthdays_view_wishes))
            return this.app_birthdays_view_wishes;
        else
            if (TextUtils.isEmpty(this.app_birthdays_view_wishes))
                return app_birthdays_view_wishes;
            else
                return this.app_birthdays_view_wishes;
    }

    /**
     * Both empty returns the stored null or "".
     */
    public String getApp_birthdays_wish(String app_birthdays_wish) {
        if (TextUtils.isEmpty(app_birthdays_wish))
            return this.app_birthdays_wish;
        else
            if (TextUtils.isEmpty(this.app_birthdays_wish))
                return app_birthdays_wish;
            else
                return this.app_birthdays_wish;
    }

    /**
     * The argument is returned only as a fallback for an unset field.
     */
    public String getApp_birthdays_wished(String app_birthdays_wished) {
        if (TextUtils.isEmpty(app_birthdays_wished))
            return this.app_birthdays_wished;
        else
            if (TextUtils.isEmpty(this.app_birthdays_wished))
                return app_birthdays_wished;
            else
                return this.app_birthdays_wished;
    }

    /**
     * Stored "Sent" with argument "" returns "Sent".
     */
    public String getApp_birthdays_your_message_have_been_sent(String app_birthdays_your_message_have_been_sent) {
        if (TextUtils.isEmpty(app_birthdays_your_message_have_been_sent))
            return this.app_birthdays_your_message_have_been_sent;
        else
            if (TextUtils.isEmpty(this.app_birthdays_your_message_have_been_sent))
                return app_birthdays_your_message_have_been_sent;
            else
                return this.app_birthdays_your_message_have_been_sent;
    }

    /**
     * A null field with argument null returns null.
     */
    public String getApp_birthdays_your_wishes_have_been_sent(String app_birthdays_your_wishes_have_been_sent) {
        if (TextUtils.isEmpty(app_birthdays_your_wishes_have_been_sent))
            return this.app_birthdays_your_wishes_have_been_sent;
        else
            if (TextUtils.isEmpty(this.app_birthdays_your_wishes_have_been_sent))
                return app_birthdays_your_wishes_have_been_sent;
            else
                return this.app_birthdays_your_wishes_have_been_sent;
    }

    /**
     * Stored " " with argument "Browse" returns " ".
     */
    public String getApp_browse(String app_browse) {
        if (TextUtils.isEmpty(app_browse))
            return this.app_browse;
        else
            if (TextUtils.isEmpty(this.app_browse))
                return app_browse;
            else
                return this.app_browse;
    }

    /**
     * A null field with argument "1.0" returns "1.0".
     */
    public String getApp_build_version(String app_build_version) {
        if (TextUtils.isEmpty(app_build_version))
            return this.app_build_version;
        else
            if (TextUtils.isEmpty(this.app_build_version))
                return app_build_version;
            else
                return this.app_build_version;
    }

    /**
     * Stored "By" with argument "From" returns "By".
     */
    public String getApp_by(String app_by) {
        if (TextUtils.isEmpty(app_by))
            return this.app_by;
        else
            if (TextUtils.isEmpty(this.app_by))
                return app_by;
            else
                return this.app_by;
    }

    /**
     * Stored "" with argument "Camera" returns "Camera".
     */
    public String getApp_camera(String app_camera) {
        if (TextUtils.isEmpty(app_camera))
            return this.app_camera;
        else
            if (TextUtils.isEmpty(this.app_camera))
                return app_camera;
            else
                return this.app_camera;
    }

    /**
     * A null argument returns the field unchanged.
     */
    public String getApp_cancel(String app_cancel) {
        if (TextUtils.isEmpty(app_cancel))
            return this.app_cancel;
        else
            if (TextUtils.isEmpty(this.app_cancel))
                return app_cancel;
            else
                return this.app_cancel;
    }

    /**
     * A non-empty field always wins.
     */
    public String getApp_capture(String app_capture) {
        if (TextUtils.isEmpty(app_capture))
            return this.app_capture;
        else
            if (TextUtils.isEmpty(this.app_capture))
                return app_capture;
            else
                return this.app_capture;
    }

    /**
     * Stored null with argument "" returns null.
     */
    public String getApp_certificate_received_on(String app_certificate_received_on) {
        if (TextUtils.isEmpty(app_certificate_received_on))
            return this.app_certificate_received_on;
        else
            if (TextUtils.isEmpty(this.app_certificate_received_on))
                return app_certificate_received_on;
            else
                return this.app_certificate_received_on;
    }

    /**
     * Stored "Share" with argument "Send" returns "Share".
     */
    public String getApp_certificate_share(String app_certificate_share) {
        if (TextUtils.isEmpty(app_certificate_share))
            return this.app_certificate_share;
        else
            if (TextUtils.isEmpty(this.app_certificate_share))
                return app_certificate_share;
            else
                return this.app_certificate_share;
    }

    /**
     * A stored value is returned as is, including leading or trailing spaces.
     */
    public String getApp_certified(String app_certified) {
        if (TextUtils.isEmpty(app_certified))
            return this.app_certified;
        else
            if (TextUtils.isEmpty(this.app_certified))
                return app_certified;
            else
                return this.app_certified;
    }

    /**
     * A null field with a non-empty argument returns the argument.
     */
    public String getApp_check_your_internet_connection(String app_check_your_internet_connection) {
        if (TextUtils.isEmpty(app_check_your_internet_connection))
            return this.app_check_your_internet_connection;
        else
            if (TextUtils.isEmpty(this.app_check_your_internet_connection))
                return app_check_your_internet_connection;
            else
                return this.app_check_your_internet_connection;
    }

    /**
     * Stored "" with argument "" returns "".
     */
    public String getApp_choose_emp_id(String app_choose_emp_id) {
        if (TextUtils.isEmpty(app_choose_emp_id))
            return this.app_choose_emp_id;
        else
            if (TextUtils.isEmpty(this.app_choose_emp_id))
                return app_choose_emp_id;
            else
                return this.app_choose_emp_id;
    }

    /**
     * Stored "Event" with argument null returns "Event".
     */
    public String getApp_choose_event(String app_choose_event) {
        if (TextUtils.isEmpty(app_choose_event))
            return this.app_choose_event;
        else
            if (TextUtils.isEmpty(this.app_choose_event))
                return app_choose_event;
            else
                return this.app_choose_event;
    }

    /**
     * An empty field passes a non-empty argument through.
     */
    public String getApp_choose_multiple_answers(String app_choose_multiple_answers) {
        if (TextUtils.isEmpty(app_choose_multiple_answers))
            return this.app_choose_multiple_answers;
        else
            if (TextUtils.isEmpty(this.app_choose_multiple_answers))
                return app_choose_multiple_answers;
            else
                return this.app_choose_multiple_answers;
    }

    /**
     * Stored text first, with the argument used only when that text is empty.
     */
    public String getApp_choose_the_module(String app_choose_the_module) {
        if (TextUtils.isEmpty(app_choose_the_module))
            return this.app_choose_the_module;
        else
            if (TextUtils.isEmpty(this.app_choose_the_module))
                return app_choose_the_module;
            else
                return this.app_choose_the_module;
    }

    /**
     * The parameter shadows the field, so each this. read is what selects the stored value.
     */
    public String getApp_click_on_unlock_button_to_send_access_request_to_admin(String app_click_on_unlock_button_to_send_access_request_to_admin) {
        if (TextUtils.isEmpty(app_click_on_unlock_button_to_send_access_request_to_admin))
            return this.app_click_on_unlock_button_to_send_access_request_to_admin;
        else
            if (TextUtils.isEmpty(this.app_click_on_unlock_button_to_send_access_request_to_admin))
                return app_click_on_unlock_button_to_send_access_request_to_admin;
            else
                return this.app_click_on_unlock_button_to_send_access_request_to_admin;
    }

    /**
     * Stored "Close" with argument "Exit" returns "Close".
     */
    public String getApp_close(String app_close) {
        if (TextUtils.isEmpty(app_close))
            return this.app_close;
        else
            if (TextUtils.isEmpty(this.app_close))
                return app_close;
            else
                return this.app_close;
    }

    // Holds localized strings for course and to-do screens. Each getter returns the stored
    // value, or the supplied fallback when the stored value is empty.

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

    public String getApp_coaching_button2(String app_coaching_button2) {
        if (TextUtils.isEmpty(app_coaching_button2))
            return this.app_coaching_button2;
        if (TextUtils.isEmpty(this.app_coaching_button2))
            return app_coaching_button2;
        return this.app_coaching_button2;
    }

    public String getApp_coaching_label(String app_coaching_label) {
        if (TextUtils.isEmpty(app_coaching_label))
            return this.app_coaching_label;
        if (TextUtils.isEmpty(this.app_coaching_label))
            return app_coaching_label;
        return this.app_coaching_label;
    }

    public String getApp_colleague_have_completed(String app_colleague_have_completed) {
        if (TextUtils.isEmpty(app_colleague_have_completed))
            return this.app_colleague_have_completed;
        if (TextUtils.isEmpty(this.app_colleague_have_completed))
            return app_colleague_have_completed;
        return this.app_colleague_have_completed;
    }

    public String getApp_colleague_have_passed_this_course(String app_colleague_have_passed_this_course) {
        if (TextUtils.isEmpty(app_colleague_have_passed_this_course))
            return this.app_colleague_have_passed_this_course;
        if (TextUtils.isEmpty(this.app_colleague_have_passed_this_course))
            return app_colleague_have_passed_this_course;
        return this.app_colleague_have_passed_this_course;
    }

    public String getApp_completed(String app_completed) {
        if (TextUtils.isEmpty(app_completed))
            return this.app_completed;
        if (TextUtils.isEmpty(this.app_completed))
            return app_completed;
        return this.app_completed;
    }

    public String getApp_completed_journey(String app_completed_journey) {
        if (TextUtils.isEmpty(app_completed_journey))
            return this.app_completed_journey;
        if (TextUtils.isEmpty(this.app_completed_journey))
            return app_completed_journey;
        return this.app_completed_journey;
    }

    public String getApp_confirm(String app_confirm) {
        if (TextUtils.isEmpty(app_confirm))
            return this.app_confirm;
        if (TextUtils.isEmpty(this.app_confirm))
            return app_confirm;
        return this.app_confirm;
    }

    public String getApp_congratulate(String app_congratulate) {
        if (TextUtils.isEmpty(app_congratulate))
            return this.app_congratulate;
        if (TextUtils.isEmpty(this.app_congratulate))
            return app_congratulate;
        return this.app_congratulate;
    }

    public String getApp_congratulated(String app_congratulated) {
        if (TextUtils.isEmpty(app_congratulated))
            return this.app_congratulated;
        if (TextUtils.isEmpty(this.app_congratulated))
            return app_congratulated;
        return this.app_congratulated;
    }

    public String getApp_connect_to_internet(String app_connect_to_internet) {
        if (TextUtils.isEmpty(app_connect_to_internet))
            return this.app_connect_to_internet;
        if (TextUtils.isEmpty(this.app_connect_to_internet))
            return app_connect_to_internet;
        return this.app_connect_to_internet;
    }

    public String getApp_contact_warning(String app_contact_warning) {
        if (TextUtils.isEmpty(app_contact_warning))
            return this.app_contact_warning;
        if (TextUtils.isEmpty(this.app_contact_warning))
            return app_contact_warning;
        return this.app_contact_warning;
    }

    public String getApp_content_is_expired(String app_content_is_expired) {
        if (TextUtils.isEmpty(app_content_is_expired))
            return this.app_content_is_expired;
        if (TextUtils.isEmpty(this.app_content_is_expired))
            return app_content_is_expired;
        return this.app_content_is_expired;
    }

    public String getApp_continue(String app_continue) {
        if (TextUtils.isEmpty(app_continue))
            return this.app_continue;
        if (TextUtils.isEmpty(this.app_continue))
            return app_continue;
        return this.app_continue;
    }

    public String getApp_continue_courses(String app_continue_courses) {
        if (TextUtils.isEmpty(app_continue_courses))
            return this.app_continue_courses;
        if (TextUtils.isEmpty(this.app_continue_courses))
            return app_continue_courses;
        return this.app_continue_courses;
    }

    public String getApp_country_team_stats(String app_country_team_stats) {
        if (TextUtils.isEmpty(app_country_team_stats))
            return this.app_country_team_stats;
        if (TextUtils.isEmpty(this.app_country_team_stats))
            return app_country_team_stats;
        return this.app_country_team_stats;
    }

    public String getApp_course_answer_all_questions_to_continue(String app_course_answer_all_questions_to_continue) {
        if (TextUtils.isEmpty(app_course_answer_all_questions_to_continue))
            return this.app_course_answer_all_questions_to_continue;
        if (TextUtils.isEmpty(this.app_course_answer_all_questions_to_continue))
            return app_course_answer_all_questions_to_continue;
        return this.app_course_answer_all_questions_to_continue;
    }

    public String getApp_course_answers_right(String app_course_answers_right) {
        if (TextUtils.isEmpty(app_course_answers_right))
            return this.app_course_answers_right;
        if (TextUtils.isEmpty(this.app_course_answers_right))
            return app_course_answers_right;
        return this.app_course_answers_right;
    }

    public String getApp_course_attempt(String app_course_attempt) {
        if (TextUtils.isEmpty(app_course_attempt))
            return this.app_course_attempt;
        if (TextUtils.isEmpty(this.app_course_attempt))
            return app_course_attempt;
        return this.app_course_attempt;
    }

    public String getApp_course_by(String app_course_by) {
        if (TextUtils.isEmpty(app_course_by))
            return this.app_course_by;
        if (TextUtils.isEmpty(this.app_course_by))
            return app_course_by;
        return this.app_course_by;
    }

    public String getApp_course_complete(String app_course_complete) {
        if (TextUtils.isEmpty(app_course_complete))
            return this.app_course_complete;
        if (TextUtils.isEmpty(this.app_course_complete))
            return app_course_complete;
        return this.app_course_complete;
    }

    public String getApp_course_correct_answer_is(String app_course_correct_answer_is) {
        if (TextUtils.isEmpty(app_course_correct_answer_is))
            return this.app_course_correct_answer_is;
        if (TextUtils.isEmpty(this.app_course_correct_answer_is))
            return app_course_correct_answer_is;
        return this.app_course_correct_answer_is;
    }

    public String getApp_course_description(String app_course_description) {
        if (TextUtils.isEmpty(app_course_description))
            return this.app_course_description;
        if (TextUtils.isEmpty(this.app_course_description))
            return app_course_description;
        return this.app_course_description;
    }

    public String getApp_course_dialog_attempt_limit_reached(String app_course_dialog_attempt_limit_reached) {
        if (TextUtils.isEmpty(app_course_dialog_attempt_limit_reached))
            return this.app_course_dialog_attempt_limit_reached;
        if (TextUtils.isEmpty(this.app_course_dialog_attempt_limit_reached))
            return app_course_dialog_attempt_limit_reached;
        return this.app_course_dialog_attempt_limit_reached;
    }

    public String getApp_course_dialog_clear_quiz(String app_course_dialog_clear_quiz) {
        if (TextUtils.isEmpty(app_course_dialog_clear_quiz))
            return this.app_course_dialog_clear_quiz;
        if (TextUtils.isEmpty(this.app_course_dialog_clear_quiz))
            return app_course_dialog_clear_quiz;
        return this.app_course_dialog_clear_quiz;
    }

    public String getApp_course_dialog_clear_quiz_with_certificate(String app_course_dialog_clear_quiz_with_certificate) {
        if (TextUtils.isEmpty(app_course_dialog_clear_quiz_with_certificate))
            return this.app_course_dialog_clear_quiz_with_certificate;
        if (TextUtils.isEmpty(this.app_course_dialog_clear_quiz_with_certificate))
            return app_course_dialog_clear_quiz_with_certificate;
        return this.app_course_dialog_clear_quiz_with_certificate;
    }

    public String getApp_course_dialog_complete_pending_items(String app_course_dialog_complete_pending_items) {
        if (TextUtils.isEmpty(app_course_dialog_complete_pending_items))
            return this.app_course_dialog_complete_pending_items;
        if (TextUtils.isEmpty(this.app_course_dialog_complete_pending_items))
            return app_course_dialog_complete_pending_items;
        return this.app_course_dialog_complete_pending_items;
    }

    public String getApp_course_dialog_complete_quiz_first(String app_course_dialog_complete_quiz_first) {
        if (TextUtils.isEmpty(app_course_dialog_complete_quiz_first))
            return this.app_course_dialog_complete_quiz_first;
        if (TextUtils.isEmpty(this.app_course_dialog_complete_quiz_first))
            return app_course_dialog_complete_quiz_first;
        return this.app_course_dialog_complete_quiz_first;
    }

    public String getApp_course_dialog_completed_course(String app_course_dialog_completed_course) {
        if (TextUtils.isEmpty(app_course_dialog_completed_course))
            return this.app_course_dialog_completed_course;
        if (TextUtils.isEmpty(this.app_course_dialog_completed_course))
            return app_course_dialog_completed_course;
        return this.app_course_dialog_completed_course;
    }

    public String getApp_course_dialog_completed_course_with_certificate(String app_course_dialog_completed_course_with_certificate) {
        if (TextUtils.isEmpty(app_course_dialog_completed_course_with_certificate))
            return this.app_course_dialog_completed_course_with_certificate;
        if (TextUtils.isEmpty(this.app_course_dialog_completed_course_with_certificate))
            return app_course_dialog_completed_course_with_certificate;
        return this.app_course_dialog_completed_course_with_certificate;
    }

    public String getApp_course_dialog_completed_quiz(String app_course_dialog_completed_quiz) {
        if (TextUtils.isEmpty(app_course_dialog_completed_quiz))
            return this.app_course_dialog_completed_quiz;
        if (TextUtils.isEmpty(this.app_course_dialog_completed_quiz))
            return app_course_dialog_completed_quiz;
        return this.app_course_dialog_completed_quiz;
    }

    public String getApp_course_dialog_congo_title(String app_course_dialog_congo_title) {
        if (TextUtils.isEmpty(app_course_dialog_congo_title))
            return this.app_course_dialog_congo_title;
        if (TextUtils.isEmpty(this.app_course_dialog_congo_title))
            return app_course_dialog_congo_title;
        return this.app_course_dialog_congo_title;
    }

    public String getApp_course_dialog_failed_title(String app_course_dialog_failed_title) {
        if (TextUtils.isEmpty(app_course_dialog_failed_title))
            return this.app_course_dialog_failed_title;
        if (TextUtils.isEmpty(this.app_course_dialog_failed_title))
            return app_course_dialog_failed_title;
        return this.app_course_dialog_failed_title;
    }

    public String getApp_course_dialog_feedback_already_attempted(String app_course_dialog_feedback_already_attempted) {
        if (TextUtils.isEmpty(app_course_dialog_feedback_already_attempted))
            return this.app_course_dialog_feedback_already_attempted;
        if (TextUtils.isEmpty(this.app_course_dialog_feedback_already_attempted))
            return app_course_dialog_feedback_already_attempted;
        return this.app_course_dialog_feedback_already_attempted;
    }

    public String getApp_course_dialog_not_clear_quiz(String app_course_dialog_not_clear_quiz) {
        if (TextUtils.isEmpty(app_course_dialog_not_clear_quiz))
            return this.app_course_dialog_not_clear_quiz;
        if (TextUtils.isEmpty(this.app_course_dialog_not_clear_quiz))
            return app_course_dialog_not_clear_quiz;
        return this.app_course_dialog_not_clear_quiz;
    }

    public String getApp_course_dialog_not_clear_quiz_but_certificate_soon(String app_course_dialog_not_clear_quiz_but_certificate_soon) {
        if (TextUtils.isEmpty(app_course_dialog_not_clear_quiz_but_certificate_soon))
            return this.app_course_dialog_not_clear_quiz_but_certificate_soon;
        if (TextUtils.isEmpty(this.app_course_dialog_not_clear_quiz_but_certificate_soon))
            return app_course_dialog_not_clear_quiz_but_certificate_soon;
        return this.app_course_dialog_not_clear_quiz_but_certificate_soon;
    }

    public String getApp_course_dialog_not_clear_quiz_exhausted_attempts(String app_course_dialog_not_clear_quiz_exhausted_attempts) {
        if (TextUtils.isEmpty(app_course_dialog_not_clear_quiz_exhausted_attempts))
            return this.app_course_dialog_not_clear_quiz_exhausted_attempts;
        if (TextUtils.isEmpty(this.app_course_dialog_not_clear_quiz_exhausted_attempts))
            return app_course_dialog_not_clear_quiz_exhausted_attempts;
        return this.app_course_dialog_not_clear_quiz_exhausted_attempts;
    }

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

    // String fields for the todo, dashboard and discussion forum labels, and a getter for each
    // that returns the stored text, or the supplied fallback when the stored text is empty.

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
    private String app_discussion_forum_ask_question;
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

    // Localized string keys; each getter returns the stored value, falling back to
    // the supplied default when the stored value is empty.
    /**
     * Each field has exactly one getter, named get plus the field name with its first letter
     * capitalised. This class reads the fields but assigns none of them. A field never assigned
     * stays null, and every getter treats null the same as an empty string.
     */
    private String app_discussion_forum_this_section_is_empty;

    /**
     * The singular and plural time-phrase keys (hour/hours, min/mins, sec/secs, day/days) are
     * separate fields. A missing plural never falls back to its singular, or the other way round;
     * only the caller's default fills the gap.
     */
    private String app_event_hour_ago;

    /**
     * Every getter below follows this contract: with a non-empty default the result is never null
     * or empty, and with an empty or null default the result is whatever the field holds.
     */
    public String getApp_discussion_forum_take_a_photo(String default_language_value) {
        // The default is checked before the stored value. An empty or null default therefore skips
        // the fallback and hands back the field untouched, even when the field is null.
        if (TextUtils.isEmpty(default_language_value)) {
            // This branch has no concatenation, so a caller passing "" or null as the default can
            // get null back and must handle it.
            return app_discussion_forum_take_a_photo;
        } else {
            // TextUtils.isEmpty treats null and "" alike but not whitespace, so a stored " "
            // counts as present and wins over the default.
            if (TextUtils.isEmpty(app_discussion_forum_take_a_photo)) {
                // This is reached only with a non-empty default, so the result is non-null and
                // non-empty. Example: field null, default "Take a photo" gives "Take a photo".
                return "" + default_language_value;
            } else {
                // Concatenating with "" yields a String with the stored text. Example: field "Foto
                // aufnehmen", default "Take a photo" gives "Foto aufnehmen".
                return "" + app_discussion_forum_take_a_photo;
            }
        }
    }

    /**
     * Same rule as the photo getter. With an empty default this returns
     * app_discussion_forum_take_a_video as stored, possibly null.
     */
    public String getApp_discussion_forum_take_a_video(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_discussion_forum_take_a_video;
        } else {
            if (TextUtils.isEmpty(app_discussion_forum_take_a_video)) {
                return "" + default_language_value;
            } else {
                return "" + app_discussion_forum_take_a_video;
            }
        }
    }

    /**
     * With a non-empty default the result is never null, even when
     * app_discussion_forum_this_section_is_empty was never set.
     */
    public String getApp_discussion_forum_this_section_is_empty(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_discussion_forum_this_section_is_empty;
        } else {
            if (TextUtils.isEmpty(app_discussion_forum_this_section_is_empty)) {
                return "" + default_language_value;
            } else {
                return "" + app_discussion_forum_this_section_is_empty;
            }
        }
    }

    /**
     * A whitespace-only app_discussion_forum_trending is returned as is instead of the default.
     */
    public String getApp_discussion_forum_trending(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_discussion_forum_trending;
        } else {
            if (TextUtils.isEmpty(app_discussion_forum_trending)) {
                return "" + default_language_value;
            } else {
                return "" + app_discussion_forum_trending;
            }
        }
    }

    /**
     * With an empty default this returns app_discussion_forum_type_your_comment raw, so null can
     * reach the caller.
     */
    public String getApp_discussion_forum_type_your_comment(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_discussion_forum_type_your_comment;
        } else {
            if (TextUtils.isEmpty(app_discussion_forum_type_your_comment)) {
                return "" + default_language_value;
            } else {
                return "" + app_discussion_forum_type_your_comment;
            }
        }
    }

    /**
     * The stored gallery-photo text wins whenever it is non-empty; otherwise a non-empty default
     * is used.
     */
    public String getApp_discussion_forum_upload_photo_from_gallery(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_discussion_forum_upload_photo_from_gallery;
        } else {
            if (TextUtils.isEmpty(app_discussion_forum_upload_photo_from_gallery)) {
                return "" + default_language_value;
            } else {
                return "" + app_discussion_forum_upload_photo_from_gallery;
            }
        }
    }

    /**
     * This is independent of the gallery-photo key; an empty video field never borrows the photo
     * text.
     */
    public String getApp_discussion_forum_upload_video_from_gallery(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_discussion_forum_upload_video_from_gallery;
        } else {
            if (TextUtils.isEmpty(app_discussion_forum_upload_video_from_gallery)) {
                return "" + default_language_value;
            } else {
                return "" + app_discussion_forum_upload_video_from_gallery;
            }
        }
    }

    /**
     * With a non-empty default the result is guaranteed non-empty; with an empty default it may be
     * null.
     */
    public String getApp_discussion_forum_uploading(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_discussion_forum_uploading;
        } else {
            if (TextUtils.isEmpty(app_discussion_forum_uploading)) {
                return "" + default_language_value;
            } else {
                return "" + app_discussion_forum_uploading;
            }
        }
    }

    /**
     * Example: app_dismiss null and default "Dismiss" gives "Dismiss"; default "" gives null.
     */
    public String getApp_dismiss(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_dismiss;
        } else {
            if (TextUtils.isEmpty(app_dismiss)) {
                return "" + default_language_value;
            } else {
                return "" + app_dismiss;
            }
        }
    }

    /**
     * A stored app_do_you_want_to_exit always overrides a non-empty default.
     */
    public String getApp_do_you_want_to_exit(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_do_you_want_to_exit;
        } else {
            if (TextUtils.isEmpty(app_do_you_want_to_exit)) {
                return "" + default_language_value;
            } else {
                return "" + app_do_you_want_to_exit;
            }
        }
    }

    /**
     * With an empty default the stored text is returned without the "" prefix, so null is
     * possible.
     */
    public String getApp_do_you_want_to_register_your_interest_for(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_do_you_want_to_register_your_interest_for;
        } else {
            if (TextUtils.isEmpty(app_do_you_want_to_register_your_interest_for)) {
                return "" + default_language_value;
            } else {
                return "" + app_do_you_want_to_register_your_interest_for;
            }
        }
    }

    /**
     * The fallback applies only when both the stored text is empty and the default is not.
     */
    public String getApp_do_you_want_to_remove_the_image(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_do_you_want_to_remove_the_image;
        } else {
            if (TextUtils.isEmpty(app_do_you_want_to_remove_the_image)) {
                return "" + default_language_value;
            } else {
                return "" + app_do_you_want_to_remove_the_image;
            }
        }
    }

    /**
     * The text is returned exactly as stored; nothing here formats or appends a size.
     */
    public String getApp_document_size_exceeds(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_document_size_exceeds;
        } else {
            if (TextUtils.isEmpty(app_document_size_exceeds)) {
                return "" + default_language_value;
            } else {
                return "" + app_document_size_exceeds;
            }
        }
    }

    /**
     * With a non-empty default the result is never null.
     */
    public String getApp_documents(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_documents;
        } else {
            if (TextUtils.isEmpty(app_documents)) {
                return "" + default_language_value;
            } else {
                return "" + app_documents;
            }
        }
    }

    /**
     * Example: app_done "OK" and default "Done" gives "OK".
     */
    public String getApp_done(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_done;
        } else {
            if (TextUtils.isEmpty(app_done)) {
                return "" + default_language_value;
            } else {
                return "" + app_done;
            }
        }
    }

    /**
     * With an empty default this returns app_downloading as stored, possibly null.
     */
    public String getApp_downloading(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_downloading;
        } else {
            if (TextUtils.isEmpty(app_downloading)) {
                return "" + default_language_value;
            } else {
                return "" + app_downloading;
            }
        }
    }

    /**
     * A whitespace-only app_drafts counts as set and hides the default.
     */
    public String getApp_drafts(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_drafts;
        } else {
            if (TextUtils.isEmpty(app_drafts)) {
                return "" + default_language_value;
            } else {
                return "" + app_drafts;
            }
        }
    }

    /**
     * With a non-empty default the result is never empty.
     */
    public String getApp_due_now(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_due_now;
        } else {
            if (TextUtils.isEmpty(app_due_now)) {
                return "" + default_language_value;
            } else {
                return "" + app_due_now;
            }
        }
    }

    /**
     * The text is returned as stored; no duration value is inserted here.
     */
    public String getApp_duration(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_duration;
        } else {
            if (TextUtils.isEmpty(app_duration)) {
                return "" + default_language_value;
            } else {
                return "" + app_duration;
            }
        }
    }

    /**
     * Example: app_edit "" and default "Edit" gives "Edit".
     */
    public String getApp_edit(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_edit;
        } else {
            if (TextUtils.isEmpty(app_edit)) {
                return "" + default_language_value;
            } else {
                return "" + app_edit;
            }
        }
    }

    /**
     * This is independent of app_employee_name; neither falls back to the other.
     */
    public String getApp_employee_id(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_employee_id;
        } else {
            if (TextUtils.isEmpty(app_employee_id)) {
                return "" + default_language_value;
            } else {
                return "" + app_employee_id;
            }
        }
    }

    /**
     * With an empty default this returns app_employee_name raw, possibly null.
     */
    public String getApp_employee_name(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_employee_name;
        } else {
            if (TextUtils.isEmpty(app_employee_name)) {
                return "" + default_language_value;
            } else {
                return "" + app_employee_name;
            }
        }
    }

    /**
     * The fallback applies only when app_enter_description is null or "" and the default is
     * non-empty.
     */
    public String getApp_enter_description(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_enter_description;
        } else {
            if (TextUtils.isEmpty(app_enter_description)) {
                return "" + default_language_value;
            } else {
                return "" + app_enter_description;
            }
        }
    }

    /**
     * This is a separate key from app_enter_description; neither substitutes for the other.
     */
    public String getApp_enter_message(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_enter_message;
        } else {
            if (TextUtils.isEmpty(app_enter_message)) {
                return "" + default_language_value;
            } else {
                return "" + app_enter_message;
            }
        }
    }

    /**
     * With a non-empty default the result is never null.
     */
    public String getApp_event_about_the_event(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_about_the_event;
        } else {
            if (TextUtils.isEmpty(app_event_about_the_event)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_about_the_event;
            }
        }
    }

    /**
     * This is independent of app_event_accepted; an empty accept label does not borrow it.
     */
    public String getApp_event_accept(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_accept;
        } else {
            if (TextUtils.isEmpty(app_event_accept)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_accept;
            }
        }
    }

    /**
     * With an empty default this returns app_event_accepted as stored, possibly null.
     */
    public String getApp_event_accepted(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_accepted;
        } else {
            if (TextUtils.isEmpty(app_event_accepted)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_accepted;
            }
        }
    }

    /**
     * This is independent of the error variant below; each falls back only to its own default.
     */
    public String getApp_event_added_to_calendar(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_added_to_calendar;
        } else {
            if (TextUtils.isEmpty(app_event_added_to_calendar)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_added_to_calendar;
            }
        }
    }

    /**
     * With a non-empty default the result is never empty.
     */
    public String getApp_event_added_to_calendar_error(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_added_to_calendar_error;
        } else {
            if (TextUtils.isEmpty(app_event_added_to_calendar_error)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_added_to_calendar_error;
            }
        }
    }

    /**
     * This is a separate key from app_event_attendance_marked; neither falls back to the other.
     */
    public String getApp_event_attendance_already_marked(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_attendance_already_marked;
        } else {
            if (TextUtils.isEmpty(app_event_attendance_already_marked)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_attendance_already_marked;
            }
        }
    }

    /**
     * With an empty default this returns the stored value raw, so null can reach the caller.
     */
    public String getApp_event_attendance_marked(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_attendance_marked;
        } else {
            if (TextUtils.isEmpty(app_event_attendance_marked)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_attendance_marked;
            }
        }
    }

    /**
     * A whitespace-only stored title counts as set and hides the default.
     */
    public String getApp_event_attendance_qr_code_scanner(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_attendance_qr_code_scanner;
        } else {
            if (TextUtils.isEmpty(app_event_attendance_qr_code_scanner)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_attendance_qr_code_scanner;
            }
        }
    }

    /**
     * This is independent of app_event_scan; each key has its own field and default.
     */
    public String getApp_event_attendance_scan(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_attendance_scan;
        } else {
            if (TextUtils.isEmpty(app_event_attendance_scan)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_attendance_scan;
            }
        }
    }

    /**
     * The text is returned exactly as stored; no name is appended here.
     */
    public String getApp_event_by(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_by;
        } else {
            if (TextUtils.isEmpty(app_event_by)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_by;
            }
        }
    }

    /**
     * With a non-empty default the result is never null.
     */
    public String getApp_event_cancelled(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_cancelled;
        } else {
            if (TextUtils.isEmpty(app_event_cancelled)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_cancelled;
            }
        }
    }

    /**
     * Singular form only; app_event_days_ago is never consulted.
     */
    public String getApp_event_day_ago(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_day_ago;
        } else {
            if (TextUtils.isEmpty(app_event_day_ago)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_day_ago;
            }
        }
    }

    /**
     * Singular form only; app_event_days_left is never consulted.
     */
    public String getApp_event_day_left(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_day_left;
        } else {
            if (TextUtils.isEmpty(app_event_day_left)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_day_left;
            }
        }
    }

    /**
     * With an empty default this returns app_event_day_to_go as stored, possibly null.
     */
    public String getApp_event_day_to_go(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_day_to_go;
        } else {
            if (TextUtils.isEmpty(app_event_day_to_go)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_day_to_go;
            }
        }
    }

    /**
     * Plural form only; an empty value falls back to the default, not to the singular.
     */
    public String getApp_event_days_ago(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_days_ago;
        } else {
            if (TextUtils.isEmpty(app_event_days_ago)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_days_ago;
            }
        }
    }

    /**
     * Plural form only; an empty value falls back to the default, not to the singular.
     */
    public String getApp_event_days_left(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_days_left;
        } else {
            if (TextUtils.isEmpty(app_event_days_left)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_days_left;
            }
        }
    }

    /**
     * This is independent of app_event_declined and app_event_decline_reason.
     */
    public String getApp_event_decline(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_decline;
        } else {
            if (TextUtils.isEmpty(app_event_decline)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_decline;
            }
        }
    }

    /**
     * With a non-empty default the result is never empty.
     */
    public String getApp_event_decline_reason(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_decline_reason;
        } else {
            if (TextUtils.isEmpty(app_event_decline_reason)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_decline_reason;
            }
        }
    }

    /**
     * With an empty default this returns app_event_declined raw, possibly null.
     */
    public String getApp_event_declined(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_declined;
        } else {
            if (TextUtils.isEmpty(app_event_declined)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_declined;
            }
        }
    }

    /**
     * A whitespace-only app_event_end counts as set and hides the default.
     */
    public String getApp_event_end(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_end;
        } else {
            if (TextUtils.isEmpty(app_event_end)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_end;
            }
        }
    }

    /**
     * With a non-empty default the result is never null.
     */
    public String getApp_event_expired(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_expired;
        } else {
            if (TextUtils.isEmpty(app_event_expired)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_expired;
            }
        }
    }

    /**
     * Singular form only; app_event_hours_ago is never consulted.
     */
    public String getApp_event_hour_ago(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_hour_ago;
        } else {
            if (TextUtils.isEmpty(app_event_hour_ago)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_hour_ago;
            }
        }
    }

    /**
     * Singular form only; app_event_hours_left is never consulted.
     */
    public String getApp_event_hour_left(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_hour_left;
        } else {
            if (TextUtils.isEmpty(app_event_hour_left)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_hour_left;
            }
        }
    }

    /**
     * Singular form only; app_event_hours_to_go is never consulted.
     */
    public String getApp_event_hour_to_go(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_hour_to_go;
        } else {
            if (TextUtils.isEmpty(app_event_hour_to_go)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_hour_to_go;
            }
        }
    }

    /**
     * Plural form only; an empty value falls back to the default, not to the singular.
     */
    public String getApp_event_hours_ago(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_hours_ago;
        } else {
            if (TextUtils.isEmpty(app_event_hours_ago)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_hours_ago;
            }
        }
    }

    /**
     * With an empty default this returns the stored plural raw, possibly null.
     */
    public String getApp_event_hours_left(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_hours_left;
        } else {
            if (TextUtils.isEmpty(app_event_hours_left)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_hours_left;
            }
        }
    }

    /**
     * With a non-empty default the result is never empty.
     */
    public String getApp_event_hours_to_go(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_hours_to_go;
        } else {
            if (TextUtils.isEmpty(app_event_hours_to_go)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_hours_to_go;
            }
        }
    }

    /**
     * Example: app_event_invited null and default "Invited" gives "Invited".
     */
    public String getApp_event_invited(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_invited;
        } else {
            if (TextUtils.isEmpty(app_event_invited)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_invited;
            }
        }
    }

    /**
     * With an empty default this returns app_event_just_now as stored, possibly null.
     */
    public String getApp_event_just_now(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_just_now;
        } else {
            if (TextUtils.isEmpty(app_event_just_now)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_just_now;
            }
        }
    }

    /**
     * A stored app_event_maybe always overrides a non-empty default.
     */
    public String getApp_event_maybe(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_maybe;
        } else {
            if (TextUtils.isEmpty(app_event_maybe)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_maybe;
            }
        }
    }

    /**
     * Singular form only; app_event_mins_ago is never consulted.
     */
    public String getApp_event_min_ago(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_min_ago;
        } else {
            if (TextUtils.isEmpty(app_event_min_ago)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_min_ago;
            }
        }
    }

    /**
     * Singular form only; app_event_mins_left is never consulted.
     */
    public String getApp_event_min_left(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_min_left;
        } else {
            if (TextUtils.isEmpty(app_event_min_left)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_min_left;
            }
        }
    }

    /**
     * Singular form only; app_event_mins_to_go is never consulted.
     */
    public String getApp_event_min_to_go(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_min_to_go;
        } else {
            if (TextUtils.isEmpty(app_event_min_to_go)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_min_to_go;
            }
        }
    }

    /**
     * Plural form only; an empty value falls back to the default, not to the singular.
     */
    public String getApp_event_mins_ago(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_mins_ago;
        } else {
            if (TextUtils.isEmpty(app_event_mins_ago)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_mins_ago;
            }
        }
    }

    /**
     * With a non-empty default the result is never null.
     */
    public String getApp_event_mins_left(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_mins_left;
        } else {
            if (TextUtils.isEmpty(app_event_mins_left)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_mins_left;
            }
        }
    }

    /**
     * With an empty default this returns the stored plural raw, possibly null.
     */
    public String getApp_event_mins_to_go(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_mins_to_go;
        } else {
            if (TextUtils.isEmpty(app_event_mins_to_go)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_mins_to_go;
            }
        }
    }

    /**
     * With a non-empty default the result is never empty.
     */
    public String getApp_event_others(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_others;
        } else {
            if (TextUtils.isEmpty(app_event_others)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_others;
            }
        }
    }

    /**
     * The field name is used as written; the getter name matches it character for character.
     */
    public String getApp_event_permission_not_granted_for_calender(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_permission_not_granted_for_calender;
        } else {
            if (TextUtils.isEmpty(app_event_permission_not_granted_for_calender)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_permission_not_granted_for_calender;
            }
        }
    }

    /**
     * This is independent of app_event_please_select_decline_reason.
     */
    public String getApp_event_please_enter_reason(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_please_enter_reason;
        } else {
            if (TextUtils.isEmpty(app_event_please_enter_reason)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_please_enter_reason;
            }
        }
    }

    /**
     * With an empty default this returns the stored prompt raw, possibly null.
     */
    public String getApp_event_please_select_decline_reason(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_please_select_decline_reason;
        } else {
            if (TextUtils.isEmpty(app_event_please_select_decline_reason)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_please_select_decline_reason;
            }
        }
    }

    /**
     * A whitespace-only stored warning counts as set and hides the default.
     */
    public String getApp_event_privacy_warning(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_privacy_warning;
        } else {
            if (TextUtils.isEmpty(app_event_privacy_warning)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_privacy_warning;
            }
        }
    }

    /**
     * This is independent of app_event_attendance_scan; neither falls back to the other.
     */
    public String getApp_event_scan(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_scan;
        } else {
            if (TextUtils.isEmpty(app_event_scan)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_scan;
            }
        }
    }

    /**
     * Singular form only; app_event_secs_ago is never consulted.
     */
    public String getApp_event_sec_ago(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_sec_ago;
        } else {
            if (TextUtils.isEmpty(app_event_sec_ago)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_sec_ago;
            }
        }
    }

    /**
     * Singular form only; app_event_secs_left is never consulted.
     */
    public String getApp_event_sec_left(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_sec_left;
        } else {
            if (TextUtils.isEmpty(app_event_sec_left)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_sec_left;
            }
        }
    }

    /**
     * Singular form only; app_event_secs_to_go is never consulted.
     */
    public String getApp_event_sec_to_go(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_sec_to_go;
        } else {
            if (TextUtils.isEmpty(app_event_sec_to_go)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_sec_to_go;
            }
        }
    }

    /**
     * Plural form only; an empty value falls back to the default, not to the singular.
     */
    public String getApp_event_secs_ago(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_secs_ago;
        } else {
            if (TextUtils.isEmpty(app_event_secs_ago)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_secs_ago;
            }
        }
    }

    /**
     * With a non-empty default the result is never null.
     */
    public String getApp_event_secs_left(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_secs_left;
        } else {
            if (TextUtils.isEmpty(app_event_secs_left)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_secs_left;
            }
        }
    }

    /**
     * With an empty default this returns the stored plural raw, possibly null.
     */
    public String getApp_event_secs_to_go(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_secs_to_go;
        } else {
            if (TextUtils.isEmpty(app_event_secs_to_go)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_secs_to_go;
            }
        }
    }

    /**
     * Example: app_event_share_to "" and default "Share to" gives "Share to"; default null gives
     * "".
     */
    public String getApp_event_share_to(String default_language_value) {
        if (TextUtils.isEmpty(default_language_value)) {
            return app_event_share_to;
        } else {
            if (TextUtils.isEmpty(app_event_share_to)) {
                return "" + default_language_value;
            } else {
                return "" + app_event_share_to;
            }
        }
    }

    /*
     * Holds one display string per app_* key, and each getter takes a caller-supplied fallback. A
     * getter returns its field whenever TextUtils.isEmpty says the field is non-empty. It returns the
     * fallback only when the field is null or zero-length and the fallback itself is non-empty. A
     * field of only spaces counts as non-empty, so it is returned as-is.
     */
    /**
     * Every field below follows the same rule through its getter. A non-empty field wins over the
     * caller's fallback, and null is treated the same as "".
     */
    private String app_event_start;
    private String app_grievance_attach_another_image;
    private String app_grievance_attched_image;
    private String app_grievance_browse_image;
    private String app_grievance_create_new;
    private String app_grievance_create_welcome_desc;
    private String app_grievance_details;
    private String app_grievance_details_placeholder;
    private String app_grievance_last_reply;
    private String app_grievance_open;
    private String app_grievance_select_title;
    private String app_grievance_submit;
    private String app_grievance_take_a_pic;
    private String app_grievance_title;
    private String app_hello;
    private String app_hi;
    private String app_hold_mic_to_start_recording;
    private String app_home;
    private String app_home_page_empty_msg;
    private String app_hour;
    private String app_hours;
    private String app_hr_left;
    private String app_hrs_left;
    private String app_image;
    private String app_image_size_exceeds;
    private String app_images_missing;
    private String app_important;
    private String app_in_progress;
    private String app_incomplete;
    private String app_internet_warning;
    private String app_internet_warning_two;
    private String app_introduction;
    private String app_invalid_file;
    private String app_invalid_file_format_selected;
    private String app_invalid_token_kindly_re_login_to_continue;
    private String app_january;
    private String app_join_here;
    private String app_journey;
    private String app_journey_completion;
    private String app_july;
    private String app_june;
    private String app_last_reply;
    private String app_latest;
    private String app_latest_announcement;
    private String app_leaderboard_content_consumption;
    private String app_leaderboard_description;
    private String app_leaderboard_points;
    private String app_leaderboard_points_system;
    private String app_leaderboard_points_to_go;

    /**
     * Returns app_event_start, or catString when the field is empty. With field "Start" and
     * catString "Begin" the result is "Start". With field null or "" and catString "Begin" the
     * result is "Begin". The result is never null or empty as long as catString is non-empty.
     */
    public String getApp_event_start(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            // With an empty catString there is nothing better to fall back to, so the field comes
            // back unchecked. With field null and catString "" the caller gets null, so callers
            // passing an empty fallback must handle null.
            return app_event_start;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_event_start))
        {
            // Reached only when catString is non-empty, so this branch never returns null or "".
            return catString;
        }
        // Same value as the first return, but here catString is known to be non-empty and the
        // field is known to be non-empty. Checking catString first decides the both-empty case:
        // field null with catString "" gives null. Swapping the two checks would give "" for that
        // case.
        return  app_event_start;

    }

    /**
     * Same precedence as getApp_event_start: the field wins unless it is null or "".
     */
    public String getApp_event_tell_us_little_more(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_event_tell_us_little_more;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_event_tell_us_little_more))
        {
            return catString;
        }
        return  app_event_tell_us_little_more;
    }

    /**
     * A fallback of "Today" is used only while app_event_today is null or "".
     */
    public String getApp_event_today(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_event_today;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_event_today))
        {
            return catString;
        }
        return  app_event_today;
    }

    /**
     * A non-empty app_event_yesterday always wins over the fallback argument.
     */
    public String getApp_event_yesterday(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_event_yesterday;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_event_yesterday))
        {
            return catString;
        }
        return  app_event_yesterday;
    }

    /**
     * Result is null only if both this field and catString are empty and the field is null.
     */
    public String getApp_event_you_have_accepted_this_event(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_event_you_have_accepted_this_event;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_event_you_have_accepted_this_event))
        {
            return catString;
        }
        return  app_event_you_have_accepted_this_event;
    }

    /**
     * Field first, then the fallback; an empty fallback passes the field through even when it is
     * null.
     */
    public String getApp_event_you_have_declined_this_event(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_event_you_have_declined_this_event;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_event_you_have_declined_this_event))
        {
            return catString;
        }
        return  app_event_you_have_declined_this_event;
    }

    /**
     * Same rule: a non-empty app_events is returned regardless of catString.
     */
    public String getApp_events(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_events;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_events))
        {
            return catString;
        }
        return  app_events;
    }

    /**
     * catString is returned only when app_exit_app is null or zero-length.
     */
    public String getApp_exit_app(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_exit_app;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_exit_app))
        {
            return catString;
        }
        return  app_exit_app;
    }

    /**
     * A field holding spaces is not empty for TextUtils.isEmpty, so it is returned instead of
     * catString.
     */
    public String getApp_expiring_in(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_expiring_in;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_expiring_in))
        {
            return catString;
        }
        return  app_expiring_in;
    }

    /**
     * Fallback applies only while app_expiry_info is null or "".
     */
    public String getApp_expiry_info(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_expiry_info;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_expiry_info))
        {
            return catString;
        }
        return  app_expiry_info;
    }

    /**
     * Same field-first precedence as the other getters.
     */
    public String getApp_explore(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_explore;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_explore))
        {
            return catString;
        }
        return  app_explore;
    }

    /**
     * With a non-empty catString this never returns null.
     */
    public String getApp_failed(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_failed;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_failed))
        {
            return catString;
        }
        return  app_failed;
    }

    /**
     * The field wins when set; catString is used only for a null or "" field.
     */
    public String getApp_failed_to_load_the_document(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_failed_to_load_the_document;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_failed_to_load_the_document))
        {
            return catString;
        }
        return  app_failed_to_load_the_document;
    }

    /**
     * Same rule; the length of the text plays no part, only emptiness does.
     */
    public String getApp_failed_to_retrieve_content_please_contact_support(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_failed_to_retrieve_content_please_contact_support;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_failed_to_retrieve_content_please_contact_support))
        {
            return catString;
        }
        return  app_failed_to_retrieve_content_please_contact_support;
    }

    /**
     * A fallback such as "February" is used only while app_february is null or "".
     */
    public String getApp_february(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_february;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_february))
        {
            return catString;
        }
        return  app_february;
    }

    /**
     * Field-first precedence; null and "" are treated alike.
     */
    public String getApp_feedback(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_feedback;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_feedback))
        {
            return catString;
        }
        return  app_feedback;
    }

    /**
     * catString is returned only when app_feedback_attempt_limit_reached is empty.
     */
    public String getApp_feedback_attempt_limit_reached(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_feedback_attempt_limit_reached;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_feedback_attempt_limit_reached))
        {
            return catString;
        }
        return  app_feedback_attempt_limit_reached;
    }

    /**
     * Same rule as the rest of the class.
     */
    public String getApp_fetching_older_posts(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_fetching_older_posts;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_fetching_older_posts))
        {
            return catString;
        }
        return  app_fetching_older_posts;
    }

    /**
     * A non-empty field is returned even if catString differs from it.
     */
    public String getApp_file_app_not_found(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_file_app_not_found;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_file_app_not_found))
        {
            return catString;
        }
        return  app_file_app_not_found;
    }

    /**
     * The fallback is used only when app_file_downloaded is null or "".
     */
    public String getApp_file_downloaded(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_file_downloaded;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_file_downloaded))
        {
            return catString;
        }
        return  app_file_downloaded;
    }

    /**
     * Both empty gives back the field itself, which may be null.
     */
    public String getApp_file_not_available(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_file_not_available;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_file_not_available))
        {
            return catString;
        }
        return  app_file_not_available;
    }

    /**
     * Field first, then catString.
     */
    public String getApp_filter(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_filter;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_filter))
        {
            return catString;
        }
        return  app_filter;
    }

    /**
     * Same precedence; whitespace in app_form is not treated as empty.
     */
    public String getApp_form(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_form;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_form))
        {
            return catString;
        }
        return  app_form;
    }

    /**
     * A fallback such as "Friday" is used only while app_friday is null or "".
     */
    public String getApp_friday(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_friday;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_friday))
        {
            return catString;
        }
        return  app_friday;
    }

    /**
     * Same field-first rule.
     */
    public String getApp_get_started(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_get_started;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_get_started))
        {
            return catString;
        }
        return  app_get_started;
    }

    /**
     * catString is returned only if the field is null or zero-length.
     */
    public String getApp_get_the_qr_scanned_by_trainer(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_get_the_qr_scanned_by_trainer;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_get_the_qr_scanned_by_trainer))
        {
            return catString;
        }
        return  app_get_the_qr_scanned_by_trainer;
    }

    /**
     * With a non-empty catString the result is never empty.
     */
    public String getApp_great_message(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_great_message;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_great_message))
        {
            return catString;
        }
        return  app_great_message;
    }

    /**
     * Same rule as the other getters.
     */
    public String getApp_grievance(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance))
        {
            return catString;
        }
        return  app_grievance;
    }

    /**
     * The field wins when non-empty.
     */
    public String getApp_grievance_attach_another_image(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_attach_another_image;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_attach_another_image))
        {
            return catString;
        }
        return  app_grievance_attach_another_image;
    }

    /**
     * The fallback is used only while app_grievance_attched_image is null or "".
     */
    public String getApp_grievance_attched_image(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_attched_image;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_attched_image))
        {
            return catString;
        }
        return  app_grievance_attched_image;
    }

    /**
     * Field-first precedence.
     */
    public String getApp_grievance_browse_image(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_browse_image;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_browse_image))
        {
            return catString;
        }
        return  app_grievance_browse_image;
    }

    /**
     * Same rule; an empty catString passes the field through unchanged.
     */
    public String getApp_grievance_close(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_close;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_close))
        {
            return catString;
        }
        return  app_grievance_close;
    }

    /**
     * catString is returned only when the field is empty.
     */
    public String getApp_grievance_create_new(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_create_new;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_create_new))
        {
            return catString;
        }
        return  app_grievance_create_new;
    }

    /**
     * Same precedence regardless of how long the text is.
     */
    public String getApp_grievance_create_welcome_desc(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_create_welcome_desc;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_create_welcome_desc))
        {
            return catString;
        }
        return  app_grievance_create_welcome_desc;
    }

    /**
     * The field wins when non-empty.
     */
    public String getApp_grievance_details(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_details;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_details))
        {
            return catString;
        }
        return  app_grievance_details;
    }

    /**
     * The fallback is used only while app_grievance_details_placeholder is null or "".
     */
    public String getApp_grievance_details_placeholder(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_details_placeholder;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_details_placeholder))
        {
            return catString;
        }
        return  app_grievance_details_placeholder;
    }

    /**
     * Same rule as getApp_last_reply, but it reads its own field.
     */
    public String getApp_grievance_last_reply(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_last_reply;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_last_reply))
        {
            return catString;
        }
        return  app_grievance_last_reply;
    }

    /**
     * Field first, then catString.
     */
    public String getApp_grievance_open(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_open;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_open))
        {
            return catString;
        }
        return  app_grievance_open;
    }

    /**
     * Null and "" both trigger the fallback.
     */
    public String getApp_grievance_select_title(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_select_title;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_select_title))
        {
            return catString;
        }
        return  app_grievance_select_title;
    }

    /**
     * Same field-first rule.
     */
    public String getApp_grievance_submit(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_submit;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_submit))
        {
            return catString;
        }
        return  app_grievance_submit;
    }

    /**
     * catString is returned only when the field is empty.
     */
    public String getApp_grievance_take_a_pic(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_take_a_pic;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_take_a_pic))
        {
            return catString;
        }
        return  app_grievance_take_a_pic;
    }

    /**
     * A non-empty field is returned as-is.
     */
    public String getApp_grievance_title(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_grievance_title;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_grievance_title))
        {
            return catString;
        }
        return  app_grievance_title;
    }

    /**
     * Same precedence as the rest of the class.
     */
    public String getApp_hello(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_hello;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_hello))
        {
            return catString;
        }
        return  app_hello;
    }

    /**
     * The fallback is used only while app_hi is null or "".
     */
    public String getApp_hi(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_hi;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_hi))
        {
            return catString;
        }
        return  app_hi;
    }

    /**
     * Field-first rule.
     */
    public String getApp_hold_mic_to_start_recording(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_hold_mic_to_start_recording;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_hold_mic_to_start_recording))
        {
            return catString;
        }
        return  app_hold_mic_to_start_recording;
    }

    /**
     * With a non-empty catString the result is never null.
     */
    public String getApp_home(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_home;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_home))
        {
            return catString;
        }
        return  app_home;
    }

    /**
     * Same rule.
     */
    public String getApp_home_page_empty_msg(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_home_page_empty_msg;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_home_page_empty_msg))
        {
            return catString;
        }
        return  app_home_page_empty_msg;
    }

    /**
     * Singular and plural come from separate fields, app_hour and app_hours, each with its own
     * fallback.
     */
    public String getApp_hour(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_hour;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_hour))
        {
            return catString;
        }
        return  app_hour;
    }

    /**
     * Same rule as getApp_hour, applied to app_hours.
     */
    public String getApp_hours(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_hours;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_hours))
        {
            return catString;
        }
        return  app_hours;
    }

    /**
     * Field-first precedence for app_hr_left.
     */
    public String getApp_hr_left(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_hr_left;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_hr_left))
        {
            return catString;
        }
        return  app_hr_left;
    }

    /**
     * Same rule for the plural field app_hrs_left.
     */
    public String getApp_hrs_left(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_hrs_left;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_hrs_left))
        {
            return catString;
        }
        return  app_hrs_left;
    }

    /**
     * The fallback is used only while app_image is null or "".
     */
    public String getApp_image(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_image;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_image))
        {
            return catString;
        }
        return  app_image;
    }

    /**
     * Same rule as the other getters.
     */
    public String getApp_image_size_exceeds(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_image_size_exceeds;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_image_size_exceeds))
        {
            return catString;
        }
        return  app_image_size_exceeds;
    }

    /**
     * The field wins when non-empty.
     */
    public String getApp_images_missing(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_images_missing;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_images_missing))
        {
            return catString;
        }
        return  app_images_missing;
    }

    /**
     * Field first, then catString.
     */
    public String getApp_important(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_important;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_important))
        {
            return catString;
        }
        return  app_important;
    }

    /**
     * Same precedence.
     */
    public String getApp_in_progress(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_in_progress;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_in_progress))
        {
            return catString;
        }
        return  app_in_progress;
    }

    /**
     * catString is returned only when app_incomplete is empty.
     */
    public String getApp_incomplete(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_incomplete;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_incomplete))
        {
            return catString;
        }
        return  app_incomplete;
    }

    /**
     * Same rule; app_internet_warning_two has its own separate getter.
     */
    public String getApp_internet_warning(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_internet_warning;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_internet_warning))
        {
            return catString;
        }
        return  app_internet_warning;
    }

    /**
     * Independent of app_internet_warning: each field falls back only on its own emptiness.
     */
    public String getApp_internet_warning_two(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_internet_warning_two;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_internet_warning_two))
        {
            return catString;
        }
        return  app_internet_warning_two;
    }

    /**
     * Field-first rule.
     */
    public String getApp_introduction(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_introduction;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_introduction))
        {
            return catString;
        }
        return  app_introduction;
    }

    /**
     * The fallback is used only while the field is null or "".
     */
    public String getApp_invalid_file(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_invalid_file;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_invalid_file))
        {
            return catString;
        }
        return  app_invalid_file;
    }

    /**
     * Same rule.
     */
    public String getApp_invalid_file_format_selected(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_invalid_file_format_selected;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_invalid_file_format_selected))
        {
            return catString;
        }
        return  app_invalid_file_format_selected;
    }

    /**
     * Same precedence; a non-empty field is returned unchanged.
     */
    public String getApp_invalid_token_kindly_re_login_to_continue(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_invalid_token_kindly_re_login_to_continue;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_invalid_token_kindly_re_login_to_continue))
        {
            return catString;
        }
        return  app_invalid_token_kindly_re_login_to_continue;
    }

    /**
     * A fallback such as "January" is used only while app_january is null or "".
     */
    public String getApp_january(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_january;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_january))
        {
            return catString;
        }
        return  app_january;
    }

    /**
     * Field first, then catString.
     */
    public String getApp_join_here(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_join_here;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_join_here))
        {
            return catString;
        }
        return  app_join_here;
    }

    /**
     * Same rule; app_journey_completion is read separately.
     */
    public String getApp_journey(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_journey;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_journey))
        {
            return catString;
        }
        return  app_journey;
    }

    /**
     * The fallback applies only to an empty app_journey_completion.
     */
    public String getApp_journey_completion(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_journey_completion;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_journey_completion))
        {
            return catString;
        }
        return  app_journey_completion;
    }

    /**
     * Month getters follow the same rule, one field per month.
     */
    public String getApp_july(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_july;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_july))
        {
            return catString;
        }
        return  app_july;
    }

    /**
     * Same rule for app_june.
     */
    public String getApp_june(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_june;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_june))
        {
            return catString;
        }
        return  app_june;
    }

    /**
     * Reads app_last_reply, which is distinct from app_grievance_last_reply.
     */
    public String getApp_last_reply(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_last_reply;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_last_reply))
        {
            return catString;
        }
        return  app_last_reply;
    }

    /**
     * Field-first precedence.
     */
    public String getApp_latest(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_latest;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_latest))
        {
            return catString;
        }
        return  app_latest;
    }

    /**
     * Same rule as getApp_latest, applied to its own field.
     */
    public String getApp_latest_announcement(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_latest_announcement;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_latest_announcement))
        {
            return catString;
        }
        return  app_latest_announcement;
    }

    /**
     * The fallback is used only while the field is null or "".
     */
    public String getApp_leaderboard_content_consumption(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_leaderboard_content_consumption;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_leaderboard_content_consumption))
        {
            return catString;
        }
        return  app_leaderboard_content_consumption;
    }

    /**
     * Same rule.
     */
    public String getApp_leaderboard_description(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_leaderboard_description;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_leaderboard_description))
        {
            return catString;
        }
        return  app_leaderboard_description;
    }

    /**
     * The field wins when non-empty.
     */
    public String getApp_leaderboard_points(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_leaderboard_points;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_leaderboard_points))
        {
            return catString;
        }
        return  app_leaderboard_points;
    }

    /**
     * Same precedence.
     */
    public String getApp_leaderboard_points_system(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_leaderboard_points_system;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_leaderboard_points_system))
        {
            return catString;
        }
        return  app_leaderboard_points_system;
    }

    /**
     * Same rule: catString is used only when app_leaderboard_points_to_go is empty.
     */
    public String getApp_leaderboard_points_to_go(String catString)
    {
        // When data is not available to dislay.
        if (TextUtils.isEmpty(catString))
        {
            return app_leaderboard_points_to_go;
        }
        // When empty value is coming, show default.
        if (TextUtils.isEmpty(app_leaderboard_points_to_go))
        {
            return catString;
        }
        return  app_leaderboard_points_to_go;
    }

    /*
     * Localized labels. Each getter returns the stored string, or the supplied
     * fallback when the stored value is empty and the fallback is not.
     */
    /**
     * TextUtils.isEmpty treats null and "" alike. A label that was never assigned therefore falls
     * back exactly like one assigned "".
     */
    private String app_leaderboard_rank;
    private String app_leaderboard_you;
    private String app_like;
    private String app_liked_by;
    private String app_links;
    private String app_loader_looking_up;
    private String app_loader_please_wait;
    private String app_loader_refreshing;
    private String app_loader_requesting;
    private String app_loader_saving;
    private String app_loader_sending_invitation;
    private String app_loader_sending_message;
    private String app_loader_sending_recommendation;
    private String app_loader_submitting;
    private String app_loader_updating;
    private String app_loader_uploading;
    private String app_loader_verifying;
    private String app_location_service_disabled;
    private String app_logout;
    private String app_manager_dashboard;
    private String app_mandatory;
    private String app_march;
    private String app_may;
    private String app_me;
    private String app_message;

    /**
     * Worked cases: stored "Rank" with fallback "Position" gives "Rank". Stored "" with fallback
     * "Position" gives "Position". Stored null with fallback null gives null.
     */
    public String getApp_leaderboard_rank(String fallback_val) {
        // The fallback is tested first so that an empty or null fallback can never replace the
        // stored value. Swapping the two checks would change one case: a null stored value with a
        // "" fallback would return "" instead of null.
        if (TextUtils.isEmpty(fallback_val))
            return app_leaderboard_rank;
        // This point is reached only with a non-empty fallback, so from here on the result is
        // never null or empty. It is either the stored text or the fallback.
        if (TextUtils.isEmpty(app_leaderboard_rank))
            return fallback_val;
        else
            return app_leaderboard_rank;
    }

    /**
     * TextUtils.isEmpty does not count whitespace as empty. A stored " " is returned as it is, and
     * the fallback is not used.
     */
    public String getApp_leaderboard_you(String fallback_val) {
        // With an empty fallback the stored value comes back untouched, null included. A caller
        // that passes "" must still handle a null result.
        if (TextUtils.isEmpty(fallback_val))
            return app_leaderboard_you;
        if (TextUtils.isEmpty(app_leaderboard_you))
            return fallback_val;
        else
            return app_leaderboard_you;
    }

    /**
     * The stored text is returned without trimming or any other change. Whatever it holds reaches
     * the caller as it is.
     */
    public String getApp_like(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_like;
        if (TextUtils.isEmpty(app_like))
            return fallback_val;
        else
            return app_like;
    }

    /**
     * Passing null or "" as the fallback behaves the same. Both hand back the stored value
     * directly.
     */
    public String getApp_liked_by(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_liked_by;
        if (TextUtils.isEmpty(app_liked_by))
            return fallback_val;
        else
            return app_liked_by;
    }

    public String getApp_links(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_links;
        if (TextUtils.isEmpty(app_links))
            return fallback_val;
        else
            return app_links;
    }

    public String getApp_loader_looking_up(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_looking_up;
        if (TextUtils.isEmpty(app_loader_looking_up))
            return fallback_val;
        else
            return app_loader_looking_up;
    }

    /**
     * All app_loader getters follow the same rule. A non-empty fallback means the result is never
     * blank.
     */
    public String getApp_loader_please_wait(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_please_wait;
        if (TextUtils.isEmpty(app_loader_please_wait))
            return fallback_val;
        else
            return app_loader_please_wait;
    }

    public String getApp_loader_refreshing(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_refreshing;
        if (TextUtils.isEmpty(app_loader_refreshing))
            return fallback_val;
        else
            return app_loader_refreshing;
    }

    public String getApp_loader_requesting(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_requesting;
        if (TextUtils.isEmpty(app_loader_requesting))
            return fallback_val;
        else
            return app_loader_requesting;
    }

    public String getApp_loader_saving(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_saving;
        if (TextUtils.isEmpty(app_loader_saving))
            return fallback_val;
        else
            return app_loader_saving;
    }

    public String getApp_loader_sending_invitation(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_sending_invitation;
        if (TextUtils.isEmpty(app_loader_sending_invitation))
            return fallback_val;
        else
            return app_loader_sending_invitation;
    }

    public String getApp_loader_sending_message(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_sending_message;
        if (TextUtils.isEmpty(app_loader_sending_message))
            return fallback_val;
        else
            return app_loader_sending_message;
    }

    public String getApp_loader_sending_recommendation(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_sending_recommendation;
        if (TextUtils.isEmpty(app_loader_sending_recommendation))
            return fallback_val;
        else
            return app_loader_sending_recommendation;
    }

    public String getApp_loader_submitting(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_submitting;
        if (TextUtils.isEmpty(app_loader_submitting))
            return fallback_val;
        else
            return app_loader_submitting;
    }

    public String getApp_loader_updating(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_updating;
        if (TextUtils.isEmpty(app_loader_updating))
            return fallback_val;
        else
            return app_loader_updating;
    }

    public String getApp_loader_uploading(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_uploading;
        if (TextUtils.isEmpty(app_loader_uploading))
            return fallback_val;
        else
            return app_loader_uploading;
    }

    public String getApp_loader_verifying(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_loader_verifying;
        if (TextUtils.isEmpty(app_loader_verifying))
            return fallback_val;
        else
            return app_loader_verifying;
    }

    public String getApp_location_service_disabled(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_location_service_disabled;
        if (TextUtils.isEmpty(app_location_service_disabled))
            return fallback_val;
        else
            return app_location_service_disabled;
    }

    public String getApp_logout(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_logout;
        if (TextUtils.isEmpty(app_logout))
            return fallback_val;
        else
            return app_logout;
    }

    /**
     * A stored value of only spaces beats the fallback here too, since only null and "" trigger
     * it.
     */
    public String getApp_manager_dashboard(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_manager_dashboard;
        if (TextUtils.isEmpty(app_manager_dashboard))
            return fallback_val;
        else
            return app_manager_dashboard;
    }

    public String getApp_mandatory(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_mandatory;
        if (TextUtils.isEmpty(app_mandatory))
            return fallback_val;
        else
            return app_mandatory;
    }

    public String getApp_march(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_march;
        if (TextUtils.isEmpty(app_march))
            return fallback_val;
        else
            return app_march;
    }

    public String getApp_may(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_may;
        if (TextUtils.isEmpty(app_may))
            return fallback_val;
        else
            return app_may;
    }

    public String getApp_me(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_me;
        if (TextUtils.isEmpty(app_me))
            return fallback_val;
        else
            return app_me;
    }

    public String getApp_message(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_message;
        if (TextUtils.isEmpty(app_message))
            return fallback_val;
        else
            return app_message;
    }

    public String getApp_message_has_been_sent(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_message_has_been_sent;
        if (TextUtils.isEmpty(app_message_has_been_sent))
            return fallback_val;
        else
            return app_message_has_been_sent;
    }

    public String getApp_messaged(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_messaged;
        if (TextUtils.isEmpty(app_messaged))
            return fallback_val;
        else
            return app_messaged;
    }

    /**
     * Each getter reads only its own field. An empty app_min_left does not borrow from app_mins or
     * app_mins_left, only from the argument.
     */
    public String getApp_min_left(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_min_left;
        if (TextUtils.isEmpty(app_min_left))
            return fallback_val;
        else
            return app_min_left;
    }

    /**
     * Stored null with fallback "mins" gives "mins". Stored "min" with fallback "mins" gives
     * "min", because the stored text always wins when present.
     */
    public String getApp_mins(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_mins;
        if (TextUtils.isEmpty(app_mins))
            return fallback_val;
        else
            return app_mins;
    }

    /**
     * Same rule as the two getters above. A non-empty fallback guarantees a non-empty result, and
     * an empty one returns this field, possibly null.
     */
    public String getApp_mins_left(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_mins_left;
        if (TextUtils.isEmpty(app_mins_left))
            return fallback_val;
        else
            return app_mins_left;
    }

    public String getApp_miss_out(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_miss_out;
        if (TextUtils.isEmpty(app_miss_out))
            return fallback_val;
        else
            return app_miss_out;
    }

    public String getApp_modules(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_modules;
        if (TextUtils.isEmpty(app_modules))
            return fallback_val;
        else
            return app_modules;
    }

    public String getApp_monday(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_monday;
        if (TextUtils.isEmpty(app_monday))
            return fallback_val;
        else
            return app_monday;
    }

    public String getApp_my_latest_ranking(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_latest_ranking;
        if (TextUtils.isEmpty(app_my_latest_ranking))
            return fallback_val;
        else
            return app_my_latest_ranking;
    }

    public String getApp_my_onboarding(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_onboarding;
        if (TextUtils.isEmpty(app_my_onboarding))
            return fallback_val;
        else
            return app_my_onboarding;
    }

    public String getApp_my_tasks_desc(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_tasks_desc;
        if (TextUtils.isEmpty(app_my_tasks_desc))
            return fallback_val;
        else
            return app_my_tasks_desc;
    }

    public String getApp_my_team_stats(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_team_stats;
        if (TextUtils.isEmpty(app_my_team_stats))
            return fallback_val;
        else
            return app_my_team_stats;
    }

    /**
     * The six app_my_training_label fields resolve independently. One empty label falls back on
     * its own, and the others stay unaffected.
     */
    public String getApp_my_training_label1(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_training_label1;
        if (TextUtils.isEmpty(app_my_training_label1))
            return fallback_val;
        else
            return app_my_training_label1;
    }

    public String getApp_my_training_label2(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_training_label2;
        if (TextUtils.isEmpty(app_my_training_label2))
            return fallback_val;
        else
            return app_my_training_label2;
    }

    public String getApp_my_training_label3(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_training_label3;
        if (TextUtils.isEmpty(app_my_training_label3))
            return fallback_val;
        else
            return app_my_training_label3;
    }

    public String getApp_my_training_label4(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_training_label4;
        if (TextUtils.isEmpty(app_my_training_label4))
            return fallback_val;
        else
            return app_my_training_label4;
    }

    public String getApp_my_training_label5(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_training_label5;
        if (TextUtils.isEmpty(app_my_training_label5))
            return fallback_val;
        else
            return app_my_training_label5;
    }

    public String getApp_my_training_label6(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_training_label6;
        if (TextUtils.isEmpty(app_my_training_label6))
            return fallback_val;
        else
            return app_my_training_label6;
    }

    /**
     * The app_my_trainings_label fields are separate from the app_my_training_label ones. Filling
     * one set leaves the other empty.
     */
    public String getApp_my_trainings_label1(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_trainings_label1;
        if (TextUtils.isEmpty(app_my_trainings_label1))
            return fallback_val;
        else
            return app_my_trainings_label1;
    }

    public String getApp_my_trainings_label2(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_trainings_label2;
        if (TextUtils.isEmpty(app_my_trainings_label2))
            return fallback_val;
        else
            return app_my_trainings_label2;
    }

    public String getApp_my_trainings_label3(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_trainings_label3;
        if (TextUtils.isEmpty(app_my_trainings_label3))
            return fallback_val;
        else
            return app_my_trainings_label3;
    }

    public String getApp_my_trainings_label4(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_my_trainings_label4;
        if (TextUtils.isEmpty(app_my_trainings_label4))
            return fallback_val;
        else
            return app_my_trainings_label4;
    }

    /**
     * Stored "" with fallback "" returns the stored "", because the first check fires. Stored ""
     * with fallback null also returns "".
     */
    public String getApp_name(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_name;
        if (TextUtils.isEmpty(app_name))
            return fallback_val;
        else
            return app_name;
    }

    public String getApp_new_update_is_available(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_new_update_is_available;
        if (TextUtils.isEmpty(app_new_update_is_available))
            return fallback_val;
        else
            return app_new_update_is_available;
    }

    /**
     * Stored null with fallback "Next" gives "Next". The fallback is returned as the same
     * reference that was passed in.
     */
    public String getApp_next(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_next;
        if (TextUtils.isEmpty(app_next))
            return fallback_val;
        else
            return app_next;
    }

    /**
     * The fallback is consulted only when the stored value is null or "". A stored value equal to
     * the fallback is returned from the last branch.
     */
    public String getApp_no(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no;
        if (TextUtils.isEmpty(app_no))
            return fallback_val;
        else
            return app_no;
    }

    public String getApp_no_comments_added_yet(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_comments_added_yet;
        if (TextUtils.isEmpty(app_no_comments_added_yet))
            return fallback_val;
        else
            return app_no_comments_added_yet;
    }

    public String getApp_no_data_available(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_data_available;
        if (TextUtils.isEmpty(app_no_data_available))
            return fallback_val;
        else
            return app_no_data_available;
    }

    public String getApp_no_data_found(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_data_found;
        if (TextUtils.isEmpty(app_no_data_found))
            return fallback_val;
        else
            return app_no_data_found;
    }

    public String getApp_no_drafts_saved_yet(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_drafts_saved_yet;
        if (TextUtils.isEmpty(app_no_drafts_saved_yet))
            return fallback_val;
        else
            return app_no_drafts_saved_yet;
    }

    public String getApp_no_events_to_choose(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_events_to_choose;
        if (TextUtils.isEmpty(app_no_events_to_choose))
            return fallback_val;
        else
            return app_no_events_to_choose;
    }

    public String getApp_no_feedback_for_user(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_feedback_for_user;
        if (TextUtils.isEmpty(app_no_feedback_for_user))
            return fallback_val;
        else
            return app_no_feedback_for_user;
    }

    public String getApp_no_filters_applied(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_filters_applied;
        if (TextUtils.isEmpty(app_no_filters_applied))
            return fallback_val;
        else
            return app_no_filters_applied;
    }

    /**
     * With a non-empty fallback this message always has text to show, even when nothing was stored
     * for it.
     */
    public String getApp_no_internet_connection(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_internet_connection;
        if (TextUtils.isEmpty(app_no_internet_connection))
            return fallback_val;
        else
            return app_no_internet_connection;
    }

    public String getApp_no_modules_assigned(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_modules_assigned;
        if (TextUtils.isEmpty(app_no_modules_assigned))
            return fallback_val;
        else
            return app_no_modules_assigned;
    }

    public String getApp_no_of_attempt(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_of_attempt;
        if (TextUtils.isEmpty(app_no_of_attempt))
            return fallback_val;
        else
            return app_no_of_attempt;
    }

    public String getApp_no_package_content(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_package_content;
        if (TextUtils.isEmpty(app_no_package_content))
            return fallback_val;
        else
            return app_no_package_content;
    }

    public String getApp_no_reportees_found(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_reportees_found;
        if (TextUtils.isEmpty(app_no_reportees_found))
            return fallback_val;
        else
            return app_no_reportees_found;
    }

    /**
     * With an empty fallback the result may be null, so code that calls length() or setText on it
     * has to allow for that.
     */
    public String getApp_no_result_found(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_result_found;
        if (TextUtils.isEmpty(app_no_result_found))
            return fallback_val;
        else
            return app_no_result_found;
    }

    public String getApp_no_seats_available(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_seats_available;
        if (TextUtils.isEmpty(app_no_seats_available))
            return fallback_val;
        else
            return app_no_seats_available;
    }

    public String getApp_no_users_found(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_no_users_found;
        if (TextUtils.isEmpty(app_no_users_found))
            return fallback_val;
        else
            return app_no_users_found;
    }

    /**
     * A stored "" counts as absent here. An intentionally blank label cannot be kept once a
     * non-empty fallback is passed.
     */
    public String getApp_none(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_none;
        if (TextUtils.isEmpty(app_none))
            return fallback_val;
        else
            return app_none;
    }

    /**
     * Stored null with fallback null returns null from the first branch. The second check is never
     * reached.
     */
    public String getApp_notification_page_empty_msg(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_notification_page_empty_msg;
        if (TextUtils.isEmpty(app_notification_page_empty_msg))
            return fallback_val;
        else
            return app_notification_page_empty_msg;
    }

    /**
     * Stored "" with a non-empty fallback takes the middle branch and returns the fallback
     * unchanged.
     */
    public String getApp_notifications(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_notifications;
        if (TextUtils.isEmpty(app_notifications))
            return fallback_val;
        else
            return app_notifications;
    }

    public String getApp_november(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_november;
        if (TextUtils.isEmpty(app_november))
            return fallback_val;
        else
            return app_november;
    }

    /**
     * The key keeps the field's spelling as it stands. Renaming the field also renames this
     * getter, and every caller has to follow.
     */
    public String getApp_octomber(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_octomber;
        if (TextUtils.isEmpty(app_octomber))
            return fallback_val;
        else
            return app_octomber;
    }

    public String getApp_ok(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_ok;
        if (TextUtils.isEmpty(app_ok))
            return fallback_val;
        else
            return app_ok;
    }

    public String getApp_onboarding(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_onboarding;
        if (TextUtils.isEmpty(app_onboarding))
            return fallback_val;
        else
            return app_onboarding;
    }

    public String getApp_open(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_open;
        if (TextUtils.isEmpty(app_open))
            return fallback_val;
        else
            return app_open;
    }

    /**
     * Order of precedence: stored text first, then the non-empty fallback, then the raw stored
     * value, which may be null or "".
     */
    public String getApp_operation_timeout(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_operation_timeout;
        if (TextUtils.isEmpty(app_operation_timeout))
            return fallback_val;
        else
            return app_operation_timeout;
    }

    public String getApp_pass(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_pass;
        if (TextUtils.isEmpty(app_pass))
            return fallback_val;
        else
            return app_pass;
    }

    public String getApp_paused(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_paused;
        if (TextUtils.isEmpty(app_paused))
            return fallback_val;
        else
            return app_paused;
    }

    /**
     * Stored "Pending" with fallback "Waiting" gives "Pending". Stored null with the same fallback
     * gives "Waiting".
     */
    public String getApp_pending(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_pending;
        if (TextUtils.isEmpty(app_pending))
            return fallback_val;
        else
            return app_pending;
    }

    /**
     * The argument is only read, never stored. The next call with a different fallback sees the
     * same field value.
     */
    public String getApp_people_who_wished(String fallback_val) {
        if (TextUtils.isEmpty(fallback_val))
            return app_people_who_wished;
        if (TextUtils.isEmpty(app_people_who_wished))
            return fallback_val;
        else
            return app_people_who_wished;
    }

    // String fields for the app's performance, permission, product portfolio, profile and point system
    // text, each with a getter that returns the stored value, or the supplied fallback when the stored
    // value is empty and the fallback is not.

    /**
     * Nothing in this class assigns these fields. A fresh instance holds null in each one, so
     * every getter returns its fallback, or null when the fallback is empty as well. Each field is
     * read by exactly one getter, named get plus the field name with its first letter raised.
     */
    private String app_performance_module;
    /**
     * This field is declared away from the other product portfolio fields, yet its getter sits
     * among theirs below. Declaration order has no effect on how the getters behave.
     */
    private String app_product_portfolio_company_name;
    /**
     * The capital-S name is a separate field from the lowercase one two lines down, because Java
     * names are case-sensitive. Each holds its own text and has its own getter, and renaming
     * either one onto the other would clash.
     */
    /**
     * This is the lowercase twin of the capital-S field above. Text stored in one is never seen by
     * the getter of the other.
     */
    private String app_please_fill_the_following_fields_to_submit;
    /**
     * The fourteen labels are separate fields with no array or index behind them. A further label
     * needs both a new field and a new getter written out in the same pattern.
     */
    private String app_point_system_label1;

    /**
     * Returns the stored text when it is non-empty, otherwise the fallback, but only when the
     * fallback itself is non-empty. Worked cases: stored "Leistung", fallback "Performance" gives
     * "Leistung"; stored null, fallback "Performance" gives "Performance"; stored null, fallback
     * null gives null. Every getter below follows this same two-step rule for its own field.
     */
    public String getApp_performance_module(String language_default_english) {
        // The fallback is tested first, and that order decides which empty value comes back when
        // both sides are empty. For example, stored "" with fallback null yields "", not null.
        // Testing the stored field first would hand back the fallback's null instead.
        if (TextUtils.isEmpty(language_default_english)) {
            // With no usable fallback, the field is returned untouched, so null or "" can reach
            // the caller. Only callers that pass a non-empty fallback are sure to get non-empty
            // text.
            return app_performance_module;
        } else {
            // TextUtils.isEmpty counts null and zero-length strings as empty, but not whitespace.
            // A stored " " is therefore returned in place of a non-empty fallback.
            if (TextUtils.isEmpty(app_performance_module)) {
                return language_default_english;
            }
            return app_performance_module;
        }
    }

    public String getApp_permission_request(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_permission_request;
        } else {
            if (TextUtils.isEmpty(app_permission_request)) {
                return language_default_english;
            }
            return app_permission_request;
        }
    }

    public String getApp_personal_info(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_personal_info;
        } else {
            if (TextUtils.isEmpty(app_personal_info)) {
                return language_default_english;
            }
            return app_personal_info;
        }
    }

    public String getApp_product_portfolio_declaration_form(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_product_portfolio_declaration_form;
      } else {
          if (TextUtils.isEmpty(app_product_portfolio_declaration_form)) {
              return language_default_english;
          }
          return app_product_portfolio_declaration_form;
      }
    }

    public String getApp_product_portfolio_marketing_brochure(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_marketing_brochure;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_marketing_brochure)) {
                return language_default_english;
            }
            return app_product_portfolio_marketing_brochure;
        }
    }

    /**
     * Same fallback rule as the getters above. An empty fallback lets a null company name through
     * to the caller.
     */
    public String getApp_product_portfolio_company_name(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_company_name;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_company_name)) {
                return language_default_english;
            }
            return app_product_portfolio_company_name;
        }
    }

    public String getApp_product_portfolio_name(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_name;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_name)) {
                return language_default_english;
            }
            return app_product_portfolio_name;
        }
    }

    public String getApp_product_portfolio_email_address(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_email_address;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_email_address)) {
                return language_default_english;
            }
            return app_product_portfolio_email_address;
        }
    }

    public String getApp_product_portfolio_phone(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_phone;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_phone)) {
                return language_default_english;
            }
            return app_product_portfolio_phone;
        }
    }

    public String getApp_product_portfolio_remarks(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_remarks;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_remarks)) {
                return language_default_english;
            }
            return app_product_portfolio_remarks;
        }
    }

    public String getApp_product_portfolio_send(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_send;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_send)) {
                return language_default_english;
            }
            return app_product_portfolio_send;
        }
    }

    public String getApp_product_portfolio_send_email(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_send_email;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_send_email)) {
                return language_default_english;
            }
            return app_product_portfolio_send_email;
        }
    }

    public String getApp_photo_library(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_photo_library;
        } else {
            if (TextUtils.isEmpty(app_photo_library)) {
                return language_default_english;
            }
            return app_photo_library;
        }
    }

    public String getApp_please_add_description(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_add_description;
        } else {
            if (TextUtils.isEmpty(app_please_add_description)) {
                return language_default_english;
            }
            return app_please_add_description;
        }
    }

   public String getApp_please_add_subject(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_please_add_subject;
      } else {
          if (TextUtils.isEmpty(app_please_add_subject)) {
              return language_default_english;
          }
          return app_please_add_subject;
      }
    }

    public String getApp_please_add_task_subject(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_add_task_subject;
        } else {
            if (TextUtils.isEmpty(app_please_add_task_subject)) {
                return language_default_english;
            }
            return app_please_add_task_subject;
        }
    }

    public String getApp_please_allow_permissions_so_that_you_will_be_up_to_date(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_allow_permissions_so_that_you_will_be_up_to_date;
        } else {
            if (TextUtils.isEmpty(app_please_allow_permissions_so_that_you_will_be_up_to_date)) {
                return language_default_english;
            }
            return app_please_allow_permissions_so_that_you_will_be_up_to_date;
        }
    }

    /**
     * When no text is stored, the fallback shown for the empty-content state depends entirely on
     * what the caller passes in.
     */
    public String getApp_product_portfolio_no_content_found(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_no_content_found;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_no_content_found)) {
                return language_default_english;
            }
            return app_product_portfolio_no_content_found;
        }
    }

    public String getApp_please_download_again_by_clicking_download(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_download_again_by_clicking_download;
        } else {
            if (TextUtils.isEmpty(app_please_download_again_by_clicking_download)) {
                return language_default_english;
            }
            return app_please_download_again_by_clicking_download;
        }
    }

    public String getApp_product_portfolio_please_enter_email_address(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_please_enter_email_address;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_please_enter_email_address)) {
                return language_default_english;
            }
            return app_product_portfolio_please_enter_email_address;
        }
    }

    public String getApp_product_portfolio_please_enter_name(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_please_enter_name;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_please_enter_name)) {
                return language_default_english;
            }
            return app_product_portfolio_please_enter_name;
        }
    }

    public String getApp_product_portfolio_content_refreshed(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_content_refreshed;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_content_refreshed)) {
                return language_default_english;
            }
            return app_product_portfolio_content_refreshed;
        }
    }

    public String getApp_please_enter_developer_password_to_enable_it(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_enter_developer_password_to_enable_it;
        } else {
            if (TextUtils.isEmpty(app_please_enter_developer_password_to_enable_it)) {
                return language_default_english;
            }
            return app_please_enter_developer_password_to_enable_it;
        }
    }

    public String getApp_product_portfolio_please_enter_valid_email_address(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_please_enter_valid_email_address;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_please_enter_valid_email_address)) {
                return language_default_english;
            }
            return app_product_portfolio_please_enter_valid_email_address;
        }
    }

    public String getApp_product_portfolio_please_enter_valid_mobile_number(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_please_enter_valid_mobile_number;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_please_enter_valid_mobile_number)) {
                return language_default_english;
            }
            return app_product_portfolio_please_enter_valid_mobile_number;
        }
    }

    public String getApp_product_portfolio_please_select_atleast_one_file(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_please_select_atleast_one_file;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_please_select_atleast_one_file)) {
                return language_default_english;
            }
            return app_product_portfolio_please_select_atleast_one_file;
        }
    }

    public String getApp_question_bank_answers_right(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_question_bank_answers_right;
        } else {
            if (TextUtils.isEmpty(app_question_bank_answers_right)) {
                return language_default_english;
            }
            return app_question_bank_answers_right;
        }
    }

    /**
     * This reads only the capital-S field. It returns the caller's fallback even when the
     * lowercase twin holds text.
     */
    public String getApp_please_fill_the_following_fields_to_Submit(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_fill_the_following_fields_to_Submit;
        } else {
            if (TextUtils.isEmpty(app_please_fill_the_following_fields_to_Submit)) {
                return language_default_english;
            }
            return app_please_fill_the_following_fields_to_Submit;
        }
    }

    public String getApp_please_fill_the_following_fields_to_save_draft(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_fill_the_following_fields_to_save_draft;
        } else {
            if (TextUtils.isEmpty(app_please_fill_the_following_fields_to_save_draft)) {
                return language_default_english;
            }
            return app_please_fill_the_following_fields_to_save_draft;
        }
    }

    /**
     * This reads only the lowercase field. It is independent of the capital-S getter above, and
     * each may return different text for the same fallback.
     */
    public String getApp_please_fill_the_following_fields_to_submit(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_fill_the_following_fields_to_submit;
        } else {
            if (TextUtils.isEmpty(app_please_fill_the_following_fields_to_submit)) {
                return language_default_english;
            }
            return app_please_fill_the_following_fields_to_submit;
        }
    }

    /**
     * The getter name tracks the field name character for character. Renaming one without the
     * other breaks the pairing that the rest of the class keeps.
     */
    public String getApp_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost;
        } else {
            if (TextUtils.isEmpty(app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost)) {
                return language_default_english;
            }
            return app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost;
        }
    }

   public String getApp_please_select_employeeID(String language_default_english) {
     if (TextUtils.isEmpty(language_default_english)) {
         return app_please_select_employeeID;
     } else {
         if (TextUtils.isEmpty(app_please_select_employeeID)) {
             return language_default_english;
         }
         return app_please_select_employeeID;
     }
    }

    public String getApp_please_select_message(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_select_message;
        } else {
            if (TextUtils.isEmpty(app_please_select_message)) {
                return language_default_english;
            }
            return app_please_select_message;
        }
    }

    public String getApp_please_select_subject(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_select_subject;
        } else {
            if (TextUtils.isEmpty(app_please_select_subject)) {
                return language_default_english;
            }
            return app_please_select_subject;
        }
    }

    public String getApp_please_try_again(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_try_again;
        } else {
            if (TextUtils.isEmpty(app_please_try_again)) {
                return language_default_english;
            }
            return app_please_try_again;
        }
    }

    public String getApp_please_try_again_in_few_minutes(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_try_again_in_few_minutes;
        } else {
            if (TextUtils.isEmpty(app_please_try_again_in_few_minutes)) {
                return language_default_english;
            }
            return app_please_try_again_in_few_minutes;
        }
    }

    public String getApp_please_update_the_application(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_please_update_the_application;
        } else {
            if (TextUtils.isEmpty(app_please_update_the_application)) {
                return language_default_english;
            }
            return app_please_update_the_application;
        }
    }

   public String getApp_pull_to_refresh(String language_default_english) {
       if (TextUtils.isEmpty(language_default_english)) {
           return app_pull_to_refresh;
       } else {
           if (TextUtils.isEmpty(app_pull_to_refresh)) {
               return language_default_english;
           }
           return app_pull_to_refresh;
       }
    }

    public String getApp_qrcode(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_qrcode;
      } else {
          if (TextUtils.isEmpty(app_qrcode)) {
              return language_default_english;
          }
          return app_qrcode;
      }
    }

    public String getApp_profile(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_profile;
        } else {
            if (TextUtils.isEmpty(app_profile)) {
                return language_default_english;
            }
            return app_profile;
        }
    }

    /**
     * The name is used as it stands. The getter and field share it exactly, so a change to one
     * must be matched in the other.
     */
    public String getApp_profile_get_the_rq_code_scanned_by_your_trainer(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_profile_get_the_rq_code_scanned_by_your_trainer;
        } else {
            if (TextUtils.isEmpty(app_profile_get_the_rq_code_scanned_by_your_trainer)) {
                return language_default_english;
            }
            return app_profile_get_the_rq_code_scanned_by_your_trainer;
        }
    }

    /**
     * Labels 1 to 14 each repeat the same two-step rule on their own field. No label falls back to
     * another label, only to the caller's string.
     */
    public String getApp_point_system_label1(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label1;
      } else {
          if (TextUtils.isEmpty(app_point_system_label1)) {
              return language_default_english;
          }
          return app_point_system_label1;
      }
    }

   public String getApp_point_system_label2(String language_default_english) {
     if (TextUtils.isEmpty(language_default_english)) {
         return app_point_system_label2;
     } else {
         if (TextUtils.isEmpty(app_point_system_label2)) {
             return language_default_english;
         }
         return app_point_system_label2;
     }
    }

    public String getApp_point_system_label3(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label3;
      } else {
          if (TextUtils.isEmpty(app_point_system_label3)) {
              return language_default_english;
          }
          return app_point_system_label3;
      }
    }

    public String getApp_point_system_label4(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label4;
      } else {
          if (TextUtils.isEmpty(app_point_system_label4)) {
              return language_default_english;
          }
          return app_point_system_label4;
      }
    }

    public String getApp_point_system_label5(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label5;
      } else {
          if (TextUtils.isEmpty(app_point_system_label5)) {
              return language_default_english;
          }
          return app_point_system_label5;
      }
    }

    public String getApp_point_system_label6(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label6;
      } else {
          if (TextUtils.isEmpty(app_point_system_label6)) {
              return language_default_english;
          }
          return app_point_system_label6;
      }
    }

   public String getApp_point_system_label7(String language_default_english) {
     if (TextUtils.isEmpty(language_default_english)) {
         return app_point_system_label7;
     } else {
         if (TextUtils.isEmpty(app_point_system_label7)) {
             return language_default_english;
         }
         return app_point_system_label7;
     }
    }

    public String getApp_point_system_label8(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label8;
      } else {
          if (TextUtils.isEmpty(app_point_system_label8)) {
              return language_default_english;
          }
          return app_point_system_label8;
      }
    }

    public String getApp_point_system_label9(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label9;
      } else {
          if (TextUtils.isEmpty(app_point_system_label9)) {
              return language_default_english;
          }
          return app_point_system_label9;
      }
    }

    public String getApp_point_system_label10(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label10;
      } else {
          if (TextUtils.isEmpty(app_point_system_label10)) {
              return language_default_english;
          }
          return app_point_system_label10;
      }
    }

   public String getApp_point_system_label11(String language_default_english) {
     if (TextUtils.isEmpty(language_default_english)) {
         return app_point_system_label11;
     } else {
         if (TextUtils.isEmpty(app_point_system_label11)) {
             return language_default_english;
         }
         return app_point_system_label11;
     }
    }

    public String getApp_point_system_label12(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label12;
      } else {
          if (TextUtils.isEmpty(app_point_system_label12)) {
              return language_default_english;
          }
          return app_point_system_label12;
      }
    }

    public String getApp_point_system_label13(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label13;
      } else {
          if (TextUtils.isEmpty(app_point_system_label13)) {
              return language_default_english;
          }
          return app_point_system_label13;
      }
    }

    public String getApp_point_system_label14(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_label14;
      } else {
          if (TextUtils.isEmpty(app_point_system_label14)) {
              return language_default_english;
          }
          return app_point_system_label14;
      }
    }

   /**
    * This follows the same rule as the labels. A stored whitespace-only value still wins over the
    * fallback here.
    */
   public String getApp_point_system_points(String language_default_english) {
     if (TextUtils.isEmpty(language_default_english)) {
         return app_point_system_points;
     } else {
         if (TextUtils.isEmpty(app_point_system_points)) {
             return language_default_english;
         }
         return app_point_system_points;
     }
    }

    public String getApp_point_system_title(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_point_system_title;
      } else {
          if (TextUtils.isEmpty(app_point_system_title)) {
              return language_default_english;
          }
          return app_point_system_title;
      }
    }

   public String getApp_point_system_description(String language_default_english) {
     if (TextUtils.isEmpty(language_default_english)) {
         return app_point_system_description;
     } else {
         if (TextUtils.isEmpty(app_point_system_description)) {
             return language_default_english;
         }
         return app_point_system_description;
     }
    }

    /**
     * Separate from the product portfolio "select at least one file" text above. The two fields
     * are read by different getters and never fall back to each other.
     */
    public String getApp_products_please_select_atleast_one_file_to_email(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_products_please_select_atleast_one_file_to_email;
        } else {
            if (TextUtils.isEmpty(app_products_please_select_atleast_one_file_to_email)) {
                return language_default_english;
            }
            return app_products_please_select_atleast_one_file_to_email;
        }
    }

    public String getApp_products_please_enter_valid_email_ids(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_products_please_enter_valid_email_ids;
        } else {
            if (TextUtils.isEmpty(app_products_please_enter_valid_email_ids)) {
                return language_default_english;
            }
            return app_products_please_enter_valid_email_ids;
        }
    }

    public String getApp_products_please_enter_all_required_fields(String language_default_english) {
      if (TextUtils.isEmpty(language_default_english)) {
          return app_products_please_enter_all_required_fields;
      } else {
          if (TextUtils.isEmpty(app_products_please_enter_all_required_fields)) {
              return language_default_english;
          }
          return app_products_please_enter_all_required_fields;
      }
    }

   /**
    * A null return is possible only when both the stored value and the fallback are empty. A
    * caller that passes a non-empty fallback always gets non-empty text.
    */
   public String getApp_please_select_atleast_one_user(String language_default_english) {
     if (TextUtils.isEmpty(language_default_english)) {
         return app_please_select_atleast_one_user;
     } else {
         if (TextUtils.isEmpty(app_please_select_atleast_one_user)) {
             return language_default_english;
         }
         return app_please_select_atleast_one_user;
     }
    }

    public String getApp_question(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_question;
        } else {
            if (TextUtils.isEmpty(app_question)) {
                return language_default_english;
            }
            return app_question;
        }
    }

    public String getApp_previous(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_previous;
        } else {
            if (TextUtils.isEmpty(app_previous)) {
                return language_default_english;
            }
            return app_previous;
        }
    }

    /**
     * This is the last getter of the class and follows the same rule. Stored text wins whenever it
     * is non-empty, whatever the fallback holds.
     */
    public String getApp_product_portfolio_you_can_add_multiple_emails_separated_by_comma(String language_default_english) {
        if (TextUtils.isEmpty(language_default_english)) {
            return app_product_portfolio_you_can_add_multiple_emails_separated_by_comma;
        } else {
            if (TextUtils.isEmpty(app_product_portfolio_you_can_add_multiple_emails_separated_by_comma)) {
                return language_default_english;
            }
            return app_product_portfolio_you_can_add_multiple_emails_separated_by_comma;
        }
    }

    // Each getter returns the stored localized app string, falling back to the supplied
    // default when the stored value is empty.

    private String app_question_bank_attempt;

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
    private String app_report_comment_to_admin;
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

    /*
     * Each getter returns the stored label, or the given fallback when the stored label is empty.
     */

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

    /*
     * Holds translated UI strings. Each accessor returns the stored string, or the
     * supplied fallback when the stored value is empty.
     */

    /**
     * Fields keep the Java default of null until assigned. Each accessor treats a null field the
     * same as a zero-length one, so an unset key and an empty translation both give way to a
     * non-empty fallback.
     */
    private String app_todo_approve_reject_comment_hint;

    /**
     * Unlike its neighbours, this field starts with a capital A. It is a separate value from
     * app_welcome_desc, and getApp_welcome_description is the only accessor that reads it.
     */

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
