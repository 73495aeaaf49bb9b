/*
 * Drives a 32-piece board table whose rule mode, read from the table data, decides whether pieces
 * passed to onSlotSelected are turned face up and set in a row of at most maxSelected just below
 * the board's middle. loadTableData reads the mode and, for a game in progress, every piece's
 * position and flags, mirroring them when the view is reversed, and then refreshFlipped rebuilds
 * the row from the pieces' faceUp flags. onSlotSelected appends to the same flippedCards list, and
 * clearFlipped empties it and hides infoLabel. The layout statics are shared by all instances and
 * reset by each constructor.
 */
package app.game;

import talmelin.gamehd.CoupTableActivity;

import java.util.ArrayList;
import java.util.List;

public final class FlipTableView extends BaseTableController {
    /**
     * Cap on flippedCards: onSlotSelected evicts the oldest entry once it is reached, and
     * refreshFlipped stops collecting at it.
     */
    public static int maxSelected = 8;
    /**
     * Static, so the most recently constructed view sets spacing and centre for every instance;
     * spacing is a card width plus 5%.
     */
    public static float cardSpacing;
    public static float centerX;
    public static float centerY;
    /**
     * Pieces in the row, oldest first; a sprite's index here is its position in the row.
     */
    public List<CardSprite> flippedCards = new ArrayList<>();
    /**
     * 0 selects the non-flipping rule; refreshFlipped acts only on 1, while updateLabel and
     * onSlotSelected treat any non-zero value as flipping.
     */
    public byte flipMode;
    protected TextNode infoLabel;

    @Override
    public final BoardCell getSlot(int slot) {
        return (SeatView2) ((TypedSlotList) this.gameState).slots[slot];
    }

    @Override
    public final BoardCell getActiveSlot() {
        return ((TypedSlotList) this.gameState).getCurrent();
    }

    @Override
    public final SeatManagerBase getBoard() {
        return (TypedSlotList) this.gameState;
    }

    public FlipTableView(CoupTableActivity catTableActivity) {
        super(catTableActivity);
        cardSpacing = CardSprite.WIDTH * 1.05f;
        centerX = 240.0f;
        // Puts the row centre 0.6 card spacings below the board's vertical middle; baseY and
        // boardHeight must already be set by the superclass constructor.
        centerY = (this.baseY + (this.boardHeight / 2.0f)) + (cardSpacing * 0.6f);
        // Starts off screen at (-100, -100) until updateLabel places it.
        this.infoLabel = new TextNode(-100.0f, -100.0f, AppContext.font22, "", 50);
        this.infoLabel.red = 0.9843137f;
        this.infoLabel.green = 0.84313726f;
        this.infoLabel.blue = 0.5176471f;
        addChild(this.infoLabel);
        // getSlot, getActiveSlot and getBoard cast gameState to TypedSlotList, so they work only
        // once this assignment has run.
        this.gameState = new TypedSlotList();
    }

    public final void updateLabel() {
        String flipText = this.flipMode == (byte) 0 ? "Không lật quân ăn" : "Có lật quân ăn";
        this.infoLabel.setText(flipText);
        // Centres the label on (centerX, centerY) from its size after setText, e.g. a label 200
        // wide gets x = 240 - 100 = 140.
        this.infoLabel.x = centerX - (this.infoLabel.width / 2.0f);
        this.infoLabel.y = centerY - (this.infoLabel.height / 2.0f);
        this.infoLabel.boundsDirty = true;
        this.infoLabel.visible = true;
    }

