package app.game;

import java.util.Comparator;

/** Orders matches by kick-off time, then by id. */
public final class MatchOrderComparator implements Comparator<PlayerRecord2> {
	@Override
	public int compare(PlayerRecord2 a, PlayerRecord2 b) {
		if (a.expireTime != b.expireTime)
			return a.expireTime < b.expireTime ? -1 : 1;
		return a.id - b.id;
	}
}
