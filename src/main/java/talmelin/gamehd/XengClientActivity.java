package talmelin.gamehd;

import org.anddev.andengine.ui.activity.BaseGameActivity;

import app.game.AppContext;
import app.game.AppState;
import app.game.Camera;
import app.game.ClearXengTask;
import app.game.GameSession;
import app.game.GameSounds;
import app.game.GameTableScene;
import app.game.IncomingPacket;
import app.game.MessageHandler;
import app.game.SpinWheelController;
import app.game.apm;
import app.game.aps;
import app.game.apy;
import app.game.aqh;

/**
 * The Xeng (fruit machine) screen, portrait 480 by 800: the ring of 24 lights, the bank and the bet
 * board (GameTableScene). Start sends the bets (97); the reply, 97 [byte cell, byte second cell or
 * -1], takes the stake off the balance and runs the light round to that cell, which then pays.
 */
public class XengClientActivity extends BaseGameActivity {
    public GameTableScene scene;

    @Override
    public apm m_() {
        aps options = new aps(aps.if_.PORTRAIT, new apy(480, 800), new Camera(480, 800));
        options.fullscreen = true;
        options.audioOptions.needsSound = true;
        return new apm(options);
    }

    @Override
    public void ﹶ() {
        AppState.load(this, eventBus);
        GameSounds.loadXengSounds(this);
    }

    @Override
    public aqh ｰ() {
        scene = new GameTableScene(this);
        return scene;
    }

    @Override
    public void k_() {
        GameSession.getInstance().setMessageHandler(new MessageHandler(this) {
            @Override
            public void onMessage(IncomingPacket p) {
                if (p.getType() == 97) {
                    spin(p.getPacket().reader.readByte(), p.getPacket().reader.readByte());
                }
            }
        });
    }

    /** Runs the lights from where they stand to cell, at least TOTAL_SPINS steps, the stake taken
     * off the balance. */
    public void spin(int cell, int secondCell) {
        SpinWheelController table = scene.table;
        GameSession.getInstance().getUser().adjustChips(-table.targetTotal);
        if (table.blinkTask != null) {
            table.blinkTask.cancel();
        }
        table.secondaryIndex = secondCell;
        int steps = ((cell - table.currentIndex - SpinWheelController.TOTAL_SPINS) % SpinWheelController.SECTIONS
                + SpinWheelController.SECTIONS) % SpinWheelController.SECTIONS;
        table.roundTask = table.new RoundTask(SpinWheelController.TOTAL_SPINS + steps);
        AppContext.timer.scheduleAtFixedRate(table.roundTask, SpinWheelController.SPIN_PERIOD,
                SpinWheelController.SPIN_PERIOD);
    }

    @Override
    public void onBackPressed() {
        new ClearXengTask(this).run();
        super.onBackPressed();
    }
}
