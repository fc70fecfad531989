/*
 * Builds a looping frame animation from twelve loading bitmaps, which are decoded from resources
 * while the object is constructed. Each frame is shown for 100 ms, so one full cycle lasts 12 ×
 * 100 = 1200 ms before it starts again.
 */
package app.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.Drawables;

public class LoadingDrawable extends AnimationDrawable {
    /**
     * Holds the context passed to the constructor, which reads resources through it for every
     * frame after the first.
     */
    public Context context = null;

    public LoadingDrawable(Context context) {
        this.context = context;

        // Frames are added highest number first, so the animation plays ic_loading_12 down to
        // ic_loading_1, and reordering these blocks reverses the spin. Every bitmap is decoded
        // here, so all twelve stay in memory for the life of the drawable.
        Bitmap bitmap12 = BitmapFactory.decodeResource(context.getResources(), Drawables.ic_loading_12);
        super.addFrame(new BitmapDrawable(bitmap12), 100);

        Bitmap bitmap11 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_11);
        super.addFrame(new BitmapDrawable(bitmap11), 100);

        Bitmap bitmap10 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_10);
        super.addFrame(new BitmapDrawable(bitmap10), 100);

        Bitmap bitmap9 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_9);
        super.addFrame(new BitmapDrawable(bitmap9), 100);

        Bitmap bitmap8 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_8);
        super.addFrame(new BitmapDrawable(bitmap8), 100);

        Bitmap bitmap7 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_7);
        super.addFrame(new BitmapDrawable(bitmap7), 100);

        Bitmap bitmap6 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_6);
        super.addFrame(new BitmapDrawable(bitmap6), 100);

        Bitmap bitmap5 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_5);
        super.addFrame(new BitmapDrawable(bitmap5), 100);

        Bitmap bitmap4 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_4);
        super.addFrame(new BitmapDrawable(bitmap4), 100);

        Bitmap bitmap3 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_3);
        super.addFrame(new BitmapDrawable(bitmap3), 100);

        Bitmap bitmap2 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_2);
        super.addFrame(new BitmapDrawable(bitmap2), 100);

        Bitmap bitmap1 = BitmapFactory.decodeResource(this.context.getResources(), Drawables.ic_loading_1);
        super.addFrame(new BitmapDrawable(bitmap1), 100);
        // With false the animation wraps back to the first frame after the last; with true it
        // would play once and stop on ic_loading_1.
        setOneShot(false);
    }

    /**
     * Only delegates to the parent, so any frame added later goes after the twelve built in and
     * lengthens each cycle by its duration.
     */
    @Override
    public void addFrame(Drawable frame, int duration) {
        super.addFrame(frame, duration);
    }
}
