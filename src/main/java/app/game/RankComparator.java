package app.game;

import java.util.Comparator;

public final class RankComparator implements Comparator
{

    public RankComparator() { }

    @Override
    public final int compare(Object lhs, Object rhs) {
        RankEntry2 a = (RankEntry2)lhs;
        RankEntry2 b = (RankEntry2)rhs;
        // Entries with state 0 sort last, and two such entries tie. Otherwise higher chips sort earlier and equal chips
        // tie.
        return b.state == 0 ? (a.state == 0 ? 0 : -1) : a.state == 0 ? 1 : a.chips <= b.chips ? a.chips != b.chips ? 1 : 0 : -1;
    }
}
