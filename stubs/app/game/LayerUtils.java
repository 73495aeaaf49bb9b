// Stand-in for the 2D game engine's entity helper (AndEngine GLES1).
package app.game;

public class LayerUtils {
    /** Detaches every child of the entity. */
    public static void clear(apz entity) {
        for (Object c : entity.children.toArray()) entity.detachChild((apz) c);
    }
}
