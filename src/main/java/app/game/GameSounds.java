/*
 * Keeps every game sound in a static field and fills the fields through four loaders, one per game
 * type, each taking the sound and music managers from the given activity's eventBus. The
 * SoundFactory base path is global, so each loader sets its own folder before creating anything,
 * and the path stays at the last loader's folder afterwards. A missing manager throws
 * IllegalStateException out of the loader, while an IOException from a file is printed and skips
 * the rest of that loader, leaving those fields unchanged. Fields stay null until their loader
 * runs.
 */
package app.game;

import talmelin.gamehd.ChanTableActivity;
import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.XengClientActivity;

import java.io.IOException;

public final class GameSounds {

    /**
     * Shared table sounds, set by loadGameSounds from the mfx folder.
     */
    public static Sound joinGameSound;
    public static Sound dealCardSound;
    public static Sound alertSound;
    public static Sound laughSound;
    /**
     * Assigned by both loadGameSounds and loadXengSounds from the same file name, so whichever
     * loader ran last supplies the instance.
     */
    public static Sound clickSound;
    /**
     * Chan groups are arrays created inside loadChanSounds: 2 entries here, 3 in chanDuoSounds, 10
     * in chanHetSounds and 2 in chanUSounds.
     */
    public static Sound[] chanAnchoSounds;
    public static Sound[] chanDuoSounds;
    /**
     * The one Chan sound kept outside the arrays.
     */
    public static Sound chiuSound;
    public static Sound[] chanHetSounds;
    public static Sound[] chanUSounds;
    /**
     * Set by loadCoSounds from the CCSound subfolder.
     */
    public static Sound coGongSound;
    public static Sound coThangSound;
    public static Sound coThuaSound;
    public static Sound coDiChuyenSound;
    public static Sound coAnQuanSound;
    /**
     * Set by loadXengSounds together with spinSound, winSound and moneySound.
     */
    public static Sound xengLoseSound;
    public static Sound xengShotSound;
    public static Sound winSound;
    public static Sound spinSound;
    public static Sound moneySound;
    /**
     * The only Music field; created through MusicManager rather than SoundFactory and set to loop.
     */
    public static Music xengMusic;
    public static boolean soundsLoaded = false;

