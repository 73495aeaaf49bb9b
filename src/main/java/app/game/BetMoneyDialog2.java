/*
 * Lets the user pick a per-unit bet in steps of 500 with a seek bar and plus and minus buttons.
 * The bet is capped by the given maximum and by the account's money divided by the multiplier.
 * updateBet turns a seek position into the bet and shows both it and bet × multiplier. On confirm,
 * fillContent passes a nonzero bet to the listener.
 */
package app.game;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import talmelin.gamehd.BaseActivity;

import chanphom.bkool.danhbai2015.R;

public final class BetMoneyDialog2 extends DialogHelper {
    public interface BetListener {
        void onBet(int amount);
    }

    int stepCount;
    SeekBar seekBar;
    private TextView betView;
    private int currentBet;
    private TextView maxBetView;
    private TextView totalBetView;
    private int multiplier;
    private int maxBet;
    /**
     * Amount that one seek-bar position is worth.
     */
    private int stepSize = 500;
    private ImageView increaseButton;
    private ImageView decreaseButton;
    public BetListener listener;
    /**
     * Last seek position; reaching it selects maxBet itself.
     */
    int maxProgress;

    public BetMoneyDialog2(BaseActivity activity, int multiplier, int maxBet) {
        super(activity, R.layout.dlg_betlottemoney);
        this.multiplier = multiplier;
        this.maxBet = maxBet;
    }

    @Override
    protected final void initContent() {
        super.initContent();
        this.seekBar = (SeekBar) this.findViewById(R.id.seekbar_betmoney);
        this.betView = (TextView) this.findViewById(R.id.tv_betMoney);
        this.maxBetView = (TextView) this.findViewById(R.id.tv_maxbetmoney);
        this.totalBetView = (TextView) this.findViewById(R.id.tv_sumBetmoney);
        this.decreaseButton = (ImageView) this.findViewById(R.id.img_decreaseBet);
        this.increaseButton = (ImageView) this.findViewById(R.id.img_increaseBet);
        // The multiplier must be nonzero. Money 10,000 with multiplier 4 allows 2,500, which
        // replaces a larger maxBet such as 5,000.
        int maxAmount = GameSession.getInstance().getAccount().getMoney() / this.multiplier;
        if (maxAmount < this.maxBet) {
            this.maxBet = maxAmount;
        }

        TextView maxBetView = this.maxBetView;
        // Grouped in the default locale with a trailing $, for example 2,500$.
        String formatted = String.format("%s$", String.format("%,d", Integer.valueOf(this.maxBet)));
        maxBetView.setText(formatted);
        int remainder = 0;
        // Ceiling division: maxBet 2,300 gives 4 full steps plus 1 for the 300 left over, so the
        // seek range is 0 to 5.
        this.maxProgress = this.maxBet / this.stepSize;
        if (this.maxBet % this.stepSize != 0) {
            remainder = 1;
        }

        this.maxProgress += remainder;
        this.seekBar.setMax(this.maxProgress);
        this.seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        this.increaseButton.setOnClickListener(new ProgressIncrementListener(this));
        this.decreaseButton.setOnClickListener(new BetDecrementListener(this));
    }

    protected final void updateBet(int progress) {
        // The top position maps to maxBet rather than progress × 500. With maxBet 2,300, position
        // 5 gives 2,300, not 2,500, so the cap is reachable and never exceeded.
        if (progress == this.maxProgress) {
            this.currentBet = this.maxBet;
        } else {
            this.currentBet = progress * this.stepSize;
        }

        TextView betView = this.betView;
        String formatted = String.format("%s$", String.format("%,d", Integer.valueOf(this.currentBet)));
        betView.setText(formatted);
        TextView totalView = this.totalBetView;
        // The total is bet × multiplier, for example 2,300 × 4 shows 9,200$.
        String totalFormatted = String.format("%s$", String.format("%,d", Integer.valueOf(this.currentBet * this.multiplier)));
        totalView.setText(totalFormatted);
    }

    @Override
    protected final void fillContent() {
        // The bet stays 0 until a position above 0 is chosen, and then nothing is sent; otherwise
        // listener must have been set.
        if (this.currentBet == 0) {
            return;
        }

        this.listener.onBet(this.currentBet);
    }

    @Override
    public final void setupWindow() {
        super.setupWindow();
        // Takes 85% of the first screen dimension and 65% of the second, truncated, so 1280 gives
        // 1088.
        int width = (int) ((double) MessageUtil.getScreenSize(this.context)[0] * 0.85d);
        int height = (int) ((double) MessageUtil.getScreenSize(this.context)[1] * 0.65d);
        this.getWindow().setLayout(width, height);
    }
}
