/*
 * Keeps every texture atlas, font, load flag and the camera for the game table as static state
 * shared by the whole app. initBaseTextures must run first: it stores the activity and creates the
 * large shared atlases that most loaders draw into. importTextures then creates the remaining
 * atlases once, draws the images every table needs, draws the sheets for the chosen game type, and
 * registers all textures and fonts with the activity's event bus. Each region getter draws its
 * images the first time, guarded by a boolean flag, and returns a CardGrid over a fixed rectangle.
 * Where two image groups share one area of an atlas, loading one group clears the other group's
 * flag so that group is drawn again later.
 */
package app.game;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.WindowManager;

import talmelin.gamehd.GameTableActivity;

import java.util.Timer;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public final class AppContext {
    public static GameTexture centerButtonTexture;
    public static GameTexture fontTexture26;
    public static GameTexture lostTurnTexture;
    public static Text font26;
    public static GameTexture alertFontTexture;
    public static GameFont alertFont;
    public static int cameraWidth;
    /**
     * Set by initBaseTextures. Almost every loader passes this activity to AssetLoader, so it must
     * be set before any load or get method runs.
     */
    public static BaseGameActivity gameActivity;
    public static Camera camera;
    /**
     * Set together with gameActivity to the activity's eventBus.
     */
    public static EventBus gameScene;
    public static GameTexture leftCenterButtonTexture;
    public static GameTexture phomTexture;
    public static GameTexture rightCenterButtonTexture;
    public static GameTexture playerTimeTexture;
    public static GameTexture leftButtonTexture;
    public static GameTexture tableOwnerTexture;
    public static GameTexture rightButtonTexture;
    public static GameTexture avatarTexture;
    public static GameTexture chatButtonTexture;
    public static GameTexture ranksTexture;
    public static GameTexture activeIconTexture;
    public static GameTexture stopwatchTexture;
    public static GameTexture textLabelTexture;
    public static GameTexture goldBoxTexture;
    public static GameTexture inviteTexture;
    public static GameTexture potTexture;
    public static GameTexture noticeTexture;
    public static Text font18;
    public static GameTexture handClickTexture;
    public static GameTexture dialogButtonTexture;
    public static GameTexture okButtonTexture;
    public static Text font22;
    public static GameTexture fontTexture32;
    public static Text font32;
    /**
     * Created when the class loads and shared app-wide; nothing here replaces or cancels it.
     */
    public static Timer timer = new Timer();
    public static GameTexture chanTableTexture;
    /**
     * Each *Loaded flag records that a group of images has been drawn into its atlas. Getters test
     * it so each group is drawn once. loadChanBoardPieces and getChanTableRegion clear each
     * other's flag, and loadCardDeck and loadBoardButtons do the same, because those pairs draw
     * over the same area of one texture.
     */
    public static boolean chanTableLoaded;
    public static GameTexture coBackgroundTexture;
    public static boolean coBackgroundLoaded;
    public static GameTexture chanCardDeckTexture;
    public static boolean chanCardDeckLoaded;
    public static GameTexture coStartTexture;
    public static boolean boardLoaded;
    public static boolean chanBoardLoaded;
    public static GameTexture boardTexture;
    public static boolean cardDeckLoaded;
    public static boolean cardBgLoaded;
    public static boolean cardNumbersLoaded;
    public static boolean cardTypeLoaded;
    public static boolean sliderLoaded;
    public static GameTexture thongBaoTexture;
    public static GameTexture doiChieuTexture;
    public static GameTexture danhSaiTexture;
    public static boolean noticeLoaded;
    public static GameTexture btnXemNocTexture;
    public static GameTexture btnXemGaTexture;
    public static boolean viewButtonsLoaded;
    public static GameTexture diaNocTexture;
    public static GameTexture soNocTexture;
    public static boolean diaSoLoaded;
    public static boolean scrollLoaded;
    public static boolean okLoaded;
    public static boolean cancelLoaded;
    public static boolean minusLoaded;
    public static boolean plusLoaded;
    public static boolean tableLoaded;
    public static boolean lostTurnLoaded;
    public static boolean markLoaded;
    public static boolean phomLoaded;
    public static boolean playerTimeLoaded;
    public static boolean ranksLoaded;
    public static boolean avatarLoaded;
    /**
     * Six reusable 128 by 128 slots filled by getItemRegion. Valid slot indexes are 0 to 5.
     */
    public static GameTexture[] itemTextures = new GameTexture[6];
    public static boolean inviteLoaded;
    public static boolean tableOwnerLoaded;
    public static boolean backLoaded;
    public static boolean settingLoaded;
    public static boolean chatLoaded;
    public static boolean coinLoaded;
    public static boolean ranksStripLoaded;
    /**
     * cardTextures and cardIds run in parallel. cardIds[i] holds the index into getCardRegion's
     * names array that is drawn in cardTextures[i], or -1 when the slot is free. importTextures
     * resets every entry to -1.
     */
    public static GameTexture[] cardTextures = new GameTexture[7];
    public static int[] cardIds = new int[7];
    public static boolean centerLoaded;
    public static boolean centerLeftLoaded;
    public static boolean centerRightLoaded;
    public static boolean leftLoaded;
    public static boolean rightLoaded;
    public static boolean unusedFlag;
    public static boolean goldBoxLoaded;
    public static boolean paymentLoaded;
    /**
     * allTexturesLoaded guards the one-time setup in importTextures, and baseTexturesLoaded guards
     * atlas creation in initBaseTextures.
     */
    public static boolean allTexturesLoaded;
    public static boolean baseTexturesLoaded;

    /**
     * Creates the board, chan table and co background atlases only on the first call. Later calls
     * reuse the same objects.
     */
    public static void initBaseTextures(GameTableActivity activity) {
        gameActivity = activity;
        gameScene = activity.eventBus;
        if (!baseTexturesLoaded) {
            boardTexture = new GameTexture(2048, 1024, TextureOptions.DEFAULT);
            chanTableTexture = new GameTexture(1024, 512, TextureOptions.DEFAULT);
            coBackgroundTexture = new GameTexture(1024, 1024, TextureOptions.DEFAULT);
        }
        // Registration sits outside the guard, so each new activity's event bus is given the same
        // three texture objects again.
        activity.eventBus.textures.addTexture(boardTexture);
        activity.eventBus.textures.addTexture(chanTableTexture);
        activity.eventBus.textures.addTexture(coBackgroundTexture);
        baseTexturesLoaded = true;
    }

    /**
     * Called after initBaseTextures, which supplies gameActivity and boardTexture. The guarded
     * block runs once per process. The game-type branch, the bet-control loads, the card-slot
     * reset and the registration run on every call.
     */
    public static void importTextures(GameTableActivity activity, int gameType, boolean loadBetControls) {
        if (!allTexturesLoaded) {
            // The base path is global AssetLoader state. getItemRegion switches it to "items/", so
            // every loader sets it back before drawing.
            AssetLoader.setBasePath("gfx/Resource/");
            FontLoader.setFontBasePath("font/");
            chanCardDeckTexture = new GameTexture(512, 512, TextureOptions.DEFAULT);
            coStartTexture = new GameTexture(512, 512, TextureOptions.DEFAULT);
            lostTurnTexture = new GameTexture(64, 64, TextureOptions.DEFAULT);
            phomTexture = new GameTexture(128, 64, TextureOptions.DEFAULT);
            btnXemNocTexture = new GameTexture(128, 128, TextureOptions.DEFAULT);
            btnXemGaTexture = new GameTexture(128, 128, TextureOptions.DEFAULT);
            thongBaoTexture = new GameTexture(512, 256, TextureOptions.DEFAULT);
            doiChieuTexture = new GameTexture(256, 128, TextureOptions.DEFAULT);
            danhSaiTexture = new GameTexture(64, 64, TextureOptions.DEFAULT);
            diaNocTexture = new GameTexture(128, 128, TextureOptions.DEFAULT);
            soNocTexture = new GameTexture(64, 64, TextureOptions.DEFAULT);
            ranksTexture = new GameTexture(128, 16, TextureOptions.DEFAULT);
            textLabelTexture = new GameTexture(128, 32, TextureOptions.DEFAULT);
            activeIconTexture = new GameTexture(128, 128, TextureOptions.DEFAULT);
            // The blank is one pixel larger than the 120 by 120 region later read by
            // getActiveIconRegion, so the image sits on a blank at least as big as the region.
            AssetLoader.drawBlank(activeIconTexture, new BlankBitmap(121, 121), 0, 0);
            AssetLoader.loadImage(activeIconTexture, activity, "active_icon.png", 0, 0, 1, 1);

            stopwatchTexture = new GameTexture(128, 128, TextureOptions.DEFAULT);
            AssetLoader.drawBlank(stopwatchTexture, new BlankBitmap(101, 111), 0, 0);
            AssetLoader.loadImage(stopwatchTexture, activity, "stopwatch.png", 0, 0, 1, 1);

            // The pot pieces sit side by side at x 0, 11 and 15. getPotLeftRegion,
            // getPotCenterRegion and getPotRightRegion read windows 11, 4 and 11 pixels wide at
            // those offsets.
            potTexture = new GameTexture(32, 32, TextureOptions.DEFAULT);
            AssetLoader.drawBlank(potTexture, new BlankBitmap(31, 31), 0, 0);
            AssetLoader.loadImage(potTexture, activity, "pot_left_bg.png", 0, 0, 1, 1);
            AssetLoader.loadImage(potTexture, activity, "pot_center_bg.png", 11, 0, 1, 1);
            AssetLoader.loadImage(potTexture, activity, "pot_right_bg.png", 15, 0, 1, 1);

            AssetLoader.setBasePath("gfx/Resource/");
            dialogButtonTexture = new GameTexture(256, 64, TextureOptions.DEFAULT);
            AssetLoader.loadImage(dialogButtonTexture, gameActivity, "btn_dialog_normal.png", 0, 0, 1, 1);
            // The clicked state is drawn 117 pixels to the right of the normal state in the same
            // 256 by 64 texture.
            AssetLoader.loadImage(dialogButtonTexture, gameActivity, "btn_dialog_clicked.png", 117, 0, 1, 1);

            avatarTexture = new GameTexture(256, 128, TextureOptions.DEFAULT);
            // The item slots start empty. getItemRegion clears and fills them when it is asked for
            // an item.
            for (int i = 0; i < itemTextures.length; i++)
                itemTextures[i] = new GameTexture(128, 128, TextureOptions.DEFAULT);
            playerTimeTexture = new GameTexture(128, 128, TextureOptions.DEFAULT);
            inviteTexture = new GameTexture(64, 64, TextureOptions.DEFAULT);

            // The hand and circle images are drawn here, once, so getHandClickRegion and
            // getCircleRegion do no loading and have no flag.
            handClickTexture = new GameTexture(128, 64, TextureOptions.DEFAULT);
            AssetLoader.loadImage(handClickTexture, activity, "hand_click.png", 0, 0, 1, 1);
            AssetLoader.loadImage(handClickTexture, activity, "circle.png", 61, 0, 1, 1);

            tableOwnerTexture = new GameTexture(32, 32, TextureOptions.DEFAULT);
            centerButtonTexture = new GameTexture(256, 64, TextureOptions.DEFAULT);
            leftCenterButtonTexture = new GameTexture(256, 64, TextureOptions.DEFAULT);
            rightCenterButtonTexture = new GameTexture(256, 64, TextureOptions.DEFAULT);
            leftButtonTexture = new GameTexture(256, 64, TextureOptions.DEFAULT);
            rightButtonTexture = new GameTexture(256, 64, TextureOptions.DEFAULT);
            chatButtonTexture = new GameTexture(64, 64, TextureOptions.DEFAULT);
            goldBoxTexture = new GameTexture(256, 64, TextureOptions.DEFAULT);
            // The card slots also start empty and are filled on demand by getCardRegion.
            for (int i = 0; i < cardTextures.length; i++)
                cardTextures[i] = new GameTexture(128, 128, TextureOptions.DEFAULT);
            noticeTexture = new GameTexture(256, 256, TextureOptions.DEFAULT);
            AssetLoader.drawBlank(noticeTexture, new BlankBitmap(256, 256), 0, 0);
            // font18 is built over noticeTexture, after it is blanked, in bold at size 18 in
            // white. font22, font32 and font26 follow the same pattern, each with its own texture.
            font18 = new Text(noticeTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 18, Color.WHITE);

            okButtonTexture = new GameTexture(256, 256, TextureOptions.DEFAULT);
            AssetLoader.drawBlank(okButtonTexture, new BlankBitmap(256, 256), 0, 0);
            font22 = new Text(okButtonTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 22, Color.WHITE);

            fontTexture32 = new GameTexture(512, 512, TextureOptions.DEFAULT);
            AssetLoader.drawBlank(fontTexture32, new BlankBitmap(512, 512), 0, 0);
            font32 = new Text(fontTexture32, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, Color.WHITE);

            fontTexture26 = new GameTexture(512, 512, TextureOptions.DEFAULT);
            AssetLoader.drawBlank(fontTexture26, new BlankBitmap(512, 512), 0, 0);
            font26 = new Text(fontTexture26, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 26, Color.WHITE);

            alertFontTexture = new GameTexture(512, 512, TextureOptions.DEFAULT);
            AssetLoader.drawBlank(alertFontTexture, new BlankBitmap(512, 512), 0, 0);
            // alertFont comes from alert.ttf, resolved against the "font/" base path set above.
            alertFont = FontLoader.loadFont(alertFontTexture, gameActivity, "alert.ttf");

            // These loaders draw once here, and each also keeps its own flag, so later getters
            // find the images already drawn.
            loadOkButton();
            loadCancelButton();
            loadPlayerFrames();
            loadBackButtons();
            loadChatButtons();
            loadSettingButtons();
            loadCoin();
            // Called only for its drawing; the returned grid is discarded.
            getGoldBoxRegion();
            // Draws into goldBoxTexture at x 128, to the right of the 128-pixel-wide gold box
            // drawn just before.
            loadPaymentButtons();
            // Set only after every step above has finished. If one of them throws, the next call
            // runs the whole setup again.
            allTexturesLoaded = true;
        }
        // 1 loads the 13 by 5 card deck and the mark. 0 loads card backs, numbers and suits. 2
        // loads the view buttons, chan deck, notices and dia/so images. Any other value loads the
        // chan pieces and the board buttons. Switching from a board game to type 1 draws the deck
        // again, because loadBoardButtons cleared cardDeckLoaded.
        if (gameType == 1) {
            loadCardDeck();
            loadMark();
        } else if (gameType == 0) {
            loadCardBg();
            loadCardNumbers();
            loadCardType();
        } else if (gameType == 2) {
            loadViewButtons();
            loadChanCardDeck();
            loadNoticeDialogs();
            loadDiaSo();
        } else {
            loadChanBoardPieces();
            loadBoardButtons();
        }

        // The minus, plus, slider and scroll sheets are drawn only when the table asks for bet
        // controls. Once drawn, they stay flagged for later calls.
        if (loadBetControls) {
            loadMinusButton();
            loadPlusButton();
            loadSlider();
            loadScrollScreen();
        }

        // Marks all seven card slots free. The old images remain in cardTextures, but
        // getCardRegion only reuses a slot whose id matches, so a slot marked free is cleared
        // before it is drawn into again.
        for (int i = 0; i < cardIds.length; i++)
            cardIds[i] = -1;
        // Every texture is registered on each call, including ones whose images are drawn later by
        // lazy getters. Drawing into a texture that was registered earlier then needs no new
        // registration.
        activity.eventBus.textures.addTexture(coStartTexture);
        activity.eventBus.textures.addTexture(chanCardDeckTexture);
        activity.eventBus.textures.addTexture(lostTurnTexture);
        activity.eventBus.textures.addTexture(phomTexture);
        activity.eventBus.textures.addTexture(btnXemNocTexture);
        activity.eventBus.textures.addTexture(btnXemGaTexture);
        activity.eventBus.textures.addTexture(thongBaoTexture);
        activity.eventBus.textures.addTexture(doiChieuTexture);
        activity.eventBus.textures.addTexture(danhSaiTexture);
        activity.eventBus.textures.addTexture(diaNocTexture);
        activity.eventBus.textures.addTexture(soNocTexture);
        activity.eventBus.textures.addTexture(centerButtonTexture);
        activity.eventBus.textures.addTexture(leftCenterButtonTexture);
        activity.eventBus.textures.addTexture(rightCenterButtonTexture);
        activity.eventBus.textures.addTexture(leftButtonTexture);
        activity.eventBus.textures.addTexture(rightButtonTexture);
        activity.eventBus.textures.addTexture(ranksTexture);
        activity.eventBus.textures.addTexture(textLabelTexture);
        activity.eventBus.textures.addTexture(activeIconTexture);
        activity.eventBus.textures.addTexture(stopwatchTexture);
        activity.eventBus.textures.addTexture(potTexture);
        activity.eventBus.textures.addTexture(avatarTexture);
        for (int i = 0; i < itemTextures.length; i++)
            activity.eventBus.textures.addTexture(itemTextures[i]);
        activity.eventBus.textures.addTexture(playerTimeTexture);
        activity.eventBus.textures.addTexture(inviteTexture);
        activity.eventBus.textures.addTexture(handClickTexture);
        activity.eventBus.textures.addTexture(tableOwnerTexture);
        activity.eventBus.textures.addTexture(chatButtonTexture);
        activity.eventBus.textures.addTexture(goldBoxTexture);
        activity.eventBus.textures.addTexture(dialogButtonTexture);
        for (int i = 0; i < cardTextures.length; i++)
            activity.eventBus.textures.addTexture(cardTextures[i]);
        activity.eventBus.textures.addTexture(noticeTexture);
        // Each Text or GameFont goes to the texts list right after its backing texture goes to the
        // textures list.
        activity.eventBus.texts.addText(font18);
        activity.eventBus.textures.addTexture(okButtonTexture);
        activity.eventBus.texts.addText(font22);
        activity.eventBus.textures.addTexture(fontTexture32);
        activity.eventBus.texts.addText(font32);
        activity.eventBus.textures.addTexture(fontTexture26);
        activity.eventBus.texts.addText(font26);
        activity.eventBus.textures.addTexture(alertFontTexture);
        activity.eventBus.texts.addText(alertFont);
        GameSounds.loadGameSounds(activity);
    }

    /**
     * Draws items/<itemName>.png into slot 0 to 5 and returns an 80 by 80 window at its corner. A
     * slot outside 0 to 5 throws ArrayIndexOutOfBoundsException. The base path is left at
     * "items/", which is why every other loader resets it.
     */
    public static CardGrid getItemRegion(String itemName, int slot) {
        AssetLoader.setBasePath("items/");
        /* Drop the previous image so the slot can be reused. */
        BaseTexture texture = itemTextures[slot];
        texture.textureSources.clear();
        texture.updateNeeded = true;
        // String.valueOf on a null name yields "null", so a null name asks for "null.png".
        AssetLoader.loadImage(itemTextures[slot], gameActivity, String.valueOf(itemName) + ".png", 0, 0, 1, 1);
        return new CardGrid(itemTextures[slot], 0, 0, 80, 80, 1, 1);
    }

    /**
     * Draws chan_table.png at 0,0 of chanTableTexture. It clears chanBoardLoaded because the chan
     * pieces also start at 0,0 there, so the next loadChanBoardPieces draws them again.
     */
    public static CardGrid getChanTableRegion() {
        if (!chanTableLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.loadImage(chanTableTexture, gameActivity, "chan_table.png", 0, 0, 1, 1);
            chanTableLoaded = true;
            chanBoardLoaded = false;
        }
        return new CardGrid(chanTableTexture, 0, 0, 713, 435, 1, 1);
    }

    /**
     * The 640 by 960 background is read from x 0. hoa.png, drawn by loadBoardButtons at x 700,
     * sits to its right in the same texture.
     */
    public static CardGrid getCoBackgroundRegion() {
        if (!coBackgroundLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.loadImage(coBackgroundTexture, gameActivity, "co_background.png", 0, 0, 1, 1);
            coBackgroundLoaded = true;
        }
        return new CardGrid(coBackgroundTexture, 0, 0, 640, 960, 1, 1);
    }

    /**
     * table.png goes at 1300,300 of boardTexture, directly below the 300-pixel-tall scroll screen
     * area that starts at 1300,0.
     */
    public static CardGrid getTableRegion() {
        if (!tableLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.loadImage(boardTexture, gameActivity, "table.png", 1300, 300, 1, 1);
            tableLoaded = true;
        }
        return new CardGrid(boardTexture, 1300, 300, 713, 435, 1, 1);
    }

    /**
     * A 49 by 49 blank under a 48 by 48 region; most lazy getters below use this one-pixel margin
     * pattern.
     */
    public static CardGrid getLostTurnRegion() {
        if (!lostTurnLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(lostTurnTexture, new BlankBitmap(49, 49), 0, 0);
            AssetLoader.loadImage(lostTurnTexture, gameActivity, "lostturn.png", 0, 0, 1, 1);
            lostTurnLoaded = true;
        }
        return new CardGrid(lostTurnTexture, 0, 0, 48, 48, 1, 1);
    }

    /**
     * The deck fills a 13 by 5 grid from 0,0 of boardTexture. This clears boardLoaded because the
     * board's 1100 by 600 blank also starts at 0,0.
     */
    private static void loadCardDeck() {
        if (!cardDeckLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.loadImage(boardTexture, gameActivity, "card_deck.png", 0, 0, 13, 5);
            cardDeckLoaded = true;
            boardLoaded = false;
        }
    }

    private static void loadChanCardDeck() {
        if (!chanCardDeckLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.loadImage(chanCardDeckTexture, gameActivity, "chan_card_deck.png", 0, 0, 13, 2);
            chanCardDeckLoaded = true;
        }
    }

    /**
     * The 1209 by 625 window split 13 by 5 gives cells of 93 by 125, the same size as the mark
     * region.
     */
    public static CardGrid getCardDeckRegion() {
        loadCardDeck();
        return new CardGrid(boardTexture, 0, 0, 1209, 625, 13, 5);
    }

    /**
     * 494 / 13 gives 38-pixel-wide cells, and 304 / 2 gives 152-pixel-tall rows.
     */
    public static CardGrid getChanCardDeckRegion() {
        loadChanCardDeck();
        return new CardGrid(chanCardDeckTexture, 0, 0, 494, 304, 13, 2);
    }

    /**
     * Covers a 1002 by 250 blank at 0,0 of chanTableTexture, then draws an 8 by 2 sheet and two
     * more images at x 650 and 910. It clears chanTableLoaded because chan_table.png uses the same
     * origin.
     */
    private static void loadChanBoardPieces() {
        if (!chanBoardLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(chanTableTexture, new BlankBitmap(1002, 250), 0, 0);
            AssetLoader.loadImage(chanTableTexture, gameActivity, "ccpiece.png", 0, 0, 8, 2);
            AssetLoader.loadImage(chanTableTexture, gameActivity, "chieutuong.png", 650, 0, 1, 1);
            AssetLoader.loadImage(chanTableTexture, gameActivity, "trangthai_quananduoc.png", 910, 0, 1, 1);
            chanBoardLoaded = true;
            chanTableLoaded = false;
        }
    }

    /**
     * Draws into three textures: boardTexture, coBackgroundTexture (at x 700) and coStartTexture.
     * getHoaRegion and getCoStartRegion therefore depend on this flag. It clears cardDeckLoaded
     * and markLoaded because both the deck at 0,0 and the mark at 279,500 lie inside the 1100 by
     * 600 blank.
     */
    private static void loadBoardButtons() {
        if (!boardLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(1100, 600), 0, 0);
            AssetLoader.loadImage(boardTexture, gameActivity, "ccboard.png", 0, 0, 1, 1);
            // The same image is drawn twice, 213 pixels apart, so getCoButtonRegion's
            // 426-pixel-wide window splits into two 213-pixel cells.
            AssetLoader.loadImage(boardTexture, gameActivity, "co_button.png", 600, 0, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "co_button.png", 813, 0, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "cochonquan.png", 600, 100, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "nuocdi.png", 700, 100, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "nuocvuadi.png", 800, 100, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "bg_tienban.png", 600, 200, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "bg_thoigian.png", 800, 200, 1, 1);
            // Each normal/pressed pair sits 62 pixels apart, matching a 124-pixel-wide window in
            // two columns.
            AssetLoader.loadImage(boardTexture, gameActivity, "btn_xinhoa_normal.png", 900, 200, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "btn_xinhoa_pressed.png", 962, 200, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "btn_xinthua_normal.png", 900, 100, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "btn_xinthua_pressed.png", 962, 100, 1, 1);
            AssetLoader.loadImage(coBackgroundTexture, gameActivity, "hoa.png", 700, 0, 1, 1);
            AssetLoader.loadImage(coStartTexture, gameActivity, "co_batdauchoi.png", 0, 0, 1, 1);
            boardLoaded = true;
            cardDeckLoaded = false;
            markLoaded = false;
        }
    }

    /**
     * A 90 by 90 window at x 910 of chanTableTexture, the last image placed by
     * loadChanBoardPieces.
     */
    public static CardGrid getChanPieceRegion() {
        loadChanBoardPieces();
        return new CardGrid(chanTableTexture, 910, 0, 90, 90, 1, 1);
    }

    /**
     * A 257 by 247 window at x 650, inside the 1002 by 250 area blanked by loadChanBoardPieces.
     */
    public static CardGrid getChanWallRegion() {
        loadChanBoardPieces();
        return new CardGrid(chanTableTexture, 650, 0, 257, 247, 1, 1);
    }

    /**
     * Reads coBackgroundTexture at x 700, where loadBoardButtons draws. This is why it calls
     * loadBoardButtons and not getCoBackgroundRegion.
     */
    public static CardGrid getHoaRegion() {
        loadBoardButtons();
        return new CardGrid(coBackgroundTexture, 700, 0, 275, 253, 1, 1);
    }

    public static CardGrid getCoStartRegion() {
        loadBoardButtons();
        return new CardGrid(coStartTexture, 0, 0, 506, 476, 1, 1);
    }

    /**
     * 124 / 2 = 62, so column 0 is the normal image at x 900 and column 1 the pressed one at x
     * 962.
     */
    public static CardGrid getXinHoaButtonRegion() {
        loadBoardButtons();
        return new CardGrid(boardTexture, 900, 200, 124, 47, 2, 1);
    }

    public static CardGrid getXinThuaButtonRegion() {
        loadBoardButtons();
        return new CardGrid(boardTexture, 900, 100, 124, 47, 2, 1);
    }

    public static CardGrid getTienBanRegion() {
        loadBoardButtons();
        return new CardGrid(boardTexture, 600, 200, 130, 30, 1, 1);
    }

    /**
     * A 20 by 30 window at x 655, inside the area bg_tienban.png fills from x 600. No separate
     * image is drawn for it.
     */
    public static CardGrid getArrowRegion() {
        loadBoardButtons();
        return new CardGrid(boardTexture, 655, 200, 20, 30, 1, 1);
    }

    public static CardGrid getTimeRegion() {
        loadBoardButtons();
        return new CardGrid(boardTexture, 800, 200, 78, 27, 1, 1);
    }

    public static CardGrid getNuocDiRegion() {
        loadBoardButtons();
        return new CardGrid(boardTexture, 600, 100, 80, 80, 1, 1);
    }

    public static CardGrid getNuocVuaDiRegion() {
        loadBoardButtons();
        return new CardGrid(boardTexture, 800, 100, 80, 80, 1, 1);
    }

    public static CardGrid getCoChonQuanRegion() {
        loadBoardButtons();
        return new CardGrid(boardTexture, 700, 100, 27, 27, 1, 1);
    }

    /**
     * 426 / 2 = 213, matching the second co_button.png drawn at x 813.
     */
    public static CardGrid getCoButtonRegion() {
        loadBoardButtons();
        return new CardGrid(boardTexture, 600, 0, 426, 76, 2, 1);
    }

    /**
     * 624 / 8 and 156 / 2 both give 78, so the pieces are 78-pixel squares.
     */
    public static CardGrid getChanPieceSetRegion() {
        loadChanBoardPieces();
        return new CardGrid(chanTableTexture, 0, 0, 624, 156, 8, 2);
    }

    /**
     * A 500 by 594 window from 0,0, inside the board image drawn there by loadBoardButtons.
     */
    public static CardGrid getCardTableRegion() {
        loadBoardButtons();
        return new CardGrid(boardTexture, 0, 0, 500, 594, 1, 1);
    }

    /**
     * The blank starts at y 629, one row above the image at 630. Six card backs across a 444-pixel
     * window gives 74 pixels each.
     */
    private static void loadCardBg() {
        if (!cardBgLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(446, 104), 0, 629);
            AssetLoader.loadImage(boardTexture, gameActivity, "card_bg.png", 0, 630, 6, 1);
            cardBgLoaded = true;
        }
    }

    public static CardGrid getCardBgRegion() {
        loadCardBg();
        return new CardGrid(boardTexture, 0, 630, 444, 102, 6, 1);
    }

    /**
     * Black numbers go at y 630 and red ones at y 655. getCardNumberRegion's 50-pixel height in 2
     * rows gives 25 each, so row 0 is black and row 1 is red, 455 / 13 = 35 pixels per column.
     */
    private static void loadCardNumbers() {
        if (!cardNumbersLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(457, 52), 449, 629);
            AssetLoader.loadImage(boardTexture, gameActivity, "card_black_number.png", 450, 630, 13, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "card_red_number.png", 450, 655, 13, 1);
            cardNumbersLoaded = true;
        }
    }

    public static CardGrid getCardNumberRegion() {
        loadCardNumbers();
        return new CardGrid(boardTexture, 450, 630, 455, 50, 13, 2);
    }

    private static void loadCardType() {
        if (!cardTypeLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(258, 62), 449, 689);
            AssetLoader.loadImage(boardTexture, gameActivity, "card_type.png", 450, 690, 4, 1);
            cardTypeLoaded = true;
        }
    }

    /**
     * 256 / 4 = 64 pixels per suit cell.
     */
    public static CardGrid getCardTypeRegion() {
        loadCardType();
        return new CardGrid(boardTexture, 450, 690, 256, 60, 4, 1);
    }

    /**
     * The mark lies inside the card deck area of boardTexture, which is why loadBoardButtons
     * clears markLoaded along with cardDeckLoaded.
     */
    private static void loadMark() {
        if (!markLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.loadImage(boardTexture, gameActivity, "mark.png", 279, 500, 1, 1);
            markLoaded = true;
        }
    }

    public static CardGrid getMarkRegion() {
        loadMark();
        return new CardGrid(boardTexture, 279, 500, 93, 125, 1, 1);
    }

    /**
     * The three phom images sit 20 pixels apart, so the 60-pixel window in 3 columns gives one
     * image per cell.
     */
    public static CardGrid getPhomRegion() {
        if (!phomLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(phomTexture, new BlankBitmap(61, 41), 0, 0);
            AssetLoader.loadImage(phomTexture, gameActivity, "phom_1.png", 0, 0, 1, 1);
            AssetLoader.loadImage(phomTexture, gameActivity, "phom_2.png", 20, 0, 1, 1);
            AssetLoader.loadImage(phomTexture, gameActivity, "phom_3.png", 40, 0, 1, 1);
            phomLoaded = true;
        }
        return new CardGrid(phomTexture, 0, 0, 60, 40, 3, 1);
    }

    public static CardGrid getAvatarRegion() {
        if (!avatarLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(avatarTexture, new BlankBitmap(140, 123), 0, 0);
            AssetLoader.loadImage(avatarTexture, gameActivity, "bg_avatar.png", 0, 0, 1, 1);
            avatarLoaded = true;
        }
        return new CardGrid(avatarTexture, 0, 0, 139, 122, 1, 1);
    }

    /**
     * Despite the ranksLoaded flag name, this draws player_frames.png. 417 / 3 = 139 pixels per
     * frame.
     */
    private static void loadPlayerFrames() {
        if (!ranksLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(418, 142), 0, 759);
            AssetLoader.loadImage(boardTexture, gameActivity, "player_frames.png", 0, 760, 3, 1);
            ranksLoaded = true;
        }
    }

    public static CardGrid getPlayerFrameRegion() {
        loadPlayerFrames();
        return new CardGrid(boardTexture, 0, 760, 417, 140, 3, 1);
    }

    /**
     * One column and 3 rows over 84 pixels gives 28-pixel-tall cells.
     */
    public static CardGrid getPlayerTimeRegion() {
        if (!playerTimeLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(playerTimeTexture, new BlankBitmap(127, 85), 0, 0);
            AssetLoader.loadImage(playerTimeTexture, gameActivity, "player_time.png", 0, 0, 1, 1);
            playerTimeLoaded = true;
        }
        return new CardGrid(playerTimeTexture, 0, 0, 127, 84, 1, 3);
    }

    public static CardGrid getInviteRegion() {
        if (!inviteLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(inviteTexture, new BlankBitmap(61, 61), 0, 0);
            AssetLoader.loadImage(inviteTexture, gameActivity, "invite.png", 0, 0, 1, 1);
            inviteLoaded = true;
        }
        return new CardGrid(inviteTexture, 0, 0, 60, 60, 1, 1);
    }

    /**
     * The image is drawn in importTextures, so this and getCircleRegion only wrap existing pixels.
     * The circle is at x 61.
     */
    public static CardGrid getHandClickRegion() {
        return new CardGrid(handClickTexture, 0, 0, 60, 60, 1, 1);
    }

    public static CardGrid getCircleRegion() {
        return new CardGrid(handClickTexture, 61, 0, 60, 60, 1, 1);
    }

    public static CardGrid getTableOwnerRegion() {
        if (!tableOwnerLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(tableOwnerTexture, new BlankBitmap(31, 31), 0, 0);
            AssetLoader.loadImage(tableOwnerTexture, gameActivity, "table_owner.png", 0, 0, 1, 1);
            tableOwnerLoaded = true;
        }
        return new CardGrid(tableOwnerTexture, 0, 0, 30, 30, 1, 1);
    }

    /**
     * Back, setting and chat buttons share row y 920 of boardTexture, starting at x 0, 150 and
     * 300. Each blank begins one pixel up and left of its images, and each pressed image sits 58
     * pixels right, half of the 116-pixel window.
     */
    private static void loadBackButtons() {
        if (!backLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(117, 47), 0, 919);
            AssetLoader.loadImage(boardTexture, gameActivity, "btn_back.png", 0, 920, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "btn_back_pressed.png", 58, 920, 1, 1);
            backLoaded = true;
        }
    }

    public static CardGrid getBackButtonRegion() {
        loadBackButtons();
        return new CardGrid(boardTexture, 0, 920, 116, 45, 2, 1);
    }

    /**
     * Same layout as the back buttons, shifted to x 150.
     */
    private static void loadSettingButtons() {
        if (!settingLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(118, 47), 149, 919);
            AssetLoader.loadImage(boardTexture, gameActivity, "setting.png", 150, 920, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "setting_clicked.png", 208, 920, 1, 1);
            settingLoaded = true;
        }
    }

    public static CardGrid getSettingButtonRegion() {
        loadSettingButtons();
        return new CardGrid(boardTexture, 150, 920, 116, 45, 2, 1);
    }

    /**
     * Same layout again, at x 300.
     */
    private static void loadChatButtons() {
        if (!chatLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(118, 47), 299, 919);
            AssetLoader.loadImage(boardTexture, gameActivity, "btn_chat.png", 300, 920, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "btn_chat_pressed.png", 358, 920, 1, 1);
            chatLoaded = true;
        }
    }

    public static CardGrid getChatButtonRegion() {
        loadChatButtons();
        return new CardGrid(boardTexture, 300, 920, 116, 45, 2, 1);
    }

    /**
     * The pressed image at x 101 is column 1 of a 202-pixel window split in two.
     */
    public static CardGrid getCenterLeftButtonRegion() {
        if (!centerLeftLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(leftCenterButtonTexture, new BlankBitmap(203, 46), 0, 0);
            AssetLoader.loadImage(leftCenterButtonTexture, gameActivity, "btn_center_left.png", 0, 0, 1, 1);
            AssetLoader.loadImage(leftCenterButtonTexture, gameActivity, "btn_center_left_pressed.png", 101, 0, 1, 1);
            centerLeftLoaded = true;
        }
        return new CardGrid(leftCenterButtonTexture, 0, 0, 202, 45, 2, 1);
    }

    /**
     * 240 / 2 = 120, matching the pressed image at x 120.
     */
    public static CardGrid getCenterButtonRegion() {
        if (!centerLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(centerButtonTexture, new BlankBitmap(241, 51), 0, 0);
            AssetLoader.loadImage(centerButtonTexture, gameActivity, "btn_center.png", 0, 0, 1, 1);
            AssetLoader.loadImage(centerButtonTexture, gameActivity, "btn_center_pressed.png", 120, 0, 1, 1);
            centerLoaded = true;
        }
        return new CardGrid(centerButtonTexture, 0, 0, 240, 50, 2, 1);
    }

    /**
     * 220 / 2 = 110, matching the pressed image at x 110.
     */
    public static CardGrid getRightCenterButtonRegion() {
        if (!centerRightLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(rightCenterButtonTexture, new BlankBitmap(221, 46), 0, 0);
            AssetLoader.loadImage(rightCenterButtonTexture, gameActivity, "btn_center_right.png", 0, 0, 1, 1);
            AssetLoader.loadImage(rightCenterButtonTexture, gameActivity, "btn_center_right_pressed.png", 110, 0, 1, 1);
            centerRightLoaded = true;
        }
        return new CardGrid(rightCenterButtonTexture, 0, 0, 220, 45, 2, 1);
    }

    /**
     * 178 / 2 = 89, matching the pressed image at x 89.
     */
    public static CardGrid getLeftButtonRegion() {
        if (!leftLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(leftButtonTexture, new BlankBitmap(180, 46), 0, 0);
            AssetLoader.loadImage(leftButtonTexture, gameActivity, "btn_left.png", 0, 0, 1, 1);
            AssetLoader.loadImage(leftButtonTexture, gameActivity, "btn_left_pressed.png", 89, 0, 1, 1);
            leftLoaded = true;
        }
        return new CardGrid(leftButtonTexture, 0, 0, 178, 45, 2, 1);
    }

    /**
     * 160 / 2 = 80, matching the pressed image at x 80.
     */
    public static CardGrid getRightButtonRegion() {
        if (!rightLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(rightButtonTexture, new BlankBitmap(162, 46), 0, 0);
            AssetLoader.loadImage(rightButtonTexture, gameActivity, "btn_right.png", 0, 0, 1, 1);
            AssetLoader.loadImage(rightButtonTexture, gameActivity, "btn_right_pressed.png", 80, 0, 1, 1);
            rightLoaded = true;
        }
        return new CardGrid(rightButtonTexture, 0, 0, 160, 45, 2, 1);
    }

    /**
     * Fifteen coin frames across 420 pixels gives 28 pixels each, from 512,760 of boardTexture.
     */
    private static void loadCoin() {
        if (!coinLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(422, 30), 511, 759);
            AssetLoader.loadImage(boardTexture, gameActivity, "coin.png", 512, 760, 15, 1);
            coinLoaded = true;
        }
    }

    public static CardGrid getCoinRegion() {
        loadCoin();
        return new CardGrid(boardTexture, 512, 760, 420, 28, 15, 1);
    }

    /**
     * Nine ranks across 108 pixels gives 12 pixels each.
     */
    public static CardGrid getRanksRegion() {
        if (!ranksStripLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(ranksTexture, new BlankBitmap(110, 12), 0, 0);
            AssetLoader.loadImage(ranksTexture, gameActivity, "ranks_strip.png", 0, 0, 9, 1);
            ranksStripLoaded = true;
        }
        return new CardGrid(ranksTexture, 0, 0, 108, 11, 9, 1);
    }

    /**
     * index picks a file from the 21-entry table below; an index outside 0 to 20 throws
     * ArrayIndexOutOfBoundsException. No flag guards this method, so every call draws again at 0,0
     * of the single textLabelTexture.
     */
    public static CardGrid getTextLabelRegion(int index) {
        String[] textLabels = new String[]{"text_phom.png", "text_3cay.png", "text_xito.png",
                "text_poker.png", "text_tlmn.png", "text_xam.png", "text_lieng.png", "", "", "", "", "", "", "", "text_xidzach.png",
                "text_maubinh.png", "text_phom.png", "text_phom.png", "text_phom.png", "text_phom.png", "text_phom.png"};

        AssetLoader.setBasePath("gfx/Resource/");
        AssetLoader.drawBlank(textLabelTexture, new BlankBitmap(100, 30), 0, 0);
        AssetLoader.loadImage(textLabelTexture, gameActivity, textLabels[index], 0, 0, 1, 1);
        // Labels are 68 pixels wide, except index 15 at 96 and index 14 at 83.
        int width = 68;
        if (index == 15)
            width = 96;
        else if (index == 14)
            width = 83;
        return new CardGrid(textLabelTexture, 0, 0, width, 28, 1, 1);
    }

    /**
     * The active icon, stopwatch and pot pieces are drawn in importTextures, so these getters only
     * return windows.
     */
    public static CardGrid getActiveIconRegion() {
        return new CardGrid(activeIconTexture, 0, 0, 120, 120, 1, 1);
    }

    public static CardGrid getStopwatchRegion() {
        return new CardGrid(stopwatchTexture, 0, 0, 120, 120, 1, 1);
    }

    public static CardGrid getPotLeftRegion() {
        return new CardGrid(potTexture, 0, 0, 11, 23, 1, 1);
    }

    public static CardGrid getPotCenterRegion() {
        return new CardGrid(potTexture, 11, 0, 4, 23, 1, 1);
    }

    public static CardGrid getPotRightRegion() {
        return new CardGrid(potTexture, 15, 0, 11, 23, 1, 1);
    }

    /**
     * The slider sits at 500,920 on the button row, and its 162 by 44 blank begins at the region's
     * own corner.
     */
    private static void loadSlider() {
        if (!sliderLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(162, 44), 500, 920);
            AssetLoader.loadImage(boardTexture, gameActivity, "slider.png", 500, 920, 1, 1);
            sliderLoaded = true;
        }
    }

    public static CardGrid getSliderRegion() {
        loadSlider();
        return new CardGrid(boardTexture, 500, 920, 161, 43, 1, 1);
    }

    /**
     * The 609 by 297 region at 1300,0 ends above the table image that starts at y 300.
     */
    private static void loadScrollScreen() {
        if (!scrollLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(610, 300), 1300, 0);
            AssetLoader.loadImage(boardTexture, gameActivity, "scroll_screen.png", 1300, 0, 1, 1);
            scrollLoaded = true;
        }
    }

    public static CardGrid getScrollRegion() {
        loadScrollScreen();
        return new CardGrid(boardTexture, 1300, 0, 609, 297, 1, 1);
    }

    /**
     * The two buttons each have their own texture, both drawn under one flag.
     */
    private static void loadViewButtons() {
        if (!viewButtonsLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(btnXemNocTexture, new BlankBitmap(112, 90), 0, 0);
            AssetLoader.loadImage(btnXemNocTexture, gameActivity, "btn_xem_noc.png", 0, 0, 1, 1);
            AssetLoader.drawBlank(btnXemGaTexture, new BlankBitmap(112, 90), 0, 0);
            AssetLoader.loadImage(btnXemGaTexture, gameActivity, "btn_xem_ga.png", 0, 0, 1, 1);
            viewButtonsLoaded = true;
        }
    }

    public static CardGrid getViewNocRegion() {
        loadViewButtons();
        return new CardGrid(btnXemNocTexture, 0, 0, 110, 88, 1, 1);
    }

    public static CardGrid getViewGaRegion() {
        loadViewButtons();
        return new CardGrid(btnXemGaTexture, 0, 0, 110, 88, 1, 1);
    }

    /**
     * Three separate textures, drawn under one flag, each with a blank slightly larger than its
     * region.
     */
    private static void loadNoticeDialogs() {
        if (!noticeLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(thongBaoTexture, new BlankBitmap(290, 210), 0, 0);
            AssetLoader.loadImage(thongBaoTexture, gameActivity, "thong_bao_chan.png", 0, 0, 1, 1);
            AssetLoader.drawBlank(doiChieuTexture, new BlankBitmap(205, 70), 0, 0);
            AssetLoader.loadImage(doiChieuTexture, gameActivity, "doi_chiu.png", 0, 0, 1, 1);
            AssetLoader.drawBlank(danhSaiTexture, new BlankBitmap(64, 64), 0, 0);
            AssetLoader.loadImage(danhSaiTexture, gameActivity, "danh_sai.png", 0, 0, 1, 1);
            noticeLoaded = true;
        }
    }

    public static CardGrid getNoticeRegion() {
        loadNoticeDialogs();
        return new CardGrid(thongBaoTexture, 0, 0, 283, 206, 1, 1);
    }

    public static CardGrid getDoiChieuRegion() {
        loadNoticeDialogs();
        return new CardGrid(doiChieuTexture, 0, 0, 202, 65, 1, 1);
    }

    public static CardGrid getDanhSaiRegion() {
        loadNoticeDialogs();
        return new CardGrid(danhSaiTexture, 0, 0, 61, 61, 1, 1);
    }

    /**
     * The dia and so images each get their own texture, drawn under one flag.
     */
    private static void loadDiaSo() {
        if (!diaSoLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(diaNocTexture, new BlankBitmap(93, 93), 0, 0);
            AssetLoader.loadImage(diaNocTexture, gameActivity, "dia_noc.png", 0, 0, 1, 1);
            AssetLoader.drawBlank(soNocTexture, new BlankBitmap(51, 51), 0, 0);
            AssetLoader.loadImage(soNocTexture, gameActivity, "so_noc.png", 0, 0, 1, 1);
            diaSoLoaded = true;
        }
    }

    public static CardGrid getDiaNocRegion() {
        loadDiaSo();
        return new CardGrid(diaNocTexture, 0, 0, 90, 90, 1, 1);
    }

    public static CardGrid getSoNocRegion() {
        loadDiaSo();
        return new CardGrid(soNocTexture, 0, 0, 49, 48, 1, 1);
    }

    /**
     * The 214 by 87 blank at 1199,799 extends one pixel past each side of the 212 by 85 region at
     * 1200,800. The clicked image at 1306 starts column 1, since 212 / 2 = 106.
     */
    private static void loadOkButton() {
        /* Load the button. */
        if (!okLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(214, 87), 1199, 799);
            AssetLoader.loadImage(boardTexture, gameActivity, "btnOk.png", 1200, 800, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "btnOk_clicked.png", 1306, 800, 1, 1);
            okLoaded = true;
        }
    }

    public static CardGrid getOkRegion() {
        loadOkButton();

        return new CardGrid(boardTexture, 1200, 800, 212, 85, 2, 1);
    }

    /**
     * Same layout as the OK button, 220 pixels to the right, at x 1420.
     */
    private static void loadCancelButton() {
        /* Load the button. */
        if (!cancelLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(214, 87), 1419, 799);
            AssetLoader.loadImage(boardTexture, gameActivity, "btnCancel.png", 1420, 800, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "btnCancel_clicked.png", 1526, 800, 1, 1);
            cancelLoaded = true;
        }
    }

    public static CardGrid getCancelRegion() {
        loadCancelButton();

        return new CardGrid(boardTexture, 1420, 800, 212, 85, 2, 1);
    }

    /**
     * 170 / 2 = 85, matching the clicked image at 1650 + 85 = 1735.
     */
    private static void loadMinusButton() {
        /* Load the button. */
        if (!minusLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(172, 55), 1649, 799);
            AssetLoader.loadImage(boardTexture, gameActivity, "minus.png", 1650, 800, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "minus_clicked.png", 1735, 800, 1, 1);
            minusLoaded = true;
        }
    }

    public static CardGrid getMinusRegion() {
        loadMinusButton();

        return new CardGrid(boardTexture, 1650, 800, 170, 53, 2, 1);
    }

    /**
     * Same layout as minus, 200 pixels further right, at x 1850.
     */
    private static void loadPlusButton() {
        /* Load the button. */
        if (!plusLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(boardTexture, new BlankBitmap(172, 55), 1849, 799);
            AssetLoader.loadImage(boardTexture, gameActivity, "plus.png", 1850, 800, 1, 1);
            AssetLoader.loadImage(boardTexture, gameActivity, "plus_clicked.png", 1935, 800, 1, 1);
            plusLoaded = true;
        }
    }

    public static CardGrid getPlusRegion() {
        loadPlusButton();

        return new CardGrid(boardTexture, 1850, 800, 170, 53, 2, 1);
    }

    /**
     * Also run by importTextures for its drawing. 128 / 2 = 64 matches goldbox_open.png at x 64,
     * and the payment buttons occupy x 128 onward in the same texture.
     */
    public static CardGrid getGoldBoxRegion() {
        if (!goldBoxLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(goldBoxTexture, new BlankBitmap(128, 55), 0, 0);
            AssetLoader.loadImage(goldBoxTexture, gameActivity, "goldbox_close.png", 0, 0, 1, 1);
            AssetLoader.loadImage(goldBoxTexture, gameActivity, "goldbox_open.png", 64, 0, 1, 1);
            goldBoxLoaded = true;
        }
        return new CardGrid(goldBoxTexture, 0, 0, 128, 50, 2, 1);
    }

    /**
     * card must be 0 to 13, an index into names. Example: with cardIds {3, -1, ...}, card 3
     * matches at i = 0 and slot 0 is returned without drawing. Card 5 matches nothing, so at i = 6
     * the inner loop finds slot 1 free and draws names[5] there. If all seven slots hold other
     * cards, index stays 0 and slot 0 is overwritten.
     */
    public static CardGrid getCardRegion(int card) {
        int size = 7;
        int index = 0;

        /* Reuse the slot that already holds this image, else take a free one. */
        for (int i = 0; i < size; i++) {
            if (cardIds[i] == card) {
                index = i;
                break;
            }
            // The free-slot search runs only after the last comparison fails, so a match in any
            // slot wins over a free slot.
            if (i == size - 1) {
                for (int j = 0; j < size; j++) {
                    if (cardIds[j] == -1) {
                        index = j;
                        break;
                    }
                }
            }
        }
        String[] names = {"Nhat.png", "Nhi.png", "Ba.png", "Bet.png", "Chay.png", "U.png",
                "Uden.png", "Den.png", "Thangtrang.png", "Cong.png", "Thang.png", "Thua.png", "Denxam.png", "Thangxam.png"};
        // Drawing happens only when the chosen slot holds a different card or is free.
        if (cardIds[index] != card) {
            AssetLoader.setBasePath("gfx/Resource/");
            BaseTexture texture = cardTextures[index];
            // The old sources are cleared first so the slot holds only the new image, as in
            // getItemRegion.
            texture.textureSources.clear();
            texture.updateNeeded = true;
            AssetLoader.drawBlank(cardTextures[index], new BlankBitmap(121, 121), 0, 0);
            AssetLoader.loadImage(cardTextures[index], gameActivity, names[card], 0, 0, 1, 1);
            cardIds[index] = card;
        }

        return new CardGrid(cardTextures[index], 0, 0, 120, 120, 1, 1);
    }

    /**
     * Fixes the camera height at 480 and scales the width by the screen's aspect ratio. Example:
     * an 800 by 480 display gives 1.667 × 480 = 800, and 1280 by 720 gives 853.33, truncated to
     * 853.
     */
    public static void setupCameraWidth(GameTableActivity activity) {
        final WindowManager w = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        final Display d = w.getDefaultDisplay();
        final int width = d.getWidth();
        final int height = d.getHeight();
        final float ratio = width / (float) height;

        cameraWidth = (int) (ratio * 480.0F);

        camera = new Camera(cameraWidth, 480.0F);
    }

    /**
     * The portrait counterpart: width is fixed at 480 and the scaled height, stored in
     * cameraWidth, becomes the camera's second dimension. Example: 720 by 1280 gives 1.778 × 480 =
     * 853.
     */
    public static void setupCameraHeight(GameTableActivity activity) {
        final WindowManager w = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        final Display d = w.getDefaultDisplay();
        final int width = d.getWidth();
        final int height = d.getHeight();
        final float ratio = height / (float) width;

        cameraWidth = (int) (ratio * 480.0F);
        camera = new Camera(480.0F, cameraWidth);
    }

    /**
     * Returns the default display's width in pixels, widened to float.
     */
    public static float getDisplayWidth(GameTableActivity activity) {
        final WindowManager w = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        final Display d = w.getDefaultDisplay();
        return d.getWidth();
    }

    /**
     * Draws into goldBoxTexture at x 128, beside the gold box. The pressed image at x 186 is 58
     * pixels in, half of the 116-pixel region.
     */
    private static void loadPaymentButtons() {
        if (!paymentLoaded) {
            AssetLoader.setBasePath("gfx/Resource/");
            AssetLoader.drawBlank(goldBoxTexture, new BlankBitmap(116, 47), 128, 0);
            AssetLoader.loadImage(goldBoxTexture, gameActivity, "btn_payment.png", 128, 0, 1, 1);
            AssetLoader.loadImage(goldBoxTexture, gameActivity, "btn_payment_pressed.png", 186, 0, 1, 1);
            paymentLoaded = true;
        }
    }

    public static CardGrid getPaymentRegion() {
        loadPaymentButtons();
        return new CardGrid(goldBoxTexture, 128, 0, 116, 45, 2, 1);
    }
}
