/*
 * Profile copy that takes name, gold, level, type, avatar, display name and status from another
 * profile and adds a timestamp left at 0.
 */
package app.game;

public final class ItemEntry extends PlayerProfile
{
    public long timestamp;

    public ItemEntry(PlayerProfile profile)
    {
        super(profile.name, profile.gold, profile.level);
        this.type = profile.type;
        this.avatar = profile.avatar;
        this.displayName = profile.displayName;
        this.status = profile.status;
    }
}
