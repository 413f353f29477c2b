package com.application.beans;

import android.text.TextUtils;

/**
 * Holds string fields for app labels. Each getter returns the stored value, or the supplied
 * default when the stored value is empty.
 */
public class LanguagesKeySet {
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

}
