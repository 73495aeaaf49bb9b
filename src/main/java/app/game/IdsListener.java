package app.game;

public interface IdsListener extends GameListener {
    void onIdsUpdated(final int[] ids);

}
