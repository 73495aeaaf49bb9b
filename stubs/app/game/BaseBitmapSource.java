// Stand-in for the 2D game engine's base bitmap texture source (AndEngine GLES1).
package app.game;

public abstract class BaseBitmapSource implements BitmapSource {
}
