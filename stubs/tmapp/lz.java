// Stand-in for the obfuscated tmapp helper lz (Kotlin coerceIn for longs).
package tmapp;

public final class lz {
    public static long k(long v, long min, long max) { return Math.max(min, Math.min(max, v)); }
}
