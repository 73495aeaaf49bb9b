/*
 * Ranking row built on ProfileData. The five-argument constructor passes type where the
 * three-argument one passes level, and it also stores rank and score.
 */
package app.game;

/**
 * Represents an entry item of top rank.
 *
 */

public final class RankEntry extends ProfileData {
	public int rank;
	public int score;
	public boolean isWinner;

	public RankEntry() {
	}
	public RankEntry(String name,int level,byte vip){
		super(name, level, vip, false);
	}
	public RankEntry(String name,int rank,byte vip,int score,int type){
		super(name, type, vip, false);
		this.rank=rank;
		this.score=score;
	}
}
