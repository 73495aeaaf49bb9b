/*
 * Table action that, when performed, asks the stored game view callbacks to reveal the cards.
 */
package app.game;

final class ActionHandlerCallback
    implements TableAction
{

    ActionHandlerCallback(GameViewCallbacks gameviewcallbacks)
    {
        handler = gameviewcallbacks;
    }

    public final void perform()
    {
        handler.revealCards();
    }

    private final GameViewCallbacks handler;
}
