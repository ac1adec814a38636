// Stand-in for the obfuscated tmapp helper i20 (Kotlin setOf): an ordered set of the given items.
package tmapp;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class i20 {
    @SafeVarargs
    public static <T> Set<T> f(T... items) { return new LinkedHashSet<>(Arrays.asList(items)); }
}
