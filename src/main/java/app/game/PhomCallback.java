/*
 * Deprecated single-method callback that receives a PhomAction.Action.
 */
package app.game;

@Deprecated
public interface PhomCallback {
    void onAction(PhomAction.Action action);
}