    @Override
    public final void resetCards() {
        super.resetCards();
        // Walks indexes 0 to 31, so cards must hold at least 32 pieces.
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 >= 32) {
                return;
            }
            // Every piece but the kings (kind 0), which never lie face down, is turned over and redrawn.
            if (this.cards[i2].kind != 0) {
                this.cards[i2].state = 0;
                this.cards[i2].notifyCard();
            }
            i = i2 + 1;
        }
    }

    @Override
    protected final int getSlotCount() {
        return 20;
    }

    @Override
    protected final void clearFlipped() {
        super.clearFlipped();
        this.flippedCards.clear();
        // The label goes with the row; refreshFlipped or onSlotSelected shows it again.
        this.infoLabel.setHidden(true);
    }

    @Override
    public final boolean loadTableData(Packet packet) {
        int evtType;
        int slotIdx;
        if (!super.loadTableData(packet)) {
            return false;
        }
        // The mode byte follows whatever the superclass consumed, so the read order here must
        // match the packet layout.
        this.flipMode = packet.body.readByte();
        String strMode = this.flipMode == (byte) 0 ? "không lật quân ăn" : "có lật quân ăn";
        GameMessages.showMessage(AppContext.gameActivity, "Luật chơi: " + strMode);
        updateLabel();
        // In phase 1 or 100 nothing more is read: the timer resets and the method returns true.
        if ((this.gameState.phase == 1) || (this.gameState.phase == 100)) {
            evtType = 1;
        } else {
            evtType = 0;
        }
        if (evtType != 0) {
            this.turnTimer.reset();
            return true;
        }
        int banker = 0;
        // Board state is read only when bytes remain; otherwise banker stays 0 and only setSeat
        // and the timer reset run.
        if (packet.body.hasPayload()) {
            // Body order: two position bytes, the banker int, two slot value ints, the turn byte,
            // then five bytes per piece (col, row, faceUp, state, kind).
            setPosition((int) packet.body.readByte(), (int) packet.body.readByte());
            banker = packet.body.readInt();
            ((SeatView2) ((TypedSlotList) this.gameState).slots[this.leftIndex]).setValue(packet.body.readInt());
            ((SeatView2) ((TypedSlotList) this.gameState).slots[this.rightIndex]).setValue(packet.body.readInt());
            this.turn = packet.body.readByte();
            if (this.reversed) {
                this.turn = 1 - this.turn;
            }
            for (slotIdx = 0; slotIdx < this.cards.length; slotIdx++) {
                int nextIndex;
                if (this.reversed) {
                    // A reversed view swaps the halves (slot 0 fills card 16, slot 16 fills card
                    // 0) and mirrors coordinates, so col 2 row 3 becomes col 6 row 6.
                    nextIndex = (slotIdx + 16) % 32;
                    this.cards[nextIndex].col = (byte) (8 - packet.body.readByte());
                    this.cards[nextIndex].row = (byte) (9 - packet.body.readByte());
                    nextIndex = (slotIdx + 16) % 32;
                    boolean faceUp = packet.body.readByte() == 1;
                    this.cards[nextIndex].faceUp = faceUp;
                    nextIndex = (slotIdx + 16) % 32;
                    byte byteType = packet.body.readByte();
                    this.cards[nextIndex].state = byteType;
                    nextIndex = (slotIdx + 16) % 32;
                    byteType = packet.body.readByte();
                    this.cards[nextIndex].kind = byteType;
                    this.cards[(slotIdx + 16) % 32].updatePosition();
                    this.cards[(slotIdx + 16) % 32].notifyCard();
                } else {
                    boolean flag;
                    this.cards[slotIdx].col = packet.body.readByte();
                    this.cards[slotIdx].row = packet.body.readByte();
                    CardSprite card = this.cards[slotIdx];
                    if (packet.body.readByte() == 1) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    card.faceUp = flag;
                    this.cards[slotIdx].state = packet.body.readByte();
                    this.cards[slotIdx].kind = packet.body.readByte();
                    this.cards[slotIdx].updatePosition();
                    this.cards[slotIdx].notifyCard();
                }
            }
            // Runs only after every piece is read, since refreshFlipped scans their faceUp flags.
            placeTaken();
            refreshFlipped();
        }
        setSeat(banker);
        this.turnTimer.reset();
        return false;
    }

    private void refreshFlipped() {
        int n;
        int slotIdx;
        if (((TypedSlotList) this.gameState).getCurrent().state != 2) {
            n = 1;
        } else {
            n = 0;
        }
        // Only with flipMode 1 and a current state other than 2; collected pieces are appended to
        // any already in flippedCards.
        if (n != 0 && this.flipMode == (byte) 1) {
            // Scans only cards 16 to 31 and stops once the row holds maxSelected.
            for (slotIdx = 16; slotIdx < this.cards.length && this.flippedCards.size() < maxSelected; slotIdx++) {
                if (this.cards[slotIdx].faceUp) {
                    this.flippedCards.add(this.cards[slotIdx]);
                }
            }
            if (this.flippedCards.size() > 0) {
                this.infoLabel.setHidden(false);
            }

            for (slotIdx = 0; slotIdx < this.flippedCards.size(); slotIdx++) {
                CardSprite cardSprite = this.flippedCards.get(slotIdx);

                // Spreads n sprites around centerX at offsets i - n/2 + 0.5 spacings, so n = 3
                // gives -1, 0, 1 and n = 2 gives -0.5, 0.5; subtracting half a width turns the
                // centre into a left edge.
                float x = centerX + cardSpacing * (((float) slotIdx) - (((float) this.flippedCards.size()) * 0.5f) + 0.5f) - CardSprite.WIDTH / 2.0f;
                float y = centerY - CardSprite.HEIGHT / 2.0f;

                cardSprite.x = x;
                cardSprite.y = y;
                cardSprite.boundsDirty = true;
                cardSprite.visible = true;
            }
        }
    }

    @Override
    public final void resetRound() {
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 >= 32) {
                break;
            }
            // Clears state before super.resetRound runs, without redrawing the pieces as
            // resetCards does.
            if (this.cards[i2].kind != 0) {
                this.cards[i2].state = 0;
            }
            i = i2 + 1;
        }
        super.resetRound();
    }

    @Override
    public final XiangqiPiece createCardInfo(int index) {
        UnrestrictedXiangqiPiece card2 = new UnrestrictedXiangqiPiece(index);
        card2.kind = this.cards[index].kind;
        card2.col = this.cards[index].col;
        card2.row = this.cards[index].row;
        // State 1 marks the copy unrestricted; the copy is a new object, so changing it leaves the
        // sprite untouched.
        card2.unrestricted = this.cards[index].state == 1;
        return card2;
    }

    @Override
    public final void onSlotSelected(int index) {
        // A negative index means no selection and is ignored.
        if (index < 0) {
            return;
        }
        int chosen;
        if (this.flipMode == 0) {
            chosen = 0;
        } else if (((TypedSlotList) this.gameState).getCurrent().state != 2) {
            chosen = 1;
        } else {
            chosen = 0;
        }
        // When flipping applies and the piece was taken on this seat's turn, it goes to the
        // captured row here instead of off the board through super.onSlotSelected.
        if (chosen != 0 && ((TypedSlotList) this.gameState).getCurrent().turnSeat == this.turn) {
            this.infoLabel.setHidden(false);
            this.cards[index].faceUp = true;
            // Row full: the oldest sprite is parked off screen at (-100, -100) and dropped, so the
            // row never exceeds maxSelected.
            if (this.flippedCards.size() >= maxSelected) {
                CardSprite cardSprite = this.flippedCards.get(0);
                cardSprite.x = -100.0f;
                cardSprite.y = -100.0f;
                cardSprite.boundsDirty = true;
                cardSprite.visible = true;
                this.flippedCards.remove(0);
            }
            this.flippedCards.add(this.cards[index]);

            for (int i2 = 0; i2 < this.flippedCards.size(); i2++) {
                // Same spacing as refreshFlipped, but centerAt takes a centre point, so there is
                // no half-width shift.
                float tx = centerX + cardSpacing * (((float) i2) - (((float) this.flippedCards.size()) * 0.5f) + 0.5f);
                float ty = centerY;
                this.flippedCards.get(i2).centerAt(tx, ty);
            }
            try {
                // Blocks the calling thread for 600 ms; the method returns whether or not the
                // sleep is interrupted, so this path never reaches super.onSlotSelected.
                Thread.sleep(600L);
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
        super.onSlotSelected(index);
    }
}
