package app.game;

/**
 * Listener that receives a {@link Selection.Choice}.
 */
@Deprecated
public interface ResultListener2{
    /**
     * The interface adds no checks; the choice is passed on as given.
     */
    public void onResult(Selection.Choice rs);
}
