/*
 * Checks the start screen that MainActivity builds: its second and third children open the tap and
 * drag screens, and the first child's spinner loops through twelve frames. content() returns the
 * single view an activity set as its content, and the other crack tests reuse it. Opening a screen
 * launches the intent taken from a click in a new CrackActivity.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.anim.LoadingDrawable;
import app.crack.CrackView;
import app.draw.CrackSurface;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    private MainActivity activity;
    private ViewGroup screen;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = (ViewGroup) content(activity);
    }

    /**
     * setContentView puts the given view as the only child of android.R.id.content, so child 0 is
     * the view the activity built.
     */
    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Index 0 is the spinner, so 1 and 2 are the tap and drag buttons in the order MainActivity
     * adds them.
     */
    private View openFromButton(int index) {
        screen.getChildAt(index).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return content(Robolectric.buildActivity(CrackActivity.class, intent).setup().get());
    }

    @Test
    public void buttonsOpenTheTapAndDragScreens() {
        assertTrue(openFromButton(1) instanceof CrackView);
        assertTrue(openFromButton(2) instanceof CrackSurface);
    }

    @Test
    public void spinnerLoopsTheTwelveFramesFromTwelveDownToOne() {
        LoadingDrawable spinner = (LoadingDrawable) ((ImageView) screen.getChildAt(0)).getDrawable();
        assertEquals(12, spinner.getNumberOfFrames());
        for (int i = 0; i < 12; i++) {
            // Frame i must be ic_loading_(12 - i), so frame 0 is ic_loading_12 and frame 11 is
            // ic_loading_1, each compared pixel by pixel with the decoded resource.
            int id = activity.getResources().getIdentifier("ic_loading_" + (12 - i), "drawable", activity.getPackageName());
            assertTrue(((BitmapDrawable) spinner.getFrame(i)).getBitmap()
                    .sameAs(BitmapFactory.decodeResource(activity.getResources(), id)));
            assertEquals(100, spinner.getDuration(i));
        }
        assertTrue(spinner.isRunning());
        // Once on the last frame it goes on to the first.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Steps the main looper 10 ms at a time, at most 2000 ms in all, until the last frame
        // shows.
        for (int i = 0; i < 200 && spinner.getCurrent() != spinner.getFrame(11); i++) {
            looper.idleFor(Duration.ofMillis(10));
        }
        assertSame(spinner.getFrame(11), spinner.getCurrent());
        // Frame 11 was reached within the last 10 ms step, so 150 ms more passes its 100 ms end
        // once but not a second frame's, landing on frame 0.
        looper.idleFor(Duration.ofMillis(150));
        assertSame(spinner.getFrame(0), spinner.getCurrent());
        assertTrue(spinner.isRunning());
        assertFalse(spinner.isOneShot());
    }
}
