/*
 * Handles the result of the invite web dialog. Any failure other than a user cancel shows a
 * connection-error message and stops. Otherwise, when the result bundle holds a request, recipient
 * ids are gathered from its to[...] keys and filtered against the screen's known friend ids. The
 * remaining ids are sent to the server together with the user id and the game type. The selected
 * friends are then recorded in the selected-ids map and dropped from the cached friends. Finally
 * the selection is cleared and the invite button and list are refreshed.
 */
package app.game;

import android.os.Bundle;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.FaceBookInviteActivity;

import chanphom.bkool.danhbai2015.R;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class InviteWebDialogListener implements WebDialog.OnCompleteListener {
    final FaceBookInviteActivity inviteActivity;

    public InviteWebDialogListener(FaceBookInviteActivity activity) {
        inviteActivity = activity;
    }

    @Override
    public final void onComplete(Bundle bundle, FacebookException e) {
        // A cancel falls through to the bundle check, so it does nothing unless the bundle also
        // holds a request.
        if (e != null && !(e instanceof FacebookOperationCanceledException)) {
            BaseActivity activity = inviteActivity;
            String string = inviteActivity.getResources().getString(R.string.msg_cannot_connect_to_facebook);
            activity.runOnUiThread(new MessageDialog(activity, string));
            return;
        }
        if (bundle != null && bundle.containsKey("request")) {
            ArrayList list = new ArrayList();
            Set<String> set = bundle.keySet();
            if (set != null) {
                // recipients come back as "to[n]" keys; collect the ones not seen before
                for (String s : set) {
                    if (s.contains("to[")) {
                        FaceBookInviteActivity activity = inviteActivity;
                        // The page count goes up once for every recipient key, including ids that
                        // are later skipped as empty or already known.
                        FaceBookInviteActivity.setPageCount(activity, FaceBookInviteActivity.getPageCount(activity) + 1);
                        String string = bundle.getString(s);
                        if (!StringUtil.isEmpty(string)) {
                            // When the known friend-id collection is non-empty, only ids missing
                            // from it are kept; when it is null or empty, every non-empty id is
                            // kept. Example: with known ids {a} and recipients a and b, only b is
                            // sent.
                            if (FaceBookInviteActivity.getFriendIds(inviteActivity) != null && FaceBookInviteActivity.getFriendIds(inviteActivity).size() != 0) {
                                if (FaceBookInviteActivity.getFriendIds(inviteActivity) != null && !FaceBookInviteActivity.getFriendIds(inviteActivity).contains(string)) {
                                    list.add(string);
                                }
                                continue;
                            }
                            list.add(string);
                        }
                    }
                }
                if (FaceBookInviteActivity.getCurrentUser(inviteActivity) != null && !StringUtil.isEmpty(FaceBookInviteActivity.getCurrentUser(inviteActivity).getId())) {
                    // With no new recipients, the screen is told the count is 0 and nothing is
                    // sent; without a current user id, neither of these happens.
                    if (list.size() == 0) {
                        inviteActivity.onSelectedCountChanged(0);
                    } else {
                        PacketFactory.sendListWithName(FaceBookInviteActivity.getCurrentUser(inviteActivity).getId(), list, GameSession.getInstance().gameType);
                    }
                }
                // The selected-ids map is created the first time it is needed, before entries are
                // added.
                if (FaceBookInviteActivity.getSelectedIds(inviteActivity) == null) {
                    FaceBookInviteActivity.setSelectedIds(inviteActivity, new HashMap());
                }
                // Each selected friend is recorded with value 0 and removed from the cached friends
                // before the selection is cleared.
                for (JSONObject object : (List<JSONObject>) FaceBookInviteActivity.getSelectedFriends(inviteActivity)) {
                    FaceBookInviteActivity.getSelectedIds(inviteActivity).put(object.optString("id"), 0);
                    FaceBookInviteActivity.getCachedFriends().remove(object);
                }
                FaceBookInviteActivity.getSelectedFriends(inviteActivity).clear();
                FaceBookInviteActivity.updateInviteButton(inviteActivity, false);
                FaceBookInviteActivity.getAdapter(inviteActivity).notifyDataSetChanged();
                return;
            }
        }
    }
}
