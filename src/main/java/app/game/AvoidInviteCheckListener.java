/*
 * Forwards each check change of the avoid-invite checkbox to the owning dialog's listener.
 */
package app.game;

import android.widget.CompoundButton;

final class AvoidInviteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AvoidInviteConfirmDialog owner;

    AvoidInviteCheckListener(AvoidInviteConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener is read at each change, so one set after wiring is used; if it is null this
        // throws NullPointerException.
        AvoidInviteConfirmDialog.AvoidInviteListener listener = owner.listener;
        listener.onAvoidInviteChanged(isChecked);
    }
}
