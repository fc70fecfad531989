/*
 * Holds the rating dialog's layout id under its R name.
 */
package app;

public final class Layouts {
    public static final int dialog_rating = R.layout.dialog_rating;
}
