/*
 * Keeps a hand of cards sorted by row and runs backtracking searches that split it into groups of
 * three or more, each group all in one row or in one column with rows rising by one. isWinningHand
 * stops at the first split accepted by checkGroupLimits, while findMinimumDeadwood tries them all
 * and keeps the lowest row total outside finished groups. Both share usedMask, which holds each
 * card's group number while a branch is explored and is reset as the branch unwinds. The best
 * split found is written to each card's flags and its total to bestCost.
 */
package app.game;

/**
 * Row-ordered list of Card cards that searches for ways to split them into groups of at least
 * three cards.
 */
public final class CombinationSearch extends CardList
{
    /**
     * Group number per card index, with 0 meaning free. With 11 slots, findMinimumDeadwood skips
     * larger hands.
     */
    private byte[] usedMask = new byte[11];
    private boolean found;
    /**
     * Stays 1000 when no split passes the limits.
     */
    public int bestCost;

    /** One group chosen from the search (a phom), as ResultListener2 receives it. */
    public static final class Choice extends CardList {
    }

    // Keeps the cards ordered by row.
    @Override
    public final void addCard(Card card)
    {
        for (int i = 0; i < this.size(); ++i)
        {
            // Ties go in front of existing equal rows. Groups are built in index order, so this
            // sorting is what lets isRunSequence expect rising rows. Example: rows 2, 5, 7 plus a
            // 5 gives 2, 5, 5, 7.
            if (((Card) this.get(i)).row >= card.row)
            {
                this.add(i, card);
                return;
            }
        }
        this.add(card);
    }

    public final boolean isWinningHand()
    {
        for (int i = 0; i < this.size(); ++i)
        {
            this.usedMask[i] = 0;
        }
        this.found = false;
        // Group numbers start at 1 because 0 marks a free card.
        this.searchCombos(0, 0, new CombinationSearch(), 1);
        return this.found;
    }

    // Backtracking search that assigns cards to groups; usedMask holds the group number of each card (0 = free).
    private void searchCombos(int groupStart, int candidateStart, CombinationSearch current, int groupNum)
    {
        // Once one valid split is found, every pending branch returns at once.
        if (found) return;
        if (!current.isRunSequence()) return;

        if (current.size() >= 3)
        {
            // With three cards the group may close: the next group searches from the slot after
            // this group's first card, while the loop below still tries to grow this one.
            this.searchCombos(groupStart + 1, groupStart + 1, new CombinationSearch(), groupNum + 1);
        } else if (candidateStart >= this.size())
        {
            if (this.checkGroupLimits(groupNum))
            {
                found = true;
            }
            return;
        }

        // True when no free card remains from candidateStart on, which makes this call a leaf.
        boolean endOfLine = true;
        for (int i = candidateStart; i < this.size(); ++i)
        {
            if (this.usedMask[i] != 0) continue;
            if (current.size() == 0)
            {
                groupStart = i;
            }
            current.add((Card) this.get(i));
            this.usedMask[i] = (byte) groupNum;
            this.searchCombos(groupStart, i + 1, current, groupNum);
            // Undo in reverse order so that sibling branches see the same state.
            this.usedMask[i] = 0;
            current.remove(current.size() - 1);
            endOfLine = false;
        }
        if (endOfLine)
        {
            if (this.checkGroupLimits(groupNum))
            {
                this.found = true;
            }
        }
    }

    // Every card with score 1 must sit in a finished group, and no group may hold more than one of them.
    private boolean checkGroupLimits(int groupId)
    {
        int[] groupSizes = new int[5];
        for (int g = 1; g < 5; ++g)
        {
            groupSizes[g] = 0;
        }
        for (int i = 0; i < this.size(); ++i)
        {
            if (((Card) this.get(i)).score != 1) continue;
            // The open group, groupId, counts as unfinished even when it holds three cards.
            if (this.usedMask[i] == 0 || this.usedMask[i] == groupId)
            {
                return false;
            }
            groupSizes[this.usedMask[i]]++;
        }
        for (int g = 1; g < 5; ++g)
        {
            if (groupSizes[g] <= 1) continue;
            return false;
        }
        return true;
    }

    /**
     * Example: free and open-group cards in rows 2, 5 and 7 give a total of 14.
     */
    private void recordIfBetter(int groupId)
    {
        if (!this.checkGroupLimits(groupId))
        {
            return;
        }
        int total = 0;
        for (int i = 0; i < this.size(); ++i)
        {
            if (this.usedMask[i] != 0 && this.usedMask[i] != groupId) continue;
            total += ((Card) this.get(i)).row;
        }
        // Only a strictly lower total replaces the best, so ties keep the earlier split. Flags
        // then gets each card's finished group number, with 0 for free and open-group cards.
        if (total < this.bestCost)
        {
            for (int i = 0; i < this.size(); ++i)
            {
                if (this.usedMask[i] == groupId)
                {
                    ((Card) this.get(i)).flags = 0;
                    continue;
                }
                ((Card) this.get(i)).flags = this.usedMask[i];
            }
            this.bestCost = total;
            return;
        }
    }

    public final void findMinimumDeadwood()
    {
        // Larger hands would overflow usedMask, so the call leaves bestCost and flags as they
        // were.
        if (usedMask.length < this.size())
        {
            return;
        }
        for (int i = 0; i < usedMask.length; ++i)
        {
            this.usedMask[i] = 0;
        }
        this.bestCost = 1000;
        searchMinimum(0, 0, new CombinationSearch(), 1);
    }

    private void searchMinimum(int groupStart, int candidateStart, CombinationSearch current, int groupNum)
    {
        // Same walk as searchCombos but without the early stop, so every leaf is scored by
        // recordIfBetter.
        if (!current.isRunSequence()) return;

        if (current.size() >= 3)
        {
            this.searchMinimum(groupStart + 1, groupStart + 1, new CombinationSearch(), groupNum + 1);
        } else if (candidateStart >= this.size())
        {
            recordIfBetter(groupNum);
            return;
        }

        boolean endOfLine = true;
        for (int i = candidateStart; i < this.size(); ++i)
        {
            if (this.usedMask[i] != 0) continue;
            if (current.size() == 0)
            {
                groupStart = i;
            }
            current.add((Card) this.get(i));
            this.usedMask[i] = (byte) groupNum;
            this.searchMinimum(groupStart, i + 1, current, groupNum);
            this.usedMask[i] = 0;
            current.remove(current.size() - 1);
            endOfLine = false;
        }
        if (endOfLine)
        {
            this.recordIfBetter(groupNum);
        }
    }

    /**
     * Accepts up to one card, all cards in one row, or one column whose rows rise by exactly one.
     * Example: rows 3, 4, 5 in column 2 pass, while rows 3, 5 fail.
     */
    public final boolean isRunSequence()
    {
        if (this.size() > 1)
        {
            boolean sameRow = true;
            for (int i = 1; i < this.size(); ++i)
            {
                if (((Card) this.get(i)).row == ((Card) this.get(i - 1)).row) continue;
                sameRow = false;
                break;
            }
            if (sameRow) return true;
            boolean consecutive = true;
            for (int i = 1; i < this.size(); ++i)
            {
                if (((Card) this.get(i)).col == ((Card) this.get(i - 1)).col && ((Card) this.get(i)).row == ((Card) this.get(i - 1)).row + 1) continue;
                consecutive = false;
                break;
            }
            return consecutive;
        }
        return true;
    }
}
