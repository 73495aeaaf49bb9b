package app.game;

/**
 * Listener that receives a {@link CombinationSearch.Choice}.
 */
@Deprecated
public interface ResultListener2{
    /**
     * The interface adds no checks; the choice is passed on as given.
     */
    public void onResult(CombinationSearch.Choice rs);
}
