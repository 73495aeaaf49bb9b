// Stand-in for the 2D game engine's tiled texture region (AndEngine GLES1): a rectangle of a
// texture cut into cols x rows tiles, one of which is selected.
package app.game;

public class CardGrid {
    public final GameTexture texture;
    public final int left, top, w, h, columns, rows;
    public final int frameCount;
    public int cell, progress;

    public CardGrid(GameTexture texture, int left, int top, int w, int h, int columns, int rows) {
        this.texture = texture; this.left = left; this.top = top; this.w = w; this.h = h;
        this.columns = columns; this.rows = rows; frameCount = columns * rows;
    }

    public float tileWidth() { return (float) w / columns; }

    public float tileHeight() { return (float) h / rows; }

    public void setCell(int col, int row) { cell = row * columns + col; }

    public void setProgress(int progress) { this.progress = progress; }
}
