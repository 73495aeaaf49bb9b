package talmelin.gamehd;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.WindowManager;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

import app.game.Sprite;
import app.game.AppContext;
import app.game.BaseTableController;
import app.game.CardActionListener;
import app.game.CoupBackListener;
import app.game.CoupDialogListener;
import app.game.CoupMessageHandler;
import app.game.CoupStartListener;
import app.game.CoupSurrenderListener;
import app.game.CoupTableAction;
import app.game.CoupTableConfirmListener;
import app.game.CoupTableListener;
import app.game.CoupTableRefresher;
import app.game.Dialog2;
import app.game.EngineOptions;
import app.game.FlipTableView;
import app.game.GameHost;
import app.game.GameSession;
import app.game.GameSounds;
import app.game.MessageUtil;
import app.game.PlayClickListener;
import app.game.Scene;
import app.game.ScreenSize;
import app.game.SceneEntity;
import app.game.StartGameAction;
import app.game.Stage;
import app.game.TableConfig;
import app.game.TableConfigDialog;
import app.game.TableConfigTypes;
import app.game.GameMessages;

/**
 * Màn hình bàn chơi cờ úp
 *
 */
public class CoupTableActivity extends GameTableActivity implements CardActionListener {

    /**
     * Textures are loaded before sounds. Both run before the scene is built.
     */
    @Override
    public final void onLoadResources() {
        // load texture
        AppContext.loadScreenTextures(this, 3, false);
        // load âm thanh
        loadSounds();
    }

    @Override
    public final Stage onLoadEngine() {
        // The camera is fixed at 480 wide. Its other side comes from AppContext.cameraWidth, which
        // setupCameraHeight adjusts to the phone screen before the options are created.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // điều chỉnh lại kích thước khung cảnh game theo màn hình điện thoại
        AppContext.setupCameraHeight(this);
        // Tạo thông số Engine
        EngineOptions option = new EngineOptions(EngineOptions.Orientation.PORTRAIT, new ScreenSize(480.0F, AppContext.cameraWidth), AppContext.camera);
        option.fullscreen = true;
        option.audioOptions.needsSound = true;
        return new Stage(option);
    }

    /**
     * The background is sized to the same 480 by AppContext.cameraWidth as the camera, so it fills
     * the whole scene.
     */
    @Override
    protected final Sprite createBackground() {
        // Cài đặt khung cảnh nền bàn chơi game
        Sprite table = new Sprite(0, 0, AppContext.getCoBackgroundRegion());
        table.width = 480.0F;
        table.height = AppContext.cameraWidth;
        table.updateBounds();
        return table;
    }

    /**
     * The network message handler is installed before super.onLoadComplete() builds the interface.
     */
    @Override
    public final void onLoadComplete() {
        // Khởi tạo Network listener
        GameSession.getInstance().setMessageHandler(new CoupMessageHandler(this));
        // Khởi tạo giao diện
        super.onLoadComplete();
    }

    @Override
    public final Scene onLoadScene() {
        eventBus.entities.add(new SceneEntity());
        tableScene = new FlipTableView(this);
        return tableScene;
    }

    @Override
    protected final String getExitConfirmMessage() {
        // "%,d" groups the table money with the locale's thousands separator. For example, 1500000
        // becomes "1,500,000" in an English locale.
        return String.format(getResources().getString(R.string.msg_confirm_exitgame_money),
                String.format("%,d", tableScene.getTableMoney()));
    }

    @Override
    protected final boolean canLeaveTable() {
        return super.canLeaveTable();
    }

    @Override
    public final void onTableSettings() {
        // Only a player whose status is 0 gets this table's config dialog. Every other status
        // falls back to the base settings behaviour.
        boolean isReady = tableScene.getMyPlayer().status == 0;
        if (isReady) {
            showTableConfigDialog();
        } else {
            super.onTableSettings();
        }
    }

    @Override
    protected final void createTableConfig() {
        tableConfig = new TableConfig(TableConfigTypes.TableSize.TABLE2);
    }

    // Cài đặt sử dụng khi muốn cấu hình bàn chơi game
    @Override
    protected final void showTableConfigDialog() {
        TableConfig config = (TableConfig) tableConfig;
        FlipTableView flipTable = (FlipTableView) tableScene;
        // The dialog's rule is synced from the table's current flip mode. Mode 0 maps to KhongLat
        // and any other value maps to LatQuanAn.
        if (flipTable.flipMode == 0) {
            config.flipRule = TableConfig.Language.KhongLat;
        } else {
            config.flipRule = TableConfig.Language.LatQuanAn;
        }

        // show bảng config
        settingsDialog = new TableConfigDialog(AppContext.gameActivity, (TableConfig) tableConfig, true);
        settingsDialog.show();
        ((TableConfigDialog) settingsDialog).listener = new CoupDialogListener(this);
        // Cài đặt kích thước bảng config
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(settingsDialog.getWindow().getAttributes());
        lp.width = (int) (MessageUtil.getScreenSize(this)[0] * 0.9);
        lp.height = (int) (MessageUtil.getScreenSize(this)[1] * 0.6);
        settingsDialog.getWindow().setAttributes(lp);
    }

