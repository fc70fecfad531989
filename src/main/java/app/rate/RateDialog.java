/*
 * Shows a rating prompt and turns a rating or a button press into either opening this app's own
 * store page or a recorded decline. onCreate looks up the views and registers this dialog as the
 * click and rating listener. rateApp, the negative button and cancel each write "rateok" as true
 * through PrefsStore. The static rated and userDismissed flags are shared by all instances for the
 * life of the process. titleResId and contentResId must be set before the dialog is first shown,
 * because onCreate reads them only once.
 */
package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Ids;
import app.Layouts;
import app.Strings;
import app.Styles;
import app.market.StoreLauncher;
import app.prefs.PrefsStore;

public final class RateDialog extends Dialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {
    public View rateTextContainer;
    public TextView likeText;
    /**
     * Static, so it stays true for every later instance once any dialog has sent the user to the
     * store.
     */
    public static boolean rated;
    /**
     * Static; set by the negative button and by cancel, and never cleared in this class.
     */
    public static boolean userDismissed;
    public RatingBar ratingBar;
    public TextView negativeButton;
    public TextView positiveButton;

    public TextView titleView;
    /**
     * -1 means no title, and the title view keeps the visibility set in its layout.
     */
    public int titleResId = -1;
    /**
     * When set, the layout must contain rate_content, because onCreate uses that view without a
     * null check.
     */
    public int contentResId = -1;

    public RateListener listener;

    public  RateDialog(Context context) {
        super(context, Styles.customdialog);
    }

    /**
     * Uses this app's own package id. The empty store argument leaves the intent open to any app
     * that handles the market link. The flag and preference are recorded even if no store opens,
     * because openStore catches start failures.
     */
    public final void rateApp() {
        Log.i("RateDialog", "rate");
        rated = true;
        StoreLauncher.openStore(getContext(), this.getContext().getPackageName(), "");
        PrefsStore.putBoolean(getContext(), "rateok", true);
        this.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Boxed so that a null view falls through both checks and does nothing.
        Integer clickedId;
        if (view != null) {
            clickedId = view.getId();
        } else {
            clickedId = null;
        }

        // Only the positive and negative ids act here; any other clicked id is ignored.
        if (clickedId == null || clickedId != Ids.dialog_rating_button_positive) {
            if (clickedId != null && clickedId == Ids.dialog_rating_button_negative) {
                // Calling dismiss instead of cancel keeps the cancel override from running, so the
                // listener receives only onNegativeClick and not onCancelled as well.
                userDismissed = true;
                this.dismiss();
                PrefsStore.putBoolean(getContext(), "rateok", true);
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        } else {
            this.rateApp();
        }

    }

    /**
     * Every change enables the positive button and swaps the hint for the verdict text. Ratings
     * are compared exactly, so a value between whole stars leaves the previous text and colour in
     * place.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {
        TextView likeText = this.likeText;
        if (likeText != null) {
            likeText.setVisibility(View.VISIBLE);
        }

        View rateTextContainer = this.rateTextContainer;
        if (rateTextContainer != null) {
            rateTextContainer.setVisibility(View.GONE);
        }

        TextView positiveButton = this.positiveButton;
        if (positiveButton != null) {
            positiveButton.setEnabled(true);
        }

        TextView positiveButton2 = this.positiveButton;
        if (positiveButton2 != null) {
            positiveButton2.setTextColor(Color.parseColor("#fff07f98"));
        }

        // Example: a rating of 3.0 shows c_it_is_ook, and only 5.0 also calls rateApp, which opens
        // the store and dismisses the dialog.
        if (ratingValue == 1.0F) {
            TextView likeText2 = this.likeText;
            if (likeText2 != null) {
                likeText2.setTextColor(Color.parseColor("#fff07f98"));
            }

            TextView likeText3 = this.likeText;
            if (likeText3 != null) {
                likeText3.setText(Strings.c_hate_it);
            }
        } else if (ratingValue == 2.0F) {
            TextView likeText2 = this.likeText;
            if (likeText2 != null) {
                likeText2.setTextColor(Color.parseColor("#fff98ca1"));
            }

            TextView likeText3 = this.likeText;
            if (likeText3 != null) {
                likeText3.setText(Strings.c_dislike);
            }
        } else if (ratingValue == 3.0F) {
            TextView likeText2 = this.likeText;
            if (likeText2 != null) {
                likeText2.setTextColor(Color.parseColor("#fffdc786"));
            }

            TextView likeText3 = this.likeText;
            if (likeText3 != null) {
                likeText3.setText(Strings.c_it_is_ook);
            }
        } else if (ratingValue == 4.0F) {
            TextView likeText2 = this.likeText;
            if (likeText2 != null) {
                likeText2.setTextColor(Color.parseColor("#66009688"));
            }

            TextView likeText3 = this.likeText;
            if (likeText3 != null) {
                likeText3.setText(Strings.c_like_it);
            }
        } else if (ratingValue == 5.0F) {
            TextView likeText2 = this.likeText;
            if (likeText2 != null) {
                likeText2.setTextColor(Color.parseColor("#ff90c291"));
            }

            TextView likeText3 = this.likeText;
            if (likeText3 != null) {
                likeText3.setText(Strings.c_love_it);
            }

            // Five stars sends the user straight to the store without a press on the positive
            // button.
            this.rateApp();
        }
    }

    /**
     * Writes the same preference as the negative button but reports onCancelled instead of
     * onNegativeClick.
     */
    @Override
    public void cancel() {
        super.cancel();
        userDismissed = true;
        PrefsStore.putBoolean(getContext(), "rateok", true);
        if (listener != null) {
            listener.onCancelled();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(Layouts.dialog_rating);
        this.ratingBar = this.findViewById(Ids.dialog_rating_rating_bar);
        if (ratingBar != null) {
            ratingBar.setOnRatingBarChangeListener(this);
            // As an indicator, the bar ignores touches, so a rating change only comes from code
            // setting it. Taps on rate_bar_layout open the store instead.
            ratingBar.setIsIndicator(true);
        }

        RelativeLayout rate_bar_layout = this.findViewById(Ids.rate_bar_layout);
        if (rate_bar_layout != null) {
            rate_bar_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    rateApp();
                }
            });
        }

        // Stops a stray touch outside the dialog from calling cancel, which would mark the prompt
        // as declined.
        this.setCanceledOnTouchOutside(false);
        this.negativeButton = this.findViewById(Ids.dialog_rating_button_negative);
        this.positiveButton = this.findViewById(Ids.dialog_rating_button_positive);
        this.likeText = this.findViewById(Ids.like);
        this.rateTextContainer = this.findViewById(Ids.ratetext);
        this.titleView = this.findViewById(Ids.rate_title);
        if (this.titleResId != -1) {
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(this.getContext().getString(this.titleResId));
            }
        }

        if (this.contentResId != -1) {
            TextView contentView = this.findViewById(Ids.rate_content);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(this.getContext().getString(this.contentResId));
        }

        if (positiveButton != null) {
            positiveButton.setOnClickListener(this);
        }

        if (negativeButton != null) {
            negativeButton.setOnClickListener(this);
        }

        if (ratingBar != null) {
            ratingBar.setOnClickListener(this);
        }

        // The positive button starts enabled and coloured, so the user can rate without first
        // choosing stars.
        if (positiveButton != null) {
            positiveButton.setTextColor(Color.parseColor("#fff07f98"));
            positiveButton.setEnabled(true);
        }

    }

    public interface RateListener {
        void onNegativeClick();

        void onCancelled();
    }
}
