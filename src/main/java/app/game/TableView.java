package app.game;

/** What XamPacketHandler calls on the Xam table screen, one call per message it reads. */
public interface TableView extends GameViewCallbacks {
    /** 26 [first seat, own cards]: the deal. */
    void setPlayer(byte uid, XamHand hand);

    /** 29 [cards]: the hand the turn's seat played, empty for a skip. */
    void addPlayer(XamHand hand);

    /** 36: the round's end (payer seat, then each seat's cards). */
    void sendPacket(Packet packet);

    /** -39 [seat, flag]: a seat's answer to "bao xam". */
    void setReady(byte seat, boolean ready);

    /** -2 [seat, int]: money paid to (or by) a seat. */
    void setScore(byte seat, int score);
}
