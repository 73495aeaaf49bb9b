/*
 * Static score helpers that scale a value by public, mutable rates. Each method reads the rates at
 * call time, so changing one affects every later result.
 */
package app.game;

public final class ScoreCalculator {
    public static int penaltyA = 20;
    public static int penaltyB = 14;
    public static int penaltyC = 20;
    public static int penaltyD = 20;
    public static int bonusBase = 20;

    public static int lossOfA(int value) {
        return -value * penaltyA;
    }

    public static int lossOfB(int value) {
        return -value * penaltyB;
    }

    public static int lossOfC(int value) {
        return -value * penaltyC;
    }

    public static int lossOfD(int value) {
        return -value * penaltyD;
    }

    /**
     * One round gives 0; with the default base of 20, bonusWithRounds(2, 3) is 20 * 2 * 2 = 80.
     */
    public static int bonusWithRounds(int value, int rounds) {
        return bonusBase * value * (rounds - 1);
    }

    public static int lossWithRounds(int value, int rounds) {
        return -value * penaltyA * (rounds - 1);
    }

    /**
     * The product is scaled by 0.95 in float and truncated toward zero: discountedProduct(5, 3) is
     * 15 * 0.95 = 14.25, returned as 14.
     */
    public static int discountedProduct(int value, int factor) {
        return (int) (value * factor * 0.95f);
    }

    public static int lossProduct(int value, int factor) {
        return -value * factor;
    }

    public static int lossProductAlt(int value, int factor) {
        return -value * factor;
    }
}
