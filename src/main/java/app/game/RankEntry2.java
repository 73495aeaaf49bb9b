/*
 * Plain record of score, chips and state that RankComparator sorts by state and chips; position
 * starts at -1.
 */
package app.game;

public final class RankEntry2 {
    public int score;

    public int chips;

    public int state;

    public byte position = -1;

    public boolean ready = false;
    public boolean active;

    public RankEntry2() { }

    public RankEntry2(int s, int c, int _state) {
        score = s;
        chips = c;
        state = _state;
    }
}
