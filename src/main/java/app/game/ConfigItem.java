/*
 * TableSettings entry carrying rank, suit, points, value2 and two flags; new items start visible.
 */
package app.game;

public final class ConfigItem extends TableSettings {
    public int rank;
    public int suit;
    public int points;
    public int value2;
    public boolean visible;
    public boolean selected;

    public ConfigItem(TableConfigTypes.TableSize size) {
        super(size);
        this.visible = true;
    }
}
