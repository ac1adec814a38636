// Stand-in for the UMeng UMRemoteConfig: no server; values are the res/xml defaults map
// (<entry><key>..</key><value>..</value></entry>), and a fetch just reports completion.
package com.umeng.cconfig;

import android.content.res.XmlResourceParser;
import com.seltano.utils.ContextUtils;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

/**
 * Singleton map filled only by setDefaults; fetch and activeFetchConfig fire the listener at once
 * on the calling thread.
 */
public final class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();
    private final Map<String, String> values = new HashMap<>();
    private RemoteConfigSettings settings;
    private OnConfigStatusChangedListener listener;

    public static UMRemoteConfig getInstance() { return INSTANCE; }

    public void setConfigSettings(RemoteConfigSettings s) { settings = s; }

    public synchronized void setDefaults(int xmlRes) {
        try (XmlResourceParser p = ContextUtils.INSTANCE.getApplicationContext().getResources().getXml(xmlRes)) {
            String tag = null, key = null, value = null;
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = p.getName();
                } else if (ev == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = p.getText().trim();
                    else if (tag.equals("value")) value = p.getText().trim();
                } else if (ev == XmlPullParser.END_TAG) {
                    if (p.getName().equals("entry") && key != null) values.put(key, value == null ? "" : value);
                    if (p.getName().equals("entry")) key = value = null;
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("bad remote-config defaults", e);
        }
    }

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener l) { listener = l; }

    public synchronized String getConfigValue(String key) { return values.get(key); }

    public void fetch() {
        // Fires onFetchComplete only when auto-update is on and a listener is set; no values
        // change.
        if (settings != null && settings.autoUpdate && listener != null) listener.onFetchComplete();
    }

    public void activeFetchConfig() {
        if (listener != null) listener.onActiveComplete();
    }
}
