// Stand-in for the 2D game engine's options (AndEngine GLES1), the readable name of aps.
package app.game;

public class EngineOptions extends aps {
    public static final class Orientation {
        public static final if_ LANDSCAPE = if_.LANDSCAPE, PORTRAIT = if_.PORTRAIT;
    }

    public EngineOptions(if_ orientation, apy resolution, Camera camera) { super(orientation, resolution, camera); }
}
