/*
 * Keeps the GameStateData given at construction in its public target field.
 */
package app.game;

public final class UiHolder {
    private String name = null;
    public GameStateData target;

    public UiHolder(final GameStateData data) {
        this.target = data;
    }
}
