/*
 * Keeps flags and strings in the default SharedPreferences: a popup time, an install-referrer
 * flag, a version code, a purchase token, two first-run flags and a language-change flag. The
 * static helpers instead open a private file named by the app_name string, not the default
 * preferences. Most setters commit synchronously, while setInstallReferrer applies.
 */
package com.renbevio.message_to_unknownnumber.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renbevio.message_to_unknownnumber.R;

public class Session {

    private SharedPreferences prefs;

    /**
     * prefs is always null in a new object, so every Session loads the default preferences.
     */
    public Session(Context cntx) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(cntx);

        }

    }

    /**
     * Commits a new editor that holds no changes and returns whether that write succeeded.
     */
    private boolean prefsCommit() {
        return prefs.edit().commit();
    }

    public void clearSession() {
        // Removes every key in the default preferences, not only the ones this class sets.
        prefs.edit().clear().commit();
    }

    public static SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        return context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE).edit();
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public void setPopUpTime(long time) {
        prefs.edit().putLong("DeleteTime", time).commit();
        prefsCommit();
    }

    public long getPopUpTime() {
        // Returns 0 while no popup time has been stored.
        return prefs.getLong("DeleteTime", 0);
    }

    public void setInstallReferrer(boolean time) {
        // apply writes in the background, so the value is readable at once from prefs, but the
        // write to disk happens later.
        prefs.edit().putBoolean("installref", time).apply();
    }

    public boolean getInstallReferrer() {
        return prefs.getBoolean("installref", false);
    }


    /*VERSION CODE SET get*/
    public String getVersionCode() {
        // Returns an empty string until a version code is stored.
        return prefs.getString("VersionCode", "");
    }

    public void setVersionCode(String versioncode) {
        prefs.edit().putString("VersionCode", versioncode).commit();
        prefsCommit();
    }

    /*PURCHASE TOKEN SET get*/
    public String getPurchaseToken() {
        return prefs.getString("PurchaseToken", "");
    }

    public void setPurchaseToken(String PurchaseToken) {
        prefs.edit().putString("PurchaseToken", PurchaseToken).commit();
        prefsCommit();
    }

    public void setFirstRun(boolean isFirstTimeRun) {
        prefs.edit().putBoolean("isFirstTimeRun", isFirstTimeRun).commit();
        prefsCommit();
    }

    public boolean isFirstRun() {
        // Reads as true until setFirstRun(false) has been called.
        return prefs.getBoolean("isFirstTimeRun", true);
    }


    public void setFirstRunPurchased(boolean isFirstTimeRun) {
        prefs.edit().putBoolean("isFirstTimeRunPurchased", isFirstTimeRun).commit();
        prefsCommit();
    }

    public boolean isFirstRunPurchased() {
        // Unlike isFirstRun, this defaults to false.
        return prefs.getBoolean("isFirstTimeRunPurchased", false);
    }

    public void setLanguageChange(boolean isLanguageChange) {
        prefs.edit().putBoolean("isLanguageChange", isLanguageChange).commit();
        prefsCommit();
    }

    public boolean isLanguageChange() {
        return prefs.getBoolean("isLanguageChange", false);
    }
}
