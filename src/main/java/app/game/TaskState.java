/*
 * Mutable pair of an Integer value and a thread, which starts as null.
 */
package app.game;

public final class TaskState {
    public Thread thread;
    public Integer value ;
    
    
    public TaskState(Integer value) {
        this.thread = null;
        this.value = value;
    }
}
