package com.application.beans;

import android.text.TextUtils;

/*
 * Localized labels. Each getter returns the stored string, or the supplied
 * fallback when the stored value is empty and the fallback is not.
 */
public class LanguagesKeySet {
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

}
