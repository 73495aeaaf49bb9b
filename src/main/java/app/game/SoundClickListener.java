package app.game;

import android.view.View;

/** The config dialog's sound row: a tap turns the sound on or off (saved by updateSoundButton). */
final class SoundClickListener implements View.OnClickListener {
    final TableConfigDialog dialog;

    SoundClickListener(TableConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.soundOn = !dialog.soundOn;
        dialog.updateSoundButton();
    }
}
