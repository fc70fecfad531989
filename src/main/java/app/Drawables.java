/*
 * Gives the twelve loading-spinner frame drawables names in this package, each constant holding
 * the R.drawable entry of the same name.
 */
package app;

/**
 * Drawable resource ids of the loading spinner's frames, taken from the aapt-made R.
 */
public final class Drawables {
    /**
     * The numbers only follow the resource names; the play order is not set here, and
     * StartScreenTest expects the spinner to run 12 down to 1.
     */
    public static final int ic_loading_1 = R.drawable.ic_loading_1;
    public static final int ic_loading_2 = R.drawable.ic_loading_2;
    public static final int ic_loading_3 = R.drawable.ic_loading_3;
    public static final int ic_loading_4 = R.drawable.ic_loading_4;
    public static final int ic_loading_5 = R.drawable.ic_loading_5;
    public static final int ic_loading_6 = R.drawable.ic_loading_6;
    public static final int ic_loading_7 = R.drawable.ic_loading_7;
    public static final int ic_loading_8 = R.drawable.ic_loading_8;
    public static final int ic_loading_9 = R.drawable.ic_loading_9;
    public static final int ic_loading_10 = R.drawable.ic_loading_10;
    public static final int ic_loading_11 = R.drawable.ic_loading_11;
    public static final int ic_loading_12 = R.drawable.ic_loading_12;
}
