/*
 * Shows cracks on a transparent surface while the user touches it. A single finger draws, on
 * ACTION_DOWN and each ACTION_MOVE, cracks from the four screen corners to the touch point and
 * vibrates; ACTION_DOWN also starts a looping sound. Two or more fingers route each event to
 * drawMultiTouch, which links the first two pointers to the corners and to each other. Each
 * drawing locks the holder's canvas, clears it, draws with CrackRenderer and posts it, so only the
 * latest crack is visible; ACTION_UP or ACTION_CANCEL clears the surface and stops the sound.
 */
package app.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import app.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Suppresses the lint hint to use a SparseArray in place of the Integer-keyed HashMap soundIds.
 */
@SuppressLint("UseSparseArrays")
public class CrackSurface extends SurfaceView implements Runnable, SurfaceHolder.Callback {
    /**
     * Holds the most recently constructed view until it leaves its window.
     */
    public static CrackSurface instance;
    public CrackRenderer crackRenderer;
    public Paint paint;
    public SurfaceHolder holder;
    /**
     * Shared by drawCrackAt, drawMultiTouch and the ACTION_UP branch; it holds a canvas only
     * between lockCanvas and unlockCanvasAndPost.
     */
    public Canvas canvas;
    // 声音池
    public SoundPool soundPool;
    
    // 保存音频信息
    public Map<Integer, Integer> soundIds;

    // 保存当前播放的音频流ID
    public int streamId;
    public Context context;

    public CrackSurface(Context context) {
        super(context);

        this.context = context;
        instance = this;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setAlpha(127);
        paint.setStrokeWidth(2);

        holder = getHolder();

        //设置透明背景
        holder.setFormat(PixelFormat.TRANSPARENT);
        // The callback methods below are empty; drawing happens from touch events, and the null
        // check after each lockCanvas skips drawing when no surface is ready.
        holder.addCallback(this);
        setKeepScreenOn(true);
        setFocusable(true);
        setLongClickable(true);

        // One stream at a time on the system stream, so a new play can take the place of a sound
        // that is still playing.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        soundIds = new HashMap<>();
        // Key 1 maps to the sample ID that load returns; ACTION_DOWN reads it back with
        // soundIds.get(1).
        soundIds.put(1, soundPool.load(context, SoundIds.sound1, 1));

        crackRenderer = new CrackRenderer();
    }


