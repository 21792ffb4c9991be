/*
 * Stores one boolean flag in a named shared-preferences file and reads it back with a default of
 * true, so a fresh install counts as a first launch. The constructor opens the file and an editor
 * once, and the setter writes through that editor with commit, which saves synchronously.
 */
package com.zallator.datasheet;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    SharedPreferences pref;

    Context _context;

    int PRIVATE_MODE = 0;

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    SharedPreferences.Editor editor;

    private static final String PREF_NAME = "androidhive-welcome";

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
