package app.game;

/**
 * The Xeng bank panel: its background and the player's name on it.
 */
public final class BoardNode extends Sprite {
    public final TextNode nameLabel;

    public BoardNode(GameTexture texture, String playerName) {
        super(0.0F, 0.0F, new CardGrid(texture, 0, 0, 300, 100, 1, 1));
        nameLabel = new TextNode(AppState.font, playerName);
        nameLabel.x = 10.0F;
        nameLabel.y = 10.0F;
        addChild(nameLabel);
    }
}
