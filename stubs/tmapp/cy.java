// Stand-in for the obfuscated tmapp marker cy (constructor-signature marker); never instantiated.
package tmapp;

public final class cy { private cy() {} }
