package app.game;

/** Phom's table actions (play, show, take...), as the deprecated PhomCallback names them. */
public final class PhomAction {
    /** One of Phom's button actions. */
    public interface Action extends TableAction {
    }
}
