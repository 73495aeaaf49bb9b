// Stand-in for the 2D game engine's changeable text entity (AndEngine GLES1): its text, font and
// the measured size of the text.
package app.game;

public class TextNode extends SceneNode {
    public final Text font;
    public String text;

    public TextNode(float x, float y, Text font, String text, int maxLength) {
        super(x, y);
        this.font = font;
        setText(text);
    }

    public TextNode(Text font, String text) { this(0, 0, font, text, text.length()); }

    public void setText(String text) {
        this.text = text;
        float w = 0;
        String[] lines = text.split("\n", -1);
        for (String l : lines) w = Math.max(w, font.measure(l));
        width = w;
        height = lines.length * font.lineHeight();
    }

    public void ˊ(String text) { setText(text); }

    public void ˎ(boolean visible) { setVisible(visible); }
}
