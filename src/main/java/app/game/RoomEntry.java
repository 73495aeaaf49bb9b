/*
 * Holds a pair of ints, set by the constructor as min then max.
 */
package app.game;

public final class RoomEntry
{
    public int first, second;

    public RoomEntry(int min, int max)
    {
        first = min;
        second = max;
    }
}
