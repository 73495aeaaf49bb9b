/*
 * Mutable float x/y pair; the empty constructor leaves both zero.
 */
package app.game;

public final class Point2f {
	public float x;
	public float y;
	
	public Point2f() {}
	public Point2f(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
