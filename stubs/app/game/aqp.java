// Stand-in for the 2D game engine's sprite (AndEngine GLES1, ProGuard name aqp): an entity showing
// one tile of a texture region, sized to the tile; also a touch area of a scene.
package app.game;

public class aqp extends SceneNode implements TableSeat, Scene.TouchListener, Scene.TableListener, Scene.Node {
    public CardGrid grid;

    public aqp(float x, float y, CardGrid grid) {
        super(x, y);
        this.grid = grid;
        if (grid != null) { width = grid.tileWidth(); height = grid.tileHeight(); }
    }

    public CardGrid getGrid() { return grid; }

    /** Applies a changed width/height (nothing is drawn, so there is nothing to rebuild). */
    public void updateBounds() { }

    public void ᐝ() { updateBounds(); }

    public boolean onTouch(TouchEvent event, float localX, float localY) { return false; }
}
