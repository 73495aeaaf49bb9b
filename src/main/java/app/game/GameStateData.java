/*
 * Plain holder for one player's game figures. The constructor assigns its eight arguments to the
 * fields in declaration order, and melds stays null until set elsewhere.
 */
package app.game;

import java.util.List;

public final class GameStateData
{
    public int points;
    public int count;
    public int rank;
    private int flags;
    public byte kind;
    public int score;
    public int bet;
    public int limit;
    public List<VictoryTitle> melds;

    public GameStateData(int value, int count, int rank, int value4, byte value5, int value6, int value7, int value8)
    {
        this.points = value;
        this.count = count;
        this.rank = rank;
        this.flags = value4;
        this.kind = value5;
        this.score = value6;
        this.bet = value7;
        this.limit = value8;
    }
}
