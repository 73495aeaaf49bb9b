// Stand-in for the 2D game engine's aligned text entity (AndEngine GLES1).
package app.game;

public class TickerText extends TextNode {
    public final TextAlign align;

    public TickerText(float x, float y, Text font, String text, TextAlign align) {
        super(x, y, font, text, text.length());
        this.align = align;
    }
}
