/*
 * One shared instance stands for JSON null; the private constructor prevents others.
 */
package app.game;

/** The JSON null. */
public final class NullElement {
	public static final NullElement INSTANCE = new NullElement();

	private NullElement() {
	}
}
