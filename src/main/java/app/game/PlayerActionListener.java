/*
 * Receives a player's action with its data, and a timeout notice.
 */
package app.game;

public interface PlayerActionListener extends ActivityHost, ValueListener
{
    void onPlayerAction(byte playerId, byte actionType, int actionData);

    void onTimeout();
}
