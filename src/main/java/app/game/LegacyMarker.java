/*
 * An empty interface marked deprecated; it declares no methods.
 */
package app.game;

@Deprecated
public interface LegacyMarker {

}