    /**
     * Calling this again reassigns the five fields with the results of new create calls.
     */
    public static void loadGameSounds(GameTableActivity gameTableActivity) {
        // Must come before the create calls, since the file names below are given relative to this
        // folder.
        SoundFactory.setBasePath("mfx/");
        try {
            // Each create is preceded by this check, so a null manager throws before any later
            // field is touched; the exception is not an IOException, so it leaves the method
            // uncaught.
            if (gameTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            joinGameSound = SoundFactory.create(gameTableActivity.eventBus.soundManager, gameTableActivity, "join_game.wav");
            if (gameTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            dealCardSound = SoundFactory.create(gameTableActivity.eventBus.soundManager, gameTableActivity, "deal_card.wav");
            if (gameTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            alertSound = SoundFactory.create(gameTableActivity.eventBus.soundManager, gameTableActivity, "alert.ogg");
            if (gameTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            laughSound = SoundFactory.create(gameTableActivity.eventBus.soundManager, gameTableActivity, "laught.ogg");
            if (gameTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            clickSound = SoundFactory.create(gameTableActivity.eventBus.soundManager, gameTableActivity, "xeng_click.mp3");
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadChanSounds(ChanTableActivity chanTableActivity) {
        // Chan files sit in their own subfolder, so this replaces whatever path an earlier loader
        // left.
        SoundFactory.setBasePath("mfx/ChanSound/");
        try {
            // Each array is created before its entries, so a failure inside a group leaves the
            // array in place with null entries after the failing file.
            chanAnchoSounds = new Sound[2];
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanAnchoSounds[0] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "anchoso.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanAnchoSounds[1] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "anluon.mp3");
            chanDuoSounds = new Sound[3];
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanDuoSounds[0] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "duoian.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanDuoSounds[1] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "duoidung.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanDuoSounds[2] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "duoiluon.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chiuSound = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "chiu.mp3");
            // Ten entries, indexes 0 to 9, filled in order below.
            chanHetSounds = new Sound[10];
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanHetSounds[0] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "dinotluon.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanHetSounds[1] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "baovecheocanh.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanHetSounds[2] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "oihetnhiroi.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanHetSounds[3] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "hettamroi.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanHetSounds[4] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "hetturoi.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanHetSounds[5] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "hetnguroi.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanHetSounds[6] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "hetlucroi.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanHetSounds[7] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "hetthatroi.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanHetSounds[8] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "hetbatroi.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanHetSounds[9] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "hetcuuroi.mp3");
            // Last group; a failure earlier in the method leaves this field unassigned.
            chanUSounds = new Sound[2];
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanUSounds[0] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "uluon.mp3");
            if (chanTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            chanUSounds[1] = SoundFactory.create(chanTableActivity.eventBus.soundManager, chanTableActivity, "uroi.mp3");
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadCoSounds(GameTableActivity gameTableActivity) {
        // Board-game sounds come from the CCSound subfolder.
        SoundFactory.setBasePath("mfx/CCSound/");
        try {
            if (gameTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            coAnQuanSound = SoundFactory.create(gameTableActivity.eventBus.soundManager, gameTableActivity, "co_an_quan.mp3");
            if (gameTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            coDiChuyenSound = SoundFactory.create(gameTableActivity.eventBus.soundManager, gameTableActivity, "co_di_chuyen.mp3");
            if (gameTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            coGongSound = SoundFactory.create(gameTableActivity.eventBus.soundManager, gameTableActivity, "co_gong.mp3");
            if (gameTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            coThangSound = SoundFactory.create(gameTableActivity.eventBus.soundManager, gameTableActivity, "co_thang.mp3");
            if (gameTableActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            coThuaSound = SoundFactory.create(gameTableActivity.eventBus.soundManager, gameTableActivity, "co_thua.mp3");
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadXengSounds(XengClientActivity xengClientActivity) {
        // Both factories need the mfx base path: sounds go through SoundFactory and the music
        // through MusicManager.
        SoundFactory.setBasePath("mfx/");
        MusicManager.setBasePath("mfx/");
        try {
            // The music is loaded first and checks the music manager; the sounds after it check
            // the sound manager.
            if (xengClientActivity.eventBus.musicManager == null) {
                throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
            }
            GameSounds.xengMusic = MusicManager.create(xengClientActivity.eventBus.musicManager, xengClientActivity, "xeng_music.mp3");
            // setLooping(true) makes the track restart when it ends.
            GameSounds.xengMusic.mediaPlayer.setLooping(true);
            if (xengClientActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            GameSounds.spinSound = SoundFactory.create(xengClientActivity.eventBus.soundManager, xengClientActivity, "xeng_spin.mp3");
            if (xengClientActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            GameSounds.winSound = SoundFactory.create(xengClientActivity.eventBus.soundManager, xengClientActivity, "xeng_win.mp3");
            if (xengClientActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            // Reassigns the clickSound also set by loadGameSounds.
            GameSounds.clickSound = SoundFactory.create(xengClientActivity.eventBus.soundManager, xengClientActivity, "xeng_click.mp3");
            if (xengClientActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            GameSounds.moneySound = SoundFactory.create(xengClientActivity.eventBus.soundManager, xengClientActivity, "xeng_money.mp3");
            if (xengClientActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            GameSounds.xengLoseSound = SoundFactory.create(xengClientActivity.eventBus.soundManager, xengClientActivity, "xeng_lose.mp3");
            if (xengClientActivity.eventBus.soundManager == null) {
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            GameSounds.xengShotSound = SoundFactory.create(xengClientActivity.eventBus.soundManager, xengClientActivity, "xeng_shot.mp3");
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