    // Phương thức sử dụng mỗi lần người chơi muốn đề nghị Tie với đối thủ
    @Override
    public final void requestDraw() {
        confirmDialog = new Dialog2(this, "Bạn chắc chắn muốn đề nghị hòa không ?");
        confirmDialog.showOn(dialogLayer);
        confirmDialog.listener = new CoupTableConfirmListener(this);
    }

    // Phương thức sử dụng mỗi lần người chơi muốn đồng ý Tie với đối phương
    public final void onDrawOffered() {
        confirmDialog = new Dialog2(this, "Đối phương muốn hòa. Bạn có đồng ý không ?");
        confirmDialog.showOn(dialogLayer);
        confirmDialog.listener = new CoupTableListener(this);
    }

    // Phương thức sử dụng mỗi lần người chơi muốn thua
    @Override
    public final void requestSurrender() {
        confirmDialog = new Dialog2(this, "Bạn chắc chắn muốn chịu thua ?");
        confirmDialog.showOn(dialogLayer);
        confirmDialog.listener = new CoupSurrenderListener(this);
    }

    // hàm điều khiển vị trí các nút chức năng khi có sự thay đổi mode
    @Override
    public final void updateActionButtons() {
        // điều chỉnh lại thứ tự hiển thị các nút ở đây theo trạng thái bàn
        final int FLIP_MODE = tableScene.tableInfo.state;
        // With no current player this defaults to 2. That value matches neither 0 nor 1, so the
        // player falls through to the seatIndex checks below.
        final int mySeat = tableScene.tableInfo.getCurrentPlayer() == null ? 2 : tableScene.tableInfo.getCurrentPlayer().status;

        BaseTableController cont = ((BaseTableController) tableScene);
        // Only states 2, 1 and 100 change the buttons. Any other state leaves them as they are.
        switch (FLIP_MODE) {
            case 2:
                cont.showDefaultButtons();
                cont.resetButtons();
                break;

            case 1:
                // reset nút chức năng
                cont.hostBetActor.x = 0;
                cont.hostBetActor.y = -100;
                cont.hostBetActor.positionChanged = true;
                cont.hostBetActor.needsUpdate = true;
                cont.hostStartActor.x = 0;
                cont.hostStartActor.y = -100;
                cont.hostStartActor.positionChanged = true;
                cont.hostStartActor.needsUpdate = true;

                // view theo trạng thái mặc định
                if (mySeat == 0) {
                    // Đặt cược
                    cont.primaryButton.setText(((Activity) this).getResources().getString(R.string.common_table_bet_money));
                    // Listener
                    cont.primaryButton.setListener(new CoupBackListener(this));

                    // Cược tất
                    cont.allInButton.setText(("Cược tất"));
                    cont.allInButton.setListener(new CoupStartListener(this));

                    // Nút bắt đầu
                    cont.startButton.setText(((Activity) this).getResources().getString(R.string.common_start));
                    // Cắm listener
                    cont.startButton.setListener(new StartGameAction(this));
                    // ẩn hiện các nút
                    cont.setButtonsVisible(true, true);
                } else if (mySeat == 1) {
                    // view các nút mặc định cho người chơi
                    cont.showDefaultButtons();
                }
                // người chơi đang xem
                else if (cont.getSelfPlayer().seatIndex < 0) {
                    cont.primaryButton.setText(((Activity) this).getResources().getString(R.string.common_sitdown));
                    // playclick
                    cont.primaryButton.setListener(new PlayClickListener(this));
                    cont.setButtonsVisible(false, false);
                } else { // mac dinh
                    // Đứng dậy
                    cont.primaryButton.setText(((Activity) this).getResources().getString(R.string.common_standup));
                    // Listener
                    cont.primaryButton.setListener(new CoupTableAction(this));
                    // Nút bắt đầu
                    bindStartButton(cont.startButton);

                    // ẩn hiện các nút
                    cont.setButtonsVisible(false, true);
                }
                break;

            // At this state a seated player gets stand-up plus the end-game start button. The host
            // actors are reset afterwards, the same way as in state 1.
            case 100:
                if (cont.getSelfPlayer().seatIndex < 0) {
                    // viewer
                    cont.primaryButton.setText(((Activity) this).getResources().getString(R.string.common_sitdown));
                    cont.primaryButton.setListener(new PlayClickListener(this));
                    cont.setButtonsVisible(false, false);
                } else {
                    cont.primaryButton.setText(((Activity) this).getResources().getString(R.string.common_standup));
                    cont.primaryButton.setListener(new CoupTableAction(this));
                    bindEndGameButton(cont.startButton);
                    cont.setButtonsVisible(false, true);
                }

                // reset nút chức năng
                cont.hostBetActor.x = 0;
                cont.hostBetActor.y = -100;
                cont.hostBetActor.positionChanged = true;
                cont.hostBetActor.needsUpdate = true;
                cont.hostStartActor.x = 0;
                cont.hostStartActor.y = -100;
                cont.hostStartActor.positionChanged = true;
                cont.hostStartActor.needsUpdate = true;
                break;

            default:
                break;
        }
    }

