// Stand-in for outside code that no registry serves: the prefix test that StoreLauncher calls.
package b.d.b.b.h.a;

public final class jm1 {
    /**
     * Whether s starts with prefix, ignoring case when asked. The mask selects defaulted
     * arguments in the caller's convention; every argument is given here, so it is not read.
     */
    public static boolean u(String s, String prefix, boolean ignoreCase, int mask) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
