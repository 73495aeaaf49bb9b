/*
 * Allowed table sizes, each carrying its player count as a byte: 2, 4 or 6.
 */
package app.game;

public final class TableConfigTypes
{
    public static enum TableSize
    {
        TABLE2((byte) 2), TABLE4((byte) 4), TABLE6((byte) 6),;

        public byte value;

        private TableSize(byte val)
        {
            this.value = val;
        }
    }
}
