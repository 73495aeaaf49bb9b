/*
 * Mutable record of ten public fields, each copied straight from the constructor argument of the
 * same name.
 */
package app.game;

/**
 * Plain data record filled by its constructor.
 *
 */

public final class PlayerRecord2 {

	public int id;
	public String name;
	public String imageUrl;
	public long expireTime;
	public String title;
	public String subtitle;
	public String detail;
	public int count;
	public int level;
	public long createdAt;
	/**
	 * Arguments map by position. title, subtitle and detail are adjacent Strings, so swapping them
	 * still compiles.
	 */
	public PlayerRecord2(int id, String name, String imageUrl, long expireTime, String title, String subtitle, String detail, int count, int level, long createdAt) {
		super();
		this.id = id;
		this.name = name;
		this.imageUrl = imageUrl;
		this.expireTime = expireTime;
		this.title = title;
		this.subtitle = subtitle;
		this.detail = detail;
		this.count = count;
		this.level = level;
		this.createdAt = createdAt;
	}
}
