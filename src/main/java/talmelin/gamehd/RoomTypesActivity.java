/*
 * Screen for picking a room category in the current game; its header reads the room_text string, a
 * space and the game's title. The Binh Dan, VIP and Solo buttons set selectedRoomType and post
 * RoomTypesSendTask. Random opens ChooseMoneyPopup centred on the screen. On first resume it
 * either sends message 0x49 with no payload or, when the player arrived with a leave-game reason,
 * shows the matching kick message. onConfirm opens TableListActivity and onCancel2 opens
 * RoomListActivity for the selected type. Tracked dialogs are dismissed in onStop and onDestroy.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import chanphom.bkool.danhbai2015.R;

import app.game.ChooseMoneyPopup;
import app.game.DialogHelper;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.MessageUtil;
import app.game.InputDialog;
import app.game.KickReason;
import app.game.OutgoingMessage;
import app.game.RoomType;
import app.game.RoomTypesRefreshTask;
import app.game.RoomTypesSelectListener;
import app.game.RoomTypesSendTask;
import app.game.GameMessageHandler;
import app.game.TableActivityHandler;
import app.game.TableScreen;

public class RoomTypesActivity extends CommonActionActivity implements TableScreen {

    private RoomType selectedRoomType;
    /**
     * Set only from the LEAVE_GAME_REASON extra, and cleared once its message is shown.
     */
    private KickReason kickReason = null;
    private String roomTypeExtraKey = "roomtype";

    /**
     * A separate, unattached inflation of the layout, used only as the view passed to
     * showAtLocation.
     */
    private ViewGroup anchorView;
    InputDialog primaryDialog = null;
    /**
     * Both dialogs are tracked so isDialogShowing and showInviteButton can check and dismiss them.
     */
    InputDialog kickDialog = null;

    public static RoomType getSelectedRoomType(RoomTypesActivity roomTypesActivity) {
        return roomTypesActivity.selectedRoomType;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomtypes_screen);
        LayoutInflater localLayoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        anchorView = (ViewGroup) localLayoutInflater.inflate(R.layout.roomtypes_screen, null);
        String tit = ((Activity) this).getResources().getString(R.string.room_text);
        byte gameId = GameSession.getInstance().gameType;
        String gameName = MessageUtil.getGameTitle(this, gameId);
        tit = new StringBuilder(String.valueOf(tit)).append(" ").append(gameName).toString();
        this.initHeader(tit, true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Object tmp = extras.get(GameTableActivity.LEAVE_GAME_REASON);
            if (tmp != null) {
                // The value is read as an Object and parsed from its text, so both an int and a
                // numeric string work. The result is a KickReason ordinal; text that is not a
                // number, or an index out of range, throws.
                kickReason = KickReason.values()[Integer.parseInt(tmp.toString())];
            }
        }
        this.dismissDialogs();
        Button binhDan = (Button) this.findViewById(R.id.btn_roombinhdan);
        Button solo = (Button) this.findViewById(R.id.btn_roomsolo);
        // For game types 19 and 20 only the two button backgrounds change. The buttons still
        // select BINH_DAN and SOLO.
        if (gameId == (byte) 19 || gameId == (byte) 20) {
            binhDan.setBackgroundResource(R.drawable.button_bg_roomcocham);
            solo.setBackgroundResource(R.drawable.button_bg_roomcochop);
            // nút đầu tiên là Cờ Chấm, nút thứ 2 là Cờ Chóp; mặc định là Bình Dân - Solo.
        }
    }

    public void clickEnterRoom(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.btn_roombinhdan:

                this.selectedRoomType = RoomType.BINH_DAN;
                RoomTypesSendTask task = new RoomTypesSendTask(this);
                this.post(task);
                break;
            case R.id.btn_roomvip:
                this.selectedRoomType = RoomType.VIP;
                RoomTypesSendTask task2 = new RoomTypesSendTask(this);
                this.post(task2);
                break;
            case R.id.btn_roomsolo:
                this.selectedRoomType = RoomType.SOLO;
                RoomTypesSendTask task3 = new RoomTypesSendTask(this);
                this.post(task3);
                break;
            // The popup's top-left corner is half the screen minus half the content. With a width
            // of 1280 and a content width of 600, x is 340.
            case R.id.btn_randomroom:
                this.selectedRoomType = RoomType.RANDOM;
                ChooseMoneyPopup dialog = new ChooseMoneyPopup(this);
                dialog.listener = new RoomTypesSelectListener(this);
                dialog.showAtLocation(this.anchorView, 0,
                        ((MessageUtil.getScreenSize(dialog.context)[0]) / 2) - (dialog.contentWidth / 2),
                        (MessageUtil.getScreenSize(dialog.context)[1] / 2) - (dialog.contentHeight / 2));
                break;
        }
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new TableActivityHandler(this);
    }

    public final Class<?> getNextActivityClass() {

        // Names MainActivity.
        return MainActivity.class;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back posts the refresh task instead of finishing the activity.
        RoomTypesRefreshTask roomtypesrefreshtask = new RoomTypesRefreshTask(this);
        this.post(roomtypesrefreshtask);
    }

    @Override
    protected final void onFirstResume() {
        // With no kick reason, message 0x49 is sent with a null payload.
        if (kickReason == null) {
            GameSession session = GameSession.getInstance();
            OutgoingMessage message = new OutgoingMessage();
            message.payload = null;
            message.id = 0x49;
            message.timestamp = System.currentTimeMillis();
            session.send(message);
        } else {
            if (kickReason == KickReason.RUN_OUT_OF_CASH_KICK) {
                kickReason = null;
                // The amount shown is GameConfig.fbivfBonus times 20, so a bonus of 500 gives
                // 10000. This message goes through showMessage, not kickDialog.
                String msg = String.format(getResources().getString(R.string.msg_kick_dute_to_not_enough_of_money),
                        GameConfig.fbivfBonus * 20);
                showMessage(msg);
            } else if (kickReason == KickReason.TIME_OUT_KICK) {
                // Any other KickReason value matches no branch: nothing is shown or sent, and
                // kickReason stays set.
                kickReason = null;
                String msg = getResources().getString(R.string.msg_kick_timeout);
                this.kickDialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.DialogType.Information, msg);
                this.kickDialog.show();
            } else if (kickReason == KickReason.UNREADY_TIMEOUT) {
                kickReason = null;
                String msg = getResources().getString(R.string.msg_kick_unready_timeout);
                this.kickDialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.DialogType.Information, msg);
                this.kickDialog.show();
            }
        }
    }

    @Override
    protected final boolean isDialogShowing() {
        // True if either tracked dialog is showing; otherwise the answer comes from the
        // superclass.
        if (this.primaryDialog != null && this.primaryDialog.isShowing()) {
            return true;
        }
        if (this.kickDialog != null && this.kickDialog.isShowing()) {
            return true;
        }
        return super.isDialogShowing();
    }

    private void showInviteButton() {
        // Dismisses whichever tracked dialogs are showing, so their windows do not outlive the
        // activity.
        if (this.primaryDialog != null && this.primaryDialog.isShowing()) {
            this.primaryDialog.dismiss();
        }
        if (this.kickDialog != null && this.kickDialog.isShowing()) {
            this.kickDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        showInviteButton();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        showInviteButton();
        super.onDestroy();
    }

    @Override
    public final void onConfirm() {
        this.hideProgress2();
        // Hides the progress indicator and opens the table list.
        Intent intent = new Intent(this, TableListActivity.class);
        this.startActivity(intent);
    }

    @Override
    public final void onCancel2() {
        this.hideProgress2();
        Intent intent = new Intent(this, RoomListActivity.class);
        // selectedRoomType must already have been set by a button. Its ordinal, for example VIP's,
        // is turned back into the type by RoomListActivity through RoomType.values().
        intent.putExtra(roomTypeExtraKey, selectedRoomType.ordinal());
        this.startActivity(intent);
    }

}
