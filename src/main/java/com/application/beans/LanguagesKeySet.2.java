package com.application.beans;
import com.google.gson.JsonObject;

import unnamed.Logger;

/**
 * Holds the translated UI texts for one language, one String field per text key. dataSetter copies
 * them from a JSON object whose property names are those keys. Most fields share their key's name.
 * Where a key holds characters a Java identifier cannot, such as "?", ",", "/", "(", "'" or "!",
 * the field has a different, shorter name.
 */
public class LanguagesKeySet{
    /**
     * Log tag used both for the payload dump at the start of dataSetter and for any exception it
     * catches.
     */
    private static final String TAG;

    /**
     * None of these fields has an initializer, so each stays null until dataSetter has run. After
     * a call, a field is "" if its key was absent, the key's text if present, and its earlier
     * value if the key held JSON null. On a fresh object that earlier value is still null, so
     * callers that read before the first dataSetter call, or after a payload with a JSON null,
     * must expect null.
     */
    private String
            App_welcome_description,
            app_Access_Denied,
            app_Access_Request,
            app_CLEAR,
            app_Do_you_want_to_send_access_request_to_admin,
            app_Please_fill_the_following_fields_to_Save_and_Draft,
            app_The_admin_will_get_in_touch_with_you,
            app_a_moment_ago,
            app_accepted,
            app_account_deletion_warning,
            app_action_button_clicked,
            app_additional_info,
            app_alert_no,
            app_alert_yes,
            app_all,
            app_allow,
            app_allow_using_setting,
            app_anniversary,
            app_announcement_by,
            app_announcement_comments,
            app_announcement_please_enter_comment,
            app_announcement_view_more_comments,
            app_announcments,
            app_anytime,
            app_apply_filter,
            app_approved,
            app_april,
            app_are_you_sure_want_to_delete_your_account,
            app_are_you_sure_you_want_to_decline_this_event,
            app_assigned,
            app_assigned_by,
            app_attach,
            app_audio,
            app_audio_size_exceeds,
            app_august,
            app_avg_time,
            app_award_award_date,
            app_award_awardee,
            app_award_be_the_first_one_to_congratulate,
            app_award_cancel,
            app_award_congratulated,
            app_award_dialog_please_select_message,
            app_award_messages,
            app_award_person_congratulated,
            app_award_select_message,
            app_award_submit,
            app_award_view_list_of_people_who_congratulated,
            app_award_wishes,
            app_award_you_just_congratulated,
            app_award_your_message_has_been_sent,
            app_awards_and_recognition,
            app_awards_desc,
            app_back,
            app_be_first_one,
            app_between_2_5_days,
            app_beyond_5_days,
            app_birthday,
            app_birthday_empty_message,
            app_birthday_empty_title,
            app_birthday_hope,
            app_birthday_hoped,
            app_birthday_message,
            app_birthday_messaged,
            app_birthday_welcome_to_messages,
            app_birthday_welcome_to_wishes,
            app_birthday_when_someone_will_message_you_will_see_it_here,
            app_birthday_when_someone_will_wish_you_will_see_it_here,
            app_birthdays_cancel,
            app_birthdays_god_bless_you,
            app_birthdays_happy_birthday,
            app_birthdays_message,
            app_birthdays_send,
            app_birthdays_send_your_message,
            app_birthdays_view_wishes,
            app_birthdays_wish,
            app_birthdays_wished,
            app_birthdays_your_message_have_been_sent,
            app_birthdays_your_wishes_have_been_sent,
            app_browse,
            app_build_version,
            app_by,

            app_camera,
            app_cancel,
            app_capture,
            app_certificate_received_on,
            app_certificate_share,
            app_certified,
            app_check_your_internet_connection,
            app_choose_emp_id,
            app_choose_event,
            app_choose_multiple_answers,
            app_choose_the_module,
            app_click_on_unlock_button_to_send_access_request_to_admin,
            app_close,
            app_closed_ticket,
            app_coaching_button1,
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
            app_course_attempt,
            app_course_by,
            app_course_complete,
            app_course_correct_answer_is,
            app_course_description,
            app_course_dialog_attempt_limit_reached,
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
            app_course_done,
            app_course_done_;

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

}
