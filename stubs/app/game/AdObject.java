// Stand-in for Google Play services' ad state (an obfuscated gms class), under the name the copied
// AdTrackerRegistry keys its trackers by.
package app.game;

public class AdObject {
}
