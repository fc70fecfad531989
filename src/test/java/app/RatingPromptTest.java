/*
 * Checks the rating prompt that MainActivity shows on back. Each answer (positive button, a tap on
 * the rating area, negative button, back on the dialog, five stars) must set the rateok
 * preference. Negative and back also finish the start screen, while the answers that open the
 * store leave it open. The store launch is a started activity whose data is the market details
 * link for the app's own package, and the tests reach the shown dialog through ShadowDialog and
 * press its public views directly.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.prefs.PrefsStore;
import app.rate.RateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    private MainActivity activity;

    @Before
    public void start() {
        // The preferences cache outlives the application that each test gets.
        PrefsStore.prefs = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens the prompt with back and checks that it starts fresh: shown, with rateok still unset.
     */
    private RateDialog promptOnBack() {
        activity.onBackPressed();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(answered());
        return dialog;
    }

    private boolean answered() {
        return PrefsStore.getPrefs(activity).getBoolean("rateok", false);
    }

    /**
     * getNextStartedActivity takes the intent out of the shadow's queue, so each store launch is
     * checked once.
     */
    private void assertStoreOpened() {
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(answered());
    }

    @Test
    public void positiveButtonOpensTheStoreThenBackLeaves() {
        RateDialog dialog = promptOnBack();
        dialog.positiveButton.performClick();
        assertStoreOpened();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // rateok is now true, so back uses the default handling and shows no second dialog; the
        // latest dialog is still the first one.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tapOnTheRatingAreaOpensTheStore() {
        promptOnBack().findViewById(Ids.rate_bar_layout).performClick();
        assertStoreOpened();
    }

    @Test
    public void negativeButtonRecordsTheAnswerAndEndsTheStartScreen() {
        promptOnBack().negativeButton.performClick();
        assertTrue(answered());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOnThePromptCancelsAndEndsTheStartScreen() {
        RateDialog dialog = promptOnBack();
        // Calling the dialog's own onBackPressed acts as back while the prompt is up.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertTrue(answered());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingShowsItsCaptionAndFiveStarsOpensTheStore() {
        RateDialog dialog = promptOnBack();
        // The caption stays hidden until a star rating is set.
        assertEquals(View.GONE, dialog.likeText.getVisibility());
        // A rating below five only changes the caption; it neither opens the store nor records an
        // answer.
        dialog.ratingBar.setRating(2);
        assertEquals(View.VISIBLE, dialog.likeText.getVisibility());
        assertEquals(View.GONE, dialog.rateTextContainer.getVisibility());
        assertEquals(activity.getString(Strings.c_dislike), dialog.likeText.getText().toString());
        assertEquals(Color.parseColor("#fff98ca1"), dialog.likeText.getCurrentTextColor());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(answered());

        // Five stars changes the caption and also counts as an answer that opens the store.
        dialog.ratingBar.setRating(5);
        assertEquals(activity.getString(Strings.c_love_it), dialog.likeText.getText().toString());
        assertStoreOpened();
    }

    @Test
    public void titleAndContentShowOnlyWhenSet() {
        // A dialog shown by back has no title id set, so its title view is gone.
        assertEquals(View.GONE, promptOnBack().titleView.getVisibility());

        // A second dialog built directly, with no listener, gets its title and content ids before
        // show().
        RateDialog dialog = new RateDialog(activity);
        dialog.titleResId = R.string.rate_now;
        dialog.contentResId = R.string.rate_hint;
        dialog.show();
        assertEquals(View.VISIBLE, dialog.titleView.getVisibility());
        assertEquals(activity.getString(R.string.rate_now), dialog.titleView.getText().toString());
        TextView content = dialog.findViewById(Ids.rate_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(activity.getString(R.string.rate_hint), content.getText().toString());
    }
}
