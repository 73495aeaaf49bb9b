/*
 * Callback pair, notified on show and on hide.
 */
package app.game;

public interface TableCallback2
{
    void onShow();

    void onHide();
}
