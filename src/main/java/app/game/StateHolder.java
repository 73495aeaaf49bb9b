/*
 * Holds a public timestamp along with two int state values: active is 1 and idle is 0.
 */
package app.game;

public final class StateHolder {
    public static int STATE_ACTIVE = 1;
    public static int STATE_IDLE = 0;
    public long timestamp;
}
