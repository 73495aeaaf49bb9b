package app.game;

import java.util.ArrayList;

import talmelin.gamehd.GameTableActivity;

/** Opens the list of players who can be invited (waiting room or friends), on the UI thread. */
public final class InviteDialogTask implements Runnable {
    final GameTableActivity activity;
    private final ArrayList<ProfileData> players;
    private final PlayerKind kind;

    public InviteDialogTask(GameTableActivity activity, ArrayList<ProfileData> players, PlayerKind kind) {
        this.activity = activity;
        this.players = players;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new PlayerListDialog(activity, kind, players).show();
    }
}
