// Stand-in for the obfuscated tmapp helper i40 (Kotlin startsWith with defaults mask).
package tmapp;

public final class i40 {
    public static boolean r(String s, String prefix, boolean ignoreCase, int mask, Object unused) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
