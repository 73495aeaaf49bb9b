/*
 * Pairs an integer code with a text label.
 */
package app.game;

public final class IndexedLabel
{
    public int code;
    public String text;

    public IndexedLabel(int value, String name)
    {
        this.code = value;
        this.text = name;
    }
}
