package app.game;

import java.util.ArrayList;

/**
 * Mailbox replies: the inbox list, the sent list, and one opened mail with its content.
 */
public interface GameResultListener extends StatusListener {
	
	void showInbox(ArrayList mails);
	
	void showMailDetail(DelimitedStringList mail, String content);
	
	void showSent(ArrayList mails);
	
}
