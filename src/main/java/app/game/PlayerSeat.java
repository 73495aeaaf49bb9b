package app.game;

/**
 * A Mau binh seat (PlayerSlots builds one per player, four round the table): its 13-card hand,
 * whether it collects as the dealer, and whether its hand was misarranged (binh lủng: a front or
 * middle group stronger than the one behind it).
 */
public class PlayerSeat extends SlotLayout {
    /** The seat's hand, groups in order: front 3, middle 5, back 5 (CardHand4.getGroup). */
    public CardList hand = new CardHand4();
    public boolean isDealer;
    public boolean hasStrongerGroup;

    public PlayerSeat(GameHost host) {
        super(host);
    }

    /** The dealt hand. */
    public void setCards(CardHand4 cards) {
        hand = cards;
    }
}
