/*
 * Toggles a tapped friend in the invite screen's selection, up to the screen's maximum selection
 * count. The tapped row's JSON object is taken by position from the list given at construction. If
 * it is already selected it is removed. Otherwise it is added, unless the cap is reached, in which
 * case a message dialog is posted to the UI thread and nothing else changes. After any change, the
 * selected-count label, the invite button and the list adapter are refreshed.
 */
package app.game;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.FaceBookInviteActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

import org.json.JSONObject;

public final class InviteFriendClickListener implements AdapterView.OnItemClickListener {
    final FaceBookInviteActivity inviteActivity;
    private final List friends;

    public InviteFriendClickListener(FaceBookInviteActivity activity, List list) {
        inviteActivity = activity;
        friends = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject friend = (JSONObject) friends.get(position);
        if (FaceBookInviteActivity.getSelectedFriends(inviteActivity).contains(friend)) {
            FaceBookInviteActivity.getSelectedFriends(inviteActivity).remove(friend);
        } else {
            // Example: with a maximum of 5 and five friends already selected, a sixth tap shows
            // the limit message and returns before the label, button or list are touched.
            if (FaceBookInviteActivity.getSelectedFriends(inviteActivity) != null && FaceBookInviteActivity.getSelectedFriends(inviteActivity).size() == FaceBookInviteActivity.getMaxSelection()) {
                BaseActivity activity = inviteActivity;
                String message = String.format(inviteActivity.getResources().getString(R.string.faceBookInvite_Max_Friends_Invite),
                        FaceBookInviteActivity.getMaxSelection());
                activity.runOnUiThread(new MessageDialog(activity, message));
                return;
            }
            FaceBookInviteActivity.getSelectedFriends(inviteActivity).add(friend);
        }
        FaceBookInviteActivity.getSelectedCountText(inviteActivity)
                .setText(Html.fromHtml(String.format(inviteActivity.getResources()
                .getString(R.string.msg_facebook_invite_text_Number_Selected),
                        FaceBookInviteActivity.getSelectedFriends(inviteActivity).size(), FaceBookInviteActivity.getMaxSelection())));
        // The invite button is enabled only while at least one friend is selected.
        FaceBookInviteActivity.updateInviteButton(inviteActivity, FaceBookInviteActivity.getSelectedFriends(inviteActivity).size() > 0);
        FaceBookInviteActivity.getAdapter(inviteActivity).notifyDataSetChanged();
    }
}
