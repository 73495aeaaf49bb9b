/*
 * A value listener that is also told when an update happens.
 */
package app.game;

public interface UpdateListener extends ValueListener
{
    void onUpdate();
}
