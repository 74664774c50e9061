/*
 * Keeps the app's login flag, student id, consent and sync flags, banner cache and per-test timer
 * switches as keys in the "zalvitec" SharedPreferences file, behind one lazily built shared
 * instance. Each setter opens a fresh editor and calls apply(), except the test-list flag, which
 * commits through the stored editor field. Getters read straight from the preferences and fall
 * back to a fixed default when a key is absent. logoutUser wipes this file and four other
 * preference files, restores the feedback prompt time and the terms flag, then restarts
 * MainActivity in a new task; checkLogin sends the user there only when no login flag is set.
 */
package com.zalvitec.prefrence;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalvitec.Activity.MainActivity;

import java.util.HashMap;

/**
 * One shared instance that keeps all session flags and ids in the "zalvitec" preferences file,
 * written with apply() so callers never block.
 */
public class SessionManager {

    /**
     * Created on the first getInstance call and kept for the life of the process; its context is
     * swapped on every later getInstance call.
     */
    private static SessionManager sessionManager;
    public static final String PREF_NAME = "zalvitec";
    private final String ISLOGIN = "isLogined";
    public static final String STUDENTID = "studentID";
    private final String IsReadContact = "read";
    private final String IsFetchtestList = "fetchtestlist";
    private final String IsTermsandCond = "termscond";
    private final String FCMSTATUS = "fcmstatus";
    private final String IsDeviceRegistered = "device_registration";
    private final String FEEDBACKPROMPTTIME = "feedbackprompt";
    private final String VERSION = "version";
    private final String IMAGELIST = "imagelist";
    private final String ENABLE_SEC_TIME = "enableSecTime";
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private int PRIVATE_MODE = 0;
    private Context mContext;
    private SharedPreferences prefs;
    /**
     * Reassigned by most setters and by logoutUser; setFetchTestListStatus writes through whatever
     * editor this field last held.
     */
    private SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        this.mContext = context;
        prefs = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = prefs.edit();
        editor.apply();
    }

    /**
     * No lock guards this check; the first caller's context opens the preferences file, and later
     * callers only replace mContext, which checkLogin and logoutUser use to start activities.
     */
    public static SessionManager getInstance(Context context) {
        if (sessionManager == null)
            sessionManager = new SessionManager(context);
        sessionManager.mContext = context;
        return sessionManager;
    }

    public void setFeedbackprompt(long feedbackprompt) {
        editor = prefs.edit();
        editor.putLong(FEEDBACKPROMPTTIME, feedbackprompt);
        editor.apply();
    }

    public void saveBannerVersion(String version) {
        editor = prefs.edit();
        editor.putString(VERSION, version);
        editor.apply();
    }

    public String getBannerVersion() {
        return prefs.getString(VERSION, "NA");
    }

    public void saveBannerImage(String imagelist) {
        editor = prefs.edit();
        editor.putString(IMAGELIST, imagelist);
        editor.apply();
    }

    public String getBannerImage() {
        return prefs.getString(IMAGELIST, "NA");
    }

    public long getFeedbackprompt() {
        // Returns -1 when no prompt time has been stored.
        return prefs.getLong(FEEDBACKPROMPTTIME, -1);
    }

    public void setdeviceregistration(boolean status) {
        editor = prefs.edit();
        editor.putBoolean(IsDeviceRegistered, status);
        editor.apply();
    }

    public boolean getdeviceregistration() {
        return prefs.getBoolean(IsDeviceRegistered, false);
    }

    public void setReadContact(boolean readcontact) {
        editor = prefs.edit();
        editor.putBoolean(IsReadContact, readcontact);
        editor.apply();
    }

    public boolean getContactStatus() {
        return prefs.getBoolean(IsReadContact, false);
    }

    public boolean getAgreeStatus() {
        return prefs.getBoolean(IsTermsandCond, false);
    }

    public void setAgreeStatus(boolean status) {
        editor = prefs.edit();
        editor.putBoolean(IsTermsandCond, status);
        editor.apply();
    }

    public boolean getFetchTestListStatus() {
        return prefs.getBoolean(IsFetchtestList, false);
    }

    public void setFetchTestListStatus(boolean status) {
        editor.putBoolean(IsFetchtestList, status);
        // commit() writes synchronously on the calling thread, unlike the apply() used by the
        // other setters.
        editor.commit();
    }

    public void setissectionwisetest(String testId, boolean isTimeEnabled) {
        editor = prefs.edit();
        // Each test gets its own key by suffixing the id, e.g. testId "42" gives
        // "enableSecTime42"; a test never stored reads false.
        editor.putBoolean(ENABLE_SEC_TIME + testId, isTimeEnabled);
        editor.apply();
    }

    public boolean getissectionwisetest(String testId) {
        return prefs.getBoolean(ENABLE_SEC_TIME + testId, false);
    }

    /*
        Create a login session and store the student id.
 */
    public void createLoginSession(String studentId) {
        //Setting login is true
        editor = prefs.edit();
        // isLoggedIn reads this flag, and this is the only method in the class that sets it true.
        editor.putBoolean(ISLOGIN, true);
        editor.putString(STUDENTID, studentId);
        editor.apply();
    }

    public void setFcmStatus(boolean fcmStatus) {
        editor = prefs.edit();
        editor.putBoolean(FCMSTATUS, fcmStatus);
        editor.apply();
    }

    public boolean getFcmStatus() {
        return prefs.getBoolean(FCMSTATUS, false);
    }

    public void checkLogin() {
        if (!this.isLoggedIn()) {
            // NEW_TASK lets the activity start even when mContext is not an Activity, such as an
            // application context.
            Intent i = new Intent(mContext, MainActivity.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting main activity
            mContext.startActivity(i);
        }
    }

    public HashMap<String, String> getUserDetail() {
        HashMap<String, String> user = new HashMap<String, String>();
        // The map always holds this one key; its value is null when no id is stored.
        user.put(STUDENTID, prefs.getString(STUDENTID, null));

        return user;
    }

    public void setStudentId(String studentId) {
        editor = prefs.edit();
        editor.putString(STUDENTID, studentId);
        editor.apply();
    }

    public String getStudentId() {
        return prefs.getString(STUDENTID, null);
    }

    public void logoutUser() {
        // Clearing all data from Shared Preferences
        long feedprompt = this.getFeedbackprompt();
        this.setFeedbackprompt(feedprompt);
        editor = prefs.edit();
        editor.clear();
        this.setAgreeStatus(true);
        editor.apply();

        editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.clear();
        editor.apply();

        // Clears the same file that prefs reads, dropping every session key including the login
        // flag and the student id.
        editor = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();

        // Clears cached study material and test data kept in their own preference files.
        editor = mContext.getSharedPreferences("StudyMaterialData", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();

        editor = mContext.getSharedPreferences("TestResultQuestions", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();

        editor = mContext.getSharedPreferences("TestQuestions", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();

        // Restores the saved prompt time into the now empty session file.
        this.setFeedbackprompt(feedprompt);

        // setAgreeStatus opens and applies its own editor, so terms stay accepted as true after
        // logout.
        editor = prefs.edit();
        editor.clear();
        this.setAgreeStatus(true);
        editor.apply();

        // After logout redirect user to MainActivity
        Intent i = new Intent(mContext, MainActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting main activity
        mContext.startActivity(i);
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean(ISLOGIN, false);
    }
}
