package com.application.beans;

import android.text.TextUtils;

// Localized string keys; each getter returns the stored value, falling back to
// the supplied default when the stored value is empty.
public class LanguagesKeySet {
    /**
     * Each field has exactly one getter, named get plus the field name with its first letter
     * capitalised. This class reads the fields but assigns none of them. A field never assigned
     * stays null, and every getter treats null the same as an empty string.
     */
    private String app_discussion_forum_this_section_is_empty;
    private String app_discussion_forum_type_your_comment;
    private String app_discussion_forum_upload_photo_from_gallery;
    private String app_discussion_forum_uploading;
    private String app_discussion_forum_take_a_photo;
    private String app_dismiss;
    private String app_discussion_forum_trending;
    private String app_discussion_forum_upload_video_from_gallery;
    private String app_discussion_forum_take_a_video;

    private String app_do_you_want_to_remove_the_image;
    private String app_do_you_want_to_exit;
    private String app_employee_name;
    private String app_employee_id;
    private String app_document_size_exceeds;
    private String app_downloading;
    private String app_enter_description;
    private String app_edit;
    private String app_duration;
    private String app_due_now;
    private String app_done;
    private String app_documents;
    private String app_drafts;
    /**
     * The singular and plural time-phrase keys (hour/hours, min/mins, sec/secs, day/days) are
     * separate fields. A missing plural never falls back to its singular, or the other way round;
     * only the caller's default fills the gap.
     */
    private String app_event_hour_ago;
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
    private String app_event_decline_reason;
    private String app_event_decline;
    private String app_event_declined;
    private String app_event_end;
    private String app_event_expired;
    private String app_enter_message;
    private String app_do_you_want_to_register_your_interest_for;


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

}
