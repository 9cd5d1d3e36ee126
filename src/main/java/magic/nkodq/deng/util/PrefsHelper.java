/*
 * Thin wrapper over one named, app-private SharedPreferences file for reading and writing int and
 * boolean values.
 */
package magic.nkodq.deng.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private final Context context;
    private final String prefsName;


    public PrefsHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    /**
     * Looked up on every call rather than cached. The framework returns the same instance for a
     * given name.
     */
    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue){
        return getPrefs().getInt(key,defValue);
    }
    public boolean getBoolean(String key, boolean defValue){
        return getPrefs().getBoolean(key,defValue);
    }
    /**
     * apply() updates memory at once and saves to disk in the background, so an immediate getInt
     * sees the new value.
     */
    public void putInt(String key, int value){
         getEditor().putInt(key,value).apply();
    }
    public void putBoolean(String key, boolean value){
        getEditor().putBoolean(key,value).apply();
    }
}
