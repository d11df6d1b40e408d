// Stand-in for B4A's MediaPlayerWrapper: wraps an android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

public class MediaPlayerWrapper {
    private final MediaPlayer player = new MediaPlayer();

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
