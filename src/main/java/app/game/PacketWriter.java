package app.game;

/**
 * The Phom table's incoming events, one call per message PhomTableHandler reads. It extends the view callbacks, so one object serves
 * as both.
 */
public interface PacketWriter extends GameViewCallbacks {
    void onDrawCard();

    void onPlayCard(byte a, byte b);
    void onDiscardCard(byte a, byte b);
    void onPunish(int a, int b);

    void onPlayerCardsSet(int type, CombinationSearch writer);
    void onPlayerResult(int a, int b, CombinationSearch writer);

    void onShowPhom(CombinationSearch writer);

    void onPlayerCardsDiscard(int type, CombinationSearch writer);

    void onPlayerCardsDrop(byte first, byte second, int third, int fourth);
}
