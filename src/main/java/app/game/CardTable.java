/*
 * Runs the table screen for a three-card betting game on top of BaseTableScreen, keeping round
 * state in a BetRoundManager that each method reaches by casting gameState. loadTableData rebuilds
 * seats and hands from a table packet, submitCards and placeCards bet and reveal hands with each
 * seat's score, and cancelCountdown settles the round and animates chip piles between seats.
 * Outgoing actions are an empty or small Packet in an OutgoingMessage with a type and the current
 * time, sent through the GameSession singleton. Phases 1 and 100 take the waiting path.
 */
package app.game;

import android.app.Activity;

import talmelin.gamehd.BacayTableActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.Iterator;

/**
 * The card game table container.
 */
public final class CardTable extends BaseTableScreen
	implements ItemFilter, IntResultListener
{
	@Override
	public final BaseSeat getSeatAt(int position)
	{
		return ((BetRoundManager) gameState).getSeat(position);
	}

	@Override
	public final TweenedSprite getCurrentPlayer()
	{
		return ((BetRoundManager) gameState).getCurrentPlayer();
	}


	@Override
	public final int getGameId()
	{
		return 1;
	}

	public CardTable(BacayTableActivity activity)
	{
		super(activity);
		// All the BetRoundManager casts in this class depend on this assignment.
		gameState = new BetRoundManager();
	}

	@Override
	public final boolean loadTableData(Packet packet)
	{
		if (super.loadTableData(packet))
		{
			TableStatus table = gameState;
			// In phase 1 or 100 no seat records are parsed: cards are dealt to the view and true
			// is returned.
			boolean isWaiting = table.phase == 1 || table.phase == 100;
			if (isWaiting)
			{
				tableView.dealCards();
				return true;
			}
			// Each record is a seat byte, an int rank and a face-up byte. Three card bytes follow
			// only when the seat is face up or is the current seat. For example, a face-down seat
			// that is not current has no card bytes, so the next record starts right after its
			// flag.
			while(packet.body.hasRemaining()) {
				int i = packet.body.readByte();
				HandSeat seat = ((BetRoundManager) gameState).getSeat(i);
				seat.rank = packet.body.readInt();
				seat.chipPile.setValue(seat.rank);
				seat.syncSprite();

				boolean faceUp = packet.body.readByte() == 1;
				if (faceUp || i == ((BetRoundManager) gameState).current) {
					BacayHand hand = new BacayHand();
					for(int j = 0; j < 3; j++) {
						hand.add(Card.fromIndex(packet.body.readByte()));
					}
					// The current seat's hand is bet, bound and its turn shown; its cards are placed
					// only when face up.
					if (i == ((BetRoundManager) gameState).current) {
						((BetRoundManager) gameState).placeBet(hand);
						((BetRoundManager) gameState).getCurrentPlayer().drawables.relayout();
						((BetRoundManager) gameState).getCurrentPlayer().bindSource(this);
						showOverlay();
						if (faceUp) {
							placeCards(-1, hand);
						}
					} else {
						placeCards(i, hand);
					}
				}
			}

			tableView.dealCards();
			return false;
		}
		return false;
	}

	@Override
	public final TweenedSprite createPlayer(GameHost host)
	{
		HandSeat p = (HandSeat) super.createPlayer(host);
		// A new seat starts with the table's mode as its rank, which is shown on its chip pile.
		p.rank = gameState.mode;
		p.chipPile.setValue(p.rank);
		p.syncSprite();
		return p;
	}

	@Override
	public final void resetRound() {
		super.resetRound();
		// Seats in state 2 get timer frame 0 and other seats frame 1, each frame turned into a
		// column and row. With 4 columns, frame 1 is cell (1, 0); with 1 column it is (0, 1). A
		// grid without that frame is left as it is.
		for(int i = 0; i < 6; i++) {
			if ( ((BetRoundManager) gameState).getSeat(i) != null) {
				TurnTimerSeat p = ((BetRoundManager) gameState).getSeat(i);
				p.messageLabel.setVisible(false);
				if (p.state != 2) {
					CardGrid rect = p.timerBar.getGrid();
					if (1 < rect.frameCount) {
						int k = 1 % rect.columns;
                        int j = 1 / rect.columns;
						rect.setCell(k, j);
					}
				} else {
					CardGrid rect1 = p.timerBar.getGrid();
					if (rect1.frameCount > 0) {
						int k = 0 % rect1.columns;
                        int j = 0 / rect1.columns;
						rect1.setCell(k, j);
					}
				}
			}
		}
		((BetRoundManager) gameState).refreshAll();
	}

	/**
	 * seat -1 means the current player: its cards stop taking input, its turn finishes and seat
	 * becomes current. Any other seat gets the given hand, bumps round and is relaid out. In a
	 * waiting phase nothing is revealed; an empty type-59 message is sent and false is returned.
	 */
	public final boolean placeCards(int seat, BacayHand hand) {
		if(gameState.phase != 1 && gameState.phase != 100 ) {
			if (seat == -1) {
				((BetRoundManager) gameState).getCurrentPlayer().drawables.setInteractive(false);
				((BetRoundManager) gameState).finishTurn();
				seat = ((BetRoundManager) gameState).current;
				soundManager.cancelTimeout();
				tableView.dealCards();
			}
			else {
				((BetRoundManager) gameState).getSeat(seat).setHand(hand);
				((BetRoundManager) gameState).round++;
				((BetRoundManager) gameState).getSeat(seat).drawables.relayout();
			}
			((BetRoundManager) gameState).getSeat(seat).showMessage(new StringBuilder(String.valueOf(((BetRoundManager) gameState).getSeat(seat).getScore())).append(" ").append(((Activity) AppContext.gameActivity).getResources().getString(R.string.alert_point)).toString());
			TweenedSprite w = ((BetRoundManager) gameState).getSeat(seat);
			// Besides the direct showMessage, the same score text is queued on the seat and the
			// queue is advanced.
			w.enqueueMessage(new StringBuilder(String.valueOf(((BetRoundManager) gameState).getSeat(seat).getScore())).append(" ").append(((Activity) AppContext.gameActivity).getResources().getString(R.string.alert_point)).toString());
			w.showNextMessage();
			if(((BetRoundManager) gameState).getSeat(seat).getScore() == 10)
				GameSounds.laughSound.play();

			cancelCountdown();
			return true;
		} else {
			Packet packet = new Packet();
			OutgoingMessage msg = new OutgoingMessage();
			msg.packet = packet;
			msg.type = 59;
			msg.timestamp = System.currentTimeMillis();
			GameSession.getInstance().send(msg);
		}
		return false;
	}

	/**
	 * Sends an empty type-28 message; accept calls it once no card of the current player is left
	 * in state 0.
	 */
	public static void sendKeepAlive()
	{
		Packet packet = new Packet();
		OutgoingMessage msg = new OutgoingMessage();
		msg.packet = packet;
		msg.type = 28;
		msg.timestamp = System.currentTimeMillis();
		GameSession.getInstance().send(msg);
	}

	@Override
	public final boolean accept(DraggableItem item, TouchEvent event) {
		// Only action 1 is handled, and each drawable is cast to Player to read its state. The
		// event is never consumed, since false is always returned.
		switch(event.getAction()) {
			case 1:
				boolean done = true;
				Iterator<DraggableItem> iterator = ((BetRoundManager) gameState).getCurrentPlayer().drawables.iterator();
				while(iterator.hasNext()) {
					DraggableItem tween = iterator.next();
					if(((Player)tween).state == 0) {
						done = false;
						break;
					}
				}
				if(done) {
					sendKeepAlive();
				}
				break;
		}
		return false;
	}

	public final boolean submitCards(BacayHand hand) {
		// Only when the base deal (startCountdown) accepts the hand is it bet, laid out and bound
		// to this table's touches, and the turn shown.
		if (super.startCountdown(0, hand)) {
			((BetRoundManager) gameState).placeBet(hand);
			((BetRoundManager) gameState).getCurrentPlayer().drawables.relayout();
			((BetRoundManager) gameState).getCurrentPlayer().bindSource(this);
			showOverlay();
			effectsManager.playEffect(30);
			tableView.dealCards();
			return true;
		} else {
            return false;
        }
	}

	@Override
	public final void cancelCountdown() {
        // Nothing happens unless settleRound reports the round settled.
        if (!((BetRoundManager) gameState).settleRound()) {
            return;
        }
        super.cancelCountdown();
        // Chips move relative to the seat from findWaitingSeat, and only seats in state 1 take
        // part.
        HandSeat winner = ((BetRoundManager) gameState).findWaitingSeat();
        for(int i = 0; i < 6; i++) {
            if (((BetRoundManager) gameState).getSeat(i) != null && ((BetRoundManager) gameState).getSeat(i).state == 1) {
                // A seat ranked above it gets its chip pile placed at that seat's centre, shown
                // and animated back to its own centre. Any other seat's pile is animated to that
                // seat. Z-index 100 draws the moving piles on top.
                if(((BetRoundManager) gameState).getSeat(i).isRankedAbove(winner)) {
                    ChipPile c = ((BetRoundManager) gameState).getSeat(i).chipPile;
                    c.rootNode.setZIndex(100);
                    c.posX = winner.centerX;
                    c.posY = winner.centerY;
                    SceneNode rect = c.rootNode;
                    rect.x = c.posX;
                    rect.y = c.posY;
                    rect.visible = true;
                    rect.positionDirty = true;
                    c.rootNode.setVisible(true);
                    c.animating = true;
                    c.animateTo(((BetRoundManager) gameState).getSeat(i).centerX, ((BetRoundManager) gameState).getSeat(i).centerY);
                } else {
                    ((BetRoundManager) gameState).getSeat(i).chipPile.rootNode.setZIndex(100);
                    ((BetRoundManager) gameState).getSeat(i).chipPile.animateTo(winner.centerX, winner.centerY);
                }
            }
        }
        // Once all animations have started, a PanelRefreshTask is queued on the scene, effects
        // stop and cards are redealt to the view.
        EventBus bus = AppContext.gameScene;
        PanelRefreshTask task = new PanelRefreshTask(this);
        bus.taskQueue.post(task);
		effectsManager.stopEffect();
		tableView.dealCards();
	}

	@Override
	public final void onIndexSelected(int dx) {
		Packet request = new Packet();
		request.writeInt(dx);
		OutgoingMessage requestMsg = new OutgoingMessage();
		requestMsg.packet = request;
		requestMsg.type = 81;
		requestMsg.timestamp = System.currentTimeMillis();
		GameSession.getInstance().send(requestMsg);
		if(gameState.phase == 100) {
			// As Tiep tuc (GameTableLeaveAction), the last round's cards leave before -65.
			clearSeats();
			Packet packet = new Packet();
			OutgoingMessage msg = new OutgoingMessage();
			msg.packet = packet;
			msg.type = -65;
			msg.timestamp = System.currentTimeMillis();
			GameSession.getInstance().send(msg);
		}
	}

}
