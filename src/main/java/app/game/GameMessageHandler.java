/*
 * Routes each incoming server packet by its numeric type to a case that reads its fields from
 * packet.reader, updates the GameSession singleton (mostly the wallet), and reports to the user
 * through the ActivityHost screen. After most wallet changes the onRefresh hook runs. That hook,
 * showMessage and onBetResult are empty here so subclasses can react. Some results are only stored
 * on the session while a room is open (roomId not -1). requestRefresh sends a type-4 message and
 * attaches a RequestCallback bound to this handler.
 */
package app.game;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.EventHtmlListActivity;

import chanphom.bkool.danhbai2015.R;

public class GameMessageHandler extends MessageHandler
{
    /**
     * Host used for every dialog, toast and resource lookup; StatusMessageHandler casts it to a
     * narrower type.
     */
    protected ActivityHost screen;

    public GameMessageHandler()
    {
        // screen stays null, so cases that show text need the other constructor.
        super(GameSession.getInstance().getConnection());
    }

    /**
     * Binds the base handler to the session's shared connection and keeps the host so that message
     * cases can show text.
     */
    public GameMessageHandler(ActivityHost screen)
    {
        super(GameSession.getInstance().getConnection());
        this.screen = screen;
    }

    @Override
    public void onMessage(IncomingPacket incoming)
    {
        int type = incoming.getType();
        Packet packet = (Packet) incoming.getPacket();
        // The reader is sequential, so each case must read the packet's fields in exactly the
        // order they were written, and a case that skips a read leaves later fields unread.
        switch (type)
        {
            case -7: {
                // The wallet is credited before onRefresh so that the refresh sees the new total.
                final int pendingMoney = packet.reader.readInt();

                final GameSession session = GameSession.getInstance();
                // Without a logged-in account the credit is skipped, but the refresh and the
                // message still happen.
                if (session.accountInfo != null) session.accountInfo.getWallet().addMoney(pendingMoney);

                onRefresh();

                String msg = String.format(screen.getResources().getString(R.string.msg_add_money), pendingMoney);
                screen.showInfo(msg);

                break;
            }

            case -79: {
                final int pendingMoney = packet.reader.readInt();
                // type2 stays 0 when the optional flag byte is absent. Any value other than 0 or 1
                // credits nothing and shows nothing, but onRefresh still runs below.
                byte type2 = 0;
                if (packet.reader.readBoolean()) type2 = packet.reader.readByte();

                if (type2 == 0)
                {
                    // %,d groups digits with the default locale's separator, so 1234567 shows as
                    // 1,234,567 in an English locale.
                    String msg = String.format(screen.getResources().getString(R.string.msg_admin_update_money), String.format("%,d", pendingMoney));
                    final GameSession session = GameSession.getInstance();
                    if (session.accountInfo != null) session.accountInfo.getWallet().addMoney(pendingMoney);

                    screen.showInfo(msg);
                }
                else if (type2 == 1)
                {
                    String msg = String.format(screen.getResources().getString(R.string.msg_admin_update_winfootball), String.format("%,d", pendingMoney));
                    final GameSession session = GameSession.getInstance();
                    if (session.accountInfo != null) session.accountInfo.getWallet().addMoney(pendingMoney);

                    // Outside a room (roomId -1) it is shown now. Inside a room it is only stored
                    // in winFootballCount. The wallet is credited either way.
                    if (GameSession.getInstance().roomId == -1)
                    {
                        screen.showInfo(msg);
                    }
                    else
                    {
                        GameSession.getInstance().winFootballCount = pendingMoney;
                    }
                }

                onRefresh();
                break;
            }
            case -78: {
                final String matchCode = PacketReader.readString(packet.reader);
                // Mode 0 is the private preferences mode, and commit writes synchronously, so the
                // flag for this code is stored before the bonus is applied.
                screen.getHostActivity().getSharedPreferences("ArcherPrefsFile", 0).edit().putInt("install#" + StringUtil.shortenName(matchCode), 1).commit();

                final int bonus = packet.reader.readInt();

                // awardBonus credits only a positive amount; zero or a negative amount shows the
                // cannot-get-bonus text instead.
                awardBonus(bonus);
                break;
            }
            case -68: {
                screen.showInfo(screen.getResources().getString(R.string.msg_cannot_get_bonus));
                break;
            }
            case -35: {
                // Unlike the awardBonus path, this amount is credited and announced whatever its
                // sign.
                final int bonus = packet.reader.readInt();

                final GameSession session = GameSession.getInstance();
                if (session.accountInfo != null) session.accountInfo.getWallet().addMoney(bonus);
                onRefresh();

                screen.showInfo(String.format(screen.getResources().getString(R.string.msg_bonus), bonus));
                break;
            }
            case -20: {
                final String sender = PacketReader.readString(packet.reader);
                // This case only informs the user: the amount is shown and the wallet is not
                // changed here.
                final int amount = packet.reader.readInt();
                screen.showNotice(String.format(screen.getResources().getString(R.string.msg_money_transfer), sender, amount));
                break;
            }
            case -59:
                screen.closeScreen();
                break;

            case -105: {
                GameSession session = GameSession.getInstance();

                // The room type is only stored on the session; nothing is shown.
                session.roomType = packet.reader.readByte();

                break;
            }

            case 79: {
                // A result of 1 passes the packet to onBetResult with the reader just past this
                // byte; any other value is decoded here.
                byte result = packet.reader.readByte();
                if (result == 1)
                {
                    onBetResult(packet);
                }
                else
                {
                    // The value selects the outcome. A positive value is a win that is credited. A
                    // value below -10 is a successful stake whose negative value is added, e.g.
                    // -25 debits 25. A value from -10 to 0 is an error whose negation indexes
                    // BetError, e.g. -3 picks values()[3].
                    int playerBet = packet.reader.readInt();

                    String feedback = "";

                    if (playerBet > 0)
                    {
                        String winningMoney = String.format("%,d", playerBet);
                        feedback = "B\u1EA1n \u0111\u00E3 th\u1EAFng X\u1ED5 s\u1ED1: " + winningMoney + "$. \nXem chi ti\u1EBFt trong Th\u1ED1ng K\u00EA X\u00F4\u0309 s\u1ED1!";

                        final GameSession session_ = GameSession.getInstance();
                        if (session_.accountInfo != null) session_.accountInfo.getWallet().addMoney(playerBet);
                    }
                    else if (playerBet < -10)
                    {
                        feedback = String.format("\u0110\u1EB7t c\u01B0\u1EE3c th\u00E0nh c\u00F4ng." + "Ch\u00FAc m\u1EEBng b\u1EA1n!", -playerBet);

                        final GameSession session_ = GameSession.getInstance();
                        if (session_.accountInfo != null) session_.accountInfo.getWallet().addMoney(playerBet);
                    }
                    else
                    {
                        int err = -playerBet;

                        String errString = BetError.values()[err].toString();
                        // Only the OverMaxBetMoney error carries one more int, the limit, so the
                        // packet is read further on this branch alone.
                        if (BetError.values()[err] == BetError.OverMaxBetMoney)
                        {
                            feedback = String.format("C\u00f3 l\u1ed7i x\u1ea3y ra [%s].\n \u0110\u1eb7t c\u01b0\u1ee3c kh\u00f4ng th\u00e0nh c\u00f4ng. S\u00f4\u0301 ti\u00ea\u0300n c\u01b0\u01a1\u0323c kh\u00f4ng \u0111\u01b0\u01a1\u0323c qua\u0301 :%s$",
                                    errString, String.format("%,d", packet.reader.readInt()));
                        }
                        else
                        {
                            feedback = String.format("C\u00f3 l\u1ed7i x\u1ea3y ra [%s].\n \u0110\u1eb7t c\u01b0\u1ee3c kh\u00f4ng th\u00e0nh c\u00f4ng.", errString);
                        }
                    }

                    /*
                     * While inside a room a win is only remembered; otherwise the result is shown now.
                     */
                    if (GameSession.getInstance().roomId != -1 && playerBet > 0)
                    {
                        GameSession.getInstance().winLotteCount = playerBet;
                    }
                    else
                    {
                        ((BaseActivity) screen).hideProgress2();

                        // The progress indicator is hidden only on this branch, so a deferred win
                        // inside a room leaves it as it was.
                        screen.showInfo(feedback);
                    }

                    // Runs for every result other than 1, whether the text was shown or deferred.
                    onRefresh();
                }

                break;
            }
            // Cases 72, 70, 62 and 9 each clear the account's table and replace the session bytes
            // with 0, 1, 2 or 3 bytes read from the packet, then reset the view.
            case 72:
                if (GameSession.getInstance().accountInfo != null) GameSession.getInstance().accountInfo.getTable().clear();

                // An empty array is stored when no bytes follow, not null.
                GameSession.getInstance().setBytes(new byte[] {});
                screen.resetView();
                break;
            case 70:
                if (GameSession.getInstance().accountInfo != null) GameSession.getInstance().accountInfo.getTable().clear();

                GameSession.getInstance().setBytes(new byte[] { packet.reader.readByte() });
                screen.resetView();
                break;
            case 62:
                if (GameSession.getInstance().accountInfo != null) GameSession.getInstance().accountInfo.getTable().clear();

                GameSession.getInstance().setBytes(new byte[] { packet.reader.readByte(), packet.reader.readByte() });
                screen.resetView();
                break;
            case 9:
                if (GameSession.getInstance().accountInfo != null) GameSession.getInstance().accountInfo.getTable().clear();

                GameSession.getInstance().setBytes(new byte[] { packet.reader.readByte(), packet.reader.readByte(), packet.reader.readByte() });
                screen.resetView();
                break;
            case -92: {
                String message = PacketReader.readString(packet.reader);
                screen.showInfo(message);
                break;
            }
            case -64: {
                // The byte is the seconds until shutdown and is formatted into the resource text.
                byte sec = packet.reader.readByte();
                String message = String.format(screen.getResources().getString(R.string.server_shutting_down), sec);
                screen.showInfo(message);
                break;
            }

            case -94:
                // When hasEvent is false the fields are left unread, and nothing is shown.
                if (GameConfig.hasEvent)
                {
                    final String owner = PacketReader.readString(packet.reader);
                    final byte viewCount = packet.reader.readByte();

                    final StringBuilder prompt = new StringBuilder();
                    // Each word is appended with a trailing space that the substring below drops,
                    // so the words A and B give "A B".
                    for (int i = 0; i < viewCount; i++)
                    {
                        prompt.append(String.format("%s ", PacketReader.readString(packet.reader)));
                    }

                    // remove the last space
                    final String eventString = prompt.substring(0, prompt.length() - 1);
                    // The name comparison ignores case. Words for another player go through the
                    // showMessage hook, which shows nothing unless a subclass overrides it.
                    if (owner.equalsIgnoreCase(GameSession.getInstance().getSelf().getName()))
                    {
                        screen.showToast(String.format(screen.getResources().getString(R.string.msg_you_receive_word), eventString));
                    }
                    else
                        showMessage(String.format(screen.getResources().getString(R.string.msg_player_receive_word), owner, eventString));
                }
                break;
            case -85: {
                final EventInfo eventInfo = new EventInfo();
                eventInfo.score = packet.reader.readInt();
                eventInfo.level = packet.reader.readInt();

                // The url and the description both come from the score alone; level only appears
                // as the display count in the text.
                eventInfo.token = EventHtmlListActivity.fetchEventUrl(eventInfo.score);
                eventInfo.name = EventHtmlListActivity.getEventDescription(eventInfo.score);

                screen.showInfo("Notified new event with title:" + eventInfo.name + " url:" + eventInfo.token + "displayCount:" + eventInfo.level);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Hook for text about other players; it does nothing here.
     */
    protected void showMessage(String message)
    {}

    /**
     * Called after wallet changes so subclasses can redraw; it does nothing here.
     */
    protected void onRefresh()
    {}

    /**
     * Receives the packet of a type-79 message with the reader just past its result byte.
     */
    protected void onBetResult(Packet packet)
    {}

    @Override
    public final void onLoginElsewhere(IncomingPacket incoming)
    {
        // The base handling runs first, then the host shows the notice and closes its dialog; the
        // method is final, so subclasses keep this order.
        super.onLoginElsewhere(incoming);
        screen.showMessageRes(R.string.login_on_other_machine);
        screen.dismissDialog();
    }

    @Override
    protected final void requestRefresh()
    {
        // The packet body stays empty; the message is identified by type 4 and stamped with the
        // current time.
        final Packet packet = new Packet();
        final OutgoingMessage pendingRequest = new OutgoingMessage();
        pendingRequest.packet = packet;
        pendingRequest.type = 4;
        pendingRequest.time = System.currentTimeMillis();

        final GameSession session = GameSession.getInstance();
        SendResult request = session.sendMessage(pendingRequest);

        // With no SendResult there is nothing to attach a callback to, so the waiting dialog is
        // dismissed right away.
        if (request == null)
        {
            screen.dismissDialog();
        }
        else
            request.setCallback(new RequestCallback(this));
    }

    /**
     * Shared bonus path: a bonus of 500 is credited, onRefresh runs and the bonus text shows 500,
     * while 0 or less credits nothing.
     */
    protected final void awardBonus(int bonus)
    {
        if (bonus > 0)
        {
            final GameSession session = GameSession.getInstance();
            if (session.accountInfo != null) session.accountInfo.getWallet().addMoney(bonus);
            onRefresh();

            screen.showInfo(String.format(screen.getResources().getString(R.string.msg_bonus), bonus));
        }
        else
        {
            screen.showInfo(screen.getResources().getString(R.string.msg_cannot_get_bonus));
        }
    }

}
