/*
 * Maps the checked radio id to a gender code (0 male, 1 female, 2 anything else), reports it to
 * the dialog's listener and closes the dialog on the first change.
 */
package app.game;

import android.widget.RadioGroup;

import chanphom.bkool.danhbai2015.R;

final class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GenderDialog dialog;

    GenderCheckListener(GenderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int g;
        switch (checkedId) {
            case R.id.rb_male: g = 0; break;
            case R.id.rb_female: g = 1; break;
            default: g = 2; break;
        }
        dialog.listener.onGenderSelected(g);
        dialog.dismiss();
    }
}
