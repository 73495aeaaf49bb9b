/*
 * Callbacks that enable a set of buttons and show or hide a panel.
 */
package app.game;

public interface ToggleListener {
	public void setButtonsEnabled(boolean visible);

	public void setPanelVisible(boolean visible);
}
