// Stand-in for the 2D game engine's touch controller switch (AndEngine GLES1).
package app.game;

public class TouchInput {
    public static boolean touchEnabled;
}
