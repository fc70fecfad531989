/*
 * Stamps a crack image centered on each touch-down point and plays a sound for it. onTouchEvent
 * records the point, starts loading the sound and calls invalidate. onDraw then paints the image
 * into the offscreen bitmap cracks, which keeps every earlier stamp, and copies that bitmap to the
 * screen. SoundState holds the context, AudioManager and SoundPool that these paths share, and
 * onDetachedFromWindow releases the pool.
 */
package app.crack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

public class CrackView extends View {
    public Bitmap crackBitmap, cracks;
    public SoundState sounds;
    public boolean touched;
    public float bitmapHeight, bitmapWidth, touchX, touchY;

    public CrackView(Context context) {
        super(context);
        bitmapHeight = (crackBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.crackimg)).getHeight();
        bitmapWidth = crackBitmap.getWidth();
        touched = false;
        sounds = new SoundState();
        cracks = null;
        sounds.context = context;
        // Up to 4 streams can play at once on the music stream; the pool lives until
        // onDetachedFromWindow releases it.
        sounds.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        sounds.audioManager = (AudioManager) sounds.context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            touched = true;
            touchX = event.getX();
            touchY = event.getY();
            //音频播放
            final int soundId = sounds.soundPool.load(sounds.context, BrokenIds.broken, 1);
            final int volume = sounds.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            sounds.soundPool.setOnLoadCompleteListener(new SoundPlayer(sounds, soundId, volume));
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sounds.soundPool.release();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!touched) return;
        // Made once, sized to the view at its first draw after a touch, and never cleared, so each
        // stamp adds to the earlier ones.
        if(cracks == null)
            cracks = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Subtracting half the image size centers it: a 200-pixel-wide image touched at x = 300
        // gets its left edge at 200.
        new Canvas(cracks).drawBitmap(crackBitmap, touchX - bitmapWidth / 2, touchY - bitmapHeight / 2, null);
        canvas.drawBitmap(cracks, 0, 0, null);
    }

    public class SoundState {
        public Context context;
        public AudioManager audioManager;
        public SoundPool soundPool;
    }
}
