package app.game;

/**
 * A Chan room's settings: the table's name, bet and player count, plus the four cược gà choices
 * and the two kinds of ù the room allows.
 */
public final class ChanSettings extends TableSettings {
	public int cuocGa1, cuocGa2, cuocGa3, cuocGa4;
	public boolean utype1;
	/** True when the second kind of ù is not allowed. */
	public boolean utype2Hidden;

	public ChanSettings(TableConfigTypes.TableSize type) {
		super(type);
	}
}
