package app.game;

/** What MaubinhPacketHandler calls on the Mau binh table screen, one method per incoming type. */
public interface MaubinhView {
    /** 77: round result [outcome, card records]. */
    void onRoundEnd(Packet packet);

    /** 26: the 13 cards dealt to this player. */
    void onTableMessage(MaubinhHand hand);

    /** 85: a seat is done arranging. */
    void onPlayerLeave(int seat);

    /** -2: a seat is punished by an amount. */
    void onPlayerPunished(int seat, int amount);

    /** 36: every seat's arranged hand, to compare. */
    void sendPacket(Packet packet);
}
