// Stand-in for B4A's MediaPlayerWrapper: Initialize creates the android.media.MediaPlayer that it wraps.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

public class MediaPlayerWrapper {
    private MediaPlayer player;

    public void Initialize() {
        player = new MediaPlayer();
    }

    public boolean IsPlaying() {
        return player.isPlaying();
    }

    public void Play() {
        player.start();
    }

    public void Pause() {
        player.pause();
    }
}
