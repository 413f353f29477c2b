/*
 * Stores the app's settings, session data, cached server answers and per-module ids in two
 * SharedPreferences files, cache and tempCache, mostly as one getter and one setter per key. Most
 * setters open a fresh editor on cache, put one key and commit() at once. A few write with apply()
 * or on a new thread, so their value reaches the disk later than the call returns. The access
 * token, MPIN, employee id, mobile number, email, user name and a few responses are encrypted
 * through EncryptionUtils. Each of these is kept beside a second key, its name plus "_iv", and its
 * getter decrypts the value or re-saves one found without an IV. The two invalid-token setters
 * wipe the cache through clearPreferences, which saves and then writes back a few keys, and then
 * restart the app at a chosen screen. Many methods only forward to another member under a second
 * name, so several names read or write one entry.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Pair;

import com.application.beans.Actions;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Keeps no copy of stored values except lastLogoutTime; every getter asks SharedPreferences again.
 * getSharedPreferences hands out one shared object per file name within the process, so a value
 * written through one instance is seen by any other instance that uses the same file.
 */
public class AppPreferences {
    /**
     * The file behind almost every key here. getCacheSharedPreferences exposes this live object,
     * and clearPreferences empties the file that the app component returns from that method.
     */
    public SharedPreferences cache;
    /**
     * Holds the editor of the latest setter that assigned it. Each such setter first takes a fresh
     * editor from cache.edit(), so no write depends on what an earlier call left here.
     * setCourseQuizAttempt also stores a tempCache editor in this field.
     */
    public SharedPreferences.Editor editor;
    /**
     * Same role for tempCache; setTempUserId, setFeedbackTypes, setAppRated and the two
     * invalid-token setters assign it.
     */
    public SharedPreferences.Editor tempEditor;

    /**
     * The second file, holding the temporary user id, the feedback types, the app-rated flag and
     * the invalid-token flag. The invalid-token setters write their flag here after any clearing
     * they do. setCourseQuizAttempt also writes here, through the editor field.
     */
    public SharedPreferences tempCache;
    /**
     * Time in milliseconds of the last forced sign-out, shared by setInValidToken and
     * setInValidTokenAndReturnHome so that repeats within 8 seconds are skipped. It lives only in
     * memory, so a new instance starts at 0 and its first forced sign-out runs for any real clock.
     */
    public long lastLogoutTime = 0;

    /**
     * Opens both files once, with MODE_PRIVATE. Every method below goes through these two objects,
     * so an instance must be built with a Context before any call. Only getSharedPreferences is
     * called on the context, so the application context is enough.
     */
    public AppPreferences(Context context) {

        // The regex "." matches every character, so only the suffix is left as the file name
        cache = context.getSharedPreferences("com.example.app".replaceAll(".", "") + "Cache", Context.MODE_PRIVATE);
        tempCache = context.getSharedPreferences("com.example.app".replaceAll(".", "") + "tempCache", Context.MODE_PRIVATE);
    }

    public void setIsLanguageChangeFromProfile(boolean isLanguageChangeFromProfile) {
        // The common pattern: take a new editor, put one key and call commit(), which writes to
        // disk before returning. The boolean that commit() returns is ignored here and in the
        // setters that follow the same pattern.
        editor = cache.edit();
        editor.putBoolean("LanguageChangeFromProfile",
                isLanguageChangeFromProfile);
        editor.commit();
    }

    public boolean isLanguageChangeFromProfile() {
        // False until setIsLanguageChangeFromProfile has stored a value; this key is separate from
        // the LanguageChanged entry that setLanguageChanged uses.
        return cache.getBoolean("LanguageChangeFromProfile", false);
    }

    /** The last explore-modules response that held groups ("" before the first). */
    public void setExploreModulesResponse(String exploreModulesResponse) {
        // The response is stored exactly as given, with no check that it parses as JSON.
        editor = cache.edit();
        editor.putString("ExploreModulesResponse", exploreModulesResponse);
        editor.commit();
    }

    public String getExploreModulesResponse() {
        // Returns "" before the first save and is never null. putString with a null value removes
        // the key, so getString then falls back to "".
        return cache.getString("ExploreModulesResponse", "");
    }

    public void setNotificationApiResp(String notificationApiResp) {
        editor = cache.edit();
        editor.putString("NotificationApiResp",
                notificationApiResp);
        editor.commit();
    }

    public String getNotificationApiResp() {
        return cache.getString("NotificationApiResp", "");
    }

    public void setRecommendedCourse(String recommendedCourse) {
        editor = cache.edit();
        editor.putString("RecommendedCourse",
                recommendedCourse);
        editor.commit();
    }

    public String getRecommendedCourse() {
        return cache.getString("RecommendedCourse", "");
    }



    public void setSelectedLanguageId(String languageId) {
        editor = cache.edit();
        // The id goes through encodeValue here and comes back through decodeValue in
        // getSelectedLanguageId, so the two must stay inverse to each other.
        editor.putString("SelectedLanguageID",
                encodeValue(languageId));
        editor.commit();
    }

    public String getSelectedLanguageId() {
        // Falls back to "1" when nothing is stored, and a stored "0" is also turned into "1", so
        // callers never see "0". For example, a stored "4" is returned as "4", a stored "0" as
        // "1", and an empty file as "1".
        String selectedLanguageId = cache.getString("SelectedLanguageID", "1");
        if (selectedLanguageId.equalsIgnoreCase("0")) {
            selectedLanguageId = "1";
        }
        return decodeValue(selectedLanguageId);
    }
//   BIRTHDAY ANIMATION

    public void setShowBirthdayAnimation(boolean bool) {
        editor = cache.edit();
        editor.putBoolean("ShowBirthdayAnimation", bool);
        editor.commit();
    }

    public boolean isShowBirthdayAnimation() {
        // False by default, so the animation stays off until setShowBirthdayAnimation(true) runs.
        return cache.getBoolean("ShowBirthdayAnimation", false);
    }

    public void setBirthdayYear(String birthdayYear) {
        editor = cache.edit();
        editor.putString("BirthdayYear", birthdayYear);
        editor.commit();
    }

    public String getBirthdayYear() {
        // Null, not "", until setBirthdayYear runs, so callers must check for null before
        // comparing years.
        return cache.getString("BirthdayYear", null);
    }


    public void setMultipleReadAllowed(String value) {
        // Only "true" or "1", in any letter case, become true; "yes", "0", "2" and "" all become
        // false. A null value throws NullPointerException, because equalsIgnoreCase is called on
        // the argument itself.
        boolean bool = value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1");

        editor = cache.edit();
        editor.putBoolean("IsMultipleReadAllowed", bool);
        editor.apply();
        editor.commit();
    }

    public void setUserActiveStatsReportAllowed(String value) {

        // Same parsing rule as setMultipleReadAllowed: "TRUE" gives true, "0" gives false.
        boolean bool = value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1");

        editor = cache.edit();
        editor.putBoolean("IsUserActiveStatsReportAllowed", bool);
        editor.apply();
        editor.commit();
    }

    public void setFireStoreAllowed(String value) {
        // Same parsing rule again, stored under IsFireStoreAllowed.
        boolean bool = value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1");

        editor = cache.edit();
        editor.putBoolean("IsFireStoreAllowed", bool);
        editor.apply();
        editor.commit();
    }

    public boolean isFireStoreAllowed() {
        // False when the server flag was never stored.
        return cache.getBoolean("IsFireStoreAllowed", false);
    }

    public boolean isMultipleReadAllowed() {
        // Unlike the other two server flags parsed above, this one defaults to true, so an absent
        // key allows multiple reads.
        return cache.getBoolean("IsMultipleReadAllowed", true);

    }

    public boolean isUserActiveStatsReportAllowed() {
        // False when never stored, matching isFireStoreAllowed rather than isMultipleReadAllowed.
        return cache.getBoolean("IsUserActiveStatsReportAllowed", false);

    }

    public void setIsAndroid11Upgradation(boolean isAndroid11Upgradation) {
        editor = cache.edit();
        editor.putBoolean("Android11Upgradation", isAndroid11Upgradation);
        editor.commit();
    }

    public boolean isAndroid11Upgradation() {
        // False until setIsAndroid11Upgradation(true) runs; clearPreferences carries this flag
        // across a wipe when action ids are stored.
        return cache.getBoolean("Android11Upgradation", false);
    }

    public void setIsHideLauncher(boolean isHideLauncher) {
        editor = cache.edit();
        editor.putBoolean("IsHideLauncher", isHideLauncher);
        editor.commit();
    }

    public boolean isHideLauncher( ) {
        return cache.getBoolean("IsHideLauncher",false);
    }


    public void setSdkPkg(String sdkPkg) {
        editor = cache.edit();
        // The "" + prefix turns a null argument into the four-letter text "null", so the key is
        // written instead of removed.
        editor.putString("sdkPkg", "" + sdkPkg);
        editor.commit();
    }

    public void setTempUserId(String tempUserId) {
        // Goes to tempCache through tempEditor rather than to cache.
        tempEditor = tempCache.edit();
        tempEditor.putString("mTempUserId", tempUserId);
        tempEditor.commit();
    }

