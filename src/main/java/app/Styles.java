/*
 * Holds the custom dialog style id under its R name.
 */
package app;

public final class Styles {
    public static final int customdialog = R.style.customdialog;
}