    @Override
    public void run() {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any event with two or more pointers goes to drawMultiTouch, which reads pointer indexes
        // 0 and 1; only single-pointer events reach the switch.
        if (event.getPointerCount() != 1) {
            drawMultiTouch(event);
        } else {
            switch (event.getAction()) {
                // Each move redraws from scratch at the new point, so the crack changes shape as
                // the finger slides, and vibrates again.
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();
                    drawCrackAt(x, y);
                    vibrate(getContext());

                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Lifting the finger or a cancelled gesture wipes the surface, so cracks show
                    // only while touching.
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(Color.TRANSPARENT,
                                PorterDuff.Mode.CLEAR);
                        holder.unlockCanvasAndPost(canvas);
                    }
                    //停止播放
                    soundPool.stop(streamId);
                    break;
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();
                    drawCrackAt(x, y);
                    vibrate(getContext());

                    // A loop of -1 repeats until the stop() on ACTION_UP or ACTION_CANCEL. streamId
                    // is overwritten on each down event.
                    streamId = soundPool.play(soundIds.get(1), 1, 1, 0, -1, 1);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        soundPool.release();
        // Cleared only if no newer view has taken the static slot since, so detaching an old view
        // never drops a newer one.
        if (instance == this) instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Shows a toast on each key press, then passes the event on unchanged.
        Toast.makeText(getContext(), "keydown", Toast.LENGTH_SHORT).show();
        return super.onKeyDown(keyCode, event);
    }

    // 计算并绘制路径
    public void drawMultiTouch(MotionEvent event) {
        // Pointer 0 and pointer 1 give the two ends of the crack joined between the fingers.
        float x1, y1, x2, y2;
        x1 = event.getX(0);
        y1 = event.getY(0);
        x2 = event.getX(1);
        y2 = event.getY(1);

        canvas = holder.lockCanvas();
        if (canvas != null) {
            final int width = context.getResources().getDisplayMetrics().widthPixels;
            // Bottom corners sit 40 pixels above the display height; drawCrackAt uses the same
            // value.
            final int height = context.getResources().getDisplayMetrics().heightPixels - 40;
            canvas.drawColor(Color.TRANSPARENT,
                    PorterDuff.Mode.CLEAR);

            // The point with the smaller y, nearer the top, is linked to the top corners and the
            // other to the bottom corners. With (100, 200) and (300, 800), (100, 200) gets the top
            // corners.
            if (y1 < y2) {
                // 绘制碎纹
                crackRenderer.drawCrack(0, 0, x1, y1, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(0, 0, x1, y1, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(width, 0, x1, y1, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(width, 0, x1, y1, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(0, height, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(0, height, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(width, height, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(width, height, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(x1, y1, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(x1, y1, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawThickCrack(x1, y1, x2, y2, DensityUtil.dp(40), canvas);
                // nextInt(40) gives 0 to 39; a value below 6 can end as one straight thick segment
                // without splitting.
                crackRenderer.drawThickCrack(x1, y1, x2, y2, new Random().nextInt(40), canvas);
            } else {
                crackRenderer.drawCrack(0, 0, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(0, 0, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(width, 0, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(width, 0, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(0, height, x1, y1, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(0, height, x1, y1, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(width, height, x1, y1, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(width, height, x1, y1, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(x1, y1, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawCrack(x1, y1, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawThickCrack(x1, y1, x2, y2, DensityUtil.dp(40), canvas);
                crackRenderer.drawThickCrack(x1, y1, x2, y2, new Random().nextInt(40), canvas);
            }
            holder.unlockCanvasAndPost(canvas);
        }
        // Runs on every multi-touch event, even when lockCanvas gave nothing to draw on.
        vibrate(getContext());
    }


    // 绘制碎屏
    public void drawCrackAt(float x, float y) {
        // Clears the whole surface before drawing, so cracks from earlier calls do not stay.
        canvas = holder.lockCanvas();
        if (canvas != null) {
            final int width = context.getResources().getDisplayMetrics().widthPixels;
            final int height = context.getResources().getDisplayMetrics().heightPixels - 40;
            canvas.drawColor(Color.TRANSPARENT,
                    PorterDuff.Mode.CLEAR);

            //绘制裂纹
            crackRenderer.drawCrack(0, 0, x, y, DensityUtil.dp(40), canvas);
            crackRenderer.drawCrack(0, 0, x, y, DensityUtil.dp(40), canvas);
            crackRenderer.drawCrack(width, 0, x, y, DensityUtil.dp(40), canvas);
            crackRenderer.drawCrack(width, 0, x, y, DensityUtil.dp(40), canvas);
            crackRenderer.drawCrack(0, height, x, y, DensityUtil.dp(40), canvas);
            crackRenderer.drawCrack(0, height, x, y, DensityUtil.dp(40), canvas);
            crackRenderer.drawCrack(width, height, x, y, DensityUtil.dp(40), canvas);
            crackRenderer.drawCrack(width, height, x, y, DensityUtil.dp(40), canvas);

            //绘制粗线
            crackRenderer.drawThickCrack(x, y, x, y, DensityUtil.dp(40), canvas);

            // Start and end are the same point, so the thick crack grows only from the random
            // midpoint moves: at depth 6 or more the first level always splits, sending branches
            // out from the touch point.
            crackRenderer.drawThickCrack(x, y, x, y, DensityUtil.dp(40), canvas);

            holder.unlockCanvasAndPost(canvas);
        }
    }





    public void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 milliseconds.
        vibrator.vibrate(100);
    }



}
