// Stand-in for the obfuscated tmapp helper k00: reads a raw text resource into its non-blank lines.
package tmapp;

import com.seltano.utils.ContextUtils;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class k00 {
    public static List<String> a(int rawRes) {
        List<String> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                ContextUtils.INSTANCE.getApplicationContext().getResources().openRawResource(rawRes), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) if (!l.trim().isEmpty()) out.add(l.trim());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out;
    }
}
