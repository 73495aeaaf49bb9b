/*
 * Carries out the action a user picks from a leaderboard entry's context menu. Depending on the
 * choice, it opens a mail dialog addressed to the entry's player, opens that player's profile
 * screen, or sends one of two name-carrying packets.
 */
package app.game;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import talmelin.gamehd.LeaderBoardItemActivity;
import talmelin.gamehd.ProfileActivity;

public final class LeaderBoardItemActionHandler implements ContextMenuDialog.OnActionClickListener {
    final LeaderBoardItemActivity activity;
    private final RankEntry player;

    public LeaderBoardItemActionHandler(LeaderBoardItemActivity activity, RankEntry player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public final void onAction(View v, ContextMenuDialog.ContextAction action) {
        // Uses the clicked view's context rather than the activity to build the dialog and start
        // the profile screen.
        Context context = v.getContext();
        String name = player.name;
        switch (action) {
            case SendMail:
                // The dialog is stored on the activity before show() so the activity holds a
                // reference to the one it is displaying.
                LeaderBoardItemActivity.setDialog(activity, new NewEmailDialog(context, name, null, null));
                LeaderBoardItemActivity.getDialog(activity).show();
                return;
            case ViewDetail:
                Intent intent = new Intent(context, ProfileActivity.class);
                // ProfileActivity receives the player's name under the "PlayerName" extra.
                intent.putExtra("PlayerName", name);
                context.startActivity(intent);
                return;
            case AddFriend:
                // AddFriend and RemoveFriend each send just the player's name, through
                // sendTextOpCode and sendRegister respectively.
                PacketFactory.sendTextOpCode(name);
                return;
            case RemoveFriend:
                PacketFactory.sendRegister(name);
                return;
            // Any other action is ignored.
            default:
                return;
        }
    }
}
