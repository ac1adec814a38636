// Stand-in for the obfuscated tmapp helper c10: int/boolean SharedPreferences store on the app context.
package tmapp;

import android.content.SharedPreferences;
import com.seltano.utils.ContextUtils;

/**
 * Ints and booleans share the private "c10_prefs" file, written asynchronously by apply.
 */
public final class c10 {
    private static final c10 INSTANCE = new c10();

    public static c10 b() { return INSTANCE; }

    private SharedPreferences sp() {
        return ContextUtils.INSTANCE.getApplicationContext().getSharedPreferences("c10_prefs", 0);
    }

    public int e(String key, int def) { return sp().getInt(key, def); }

    public void i(String key, int value) { sp().edit().putInt(key, value).apply(); }

    public boolean a(String key, boolean def) { return sp().getBoolean(key, def); }

    public void k(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }
}
