/*
 * Confirm dialog on the dlg_confirm layout that also shows an avoid-invite checkbox and reports
 * its checked state through AvoidInviteListener. Its own fillContent does nothing.
 */
package app.game;

import android.view.View;
import android.widget.CheckBox;

import talmelin.gamehd.CommonActionActivity;

import chanphom.bkool.danhbai2015.R;

public final class AvoidInviteConfirmDialog extends InputDialog {
    private boolean avoidInviteEnabled = false;
    public AvoidInviteListener listener;

    public AvoidInviteConfirmDialog(CommonActionActivity activity, DialogHelper.DialogType dialogType, String text) {
        super(activity, R.layout.dlg_confirm, dialogType, text);
        avoidInviteEnabled = true;
    }

    @Override
    protected final void initContent() {
        super.initContent();
        // The constructor sets the flag to true, so the checkbox is shown and wired whenever
        // initContent runs after construction.
        if (avoidInviteEnabled) {
            CheckBox checkBox = (CheckBox) findViewById(R.id.cb_avoid_invite);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setOnCheckedChangeListener(new AvoidInviteCheckListener(this));
        }
    }

    @Override
    protected final void fillContent() {
    }

    /**
     * Assign an implementation to listener before the user can toggle the checkbox.
     */
    public interface AvoidInviteListener {
        public void onAvoidInviteChanged(boolean avoidInvite);
    }
}
