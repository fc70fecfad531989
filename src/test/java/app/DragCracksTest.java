/*
 * Drives the drag screen of CrackActivity with synthesized touch and key events and checks what
 * CrackSurface draws, vibrates, plays and toasts. Setup swaps the surface's holder for a proxy
 * whose lockCanvas hands out a canvas on an offscreen bitmap, so any pixel that is not fully
 * transparent counts as a drawn crack. The renderer test records drawLine calls instead of pixels,
 * to see which glow paint thin and thick cracks use.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.draw.CrackRenderer;
import app.draw.CrackSurface;
import app.draw.SoundIds;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DragCracksTest {
    private CrackActivity activity;
    private CrackSurface surface;
    private Bitmap screen;
    private ShadowVibrator vibrator;

    @Before
    public void start() {
        Intent drag = new Intent(RuntimeEnvironment.getApplication(), CrackActivity.class).putExtra(CrackActivity.DRAG, true);
        activity = Robolectric.buildActivity(CrackActivity.class, drag).setup().get();
        surface = (CrackSurface) StartScreenTest.content(activity);
        // Robolectric's surface gives no canvas: this holder draws into a bitmap instead.
        screen = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        // Every other holder method returns null here, so posting a canvas does nothing and the
        // bitmap keeps what was drawn last.
        surface.holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (holder, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
        vibrator = shadowOf(activity.getSystemService(Vibrator.class));
    }

    /**
     * Makes one event with a pointer for each x,y pair, with ids counting up from 0 in pair order;
     * integer division drops an odd trailing value. For example, touch(ACTION_MOVE, 200, 300)
     * makes a single pointer 0 at (200, 300).
     */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, meta and button states are 0, x and y precision are 1, and
        // device, edge flags, source and flags are 0.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * A new ARGB_8888 bitmap starts with every pixel 0, fully transparent, so any nonzero value
     * means the surface drew there.
     */
    private boolean cracked(int x, int y) {
        return screen.getPixel(x, y) != 0;
    }

    @Test
    public void fingerDownMoveAndUp() {
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        assertTrue(cracked(100, 150));
        assertTrue(vibrator.isVibrating());
        assertEquals(100, vibrator.getMilliseconds());
        // Loop -1 is SoundPool's repeat-forever value, so the press starts sound1 looping without
        // end.
        ShadowSoundPool pool = shadowOf(surface.soundPool);
        assertEquals(-1, pool.getResourcePlaybacks(SoundIds.sound1).get(0).loop);

        // Cancelling through the real service clears the shadow's vibrating state, so the next
        // check proves that the move vibrates again.
        activity.getSystemService(Vibrator.class).cancel();
        touch(MotionEvent.ACTION_MOVE, 200, 300);
        assertTrue(cracked(200, 300));
        assertTrue(vibrator.isVibrating());

        // A new bitmap of the same size is all transparent, so matching it after the lift means
        // the surface cleared what it drew.
        Bitmap blank = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        touch(MotionEvent.ACTION_UP, 200, 300);
        assertTrue(screen.sameAs(blank));
        // Still one playback: the move did not start sound1 again.
        assertEquals(1, pool.getResourcePlaybacks(SoundIds.sound1).size());

        // A gesture that a parent or the window cancels ends like a lift.
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        touch(MotionEvent.ACTION_CANCEL, 100, 150);
        assertTrue(screen.sameAs(blank));
    }

    @Test
    public void twoFingersCrackAtBothAndBetween() {
        // The action packs pointer index 1 above the action bits, so this is a second finger
        // landing at (200, 100) while the first is at (100, 400).
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 400, 200, 100);
        assertTrue(cracked(100, 400));
        assertTrue(cracked(200, 100));
        assertTrue(vibrator.isVibrating());
        assertFalse(shadowOf(surface.soundPool).wasResourcePlayed(SoundIds.sound1));
    }

    @Test
    public void keyPressShowsToast() {
        // The screen starts in touch mode, where the surface holds no focus: the key goes to it.
        surface.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("keydown", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thinCracksGlowThinAndThickCracksGlowThick() {
        CrackRenderer renderer = new CrackRenderer();
        List<Paint> paints = new ArrayList<>();
        // A Canvas with no bitmap behind it, which only records the paint passed to each drawLine
        // call.
        Canvas recorder = new Canvas() {
            @Override
            public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
                paints.add(paint);
            }
        };
        renderer.drawCrack(0, 0, 50, 50, 0, recorder);
        assertTrue(paints.contains(renderer.thinGlowPaint));
        assertFalse(paints.contains(renderer.thickGlowPaint));
        paints.clear();
        renderer.drawThickCrack(0, 0, 50, 50, 0, recorder);
        assertTrue(paints.contains(renderer.thickGlowPaint));
        assertFalse(paints.contains(renderer.thinGlowPaint));
        // A delta of 0 makes this an exact comparison of the two stroke widths.
        assertNotEquals(renderer.thinGlowPaint.getStrokeWidth(), renderer.thickGlowPaint.getStrokeWidth(), 0f);
    }
}
