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
import app.game.BaseGameTable;
import app.game.FlipTableView;
import app.game.GameHost;
import app.game.GameSession;
import app.game.GameSounds;
import app.game.MessageUtil;
import app.game.PlayClickListener;
import app.game.LanguageItem;
import app.game.apm;
import app.game.aps;
import app.game.apy;
import app.game.SceneEntity;
import app.game.StartGameAction;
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
    public final void initTableSettings() {
        // load texture
        AppContext.importTextures(this, 3, false);
        // load âm thanh
        GameSounds.loadCoSounds(this);
        createTableConfig();
    }

    @Override
    public final apm m_() {
        // The camera is fixed at 480 wide. Its other side comes from AppContext.cameraWidth, which
        // setupCameraHeight adjusts to the phone screen before the options are created.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // điều chỉnh lại kích thước khung cảnh game theo màn hình điện thoại
        AppContext.setupCameraHeight(this);
        // Tạo thông số Engine
        aps option = new aps(aps.if_.PORTRAIT, new apy(480.0F, AppContext.cameraWidth), AppContext.camera);
        option.fullscreen = true;
        option.audioOptions.needsSound = true;
        return new apm(option);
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
     * The network message handler is installed before super.onSceneReady() builds the interface.
     */
    @Override
    public final void onSceneReady() {
        // Khởi tạo Network listener
        GameSession.getInstance().setMessageHandler(new CoupMessageHandler(this));
        // Khởi tạo giao diện
        super.onSceneReady();
    }

    @Override
    public final BaseGameTable createTable() {
        eventBus.entities.add(new SceneEntity());
        table = new FlipTableView(this);
        return table;
    }

    @Override
    protected final String getExitMessage() {
        // "%,d" groups the table money with the locale's thousands separator. For example, 1500000
        // becomes "1,500,000" in an English locale.
        return String.format(getResources().getString(R.string.msg_confirm_exitgame_money),
                String.format("%,d", table.getMinBet()));
    }

    @Override
    protected final boolean shouldConfirmExit() {
        return super.shouldConfirmExit();
    }

    @Override
    public final void resetScreen() {
        // Only a player whose status is 0 gets this table's config dialog. Every other status
        // falls back to the base settings behaviour.
        boolean isReady = table.getCurrentPlayer().state == 0;
        if (isReady) {
            showTableConfigDialog();
        } else {
            super.resetScreen();
        }
    }

    protected final void createTableConfig() {
        tableSettings = new LanguageItem(TableConfigTypes.TableSize.TABLE2);
    }

    // Cài đặt sử dụng khi muốn cấu hình bàn chơi game
    protected final void showTableConfigDialog() {
        LanguageItem config = (LanguageItem) tableSettings;
        FlipTableView flipTable = (FlipTableView) table;
        // The dialog's rule is synced from the table's current flip mode. Mode 0 maps to KhongLat
        // and any other value maps to LatQuanAn.
        if (flipTable.flipMode == 0) {
            config.language = LanguageItem.Language.KhongLat;
        } else {
            config.language = LanguageItem.Language.LatQuanAn;
        }

        // show bảng config
        settingDialog = new TableConfigDialog(AppContext.gameActivity, (LanguageItem) tableSettings, true);
        settingDialog.show();
        ((TableConfigDialog) settingDialog).listener = new CoupDialogListener(this);
        // Cài đặt kích thước bảng config
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(settingDialog.getWindow().getAttributes());
        lp.width = (int) (MessageUtil.getScreenSize(this)[0] * 0.9);
        lp.height = (int) (MessageUtil.getScreenSize(this)[1] * 0.6);
        settingDialog.getWindow().setAttributes(lp);
    }

    // Phương thức sử dụng mỗi lần người chơi muốn đề nghị Tie với đối thủ
    @Override
    public final void onReset() {
        confirmDialog = new Dialog2(this, "Bạn chắc chắn muốn đề nghị hòa không ?");
        confirmDialog.showAt(gameLayout);
        confirmDialog.listener = new CoupTableConfirmListener(this);
    }

    // Phương thức sử dụng mỗi lần người chơi muốn đồng ý Tie với đối phương
    public final void onDrawOffered() {
        confirmDialog = new Dialog2(this, "Đối phương muốn hòa. Bạn có đồng ý không ?");
        confirmDialog.showAt(gameLayout);
        confirmDialog.listener = new CoupTableListener(this);
    }

    // Phương thức sử dụng mỗi lần người chơi muốn thua
    @Override
    public final void onFinish() {
        confirmDialog = new Dialog2(this, "Bạn chắc chắn muốn chịu thua ?");
        confirmDialog.showAt(gameLayout);
        confirmDialog.listener = new CoupSurrenderListener(this);
    }

    // hàm điều khiển vị trí các nút chức năng khi có sự thay đổi mode
    @Override
    public final void dealCards() {
        // điều chỉnh lại thứ tự hiển thị các nút ở đây theo trạng thái bàn
        final int FLIP_MODE = table.gameState.phase;
        // With no current player this defaults to 2. That value matches neither 0 nor 1, so the
        // player falls through to the seatIndex checks below.
        final int mySeat = table.gameState.currentSlot() == null ? 2 : table.gameState.currentSlot().state;

        BaseTableController cont = ((BaseTableController) table);
        // Only states 2, 1 and 100 change the buttons. Any other state leaves them as they are.
        switch (FLIP_MODE) {
            case 2:
                cont.clearBets();
                cont.endRound();
                break;

            case 1:
                // reset nút chức năng
                cont.leftPanel.x = 0;
                cont.leftPanel.y = -100;
                cont.leftPanel.positionDirty = true;
                cont.leftPanel.boundsDirty = true;
                cont.rightPanel.x = 0;
                cont.rightPanel.y = -100;
                cont.rightPanel.positionDirty = true;
                cont.rightPanel.boundsDirty = true;

                // view theo trạng thái mặc định
                if (mySeat == 0) {
                    // Đặt cược
                    cont.betButton.setLabel(((Activity) this).getResources().getString(R.string.common_table_bet_money));
                    // Listener
                    cont.betButton.setAction(new CoupBackListener(this));

                    // Cược tất
                    cont.allInButton.setLabel(("Cược tất"));
                    cont.allInButton.setAction(new CoupStartListener(this));

                    // Nút bắt đầu
                    cont.startButton.setLabel(((Activity) this).getResources().getString(R.string.common_start));
                    // Cắm listener
                    cont.startButton.setAction(new StartGameAction(this));
                    // ẩn hiện các nút
                    cont.setButtons(true, true);
                } else if (mySeat == 1) {
                    // view các nút mặc định cho người chơi
                    cont.clearBets();
                }
                // người chơi đang xem
                else if (cont.getCurrentPlayer() == null || cont.getCurrentPlayer().slotCount < 0) {
                    cont.betButton.setLabel(((Activity) this).getResources().getString(R.string.common_sitdown));
                    // playclick
                    cont.betButton.setAction(new PlayClickListener(this));
                    cont.setButtons(false, false);
                } else { // mac dinh
                    // Đứng dậy
                    cont.betButton.setLabel(((Activity) this).getResources().getString(R.string.common_standup));
                    // Listener
                    cont.betButton.setAction(new CoupTableAction(this));
                    // Nút bắt đầu
                    setupReadyButton(cont.startButton);

                    // ẩn hiện các nút
                    cont.setButtons(false, true);
                }
                break;

            // At this state a seated player gets stand-up plus the end-game start button. The host
            // actors are reset afterwards, the same way as in state 1.
            case 100:
                if (cont.getCurrentPlayer() == null || cont.getCurrentPlayer().slotCount < 0) {
                    // viewer
                    cont.betButton.setLabel(((Activity) this).getResources().getString(R.string.common_sitdown));
                    cont.betButton.setAction(new PlayClickListener(this));
                    cont.setButtons(false, false);
                } else {
                    cont.betButton.setLabel(((Activity) this).getResources().getString(R.string.common_standup));
                    cont.betButton.setAction(new CoupTableAction(this));
                    setupContinueButton(cont.startButton);
                    cont.setButtons(false, true);
                }

                // reset nút chức năng
                cont.leftPanel.x = 0;
                cont.leftPanel.y = -100;
                cont.leftPanel.positionDirty = true;
                cont.leftPanel.boundsDirty = true;
                cont.rightPanel.x = 0;
                cont.rightPanel.y = -100;
                cont.rightPanel.positionDirty = true;
                cont.rightPanel.boundsDirty = true;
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
    public final void onFlag(int seatCode, boolean canFlip) {
        ((FlipTableView) table).onFlag(seatCode, canFlip);
    }

    // Phương thức cài đặt kích thước bàn chơi game
    @Override
    protected final TableConfigTypes.TableSize getTableSize() {
        return TableConfigTypes.TableSize.TABLE2;
    }

    @Override
    public final boolean hasEnoughMoney() {
        // The user's money must be at least one table bet.
        return GameSession.getInstance().getUser().getMoney() >= table.getMinBet() * 1;
    }

    @Override
    public final void onScore(int seatCode, int winCode) {
        ((FlipTableView) table).onScore(seatCode, winCode);
    }

    /**
     * Listen: cập nhật thủ tục lật tay
     *
     */
    @Override
    public final void onDetailedEvent(byte action, byte seatCode, byte expSeat, byte expCode, int nextTurn) {
        ((FlipTableView) table).onDetailedEvent(action, seatCode, expSeat, expCode, nextTurn);
    }

    /**
     * Listen: cập nhật thủ tục lật an
     *
     */
    @Override
    public final void onCodePair(byte flipPos, byte seatCode) {
        ((FlipTableView) table).onCodePair(flipPos, seatCode);
    }

    @Override
    public final void onCode(byte anPos) {
        ((FlipTableView) table).onCode(anPos);
    }

    /**
     * Listen: thay đổi trạng thái lật
     */
    @Override
    public final void onStatus(final byte mode) {
        // Mode 0 asks, through runOnUiThread, whether to accept the opponent's draw offer. Modes 1
        // and 2 tell that the opponent accepted or declined ours. Any other value is ignored.
        switch (mode) {
            case 0: // đối phương đề nghị hòa
                runOnUiThread(new CoupTableRefresher(this));
                break;

            case 1: // đối phương đồng ý hòa
                FlipTableView.acceptDraw();
                break;

            case 2: // đối phương không đồng ý hòa
                FlipTableView.declineDraw();
                break;

            default:
                break;

        }
    }

    /**
     * Listen: thủ tục bày bài
     */
    @Override
    public final void onPairAction(byte flipPos, byte cardId) {
        FlipTableView flipTable = ((FlipTableView) table);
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
    public final void onSingleAction(byte flipMode) {
        FlipTableView flipTable = (FlipTableView) table;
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
        flipTable.updateLabel();
    }

    @Override
    public final void hideDialogs() {
        // Nothing happens when there is no own player or its status is 2.
        if (table.getCurrentPlayer() == null || table.getCurrentPlayer().state == 2) {
            return;
        }

        super.hideDialogs();
    }
}
