/*
 * Holds a hand as a card list that splits by position into three groups and checks whether they
 * are out of order, meaning an earlier group beats the next one by type, or by compareWith when
 * the types are equal.
 */
package app.game;

public final class MaubinhHand extends CardList
{
    int[]                pairRanks   = new int[2];
    int[]                tripleRanks = new int[2];

    int[]                cards       = new int[15];

    public MaubinhHand()
    {}

    public final Hand getGroup(int groupId)
    {
        Hand group = new Hand();
        // Group g spans positions indices[g] up to but not including indices[g+1], so group 1 is
        // the five cards at 3 to 7.
        int[] indices = new int[4];
        indices[0] = 0;
        indices[1] = 3;
        indices[2] = 8;
        indices[3] = 13;
        for (int i = indices[groupId]; i < indices[groupId + 1]; i++)
            group.addCard(this.get(i));
        return group;
    }

    public final boolean hasStrongerGroup()
    {
        Hand a = getGroup(0), b = getGroup(1), c = getGroup(2);

        int typeA = a.getType(), typeB = b.getType();
        if (typeA > typeB) return true;

        if (typeA == typeB) if (a.compareWith(typeA, b) > 0) return true;

        typeA = b.getType();
        typeB = c.getType();
        if (typeA > typeB) return true;

        if (typeA == typeB) if (b.compareWith(typeA, c) > 0) return true;

        return false;
    }
}
