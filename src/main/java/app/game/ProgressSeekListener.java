package app.game;

import android.widget.SeekBar;

/** Moving the bet slider sets the step and shows the bet it gives. */
final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BetMoneyDialog2 dialog;

    ProgressSeekListener(BetMoneyDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.stepCount = progress;
        dialog.updateBet(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
