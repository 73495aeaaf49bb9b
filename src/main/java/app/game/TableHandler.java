/*
 * Dispatches table-screen server messages to GameViewCallbacks. Every message first advances the
 * turn and records its opcode as the state. A gate then drops everything but opcodes 21 and -59
 * until 27 or -43 opens it; 52 closes it again after replying with the current state. Messages
 * that pass go to the base handler, then to a switch that reads the payload in a fixed field order
 * and calls one view method. Private readers decode repeated player or profile records until no
 * bytes remain.
 */
package app.game;

import android.content.Context;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

public class TableHandler
        extends MessageHandler {

    /**
     * Opened by 27 or -43 and closed by 52. It starts false, so a new handler acts only on 21 and
     * -59 until the gate opens.
     */
    boolean waitingForReply = false;

    public TableHandler(GameViewCallbacks gameViewCallbacks) {
        super(gameViewCallbacks);
    }

    @Override
    public void onMessage(IncomingPacket packet) {
        Packet packet2 = (Packet) packet.getPayload();
        // The opcode is narrowed to a byte, so the cases compare byte values; an opcode of 200
        // would wrap to 200 - 256 = -56.
        byte command = (byte) packet.getOpCode();

        ((GameViewCallbacks) screen).nextTurn();
        ((GameViewCallbacks) screen).setState(command);

        // The nextTurn and setState calls above run for every message, including ones this gate
        // drops. The message that opens the gate passes it itself, so 27 is read at once; -43 has
        // no case below and reaches only the base handler. 52 can only arrive while the gate is
        // open.
        if (command == 27 || command == -43)
            waitingForReply = true;

        // Until 27 or -43 has arrived, only 21 and -59 are handled
        if (!waitingForReply && command != 21)
            if (command != -59)
                return;

        // The base handler sees only messages that passed the gate.
        super.onMessage(packet);
        switch (command) {
            case -101: {
                int i = packet2.reader.readInt();
                ((GameViewCallbacks) screen).setTimer(i);
                break;
            }
            case -100: {
                int i = packet2.reader.readInt();
                ((GameViewCallbacks) screen).showRank(i);
                break;
            }
            case -94: {
                break;
            }
            case -72: {
                byte b = packet2.reader.readByte();
                ((GameViewCallbacks) screen).showBonus(b);
                break;

            }
            case -71: {
                String s;
                int i = packet2.reader.readInt();
                // A non-negative id refers to a stored "id#text" line, otherwise the text follows
                if (i >= 0) {
                    s = null;
                    // Lines of the "inform" preference in ArcherPrefsFile have the form id#text;
                    // for i = 5 and the lines "3#Hi" and "5#Bye", s becomes "Bye".
                    String[] split = ((Context) ((GameViewCallbacks) screen)).getSharedPreferences("ArcherPrefsFile", 0).getString("inform", "").split("\n");
                    String[] array2 = split;
                    int length = array2.length;
                    for (int j = 0; j < length; ++j) {
                        String[] split2 = array2[j].split("#");
                        // Lines without a '#' are skipped. Only the text between the first and
                        // second '#' is kept, so "5#a#b" yields "a".
                        if (split2.length < 2)
                            continue;
                        if (Integer.parseInt(split2[0]) == i) {
                            s = split2[1];
                            break;
                        }
                    }
                } else
                    s = PacketReader.readString(packet2.reader);
                // If no line matches, s stays null and nothing is shown.
                if (s != null)
                    ((GameViewCallbacks) screen).showError2(s);
                break;
            }
            case -66: {
                ((GameViewCallbacks) screen).clearBoard();
                return;
            }
            case -58: {
                this.readPlayerUpdates(packet2);
                break;
            }
            case -57: {
                ((GameViewCallbacks) screen).onServiceBusy();
                break;
            }
            case -55: {
                int i = packet2.reader.readInt();
                ((GameViewCallbacks) screen).onAddMoney(i);
                break;
            }
            case -51: {
                int i = packet2.reader.readInt();
                ((GameViewCallbacks) screen).setSeat(i);
                break;
            }
            case -49: {
                String s = PacketReader.readString(packet2.reader);
                ((GameViewCallbacks) screen).showDialog(s, true);
                break;
            }
            case -50: {
                byte b = packet2.reader.readByte();
                String s = PacketReader.readString(packet2.reader);
                ((GameViewCallbacks) screen).showPlayerName(b, s);
                break;
            }
            case -36: {
                String s = PacketReader.readString(packet2.reader);
                ((GameViewCallbacks) screen).showDialog(s, false);
                break;
            }
            case -33: {
                String s = PacketReader.readString(packet2.reader);
                int i = packet2.reader.readInt();
                ((GameViewCallbacks) screen).showNotice(s, i);
                break;
            }
            case 39: {
                byte b = packet2.reader.readByte();
                ((GameViewCallbacks) screen).setIndex(b);
                break;
            }
            case 65: {
                this.readPlayers(packet2, PlayerKind.InWaiting);
                break;
            }
            case 44: {
                byte b = packet2.reader.readByte();
                byte b2 = packet2.reader.readByte();
                ((GameViewCallbacks) screen).setPosition(b, b2);
                break;
            }
            case 24: {
                byte b = packet2.reader.readByte();
                String s = PacketReader.readString(packet2.reader);
                ((GameViewCallbacks) screen).showChatText(b, s);
                break;
            }
            case -41: {
                ((GameViewCallbacks) screen).collectChips();
                break;
            }
            case -3: {
                byte b = packet2.reader.readByte();
                int i = packet2.reader.readInt();
                ((GameViewCallbacks) screen).setRange(b, i);
                break;
            }
            case -11: {
                byte b = packet2.reader.readByte();
                ((GameViewCallbacks) screen).setMode(b);
                break;
            }
            case -16: {
                ((GameViewCallbacks) screen).showMessageRes(R.string.unable_to_kick);
                break;
            }
            case -17: {
                ((GameViewCallbacks) screen).showMessageRes(R.string.protected_from_unkickabe_wand);
                break;
            }
            // Leaves the table: clears tableType, closes the sender when connected, then reads an
            // optional kick-reason byte as a KickReason ordinal. Only LOW_CASH keeps the screen,
            // through hidePopup; any other reason, or no byte at all, finishes it.
            case 74:
                GameSession.getInstance().tableType = -1;
                GameSession gameSession2;
                if ((gameSession2 = GameSession.getInstance()).connection != null) {
                    gameSession2.connection.getSender().close();
                }
                boolean flag2;
                if (packet2.reader.hasRemaining()) {
                    flag2 = (KickReason.values()[packet2.reader.readByte()] == KickReason.LOW_CASH);
                } else {
                    flag2 = false;
                }
                if (flag2) {
                    ((GameViewCallbacks) screen).hidePopup(KickReason.LOW_CASH);
                } else {
                    ((GameViewCallbacks) screen).finishScreen();
                }
                break;
            case -19: {
                // The payload is an outcome byte, five stat ints, then a win amount and two
                // special amounts. Each amount is wrapped with the session's room type in the
                // fixed order Win, FirstSpecial, SecondSpecial.
                byte outcome = packet2.reader.readByte();
                int firstStat = packet2.reader.readInt();
                int secondStat = packet2.reader.readInt();
                int thirdStat = packet2.reader.readInt();
                int fourthStat = packet2.reader.readInt();
                int fifthStat = packet2.reader.readInt();
                ArrayList<VictoryTitle> titles = new ArrayList<VictoryTitle>();
                int winAmount = packet2.reader.readInt();
                int firstSpecialAmount = packet2.reader.readInt();
                int secondSpecialAmount = packet2.reader.readInt();
                byte roomType = GameSession.getInstance().roomType;
                titles.add(new VictoryTitle(VictoryType.Win, winAmount, roomType));
                titles.add(new VictoryTitle(VictoryType.FirstSpecial, firstSpecialAmount, roomType));
                titles.add(new VictoryTitle(VictoryType.SecondSpecial, secondSpecialAmount, roomType));
                ((GameViewCallbacks) screen).showRoundResult(outcome, firstStat, secondStat, thirdStat, fourthStat, fifthStat, titles);
                break;
            }
            case -48: {
                // The first byte is a BetLimitError ordinal, followed by an int that is passed
                // along with it.
                BetLimitError error = BetLimitError.values()[packet2.reader.readByte()];
                int i = packet2.reader.readInt();
                ((GameViewCallbacks) screen).showItem(error, i);
                return;
            }
            case 51: {
                ((GameViewCallbacks) screen).handleMessage(packet2);
                break;
            }
            // Closes the gate before replying, so later messages are dropped again until 27 or -43
            // arrives. The reply is an opcode 53 message carrying the screen's current state byte,
            // stamped with the current time.
            case 52: {
                this.waitingForReply = false;
                byte currentState = ((GameViewCallbacks) screen).getCurrentState();
                Packet reply = new Packet();
                reply.write(currentState);
                OutgoingMessage message = new OutgoingMessage();
                message.payload = reply;
                message.opCode = 53;
                message.time = System.currentTimeMillis();
                GameSession.getInstance().send(message);
                break;
            }
            // Both reason bytes are optional. With none, the popup gets OWNER_KICK; with one, it
            // gets that ordinal; with two, the second one wins.
            case 55:
                GameSession gameSession3;
                if ((gameSession3 = GameSession.getInstance()).connection != null) {
                    gameSession3.connection.getSender().close();
                }
                GameSession.getInstance().tableType = -1;
                KickReason temp = KickReason.OWNER_KICK;
                if (packet2.reader.hasRemaining()) {
                    temp = KickReason.values()[packet2.reader.readByte()];
                }
                KickReason reason = temp;
                if (packet2.reader.hasRemaining()) {
                    reason = KickReason.values()[packet2.reader.readByte()];
                }
                ((GameViewCallbacks) screen).showPopup(reason);
                break;
            case 94:
                this.readPlayers(packet2, PlayerKind.Friend);
                break;
            // Uses the same exit steps as 74, except that tableType is cleared before closing and
            // a reason other than LOW_CASH hides the progress view instead of finishing the
            // screen. This opcode passes the gate even while it is closed.
            case 21:
                GameSession.getInstance().tableType = -1;
                GameSession gameSession;
                if ((gameSession = GameSession.getInstance()).connection != null) {
                    gameSession.connection.getSender().close();
                }
                boolean flag;
                if (packet2.reader.hasRemaining()) {
                    flag = (KickReason.values()[packet2.reader.readByte()] == KickReason.LOW_CASH);
                } else {
                    flag = false;
                }
                if (flag) {
                    ((GameViewCallbacks) screen).hidePopup(KickReason.LOW_CASH);
                } else {
                    ((GameViewCallbacks) screen).hideProgress();
                }
                break;
            case 27: {
                this.readPlayerList(packet2);
                break;
            }
            case -26: {
                this.readMatrix(packet2);
                break;
            }
            case -56: {
                // The byte is an ActivationStatus ordinal.
                ActivationInfo.ActivationStatus activationStatus = ActivationInfo.ActivationStatus.values()[packet2.reader.readByte()];
                ((GameViewCallbacks) screen).onActivationResult(activationStatus);
                break;
            }
        }
    }

    /**
     * Skips one leading byte, then fills the 3x3 grid row by row, so the first three ints form row
     * 0.
     */
    private void readMatrix(Packet packet) {
        int[][] array = new int[3][3];
        packet.reader.readByte();
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                array[i][j] = packet.reader.readInt();
            }
        }
        ((GameViewCallbacks) screen).showGrid(array);
    }

    /**
     * Reads records of an int id, a string and a byte until no bytes remain. Opcodes 65
     * (InWaiting) and 94 (Friend) share this reader and differ only in playerKind. An empty
     * payload shows an empty list.
     */
    private void readPlayers(Packet packet, PlayerKind playerKind) {
        ArrayList<ProfileData> list = new ArrayList<ProfileData>();
        while (packet.reader.hasRemaining()) {
            int i = packet.reader.readInt();
            String s = PacketReader.readString(packet.reader);
            byte b = packet.reader.readByte();
            list.add(new ProfileData(s, i, b, true));
        }
        ((GameViewCallbacks) screen).showList(list, playerKind);
    }

    /**
     * A leading int comes before the player records; that int and every record read are passed to
     * onTableJoined together.
     */
    private void readPlayerList(Packet packet) {
        List<GameHost> list = new ArrayList<GameHost>();
        int i = packet.reader.readInt();
        while (packet.reader.hasRemaining()) {
            list.add(this.readPlayer(packet));
        }
        ((GameViewCallbacks) screen).onTableJoined(i, list);
    }

    /**
     * Unlike readPlayerList, there is no leading int, and each record goes to addCard as soon as
     * it is read.
     */
    private void readPlayerUpdates(Packet packet) {
        while (packet.reader.hasRemaining()) {
            GameHost player = this.readPlayer(packet);
            ((GameViewCallbacks) screen).addCard(player);
        }
    }

	/**
	 * The wire order is name, state, seat, money, icon id, points, then the private flag, where 1
	 * means true. The GameHost constructor takes these in a different order, so keep the two in
	 * step when either changes. The icon id is looked up in ItemRegistry to get the avatar name.
	 * The method is protected so subclasses can reuse it.
	 */
	protected GameHost readPlayer(Packet packet) {
        String name = PacketReader.readString(packet.reader);
		byte state = packet.reader.readByte();
		byte seat = packet.reader.readByte();
		int money = packet.reader.readInt();
		byte iconId = packet.reader.readByte();
		int points = packet.reader.readInt();
        boolean privateRoom;
		privateRoom = packet.reader.readByte() == 1;
		String avatarName = ItemRegistry.getInstance().items.get(iconId).name;
		GameHost gameHost = new GameHost(name, money, seat, state, avatarName, points,
                privateRoom);
		return gameHost;
	}

    /**
     * Status text from the base handler is shown through showStatus.
     */
    @Override
    protected final void showMessage(String s) {
        ((GameViewCallbacks) screen).showStatus(s);
    }
}
