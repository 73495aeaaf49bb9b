package app.game;

import java.util.Random;
import java.util.TimerTask;

public final class SpinWheelController implements BetListener {
    public RoundTask roundTask;

    Sprite boardSprite;

    BoardNode board;

    public BlinkTask blinkTask;

    public FlashTask flashTask;

    public SpinTask spinTask;

    public StartTask startTask;

    /**
     * Sized from the static SECTIONS, which is set before any instance exists.
     */
    public ToggleIndicator[] lights = new ToggleIndicator[SECTIONS];

    public float offsetX = 0, offsetY = 0;

    public NumberDisplay playerChips;

    public NumberDisplay bankChips;

    private byte[] values;

    public int targetTotal = 0;

    public int currentIndex;

    public int secondaryIndex = -1;

    public SpinWheelController() {
        initLights();

        // tạo bàn
        board = new BoardNode(
                AppState.bgTexture, GameSession.getInstance().getUser().getName()
        );
        // Centres the board on x = 205: half its width left of 225, then 20 more to the left.
        board.x = 225.f - board.width / 2 - 20.f; board.y = 120.f;
        board.visible = true; board.enabled = true;

        playerChips = new NumberDisplay(10);
        playerChips.setValue(GameSession.getInstance().getUser().getChips());
        bankChips = new NumberDisplay(10);

        playerChips.setPosition(120.f, 215.f);
        bankChips.setPosition(120.f, 265.f);

        // tạo hoạt cảnh
        blinkTask = new BlinkTask();
        // The idle blink starts at once on the shared AppContext timer.
        AppContext.timer.scheduleAtFixedRate(blinkTask, BLINK_PERIOD, BLINK_PERIOD);
    }

    /**
     * Lights only the given light by first setting every light to the opposite state.
     */
    public final void selectLight(final int index, final boolean mode) {
        currentIndex = index;

        setAllLights(!mode);

        lights[index].setHighlighted(mode);
        lights[index].setArrowFrame(mode);
    }

    /**
     * Only the first two indices are used; passing fewer than two throws.
     */
    public final void setLights(final boolean mode, final int... indices) {
        // tắt
        setAllLights(!mode);

        // bật
        for (int i = 0; i < 2; ++i) {
            final int code = indices[i];

            lights[code].setHighlighted(mode);
            lights[code].setArrowFrame(mode);
        }
    }

    /**
     * Bật tắt toàn bộ các đèn
     */
    private void setAllLights(final boolean mode) {
        for (ToggleIndicator light : lights) {
            light.setHighlighted(mode);
            light.setArrowFrame(mode);
        }
    }

    /**
     * Hiển thị lưới ô 6*6 và bàn cược
     */
    private void initLights() {
        for (int index = 0; index < SECTIONS; ++index) {
            lights[index] = new ToggleIndicator();
        }

        // All lights are placed on a grid of the first panel's size. The 24 lights run clockwise
        // round the edge of a 7 by 7 grid, six to a side: the top row from (0,0), the right column
        // from (6,0), the bottom row from (6,6) and the left column from (0,6).
        final float x0 = lights[0].panel.width,
                y0 = lights[0].panel.height;

        for (int i = 0; i < 6; ++i) {
            SceneNode shape = lights[i].panel;
            shape.x = x0 * i; shape.y = 0; shape.visible = true; shape.enabled = true;
        }
        for (int i = 6; i < 12; ++i) {
            SceneNode shape = lights[i].panel;
            shape.x = x0 * 6; shape.y = y0 * (i - 6); shape.visible = true; shape.enabled = true;
        }
        for (int i = 12; i < 18; ++i) {
            SceneNode shape = lights[i].panel;
            shape.x = x0 * (18 - i); shape.y = y0 * 6; shape.visible = true; shape.enabled = true;
        }
        for (int i = 18; i < SECTIONS; ++i) {
            SceneNode shape = lights[i].panel;
            shape.x = 0; shape.y = y0 * (SECTIONS - i); shape.visible = true; shape.enabled = true;
        }

        // cấu trúc bảng
        for (int i = 0; i < SECTIONS; ++i) {
            final Sprite shape = lights[i].panel;
            final int index = BetTables.sparseCodes[i];
            final CardGrid grid = shape.getGrid();
            // A code past the cell count leaves the frame as it is. Otherwise code 7 in a 4-column
            // grid selects column 3, row 1.
            if (index < grid.frameCount) {
                final int columns = grid.columns;
                grid.setCell(
                        index % columns,
                        index / columns
                );
            }

            lights[i].placeArrow(SECTION_WEIGHTS[i]);
        }

        boardSprite = new Sprite(0.f, 0.f, new CardGrid(
                AppState.cellTexture, 0, 0,
                350, 350, 1, 1));

        // The board fills the 5 by 5 interior inside the ring.
        boardSprite.x = x0; boardSprite.y = y0;
        boardSprite.visible = true;
        boardSprite.enabled = true;

        boardSprite.width = x0 * 5;
        boardSprite.height = y0 * 5;
        boardSprite.updateBounds();
    }

