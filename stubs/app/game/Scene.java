// Stand-in for the 2D game engine's scene (AndEngine GLES1), the readable name of aqh.
package app.game;

public class Scene extends BaseScene {
    public interface TouchListener extends TouchArea { }

    public interface TableListener extends TouchArea { }

    public interface Node extends TouchArea { }
}
