/*
 * Callback that receives a SwipeButton to act on.
 */
package app.game;

public interface PayloadConsumer {
    public void handle(SwipeButton button);
}
