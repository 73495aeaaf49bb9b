/*
 * Maps a finished Task to a result of another type.
 */
package app.game;

public interface Continuation<TTaskResult, TContinuationResult> {

  TContinuationResult then(Task<TTaskResult> task);
}
