/*
 * Named slot numbers 0 to 13 as mutable static ints, plus a mask. Slots 0 to 2 are set inline and
 * the rest are set in the static initializer when the class loads.
 */
package app.game;

public final class BitFlags
{

    public static int SLOT_0 = 0;
    public static int SLOT_1 = 1;
    public static int SLOT_2 = 2;
    public static int SLOT_3;
    public static int SLOT_4;
    public static int SLOT_5;
    public static int SLOT_6;
    public static int SLOT_7;
    public static int SLOT_8;
    public static int SLOT_9;
    public static int SLOT_10;
    public static int SLOT_11;
    public static int SLOT_12;
    public static int SLOT_13;
    public static int FULL_MASK;

    static 
    {
        SLOT_3 = 3;
        SLOT_4 = 4;
        SLOT_5 = 5;
        SLOT_6 = 6;
        SLOT_7 = 7;
        SLOT_8 = 8;
        SLOT_9 = 9;
        SLOT_10 = 10;
        SLOT_11 = 11;
        SLOT_12 = 12;
        SLOT_13 = 13;
        // (1 << 13) - 1 = 8191, which sets bits 0 to 12; bit 13 itself is not in the mask.
        FULL_MASK = (1 << SLOT_13) - 1;
    }
}
