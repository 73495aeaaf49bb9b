package app.game;

/**
 * Notice with a type, title, message and link.
 */
public final class UserNotice{
	private int type;
	public String title;
	public String message;
	private String link;
	/**
	 * Only title and message are public; type and link stay inside this class.
	 */
	public UserNotice(int type, String title, String message, String link) {
		this.type = type;
		this.title = title;
		this.message = message;
		this.link = link;
		
	}

	
}
