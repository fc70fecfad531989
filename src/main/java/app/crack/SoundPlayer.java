/*
 * Plays one stored sample once, at a set volume on both channels, when its SoundPool reports a
 * finished load.
 */
package app.crack;

import android.media.SoundPool;

//音频播放
public class SoundPlayer implements SoundPool.OnLoadCompleteListener {
    public final int soundId;
    public final int volume;

    public SoundPlayer(CrackView.SoundState state, int soundId, int volume) {
        this.soundId = soundId;
        this.volume = volume;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Arguments: left and right volume, priority 1, loop 0 plays once, rate 1f is normal
        // speed.
        soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }
}
