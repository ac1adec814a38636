// Stand-in for the obfuscated tmapp helper j40 (Kotlin removePrefix).
package tmapp;

public final class j40 {
    public static String O(String s, String prefix) { return s.startsWith(prefix) ? s.substring(prefix.length()) : s; }
}
