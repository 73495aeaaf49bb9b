/*
 * Holds a victory category, the rank reached by a score and the points left to the next rank, and
 * maps the category and a variant number to a Vietnamese title. findRankByScore scans RankLevel in
 * declaration order, so it expects minPoints to rise along the constants.
 */
package app.game;

public final class VictoryTitle
{
	public VictoryType type;
	public RankLevel rank;
	public int pointsToNext = 0;
	private int variant;
	public VictoryTitle(VictoryType type, int currentValue, int victoryType)
	{
		this.type = type;
		this.rank = findRankByScore(currentValue);
		RankLevel currentRank = this.rank;
		// Example: with thresholds 0, 100 and 500 and a score of 250, the rank is index 1 and
		// pointsToNext is 500 - 250 = 250. At the top rank the value is that rank's own threshold
		// minus the score, which is zero or negative.
		int nextIndex = this.rank.ordinal() + 1;
		// the top rank has no successor and is measured against its own threshold
		this.pointsToNext = (nextIndex == RankLevel.values().length ? currentRank : RankLevel.values()[nextIndex]).minPoints - currentValue;
		this.variant = victoryType;
	}
	public final String getVictoryTitle()
	{
		// Win, and any type without a case, gets the plain wins label; the two special types pick
		// a label by variant.
		switch (this.type)
		{
			case Win:
				return "Số trận thắng ";
			case FirstSpecial:
			{
				switch (this.variant)
				{
					case 0:
						return "Cao thủ \"Ù\" ";
					case 1:
						return "Cao thủ \"10 điểm\"";
					case 2:
					case 3:
					case 6:
						return "Cao thủ \"Thắng Tố Tất\"";
					case 4:
						return "Cao thủ \"Tới Trắng\"";
					case 5:
						return "Cao thủ \"Thắng báo Xâm\"";
					case 14:
						return "Cao thủ \"Xì Bàng\"";
					case 15:
						return "Cao thủ \"Rồng Cuốn\"";
					case 17:
						return "Cao thủ \"Thập thành\"";
					case 19:
					case 20:
						return "Thắng hơn 100.000 xu";
					default:
						return "Theo số ván thắng cực đặc biệt ";
				}   
			}
			case SecondSpecial:
			{
				switch (this.variant)
				{
					case 0:
						return "Cao thủ \"Ăn chốt\" ";
					case 1:
						return "Cao thủ \"Thắng cả làng\"";
					case 2:
					case 3:
						return "Cao thủ \"Thùng Phá sảnh\"";
					case 4:
						return "Cao thủ \"Thắng 3 bích cuối\"";
					case 5:
						return "Cao thủ ăn \"Chặt 2\"";
					case 6:
						return "Cao thủ \"Sáp\"";
					case 14:
						return "Cao thủ \"Thắng cả làng\"";
					case 15:
						return "Cao thủ \"Thắng Trắng\"";
					case 17:
						return "Cao thủ \"Chì Bạch thủ\"";
					case 19:
					case 20:
						return "Thắng dưới 5 phút";
					default:
						return "Theo số ván thắng khá đặc biệt";
				}   
			}
			default:
			{
				return "Số trận thắng ";
			}  
		}
	}
	private static RankLevel findRankByScore(int score)
	{
		// Starts at index 1, so index 0 is returned whenever the score is below index 1's
		// threshold; rank 0's own threshold is never checked.
		int i = 1;
		for (;;)
		{
			if (i >= RankLevel.values().length) {
				break;
			}
			if (score < RankLevel.values()[i].minPoints)
			{
				return RankLevel.values()[(i - 1)];
			}
			i++;
		}
		// A score at or above every later threshold maps to the last rank.
		return RankLevel.values()[RankLevel.values().length - 1];
	}
}