    /**
     * Static and not final, so a change here affects every controller.
     */
    public static int BIG_BET_THRESHOLD = 100, BIG_STEP = 10, SMALL_STEP = 1;

    public final class SpinTask extends TimerTask {
        @Override
        public final void run() {
            // Moves the payout from bank to player one step per tick. Steps of 10 above 100 and
            // then steps of 1 end exactly on 0: 125 goes to 115, 105, 95, then takes 95 single
            // steps.
            if (bankChips.value <= 0) {
                // đặt lại trạng thái
                AppState.state = 1;

                // huỷ tác vụ
                cancel(); spinTask = null;

                return;
            }

            // âm thanh
            GameSounds.moneySound.play();

            if (bankChips.value > BIG_BET_THRESHOLD) {
                bankChips.setValue(bankChips.value - BIG_STEP);
                playerChips.setValue(playerChips.value + BIG_STEP);
                // tăng số tiền
                GameSession.getInstance().getUser().adjustChips(BIG_STEP);
            }
            else {
                bankChips.setValue(bankChips.value - SMALL_STEP);
                playerChips.setValue(playerChips.value + SMALL_STEP);
                // tăng số tiền
                GameSession.getInstance().getUser().adjustChips(SMALL_STEP);
            }
        }
    }

    public final class StartTask extends TimerTask {
        /**
         * Blinks the result six times, once every DELAY_MS, then restarts the idle blink and
         * starts the payout.
         */
        int ticks = 0;
        boolean phase = false;

        @Override
        public final void run() {
            if (secondaryIndex < 0) {
                selectLight(currentIndex, phase);
            }
            else {
                setLights(phase, currentIndex, secondaryIndex);
            }
            phase = !phase;

            ++ticks;

            if (ticks > 5) {
                // huỷ tác vụ
                cancel(); startTask = null;

                // hoạt cảnh
                blinkTask = new BlinkTask();
                AppContext.timer.scheduleAtFixedRate(blinkTask, BLINK_PERIOD, BLINK_PERIOD);

                // khởi tạo tác vụ quay thưởng
                spinTask = new SpinTask();
                AppContext.timer.scheduleAtFixedRate(spinTask, SPIN_PERIOD, SPIN_PERIOD);
            }
        }
    }

    private void updateBet() {
        // The payout is value times bet amount times 10 for each landing cell's code, for example
        // 3 × 5 × 10 = 150. onBetsChanged must have run first.
        int bet1 = values[BetTables.sparseCodes[currentIndex]] * BetTables.betAmounts[BetTables.sparseCodes[currentIndex]] * 10;

        if (secondaryIndex >= 0) {
            bet1 += values[BetTables.sparseCodes[secondaryIndex]] * BetTables.betAmounts[BetTables.sparseCodes[secondaryIndex]] * 10;
        }

        bankChips.setValue(bet1);
    }

    public final void restart() {
        // With nothing won, the game returns to state 1 and idle blinking.
        if (bankChips.value <= 0) {
            // đặt lại trạng thái
            AppState.state = 1;
            // âm thanh
            GameSounds.xengLoseSound.play();

            // hoạt cảnh
            blinkTask = new BlinkTask();
            AppContext.timer.scheduleAtFixedRate(blinkTask, BLINK_PERIOD, BLINK_PERIOD);

            return;
        }

        // khởi tạo tác vụ
        startTask = new StartTask();
        // âm thanh
        GameSounds.winSound.play();

        AppContext.timer.scheduleAtFixedRate(startTask, DELAY_MS, DELAY_MS);
    }

    public final class BlinkTask extends TimerTask {
        boolean on = false;
        @Override
        public final void run() {
            // bật tắt đồng thời sáng tắt
            lights[currentIndex].setArrowFrame(on);
            if (secondaryIndex >= 0) {
                lights[secondaryIndex].setArrowFrame(on);
            }
            on = !on;
        }
    }

