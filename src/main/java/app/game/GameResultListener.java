package app.game;

import java.util.ArrayList;

/**
 * Receives end-of-game outcomes: wins, losses, and a result list with its message.
 */
public interface GameResultListener extends StatusListener {
	
	void onWins(ArrayList wins);
	
	void onResult(DelimitedStringList list, String message);
	
	void onLosses(ArrayList losses);
	
}
