package app.game;

import java.util.ArrayList;

/** What the soccer screen does with the type-24 replies that SoccerResultHandler reads. */
public interface SoccerCallback {
	/** Leagues (NamedCount) and hot matches (PlayerRecord2). */
	void showMatchesAndBets(ArrayList leagues, ArrayList hotMatches);

	/** The matches (PlayerRecord2) of the chosen league. */
	void showLeagues(ArrayList matches);

	/** The odds (ChipStack) of the chosen match. */
	void showMatches(ArrayList odds);

	/** A bet's result; success clears the bet slip. */
	void showMessage(String message, boolean success);
}
