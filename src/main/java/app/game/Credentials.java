package app.game;

/**
 * The user name and password typed on the login screen, kept until the login reply decides
 * whether they are remembered.
 */
public class Credentials {
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
