package app.game;

/**
 * Callbacks for cancelling, choosing an indexed option, and confirming a purchase result.
 */
public abstract interface SelectionCallback extends ActivityHost {
    abstract void onCancel3();

    abstract void onSelect(int why, int index);

    abstract void onConfirm(PurchaseResult result);
}
