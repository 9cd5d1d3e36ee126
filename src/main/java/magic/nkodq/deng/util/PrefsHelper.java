package magic.nkodq.deng.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper around one named SharedPreferences file, opened in private mode.
 */
public class PrefsHelper {
    private final Context context;
    private final String prefsName;


    public PrefsHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    /**
     * Each call gets a fresh editor, so each put is its own apply.
     */
    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt2(String key, int defValue){
        return getPrefs().getInt(key,defValue);
    }
    public boolean getBoolean2(String key, boolean defValue){
        return getPrefs().getBoolean(key,defValue);
    }
    /**
     * apply() writes in the background; the value can be read back at once through the same prefs
     * object.
     */
    public void putInt2(String key, int defValue){
         getEditor().putInt(key,defValue).apply();
    }
    public void putBoolean2(String key, boolean defValue){
        getEditor().putBoolean(key,defValue).apply();
    }
}
