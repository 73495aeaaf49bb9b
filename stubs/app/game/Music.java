// Stand-in for the 2D game engine's music (AndEngine GLES1): an asset file and its player.
package app.game;

import android.media.MediaPlayer;

public class Music {
    public final String file;
    public final MediaPlayer mediaPlayer;

    public Music(String file, MediaPlayer mediaPlayer) { this.file = file; this.mediaPlayer = mediaPlayer; }
}
