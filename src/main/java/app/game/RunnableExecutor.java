/*
 * Contract for an object that accepts Runnable tasks through post.
 */
package app.game;

public abstract interface RunnableExecutor
{
  public abstract void post(Runnable r);
}
