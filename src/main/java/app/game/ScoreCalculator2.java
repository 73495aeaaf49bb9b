/*
 * Static helpers that scale a value by a multiplier, mostly negated. The three multipliers are
 * public mutable statics starting at 4, 5 and 4, so any change applies to every later call.
 */
package app.game;

public final class ScoreCalculator2
{
    public static int primaryMultiplier = 4;
    public static int secondaryMultiplier = 5;
    public static int tertiaryMultiplier = 4;

    public static int scaleNegative(int value, int multiplier)
    {
        return -value * multiplier;
    }

    public static int scorePrimary(int value)
    {
        return -value * primaryMultiplier;
    }

    public static int scoreSecondary(int value)
    {
        return -value * secondaryMultiplier;
    }

    /**
     * Example: value 3 and size 4 give -3 * 5 * 3 = -45, and scoreRunGroup returns the positive 45
     * for the same input.
     */
    public static int scoreThirdGroup(int value, int size)
    {
        return -value * secondaryMultiplier * (size - 1);
    }

    public static int scoreTertiary(int value)
    {
        return -value * tertiaryMultiplier;
    }

    public static int negateProduct(int value, int multiplier)
    {
        return -value * multiplier;
    }

    public static int scoreRunGroup(int value, int size)
    {
        return secondaryMultiplier * value * (size - 1);
    }
}
