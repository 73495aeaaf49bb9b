package app.game;

/**
 * 
 * Quản lý các ghế trong vòng cược
 */
public final class BetRoundManager extends TableStatus {
	/**
	 * Số lượt đã kết thúc
	 */
	public int round;

	/**
	 * Ghế hiện tại
	 */
	@Override
	public final TweenedSprite currentSlot() {
		TweenedSprite slot = super.currentSlot();
		if (slot == null)
			return null;
		return (HandSeat) slot;
	}

	/**
	 * Quản lý các ghế trong vòng cược
	 */
	public BetRoundManager() {
		// The table always has six seats.
		super(6);
	}

	/**
	 * Khởi tạo lại quản lý vòng cược
	 */
	@Override
	public final void reset() {
		// Phases set here: 1 after reset, 2 after a bet, 3 after a turn, 100 once settled.
		round = 0;
		super.phase = 1;
	}

	/**
	 * Cập nhật toàn bộ
	 */
	@Override
	public final void updateAll() {
		super.updateAll();
	}

	/**
	 * Tạo mới một ghế người chơi
	 */
	@Override
	protected final TweenedSprite createSlot(GameHost host) {
		return new HandSeat(host);
	}

	/**
	 * Đặt cược
	 * 
	 * @param hand
	 */
	public final void placeBet(BacayHand hand) {
		// Remembers which seat the hand was placed on.
		super.cursor = (byte) current;
		super.phase = 2;
		((HandSeat) super.currentSlot()).setHand(hand);
	}

	/**
	 * Kết thúc lượt
	 */
	public final void finishTurn() {
		((HandSeat) super.currentSlot()).confirmUnplaced();
		round++;
		super.phase = 3;
	}

	/**
	 * Cập nhật kết quả
	 * 
	 * @return false nếu chưa đủ lượt
	 */
	public final boolean settleRound() {
		// round counts finishTurn calls, so settling waits until every active seat has finished.
		if (round < super.activeCount)
			return false;

		int mainScore = 0;

		// The seat in state 0 is the one every state-1 seat is settled against.
		HandSeat mainSeat = findWaitingSeat();

		for (int i = 0; i < super.capacity; i++) {
			if (super.slots[i] == null
					|| super.slots[i].state != 1)
				continue;

			int change;
			if (((HandSeat) super.slotAt(i)).isRankedAbove(mainSeat)) {
				// A seat that wins gets 95% of its rank, truncated, and the main seat pays the
				// full rank. For example, rank 1000 gives +950 and -1000.
				change = (int) (((HandSeat) super.slotAt(i)).rank * 0.95F);
				mainScore -= ((HandSeat) super.slotAt(i)).rank;
			} else {
				change = -((HandSeat) super.slotAt(i)).rank;
				mainScore += (int) (((HandSeat) super.slotAt(i)).rank * 0.95F);
			}

			((HandSeat) super.slotAt(i)).addChips(change);

			// A change of 0 is shown as a win, "+0 $".
			if (change >= 0) {
				((HandSeat) super.slotAt(i)).startPulse(10);
				HandSeat seat = (HandSeat) super.slotAt(i);
				seat.enqueueMessage((new StringBuilder("+"))
						.append(String.format("%,d", new Object[] { Integer
								.valueOf(change) })).append(" $").toString());
				seat.showNextMessage();
			} else {
				((HandSeat) super.slotAt(i)).startPulse(11);
				HandSeat seat = (HandSeat) super.slotAt(i);
				seat.enqueueMessage((new StringBuilder())
						.append(String.format("%,d", new Object[] { Integer
								.valueOf(change) })).append(" $").toString());
				seat.showNextMessage();
			}
		}
		int max;
		// The main seat's loss is capped at a maximum: the session user's money for the local
		// seat, its chips for another seat. For example, pay 3000 with max 2000 gives -2000.
		int pay = -mainScore;// luu tong diem nguoi chi ra
		if (pay > (max = ((mainSeat.isLocalPlayer) ? GameSession.getInstance()
				.getCurrentUser().getMoney() : mainSeat.chips))) {
			mainScore = -(max);
		}
		mainSeat.addChips(mainScore);

		// A net result of zero shows no message.
		if (mainScore > 0) {
			mainSeat.enqueueMessage((new StringBuilder("+"))
					.append(String.format("%,d", new Object[] { Integer
							.valueOf(mainScore) })).append(" $").toString());
			mainSeat.showNextMessage();
		} else if (mainScore < 0) {
			mainSeat.enqueueMessage((new StringBuilder())
					.append(String.format("%,d", new Object[] { Integer
							.valueOf(mainScore) })).append(" $").toString());
			mainSeat.showNextMessage();
		}

		super.phase = 100;
		return true;
	}

	/**
	 * Lấy người chơi hiện tại trong bàn
	 * 
	 * @return Người chơi hiển thị slot
	 */
	public final HandSeat getCurrentPlayer() {
		TweenedSprite slot = super.currentSlot();
		if (slot == null) {
			return null;
		}
		return (HandSeat) slot;
	}

	/**
	 * Lấy ghế nhất định
	 * 
	 * @param i
	 *            số ghế
	 * @return Ghế hiển thị slot
	 */
	public final HandSeat getSeat(int i) {
		return (HandSeat) super.slotAt(i);
	}

	/**
	 * Tìm ghế có trạng thái 0
	 * 
	 * @return ghế tìm được hoặc null
	 */
	public final HandSeat findWaitingSeat() {
		for (int i = 0; i < super.capacity; i++) {
			if (super.slots[i] != null && super.slots[i].state == 0) {
				return ((HandSeat) super.slotAt(i));
			}
		}

		return null;
	}
}
