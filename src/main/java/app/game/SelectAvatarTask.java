/*
 * Runnable that sends the session account's name together with the Avatar item category through
 * PacketFactory.
 */
package app.game;

import talmelin.gamehd.SelectAvatarActivity;

public final class SelectAvatarTask implements Runnable
{
    final SelectAvatarActivity activity;

    public SelectAvatarTask(SelectAvatarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        String name = GameSession.getInstance().getAccount().getName();
        ItemCategory type = ItemCategory.Avatar;
        PacketFactory.sendNameWithType(name, type);
    }
}
