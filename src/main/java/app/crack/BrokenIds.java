/*
 * Holds the integer resource ID that CrackView loads into its SoundPool.
 */
package app.crack;

public final class BrokenIds {
    public static final int broken = 2131427328;
}
