/*
 * Keeps the user's privacy consent in private SharedPreferences as a flag and the policy version
 * it was given for. Consent counts only when the flag is true and the stored version equals
 * CURRENT_VERSION, so changing that constant makes every earlier consent invalid. Writes use
 * apply(), which returns before the data reaches disk.
 */
package com.brilevio.ff;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyManager {
    private static final String PREF_NAME = "PrivacyPrefs";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_PRIVACY_VERSION = "privacy_version";
    private static final String CURRENT_VERSION = "1.0.0";
    
    private SharedPreferences prefs;
    
    public PrivacyManager(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
    
    public boolean isPrivacyAgreed() {
        boolean agreed = prefs.getBoolean(KEY_PRIVACY_AGREED, false);
        String version = prefs.getString(KEY_PRIVACY_VERSION, "");
        // Example: true with "1.0.0" counts as consent; true with no stored version reads as ""
        // and does not.
        return agreed && CURRENT_VERSION.equals(version);
    }
    
    public void setPrivacyAgreed() {
        prefs.edit().putBoolean(KEY_PRIVACY_AGREED, true).putString(KEY_PRIVACY_VERSION, CURRENT_VERSION).apply();
    }
    
    public void resetPrivacyStatus() {
        // Only the flag is cleared and the stored version is left as it was, but a false flag
        // alone is enough to make isPrivacyAgreed return false.
        prefs.edit().putBoolean(KEY_PRIVACY_AGREED, false).apply();
    }
}
