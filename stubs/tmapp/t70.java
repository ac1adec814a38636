// Stand-in for the obfuscated tmapp holder t70: a = Kotlin Unit, returned by Java lambdas.
package tmapp;

import kotlin.Unit;

public final class t70 {
    public static final Unit a = Unit.INSTANCE;
}
