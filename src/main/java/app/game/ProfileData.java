/*
 * Simple player record of name, level, type and online flag. The no-argument constructor leaves
 * all of them at Java defaults.
 */
package app.game;

public class ProfileData
{
    public String name;
    public int level;
    public byte type;
    public boolean online;

    public ProfileData()
    {
    }

    public ProfileData(String playerName, int level, byte type, boolean online)
    {
        this.name = playerName;
        this.level = level;
        this.type = type;
        this.online = online;
    }
}
