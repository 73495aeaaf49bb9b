/*
 * Action with a single perform method, implemented by the table actions in this package.
 */
package app.game;

public interface TableAction
{
    public void perform();
}
