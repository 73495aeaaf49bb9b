// Stand-in for the 2D game engine's entity interface (AndEngine GLES1, ProGuard name aqb).
package app.game;

public interface aqb {
    /** Detaches a child; true if it was attached here. */
    boolean ˊ(apz child);
}
