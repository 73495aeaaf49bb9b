// Stand-in for Google Play services' mediation network extras (com.google.ads.mediation.NetworkExtras),
// under the name the copied code uses.
package app.game;

public interface AdExtras {
}
