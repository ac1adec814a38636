// Stand-in for the obfuscated tmapp helper lm (Kotlin intrinsics): null checks, equality, concat.
package tmapp;

public final class lm {
    public static void e(Object o, String name) {
        if (o == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static boolean a(Object x, Object y) { return x == null ? y == null : x.equals(y); }

    public static String m(String s, Object o) { return s + o; }

    public static void u(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
