// Stand-in for tmapp.SpHelper: boolean SharedPreferences store on the app context.
package tmapp;

import android.content.SharedPreferences;
import com.seltano.utils.ContextUtils;

/**
 * Booleans persist in the private "sp_helper" file via asynchronous apply.
 */
public final class SpHelper {
    private static final SpHelper INSTANCE = new SpHelper();

    public static SpHelper getInstance() { return INSTANCE; }

    private SharedPreferences sp() {
        return ContextUtils.INSTANCE.getApplicationContext().getSharedPreferences("sp_helper", 0);
    }

    public void put(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }

    public boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }
}
