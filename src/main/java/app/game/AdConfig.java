/*
 * Empty final marker class carrying KeepAnnotation, with no fields or methods.
 */
package app.game;

@KeepAnnotation
public final class AdConfig {
}
