package com.application.beans;

import android.text.TextUtils;

// String fields for the app's performance, permission, product portfolio, profile and point system
// text, each with a getter that returns the stored value, or the supplied fallback when the stored
// value is empty and the fallback is not.
public class LanguagesKeySet {

    /**
     * Nothing in this class assigns these fields. A fresh instance holds null in each one, so
     * every getter returns its fallback, or null when the fallback is empty as well. Each field is
     * read by exactly one getter, named get plus the field name with its first letter raised.
     */
    private String app_performance_module;
    private String app_permission_request;
    private String app_personal_info;
    private String app_product_portfolio_declaration_form;
    private String app_product_portfolio_marketing_brochure;
    private String app_product_portfolio_name;
    private String app_product_portfolio_email_address;
    private String app_product_portfolio_phone;
    private String app_product_portfolio_remarks;
    private String app_product_portfolio_send;
    private String app_product_portfolio_send_email;
    private String app_product_portfolio_no_content_found;
    private String app_product_portfolio_please_enter_email_address;
    private String app_product_portfolio_please_enter_name;
    private String app_product_portfolio_content_refreshed;
    private String app_product_portfolio_please_enter_valid_email_address;
    private String app_product_portfolio_please_enter_valid_mobile_number;
    private String app_product_portfolio_please_select_atleast_one_file;
    private String app_photo_library;
    private String app_please_add_description;
    private String app_please_add_subject;
    private String app_please_add_task_subject;
    private String app_please_allow_permissions_so_that_you_will_be_up_to_date;
    private String app_please_download_again_by_clicking_download;
    private String app_please_enter_developer_password_to_enable_it;
    private String app_question_bank_answers_right;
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
    private String app_please_fill_the_following_fields_to_Submit;
    private String app_please_fill_the_following_fields_to_save_draft;
    /**
     * This is the lowercase twin of the capital-S field above. Text stored in one is never seen by
     * the getter of the other.
     */
    private String app_please_fill_the_following_fields_to_submit;
    private String app_please_make_sure_you_have_saved_or_submitted_the_report_before_exiting_or_the_data_will_be_lost;
    private String app_please_select_employeeID;
    private String app_please_select_message;
    private String app_please_select_subject;
    private String app_please_try_again;
    private String app_please_try_again_in_few_minutes;
    private String app_please_update_the_application;
    private String app_pull_to_refresh;
    private String app_qrcode;
    private String app_profile;
    private String app_profile_get_the_rq_code_scanned_by_your_trainer;
    /**
     * The fourteen labels are separate fields with no array or index behind them. A further label
     * needs both a new field and a new getter written out in the same pattern.
     */
    private String app_point_system_label1;
    private String app_point_system_label2;
    private String app_point_system_label3;
    private String app_point_system_label4;
    private String app_point_system_label5;
    private String app_point_system_label6;
    private String app_point_system_label7;
    private String app_point_system_label8;
    private String app_point_system_label9;
    private String app_point_system_label10;
    private String app_point_system_label11;
    private String app_point_system_label12;
    private String app_point_system_label13;
    private String app_point_system_label14;
    private String app_point_system_points;
    private String app_point_system_title;
    private String app_point_system_description;
    private String app_products_please_select_atleast_one_file_to_email;
    private String app_products_please_enter_valid_email_ids;
    private String app_products_please_enter_all_required_fields;
    private String app_please_select_atleast_one_user;
    private String app_question;
    private String app_previous;
    private String app_product_portfolio_you_can_add_multiple_emails_separated_by_comma;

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
}
