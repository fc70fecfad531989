/*
 * Taps the tap screen, CrackView, twice and checks the drawn crack stamps and the broken sound.
 * The sound plays once, at the music stream's volume, and only after the shadow SoundPool reports
 * the resource loaded. Pixels are read from a bitmap that the view is drawn into after each tap.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.MotionEvent;

import app.crack.BrokenIds;
import app.crack.CrackView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TapCracksTest {
    /**
     * The opaque gray found at crack pixels; an untouched pixel of the transparent bitmap reads 0.
     */
    private static final int CRACK = Color.rgb(70, 70, 70);

    @Test
    public void eachTapStampsTheCrackAtTheTouchAndPlaysBrokenOnceLoaded() {
        // No DRAG extra, so getBooleanExtra falls back to false and the tap screen is built.
        CrackActivity activity = Robolectric.buildActivity(CrackActivity.class).setup().get();
        CrackView view = (CrackView) StartScreenTest.content(activity);
        // Volume 7 on the music stream is what the playback below should carry as its left volume.
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 80, 0));
        view.draw(new Canvas(screen));
        ShadowSoundPool pool = shadowOf(view.sounds.soundPool);
        assertFalse(pool.wasResourcePlayed(BrokenIds.broken));
        // The shadow pool loads nothing by itself; the tap's sound plays only once this load is
        // reported.
        pool.notifyResourceLoaded(BrokenIds.broken, true);
        List<ShadowSoundPool.Playback> plays = pool.getResourcePlaybacks(BrokenIds.broken);
        assertEquals(1, plays.size());
        assertEquals(7f, plays.get(0).leftVolume, 0f);
        assertEquals(0, plays.get(0).loop);

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
        view.draw(new Canvas(screen));
        assertEquals(CRACK, screen.getPixel(60, 80));
        assertEquals(CRACK, screen.getPixel(200, 300));
        // The crack still shows 25 px left of the tap but not 35 px left, so the stamp reaches
        // between 25 and 35 px left of its centre.
        assertEquals(CRACK, screen.getPixel(200 - 25, 300));
        assertEquals(0, screen.getPixel(200 - 35, 300));
    }
}
