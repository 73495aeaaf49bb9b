/*
 * Host callback receiving an updated array of integer ids.
 */
package app.game;

public interface IdsListener extends ActivityHost {
    void onIdsUpdated(final int[] ids);

}
