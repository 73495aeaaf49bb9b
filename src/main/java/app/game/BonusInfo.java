/*
 * Plain data holder for a bonus: the constructor sets type, level, points, slot and enabled, and
 * name stays null until assigned. BonusStatus names three progress states.
 */
package app.game;

public final class BonusInfo
{
    public boolean enabled;
    public int points;
    public int level;
    public byte type;
    public int slot;
    public String name;
    
    public BonusInfo(final byte type, final int level, final int points, final int slot, final boolean enabled) {
        this.type = type;
        this.level = level;
        this.points = points;
        this.slot = slot;
        this.enabled = enabled;
    }
    
    public enum BonusStatus
    {
        REACHTARGET, 
        DOING, 
        GOTBONUS;
    }
}
