// Stand-in for the 2D game engine's options (AndEngine GLES1, ProGuard name aps): orientation,
// resolution, camera, full screen, and whether the engine makes a sound manager.
package app.game;

public class aps {
    public enum if_ { LANDSCAPE, PORTRAIT }

    public static class AudioOptions { public boolean needsSound; }

    public final if_ orientation;
    public final apy resolution;
    public final Camera camera;
    public boolean fullscreen;
    public final AudioOptions audioOptions = new AudioOptions();

    public aps(if_ orientation, apy resolution, Camera camera) {
        this.orientation = orientation; this.resolution = resolution; this.camera = camera;
    }
}
