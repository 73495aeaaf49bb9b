// Stand-in for the 2D game engine's text label (AndEngine GLES1): a text entity with the offsets
// and padding the project sets before placing it.
package app.game;

public class LabelNode extends TextNode {
    public float offsetX, offsetY, padding;

    public LabelNode(Text font, String text) { super(font, text); }
}
