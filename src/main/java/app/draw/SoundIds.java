/*
 * Holds the resource ID that CrackSurface loads as its looping touch sound.
 */
package app.draw;

public final class SoundIds {
    public static final int sound1 = 2131427329;
}