    public final class RoundTask extends TimerTask {
        public int[] lightTimers = new int[SECTIONS];

        /**
         * One move every stepSize ticks. It starts at RAMP_LENGTH, shrinks to 1 over the first
         * spins, holds there, then grows by 2 during the last RAMP_LENGTH spins. With 40 spins
         * that is 14 down to 1, steady through spin 25, then 3, 5, up to 31.
         */
        public int spins, stepSize, ticksLeft, maxSpins;

        public RoundTask(final int maxSpins) {
            this.maxSpins = maxSpins;
            reset();
        }

        private void reset() {
            for (int i = 0; i < SECTIONS; ++i) {
                lightTimers[i] = 0;
            }

            spins = 0;
            ticksLeft = stepSize = RAMP_LENGTH;
        }

        @Override
        public final void run() {
            --ticksLeft;

            if (ticksLeft <= 0) {
                if (spins >= maxSpins) {
                    // huỷ tác vụ
                    cancel(); roundTask = null;

                    // Without a second cell the payout starts now. Otherwise FlashTask shows that
                    // cell first and then pays.
                    if (secondaryIndex < 0) {
                        updateBet();
                        // khởi động lại
                        restart();
                    }
                    else {
                        // hoạt cảnh ô thứ hai
                        flashTask = new FlashTask();
                        AppContext.timer.scheduleAtFixedRate(flashTask, BLINK_PERIOD, BLINK_PERIOD);
                    }

                    return;
                }

                // âm thanh quay thưởng
                GameSounds.spinSound.play();

                // chọn đèn kế tiếp
                selectLight((currentIndex + 1) % SECTIONS, true);

                // bộ đếm sáng đèn
                lightTimers[currentIndex] = 10;

                ++spins;

                // When maxSpins is under twice RAMP_LENGTH, this speed-up branch takes precedence.
                if (spins < RAMP_LENGTH) {
                    // tốc độ tăng dần trong hiệp khởi động
                    stepSize = RAMP_LENGTH - spins;
                }
                else if (spins > maxSpins - RAMP_LENGTH) {
                    // tốc độ giảm dần trong hiệp kết thúc
                    stepSize += 2;
                }

                // bộ đếm vòng quay mới
                ticksLeft = stepSize;
            }

            // Runs after selectLight has turned every arrow off, so lights moved past in the last
            // nine ticks stay on as a trail. The current light is never turned off here.
            for (int i = 0; i < SECTIONS; ++i) {
                --lightTimers[i];
                if (lightTimers[i] > 0) {
                    // bật đèn
                    lights[i].setArrowFrame(true);
                }
                else {
                    if (i != currentIndex) {
                        // tắt đèn
                        lights[i].setArrowFrame(false);
                    }
                }
            }
        }
    }

    @Override
    public final void onBetsChanged(final byte... values) {
        // At least ten values are expected, and only the first ten count toward the stake.
        this.values = values;

        final int chips = GameSession.getInstance().getUser().getChips();

        targetTotal = 0;

        for (int index = 0; index < 10; ++index) {
            targetTotal += this.values[index] * 10;
        }

        // For example, 500 chips with ten stake units of 1 shows 400.
        final int chipsLeft = chips - targetTotal;

        playerChips.setValue(chipsLeft);
    }

    public static int TOTAL_SPINS = 30, DELAY_MS = 250, BLINK_PERIOD = 400, SPIN_PERIOD = 20;

    public final class FlashTask extends TimerTask {
        int count = 0;

        @Override
        public final void run() {
            // âm thanh
            GameSounds.spinSound.play();

            ++count;

            // dừng vào vị trí trên
            final int index = count > 3 ? secondaryIndex : new Random().nextInt(24);

            setLights(true, currentIndex, index);

            if (count > 3) {
                // âm thanh
                GameSounds.xengShotSound.play();

                // huỷ tác vụ
                cancel(); flashTask = null;

                updateBet();
                // khởi động lại
                restart();
            }
        }
    }

    public static int SECTIONS = 24, RAMP_LENGTH = 15;

    /**
     * One entry per light, so the length must equal SECTIONS.
     */
    public static int[] SECTION_WEIGHTS = {
            0,
            1, 1, 1, 1, 1, 2,
            3, 3, 3, 3, 3, 4,
            5, 5, 5, 5, 5, 6,
            7, 7, 7, 7, 7
    };
}
