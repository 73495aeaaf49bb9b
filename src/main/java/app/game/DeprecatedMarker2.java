/*
 * Empty interface with no members, marked deprecated.
 */
package app.game;

@Deprecated
public interface DeprecatedMarker2
{
}
