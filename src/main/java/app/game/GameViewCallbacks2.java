/*
 * Adds refresh, reset, finish and a two-flag setter to ActivityHost.
 */
package app.game;

public interface GameViewCallbacks2 extends ActivityHost
{
    public void refresh();
    public void setFlags2(boolean value4, boolean value5);
    public void onReset();
    public void onFinish();
}
