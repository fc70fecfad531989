package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    public static SharedPreferences prefs;

    /**
     * commit() writes to disk synchronously on the calling thread.
     */
    public static final void putBoolean(Context context, String key, boolean value) {
        PrefsStore.getPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Caches one instance for the whole process. The application context keeps the cache from
     * holding an activity.
     */
    public static final SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("izhifeimodel", Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
