// Stand-in for the 2D game engine's sound factory (AndEngine GLES1): makes a Sound for a file
// under a base path of the assets.
package app.game;

import android.content.Context;
import java.io.IOException;

public class SoundFactory {
    private static String basePath = "";

    public static void setBasePath(String path) { basePath = path; }

    public static Sound create(SoundManager manager, Context context, String file) throws IOException {
        return new Sound(manager, basePath + file);
    }
}
