/*
 * An ActivityHost that is given the loaded tables as a list of AppSuggestion items.
 */
package app.game;

import java.util.List;

public interface TablesLoadedListener extends ActivityHost {
	public void onTablesLoaded(List<AppSuggestion> suggestions);
}
