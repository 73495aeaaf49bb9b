/*
 * Adds the owning layer's hand sprite to that layer's table when run.
 */
package app.game;

final class HandMoveTask implements Runnable
{
    final CardHandLayer owner;

    HandMoveTask( CardHandLayer owner )
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // Uses whatever table the owner holds when the task runs, not when it was posted.
        owner.table.addChild( owner.handSprite );
    }
}
