// Stand-in for the 2D game engine (AndEngine GLES1): the readable name of a drawable entity.
package app.game;

public class SceneNode extends apz {
    public SceneNode() { }

    public SceneNode(float x, float y) { super(x, y); }
}
