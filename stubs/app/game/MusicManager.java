// Stand-in for the 2D game engine's music manager and music factory (AndEngine GLES1): makes Music
// for files under a base path of the assets. Nothing is played aloud.
package app.game;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicManager {
    private static String basePath = "";

    public static void setBasePath(String path) { basePath = path; }

    public static Music create(MusicManager manager, Context context, String file) {
        return new Music(basePath + file, new MediaPlayer());
    }
}
