/*
 * Orders RankEntry2 entries with state 1 first, then state 2, then state 0. Entries with equal
 * state sort by chips, highest first, and any other pair of states compares equal. Arguments of
 * any other type make the cast throw.
 */
package app.game;

import java.util.Comparator;

public final class TableRankComparator implements Comparator {
	@Override
	public final int compare(final Object o1, final Object o2) {
		final RankEntry2 first = (RankEntry2)o1;
		final RankEntry2 second = (RankEntry2)o2;
		int first_state = first.state;
		int second_state = second.state;
		int first_priority = first.chips;
		int second_priority = second.chips;
		
		if (first_state == second_state) {
			if (first_priority > second_priority)
				return -1;
			else if (first_priority == second_priority)
				return 0;
			else if (first_priority < second_priority)
				return 1;
		} else {
			if (first_state == 1)
				return -1;
			if (second_state == 1)
				return 1;
			if (first_state == 2 && second_state == 0)
				return -1;
			if (first_state == 0 && second_state == 2)
				return 1;
		}

		return 0;

	}	
}
