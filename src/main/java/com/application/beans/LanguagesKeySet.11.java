package com.application.beans;

import android.text.TextUtils;

/**
 * Holds one display string per app_* key, and each getter takes a caller-supplied fallback. A
 * getter returns its field whenever TextUtils.isEmpty says the field is non-empty. It returns the
 * fallback only when the field is null or zero-length and the fallback itself is non-empty. A
 * field of only spaces counts as non-empty, so it is returned as-is.
 */
public class LanguagesKeySet {
    /**
     * Every field below follows the same rule through its getter. A non-empty field wins over the
     * caller's fallback, and null is treated the same as "".
     */
    private String app_event_start;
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
    private String app_friday;
    private String app_get_started;
    private String app_get_the_qr_scanned_by_trainer;
    private String app_great_message;
    private String app_grievance;
    private String app_grievance_attach_another_image;
    private String app_grievance_attched_image;
    private String app_grievance_browse_image;
    private String app_grievance_close;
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

}