    @Override
    public final void onTableJoined(int gameSize, List<GameHost> playerList) {
        super.onTableJoined(gameSize, playerList);
        // load âm thanh cho gameco
        GameSounds.loadCoSounds(this);
    }

    @Override
    public final void onFlipAllowed(int seatCode, boolean canFlip) {
        ((FlipTableView) tableScene).setFlipAllowed(seatCode, canFlip);
    }

    // Phương thức cài đặt kích thước bàn chơi game
    @Override
    protected final TableConfigTypes.TableSize getTableSize() {
        return TableConfigTypes.TableSize.TABLE2;
    }

    @Override
    public final boolean hasEnoughMoney() {
        // The user's money must be at least one table bet.
        return GameSession.getInstance().getUser().getMoney() >= tableScene.tableInfo.betMoney * 1;
    }

    @Override
    public final void onGameResult(int seatCode, int winCode) {
        ((FlipTableView) tableScene).showGameResult(seatCode, winCode);
    }

    /**
     * Listen: cập nhật thủ tục lật tay
     *
     */
    @Override
    public final void onFlipHand(byte action, byte seatCode, byte expSeat, byte expCode, int nextTurn) {
        ((FlipTableView) tableScene).updateFlipHand(action, seatCode, expSeat, expCode, nextTurn);
    }

    /**
     * Listen: cập nhật thủ tục lật an
     *
     */
    @Override
    public final void onFlipCapture(byte flipPos, byte seatCode) {
        ((FlipTableView) tableScene).updateFlipCapture(flipPos, seatCode);
    }

    @Override
    public final void onCapture(byte anPos) {
        ((FlipTableView) tableScene).updateCapture(anPos);
    }

    /**
     * Listen: thay đổi trạng thái lật
     */
    @Override
    public final void onFlipStateChanged(final byte mode) {
        // Mode 0 refreshes through runOnUiThread. Modes 1 and 2 call the static FlipTableView
        // methods directly on the calling thread. Any other value is ignored.
        switch (mode) {
            case 0: // ngừng lật
                // refresh lại
                runOnUiThread(new CoupTableRefresher(this));
                break;

            case 1: // tiếp tục lật
                FlipTableView.continueFlip();
                break;

            case 2: // bắt đầu lật
                FlipTableView.startFlip();
                break;

            default:
                break;

        }
    }

    /**
     * Listen: thủ tục bày bài
     */
    @Override
    public final void onCardRevealed(byte flipPos, byte cardId) {
        FlipTableView flipTable = ((FlipTableView) tableScene);
        // In a reversed view, positions shift by half of the 32-slot array. For example, 3 becomes
        // 19 and 20 becomes 4. Only positions 0 to 31 map to valid indexes.
        if (flipTable.reversed) {
            flipPos = (byte) ((flipPos + 16) % 32);
        }
        // The card id and flip state are set first, so flip() runs with the revealed card already
        // assigned.
        flipTable.cards[flipPos].cardId = cardId;
        flipTable.cards[flipPos].flipState = 1;
        // flip
        flipTable.cards[flipPos].flip();
    }

    @Override
    public final void onFlipModeChanged(byte flipMode) {
        FlipTableView flipTable = (FlipTableView) tableScene;
        // set flip mode
        flipTable.flipMode = flipMode;

        String sMode = "không lật quân ăn";
        // Any nonzero mode is announced as the capture-flip rule. The view is reloaded after the
        // toast.
        if (flipMode != 0) {
            sMode = "có lật quân ăn";
        }
        GameMessages.showMessage(AppContext.gameActivity, "Chủ bàn đổi luật thành: " + sMode);
        // reload view
        flipTable.reloadView();
    }

    @Override
    public final void onPlayerAction() {
        // Nothing happens when there is no own player or its status is 2.
        if (tableScene.getMyPlayer() == null || tableScene.getMyPlayer().status == 2) {
            return;
        }

        super.onPlayerAction();
    }
}
