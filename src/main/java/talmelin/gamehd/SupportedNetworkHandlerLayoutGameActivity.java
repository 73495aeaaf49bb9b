package talmelin.gamehd;

import android.content.DialogInterface;
import android.os.Bundle;

import chanphom.bkool.danhbai2015.R;

import org.anddev.andengine.ui.activity.LayoutGameActivity;

import app.game.LoadingDialog;
import app.game.WaitingDialogController;

/**
 * A game activity laid out from table_game, with the waiting dialog that the table's network
 * requests show until their reply arrives.
 */
public abstract class SupportedNetworkHandlerLayoutGameActivity extends LayoutGameActivity {
    public WaitingDialogController progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        progress = new WaitingDialogController(new LoadingDialog(this, true));
        // The user closing the dialog (Back, a tap beside it) ends its wait: while a wait holds,
        // showAndRun drops every request.
        progress.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (progress.checkTask != null)
                    progress.checkTask.cancel(true);
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.table_game;
    }

    /** Whether the local player has the money the table asks to play. */
    public abstract boolean hasEnoughMoney();
}
