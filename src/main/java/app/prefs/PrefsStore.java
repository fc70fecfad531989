package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    public static SharedPreferences prefs;

    /**
     * commit() writes to disk synchronously on the calling thread.
     */
    public static final void putBoolean2(Context context, String key, boolean value) {
        PrefsStore.getPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Caches one instance for the whole process. The application context keeps the cache from
     * holding an activity. Mode 0 is private.
     */
    public static final SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            SharedPreferences it = context.getApplicationContext().getSharedPreferences("izhifeimodel", 0);
            prefs = it;
        }

        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        throw new NullPointerException();
    }
}