    /**
     * Writes any key the caller picks, with no encoding, no encryption and no check against the
     * keys the other setters here use. It can therefore replace a value that has its own setter.
     */
    public void setString(String key, String value) {
        editor = cache.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setImageUploadLimit(String key, int limit) {
        // The write runs on a new thread, so this method returns before the value is stored. A
        // getImageUploadLimit call made straight after may still see the old value, or 0. Each
        // call starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor limitEditor = cache.edit();
                // The key is a fixed prefix, an underscore and the caller's key: key "12" with
                // limit 5 stores 5 under ImageUploadLimit_12.
                limitEditor.putInt("ImageUploadLimit" + "_" + key, limit);
                limitEditor.commit();
            }
        }).start();

    }

    public int getImageUploadLimit(String key) {
        // Builds the same key as the setter; 0 when no limit was stored for this key, or while the
        // writing thread has not yet run.
        return cache.getInt("ImageUploadLimit" + "_" + key, 0);
    }

    public void setVideoUploadLimit(String key, int limit) {
        // Same background write as setImageUploadLimit, under the VideoUploadLimit_ prefix.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor limitEditor = cache.edit();
                limitEditor.putInt("VideoUploadLimit" + "_" + key, limit);
                limitEditor.commit();
            }
        }).start();

    }

    public int getVideoUploadLimit(String key) {
        // 0 when no video limit is stored for this key.
        return cache.getInt("VideoUploadLimit" + "_" + key, 0);
    }

    public void setDocumentUploadLimit(String key, int limit) {
        // Same background write, under the DocumentUploadLimit_ prefix that getDocumentUploadLimit
        // reads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor limitEditor = cache.edit();
                limitEditor.putInt("DocumentUploadLimit" + "_" + key, limit);
                limitEditor.commit();
            }
        }).start();

    }
    public void setAudioUploadLimit(String key, int limit) {
        // Same background write, under the AudioUploadLimit_ prefix that getAudioUploadLimit
        // reads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor limitEditor = cache.edit();
                limitEditor.putInt("AudioUploadLimit" + "_" + key, limit);
                limitEditor.commit();
            }
        }).start();

    }

    public int getAudioUploadLimit(String key) {
        // 0 when unset or while the writing thread is still pending.
        return cache.getInt("AudioUploadLimit" + "_" + key, 0);
    }

    public int getDocumentUploadLimit(String key) {
        return cache.getInt("DocumentUploadLimit" + "_" + key, 0);
    }

    public void setDevScreenShotEnableMode(boolean devScreenShotEnableMode) {
        editor = cache.edit();
        // This key text is read by isDevScreenShotEnableMode, and through it by
        // isScreenCaptureAllowed, so all three must use the same spelling.
        editor.putBoolean("mDevScreenSchotEnableMode", devScreenShotEnableMode);
        editor.commit();
    }

    public boolean isDevScreenShotEnableMode() {
        return cache.getBoolean("mDevScreenSchotEnableMode", false);
    }

    public String getLanguageKeySet() {
        // Defaults to "{}", an empty JSON object. getLanguageStrings reads this same key but
        // defaults to "", so the two differ only while nothing is stored.
        return cache.getString("LanguageKeySet", "{}");
    }

    public void setLanguageKeySet(String languageKeySet) {
        editor = cache.edit();
        editor.putString("LanguageKeySet", languageKeySet);
        editor.commit();
    }

    public String getFeedbackTypes() {
        // Read from tempCache; null until setFeedbackTypes runs.
        return tempCache.getString("mFeedbackTypes", null);
    }

    public void setFeedbackTypes(String feedbackTypes) {
        tempEditor = tempCache.edit();
        tempEditor.putString("mFeedbackTypes", feedbackTypes);
        // apply() updates the in-memory map at once and writes the file in the background, so
        // getFeedbackTypes sees the new text immediately.
        tempEditor.apply();
    }

    public String getRCUSaveDrafts() {
        // Null, not "", when no draft is stored.
        return cache.getString("mRCUSaveDrafts", null);
    }

    public void setRCUSaveDrafts(String mRCUSaveDrafts) {
        editor = cache.edit();
        editor.putString("mRCUSaveDrafts", mRCUSaveDrafts);
        editor.commit();
    }

    public String getBanner() {
        // "" when no banner is stored.
        return cache.getString("Banner", "");
    }

    public void setBanner(String banner) {
        editor = cache.edit();
        editor.putString("Banner", banner);
        editor.commit();
    }

    public String getBackUpOfflineReport() {
        // Null when no backup is stored.
        return cache.getString("mBackUpOfflineReport", null);
    }

    public void setBackUpOfflineReport(String mBackUpOfflineReport) {
        editor = cache.edit();
        editor.putString("mBackUpOfflineReport", mBackUpOfflineReport);
        editor.commit();
    }

    public void setAttemptedToLoginDidntReceiveOtp(boolean isAttemptedToLoginDidntReceiveOTP) {
        editor = cache.edit();
        editor.putBoolean("isAttemptedToLoginDidntReceiveOTP", isAttemptedToLoginDidntReceiveOTP);
        editor.commit();
    }

    public String getAnimationFileUrl() {
        return cache.getString("AnimationFileUrl", "");
    }

    public void setAnimationFileUrl(String animationFileUrl) {
        editor = cache.edit();
        editor.putString("AnimationFileUrl", animationFileUrl);
        editor.commit();
    }

    // Encrypted values are stored with their IV; a value without IV is re-saved encrypted
    public String getProfileApiResp() {
        try {
            // The ciphertext and its IV are kept under two keys, the second being the first plus
            // "_iv".
            String encryptedData = cache.getString("ProfileApiResp", null);
            String iv = cache.getString("ProfileApiResp_iv", null);
            // No stored response gives null without calling EncryptionUtils.
            if (encryptedData == null) {
                return null;
            }

            if (iv != null) {
                // decrypt takes the IV first and the ciphertext second, matching the Pair that
                // setProfileApiResp stores.
                return EncryptionUtils.decrypt(iv, encryptedData);
            } else {
                // A value with no IV is taken as plain text. It is encrypted and stored again
                // through the setter, then returned unchanged, so the next read takes the decrypt
                // branch.
                setProfileApiResp(encryptedData);
                return encryptedData;
            }
        } catch (Exception e) {
            // Any failure, such as a decrypt error, is logged and returned as null, the same
            // result as an absent value.
            Logger.error("AppPreferences", e);
            return null;
        }
    }

    /** The last award congratulations list the wishes screen fetched, as the server sent it. */
    public void saveCongratulationsResponse(String response) {
        // apply() writes in the background; the text is kept exactly as the server sent it.
        cache.edit().putString("CongratulationsResponse", response).apply();
    }

    /** The last award messages list the wishes screen fetched, as the server sent it. */
    public void saveMessagesResponse(String response) {
        cache.edit().putString("MessagesResponse", response).apply();
    }

    public void setProfileApiResp(String profileApiResp) {
        try {
            // encrypt returns the IV as first and the ciphertext as second. Both go into one
            // editor, so the apply() below stores them together.
            Pair<String, String> encrypted = EncryptionUtils.encrypt(profileApiResp);
            editor = cache.edit();
            editor.putString("ProfileApiResp", encrypted.second);
            editor.putString("ProfileApiResp_iv", encrypted.first);
            // With apply(), the in-memory map changes at once, so getProfileApiResp can read the
            // new pair straight away while the file is written later.
            editor.apply();
        } catch (Exception e) {
            // If encryption throws, the plain text is stored under the main key alone and no new
            // IV is written.
            Logger.error("AppPreferences", e);
            editor = cache.edit();
            editor.putString("ProfileApiResp", profileApiResp);
            editor.apply();
        }
    }

    public String getScormAuthToken() {
        try {
            // Same encrypt-with-IV scheme as getProfileApiResp, under ScormAuthToken and
            // ScormAuthToken_iv; absent data gives null, a value without an IV is re-saved
            // encrypted.
            String encryptedData = cache.getString("ScormAuthToken", null);
            String iv = cache.getString("ScormAuthToken_iv", null);
            if (encryptedData == null) {
                return null;
            }

            if (iv != null) {
                return EncryptionUtils.decrypt(iv, encryptedData);
            } else {
                setScormAuthToken(encryptedData);
                return encryptedData;
            }
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            return null;
        }
    }

    /**
     * Mirrors setProfileApiResp: IV under the _iv key, ciphertext under the main key, and the
     * plain token alone if encryption throws.
     */
    public void setScormAuthToken(String scormAuthToken) {
        try {
            Pair<String, String> encrypted = EncryptionUtils.encrypt(scormAuthToken);
            editor = cache.edit();
            editor.putString("ScormAuthToken", encrypted.second);
            editor.putString("ScormAuthToken_iv", encrypted.first);
            editor.apply();
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            editor = cache.edit();
            editor.putString("ScormAuthToken", scormAuthToken);
            editor.apply();
        }
    }

    public String getExploreModuleApiResp() {
        // "" before the first save.
        return cache.getString("ExploreModuleApiResp", "");
    }

    public void setExploreModuleApiResp(String exploreModuleApiResp) {
        editor = cache.edit();
        editor.putString("ExploreModuleApiResp", exploreModuleApiResp);
        editor.commit();
    }

    public String getEmployeeMoodlePassword() {
        // The fallback starts from the app component's employee id, the whole id lowercased. "" +
        // turns a null id into "null". Then the fixed prefix is added, so an id "AB12" gives
        // "Portal@ab12".
        String last4Words = ("" + ApplicationLoader.getInstance().getAppComponent().getUserEmployeeId()).toLowerCase();
        last4Words = "Portal@" + last4Words;

        // The fallback applies only when the key is absent; a stored value comes back through
        // decodeValue as it is.
        String employeeMoodlePassword = cache.getString("EmployeeMoodlePassword", last4Words);
        if (employeeMoodlePassword != null) {
            return decodeValue(employeeMoodlePassword);
        }
        return null;
    }

    public void setEmployeeMoodlePassword(String employeeMoodlePassword) {
        editor = cache.edit();
        editor.putString("EmployeeMoodlePassword",
                encodeValue(employeeMoodlePassword));
        editor.commit();
    }

    public String getEmployeeMoodleUsername() {
        // With no stored name, the lowercased employee id is used: "AB12" gives "ab12", and a null
        // id gives "null".
        String employeeMoodleUsername = cache.getString("EmployeeMoodleUsername", (""
                + ApplicationLoader.getInstance().getAppComponent().getUserEmployeeId()).toLowerCase());
        if (employeeMoodleUsername != null) {
            return decodeValue(employeeMoodleUsername);
        }
        return null;
    }

    public void setEmployeeMoodleUsername(String employeeMoodleUsername) {
        editor = cache.edit();
        editor.putString("EmployeeMoodleUsername",
                encodeValue(employeeMoodleUsername));
        editor.commit();
    }

    public String getPerfomanceApiResp() {
        // "" before the first save.
        return cache.getString("PerfomanceApiResp", "");
    }

    public void setPerfomanceApiResp(String perfomanceApiResp) {
        editor = cache.edit();
        editor.putString("PerfomanceApiResp",
                perfomanceApiResp);
        editor.commit();
    }

    public String getRecentApiResp() {
        return cache.getString("RecentApiResp", "");
    }

    public void setRecentApiResp(String recentApiResp) {
        editor = cache.edit();
        editor.putString("RecentApiResp", recentApiResp);
        editor.commit();
    }

    public void setOnboardingApiResp(String onboardingApiResp) {
        editor = cache.edit();
        editor.putString("OnboardingApiResp",
                onboardingApiResp);
        editor.commit();
    }

    public String getBackUpOfflineSync() {
        // Null when no sync backup is stored.
        return cache.getString("mBackUpOfflineSync", null);
    }

    public void setBackUpOfflineSync(String mBackUpOfflineSync) {
        editor = cache.edit();
        editor.putString("mBackUpOfflineSync", mBackUpOfflineSync);
        editor.commit();
    }

    public String getContactPoint() {
        // "{}" when nothing is stored, so the result can be parsed as a JSON object.
        return cache.getString("ContactPoint", "{}");
    }

    public void setContactPoint(String contactPoint) {
        editor = cache.edit();
        editor.putString("ContactPoint", contactPoint);
        editor.commit();
    }

    public void setEventDeclineReason(String comment) {
        editor = cache.edit();
        editor.putString("mEventDeclineReason", comment);
        editor.commit();
    }

    public String getEventDeclineReason() {
        // Null when no reason is stored.
        return cache.getString("mEventDeclineReason", null);
    }

    public void setViewIdTodoManager(String viewIdTodoManager) {
        editor = cache.edit();
        // The key text is setViewIdTodoManager, the same as the setter's name.
        editor.putString("setViewIdTodoManager",
                viewIdTodoManager);
        editor.commit();
    }

    public String getViewIdTodoManager() {
        // The default is the string "-1", not a number.
        return cache.getString("setViewIdTodoManager", "-1");
    }

    public void setEmployeeVisitingQrUrl(String employeeVisitingQrUrl) {
        editor = cache.edit();
        editor.putString("EmployeeVisitingQrUrl", employeeVisitingQrUrl);
        editor.commit();
    }

    public String getEmployeeVisitingQrUrl() {
        // Null when no QR link is stored.
        return cache.getString("EmployeeVisitingQrUrl", null);
    }

    public void setFcmRegistrationToken(String fcmRegistrationToken) {
        editor = cache.edit();
        editor.putString("FCMRegistrationToken",
                encodeValue(fcmRegistrationToken));
        editor.commit();
    }

    public String getPushNotificationId() {
        // The same value as getFcmRegistrationToken under a second name.
        return getFcmRegistrationToken();
    }

    public String getFcmRegistrationToken() {
        // Null when no token is stored; otherwise the stored text comes back through decodeValue.
        String fcmRegistrationToken = cache.getString("FCMRegistrationToken", null);
        if (fcmRegistrationToken != null) {
            return decodeValue(fcmRegistrationToken);
        }
        return null;
    }

    public void setModuleConfig(String moduleConfig) {

        // The write runs on a new thread, so this returns before the value is stored.
        // clearPreferences calls this to put the module config back, so that value may land after
        // clearPreferences has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor moduleEditor = cache.edit();
                moduleEditor.putString("ModuleConfig",
                        moduleConfig);
                moduleEditor.commit();

            }
        }).start();


    }

    public String getModuleConfig() {
        // Null, not "{}", when no config is stored.
        return cache.getString("ModuleConfig", null);
    }

    public void setEmployeeStore(String employeeStore) {
        editor = cache.edit();
        editor.putString("EmployeeStore", employeeStore);
        editor.commit();
    }

    public String getAppLanguages() {
        // The fallback is the text of an empty Gson JsonObject, "{}", so the result can be parsed
        // without a null check.
        return cache.getString("AppLanguages", new JsonObject().toString());
    }

    public void setAppLanguages(String appLanguages) {
        editor = cache.edit();
        editor.putString("AppLanguages",
                appLanguages);
        editor.commit();
    }

    public String getLeaderBoard() {
        // "" when no leaderboard is stored.
        return cache.getString("LeaderBoard", "");
    }

    public void setLeaderBoard(String leaderBoard) {
        editor = cache.edit();
        editor.putString("LeaderBoard",
                leaderBoard);
        editor.commit();
    }

    public void setEmployeeSupervisor(String employeeSupervisor) {
        editor = cache.edit();
        editor.putString("EmployeeSupervisor", employeeSupervisor);
        editor.commit();
    }

    public long getLanguageUpdateDate() {
        // 0 means no update date was ever stored.
        return cache.getLong("LanguageUpdateDate", 0);
    }

    public void setLanguageUpdateDate(long languageUpdateDate) {
        editor = cache.edit();
        editor.putLong("LanguageUpdateDate",
                languageUpdateDate);
        editor.commit();
    }

    public void setUserDisplayName(String userDisplayName) {
        editor = cache.edit();
        editor.putString("userDisplayName",
                encodeValue(userDisplayName));
        editor.commit();
    }

    public String getUserDisplayName() {
        // Null when no name is stored; otherwise returned through decodeValue.
        String userDisplayName = cache.getString("userDisplayName", null);
        if (userDisplayName != null) {
            return decodeValue(userDisplayName);
        }
        return null;
    }

    public void setUserId(String userId) {
        editor = cache.edit();
        editor.putString("_userId_",
                encodeValue(userId));
        editor.commit();
    }

    public String getUserId() {
        // Null when no id is stored; getUserCode and getAccountId both read through here.
        String userId = cache.getString("_userId_", null);
        if (userId != null) {
            return decodeValue(userId);
        }
        return null;
    }

    /** The user's id as the URLs that take a user code carry it. */
    public String getUserCode() {
        // Reads the same entry as getUserId, so the code and the id are the same text.
        return getUserId();
    }

    public void setUserType(String userType) {
        editor = cache.edit();
        editor.putString("_userType_",
                userType);
        editor.commit();
    }

    public String getUserType() {
        // A user with no stored type reads as "existing".
        return cache.getString("_userType_", "existing");
    }

    public void setUserDesignation(String userDesignation) {
        editor = cache.edit();
        editor.putString("userDesignation",
                userDesignation);
        editor.commit();
    }

    public String getUserDesignation() {
        // Null when no designation is stored.
        return cache.getString("userDesignation", null);
    }

    public void setUserLOB(String userLOB) {
        editor = cache.edit();
        editor.putString("UserLOB",
                userLOB);
        editor.commit();
    }

    /** The role stored by setUserRole, as a number (0 when none or not a number). */
    public int getUserRole() {
        try {
            // Parses the stored text: "3" gives 3, while "admin" or "" give 0 because
            // NumberFormatException is caught. With nothing stored, the default "0" also gives 0.
            return Integer.parseInt(cache.getString("UserRole", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setUserRole(String userRole) {
        editor = cache.edit();
        // Kept as text; getUserRole turns it into a number on each read.
        editor.putString("UserRole", userRole);
        editor.commit();
    }

    public void setUserLocation(String userLocation) {
        editor = cache.edit();
        editor.putString("userLocation",
                encodeValue(userLocation));
        editor.commit();
    }

    public void setUserEmployeeId(String userEmployeeId) {
        try {
            // Same IV scheme: IV under userEmployeeId_iv, ciphertext under userEmployeeId, and the
            // plain id alone if encryption throws.
            Pair<String, String> encryptedValue = EncryptionUtils.encrypt(userEmployeeId);
            editor = cache.edit();
            editor.putString("userEmployeeId", encryptedValue.second);
            editor.putString("userEmployeeId_iv", encryptedValue.first);
            editor.apply();
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            editor = cache.edit();
            editor.putString("userEmployeeId", userEmployeeId);
            editor.apply();
        }
    }

    public String getEmployeeId() {
        // The same value as getUserEmployeeId under a second name.
        return getUserEmployeeId();
    }

    public String getUserEmployeeId() {
        try {
            // Decrypts with the stored IV. A value without one is re-encrypted through
            // setUserEmployeeId and returned as found. A decrypt failure yields null.
            String encryptedData = cache.getString("userEmployeeId", null);
            String iv = cache.getString("userEmployeeId_iv", null);
            if (encryptedData == null) {
                return null;
            }

            if (iv != null) {
                return EncryptionUtils.decrypt(iv, encryptedData);
            } else {
                setUserEmployeeId(encryptedData);
                return encryptedData;
            }
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            return null;
        }
    }

    public void setEmployeeBrand(String employeeBrand) {
        editor = cache.edit();
        editor.putString("EmployeeBrand",
                employeeBrand);
        editor.commit();
    }

    public void setSavedLocale(String locale) {
        editor = cache.edit();
        // Stores the language display name, such as "English (US)", not a language code.
        editor.putString("SavedLocale",
                locale);
        // apply() rather than commit(), so the file is written in the background while reads see
        // the new name at once. getValidSavedLocale relies on this when it writes the default and
        // returns it.
        editor.apply();
    }

    public Locale getSavedLocale() {
        // Reads the display name, "English (US)" when none is stored, and lets
        // AppUtils.getLocaleForLanguage turn it into a Locale.
        return AppUtils.getLocaleForLanguage(cache.getString("SavedLocale", "English (US)"));
    }

    // Falls back to the default language if the saved one is not supported
    public String getValidSavedLocale() {
        // Same default as getSavedLocale, so both agree when nothing is stored.
        String locale = cache.getString("SavedLocale", "English (US)");
        // A saved name missing from AppUtils.getSupportedLanguages() is replaced by "English
        // (US)", and that default is returned. A later getSavedLocale sees the replaced value too.
        if (AppUtils.getSupportedLanguages().contains(locale)) return locale;
        else {
            setSavedLocale("English (US)");
            return "English (US)";
        }
    }

    public boolean isUnreadTagCall() {
        // False by default; setNotificationUnreadCount raises this flag through the app component
        // when the count changes.
        return cache.getBoolean("UnreadTagCall", false);
    }

    public void setUnreadTagCall(boolean isUnreadTagCall) {
        editor = cache.edit();
        editor.putBoolean("UnreadTagCall", isUnreadTagCall);
        editor.apply();
        editor.commit();
    }

    public String getAccessToken() {
        try {
            // Same scheme, under accessToken and accessToken_iv; hasFullAccess and getAccountToken
            // both read through here.
            String encryptedToken = cache.getString("accessToken", null);
            String iv = cache.getString("accessToken_iv", null);
            if (encryptedToken == null) {
                return null;
            }
            if (iv != null) {
                return EncryptionUtils.decrypt(iv, encryptedToken);
            } else {
                // A plain token found without an IV is stored encrypted by setAccessToken and then
                // returned as found.
                setAccessToken(encryptedToken);
                return encryptedToken;
            }
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            return null;
        }
    }

    /**
     * Token and IV are written together in one edit with apply(), so the disk write completes in
     * the background.
     */
    // Server lists and the broadcast page caches, kept as the JSON text the server sent.
    /** The server's congratulate templates are the award messages that the award screens offer. */
    public void setCongratulateTemplates(String value) {
        // Stores the templates under mAwardMessage, so getAwardMessage and getAwardMessages return
        // them and a later setAwardMessage replaces them.
        setAwardMessage(value);
    }

    public String getDeclineReasons() {
        // Null when no reasons are stored.
        return cache.getString("declineReasons", null);
    }

    public void setDeclineReasons(String value) {
        editor = cache.edit();
        editor.putString("declineReasons", value);
        editor.commit();
    }

    public String getCachedLatest() {
        // Null until saveLatestCache runs; the older page uses its own key.
        return cache.getString("cachedLatest", null);
    }

    public void saveLatestCache(String value) {
        editor = cache.edit();
        editor.putString("cachedLatest", value);
        editor.commit();
    }

    public String getCachedOlder() {
        // Null until saveOlderCache runs.
        return cache.getString("cachedOlder", null);
    }

    public void saveOlderCache(String value) {
        editor = cache.edit();
        editor.putString("cachedOlder", value);
        editor.commit();
    }

    /** A signed-in user (one holding an access token) has full access. */
    public boolean hasFullAccess() {
        // Goes through getAccessToken, so a token that fails to decrypt counts as no token.
        String token = getAccessToken();
        // An empty token is treated like a missing one: null or "" gives false, any other text
        // gives true.
        return token != null && !token.isEmpty();
    }

    public void setAccessToken(String token) {
        try {
            // Token and IV go into one editor. If encryption throws, the catch stores the plain
            // token alone and writes no IV.
            Pair<String, String> encryptedValue = EncryptionUtils.encrypt(token);
            editor = cache.edit();
            editor.putString("accessToken", encryptedValue.second);
            editor.putString("accessToken_iv", encryptedValue.first);
            editor.apply();
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            editor = cache.edit();
            editor.putString("accessToken", token);
            editor.apply();
        }

    }

    public String getRefreshToken() {
        // Kept as given, with no IV, unlike the access token; null when never stored.
        return cache.getString("refresh-token", null);
    }

    public void setRefreshToken(String refreshToken) {
        editor = cache.edit();
        editor.putString("refresh-token", refreshToken);
        editor.commit();

    }


    public void setNotificationUnreadCount(int unreadCount) {
        // Reads the old count first, because the comparison below needs the value from before the
        // write.
        int oldCount = getNotificationUnreadCount();
        editor = cache.edit();
        editor.putInt("NotificationUnreadCount", unreadCount);
        editor.apply();
        editor.commit();
        // Only a change raises the unread tag through the app component: going from 3 to 5 sets it
        // true, while 3 to 3 leaves it as it was. This method never sets the tag false.
        if (unreadCount != oldCount) {
            ApplicationLoader.getInstance().getAppComponent().setUnreadTagCall(true);
        }
    }

    public int getNotificationUnreadCount() {
        // 0 when no count is stored.
        return cache.getInt("NotificationUnreadCount", 0);
    }

    public void setNotificationFilter(ArrayList filters) {
        // Copying into a HashSet drops duplicates and order: ["a", "b", "a"] is stored as {"a",
        // "b"}.
        Set<String> set = new HashSet<>(filters);
        editor = cache.edit();
        editor.putStringSet("_notiFilter_", set);
        editor.commit();
    }

    public Set getNotificationFilter() {
        // This empty set is the fallback when no filter has been saved.
        Set<String> set = new HashSet<>();

        set = cache.getStringSet("_notiFilter_", set);
        return set;

    }

    /** The list position a module screen last opened from (-1: none). */
    public void setSelectedPosition(int selectedPosition) {
        editor = cache.edit();
        editor.putInt("SelectedPosition", selectedPosition);
        editor.commit();
    }

    public void setAppRateCount(int appRateCount) {
        editor = cache.edit();
        editor.putInt("AppRateCount", appRateCount);
        editor.commit();
    }

    public int getAppRateCount() {
        // 0 until setAppRateCount runs.
        return cache.getInt("AppRateCount", 0);
    }

    public void setAppRated(boolean appRated) {
        tempEditor = tempCache.edit();
        // Kept in tempCache, beside the other temp values, and read back by isAppRated.
        tempEditor.putBoolean("isAppRated", appRated);
        tempEditor.commit();
    }

    public boolean isAppRated() {
        return tempCache.getBoolean("isAppRated", false);
    }

    public int getAppTheme() {
        // Theme 5 when no theme is stored.
        return cache.getInt("AppTheme", 5);
    }

    public final long getLastHitTime(String remoteKey) {
        // Builds "LastHit_" + key, the same text that setLastHit builds from "LastHit", "_" and
        // the key, so both methods use one entry. 0 means no hit was ever recorded.
        return cache.getLong("LastHit_" + remoteKey, 0);
    }

    public void setLastHit(String remoteKey) {
        // Wall-clock milliseconds, the same clock that isHitExpired compares against.
        long timeInMilliSeconds = Calendar.getInstance().getTimeInMillis();
        editor = cache.edit();
        editor.putLong("LastHit" + "_" + remoteKey, timeInMilliSeconds);
        editor.apply();
        editor.commit();
    }

    public boolean isHitExpired(String remoteKey, int mins) {
        long lastHitTime = getLastHitTime(remoteKey);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // No recorded hit counts as expired, so the first request always goes out.
        if (lastHitTime == 0) return true;
        // Expired once at least mins minutes have passed: a last hit at 1,000,000 ms with mins 15
        // expires at 1,900,000 ms. mins * 60 * 1000 is computed in int, which holds the product
        // exactly up to 35,791 minutes.
        return currentTime >= (lastHitTime + (mins * 60 * 1000));

    }

    public void setFingerPrintUnlockEnable(boolean bool) {
        editor = cache.edit();
        editor.putBoolean("setFingerPrintUnlockEnable", bool);
        editor.commit();
    }

    public boolean isFingerPrintUnlockEnable() {
        // Defaults to true, so fingerprint unlock counts as enabled until it is turned off.
        return cache.getBoolean("setFingerPrintUnlockEnable", true);
    }


    public void setFingerPrintPermissionActionTaken(boolean bool) {
        editor = cache.edit();
        editor.putBoolean("setFingerPrintPermissionActionTaken", bool);
        editor.commit();
    }

    public boolean isFingerPrintPermissionActionTaken() {
        // False until the user has acted on the fingerprint prompt and the setter has run.
        return cache.getBoolean("setFingerPrintPermissionActionTaken", false);
    }

    public void setOnboarding(String s) {
        editor = cache.edit();
        // "" + s stores the text "null" for a null argument instead of removing the key.
        editor.putString("_isOnboarding_", "" + s);
        editor.commit();
    }


    public void setAppUpdateMessage(String message) {
        editor = cache.edit();
        editor.putString("AppUpdateMessage", message);
        editor.commit();
    }

    public String getAppUpdateMessage() {
        // Null when no update message is stored.
        return cache.getString("AppUpdateMessage", null);
    }

    public void setAppProfileConfiguration(String appProfileConfiguration) {
        editor = cache.edit();
        editor.putString("AppProfileConfiguration", appProfileConfiguration);
        editor.commit();
    }

    public String getAppProfileConfiguration() {
        // "{}", the text of an empty JsonObject, when nothing is stored.
        return cache.getString("AppProfileConfiguration", new JsonObject().toString());
    }

    public void setLoginConfiguration(String loginConfiguration) {
        editor = cache.edit();
        editor.putString("LoginConfiguration", loginConfiguration);
        editor.commit();
    }

    public String getLoginConfiguration() {
        // "{}" when nothing is stored; clearPreferences carries this value across a wipe when
        // action ids are stored.
        return cache.getString("LoginConfiguration", "{}");
    }

    public String getShowLanguageSelection() {
        // Null when unset; otherwise the stored text comes back through decodeValue.
        String showLanguageSelection = cache.getString("ShowLanguageSelection", null);
        if (showLanguageSelection != null) {
            return decodeValue(showLanguageSelection);
        }
        return null;
    }

    public void setShowLanguageSelection(String showLanguageSelection) {
        editor = cache.edit();
        editor.putString("ShowLanguageSelection",
                encodeValue(showLanguageSelection));
        editor.commit();
    }

    public void setApplicationPointSystemData(String s) {
        editor = cache.edit();
        editor.putString("ApplicationPointSystemData", s);
        editor.commit();
    }

    public String getApplicationPointSystemData() {
        // "{}" when no point-system data is stored.
        return cache.getString("ApplicationPointSystemData", "{}");
    }

    public void setLastBootDevice(Long time) {
        editor = cache.edit();
        // The Long is unboxed for putLong, so a null argument throws NullPointerException rather
        // than clearing the entry; the same holds for the other Long setters below.
        editor.putLong("mLastBootDevice", time);
        editor.commit();
    }

    public Long getLastAuthorizationTokenTimeStamp() {
        // -1 marks that no token time was ever stored; a real timestamp is never negative.
        return cache.getLong("mLastAuthorizationTokenTimeStamp", -1);
    }

    public void setLastAuthorizationTokenTimeStamp(Long time) {
        editor = cache.edit();
        editor.putLong("mLastAuthorizationTokenTimeStamp", time);
        editor.commit();
    }

    public void setAppInBackgroundTimeStamp(Long time) {
        editor = cache.edit();
        editor.putLong("mAppInBackgroundTimeStamp", time);
        editor.commit();
    }

    public void setLastAppOpenTimeStamp(Long time) {
        editor = cache.edit();
        editor.putLong("mLastAppOpenTimeStamp", time);
        editor.commit();
    }

    public Long getLastFailedAttemptMpinTimeStamp() {
        // -1 when no failed MPIN attempt was ever recorded.
        return cache.getLong("mLastFailedAttemptMPINTimeStamp", -1);
    }

    public void setLastFailedAttemptMpinTimeStamp(Long time) {
        editor = cache.edit();
        editor.putLong("mLastFailedAttemptMPINTimeStamp", time);
        editor.commit();
    }

    public void setLastMpinState(int i) {
        editor = cache.edit();
        editor.putInt("mLastMPINState", i);
        editor.commit();
    }

    public int getLastMpinState() {
        // -1 when no MPIN state was ever stored.
        return cache.getInt("mLastMPINState", -1);
    }

    public void setAttemptCount(int attemptCount) {
        editor = cache.edit();
        editor.putInt("mAttemptCount", attemptCount);
        editor.commit();
    }

    public int getAttemptCount() {
        // 0 until setAttemptCount runs.
        return cache.getInt("mAttemptCount", 0);
    }

    public void setAppRatePopUpTimeStamp(Long time) {
        editor = cache.edit();
        editor.putLong("mAppRatePopUpTimeStamp", time);
        editor.commit();
    }

    public Long getAppRatePopUpTimeStamp() {
        // -1 when the rate pop-up was never shown.
        return cache.getLong("mAppRatePopUpTimeStamp", -1);
    }

    public boolean isInValidToken() {
        // Read from tempCache rather than cache; false until an invalid-token setter has run.
        return tempCache.getBoolean("isInValidToken", false);
    }

    public void setInValidToken(boolean isInValidToken) {
        // Only true can start the sign-out; false just stores the flag below.
        if (isInValidToken) {

            long currentTime = Calendar.getInstance().getTimeInMillis();

            // Log out at most once every 8 seconds
            if (currentTime - lastLogoutTime > 8 * 1000 ) {

                // Recorded before the clearing steps. A second call 5 s later sees this time and
                // skips them, while one 9 s later runs them again.
                lastLogoutTime = currentTime;

                // The preferences are cleared first, then the session data, then the app data
                // directory, and only then is the login screen started.
                ApplicationLoader.getInstance().getAppComponent().clearPreferences();
                AppUtils.clearSessionData();
                AppUtils.deleteRecursively(new File(AppConstants.APP_DATA_DIR));
                // The activity is named by a class-name string, so a rename of that class is not
                // caught at compile time and fails only when this line runs.
                Intent i = new Intent().setClassName(ApplicationLoader.getAppContext(), "com.application.ui.activity.login.ConfiguredLoginActivityNew");
                // NEW_TASK is needed because the start comes from the application context rather
                // than an activity. Together with CLEAR_TASK it replaces the whole back stack with
                // the login screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ApplicationLoader.getAppContext().startActivity(i);
            }
        }
        // The flag is written whatever the 8-second check decided, and after any clearing above,
        // so the clear does not remove it.
        tempEditor = tempCache.edit();
        tempEditor.putBoolean("isInValidToken", isInValidToken);
        tempEditor.commit();
    }

    /**
     * The same throttled sign-out as setInValidToken, sharing lastLogoutTime with it, so a call to
     * either within 8 seconds of the other skips the clearing. It differs only in the screen it
     * opens and in logging a failed start instead of throwing.
     */
    public void setInValidTokenAndReturnHome(boolean isInValidToken) {
        if (isInValidToken) {

            long currentTime = Calendar.getInstance().getTimeInMillis();

            if (currentTime - lastLogoutTime > 8 * 1000 ) {

                lastLogoutTime  = currentTime;

                ApplicationLoader.getInstance().getAppComponent().clearPreferences();
                AppUtils.clearSessionData();
                AppUtils.deleteRecursively(new File(AppConstants.APP_DATA_DIR));
                try {
                    Intent i = new Intent().setClassName(ApplicationLoader.getAppContext(), "com.application.ui.activity.MotherActivity");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ApplicationLoader.getAppContext().startActivity(i);
                } catch (Exception e) {
                    // Only the message is logged, at debug level; the flag below is still written.
                    Logger.debug("Exception", e.getMessage());
                }
            }
        }
        tempEditor = tempCache.edit();
        tempEditor.putBoolean("isInValidToken", isInValidToken);
        tempEditor.commit();
    }

    // Clears the cache but keeps the action ids, login and module configuration, the upgrade flag and the FCM token
    public void clearPreferences() {
        // Each value to keep is read before the clear, since after it the getters would return
        // their defaults.
        String applicationActionId = ApplicationLoader.getInstance().getAppComponent().getApplicationActionId();
        String loginConfiguration = ApplicationLoader.getInstance().getAppComponent().getLoginConfiguration();
        String moduleConfig = ApplicationLoader.getInstance().getAppComponent().getModuleConfig();
        boolean isAndroid11Upgradation = ApplicationLoader.getInstance().getAppComponent().isAndroid11Upgradation();
        // Loads the action ids into Actions before the clear. If the stored text is not a JSON
        // object, parsing throws here and the method stops before anything is cleared.
        if (!applicationActionId.equalsIgnoreCase("{}")) {
            Actions.getInstance().dataSetter(JsonParser.parseString(applicationActionId).getAsJsonObject());
        }
        // Read apart from the others because it is written back in every case, not only when
        // action ids exist.
        String fcmRegistrationToken = ApplicationLoader.getInstance().getAppComponent().getFcmRegistrationToken();
        SharedPreferences.Editor cacheEditor = ApplicationLoader.getInstance().getAppComponent().getCacheSharedPreferences().edit();
        // commit() finishes the clear on disk before the write-backs below start.
        cacheEditor.clear();
        cacheEditor.commit();
        // Login config, module config and the upgrade flag are written back only when action ids
        // were stored. With the default "{}" they stay cleared, and only the registration token
        // returns.
        if (!applicationActionId.equalsIgnoreCase("{}")) {
            Actions.getInstance().dataSetter(JsonParser.parseString(applicationActionId).getAsJsonObject());
            ApplicationLoader.getInstance().getAppComponent().setApplicationActionId(applicationActionId);
            ApplicationLoader.getInstance().getAppComponent().setLoginConfiguration(loginConfiguration);
            // setModuleConfig writes on its own thread, so this value may arrive after
            // clearPreferences returns.
            ApplicationLoader.getInstance().getAppComponent().setModuleConfig(moduleConfig);
            ApplicationLoader.getInstance().getAppComponent().setIsAndroid11Upgradation(isAndroid11Upgradation);
        }
        // Written back in every case; a null token passed here leaves the key absent, since
        // putString with null removes it.
        ApplicationLoader.getInstance().getAppComponent().setFcmRegistrationToken(fcmRegistrationToken);
        CacheCleaner.clear(ApplicationLoader.getAppContext());
    }

    public void setAppLaunchFromBackground(boolean appLaunchFromBackground) {
        editor = cache.edit();
        editor.putBoolean("isAppLaunchFromBackground", appLaunchFromBackground);
        editor.commit();
    }

    public boolean isResetRequestUsingTempPin() {
        // False until setResetRequestUsingTempPin(true) runs.
        return cache.getBoolean("isResetRequestUsingTempPin", false);
    }

    public void setResetRequestUsingTempPin(boolean isResetRequestUsingTempPin) {
        editor = cache.edit();
        editor.putBoolean("isResetRequestUsingTempPin", isResetRequestUsingTempPin);
        editor.commit();
    }

    public void setPostTags(String postTags) {
        editor = cache.edit();
        editor.putString("PostTags", postTags);
        editor.commit();
    }

    public String getPostTags() {
        // Null when no tags are stored.
        return cache.getString("PostTags", null);
    }

    public void setTabTitles(String tabTitles) {
        editor = cache.edit();
        // Goes through encodeValue like the other encoded strings.
        editor.putString("TabTitles",
                encodeValue(tabTitles));
        editor.commit();
    }


    public void setApplicationAwardWish(String applicationAwardWish) {
        editor = cache.edit();
        editor.putString("ApplicationAwardWish", applicationAwardWish);
        editor.commit();
    }

    public void setApplicationAwardCongratulate(
            String applicationAwardCongratulate) {
        editor = cache.edit();
        editor.putString("ApplicationAwardCongratulate",
                applicationAwardCongratulate);
        editor.commit();
    }

    public void setAwardMessage(String awardMessage) {
        editor = cache.edit();
        editor.putString("mAwardMessage", awardMessage);
        editor.commit();
    }

    public String getAwardMessage() {
        // Null when nothing is stored; getAwardMessages returns the same entry, and
        // setCongratulateTemplates also writes it.
        return cache.getString("mAwardMessage", null);
    }

    public void setMetaProductLibrary(
            String metaProductLibrary) {
        editor = cache.edit();
        editor.putString("metaProductLibrary",
                metaProductLibrary);
        editor.commit();
    }

    public String getMetaProductLibrary() {
        // "{}" when no product library is stored.
        return cache.getString("metaProductLibrary", "{}");
    }

    public boolean isCropWork() {
        // Defaults to true, so cropping counts as working until it is set false.
        return cache.getBoolean("misCropWork", true);
    }

    public void setCropWork(boolean misCropWork) {
        editor = cache.edit();
        editor.putBoolean("misCropWork",
                misCropWork);
        editor.commit();
    }

    public void setApplicationActionId(
            String applicationActionId) {
        editor = cache.edit();
        // The key text is StatisticsActions, the same entry that setStatisticsActions writes.
        editor.putString("StatisticsActions",
                applicationActionId);
        editor.commit();
    }

    public String getApplicationActionId() {
        // "{}" when nothing is stored; clearPreferences takes "{}" to mean no action ids and skips
        // its conditional write-backs.
        return cache.getString("StatisticsActions", "{}");
    }

    public void setApplicationManagerDashboard(String applicationManagerDashboard) {
        editor = cache.edit();
        editor.putString("ApplicationManagerDashboard", applicationManagerDashboard);
        editor.commit();
    }

    public String getApplicationManagerDashboard() {
        // "{}" when no manager dashboard is stored; the user dashboard below defaults the same
        // way.
        return cache.getString("ApplicationManagerDashboard", "{}");
    }

    public void setApplicationUserDashboard(String applicationUserDashboard) {
        editor = cache.edit();
        editor.putString("ApplicationUserDashboard", applicationUserDashboard);
        editor.commit();
    }

    public String getApplicationUserDashboard() {
        return cache.getString("ApplicationUserDashboard", "{}");
    }

    public void setApplicationManagerDashModules(String applicationManagerDashModules) {
        editor = cache.edit();
        editor.putString("ApplicationManagerDashModules", applicationManagerDashModules);
        editor.commit();
    }

    public String getApplicationManagerDashModules() {
        return cache.getString("ApplicationManagerDashModules", "{}");
    }

    public void setApplicationManagerData(String applicationManagerData) {
        editor = cache.edit();
        editor.putString("ApplicationManagerData", applicationManagerData);
        editor.commit();
    }

    public String getApplicationManagerData() {
        return cache.getString("ApplicationManagerData", "{}");
    }

    public void setApplicationManagerModulePos(int position) {
        editor = cache.edit();
        editor.putInt("ApplicationManagerModulePos", position);
        editor.commit();
    }

    public int getApplicationManagerModulePos() {
        // 0 when no module position is stored.
        return cache.getInt("ApplicationManagerModulePos", 0);
    }

    public void setApplicationAttendanceActivity(String applicationAttendanceActivity) {
        editor = cache.edit();
        editor.putString("ApplicationAttendanceActivity", applicationAttendanceActivity);
        editor.commit();
    }

    public String getApplicationAttendanceActivity() {
        // "{}" when nothing is stored, like the sales screens below.
        return cache.getString("ApplicationAttendanceActivity", "{}");
    }

    public void setApplicationSalesActivity(String applicationSalesActivity) {
        editor = cache.edit();
        editor.putString("ApplicationSalesActivity", applicationSalesActivity);
        editor.commit();
    }

    public String getApplicationSalesActivity() {
        return cache.getString("ApplicationSalesActivity", "{}");
    }

    public void setApplicationSalesDetailActivity(String applicationSalesDetailActivity) {
        editor = cache.edit();
        editor.putString("ApplicationSalesDetailActivity", applicationSalesDetailActivity);
        editor.commit();
    }

    public String getApplicationSalesDetailActivity() {
        return cache.getString("ApplicationSalesDetailActivity", "{}");
    }

    public void setApplicationDiscussionForumLatest(String discussionForumLatest) {
        editor = cache.edit();
        editor.putString("ApplicationDiscussionForumLatest", discussionForumLatest);
        editor.commit();
    }

    public String getApplicationDiscussionForumLatest() {
        return cache.getString("ApplicationDiscussionForumLatest", "{}");
    }

    public void setApplicationDiscussionForumTrending(String discussionForumTrending) {
        editor = cache.edit();
        editor.putString("ApplicationDiscussionForumTrending", discussionForumTrending);
        editor.commit();
    }

    public String getApplicationDiscussionForumTrending() {
        return cache.getString("ApplicationDiscussionForumTrending", "{}");
    }

    public void setDiscussionForumTag(String forumId, String tags) {
        editor = cache.edit();
        // The key is the prefix followed directly by the forum id, with no separator: forum "7"
        // uses DiscussionForumTag7.
        editor.putString("DiscussionForumTag" + forumId, tags);
        editor.commit();
    }

    public String getDiscussionForumTag(String forumId) {
        // "" when the forum has no stored tags.
        return cache.getString("DiscussionForumTag" + forumId, "");
    }

    public void setCourseVideoPath(String course_id, String path) {
        editor = cache.edit();
        // The key is the prefix followed directly by the course id: course "7" uses
        // course_video_path7, which getCourseVideoPath reads.
        editor.putString("course_video_path" + course_id, path);
        editor.commit();

    }

    public void setCourseQuizAttempt(boolean bool) {
        // Puts a tempCache editor into the editor field, which otherwise holds cache editors; the
        // flag goes to tempCache, where isCourseQuizAttempt reads it with the same key spelling.
        editor = tempCache.edit();
        editor.putBoolean("courseQuizeAttempt", bool);
        editor.commit();
    }

    public boolean isCourseQuizAttempt() {
        return tempCache.getBoolean("courseQuizeAttempt", false);
    }

    public String getCourseVideoPath(String course) {
        // Null when no path is stored for this course.
        return cache.getString("course_video_path" + course, null);

    }

    public void setAudioPlayPosition(int position) {
        editor = cache.edit();
        editor.putInt("setPositionAudioPlay", position);
        editor.commit();
    }

    public int getAudioPlayPosition() {
        // -1 when no audio position is stored; getAudioPosition reads this entry, not
        // AudioSeekPosition.
        return cache.getInt("setPositionAudioPlay", -1);
    }

    public long getVideoPlayPosition(String videoId) {
        // The key is setPositionVideoView plus the id: id "42" reads setPositionVideoView42, and 0
        // means start from the beginning. The value read is also logged at debug level.
        long position = cache.getLong("setPositionVideoView" + videoId, 0);
        Logger.debug("VIDEOLOADDURATION", videoId + " : " + position);
        return position;
    }

    public void setVideoPlayPosition(String videoId, long position) {
        Logger.debug("VIDEOSAVEDURATION", videoId + " : " + position);
        editor = cache.edit();
        // Same key as getVideoPlayPosition; the value is logged before it is written.
        editor.putLong("setPositionVideoView" + videoId, position);
        editor.commit();
    }

    public int getModuleIdAnniversary() {
        // -1 means the module id was never stored; every getModuleId method below uses the same
        // default.
        return cache.getInt("ModuleIdAnniversary", -1);
    }

    public int getModuleIdBirthday() {
        return cache.getInt("ModuleIdBirthday", -1);
    }

    public int getModuleIdCertificate() {
        return cache.getInt("ModuleIdCertificate", -1);
    }

    public void setModuleIdAssessment(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdAssessment", moduleId);
        editor.commit();
    }

    public int getModuleIdAssessment() {
        return cache.getInt("ModuleIdAssessment", -1);
    }

    public void setModuleIdAward(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdAward", moduleId);
        editor.commit();
    }

    public int getModuleIdAward() {
        return cache.getInt("ModuleIdAward", -1);
    }

    public void setModuleIdBroadcast(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdBroadcast", moduleId);
        // Written with apply() and then commit() on the same editor.
        editor.apply();
        editor.commit();
    }

    public int getModuleIdBroadcast() {
        return cache.getInt("ModuleIdBroadcast", -1);
    }

    public void setModuleIdConference(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdConference", moduleId);
        editor.commit();
    }

    public int getModuleIdConference() {
        return cache.getInt("ModuleIdConference", -1);
    }

    public void setModuleIdCustomLeaderboard(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdCustomLeaderboard", moduleId);
        editor.commit();
    }

    public int getModuleIdCustomLeaderboard() {
        return cache.getInt("ModuleIdCustomLeaderboard", -1);
    }

    public void setModuleIdCustomTodo(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdCustomTodo", moduleId);
        editor.commit();
    }

    public int getModuleIdCustomTodo() {
        return cache.getInt("ModuleIdCustomTodo", -1);
    }

    public void setModuleIdCustomTodoApproval(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdCustomTodoApproval", moduleId);
        editor.commit();
    }

    public int getModuleIdCustomTodoApproval() {
        return cache.getInt("ModuleIdCustomTodoApproval", -1);
    }

    public void setModuleIdEmailDeclaration(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdEmailDeclaration", moduleId);
        editor.commit();
    }

    public int getModuleIdEmailDeclaration() {
        return cache.getInt("ModuleIdEmailDeclaration", -1);
    }

    public void setModuleIdEvent(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdEvent", moduleId);
        editor.commit();
    }

    public int getModuleIdEvent() {
        return cache.getInt("ModuleIdEvent", -1);
    }

    public void setModuleIdEventAttendance(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdEventAttendance", moduleId);
        editor.commit();
    }

    public int getModuleIdEventAttendance() {
        return cache.getInt("ModuleIdEventAttendance", -1);
    }

    public void setModuleIdEventConference(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdEventConference", moduleId);
        editor.commit();
    }

    public int getModuleIdEventConference() {
        return cache.getInt("ModuleIdEventConference", -1);
    }

    public void setModuleIdFeedback(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdFeedback", moduleId);
        editor.commit();
    }

    public int getModuleIdFeedback() {
        return cache.getInt("ModuleIdFeedback", -1);
    }

    public void setModuleIdKnowledgeBank(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdKnowledgeBank", moduleId);
        editor.commit();
    }

    public int getModuleIdKnowledgeBank() {
        return cache.getInt("ModuleIdKnowledgeBank", -1);
    }

    public void setModuleIdManageCustomTodo(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdManageCustomTodo", moduleId);
        editor.commit();
    }

    public int getModuleIdManageCustomTodo() {
        return cache.getInt("ModuleIdManageCustomTodo", -1);
    }

    public void setModuleIdFeed(int moduleId) {
        editor = cache.edit();
        // The feed's module id lives under the key ModuleIdDortevex, which getModuleIdFeed reads
        // too.
        editor.putInt("ModuleIdDortevex", moduleId);
        editor.commit();
    }

    public int getModuleIdFeed() {
        return cache.getInt("ModuleIdDortevex", -1);
    }

    public void setModuleIdRCU(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdRCU", moduleId);
        editor.commit();
    }

    public int getModuleIdRCU() {
        return cache.getInt("ModuleIdRCU", -1);
    }

    public void setModuleIdRecruitment(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdRecruitment", moduleId);
        editor.commit();
    }

    public int getModuleIdRecruitment() {
        return cache.getInt("ModuleIdRecruitment", -1);
    }

    public void setModuleIdSalesAssist(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdSalesAssist", moduleId);
        editor.commit();
    }

    public int getModuleIdSalesAssist() {
        return cache.getInt("ModuleIdSalesAssist", -1);
    }

    public void setModuleIdTarget(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdTarget", moduleId);
        editor.commit();
    }

    public int getModuleIdTarget() {
        return cache.getInt("ModuleIdTarget", -1);
    }

    public void setModuleIdTodo(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdTodo", moduleId);
        editor.commit();
    }

    public int getModuleIdTodo() {
        return cache.getInt("ModuleIdTodo", -1);
    }

    public void setModuleIdTraining(int moduleId) {
        editor = cache.edit();
        editor.putInt("ModuleIdTraining", moduleId);
        editor.commit();
    }

    public int getModuleIdTraining() {
        return cache.getInt("ModuleIdTraining", -1);
    }

    public void setSecureToken(String token) {
        try {
            // Same IV scheme as setAccessToken, under its own fixed key and that key plus "_iv";
            // the plain token alone is stored if encryption throws.
            Pair<String, String> encryptedValue = EncryptionUtils.encrypt(token);
            editor = cache.edit();
            editor.putString("cbA78h2whbjacTych", encryptedValue.second);
            editor.putString("cbA78h2whbjacTych_iv", encryptedValue.first);
            editor.apply();
            String secureToken = encryptedValue.second;
            String iv = encryptedValue.first;
        } catch (Exception e) {
            Logger.error("AppPreferences ", e);
            editor = cache.edit();
            editor.putString("cbA78h2whbjacTych", token);
            editor.apply();
        }
    }

    public String getSecureToken() {
        try {
            // Decrypts with the stored IV; a token without one is re-saved through setSecureToken
            // and returned as found, and any failure gives null.
            String secureToken = cache.getString("cbA78h2whbjacTych", null);
            String iv = cache.getString("cbA78h2whbjacTych_iv", null);
            if (secureToken == null) {
                return null;
            }
            if (iv != null) {
                return EncryptionUtils.decrypt(iv, secureToken);
            } else {
                setSecureToken(secureToken);
                return secureToken;
            }
        } catch (Exception e) {
            Logger.error("AppPreferences ", e);
            return null;
        }
    }

    public String getUserDOJ() {
        // Null when no joining date is stored; otherwise returned through decodeValue.
        String userDOJ = cache.getString("userDOJ", null);
        if (userDOJ != null) {
            return decodeValue(userDOJ);
        }
        return null;
    }

    public void setUserDOJ(String userDOJ) {
        editor = cache.edit();
        editor.putString("userDOJ",
                encodeValue(userDOJ));
        editor.commit();
    }

    public String getUserDOB() {
        // Null when no birth date is stored.
        String userDOB = cache.getString("userDOB", null);
        if (userDOB != null) {
            return decodeValue(userDOB);
        }
        return null;
    }

    public void setUserDOB(String userDOB) {
        editor = cache.edit();
        editor.putString("userDOB",
                encodeValue(userDOB));
        editor.commit();
    }


    public void setInteractiveLandscape(boolean mIsInteractiveLandscape) {
        editor = cache.edit();
        editor.putBoolean("mIsInteractiveLandscape", mIsInteractiveLandscape);
        editor.commit();
    }

    public boolean isInteractiveLandscape() {
        // Defaults to true, so interactive content opens in landscape until this is set false.
        return cache.getBoolean("mIsInteractiveLandscape", true);
    }


    public boolean isChatSound() {
        // False by default.
        return cache.getBoolean("mChatSound", false);
    }

    public boolean isRefreshFeedWithNewDataAvail() {
        // The key text is mRefreshDortevexWithNewDataAvail, shared with
        // setRefreshFeedWithNewDataAvail.
        return cache.getBoolean("mRefreshDortevexWithNewDataAvail", false);
    }

    public void setRefreshFeedWithNewDataAvail(boolean mIsRefreshFeed) {
        editor = cache.edit();
        editor.putBoolean("mRefreshDortevexWithNewDataAvail", mIsRefreshFeed);
        editor.commit();
    }

    public void setRefreshTrainingWithNewDataAvail(boolean mIsRefreshTraining) {
        editor = cache.edit();
        editor.putBoolean("mRefreshTrainingWithNewDataAvail", mIsRefreshTraining);
        editor.commit();
    }


    public void setEventModulePresent(boolean mIsEventModulePresent) {
        editor = cache.edit();
        editor.putBoolean("EventModulePresent", mIsEventModulePresent);
        editor.commit();
    }


    public String getAppLanguageCode() {
        // "en" when no language code is stored.
        return cache.getString("appLanguageCode", "en");
    }


    public void setUserProfileImagePath(String userProfileImagePath) {
        editor = cache.edit();
        // Stored under userProfileImagePath, a different key from the userProfileImageLink entry
        // that getUserProfileImageLink reads.
        editor.putString("userProfileImagePath",
                encodeValue(userProfileImagePath));
        editor.commit();
    }

    public String getUserProfileImageLink() {

        // Null when no link is stored; getProfileImageUrl reads through here.
        String profileImage = cache.getString("userProfileImageLink", null);
        if (profileImage != null) {
            return decodeValue(profileImage);
        } else {
            return null;
        }
    }

    public void setUserProfileImageLink(String userProfileImageLink) {
        editor = cache.edit();
        editor.putString("userProfileImageLink",
                encodeValue(userProfileImageLink));
        editor.commit();
    }

    public String getTempUserPin() {
        // Null when no temporary PIN is stored.
        String userTempMPIN = cache.getString("userTempMPIN", null);
        if (userTempMPIN != null) {
            return decodeValue(userTempMPIN);
        }
        return null;
    }

    /** The user's MPIN, kept encoded like the other secrets; null when none is set. */
    public String getMPin() {
        // Reads userMPIN without the userMPIN_iv entry that getUserMPIN and setUserMPIN use; after
        // setUserMPIN has run, this returns the stored ciphertext as it is.
        String userMPIN = cache.getString("userMPIN", null);
        return userMPIN != null ? decodeValue(userMPIN) : null;
    }

    public String getMpin() {
        // The same value as getMPin under a second name.
        return getMPin();
    }

    public void setMpin(String userMpin) {
        editor = cache.edit();
        // Shares the userMPIN key with setUserMPIN but does not touch userMPIN_iv.
        editor.putString("userMPIN", encodeValue(userMpin));
        editor.commit();
    }

    public void setTempUserPin(String userTempMpin) {
        editor = cache.edit();
        // The temporary PIN has its own key, apart from userMPIN.
        editor.putString("userTempMPIN", encodeValue(userTempMpin));
        editor.commit();
    }

    public String getUserQrCodeImageLink() {
        String userQrCodeImageLink = cache.getString("userQRCodeImageLink",
                null);
        if (userQrCodeImageLink != null) {
            return decodeValue(userQrCodeImageLink);
        }
        return null;
    }

    public void setUserQrCodeImageLink(String userQrCodeImageLink) {
        editor = cache.edit();
        editor.putString("userQRCodeImageLink",
                encodeValue(userQrCodeImageLink));
        editor.commit();
    }

    public String getMobileNumber() {
        // The same value as getUserMobileNumber; getUserMobile forwards here too.
        return getUserMobileNumber();
    }

    public String getUserMobileNumber() {
        try {
            // Same scheme under userMobileNumber and userMobileNumber_iv; absent data gives null,
            // and a value without an IV is re-saved encrypted.
            String encryptedData = cache.getString("userMobileNumber", null);
            String iv = cache.getString("userMobileNumber_iv", null);
            if (encryptedData == null) {
                return null;
            }

            if (iv != null) {
                return EncryptionUtils.decrypt(iv, encryptedData);
            } else {
                setUserMobileNumber(encryptedData);
                return encryptedData;
            }
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            return null;
        }
    }


    public void setUserMobileNumber(String userMobileNumber) {
        try {
            // IV and ciphertext are stored together; the plain number alone is stored if
            // encryption throws.
            Pair<String, String> encryptedValue = EncryptionUtils.encrypt(userMobileNumber);
            editor = cache.edit();
            editor.putString("userMobileNumber", encryptedValue.second);
            editor.putString("userMobileNumber_iv", encryptedValue.first);
            editor.apply();
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            editor = cache.edit();
            editor.putString("userMobileNumber", userMobileNumber);
            editor.apply();
        }
    }

    public String getUserMPIN() {
        try {
            // Same key as getMPin, but decrypted with userMPIN_iv when present; text without an IV
            // is re-saved encrypted through setUserMPIN.
            String encryptedData = cache.getString("userMPIN", null);
            String iv = cache.getString("userMPIN_iv", null);
            if (encryptedData == null) {
                return null;
            }

            if (iv != null) {
                return EncryptionUtils.decrypt(iv, encryptedData);
            } else {
                setUserMPIN(encryptedData);
                return encryptedData;
            }
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            return null;
        }
    }

    public void setUserMPIN(String userMPIN) {
        try {
            // Writes userMPIN and userMPIN_iv in one editor; the plain PIN alone if encryption
            // throws.
            Pair<String, String> encryptedValue = EncryptionUtils.encrypt(userMPIN);
            editor = cache.edit();
            editor.putString("userMPIN", encryptedValue.second);
            editor.putString("userMPIN_iv", encryptedValue.first);
            editor.apply();
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            editor = cache.edit();
            editor.putString("userMPIN", userMPIN);
            editor.apply();
        }
    }

    public String getUserName() {
        try {
            String encryptedData = cache.getString("_userName_", null);
            // The IV key is _userName_ plus _iv, which gives _userName__iv with two underscores.
            String iv = cache.getString("_userName__iv", null);
            if (encryptedData == null) {
                return null;
            }

            if (iv != null) {
                return EncryptionUtils.decrypt(iv, encryptedData);
            } else {
                setUserName(encryptedData);
                return encryptedData;
            }
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            return null;
        }
    }

    public void setUserName(String userName) {
        try {
            // Same scheme; the catch stores the plain name under _userName_ alone.
            Pair<String, String> encryptedValue = EncryptionUtils.encrypt(userName);
            editor = cache.edit();
            editor.putString("_userName_", encryptedValue.second);
            editor.putString("_userName__iv", encryptedValue.first);
            editor.apply();
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            editor = cache.edit();
            editor.putString("_userName_", userName);
            editor.apply();
        }
    }


    public String getAlternateEmail() {
        // getAlternateEmail, getEmailAddress and getUserEmail all return the same stored address.
        return getEmailAddress();
    }

    public String getEmailAddress() {
        try {
            // Same scheme under userEmailAddress and userEmailAddress_iv; a value without an IV is
            // re-saved encrypted through setEmailAddress.
            String encryptedData = cache.getString("userEmailAddress", null);
            String iv = cache.getString("userEmailAddress_iv", null);

            if (encryptedData == null) {
                return null;
            }

            if (iv != null) {
                return EncryptionUtils.decrypt(iv, encryptedData);
            } else {
                setEmailAddress(encryptedData);
                return encryptedData;
            }
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            return null;
        }
    }

    public void setEmailAddress(String emailAddress) {
        try {
            Pair<String, String> encryptedValue = EncryptionUtils.encrypt(emailAddress);
            editor = cache.edit();
            editor.putString("userEmailAddress", encryptedValue.second);
            editor.putString("userEmailAddress_iv", encryptedValue.first);
            editor.apply();
        } catch (Exception e) {
            Logger.error("AppPreferences", e);
            editor = cache.edit();
            editor.putString("userEmailAddress", emailAddress);
            editor.apply();
        }
    }

    // Values are currently stored as they are
    public final String encodeValue(String value) {
        return value;
    }

    /**
     * The getters here call this only for non-null text, either after a null check or on a value
     * with a non-null default.
     */
    public final String decodeValue(String value) {
        return value;
    }

    public SharedPreferences getCacheSharedPreferences() {
        // Hands out the live object, so edits made through it skip the encoding and encryption of
        // the setters here.
        return cache;
    }


    public String getJsonByKey(String key) {
        // Any key; a missing key reads as "{}", an empty JSON object.
        return cache.getString(key, "{}");
    }

    public void storePlayIntegrityResult(String result) {
        Logger.debug("AppPreferences ", " Play Integrity store response => " + result);
        long now = System.currentTimeMillis();
        // The time and the result go into one editor with apply(), so they change together in
        // memory before the file is written.
        cache.edit()
                .putLong("last_check_time", now)
                .putString("last_result", result)
                .apply();
    }

    public String getPlayIntegrityResult() {
        Logger.debug("AppPreferences ", " Play Integrity Cached response => " + cache.getString("last_result", null));
        // Null before the first stored result.
        return cache.getString("last_result", null);
    }

    public boolean isPlayIntegrityCacheValid() {
        // 0 when never stored, which makes the age larger than an hour and the cache invalid.
        long lastCheckTime = cache.getLong("last_check_time", 0);
        Logger.debug("AppPreferences ", " Play Integrity lastCheckTime => " + lastCheckTime);
        Logger.debug("AppPreferences ", " Play Integrity isCachedResultValid() => " + ((System.currentTimeMillis() - lastCheckTime) < 60 * 60 * 1000 ));
        // Valid for less than 3,600,000 ms after the store: checked at T, still valid at T + 59
        // min, invalid from T + 60 min. A stored time in the future also counts as valid, since
        // the difference is negative.
        return (System.currentTimeMillis() - lastCheckTime) < 60 * 60 * 1000; // 1 hour
    }

    public void setGrievanceImagesSynced(boolean synced) {
        // Committed in one chained statement, without the editor field.
        cache.edit().putBoolean("grievance_images_synced", synced).commit();
    }

    public long getLastDevWarningTime() {
        // 0 when no warning time was stored.
        return cache.getLong("last_dev_warning_time", 0);
    }

    public void setLastDevWarningTime(long time) {
        editor = cache.edit();
        editor.putLong("last_dev_warning_time", time);
        editor.commit();
    }

    /** Records when the named sync last ran. */
    public void markSynced(String syncName) {
        editor = cache.edit();
        // The key is LastSynced_ plus the name, holding wall-clock milliseconds.
        editor.putLong("LastSynced_" + syncName, System.currentTimeMillis());
        editor.commit();
    }

    /** The app theme that AdManager styles the toolbar and bars with (0: the default). */
    public int getThemeId() {
        // 0 when no theme id is stored.
        return cache.getInt("ThemeId", 0);
    }

    /** Marks the module lists as needing a reload after content was attempted or read. */
    public void setRefreshRequired(boolean refreshRequired) {
        editor = cache.edit();
        editor.putBoolean("RefreshRequired", refreshRequired);
        editor.commit();
    }

    /** Push notifications are shown unless turned off; NotificationApp reads this when created. */
    public boolean isNotificationsEnabled() {
        // Defaults to true when the key is absent.
        return cache.getBoolean("NotificationsEnabled", true);
    }

    /** Set when a push message for a module has been routed to its handler. */
    public void setModuleNotifyEnabled(boolean enabled) {
        editor = cache.edit();
        editor.putBoolean("ModuleNotifyEnabled", enabled);
        editor.commit();
    }

    /** The signed-in user's access level (0 when none was stored). */
    public int getAccessLevel() {
        return cache.getInt("accessLevel", 0);
    }

    /** "1" when the course quiz rows show the chapter quiz texts. */
    public String getChapQuizHackFlagStatus() {
        // The default is the text "0", not a number.
        return cache.getString("chapQuizHackFlagStatus", "0");
    }

    /** The stored course progress value (0 when none was stored). */
    public int getProgressValue() {
        return cache.getInt("progressValue", 0);
    }

    public boolean isQuizResultPending() {
        // False until setQuizResultPending(true) runs.
        return cache.getBoolean("quizResultPending", false);
    }

    public void setQuizResultPending(boolean pending) {
        editor = cache.edit();
        editor.putBoolean("quizResultPending", pending);
        editor.commit();
    }

    // Sign-in: the session flags and the server answers that the login screen stores.
    public void setLoggedIn(boolean loggedIn) {
        // Each sign-in setter here commits its own one-key edit in one chained statement.
        cache.edit().putBoolean("LoggedIn", loggedIn).commit();
    }

    public void setTokenRefreshInProgress(boolean inProgress) {
        cache.edit().putBoolean("TokenRefreshInProgress", inProgress).commit();
    }

    public void setEmployeeVerifiedTime(long time) {
        cache.edit().putLong("EmployeeVerifiedTime", time).commit();
    }

    public void setDetailPost(String detailPost) {
        cache.edit().putString("DetailPost", detailPost).commit();
    }

    public void setSelectedTags(String moduleKey, String tags) {
        // The key is SelectedTags_ plus the module key: "feed" uses SelectedTags_feed.
        cache.edit().putString("SelectedTags_" + moduleKey, tags).commit();
    }

    public String getModulesResponse() {
        // Null, not "", before the first save.
        return cache.getString("ModulesResponse", null);
    }

    public void setModulesResponse(String modulesResponse) {
        cache.edit().putString("ModulesResponse", modulesResponse).commit();
    }

    /** The full-screen viewers' orientation lock (landscape), which their rotate buttons flip. */
    public boolean isLandscapeMode() {
        // False by default, so viewers start unlocked from landscape.
        return cache.getBoolean("LandscapeMode", false);
    }

    public void setLandscapeMode(boolean landscapeMode) {
        editor = cache.edit();
        editor.putBoolean("LandscapeMode", landscapeMode);
        editor.commit();
    }

    /** The app's configuration value that the detail screens read (0 unless set). */
    public int getConfigValue() {
        return cache.getInt("ConfigValue", 0);
    }

    /** The app's type ("existing" keeps the image detail's pager at its layout height). */
    public String getAppType() {
        // "" when no app type is stored.
        return cache.getString("AppType", "");
    }

    /** The image detail's display mode (0 unless set). */
    public int getDisplayMode() {
        return cache.getInt("DisplayMode", 0);
    }

    /** Set when a server call answered with an error, for the screens that report it. */
    public void setApiError(boolean apiError) {
        editor = cache.edit();
        editor.putBoolean("apiError", apiError);
        editor.commit();
    }

    /** Position of the list item last opened, read back on resume; "-1" when none. */
    public void setClickedPosition(String position) {
        editor = cache.edit();
        editor.putString("clickedPosition", position);
        editor.commit();
    }

    public String getClickedPosition() {
        // The default is the string "-1", not a number.
        return cache.getString("clickedPosition", "-1");
    }

    /** Whether a list asked to be reloaded on its next resume. */
    public void setRefreshPending(boolean pending) {
        editor = cache.edit();
        editor.putBoolean("refreshPending", pending);
        editor.commit();
    }

    public boolean isRefreshPending() {
        return cache.getBoolean("refreshPending", false);
    }

    /** Unread items counted at the last sync. */
    public int getUnreadCount() {
        return cache.getInt("unreadCount", 0);
    }

    /** A JSON answer kept under the given key for offline use; "{}" when none is kept. */
    public void saveCachedData(String key, String json) {
        editor = cache.edit();
        // The caller's key is prefixed with cachedData_, which keeps it apart from the fixed keys
        // here: key "feed" is stored as cachedData_feed.
        editor.putString("cachedData_" + key, json);
        editor.commit();
    }

    public String getCachedData(String key) {
        // "{}" when nothing is stored for this key.
        return cache.getString("cachedData_" + key, "{}");
    }

    /** The signed-in user's details as JSON; "{}" when none are stored. */
    public String getUserDetails() {
        // "{}" when no details are stored.
        return cache.getString("userDetails", "{}");
    }

    public void setUserDetails(String json) {
        editor = cache.edit();
        editor.putString("userDetails", json);
        editor.commit();
    }

    /** The last manager-dashboard statistics answer, replayed offline; "" when none. */
    public void setManagerData(String json) {
        editor = cache.edit();
        editor.putString("managerData", json);
        editor.commit();
    }

    public String getManagerData() {
        // "" when no data is stored; getApplicationManagerData uses a different key that defaults
        // to "{}".
        return cache.getString("managerData", "");
    }

    /** The last answer listing the manager's modules, replayed offline; "" when none. */
    public void setManagerDashModule(String json) {
        editor = cache.edit();
        editor.putString("managerDashModule", json);
        editor.commit();
    }

    public String getManagerDashModule() {
        return cache.getString("managerDashModule", "");
    }

    /** The last product detail answer of the product portfolio, replayed offline; "" when none. */
    public void setSalesDetailActivity(String json) {
        editor = cache.edit();
        editor.putString("salesDetailActivity", json);
        editor.commit();
    }

    public String getSalesDetailActivity() {
        return cache.getString("salesDetailActivity", "");
    }

    public void setTokenInvalid(boolean tokenInvalid) {
        editor = cache.edit();
        editor.putBoolean("tokenInvalid", tokenInvalid);
        editor.commit();
    }

    /** "1" when the module's upload limits are shown on the attachment choices. */
    public String getUploadLimitFlag() {
        // The default is the text "0".
        return cache.getString("UploadLimitFlag", "0");
    }

    /** How many attachments a post of the module may carry (0: no limit). */
    public int getMaxAttachmentCount(String moduleId) {
        // The key is MaxAttachmentCount_ plus the module id: module "9" reads
        // MaxAttachmentCount_9.
        return cache.getInt("MaxAttachmentCount_" + moduleId, 0);
    }

    /** How many posts the module allows (0: no limit). */
    public int getMaxPostCount(String moduleId) {
        // The key is MaxPostCount_ plus the module id.
        return cache.getInt("MaxPostCount_" + moduleId, 0);
    }

    /** The tag ids chosen for a module's discussion forum, comma separated. */
    public String getTagIds(String moduleId) {
        // "" when no tags were chosen for the module.
        return cache.getString("TagIds_" + moduleId, "");
    }

    public void setTagIds(String moduleId, String tagIds) {
        editor = cache.edit();
        editor.putString("TagIds_" + moduleId, tagIds);
        editor.commit();
    }

    /** Set when the server has ended the session, so the app signs the user out. */
    public void setForceLogout(boolean forceLogout) {
        editor = cache.edit();
        editor.putBoolean("ForceLogout", forceLogout);
        editor.commit();
    }

    /** True when the request under this key has not been made in the last given minutes. */
    public boolean isFetchAllowed(String key, int minutes) {
        // 0 when the key was never marked, so the first fetch is allowed.
        long last = cache.getLong("LastFetch_" + key, 0L);
        // Computed in long: marked at 1,000,000 ms with minutes 5, it is allowed again from
        // 1,300,000 ms. Minutes 0 allows every call whose mark is not in the future.
        return System.currentTimeMillis() - last >= minutes * 60_000L;
    }

    public void markFetched(String key) {
        editor = cache.edit();
        // Records the time under LastFetch_ plus the key, the entry that isFetchAllowed checks.
        editor.putLong("LastFetch_" + key, System.currentTimeMillis());
        editor.commit();
    }

    /** The position of the list item last opened, so the list can refresh it on return. */
    public int getLastOpenedPosition() {
        // -1 when no item has been opened.
        return cache.getInt("LastOpenedPosition", -1);
    }

    public void setLastOpenedPosition(int position) {
        editor = cache.edit();
        editor.putInt("LastOpenedPosition", position);
        editor.commit();
    }

    public String getProfileImageUrl() {
        // Reads userProfileImageLink through getUserProfileImageLink, not the path stored by
        // setUserProfileImagePath.
        return getUserProfileImageLink();
    }

    public String getUserMobile() {
        return getUserMobileNumber();
    }

    public String getUserEmail() {
        return getEmailAddress();
    }

    // Profile, notification centre and module list settings of the home screens.

    /** The account's expiry date from the profile answer ("" when none). */
    public void setAccountExpiryDate(String value) {
        editor = cache.edit();
        editor.putString("AccountExpiryDate", value);
        editor.commit();
    }

    public String getAccountExpiryDate() {
        // "" when no expiry date is stored, like the password and licence dates below.
        return cache.getString("AccountExpiryDate", "");
    }

    /** The password's expiry date from the profile answer ("" when none). */
    public void setPasswordExpiryDate(String value) {
        editor = cache.edit();
        editor.putString("PasswordExpiryDate", value);
        editor.commit();
    }

    public String getPasswordExpiryDate() {
        return cache.getString("PasswordExpiryDate", "");
    }

    /** The licence's expiry date from the profile answer ("" when none). */
    public void setLicenseExpiryDate(String value) {
        editor = cache.edit();
        editor.putString("LicenseExpiryDate", value);
        editor.commit();
    }

    public String getLicenseExpiryDate() {
        return cache.getString("LicenseExpiryDate", "");
    }

    /** How the user signed in ("existing" or the sign-in kind; "" before sign-in). */
    public void setLoginType(String value) {
        editor = cache.edit();
        editor.putString("LoginType", value);
        editor.commit();
    }

    public String getLoginType() {
        // "" before sign-in.
        return cache.getString("LoginType", "");
    }

    /** The user's status from the profile answer ("existing" for a known user). */
    public void setUserStatus(String value) {
        editor = cache.edit();
        editor.putString("UserStatus", value);
        editor.commit();
    }

    public String getUserStatus() {
        return cache.getString("UserStatus", "");
    }

    /** The contact details that the profile shares, as the profile screen stored them. */
    public void setContactDetails(String value) {
        editor = cache.edit();
        editor.putString("ContactDetails", value);
        editor.commit();
    }

    public String getContactDetails() {
        return cache.getString("ContactDetails", "");
    }

    /** The last language-strings answer: the language key set that LanguagesKeySet reloads. */
    public void setLanguageStrings(String value) {
        editor = cache.edit();
        // Writes the same LanguageKeySet entry as setLanguageKeySet, so either setter replaces the
        // other's value.
        editor.putString("LanguageKeySet", value);
        editor.commit();
    }

    public String getLanguageStrings() {
        // Defaults to "", while getLanguageKeySet defaults to "{}" for the same key.
        return cache.getString("LanguageKeySet", "");
    }

    /** When the language strings were last fetched (ms). */
    public void setLanguageStringsUpdatedAt(long value) {
        editor = cache.edit();
        editor.putLong("LanguageStringsUpdatedAt", value);
        editor.commit();
    }

    public long getLanguageStringsUpdatedAt() {
        // 0 when no fetch time was stored.
        return cache.getLong("LanguageStringsUpdatedAt", 0L);
    }

    /** The language id that a language-strings request asks for: the selected language. */
    public String getLanguageRequestData() {
        // The same value as getSelectedLanguageId, so a stored "0" is requested as "1".
        return getSelectedLanguageId();
    }

    /** The last notification centre answer. */
    public void setNotificationResponse(String value) {
        editor = cache.edit();
        editor.putString("NotificationResponse", value);
        editor.commit();
    }

    public String getNotificationResponse() {
        // "" when no notification answer is stored.
        return cache.getString("NotificationResponse", "");
    }

    /** When the profile was last synced. */
    public void setProfileSyncDate(String value) {
        editor = cache.edit();
        editor.putString("ProfileSyncDate", value);
        editor.commit();
    }

    public String getProfileSyncDate() {
        return cache.getString("ProfileSyncDate", "");
    }

    /** The module list position to come back to. */
    public void setSavedIndex(int value) {
        editor = cache.edit();
        editor.putInt("SavedIndex", value);
        editor.commit();
    }

    public int getSavedIndex() {
        // 0 when no index is stored.
        return cache.getInt("SavedIndex", 0);
    }

    /** Whether the user allowed screenshots from the profile switch. */
    public void setScreenshotEnabled(boolean value) {
        editor = cache.edit();
        editor.putBoolean("ScreenshotEnabled", value);
        editor.commit();
    }

    public boolean isScreenshotEnabled() {
        // False by default, like the other screenshot and secure-screen flags below.
        return cache.getBoolean("ScreenshotEnabled", false);
    }

    /** The profile screen's screenshot switch state. */
    public void setScreenshotSwitchChecked(boolean value) {
        editor = cache.edit();
        editor.putBoolean("ScreenshotSwitchChecked", value);
        editor.commit();
    }

    public boolean isScreenshotSwitchChecked() {
        return cache.getBoolean("ScreenshotSwitchChecked", false);
    }

    /** Whether screens are kept from screenshots. */
    public void setScreenSecure(boolean value) {
        editor = cache.edit();
        editor.putBoolean("ScreenSecure", value);
        editor.commit();
    }

    public boolean isScreenSecure() {
        return cache.getBoolean("ScreenSecure", false);
    }

    /** The local path of the profile picture the user picked. */
    public void setProfileImagePath(String value) {
        editor = cache.edit();
        editor.putString("ProfileImagePath", value);
        editor.commit();
    }

    public String getProfileImagePath() {
        return cache.getString("ProfileImagePath", "");
    }

    /** The local path of the uploaded profile picture. */
    public void setProfilePicturePath(String value) {
        editor = cache.edit();
        editor.putString("ProfilePicturePath", value);
        editor.commit();
    }

    public String getProfilePicturePath() {
        return cache.getString("ProfilePicturePath", "");
    }

    /** Whether the profile picture changed since the last sync. */
    public void setProfilePictureUpdated(boolean value) {
        editor = cache.edit();
        editor.putBoolean("ProfilePictureUpdated", value);
        editor.commit();
    }

    public boolean isProfilePictureUpdated() {
        return cache.getBoolean("ProfilePictureUpdated", false);
    }

    /** Set while the user is away in the camera or gallery. */
    public void setReturningFromExternalApp(boolean value) {
        editor = cache.edit();
        editor.putBoolean("ReturningFromExternalApp", value);
        editor.commit();
    }

    public boolean isReturningFromExternalApp() {
        return cache.getBoolean("ReturningFromExternalApp", false);
    }

    /** Set while a picked result is being brought back. */
    public void setReturningFromActivityResult(boolean value) {
        editor = cache.edit();
        editor.putBoolean("ReturningFromActivityResult", value);
        editor.commit();
    }

    public boolean isReturningFromActivityResult() {
        return cache.getBoolean("ReturningFromActivityResult", false);
    }

    /** The post settings from the profile answer. */
    public void setPostSettings(String value) {
        editor = cache.edit();
        editor.putString("PostSettings", value);
        editor.commit();
    }

    public String getPostSettings() {
        return cache.getString("PostSettings", "");
    }

    /** Whether the user has given the app feedback. */
    public void setAppFeedbackGiven(boolean value) {
        editor = cache.edit();
        editor.putBoolean("AppFeedbackGiven", value);
        editor.commit();
    }

    public boolean isAppFeedbackGiven() {
        return cache.getBoolean("AppFeedbackGiven", false);
    }

    /** Whether the events module is on for the user. */
    public void setEventModuleEnabled(boolean value) {
        editor = cache.edit();
        editor.putBoolean("EventModuleEnabled", value);
        editor.commit();
    }

    public boolean isEventModuleEnabled() {
        return cache.getBoolean("EventModuleEnabled", false);
    }

    /** Whether the user changed the language since the last refresh. */
    public void setLanguageChanged(boolean value) {
        editor = cache.edit();
        editor.putBoolean("LanguageChanged", value);
        editor.commit();
    }

    public boolean isLanguageChanged() {
        return cache.getBoolean("LanguageChanged", false);
    }

    /** The manager dashboard answer. */
    public void setManagerDashboard(String value) {
        editor = cache.edit();
        editor.putString("ManagerDashboard", value);
        editor.commit();
    }

    public String getManagerDashboard() {
        return cache.getString("ManagerDashboard", "");
    }

    /** The statistics actions waiting to be reported. */
    public void setStatisticsActions(String value) {
        editor = cache.edit();
        // Shares the StatisticsActions key with setApplicationActionId; this getter defaults to ""
        // while getApplicationActionId defaults to "{}".
        editor.putString("StatisticsActions", value);
        editor.commit();
    }

    public String getStatisticsActions() {
        return cache.getString("StatisticsActions", "");
    }

    /** A module's unread count as the module list last stored it (-1: not known). */
    public void setModuleUnreadCount(String module, int count) {
        editor = cache.edit();
        // The key is the module name followed by UnreadCount: "Chat" writes ChatUnreadCount.
        // Passing "Notification" would write the NotificationUnreadCount entry that
        // setNotificationUnreadCount uses.
        editor.putInt(module + "UnreadCount", count);
        editor.commit();
    }

    public void setAnnouncementUnreadCount(int count) {
        // Each named setter below passes a fixed module name to setModuleUnreadCount.
        setModuleUnreadCount("Announcement", count);
    }

    public void setAwardUnreadCount(int count) {
        setModuleUnreadCount("Award", count);
    }

    public void setBroadcastUnreadCount(int count) {
        setModuleUnreadCount("Broadcast", count);
    }

    public void setCalendarUnreadCount(int count) {
        setModuleUnreadCount("Calendar", count);
    }

    public void setCampaignUnreadCount(int count) {
        setModuleUnreadCount("Campaign", count);
    }

    public void setChatUnreadCount(int count) {
        setModuleUnreadCount("Chat", count);
    }

    public void setDocumentUnreadCount(int count) {
        setModuleUnreadCount("Document", count);
    }

    public void setEventUnreadCount(int count) {
        setModuleUnreadCount("Event", count);
    }

    public void setFeedbackUnreadCount(int count) {
        setModuleUnreadCount("Feedback", count);
    }

    public void setGalleryUnreadCount(int count) {
        setModuleUnreadCount("Gallery", count);
    }

    public void setLearningUnreadCount(int count) {
        setModuleUnreadCount("Learning", count);
    }

    public void setModuleUnreadCount(int count) {
        // This int-only overload uses the name "Module", so it writes ModuleUnreadCount.
        setModuleUnreadCount("Module", count);
    }

    public void setNewsUnreadCount(int count) {
        setModuleUnreadCount("News", count);
    }

    public void setNoticeUnreadCount(int count) {
        setModuleUnreadCount("Notice", count);
    }

    public void setPollUnreadCount(int count) {
        setModuleUnreadCount("Poll", count);
    }

    public void setQuizUnreadCount(int count) {
        setModuleUnreadCount("Quiz", count);
    }

    public void setSurveyUnreadCount(int count) {
        setModuleUnreadCount("Survey", count);
    }

    public void setTaskUnreadCount(int count) {
        setModuleUnreadCount("Task", count);
    }

    /** The home screen's last leaderboard summary answer ("" before the first). */
    public void setLeaderBoardApiResp(String value) {
        editor = cache.edit();
        editor.putString("LeaderBoardApiResp", value);
        editor.commit();
    }

    public String getLeaderBoardApiResp() {
        // "" before the first leaderboard answer, like the banner and course answers below.
        return cache.getString("LeaderBoardApiResp", "");
    }

    /** The home screen's last banners answer ("" before the first). */
    public void setBannerApiResp(String value) {
        editor = cache.edit();
        editor.putString("BannerApiResp", value);
        editor.commit();
    }

    public String getBannerApiResp() {
        return cache.getString("BannerApiResp", "");
    }

    /** The home screen's last recommended-courses answer ("" before the first). */
    public void setRecommendedCourseApiResp(String value) {
        editor = cache.edit();
        editor.putString("RecommendedCourseApiResp", value);
        editor.commit();
    }

    public String getRecommendedCourseApiResp() {
        return cache.getString("RecommendedCourseApiResp", "");
    }

    /** When the user last signed in (epoch milliseconds). */
    public void setLastLoginTime(long time) {
        cache.edit().putLong("LastLoginTime", time).commit();
    }

    /** Whether the signed-in data still has to be refreshed from the server. */
    public void setNeedsRefresh(boolean needsRefresh) {
        cache.edit().putBoolean("NeedsRefresh", needsRefresh).commit();
    }

    /** The module that a notification or link asked for before sign-in ("" when none). */
    public String getSavedModuleId() {
        // "" when no module was saved.
        return cache.getString("SavedModuleId", "");
    }

    /** The post settings of the server's meta (JSON object text). */
    public void setPostConfiguration(String postConfiguration) {
        cache.edit().putString("PostConfiguration", postConfiguration).commit();
    }

    /** When the employee id was last validated by the server (epoch milliseconds). */
    public void setEmployeeValidatedAt(long time) {
        cache.edit().putLong("EmployeeValidatedAt", time).commit();
    }

    /** True when the component's refresh was never recorded or is at least the given minutes old. */
    public boolean isComponentRefreshDue(String component, int minutes) {
        long last = cache.getLong("ComponentRefresh_" + component, 0);
        // Computed in long: a refresh set at 2,000,000 ms with minutes 10 becomes due at 2,600,000
        // ms, and a never-set component reads 0 and is due at once.
        return System.currentTimeMillis() - last >= minutes * 60000L;
    }

    public void setComponentRefreshTime(String component) {
        // Stores the current time under ComponentRefresh_ plus the component name, the entry that
        // isComponentRefreshDue reads.
        cache.edit().putLong("ComponentRefresh_" + component, System.currentTimeMillis()).commit();
    }

    /** Set once the splash component has been disabled. */
    public boolean isSplashDisabled() {
        return cache.getBoolean("SplashDisabled", false);
    }

    public void setSplashDisabled(boolean splashDisabled) {
        cache.edit().putBoolean("SplashDisabled", splashDisabled).commit();
    }

    /** Set once the user has chosen a language. */
    public void setLanguageSet(boolean languageSet) {
        cache.edit().putBoolean("LanguageSet", languageSet).commit();
    }

    /** The cached unread counters (-1 means not counted yet). */
    public void setCachedCountOne(int count) {
        // Each of the seventeen count setters writes its own key, CachedCountOne through
        // CachedCountSeventeen.
        cache.edit().putInt("CachedCountOne", count).commit();
    }

    public void setCachedCountTwo(int count) {
        cache.edit().putInt("CachedCountTwo", count).commit();
    }

    public void setCachedCountThree(int count) {
        cache.edit().putInt("CachedCountThree", count).commit();
    }

    public void setCachedCountFour(int count) {
        cache.edit().putInt("CachedCountFour", count).commit();
    }

    public void setCachedCountFive(int count) {
        cache.edit().putInt("CachedCountFive", count).commit();
    }

    public void setCachedCountSix(int count) {
        cache.edit().putInt("CachedCountSix", count).commit();
    }

    public void setCachedCountSeven(int count) {
        cache.edit().putInt("CachedCountSeven", count).commit();
    }

    public void setCachedCountEight(int count) {
        cache.edit().putInt("CachedCountEight", count).commit();
    }

    public void setCachedCountNine(int count) {
        cache.edit().putInt("CachedCountNine", count).commit();
    }

    public void setCachedCountTen(int count) {
        cache.edit().putInt("CachedCountTen", count).commit();
    }

    public void setCachedCountEleven(int count) {
        cache.edit().putInt("CachedCountEleven", count).commit();
    }

    public void setCachedCountTwelve(int count) {
        cache.edit().putInt("CachedCountTwelve", count).commit();
    }

    public void setCachedCountThirteen(int count) {
        cache.edit().putInt("CachedCountThirteen", count).commit();
    }

    public void setCachedCountFourteen(int count) {
        cache.edit().putInt("CachedCountFourteen", count).commit();
    }

    public void setCachedCountFifteen(int count) {
        cache.edit().putInt("CachedCountFifteen", count).commit();
    }

    public void setCachedCountSixteen(int count) {
        cache.edit().putInt("CachedCountSixteen", count).commit();
    }

    public void setCachedCountSeventeen(int count) {
        cache.edit().putInt("CachedCountSeventeen", count).commit();
    }

    /** The newest record id seen of each kind, from the sign-in response. */
    public void setLastBroadcastId(int id) {
        // Each of the seventeen id setters stores its id under Last plus the kind plus Id, such as
        // LastBroadcastId.
        cache.edit().putInt("LastBroadcastId", id).commit();
    }

    public void setLastEventId(int id) {
        cache.edit().putInt("LastEventId", id).commit();
    }

    public void setLastTrainingId(int id) {
        cache.edit().putInt("LastTrainingId", id).commit();
    }

    public void setLastQuizId(int id) {
        cache.edit().putInt("LastQuizId", id).commit();
    }

    public void setLastSurveyId(int id) {
        cache.edit().putInt("LastSurveyId", id).commit();
    }

    public void setLastAwardId(int id) {
        cache.edit().putInt("LastAwardId", id).commit();
    }

    public void setLastFeedbackId(int id) {
        cache.edit().putInt("LastFeedbackId", id).commit();
    }

    public void setLastDocumentId(int id) {
        cache.edit().putInt("LastDocumentId", id).commit();
    }

    public void setLastPollId(int id) {
        cache.edit().putInt("LastPollId", id).commit();
    }

    public void setLastChatId(int id) {
        cache.edit().putInt("LastChatId", id).commit();
    }

    public void setLastRecruitmentId(int id) {
        cache.edit().putInt("LastRecruitmentId", id).commit();
    }

    public void setLastBirthdayId(int id) {
        cache.edit().putInt("LastBirthdayId", id).commit();
    }

    public void setLastTicketId(int id) {
        cache.edit().putInt("LastTicketId", id).commit();
    }

    public void setLastGalleryId(int id) {
        cache.edit().putInt("LastGalleryId", id).commit();
    }

    public void setLastNewsId(int id) {
        cache.edit().putInt("LastNewsId", id).commit();
    }

    public void setLastLeaveId(int id) {
        cache.edit().putInt("LastLeaveId", id).commit();
    }

    public void setLastAnnouncementId(int id) {
        cache.edit().putInt("LastAnnouncementId", id).commit();
    }

    /** Where the audio detail screen left its track (-1 when it should start from the beginning). */
    public int getAudioSeekPosition() {
        // -1 when no position is stored; this entry is separate from setPositionAudioPlay, which
        // getAudioPosition reads.
        return cache.getInt("AudioSeekPosition", -1);
    }

    public void setAudioSeekPosition(int position) {
        editor = cache.edit();
        editor.putInt("AudioSeekPosition", position);
        editor.commit();
    }

    /** Unread count shown on the detail screens' notification badge. */
    public int getBadgeCount() {
        return cache.getInt("BadgeCount", 0);
    }

    /** Token that the course web pages send to the learning host (X-MOODLEHOSTAUTHTOKEN). */
    public String getMoodleAuthToken() {
        return cache.getString("MoodleAuthToken", "");
    }

    /** Largest file, in MB, that the detail screens offer to download (0: no limit). */
    public int getSizeLimit() {
        return cache.getInt("SizeLimit", 0);
    }

    /** The app's theme colour, for the screens that tint their controls with it. */
    public int getThemeColor() {
        // The fallback colour is opaque, its alpha byte being FF.
        return cache.getInt("ThemeColor", 0xFF1565C0);
    }

    public String getAwardMessages() {
        // Returns mAwardMessage, so templates stored by setCongratulateTemplates come back here
        // too.
        return getAwardMessage();
    }

    public int getAudioPosition() {
        // Forwards to the setPositionAudioPlay entry, not to AudioSeekPosition.
        return getAudioPlayPosition();
    }

    public void setAudioPosition(int position) {
        setAudioPlayPosition(position);
    }

    /** The signed-in user's id as a number (0 when it is none). */
    public int getAccountId() {
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-digits, so
            // a missing id and "u17" both give 0, while "1024" gives 1024.
            return Integer.parseInt(getUserId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getAccountToken() {
        // Decrypts through getAccessToken; null when none is stored or decrypting fails.
        return getAccessToken();
    }

    public int getImageMaxSize(String key) {
        // This and getImageSizeLimit return the same limit that setImageUploadLimit stores; the
        // video, document and audio pairs below work the same way.
        return getImageUploadLimit(key);
    }

    public int getImageSizeLimit(String key) {
        return getImageUploadLimit(key);
    }

    public int getVideoMaxSize(String key) {
        return getVideoUploadLimit(key);
    }

    public int getVideoSizeLimit(String key) {
        return getVideoUploadLimit(key);
    }

    public int getDocumentMaxSize(String key) {
        return getDocumentUploadLimit(key);
    }

    public int getDocumentSizeLimit(String key) {
        return getDocumentUploadLimit(key);
    }

    public int getAudioMaxSize(String key) {
        return getAudioUploadLimit(key);
    }

    public int getAudioSizeLimit(String key) {
        return getAudioUploadLimit(key);
    }

    /** "1" when the post screens add each kind's size limit to its label. */
    public String getShowFileSizeLimit() {
        // The default is the text "0"; getShowMaxSizeFlag returns the same entry.
        return cache.getString("ShowFileSizeLimit", "0");
    }

    public String getShowMaxSizeFlag() {
        return getShowFileSizeLimit();
    }

    /** The post subjects of each module: {"moduleId":[{"Title":...}, ...]} ("{}" when none). */
    public String getCustomFields() {
        // "{}" when no fields are stored; getSubjectsJson returns the same entry.
        return cache.getString("CustomFields", "{}");
    }

    public String getSubjectsJson() {
        return getCustomFields();
    }

    public String getRcuDraftBackup() {
        // Reads mRCUSaveDrafts through getRCUSaveDrafts; null when no drafts are stored.
        return getRCUSaveDrafts();
    }

    public void setRcuDraftBackup(String drafts) {
        setRCUSaveDrafts(drafts);
    }

    public boolean shouldSync(String remoteKey, int mins) {
        // shouldSync and isRefreshDue both use isHitExpired, and saveSyncTime and saveRefreshTime
        // both use setLastHit, so the four names share the LastHit_ entry of each remote key.
        return isHitExpired(remoteKey, mins);
    }

    public void saveSyncTime(String remoteKey) {
        setLastHit(remoteKey);
    }

    public boolean isRefreshDue(String remoteKey, int mins) {
        return isHitExpired(remoteKey, mins);
    }

    public void saveRefreshTime(String remoteKey) {
        setLastHit(remoteKey);
    }

    public void onBroadcastOpened(int position) {
        // Stores under SelectedPosition, the same entry as setSelectedPosition.
        setSelectedPosition(position);
    }

    public boolean isScreenCaptureAllowed() {
        // Reads the developer screenshot flag, which is false by default.
        return isDevScreenShotEnableMode();
    }

    public int getAppConfigValue() {
        // These six getters all return the one ConfigValue entry.
        return getConfigValue();
    }

    public int getAppLimit() {
        return getConfigValue();
    }

    public int getScreenMode() {
        return getConfigValue();
    }

    public int getThemeIndex() {
        return getConfigValue();
    }

    public int getAppColorIndex() {
        return getConfigValue();
    }

    public int getUserSetting() {
        return getConfigValue();
    /** Position of the list item last opened, read back on resume; "-1" when none. */
    }

    /** Set when the server answered 401: the session has to be signed in again. */
    public boolean getSessionExpired() {
        // False when no 401 was recorded; setUnauthorized writes this same entry.
        return cache.getBoolean("SessionExpired", false);
    }

    public void setSessionExpired(boolean sessionExpired) {
        editor = cache.edit();
        editor.putBoolean("SessionExpired", sessionExpired);
        editor.commit();
    }

    /** The course list row that was opened last. */
    public void setCoursePosition(int position) {
        editor = cache.edit();
        editor.putInt("CoursePosition", position);
        editor.commit();
    }

    /** The stored question-text style settings (null when none is stored). */
    public String getStyleSettings() {
        // Null when no style settings are stored.
        return cache.getString("StyleSettings", null);
    }

    /** The path of the image file shown above a quiz question (null when none is stored). */
    public String getImagePath() {
        // Null when no image path is stored.
        return cache.getString("ImagePath", null);
    }

    /** Set once the birthday greeting has been shown for the year in getBirthdayYear. */
    public boolean hasBirthdayYearGotUpdated() {
        // False until setBirthdayYearGotUpdated(true) runs.
        return cache.getBoolean("BirthdayYearGotUpdated", false);
    }

    public void setBirthdayYearGotUpdated(boolean updated) {
        editor = cache.edit();
        editor.putBoolean("BirthdayYearGotUpdated", updated);
        editor.commit();
    }

    /** False while this device holds grievance chat changes that the offline sync has not sent. */
    public void setOfflineSyncDone(boolean done) {
        editor = cache.edit();
        editor.putBoolean("OfflineSyncDone", done);
        editor.commit();
    }

    /** True while a grievance chat still waits to be fetched again. */
    public void setChatSyncPending(boolean pending) {
        editor = cache.edit();
        editor.putBoolean("ChatSyncPending", pending);
        editor.commit();
    }

    /** The unread count of the notification centre, as the badge last showed it. */
    public void setUnreadNotificationCount(int count) {
        editor = cache.edit();
        editor.putInt("UnreadNotificationCount", count);
        editor.commit();
    }

    /** The course screens' name for setSessionExpired: a 401 answer. */
    public void setUnauthorized(boolean unauthorized) {
        setSessionExpired(unauthorized);
    }

    /** Width in pixels that the feedback screen gives its question layout; 0 keeps the layout's own. */
    public int getLayoutWidth() {
        // The default 0 is returned when nothing was stored.
        return cache.getInt("LayoutWidth", 0);
    }
}
