/*
 * Counts down the timeout label of a ChanDialog once per second, showing whole seconds zero-padded
 * to two digits and ending on "0".
 */
package app.game;

import android.os.CountDownTimer;

final class CountdownTextTimer extends CountDownTimer {
    final ChanDialog owner;

    CountdownTextTimer(ChanDialog param, long paramLong) {
        super(paramLong, 1000L);
        this.owner = param;
    }

    public void onFinish() {
        this.owner.timeoutView.setText("0");
    }

    public void onTick(long paramLong) {
        // Integer division truncates, so 7500 ms left shows "07".
        int i = (int) (paramLong / 1000L);
        String str = i < 10 ? "0" + String.valueOf(i) : String.valueOf(i);
        this.owner.timeoutView.setText(str);
    }
}
