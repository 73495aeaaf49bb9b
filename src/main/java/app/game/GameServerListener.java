/*
 * Callbacks for the server's replies: codes, text messages, the friend list, online status, a name
 * and the server list, added to those of StatusListener.
 */
package app.game;

import java.util.ArrayList;

public interface GameServerListener extends StatusListener {

	public void onCodeReceived(int code);

	public void onMessageReceived(String message);

	public void onFriendsReceived(ArrayList friends);

	public void onStatusChanged(boolean zone, byte online);

	public void onNameReceived(String host);

	public void onListReceived(ArrayList servers);

}
