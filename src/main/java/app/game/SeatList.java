/*
 * Six-slot table status whose slots are SpeedResetAction seats built by createSlot. resolveRound
 * sets phase 4 once no seat is left that is still in play, active and standing still. findBestSeat
 * scans the active seats and keeps the one whose target hand wins under beats. beats compares hand
 * types first, then, for equal types, applies rules that use rank counts from 7 to 14 and the suit
 * or last card of each hand.
 */
package app.game;

public final class SeatList
  extends TableStatus
{
  /** The seat holding the strongest hand as findBestSeat last found it, -1 for none. */
  public int bestSeatIndex = -1;
  /**
   * The same index narrowed to a byte; -1 when no seat qualifies.
   */
  public byte bestSeatId = -1;

  public SeatList()
  {
    // Passes 6 to TableStatus; the loops below run over capacity slots.
    super(6);
  }

  @Override
  public final TweenedSprite currentSlot()
  {
    TweenedSprite sprite = super.currentSlot();
    if (sprite == null) {
      return null;
    }
    return (SpeedResetAction)sprite;
  }
  
  @Override
  public final void reset()
  {
    super.reset();
  }
  
  /**
   * Sets phase to 4 only when no occupied seat with state other than 2 is still active and
   * not moving; any such seat leaves the state unchanged.
   */
  public final void resolveRound()
  {
    // Example: seat 0 is in state 2 and seat 2 is active but moving, so neither blocks and phase
    // becomes 4. If seat 2 stopped moving, the method would return early and phase would stay as
    // it was.
    for (int i = 0; i < this.capacity; i++)
    {
      if ((this.slots[i] != null) && (this.slots[i].state != 2) && (((SpeedResetAction)super.slotAt(i)).active) && (!((SpeedResetAction)super.slotAt(i)).moving)) {
        return;
      }
    }
    this.phase = 4;
  }
  
  // Picks the active seat holding the strongest hand.
  public final void findBestSeat()
  {
    int bestIndex = -1;
    for (int i = 0; i < this.capacity; i++)
    {
      // Skips empty slots, seats in state 2 and inactive seats; unlike resolveRound, moving seats
      // still count.
      if ((this.slots[i] == null) || (this.slots[i].state == 2) || (!((SpeedResetAction)super.slotAt(i)).active)) {
        continue;
      }
      // The first qualifying seat becomes the leader without any comparison.
      if (bestIndex == -1)
      {
        bestIndex = i;
        continue;
      }
      SpeedResetAction current = (SpeedResetAction)super.slotAt(i);
      SpeedResetAction leader = (SpeedResetAction)super.slotAt(bestIndex);
      // A later seat replaces the leader only if it strictly wins, so on a tie the lower index
      // keeps the lead.
      if (beats(current.target, leader.target)) {
        bestIndex = i;
      }
    }
    // Both fields stay -1 when no seat qualifies.
    this.bestSeatIndex = bestIndex;
    this.bestSeatId = (byte)bestIndex;
  }

  /** Whether hand beats the leader's by findBestSeat's rules: type, then the rules of that type. */
  public static boolean beats(PokerHand hand, PokerHand leaderHand)
  {
      int handType = hand.getHandType();
      int leaderType = leaderHand.getHandType();
      boolean beats;
      compare:
      {
        // A higher type wins outright; a lower type skips the switch and reaches the false at the
        // end.
        if (handType > leaderType)
        {
          beats = true;
        }
        else
        {
          if (handType == leaderType)
          {
            types:
            switch (handType)
            {
            // Types 1 and 2 compare pair ranks, then single ranks, then pair suits. Counts are
            // indexed by rank with an ace at 14, and ranks below 7 are never examined.
            case 1:
            case 2:
            {
              int[] counts = hand.countRanks();
              int[] leaderCounts = leaderHand.countRanks();
              // pairs decide first, from the highest rank down
              for (int rank = 14; rank > 6; rank--)
              {
                // Example: the hand has a pair of 10s and the leader a pair of 9s. At rank 10 the
                // hand's count is 2 and the leader's is below 2, so the hand wins before rank 9 is
                // reached.
                if ((counts[rank] == 2) && (leaderCounts[rank] < 2))
                {
                  beats = true;
                  break compare;
                }
                if ((counts[rank] < 2) && (leaderCounts[rank] == 2))
                {
                  beats = false;
                  break compare;
                }
              }
              // then the single cards
              for (int rank = 14; rank > 6; rank--)
              {
                // Reached only when both hands hold pairs of the same ranks; the highest rank held
                // once by just one side decides.
                if ((counts[rank] == 1) && (leaderCounts[rank] <= 0))
                {
                  beats = true;
                  break compare;
                }
                if ((counts[rank] <= 0) && (leaderCounts[rank] == 1))
                {
                  beats = false;
                  break compare;
                }
              }
              // then the suit of the last card belonging to a pair; an ace (1) is counted as rank 14
              byte pairSuit = 0;
              byte leaderPairSuit = 0;
              // Each hand is scanned from its end for the first card whose rank has count 2, so
              // the last pair card in hand order supplies the suit; with no pair the suit stays 0.
              for (int j = hand.size() - 1; j >= 0; j--)
              {
                byte cardRank = ((Card)hand.get(j)).row;
                if (counts[cardRank == 1 ? 14 : cardRank] == 2)
                {
                  pairSuit = ((Card)hand.get(j)).col;
                  break;
                }
              }
              for (int j = leaderHand.size() - 1; j >= 0; j--)
              {
                byte cardRank = ((Card)leaderHand.get(j)).row;
                if (leaderCounts[cardRank == 1 ? 14 : cardRank] == 2)
                {
                  leaderPairSuit = ((Card)leaderHand.get(j)).col;
                  break;
                }
              }
              // Equal suits give false, so a full tie never beats the leader.
              beats = pairSuit > leaderPairSuit;
              break compare;
            }
            // Types 3 and 6 compare only the three-of-a-kind rank, taken as the lowest rank from 7
            // to 14 with count 3, or 0 when there is none.
            case 3:
            case 6:
            {
              int[] counts = hand.countRanks();
              int tripleRank = 0;
              for (int rank = 7; rank < 15; rank++)
              {
                if (counts[rank] == 3)
                {
                  tripleRank = rank;
                  break;
                }
              }
              int[] leaderCounts = leaderHand.countRanks();
              int leaderTripleRank = 0;
              for (int rank = 7; rank < 15; rank++)
              {
                if (leaderCounts[rank] == 3)
                {
                  leaderTripleRank = rank;
                  break;
                }
              }
              beats = tripleRank > leaderTripleRank;
              break compare;
            }
            // Types 4 and 8 are decided by PokerHand.isLowerCard on the last card of each hand,
            // with the leader's card passed first.
            case 4:
            case 8:
              beats = PokerHand.isLowerCard(leaderHand.get(leaderHand.size() - 1), hand.get(hand.size() - 1));
              break compare;
            // Type 7 compares the rank held four times, or 0 when there is none.
            case 7:
            {
              int[] counts = hand.countRanks();
              int quadRank = 0;
              for (int rank = 7; rank < 15; rank++)
              {
                if (counts[rank] == 4)
                {
                  quadRank = rank;
                  break;
                }
              }
              int[] leaderCounts = leaderHand.countRanks();
              int leaderQuadRank = 0;
              for (int rank = 7; rank < 15; rank++)
              {
                if (leaderCounts[rank] == 4)
                {
                  leaderQuadRank = rank;
                  break;
                }
              }
              beats = quadRank > leaderQuadRank;
              break compare;
            }
            // For any other equal type, the highest rank held once by only one side decides. If
            // the leader holds that rank, break types falls through to the false at the end. If
            // all single ranks match, the last cards decide as for types 4 and 8.
            default:
            {
              int[] counts = hand.countRanks();
              int[] leaderCounts = leaderHand.countRanks();
              for (int rank = 14; rank > 6; rank--)
              {
                if ((counts[rank] == 1) && (leaderCounts[rank] <= 0))
                {
                  beats = true;
                  break compare;
                }
                if ((counts[rank] <= 0) && (leaderCounts[rank] == 1)) {
                  break types;
                }
              }
              beats = PokerHand.isLowerCard(leaderHand.get(leaderHand.size() - 1), hand.get(hand.size() - 1));
              break compare;
            }
            }
          }
          // Reached when the leader's type is higher, or when the default case breaks out of the
          // switch.
          beats = false;
        }
      }
      return beats;
  }
  
  @Override
  protected final TweenedSprite createSlot(GameHost gameHost)
  {
    // Every slot is built as a SpeedResetAction, which the casts in this class expect.
    return new SpeedResetAction(gameHost);
  }
  
  public final SpeedResetAction getCurrentSeat()
  {
    TweenedSprite sprite = super.currentSlot();
    if (sprite == null) {
      return null;
    }
    return (SpeedResetAction)sprite;
  }
  
  /**
   * The index goes straight to slotAt without any range or null check.
   */
  public final SpeedResetAction getSeat(int seatIndex)
  {
    return (SpeedResetAction)super.slotAt(seatIndex);
  }
}
