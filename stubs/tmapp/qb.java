// Stand-in for the obfuscated tmapp marker qb (Kotlin DefaultConstructorMarker); never instantiated.
package tmapp;

public final class qb { private qb() {} }
