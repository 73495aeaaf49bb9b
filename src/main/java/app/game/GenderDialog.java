/*
 * Dialog that preselects the radio button for a gender code and reports a new choice through
 * GenderListener, which the caller must assign before the user picks.
 */
package app.game;

import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import chanphom.bkool.danhbai2015.R;

public final class GenderDialog extends BaseDialog {
    private int gender;
    public GenderListener listener;
    private RadioGroup genderGroup;

    public GenderDialog(FragmentActivity activity, int gender) {
        super(activity, R.layout.dlg_gender_selection);
        this.gender = gender;
    }

    @Override
    protected final void initContent() {
        genderGroup = (RadioGroup) findViewById(R.id.radio_container);
        ((RadioButton) genderGroup.getChildAt(gender)).setChecked(true);
        genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
    }

    public interface GenderListener {
        void onGenderSelected(int gender);
    }
}
