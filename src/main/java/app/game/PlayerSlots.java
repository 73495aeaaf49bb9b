/*
 * Manages four MaubinhSeat seats and settles chips between them. Every settlement loop skips seats
 * that are null or in state 2, and each settlement method starts with resetTimers. Each transfer
 * pays the receiver 95% of what the payer loses, truncated to int. balanceBets sets the
 * hasStrongerGroup flags that resolveDuels reads, so it must run before resolveDuels.
 */
package app.game;

public final class PlayerSlots extends TableStatus
{
    @Override
    public final TweenedSprite currentSlot()
    {
        // The cast holds because createSlot only ever builds MaubinhSeat.
        return (MaubinhSeat) super.currentSlot();
    }

    public PlayerSlots()
    {
        super(4);
    }

    @Override
    public final void reset()
    {
        // Only the phase is reset; the seats' hands and chips are left as they are.
        phase = 1;
    }

    @Override
    public final void updateAll()
    {
        super.updateAll();
    }

    @Override
    protected final TweenedSprite createSlot(GameHost tableSettings)
    {
        return new MaubinhSeat(tableSettings);
    }

    public final void placeBet(MaubinhHand hand)
    {
        // Records the current seat in cursor and stores the hand on it before moving to phase 2.
        cursor = (byte) current;
        ((MaubinhSeat) super.currentSlot()).setCards(hand);
        phase = 2;
    }

    /**
     * Marks every seated player whose hand groups are out of order
     */
    public final void balanceBets()
    {
        for (int i = 0; i < capacity; i++)
        {
            // Empty seats and seats in state 2 keep whatever flag they had before.
            if (slots[i] == null || getSlot(i).state == 2) continue;

            ((MaubinhSeat) slotAt(i)).hasStrongerGroup = ((MaubinhHand) ((MaubinhSeat) slotAt(i)).entries).hasStrongerGroup();
        }
    }

    /**
     * Charges the given player the bet once for every other seated player,
     * each of whom receives 95% of it
     * 
     * @param playerIndex
     * @param bet
     */
    public final void spreadLoss(int playerIndex, int bet)
    {
        resetTimers();

        // Example: a bet of 100 gives 95 to each of three other seated players and takes 300 from
        // the payer, so 15 leaves the table.
        int loss = (int) (bet * 0.95F), winCount = 0;
        for (int i = 0; i < capacity; i++)
        {
            if (slots[i] == null || getSlot(i).state == 2) continue;
            if (i == playerIndex) continue;

            slots[i].addChips(loss);

            winCount++;
        }

        ((MaubinhSeat) slotAt(playerIndex)).addChips(-bet * winCount);
    }

    /**
     * Each flagged seat collects the rank's multiple of the stake from every other seated player
     */
    public final void distributeWinnings(int rank)
    {
        resetTimers();

        // The stake comes from mode. Any rank outside 1 to 6 leaves the multiplier at 0, so fold
        // is 0 and the loops move no chips.
        int pot = mode, multiplier = 0;
        switch (rank)
        {
            case 1:
            case 2:
            case 3:
            case 4:
                multiplier = 18;
                break;
            case 5:
                multiplier = 39;
                break;
            case 6:
                multiplier = 78;
                break;
            default:
                break;
        }

        int fold = pot * multiplier;

        // Every ready seat (its hand shown in the result) collects from every other seat. The
        // amount is capped at the payer's chips, taken from the session for the local player.
        // Stake 10 at rank 5 gives 390: a payer holding 200 pays 200 and the collector gets 190.
        for (int loser = 0; loser < capacity; loser++)
        {
            if (slots[loser] == null || getSlot(loser).state == 2) continue;
            if (!((MaubinhSeat) slotAt(loser)).ready) continue;

            for (int winner = 0; winner < capacity; winner++)
            {
                if (slots[winner] == null || getSlot(winner).state == 2) continue;
                if (((MaubinhSeat) slotAt(winner)).ready) continue;

                MaubinhSeat _pSeat = ((MaubinhSeat) slotAt(winner));
                int winnings = Math.min(fold, _pSeat.isLocalPlayer ? GameSession.getInstance().getSelf().getChips() : _pSeat.chips);

                ((MaubinhSeat) slotAt(winner)).addChips(-winnings);
                ((MaubinhSeat) slotAt(loser)).addChips((int) (winnings * 0.95F));
            }
        }
    }

    /**
     * Resolve duels
     */
    public final void resolveDuels(int groupId)
    {
        resetTimers();

        // Each unordered pair of seats is compared once, for the one group chosen by groupId.
        for (int i = 0; i < capacity - 1; i++)
        {
            if (slots[i] == null || getSlot(i).state == 2) continue;

            for (int j = i + 1; j < capacity; j++)
            {
                if (slots[j] == null || getSlot(j).state == 2) continue;

                MaubinhSeat playerA = ((MaubinhSeat) slotAt(i));
                int bet = mode;

                MaubinhSeat playerB = ((MaubinhSeat) slotAt(j));
                int strength = 0;
                Hand handA = ((MaubinhHand) playerA.entries).getGroup(groupId), handB = ((MaubinhHand) playerB.entries).getGroup(groupId);
                // A hand with its groups out of order loses to one without. When both hands are
                // out of order the pair ties and no chips move. Only when neither is flagged are
                // the groups compared, by type and then compareWith.
                if (playerA.hasStrongerGroup)
                {
                    if (playerB.hasStrongerGroup)
                        strength = 0;
                    else
                        strength = -1;
                }
                else
                {
                    if (playerB.hasStrongerGroup)
                        strength = 1;
                    else
                    {
                        int typeA = handA.getType(), typeB = handB.getType();
                        // A positive strength means seat i wins, a negative one seat j, and 0 is a
                        // tie that is skipped.
                        strength = (typeA > typeB) ? 1 : ((typeA == typeB) ? handA.compareWith(typeA, handB) : -1);
                    }
                }

                if (strength == 0) continue;

                Hand strongerHand = (strength < 0) ? handB : handA;
                // The stake is multiplied by the winner's hand type in this group. With mode 10, a
                // winning type-7 hand in group 1 makes the bet 160; the payer loses up to 160, and
                // the winner gets 152.
                switch (strongerHand.getType())
                {
                    case 3:
                        if (groupId == 0) bet *= 6;
                        break;
                    case 6:
                        if (groupId == 1) bet *= 4;
                        break;
                    case 7:
                        if (groupId == 2) bet *= 8;
                        if (groupId == 1) bet *= 16;
                        break;
                    case 8:
                        if (groupId == 2) bet *= 10;
                        if (groupId == 1) bet *= 20;
                    default:
                        break;
                }

                if (strength > 0)
                {
                    // The loser pays at most their chips, read from the session for the local
                    // player and from the seat otherwise.
                    int winnings = Math.min(bet, playerB.isLocalPlayer ? GameSession.getInstance().getSelf().getChips() : playerB.chips);
                    playerB.addChips(-winnings);
                    playerA.addChips((int) (winnings * 0.95F));
                }
                else
                {
                    int winnings = Math.min(bet, playerA.isLocalPlayer ? GameSession.getInstance().getSelf().getChips() : playerA.chips);
                    playerA.addChips(-winnings);
                    playerB.addChips((int) (winnings * 0.95F));
                }
            }
        }
    }

    /**
     * Typed accessors that cast the base seats to MaubinhSeat.
     */
    public final MaubinhSeat getCurrentSlot()
    {
        return (MaubinhSeat) super.currentSlot();
    }

    public final MaubinhSeat getSlot(int index)
    {
        return (MaubinhSeat) super.slotAt(index);
    }
}
