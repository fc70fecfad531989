/*
 * Holds the rating dialog's view ids under their R names, so code and tests such as
 * RatingPromptTest can look up views like the rating area and the content text.
 */
package app;

/**
 * View ids of the rating dialog's layout, taken from the aapt-made R.
 */
public final class Ids {
    public static final int dialog_rating_rating_bar = R.id.dialog_rating_rating_bar;
    public static final int rate_bar_layout = R.id.rate_bar_layout;
    public static final int dialog_rating_button_negative = R.id.dialog_rating_button_negative;
    public static final int dialog_rating_button_positive = R.id.dialog_rating_button_positive;
    public static final int like = R.id.like;
    public static final int ratetext = R.id.ratetext;
    public static final int rate_title = R.id.rate_title;
    public static final int rate_content = R.id.rate_content;
}
