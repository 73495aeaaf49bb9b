/*
 * A copy-on-write list of GameCard objects forming one hand row on a scene. Cards added through
 * insertSorted pass through prepareTile, which sizes them from tileWidth and tileHeight, links
 * them to this hand and attaches them to the listener scene. Touch areas are registered only while
 * revealed is true. accept keeps at most one card selected, removeTile prefers the selected copy
 * of a card, and groupTiles moves matching cards to the front. Iterators work on a snapshot, so
 * the list can change during iteration without breaking them.
 */
package app.game;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class TileHand extends CopyOnWriteArrayList<GameCard>
    implements CardFilter
{

    /** Where the row is laid out (set by its scene). */
    public float x, y;
    /**
     * Copied onto each card in prepareTile.
     */
    public float offsetX;
    public float offsetY;
    public float scale;
    public int selectedCount;
    /**
     * Copied onto each card in prepareTile.
     */
    public boolean sortEnabled;
    public boolean revealed;
    /**
     * Scene that cards are added to and whose touch areas are updated; when it is null, cards are
     * only sized and linked.
     */
    public Scene listener;
    /**
     * Default card size is 35 by 140; prepareTile gives it to each card.
     */
    public int tileWidth;
    public int tileHeight;

    public TileHand()
    {
        selectedCount = 0;
        sortEnabled = true;
        revealed = false;
        listener = null;
        tileWidth = 35;
        tileHeight = 140;
    }

    /**
     * Inserts the card before the first card it does not rank above, so the list stays ascending
     * and a new card goes ahead of equal ones.
     */
    public final void insertSorted(GameCard tile)
    {
        prepareTile(tile);
        for (int i = 0; i < size(); i++)
        {
            GameCard tile1 = get(i);
            byte rank = tile.rank;
            byte suit = tile.suit;
            // keeps the hand ordered by rank, then by suit
            int order = rank < tile1.rank ? 1 : rank > tile1.rank ? -1 : suit < tile1.suit ? 1 : suit > tile1.suit ? -1 : 0;
            // Example: ranks 3, 5, 7 with the 5 in suit 2; a new rank 5 in suit 1 gives -1 at
            // index 0 and 1 at index 1, so it is inserted at index 1.
            if (order >= 0)
            {
                add(i, tile);
                return;
            }
        }

        // No card is at or above the new one, so it goes at the end; an empty hand also lands
        // here.
        add(tile);
    }

    /**
     * Removes the chosen card matching rank and suit, else the first that matches, and returns
     * it, or returns null with no callback.
     */
    public final GameCard removeTile(byte rank, byte suit)
    {
        GameCard found = null;
        for (Iterator<GameCard> iterator = iterator(); iterator.hasNext();)
        {
            GameCard tile = iterator.next();
            // A later selected match replaces an earlier one, but an unselected match never
            // replaces a found card. With matches A unselected, B selected and C unselected, the
            // result is B.
            if (tile.rank == rank && tile.suit == suit && (found == null || tile.selected))
            {
                found = tile;
            }
        }
        if (found == null)
            return null;
        remove(found);
        // CallbackTask goes to MessageUtil.runAndWait with the listener only after the card is out
        // of the list.
        MessageUtil.runAndWait(listener, new CallbackTask(this, found));
        return found;
    }

    /**
     * Sets the card's size, bounds, sortEnabled, offsetX and owner. The card is attached to the
     * scene only when it has no parent yet. When the hand is revealed, the card must be a
     * TableSeat or the cast throws ClassCastException.
     */
    public void prepareTile(GameCard tile)
    {
        float f = tileWidth;
        float f1 = tileHeight;
        tile.width = f;
        tile.height = f1;
        tile.updateBounds();
        tile.sortEnabled = sortEnabled;
        tile.owner = this;
        tile.offsetX = offsetX;
        if (listener != null && tile.parent == null)
        {
            listener.addChild(tile);
            if (revealed)
                listener.registerTouchArea((TableSeat)tile);
        }
    }

    /**
     * Stores the flag even with no scene and then returns false. Otherwise it unregisters every
     * card and re-registers all of them only when revealing, so repeated calls do not register
     * twice.
     */
    public final boolean setRevealed(boolean flag)
    {
        revealed = flag;
        if (listener == null)
            return false;
        for (Iterator<GameCard> iterator = iterator(); iterator.hasNext(); listener.unregisterTouchArea(iterator.next()));
        if (flag)
        {
            for (int i = 0; i < size(); i++)
            {
                listener.registerTouchArea((TableSeat)get(i));
            }

        }
        return true;
    }

    /**
     * Returns the first selected card in list order, or null when none is selected or the hand is
     * empty.
     */
    public final GameCard findSelected()
    {
        Iterator<GameCard> iterator = iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            GameCard tile = iterator.next();
            if (!tile.selected)
                continue;
            return tile;
        } while (true);
        return null;
    }

    /**
     * Empty here; since it is public and not final, a subclass can override it.
     */
    public void onCleared()
    {
    }

    /**
     * Deselects every other card, then sets the given card to the flag; passing false leaves
     * nothing selected. Always returns true.
     */
    @Override
    public final boolean accept(GameCard tile, boolean flag)
    {
        for (Iterator<GameCard> iterator = iterator(); iterator.hasNext();)
        {
            GameCard tile1 = iterator.next();
            if (tile1 != tile)
                tile1.setSelected(false);
        }

        tile.setSelected(flag);
        return true;
    }

    /**
     * Moves groups to the front in four passes. Every rank must be below 11 and every suit below
     * 3, or the counting throws ArrayIndexOutOfBoundsException. Ranks 0 and 1 are counted but
     * never moved, because every pass starts at 2.
     */
    public final void groupTiles()
    {
        TileHand grouped = new TileHand();
        int counts[][] = new int[11][3];
        for (Iterator<GameCard> iterator = iterator(); iterator.hasNext();)
        {
            GameCard tile = iterator.next();
            counts[tile.rank][tile.suit] = counts[tile.rank][tile.suit] + 1;
        }

        // Pass 1: every rank-and-suit with exactly four copies moves whole.
        for (int j = 2; j < 11; j++)
        {
            for (int k = 0; k < 3; k++)
            {
                if (counts[j][k] != 4)
                    continue;
                for (int i1 = size() - 1; i1 >= 0; i1--)
                {
                    GameCard tile1 = get(i1);
                    if (tile1.rank != j || tile1.suit != k)
                        continue;
                    remove(i1);
                    grouped.add(tile1);
                }

            }

        }

        // Pass 2 uses the same counts: a rank-and-suit with two or three copies moves two of them,
        // scanning from the end, so a triple leaves one card behind.
        for (int l = 2; l < 11; l++)
        {
            for (int j1 = 0; j1 < 3; j1++)
            {
                if (counts[l][j1] <= 1 || counts[l][j1] >= 4)
                    continue;
                int l1 = 0;
                for (int i2 = size() - 1; i2 >= 0; i2--)
                {
                    GameCard tile2 = get(i2);
                    if (tile2.rank != l || tile2.suit != j1)
                        continue;
                    remove(i2);
                    grouped.add(tile2);
                    if (++l1 == 2)
                        break;
                }
            }

        }

        // Ranks are recounted over the cards still in the hand, ignoring suit.
        int rankCounts[] = new int[11];
        for (Iterator<GameCard> iterator1 = iterator(); iterator1.hasNext();)
            rankCounts[iterator1.next().rank]++;

        // Pass 3: ranks with exactly two remaining cards move. Example: (5,0) x3, (7,1), (7,2),
        // (9,0) ends as 5, 5, 7/2, 7/1, 5, 9.
        for (int i = 2; i < 11; i++)
        {
            if (rankCounts[i] != 2)
                continue;
            for (int j2 = size() - 1; j2 >= 0; j2--)
            {
                GameCard tile3 = get(j2);
                if (tile3.rank != i)
                    continue;
                remove(j2);
                grouped.add(tile3);
            }

        }

        // Pass 4: ranks with exactly three remaining cards move; they cannot overlap pass 3's
        // ranks.
        for (int k1 = 2; k1 < 11; k1++)
        {
            if (rankCounts[k1] != 3)
                continue;
            for (int k2 = size() - 1; k2 >= 0; k2--)
            {
                GameCard tile4 = get(k2);
                if (tile4.rank != k1)
                    continue;
                remove(k2);
                grouped.add(tile4);
            }

        }

        // Prepending from the last element backward keeps the grouped cards in their collected
        // order.
        for (int l2 = grouped.size() - 1; l2 >= 0; l2--)
            add(0, grouped.get(l2));

    }
}
